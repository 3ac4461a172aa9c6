package com.valbenia.ui.form.widget;

public abstract interface UIWidget
{
  public abstract boolean isEditorDisabled();
  
  public abstract void setEditorDisabled(boolean disabled);
}
