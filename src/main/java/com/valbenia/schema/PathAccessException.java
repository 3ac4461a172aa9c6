/*
 * Runtime exception for a path that could not be reached, keeping the path and, in one case, a
 * UserMessage. Constructors that take a path build the text as the formatted path, then a fixed
 * separator string chosen per constructor, then the detail text. The path must therefore be
 * non-null there. toString wraps the localized message with OToString.
 */
package com.valbenia.schema;

import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public class PathAccessException extends RuntimeException
{

  public PathAccessException(String s)
  {
    // Without a path, getPathInError returns null.
    super(s);
    pathInError = null;
    userMessage = null;
  }

  public PathAccessException(Path path, RuntimeException runtimeexception)
  {
    // The cause's message, after a fixed prefix, becomes the detail text, and the cause is kept as
    // the exception cause.
    this(path, (new StringBuilder()).append(decodedStrings[3]).append(runtimeexception.getMessage()).toString(), runtimeexception);
  }

  public PathAccessException(Path path, String s)
  {
    super((new StringBuilder()).append(path.format()).append(decodedStrings[1]).append(s).toString());
    pathInError = path;
    userMessage = null;
  }

  public PathAccessException(Path path, String s, Throwable throwable)
  {
    super((new StringBuilder()).append(path.format()).append(decodedStrings[2]).append(s).toString(), throwable);
    pathInError = path;
    userMessage = null;
  }

  public PathAccessException(Path path, UnavailableContentError unavailablecontenterror)
  {
    // The UnavailableContentError's message becomes the detail text, and the error is kept as
    // cause.
    super((new StringBuilder()).append(path.format()).append(decodedStrings[0]).append(unavailablecontenterror.getMessage()).toString(), unavailablecontenterror);
    boolean flag = Path.debugFlag;
    pathInError = path;
    userMessage = null;
    // Whenever the shared counter is nonzero, each construction through this path inverts
    // Path.debugFlag.
    if(MdpEntityOnOccurrence.counter != 0)
      Path.debugFlag = !flag;
  }

  public PathAccessException(Path path, UserMessage usermessage)
  {
    // The text comes from the UserMessage in the default locale, not from the path.
    super(usermessage.formatMessage(VM.getLocalization().getDefaultLocale()));
    pathInError = path;
    userMessage = usermessage;
  }

  public Path getPathInError()
  {
    return pathInError;
  }

  public UserMessage getUserMessage()
  {
    return userMessage;
  }

  @Override
  public String toString()
  {
    return (new OToString(this)).appendItem(getLocalizedMessage()).finish();
  }

  private final Path pathInError;
  private final UserMessage userMessage;
  private static final String decodedStrings[] = {
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))
  };

  private static char[] toXorChars(String xorString)
  {
    char toXorChars[] = xorString.toCharArray();
    if(toXorChars.length < 2)
      toXorChars[0] = (char)(toXorChars[0] ^ 4 ^ 0x27);
    return toXorChars;
  }

  // Decodes an obfuscated string constant with a repeating five-value XOR key.
  private static String xorDecode(char xorString[])
  {
    int xorKey = xorString.length;
    // Works in place on the array: each character is XORed with one of five constants picked by
    // index modulo 5, and the result is interned.
    for(int i = 0; i < xorKey; i++)
      xorString[i] = (char)(xorString[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 35 : 105 : 46 : 44 : 31));

    return (new String(xorString)).intern();
  }

}
