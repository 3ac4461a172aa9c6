/*
 * Sends all four display and edit entry points to the single addContent hook, passing true only
 * for the in-table variants. A subclass therefore renders the same way for display and for edit,
 * and only needs to handle the table flag.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

public abstract class DwfBeanEditor extends UIBeanEditor
{
  public static int counter = 0;
  
  protected abstract void addContent(UIResponseContext pContext, boolean pInTable);


  @Override
  public void addForDisplay(UIResponseContext pContext)
  {
    addContent(pContext, false);
  }
  
  @Override
  public void addForEdit(UIResponseContext pContext)
  {
    addContent(pContext, false);
  }

  @Override
  public void addForDisplayInTable(UIResponseContext pContext)
  {
    addContent(pContext, true);
  }

  @Override
  public void addForEditInTable(UIResponseContext pContext)
  {
    addContent(pContext, true);
  }
  
  /**
   * Outside a table this writes the "not defined" label; inside a table it writes nothing, leaving
   * the cell empty.
   */
  protected void addEmptyLabel(UIResponseContext pContext, boolean pInTable)
  {
    if (!pInTable)
    {
      WfUIBeanUtils.addNotDefinedLabel(pContext);
    }
  }

}
