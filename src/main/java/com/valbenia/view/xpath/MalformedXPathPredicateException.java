/*
 * Unchecked exception for a malformed XPath predicate that carries the UserMessage it was built
 * from. Its plain message is formatted in the VM's default locale at construction. getUserMessage
 * returns the original, so callers can format it for another locale.
 */
package com.valbenia.view.xpath;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

@SuppressWarnings("deprecation")
public final class MalformedXPathPredicateException extends RuntimeException
{
  private final UserMessage userMessage;
  
  public MalformedXPathPredicateException(UserMessage userMessage)
  {
    super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()));
    this.userMessage=userMessage;
  }
    
  public MalformedXPathPredicateException(UserMessage userMessage, Throwable t)
  {
    super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()),t);
    this.userMessage=userMessage;
  }
  
  public UserMessage getUserMessage()
  {
    return userMessage;
  }
}
