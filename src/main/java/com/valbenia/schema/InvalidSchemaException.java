/*
 * Runtime exception for a schema that cannot be used, optionally holding the UserMessage it came
 * from.
 */
package com.valbenia.schema;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

public class InvalidSchemaException extends RuntimeException
{

  public InvalidSchemaException(UserMessage usermessage)
  {
    // The message is formatted in the default locale. Only this constructor keeps a UserMessage;
    // the others leave getUserMessage returning null.
    super(usermessage.formatMessage(VM.getLocalization().getDefaultLocale()));
    userMessage = usermessage;
  }

  public InvalidSchemaException(String s)
  {
    super(s);
    userMessage = null;
  }

  public InvalidSchemaException(String s, Throwable throwable)
  {
    super(s, throwable);
    userMessage = null;
  }

  public InvalidSchemaException(Throwable throwable)
  {
    super(throwable);
    userMessage = null;
  }

  public UserMessage getUserMessage()
  {
    return userMessage;
  }

  private final UserMessage userMessage;
}
