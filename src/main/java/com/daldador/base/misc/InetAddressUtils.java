/*
 * Reports this machine's host name and address from InetAddress.getLocalHost. Any Exception thrown
 * on the way becomes null, so callers check for null rather than catch. getLocalHostInfo joins the
 * two into one display string.
 */
package com.daldador.base.misc;

import java.net.InetAddress;

public final class InetAddressUtils
{
  public static String getLocalHostName() {
    InetAddress inetAddress = getLocalInetAddress();
    if (inetAddress == null) return null;

    try {
      return inetAddress.getHostName();
    } catch (Exception exception) {

      return null;
    }
  }


  public static String getLocalHostAddress() {
    InetAddress inetAddress = getLocalInetAddress();
    if (inetAddress == null) return null;

    try {
      return inetAddress.getHostAddress();
    } catch (Exception exception) {

      return null;
    }
  }


  /**
   * Each public method calls this again, so getLocalHostInfo looks up the local host twice.
   */
  private static InetAddress getLocalInetAddress() {
    try {
      return InetAddress.getLocalHost();
    } catch (Exception exception) {

      return null;
    }
  }


  public static String getLocalHostInfo() {
    String hostName = getLocalHostName();
    String hostAddress = getLocalHostAddress();
    if (hostName == null) {
      return (hostAddress == null) ? "-" : hostAddress;
    }
    return (hostAddress == null) ? hostName : (hostName + strings + hostAddress + ")");
  }

  /**
   * Fragment placed between host name and address.
   */
  private static final String strings = xorDecodeToString(stringToXorChars(""));

  private static char[] stringToXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x63);
    return chars;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key.
  private static String xorDecodeToString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 84;
          break;
        case 1:
          key = 112;
          break;
        case 2:
          key = 109;
          break;
        case 3:
          key = 121;
          break;
        default:
          key = 99;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }
}
