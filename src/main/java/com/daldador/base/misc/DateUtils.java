/*
 * Represents an absent date as the time value -99 and turns that value into null. Also holds a
 * SimpleDateFormat, built once from a fixed pattern, for timestamps used in file names.
 */
package com.daldador.base.misc;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils
{
  /**
   * -99 is also a real instant, 99 ms before the epoch, so that exact time always reads as no date
   * here.
   */
  public static final long NULL_DATE = -99L;

  public static final Date getDateOrNull(long time) {
    if (time == -99L) return null;

    return new Date(time);
  }

  public static final boolean isNull(long time) {
    return (time == -99L);
  }


  public static final String FullDateTimeForFilePattern = xorDecodeToString(stringToXorChars(""));


  /**
   * SimpleDateFormat keeps internal state while formatting and parsing, so threads sharing this
   * one instance need outside synchronisation.
   */
  public static final SimpleDateFormat FullDateTimeForFileFormatter;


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
          key = 16;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 99;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return (new String(chars)).intern();
  }

  static {
    // The pattern is computed from its own literal here, apart from FullDateTimeForFilePattern.
    String str = xorDecodeToString(stringToXorChars(""));
    FullDateTimeForFileFormatter = new SimpleDateFormat(str);
  }
}
