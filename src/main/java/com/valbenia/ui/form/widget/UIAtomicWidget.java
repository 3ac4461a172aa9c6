/*
 * Extends the base widget contract with a JavaScript call to run after the value changes; the Ajax
 * prevalidation and value-sync flags repeat those already declared on UIWidget.
 */
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.JsFunctionCall;

public abstract interface UIAtomicWidget extends UIWidget
{
  public abstract JsFunctionCall getActionOnAfterValueChanged();
  
  public abstract boolean isAjaxPrevalidationEnabled();
  
  public abstract boolean isAjaxValueSynchEnabled();
  
  public abstract void setActionOnAfterValueChanged(JsFunctionCall action);
  
  public abstract void setAjaxPrevalidationEnabled(boolean enabled);
  
  public abstract void setAjaxValueSynchEnabled(boolean enabled);
}
