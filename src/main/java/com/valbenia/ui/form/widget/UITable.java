/*
 * Widget contract for a table, exposing a boxed page size with a primitive setter.
 */
package com.valbenia.ui.form.widget;

public abstract interface UITable extends UIWidget
{
  public abstract Integer getPageSize();
  
  public abstract void setPageSize(int pageSize);
}
