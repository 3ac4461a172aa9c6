/*
 * Unchecked exception for fatal rule failures, with an optional cause. It also exposes four public
 * message strings that callers can use as message texts.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.EbxRuntimeException;

public class RuleFatalException extends EbxRuntimeException
{

  public RuleFatalException(String message) {
    super(message);
  }

  public RuleFatalException(Throwable cause, String message)
  {
    super(message, cause);
  }
  /**
   * Two of the four constants are assigned in their declarations and two in the static block
   * below. All of them run in textual order at class load, and each is fixed afterwards.
   */
  public static final String WebProcessPaneInclusionExceptionString = xorDecode(xorToChars(""));
  public static final String WebProcessTransitionExceptionString;
  public static final String ServiceInvocationExceptionString;
  public static final String WebProcessGuardExceptionString = xorDecode(xorToChars(""));
  private static char[] xorToChars(String msg)
  {
      char buf[] = msg.toCharArray();
      if(buf.length < 2)
          buf[0] = (char)(buf[0] ^ 0x7f);
      return buf;
  }

  // Decodes a stored string with a five-value rotating XOR key.
  private static String xorDecode(char buf[])
  {
      for(int i = buf.length; i-- > 0;)
      {
          char c = buf[i];
          switch(i % 5)
          {
          case 0: // '\0'
              c ^= 9;
              break;

          case 1: // '\001'
              c ^= 0x38;
              break;

          case 2: // '\002'
              c ^= 7;
              break;

          case 3: // '\003'
              c ^= 0x6c;
              break;

          default:
              c ^= 0x7f;
              break;
          }
          buf[i] = c;
      }

      return (new String(buf)).intern();
  }

  /**
   * This block assigns the two blank final constants; Java requires each to be set exactly once,
   * so removing a line here stops the class from compiling.
   */
  static
  {
      ServiceInvocationExceptionString = xorDecode(xorToChars(""));
      WebProcessTransitionExceptionString = xorDecode(xorToChars(""));
  }
}
