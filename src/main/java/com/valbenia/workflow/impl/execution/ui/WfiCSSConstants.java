/*
 * Holds twenty-five public string constants named for a badge, deadlines, a menu comment line and
 * priority levels. Each constant is produced at class initialization by passing embedded text
 * through toCharBuffer and then decode. The constants are set in declaration order. Both helpers
 * are static and keep no state, so they can run during that initialization.
 */
package com.valbenia.workflow.impl.execution.ui;

public final class WfiCSSConstants
{
  public static final String WORKFLOW_BADGE = decode(toCharBuffer(""));
  public static final String DEADLINE = decode(toCharBuffer(""));
  public static final String DEADLINE_EXCLAMATION = decode(toCharBuffer(""));
  public static final String DEADLINE_POINT = decode(toCharBuffer(""));
  public static final String HTML_DEADLINE_FLAG = decode(toCharBuffer(""));
  public static final String COMMENT_LINE_IN_MENU = decode(toCharBuffer(""));
  public static final String PRIORITY = decode(toCharBuffer(""));
  public static final String PRIORITY_WITH_TOOLTIP = decode(toCharBuffer(""));
  public static final String PRIORITY_LOWER = decode(toCharBuffer(""));
  public static final String PRIORITY_LOW = decode(toCharBuffer(""));
  public static final String PRIORITY_NORMAL = decode(toCharBuffer(""));
  public static final String PRIORITY_HIGH = decode(toCharBuffer(""));
  public static final String PRIORITY_HIGHER = decode(toCharBuffer(""));
  public static final String PRIORITY_URGENT = decode(toCharBuffer(""));
  /**
   * The eleven meter constants cover levels 0 to 10 in order, so a caller that picks one by level
   * works within that range.
   */
  public static final String PRIORITY_METER_0 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_1 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_2 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_3 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_4 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_5 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_6 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_7 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_8 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_9 = decode(toCharBuffer(""));
  public static final String PRIORITY_METER_10 = decode(toCharBuffer(""));

  /**
   * A one-character input gets one extra mask on its single char before decode. Longer inputs pass
   * through unchanged.
   */
  private static final char[] toCharBuffer(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x34;
    return chars;
  }

  // Removes the XOR mask from an embedded string, using a five-character key.
  private final static String decode(char[] s)
  {
    // The key is picked by position modulo 5, so index 5 wraps back to key 95. The input array is
    // changed in place.
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: 
          key = 95;
          break;
        case 1: 
          key = 2;
          break;
        case 2: 
          key = 66;
          break;
        case 3: 
          key = 100;
          break;
        default: 
          key = 52;
          break;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    // Interning makes equal results share one String instance.
    return new String(s).intern();
  }
}
