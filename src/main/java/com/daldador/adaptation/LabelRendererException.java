/*
 * Unchecked exception whose message is the UserMessage formatted in the VM default locale at
 * construction; the UserMessage itself stays available through getUserMessage.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

public class LabelRendererException extends RuntimeException {

  private final UserMessage userMessage ;
  
  public LabelRendererException(UserMessage userMessage)
  {
    super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()));
    this.userMessage = userMessage ;
  }

  public UserMessage getUserMessage()
  {
    return this.userMessage;
  }
}
