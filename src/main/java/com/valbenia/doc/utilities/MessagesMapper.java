/*
 * Builds a lookup map from one table of strings to another. The static array is filled once at
 * class load by passing each literal through stringToChars and then charsToString.
 * getMessageFileMapping pairs fixed positions of that array as key and value.
 */
package com.valbenia.doc.utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class MessagesMapper.
 */
public class MessagesMapper
{

  /**
   * getMessageFileMapping reads this array only by fixed index, so reordering its entries changes
   * which keys map to which values.
   */
  private static String[] encodedStrings = { charsToString(stringToChars("")),
      charsToString(stringToChars("")), charsToString(stringToChars("")), charsToString(stringToChars("")),
      charsToString(stringToChars("")),
      charsToString(stringToChars("")),
      charsToString(stringToChars("")),
      charsToString(stringToChars("")) };

  /**
   * Gets the message file mapping.
   *
   * @return the message file mapping
   */
  public static Map getMessageFileMapping()
  {
    // A new map is built on every call, so callers may change it without affecting later calls;
    // four entries never reach the initial capacity of 25, so it never resizes. If two keys are
    // equal, the later put replaces the earlier value.
    Map fileMap = new HashMap(25);
    fileMap.put(encodedStrings[3], encodedStrings[5]);
    fileMap.put(encodedStrings[7], encodedStrings[0]);
    fileMap.put(encodedStrings[2], encodedStrings[4]);
    fileMap.put(encodedStrings[1], encodedStrings[6]);
    return fileMap;
  }

  /**
   * Returns the literal's own char array; a one-char array first has its only char XORed with '`',
   * and charsToString then applies its own mask.
   */
  private static char[] stringToChars(final String string)
  {
    final char[] chars = string.toCharArray();

    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ '`');
    }
    return chars;
  }

  // XOR-decodes an obfuscated string literal
  private static String charsToString(final char[] chars)
  {
    final char[] encodedChars = chars;
    // The mask cycles every five positions by i % 5, so for example index 7 uses the index-2 value
    // '-'.
    for (int i = 0, n = encodedChars.length; i < n; i++)
    {
      int v;
      switch (i % 5)
      {
      case 0:
        v = '\031';
        break;
      case 1:
        v = '\016';
        break;
      case 2:
        v = '-';
        break;
      case 3:
        v = '5';
        break;
      default:
        v = '`';
        break;
      }
      encodedChars[i] ^= v;
    }
    // Interning makes equal decoded strings share one instance.
    return new String(encodedChars).intern();
  }

}
