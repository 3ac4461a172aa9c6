/*
 * Bean editor that shows and edits its own node with the best matching default display and editor,
 * reuses the plain display inside table cells, and shows the localized default-view grid message
 * for a null cell. Its static countingEnabled flag is read by the custom view label renderer.
 */
package com.valbenia.service.preferences.views;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public class UIBeanViewPreferences_ViewID
  extends UIBeanEditor
{
  /**
   * Static, so one value is shared by every instance; nothing in this class sets it.
   */
  public static boolean countingEnabled;
  
  @Override
  public void addForDisplay(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingDisplay(Path.SELF, null);
  }
  
  @Override
  public void addForEdit(UIResponseContext uiContext)
  {
    uiContext.addUIBestMatchingEditor(Path.SELF, null);
  }
  
  @Override
  public void addForDisplayInTable(UIResponseContext context)
  {
    addForDisplay(context);
  }
  
  @Override
  public void addForNullInTable(UIResponseContext context)
  {
    context.add(UiMessages.get_UITableEditor_View_DefaultView_Grid());
  }
}
