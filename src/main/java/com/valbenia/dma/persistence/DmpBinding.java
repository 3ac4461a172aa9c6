package com.valbenia.dma.persistence;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * Represents a binding created in a Data Model.
 */
public final class DmpBinding extends DmpRecord
{
  // CHECKSTYLE:OFF
  protected DmpBinding(Path path) 
  // CHECKSTYLE:ON
  {
    super(path);
  }
  
  /** @see #setTargetDirectory(String) */
  public String getTargetDirectory() {
    return mdpAdapter().getString(MetaModel_All._Root_Bindings._TargetDirectory);
  }

  /** @see #setTypeName(String) */
  public String getTypeName() {
    return mdpAdapter().getString(MetaModel_All._Root_Bindings._TypeName);
  }

  /** @see #setRootProperties(List) */
  public List getRootProperties() {
    return (List)mdpAdapter().get(MetaModel_All._Root_Bindings._RootProperties);
  }

  /** Set the TargetDirectory of this Binding */
  public void setTargetDirectory(String v) {
    mdpAdapter().setValue(v, MetaModel_All._Root_Bindings._TargetDirectory);
  }
  
  /** Set the TypeName of this Binding */
  public void setTypeName(String v) {
    mdpAdapter().setValue(v, MetaModel_All._Root_Bindings._TypeName);
  }

  /** Set the RootProperties of this Binding */
  public void setRootProperties(List v) {
    mdpAdapter().setValue(v, MetaModel_All._Root_Bindings._RootProperties);
  }
  
}
