/*
 * Shows the relational-mode flag as a localized true or false label in every display and edit
 * mode, so the flag is never editable here.
 */
package com.daldador.adaptation;

import com.valbenia.i18n.EbxMessages;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

@SuppressWarnings("unchecked")
public final class RtaRelationalModeUIBean extends UIBeanEditor
{
  
  // utilities ...
  private void addBooleanLabel(final UIResponseContext uiContext)
  {
    final Boolean b = (Boolean) uiContext.getValue();

    // test null value ...
    if (b == null)
    {
      // A missing value shows the same false label as an explicit FALSE.
      uiContext.add(EbxMessages.get_BooleanLabel_False());
      return;
    }

    // determine string value ...
    if (b.booleanValue())
    {
      uiContext.add(EbxMessages.get_BooleanLabel_True());
      return;
    }

    uiContext.add(EbxMessages.get_BooleanLabel_False());
  }
  
  public void addForDisplay(final UIResponseContext uiContext)
  {
    addBooleanLabel(uiContext);
  }
  
  public void addForEdit(final UIResponseContext uiContext)
  {
    addBooleanLabel(uiContext);
  }

  public void addForDisplayInTable(final UIResponseContext uiContext)
  {
    addBooleanLabel(uiContext);
  }

  public void addForEditInTable(final UIResponseContext uiContext)
  {
    addBooleanLabel(uiContext);
  }
  
}
