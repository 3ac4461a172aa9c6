/*
 * Finds the client address of a servlet request from a forwarding header, falling back to the
 * connection's remote address.
 */
package com.daldador.base.misc;

import javax.servlet.http.HttpServletRequest;

public final class HttpUtils
{
  public static String getForwardedAdressAsString(HttpServletRequest request) {
    // Returns null when the request lacks the header whose name is in strings.
    return request.getHeader(strings);
  }


  /**
   * An empty or missing header gives getRemoteAddr(). Otherwise the text before the first
   * separator is returned, or the whole header when it has no separator.
   */
  public static String getIpAdressAsString(HttpServletRequest request) {
    String forwardedAddress = getForwardedAdressAsString(request);
    if (StringUtils.isEmpty(forwardedAddress)) {
      return request.getRemoteAddr();
    }


    int index = forwardedAddress.indexOf("");
    if (index < 0) {
      return forwardedAddress;
    }

    String firstAddress = forwardedAddress.substring(0, index);
    return firstAddress;
  }

  private static final String strings = xorDecodeToString(stringToXorChars(""));

  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x70);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 10;
          break;
        case 1:
          key = 110;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 19;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
}
