/*
 * Adds overloads that format a UserMessage with the DisplayPolicy given at construction and pass
 * the text to the inherited appendHTML or appendJS.
 */
package com.daldador.core.ui;

import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;

public class UIRichComponentAppenderLocalized
  extends UIRichComponentAppender
{
  private final DisplayPolicy displayPolicy;

  public UIRichComponentAppenderLocalized(DisplayPolicy displayPolicy)
  {
    this.displayPolicy = displayPolicy;
  }

  public UIRichComponentAppenderLocalized appendHTML(UserMessage msg)
  {
    // Returns the narrower type so a chain of calls can continue with the localized overloads.
    super.appendHTML(this.displayPolicy.formatUserMessage(msg));
    return this;
  }

  public UIRichComponentAppenderLocalized appendJS(UserMessage msg)
  {
    super.appendJS(this.displayPolicy.formatUserMessage(msg));
    return this;
  }

  public DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
  }
}
