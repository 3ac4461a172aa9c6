package com.valbenia.dma.persistence;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

/**
 * Represents an AjaxComponent created in a Data Model.
 */
public final class DmpAjaxComponent extends DmpRecord
{
  protected DmpAjaxComponent(Path path) 
  {
    super(path);
  }
  
  /** @see #setDocumentation(LabelDescription) */
  public LabelDescription getDocumentation() {
    return (LabelDescription)mdpAdapter().get(MetaModel_All._Root_AjaxComponents._Documentation);
  }

  /** @see #setName(String) */
  public String getName() {
    return (String)mdpAdapter().get(MetaModel_All._Root_AjaxComponents._Name);
  }

  /** @see #setComponent(JBSJavaBeanSpec) */
  public JBSJavaBeanSpec getComponent() {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_AjaxComponents._Component);
  }

  /** Set the Documentation of this AjaxComponent */
  public void setDocumentation(LabelDescription v) {
    mdpAdapter().setValue(v, MetaModel_All._Root_AjaxComponents._Documentation);
  }
  
  /** Set the Name of this AjaxComponent */
  public void setName(String v) {
    mdpAdapter().setValue(v, MetaModel_All._Root_AjaxComponents._Name);
  }

  /** Set the Component of this AjaxComponent */
  public void setComponent(JBSJavaBeanSpec v) {
    mdpAdapter().setValue(v, MetaModel_All._Root_AjaxComponents._Component);
  }
  
}
