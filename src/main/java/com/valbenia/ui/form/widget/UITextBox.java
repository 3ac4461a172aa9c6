/*
 * Atomic text-entry widget with settable width and height and a switch between single-line and
 * multi-line input.
 */
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.Size;

public abstract interface UITextBox extends UIAtomicWidget
{
  public abstract Size getHeight();
  
  public abstract Size getWidth();
  
  public abstract boolean isMultiLine();
  
  public abstract void setHeight(Size height);
  
  public abstract void setMultiLine(boolean multiLine);
  
  public abstract void setWidth(Size width);
}
