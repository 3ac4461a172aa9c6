/*
 * A pane writes its content into the given writer and also receives the form context.
 */
package com.valbenia.ui.form;

public interface UIFormPane
{

  public void writePane(UIFormPaneWriter writer,
                        UIFormContext context);

}
