/*
 * A pane whose displayFormValidationReport answers true unless a subclass overrides it.
 */
package com.valbenia.ui.form;

public abstract class UIFormPaneExtended implements UIFormPane
{
  
  public boolean displayFormValidationReport()
  {
    return true;
  }

}
