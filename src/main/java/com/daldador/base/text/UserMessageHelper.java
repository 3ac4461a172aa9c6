/*
 * Forces the given message's severity to ERROR in place and returns that same instance.
 */
package com.daldador.base.text;

public final class UserMessageHelper
{
  public static UserMessage updateSeverityToError(UserMessage message)
  {
    message.setSeverity(Severity.ERROR);
    return message;
  }
}
