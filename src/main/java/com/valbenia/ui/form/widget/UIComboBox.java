/*
 * Enumeration widget whose display options cover an advanced selector, create and preview buttons,
 * a page size and a width, each with a paired getter and setter.
 */
package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.Size;

public abstract interface UIComboBox extends UIAtomicWithEnumeration
{
  public abstract boolean isAdvancedSelectorDisplayable();
  
  public abstract boolean isCreateButtonDisplayable();
  
  public abstract boolean isPreviewButtonDisplayable();
  
  /**
   * The page size is read as a boxed Integer, so it can be null, and may be set from either an int
   * or an Integer.
   */
  public abstract Integer getPageSize();
  
  public abstract Size getWidth();
  
  public abstract void setAdvancedSelectorDisplayable(boolean displayable);
  
  public abstract void setCreateButtonDisplayable(boolean displayable);
  
  public abstract void setPageSize(int pageSize);
  
  public abstract void setPageSize(Integer pageSize);
  
  public abstract void setPreviewButtonDisplayable(boolean displayable);
  
  public abstract void setWidth(Size width);
}
