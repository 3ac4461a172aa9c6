/*
 * Writes a tabbed pane as a form's root by passing the appender, writer and context to the pane's
 * writePaneWithAppender, in a different argument order from this method.
 */
package com.valbenia.ui.form;

import com.daldador.core.ui.UIRichComponentAppender;

public final class UIFormPaneBridge
{

  public static void writePaneRoot(UIFormPaneWriter writer,
                                   UIFormContext context,
                                   UIRichComponentAppender appender,
                                   UIFormPaneWithTabs pane)
  {
    pane.writePaneWithAppender(appender,
               writer,
               context);
  }

}
