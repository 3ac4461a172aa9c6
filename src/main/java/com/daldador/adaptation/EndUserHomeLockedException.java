/*
 * Signals a locked adaptation home as a unit-of-work error carrying a user message. Its three
 * constructors only pass their arguments on to the superclass, optionally with a validation report
 * subject or a root cause.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.ValidationReportItemSubject;

/**
 * The complementary UOW exception for Locked Adaptation Home.
 *
**/
public final class EndUserHomeLockedException extends UowErrorWithUserMessage
{
  // --------------------------------------------------------------------------------
  // INSTANTIATION
  // --------------------------------------------------------------------------------
  public EndUserHomeLockedException(ValidationReportItemSubject subject,
                                    UserMessage um)
  {
    super(subject,um);
  }
  
  /**
   * Keeps the underlying failure as the root cause alongside the message.
   */
  public EndUserHomeLockedException(UserMessage um,Throwable theRootCause)
  {
    super(um,theRootCause);
  }
  
  public EndUserHomeLockedException(UserMessage um)
  {
    super(um);
  }
  
}
