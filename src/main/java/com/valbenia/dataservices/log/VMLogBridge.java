/*
 * Adapts the commons-logging Log interface onto the VM data-services log channels. Each level
 * method first calls its is...Enabled check, and those checks are fixed: only error and fatal
 * pass, so trace, debug, info and warn calls are dropped before any text is built. Trace and debug
 * go to the debug channel, and fatal shares the error channel.
 */
package com.valbenia.dataservices.log;

import com.daldador.boot.VM;
import com.daldador.org.apache.commons.logging.Log;

public final class VMLogBridge implements Log
  {
  public static boolean enabled;
  
  public boolean isTraceEnabled()
  {
    return false;
  }
  
  public boolean isErrorEnabled()
  {
    return true;
  }
  
  public boolean isFatalEnabled()
  {
    return true;
  }
  
  public boolean isInfoEnabled()
  {
    return false;
  }
  
  public boolean isDebugEnabled()
  {
    return false;
  }
  
  public boolean isWarnEnabled()
  {
    return false;
  }
  
  public void trace(Object text)
  {
    // The check is fixed to false, so text.toString() is never evaluated here.
    if (isTraceEnabled())
      VM.log.dataServicesDebug(text.toString());
  }
  
  public void trace(Object text, Throwable war)
  {
    if (isTraceEnabled())
      VM.log.dataServicesDebug(text.toString() + separators[1] + war);
  }
  
  public void debug(Object message)
  {
    if (isDebugEnabled())
      VM.log.dataServicesDebug(message.toString());
  }
  
  public void debug(Object message, Throwable t)
  {
    if (isDebugEnabled())
      VM.log.dataServicesDebug(message.toString() + separators[2] + t);
  }
  
  public void info(Object message)
  {
    if (isInfoEnabled())
      VM.log.dataServicesInfo(message.toString());
  }
  
  public void info(Object message, Throwable t)
  {
    if (isInfoEnabled())
      VM.log.dataServicesInfo(message.toString() + separators[0] + t);
  }
  
  public void warn(Object message)
  {
  
    if (isWarnEnabled())
      VM.log.dataServicesWarn(message.toString());
  }
  
  public void warn(Object message, Throwable t)
  {
    if (isWarnEnabled())
      VM.log.dataServicesWarn(message.toString() + separators[3] + t);
  }
  
  public void error(Object message)
  {
    if (isErrorEnabled())
      VM.log.dataServicesError(message.toString());
  }
  
  public void error(Object message, Throwable t)
  {
    // Unlike the lower levels, the throwable is passed as its own argument instead of being
    // concatenated into the text.
    if (isErrorEnabled())
      VM.log.dataServicesError(message.toString(), t);
  }
  
  public void fatal(Object message)
  {
    // Fatal has no channel of its own and is written as an error.
    if (isFatalEnabled())
      VM.log.dataServicesError(message.toString());
  }
  
  public void fatal(Object message, Throwable t)
  {
    if (isFatalEnabled())
      VM.log.dataServicesError(message.toString(), t);
  }
  
  // XOR keys used to decode the string constants below
  private static final int clrLen1 = 5;
  
  private static final char[] clr2 =
    { 0x1A };
  
  private static final char[] clr1 =
    { 0x70, 0x75, 0x65, 0x2A, 0x1A };
  
  /**
   * The two-argument forms use index 0 for info, 1 for trace, 2 for debug and 3 for warn.
   */
  private static final String[] separators =
    {
      unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")) };
  
  /**
   * A one-char input also has its first char XORed with clr2[0]; longer inputs come back
   * unchanged.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
      chars[0] ^= clr2[0];
    return chars;
  }
  
  /**
   * Each char is XORed with clr1 at position i modulo clrLen1, cycling through the key, and the
   * result is interned so equal entries share one String.
   */
  private static String unscrambleString(char[] input)
  {
    for (int i = 0, n = input.length; i < n; i++)
      input[i] = (char) (input[i] ^ clr1[i % clrLen1]);
    return new String(input).intern();
  }
}
