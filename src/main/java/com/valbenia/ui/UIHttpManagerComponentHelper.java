package com.valbenia.ui;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper for Manager Component.
 *
 */
public final class UIHttpManagerComponentHelper {

  /**
   * The name of the return code parameter.
   */
  private static final String returnCodeParameterName =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Extract the return code from HTTP request.
   *
   * @param httpRequest the HTTP request to analyze.
   *
   * @return The return code or null if no return code available.
   */
  public static UIHttpManagerComponentReturnCode getReturnCodeFromHttpRequest(
    HttpServletRequest httpRequest) {

    String returnCode = httpRequest.getParameter(returnCodeParameterName);
    if (returnCode == null) {
      return null;
    } else {
      return UIHttpManagerComponentReturnCode.parse(returnCode);
    }

  }

  private static char[] prepareChars(String val) {
    char[] result = val.toCharArray();
    if (result.length < 2) {
      result[0] = (char) (result[0] ^ 0x6);
    }
    return result;
  }

  // XORs each character with a key cycling over five values
  private static String descramble(char[] val) {
    int len = val.length;
    for (int i = 0; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 83;
          break;
        case 1:
          key = 83;
          break;
        case 2:
          key = 106;
          break;
        case 3:
          key = 2;
          break;
        default:
          key = 6;
          break;
      }
      val[i] = (char) (val[i] ^ key);
    }

    return new String(val).intern();
  }

}
