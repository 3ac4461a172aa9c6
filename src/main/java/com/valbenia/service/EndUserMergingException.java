package com.valbenia.service;

import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.base.text.UserMessage;

/**
 * Exception to be thrown when handling data merging issues.
 */
public class EndUserMergingException extends UowErrorWithUserMessage
{

  /**
   * @param source The {@link ValidationReportItemSubject} related to the error.
   * @param userMessage The {@link UserMessage} to explain the issue.
   */
  public EndUserMergingException(ValidationReportItemSubject source,UserMessage userMessage)
  {
    super(source,userMessage);
  }

  /**
   * @param userMessage The {@link UserMessage} to explain the issue.
   * @param rootCause The cause of the issue.
   */
  public EndUserMergingException(UserMessage userMessage,Throwable rootCause)
  {
    super(userMessage,rootCause);
  }

  /**
   * @param userMessage The {@link UserMessage} to explain the issue.
   */
  public EndUserMergingException(UserMessage userMessage)
  {
    super(userMessage);
  }

}
