/*
 * Helpers for rethrowing, formatting and searching throwables along their getCause chain.
 * rethrowException turns any throwable into an unchecked throw. The renderers walk the chain to
 * build either multi-line text with a localized "caused by" label or a single log line. The
 * collect methods gather each throwable in the chain assignable to a given class, outermost first,
 * so the first and last lookups return the outermost and innermost matches.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExceptionUtils
{
  /**
   * Index 0 joins entries in toStringForLogWithCauses; index 1 goes between the class name and the
   * message; index 2 goes before each cause in toHTMLWithCauses.
   */
  private static String[] messages = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };

  /**
   * Throws the given throwable again: unchanged when it is unchecked, wrapped otherwise.
   * Declared to return an exception so that callers may write <code>throw rethrowException(t)</code>.
   */
  public static RuntimeException rethrowException(Throwable throwable)
  {
    if (throwable instanceof RuntimeException)
    {
      throw (RuntimeException) throwable;
    }
    if (throwable instanceof Error)
    {
      throw (Error) throwable;
    }
    // The interrupt status is restored because the InterruptedException is about to be wrapped,
    // and the thread's interrupted state would otherwise be lost.
    if (throwable instanceof InterruptedException)
    {
      Thread.currentThread().interrupt();
    }
    throw new EbxRuntimeException(throwable);
  }

  public static String toHTMLWithCauses(Throwable throwable)
  {
    return toHTMLWithCauses(true, throwable, VM.getLocalization().getDefaultLocale());
  }

  /**
   * At each level it prints the class name (optional) and the localized message if non-null,
   * ending that line. Each cause is prefixed by the localized "caused by" label, and the loop
   * returns once getCause is null.
   */
  public static String toHTMLWithCauses(boolean withClassNames, Throwable throwable, Locale locale)
  {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);

    for (int i = 0; ; i++)
    {
      if (i > 0)
      {
        printWriter.print(messages[2]);
        printWriter.print(CoreMessages.get_Throwable_CausedBy().formatMessage(locale));
        printWriter.print(" ");
      }
      if (withClassNames)
      {
        printWriter.print(throwable.getClass().getName());
      }
      String message = throwable.getLocalizedMessage();
      if (message != null)
      {
        if (withClassNames)
        {
          printWriter.print(messages[1]);
        }
        printWriter.println(message);
      }
      Throwable cause = throwable.getCause();
      if (cause == null)
      {
        return stringWriter.toString();
      }
      throwable = cause;
    }
  }

  /**
   * Follows the chain to its innermost throwable and returns that one's getMessage, which may be
   * null; e.g. A caused by B caused by C gives C's message. A null input gives "".
   */
  public static String getLastCauseMessage(Throwable throwable)
  {
    if (throwable == null)
    {
      return "";
    }
    Throwable current = throwable;
    do
    {
      if (current.getCause() == null)
        break;
      current = current.getCause();
    }
    while (EbxRuntimeException.controlFlag == 0);
    return current.getMessage();
  }

  /**
   * Includes the causes, in the format printed by printStackTrace.
   */
  public static String getPrintStackTrace(Throwable throwable)
  {
    StringWriter stringWriter = new StringWriter();
    throwable.printStackTrace(new PrintWriter(stringWriter));
    return stringWriter.toString();
  }

  /**
   * The join string is written only once the writer holds text, so it appears between entries and
   * never before the first; a null throwable gives an empty string.
   */
  public static String toStringForLogWithCauses(Throwable throwable)
  {
    CharArrayWriterNotSynched writer = new CharArrayWriterNotSynched(48);
    Throwable current = throwable;
    while (current != null)
    {
      if (writer.getSize() > 0)
      {
        writer.write(messages[0]);
      }
      writer.write(current.toString());
      current = current.getCause();
      if (EbxRuntimeException.controlFlag != 0)
        break;
    }
    return writer.getString();
  }

  /**
   * Recurses once per cause, adding matches outermost first; this order is what the first/last
   * lookups below rely on.
   */
  private static void collectCauses(List causes, Throwable throwable, Class type)
  {
    if (throwable == null)
      return;
    if (type.isAssignableFrom(throwable.getClass()))
    {
      causes.add(throwable);
    }
    if (throwable.getCause() != null)
    {
      collectCauses(causes, throwable.getCause(), type);
    }
  }

  /**
   * A null throwable or a null type gives an empty list instead of throwing.
   */
  public static List collectCascadingCausesInstanceOfClass(Throwable throwable, Class type)
  {
    ArrayList causes = new ArrayList();
    if ((throwable != null) && (type != null))
    {
      collectCauses(causes, throwable, type);
      return causes;
    }
    return causes;
  }

  /**
   * The outermost throwable in the chain, starting with the argument itself, that is assignable to
   * type.
   */
  public static Throwable getFirstCauseInstanceOfClassOrNull(Throwable throwable, Class type)
  {
    List causes = collectCascadingCausesInstanceOfClass(throwable, type);
    if (causes.size() > 0)
    {
      return (Throwable)causes.get(0);
    }
    return null;
  }

  /**
   * The innermost matching throwable, i.e. the last one in the list that collectCauses builds.
   */
  public static Throwable getLastCauseInstanceOfClassOrNull(Throwable throwable, Class type)
  {
    List causes = collectCascadingCausesInstanceOfClass(throwable, type);
    if (causes.size() > 0)
    {
      return (Throwable)causes.get(causes.size() - 1);
    }
    return null;
  }

  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x6B);
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 2;
        break;
      case 1:
        key = 66;
        break;
      case 2:
        key = 34;
        break;
      case 3:
        key = 102;
        break;
      default:
        key = 107;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
