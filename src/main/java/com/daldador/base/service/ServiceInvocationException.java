/*
 * Runtime exception raised when a service method throws during reflective invocation. Its message
 * names the container's service and the method, and the exception the method threw is kept as the
 * cause.
 */
package com.daldador.base.service;

import com.daldador.base.misc.EbxRuntimeException;

public class ServiceInvocationException extends EbxRuntimeException
{
  private static final String prefix = xorDecode(xorChars(""));

  public ServiceInvocationException(ServiceContainer serviceContainer, String methodName, Throwable targetException)
  {
    // getName returns a ServiceName, so its toString form, not the raw string, goes into the
    // message.
    super(prefix + serviceContainer.getName() + "" + methodName, targetException);
  }

  private static char[] xorChars(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x68);

    return chars;
  }

  /**
   * XORs each character with a key chosen by index modulo 5, then interns the result.
   */
  private static String xorDecode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 40;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 5;
          break;
        default:
          key = 104;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
