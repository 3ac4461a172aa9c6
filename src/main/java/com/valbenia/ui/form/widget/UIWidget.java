/*
 * Base contract for every form widget: an editor-disabled flag, the schema Path it is bound to,
 * and switches for Ajax prevalidation, Ajax value sync and a JS form node.
 */
package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;

public abstract interface UIWidget
{
  public abstract boolean isEditorDisabled();
  
  public abstract void setEditorDisabled(boolean disabled);

  public abstract Path getPath();

  public abstract void setPathToActualValue(Path path);

  public abstract boolean isAjaxPrevalidationEnabled();

  public abstract void setAjaxPrevalidationEnabled(boolean enabled);

  public abstract boolean isAjaxValueSynchEnabled();

  public abstract void setAjaxValueSynchEnabled(boolean enabled);

  public abstract boolean isJSFormNodeEnabled();

  public abstract void setJSFormNodeEnabled(boolean enabled);
}
