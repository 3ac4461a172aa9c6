/*
 * Adapts a log4j Category to the LoggingCategory interface. Debug, info and warn text is passed on
 * only when the category reports that level enabled, while error text is always passed on. If the
 * category throws while logging an error, the failure and the original message go to
 * VM.log.loggers instead, so the error still gets recorded. UserMessage overloads format the
 * message in the VM's log locale, looked up again on each call, and then delegate to the matching
 * String method.
 */
package com.daldador.boot;

import com.daldador.base.text.UserMessage;
import com.daldador.org.apache.log4j.Category;
import com.daldador.org.apache.log4j.Priority;
import com.valbenia.service.LoggingCategory;

final class CategoryLoggingAdapter extends LoggingCategory
  {
  private final Category category;

  protected CategoryLoggingAdapter(Category category)
    {
    // Rejecting null here lets every method below dereference category without a further check.
    if (category==null) throw new IllegalArgumentException();
    this.category=category;
    }

  @Override
  public void debug(String m)
    {
    try
      {
      if (category.isDebugEnabled()) category.debug(m);
      }
    catch (IllegalArgumentException _x)
      {
      throw _x;
      }
    }

  @Override
  public void error(String m)
    {
    try
      {
      category.error(m);
      }
    catch (Throwable x)
      {
      // Records the exception the category itself threw, then the original text on its own line,
      // each with a label taken from messages.
      VM.log.loggers.logException(messages[0],messages[2],x);
      VM.log.loggers.logLine(messages[1],m);
      }
    }

  @Override
  public void error(String m,Throwable x)
    {
    try
      {
      category.error(m,x);
      }
    catch (Throwable xx)
      {
      // Logs the category's own failure first, then the caller's message together with the
      // caller's throwable x, so both stack traces reach the fallback logger.
      VM.log.loggers.logException(messages[5],messages[4],xx);
      VM.log.loggers.logException(messages[3],m,x);
      }
    }

  @Override
  public void info(String m)
    {
    try
      {
      if (category.isInfoEnabled()) category.info(m);
      }
    catch (IllegalArgumentException _x)
      {
      throw _x;
      }
    }

  @Override
  public boolean isDebug()
    {
    return category.isDebugEnabled();
    }

  @Override
  public boolean isInfo()
    {
    return category.isInfoEnabled();
    }

  @Override
  public boolean isWarn()
    {
    // WARN is tested through isEnabledFor with the Priority constant; warn(String) relies on this
    // same check before logging.
    return category.isEnabledFor(Priority.WARN);
    }

  @Override
  public void warn(String m)
    {
    try
      {
      if (isWarn()) category.warn(m);
      }
    catch (IllegalArgumentException _x)
      {
      throw _x;
      }
    }

  protected void setAdditivity(boolean additivity)
    {
    // Controls whether the wrapped category also passes its events to the appenders of its parent
    // categories.
    category.setAdditivity(additivity);
    }

  @Override
  public void debug(UserMessage m)
    {
    // The message is formatted before debug(String) checks the level, so formatting happens even
    // when debug output is off.
    this.debug(m.formatMessage(VM.getLocalization().getLocaleForLog()));
    }

  @Override
  public void error(UserMessage m,Throwable x)
    {
    this.error(m.formatMessage(VM.getLocalization().getLocaleForLog()),x);
    }
  @Override
  public void error(UserMessage m)
    {
    this.error(m.formatMessage(VM.getLocalization().getLocaleForLog()));
    }
  @Override
  public void info(UserMessage m)
    {
    this.info(m.formatMessage(VM.getLocalization().getLocaleForLog()));
    }
  @Override
  public void warn(UserMessage message)
    {
    this.warn(message.formatMessage(VM.getLocalization().getLocaleForLog()));
    }

  /**
   * Labels for the fallback error output, built once when the class is initialised; indexes 0 to 2
   * serve error(String) and 3 to 5 serve error(String,Throwable).
   */
  private static final String[] messages=new String[]
  {
  decodeKey(toKeyChars("")),//[0]
  decodeKey(toKeyChars("")),//[1]
  decodeKey(toKeyChars("")),//[2]
  decodeKey(toKeyChars("")),//[3]
  decodeKey(toKeyChars("")),//[4]
  decodeKey(toKeyChars("")),//[5]
  };
  private static char[] toKeyChars(String s)
    {
    // A one-character string also has its first character XORed with the value decodeKey applies
    // at positions 4, 9 and so on.
    char[] keyChars=s.toCharArray();

    if (keyChars.length<2)
      {
      keyChars[0]=(char) (keyChars[0]^91);
      }
    return keyChars;
    }
  // Decodes an obfuscated string constant.
  private static String decodeKey(char[] keyChars)
    {
    // Works in place on the array passed in, XORing each character with one of five values picked
    // by its index modulo 5, then interns the result so equal strings share one instance.
    char[] decodedStringChars=keyChars;
    for (int i=0,l=decodedStringChars.length;i<l;i++)
      {
      char c=decodedStringChars[i];

      switch (i%5)
        {
        case 0:
          c=(char) (c^122);
          break;
        case 1:
          c=(char) (c^48);
          break;
        case 2:
          c=(char) (c^63);
          break;
        case 3:
          c=(char) (c^12);
          break;
        default:
          c=(char) (c^91);
          break;
        }
      decodedStringChars[i]=c;
      }
    return new String(decodedStringChars).intern();
    }
  }
