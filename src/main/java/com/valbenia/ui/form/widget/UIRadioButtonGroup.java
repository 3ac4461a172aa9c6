/*
 * Radio-button group over an enumeration; its column count is read boxed and set as int or
 * Integer.
 */
package com.valbenia.ui.form.widget;

public abstract interface UIRadioButtonGroup extends UIAtomicWithEnumeration
{
  public abstract Integer getColumnsNumber();
  
  public abstract void setColumnsNumber(int columnsNumber);
  
  public abstract void setColumnsNumber(Integer columnsNumber);
}
