/*
 * Narrows an enumeration widget to a single item that carries its own string id, an integer index
 * and a flag for showing its label.
 */
package com.valbenia.ui.form.widget;

public abstract interface UIAtomicWithEnumerationItem extends UIAtomicWithEnumeration
{
  public abstract String getId();

  public abstract int getIndex();
  
  public abstract boolean isLabelEnabled();
  
  public abstract void setId(String id);

  public abstract void setIndex(int index);
  
  public abstract void setLabelEnabled(boolean enabled);
}
