/*
 * Defines a closed set of comparison filters with one member, PERSISTED_VALUES_ONLY, which pairs a
 * text form with a user-facing label. parse maps text back to that constant by comparing it with
 * format(). isPersistedValuesOnly tests identity, which works because the constructor is private
 * and the constant is the only instance created here.
 */
package com.valbenia.service.comparison;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

public final class CompareFilter
{
  public static final CompareFilter PERSISTED_VALUES_ONLY = new CompareFilter(fromXorChars(toXorChars("")), CoreMessages.get_CompareFilter_PersistedValuesOnly_Label());

  private final String formatValue;
  private final UserMessage label;

  private CompareFilter(String formatValue, UserMessage label)
  {
    this.formatValue = formatValue;
    this.label = label;
  }

  /**
   * Matching is exact and case-sensitive through String.equals; null or any other text throws
   * IllegalArgumentException with the text appended to a message prefix.
   */
  public static CompareFilter parse(String text)
    throws IllegalArgumentException
  {
    if (PERSISTED_VALUES_ONLY.format().equals(text)) {
      return PERSISTED_VALUES_ONLY;
    }
    throw new IllegalArgumentException(encodedFormat + text);
  }

  public String format()
  {
    return formatValue;
  }

  public UserMessage getLabel()
  {
    return label;
  }

  public boolean isPersistedValuesOnly()
  {
    return this == PERSISTED_VALUES_ONLY;
  }

  @Override
  public String toString()
  {
    // Only the text form goes into the description; the label is left out.
    return new OToString(this).appendBasic(formatValue).finish();
  }

  private static final String encodedFormat = fromXorChars(toXorChars(""));

  private static char[] toXorChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= '\032';
    }
    return cs;
  }

  // Decodes a string masked with a repeating five-value XOR key.
  private static String fromXorChars(char[] cs) {
    int len = cs.length;
    for (int i = 0; len > i; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 54;
        break;
      case 1:
        key = 113;
        break;
      case 2:
        key = 39;
        break;
      case 3:
        key = 52;
        break;
      default:
        key = 26;
        break;
      }
      cs[i] = (char)(cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
