/*
 * Atomic widget for date-time entry with switches for a date-picker button and a now button.
 */
package com.valbenia.ui.form.widget;

public abstract interface UIDateTime extends UIAtomicWidget
{
  public abstract boolean isDatePickerButtonDisplayable();
  
  public abstract boolean isNowButtonDisplayed();
  
  public abstract void setDatePickerButtonDisplayable(boolean displayable);
  
  public abstract void setNowButtonDisplayed(boolean displayed);
}
