/*
 * Shows a column type id as its label from XsDeclarations, looked up in the repository reached
 * through the value context. Table display and edit mode both reuse addForDisplay, so the value is
 * never editable here.
 */
package com.valbenia.mappingDefinition;

import com.valbenia.cce.rdb.xsdeclaration.XsDeclarations;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class DmsColumnTypeUIBean extends UIBeanEditor
{
 
  @Override
  public void addForDisplay(UIResponseContext uiResponseContext)
  {
    // A null value throws NullPointerException when intValue is called below.
    Integer value = (Integer)uiResponseContext.getValue();
    
    ValueContext valueCtx = uiResponseContext.getValueContext();
    Repository repo = valueCtx.getHome().getRepository();
    
    uiResponseContext.add(XsDeclarations.getColumnType(value.intValue(), repo));
  }

  @Override
  public void addForDisplayInTable(UIResponseContext uiResponseContext)
  {
    addForDisplay(uiResponseContext);
  }

  @Override
  public void addForEdit(UIResponseContext uiResponseContext)
  {
    addForDisplay(uiResponseContext);
  }
}
