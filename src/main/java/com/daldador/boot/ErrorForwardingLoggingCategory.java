/*
 * A LoggingCategory that drops debug, info and warn output and reports those levels as disabled,
 * forwarding only errors to a LogBootstrap sink. Each error goes out as a label from messages plus
 * the text, and through logException when a throwable is given. UserMessage errors are formatted
 * with the locale captured at construction, so later changes to the log locale do not affect this
 * instance.
 */
package com.daldador.boot;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.LoggingCategory;

import java.util.Locale;

final class ErrorForwardingLoggingCategory extends LoggingCategory
  {
  private final LogBootstrap sink;
  private final Locale locale;

  protected ErrorForwardingLoggingCategory(LogBootstrap sink)
    {
    this.sink=sink;
    // VM localization must be available when the instance is created; the locale is read only
    // here.
    this.locale=VM.getLocalization().getLocaleForLog();
    }

  @Override
  public void debug(String m)
    {
    }

  @Override
  public void error(String m)
    {
    // Plain-text errors go out as a single labelled line; error(String,Throwable) uses
    // logException so the throwable is kept.
    sink.logLine(messages[3],m);
    }

  @Override
  public void error(String m,Throwable x)
    {
    sink.logException(messages[0],m,x);
    }

  @Override
  public void info(String m)
    {
    }

  @Override
  public boolean isDebug()
    {
    return false;
    }

  @Override
  public boolean isInfo()
    {
    return false;
    }

  @Override
  public boolean isWarn()
    {
    return false;
    }

  @Override
  public void warn(String m)
    {
    }

  @Override
  public void debug(UserMessage m)
    {
    }

  @Override
  public void error(UserMessage m)
    {
    // Same path as error(String), with its own label and the message formatted in the stored
    // locale.
    sink.logLine(messages[2],m.formatMessage(locale));
    }

  @Override
  public void error(UserMessage m,Throwable x)
    {
    sink.logException(messages[1],m.formatMessage(locale),x);
    }

  @Override
  public void info(UserMessage m)
    {
    }
  @Override
  public void warn(UserMessage message)
    {
    }

  /**
   * Four labels built once at class initialisation; each error overload uses its own index.
   */
  private static final String[] messages=new String[]
  {
  decodeKey(toKeyChars("")),//[0]
  decodeKey(toKeyChars("")),//[1]
  decodeKey(toKeyChars("")),//[2]
  decodeKey(toKeyChars("")),//[3]
  };
  private static char[] toKeyChars(String s)
    {
    char[] keyChars=s.toCharArray();

    if (keyChars.length<2)
      {
      keyChars[0]=(char) (keyChars[0]^50);
      }
    return keyChars;
    }
  // Decodes an obfuscated string constant.
  private static String decodeKey(char[] keyChars)
    {
    // Modifies the array in place, XORing each character with one of five values chosen by index
    // modulo 5, then interns the String.
    char[] decodedStringChars=keyChars;
    for (int i=0,l=decodedStringChars.length;i<l;i++)
      {
      char c=decodedStringChars[i];

      switch (i%5)
        {
        case 0:
          c=(char) (c^6);
          break;
        case 1:
          c=(char) (c^83);
          break;
        case 2:
          c=(char) (c^113);
          break;
        case 3:
          c=(char) (c^36);
          break;
        default:
          c=(char) (c^50);
          break;
        }
      decodedStringChars[i]=c;
      }
    return new String(decodedStringChars).intern();
    }

  }
