/*
 * Enumeration widget shown as a drop-down list with a settable width.
 */
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.Size;

public abstract interface UIDropDownList extends UIAtomicWithEnumeration
{
  public abstract Size getWidth();
  
  public abstract void setWidth(Size width);
}
