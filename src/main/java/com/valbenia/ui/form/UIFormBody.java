/*
 * Holds the single pane that a form body shows, set through setContent.
 */
package com.valbenia.ui.form;

public interface UIFormBody
{

  public void setContent(UIFormPane content);
}
