/*
 * Enumeration widget laid out as a group of check boxes, with a column count settable as int or
 * Integer and a switch to disable select-all.
 */
package com.valbenia.ui.form.widget;

public abstract interface UICheckBoxGroup extends UIAtomicWithEnumeration
{
  public abstract Integer getColumnsNumber();
  
  public abstract void setColumnsNumber(int columnsNumber);
  
  public abstract void setColumnsNumber(Integer columnsNumber);

  public abstract boolean isSelectAllDisabled();

  public abstract void setSelectAllDisabled(boolean selectAllDisabled);
}
