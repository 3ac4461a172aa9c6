/*
 * Unchecked exception for a rejected XPath expression. Both constructors format the UserMessage in
 * the VM default locale to build the Throwable message, and keep the UserMessage so callers can
 * format it for another locale.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

public final class MalformedXPathExpressionException extends RuntimeException
{
  public MalformedXPathExpressionException(UserMessage userMessage)
  {
    super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()));
    this.userMessage = userMessage ;
  }

  public MalformedXPathExpressionException(UserMessage userMessage,Throwable cause)
  {
    super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()), cause);
    this.userMessage = userMessage ;
  }
  
  public UserMessage getUserMessage()
  {
    return this.userMessage;
  }
  
  private final UserMessage userMessage;
}
