/*
 * Adds two one-way switches to a form row: hiding the mandatory indicator and enabling inert mode.
 */
package com.valbenia.ui.form;

public interface UIFormRowExtended extends UIFormRow
{
  public void hideMandatoryIndicator();
  
  public void enableInertMode();
}
