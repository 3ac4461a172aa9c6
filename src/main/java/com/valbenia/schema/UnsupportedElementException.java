package com.valbenia.schema;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

/**
 *  
 * Thrown to report an unsupported element.
 * The exception carries a user message describing the issue.
 * 
 */
public class UnsupportedElementException extends RuntimeException
{
  private final UserMessage userMessage;  

  /**
   * Supplies a constructor for an exception that defines an error message. 
   * 
   * @param errorMessage	The error message associated with the issue.

   */
  public UnsupportedElementException(String errorMessage)
  {
    super(errorMessage);
    this.userMessage = UserMessage.createError(errorMessage);
  }

  /**
   * Supplies a constructor for an exception that defines an error message and its cause.
   * 
   * @param errorMessage	The error message associated with the issue.
   * @param cause	       	The causing exception.
   * 
   */
  public UnsupportedElementException(String errorMessage, Throwable cause)
  {
    super(errorMessage, cause);
    this.userMessage = UserMessage.createError(errorMessage, cause);
  }
  
  /**
   * Supplies a constructor for an exception that defines a user message. 
   * The exception message is the user message formatted in the default locale.
   * 
   * @param userMessage			The message associated with the issue
   * 
   */
  public UnsupportedElementException (UserMessage userMessage)
  {
    super(userMessage.formatMessage(VM.getLocalization().getDefaultLocale()));
    this.userMessage = userMessage;
  }  
  
  /**
   * Returns the user message associated with this exception.
   */
  public UserMessage getUserMessage()
  {
    return userMessage;
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(getLocalizedMessage()).finish(); 
  }
}
