/*
 * Builds popup strings by wrapping a caller's message, or an iframe URL with its size, between
 * fixed pieces held in one static array. The class has no other state. Every method is static and
 * returns a new string without changing anything. The array's entries are computed once, when the
 * class loads, through the two helpers at the end.
 */
package com.valbenia.ui;

import com.daldador.org.json.JSONObject;

/**
 * Intended for internal use only.
 */
public final class UIInternalPopupFactory
{
  public static String getExportResult(String message)
  {
    // Note the order: messages[3] comes before the message and messages[2] after it.
    return UIInternalPopupFactory.messages[3] + message + UIInternalPopupFactory.messages[2];
  }

  public static String getMediumSize(String message)
  {
    return UIInternalPopupFactory.messages[0] + message + UIInternalPopupFactory.messages[1];
  }

  public static String getLargeSize(String message)
  {
    return UIInternalPopupFactory.messages[4] + message + UIInternalPopupFactory.messages[5];
  }

  public static String getLargeSizeHostedClose(String message)
  {
    return UIInternalPopupFactory.messages[6] + message
        + UIInternalPopupFactory.messages[7];
  }

  /**
   * Builds the popup with no style object, so the optional style segment in buildPopupMarkup is
   * always left out.
   */
  public static String get(String iframeUrl, int height, int width)
  {
    return buildPopupMarkup(iframeUrl, height, width, null);
  }

  /**
   * Concatenates messages[10], the URL, messages[8], the height, messages[11] and the width. It
   * then adds messages[9] and the style JSON when a style is given, and closes with messages[12].
   * For example, a height of 300 and a width of 500 are appended as the decimal text "300" and
   * "500".
   */
  private static String buildPopupMarkup(
      String iframeUrl,
      int height,
      int width,
      JSONObject styleJSON)
  {
    String divPopupHtml =
        UIInternalPopupFactory.messages[10] + iframeUrl
            + UIInternalPopupFactory.messages[8] + height
            + UIInternalPopupFactory.messages[11] + width;
    // get is the only caller in this class and it passes null, so this branch runs only for a
    // non-null style.
    if (styleJSON != null)
    {
      divPopupHtml =
          divPopupHtml + UIInternalPopupFactory.messages[9] + styleJSON.toString();
    }
    divPopupHtml = divPopupHtml + UIInternalPopupFactory.messages[12];
    return divPopupHtml;
  }

  /**
   * These are the fixed pieces indexed by every method above. Each method depends on the positions
   * staying as they are.
   */
  private final static String[] messages =
  {
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")),
      fromXorChars(toXorChars("")) };

  /**
   * Returns the chars of str, XORing the single char of a one-char input with 0x1C.
   */
  private static char[] toXorChars(String str)
  {
    char[] data = str.toCharArray();
    if (data.length < 2)
    {
      data[0] ^= 0x1C;
    }
    return data;
  }
  /**
   * XORs each char in place with a key picked by index modulo 5. For example, index 3 uses 0x79.
   * It returns the interned string.
   */
  private static String fromXorChars(char[] data)
  {
    int datalen = data.length;
    {
      char[] chars = data;
      for (int i = 0; i < datalen; ++i)
      {
        chars[i] =
            (char) (chars[i] ^ (i % 5 == 0 ? 0x41 : i % 5 == 4 ? 0x1C : i % 5 == 3 ? 0x79
                : i % 5 == 1 ? 0x10 : i % 5 == 2 ? 0x68 : 0));
      }
      return new String(chars).intern();
    }
  }
}
