package com.valbenia.ui;

import com.daldador.base.text.UserMessage;

/**
 * AJAX component that stands for a declared component that cannot be created:
 * its response is the error message.
 */
public class UIAjaxBeanErrorMessage extends UIAjaxComponent
  {
  private final UserMessage message;

  public UIAjaxBeanErrorMessage(UserMessage message)
    {
    this.message = message;
    }

  @Override
  public void doAjaxResponse(UIAjaxContext context)
    {
    // The message is all this component adds; it writes no other content.
    context.addUserMessage(this.message);
    }
  }
