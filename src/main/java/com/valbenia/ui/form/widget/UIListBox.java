/*
 * Enumeration widget shown as a list box with settable height and width.
 */
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.Size;

public abstract interface UIListBox extends UIAtomicWithEnumeration
{
  public abstract Size getHeight();
  
  public abstract Size getWidth();
  
  public abstract void setHeight(Size height);
  
  public abstract void setWidth(Size width);
}
