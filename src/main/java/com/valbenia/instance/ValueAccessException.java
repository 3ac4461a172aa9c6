package com.valbenia.instance;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

/**
 * Runtime exception to throw when the value of an instance node cannot be accessed, updated or trigger any other error.
 *
 *
 * @see ValueContext
 */
public final class ValueAccessException extends RuntimeException
{

  private final UserMessage userMessage;

  /**
   * Create an <code>ValueAccessException</code> for the specified user message which severity value is <code>ERROR</code>.
   *
   * @throws IllegalArgumentException
   *   If the <code>userMessage</code> is null or its severity is not <code>ERROR</code>.
   */
  public static ValueAccessException createError(UserMessage userMessage)
  {
    if (userMessage == null)
    {
      throw new IllegalArgumentException(_strings[1]);
    }

    return new ValueAccessException(userMessage);
  }

  private ValueAccessException(UserMessage userMessage)
  {
    super(userMessage.formatMessage(VM.getLocalization().getLocaleForLog()));

    if (!userMessage.getSeverity().isError())
    {
      throw new IllegalArgumentException(_strings[0]);
    }

    this.userMessage = userMessage;
  }

  /**
   * Return the user message associated with this exception.
   */
  public UserMessage getUserMessage()
  {
    return this.userMessage;
  }

  private static final String _strings[] = new String[]
  {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
  };
  static private char[] toXorChars(String source)
  {
    char[] table =
    {
      0x0e,
      0x32,
      0x7a,
      0x34,
      0x72
    };
    char[] s = source.toCharArray();
    if (s.length < 2)
      s[0] = (char) (s[0] ^ table[4]);
    return s;
  }
  static private String fromXorChars(char[] xchars)
  {
    char[] table =
    {
      0x0e,
      0x32,
      0x7a,
      0x34,
      0x72
    };
    for (int i = 0; i < xchars.length; i++)
      xchars[i] = (char) (xchars[i] ^ table[i % 5]);
    return new String(xchars).intern();
  }
}
