/*
 * Models three hidden-in-search policies as singleton instances, each pairing a flag string with a
 * localized label. parseString maps text to one of these instances, and the boolean queries
 * compare by identity, which works because the constructor is private and the class creates just
 * these three.
 */
package com.daldador.base.schema.view;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.EbxMessages;

public class HiddenInSearchPolicy
{
  public static final HiddenInSearchPolicy TEXT_SEARCH_ONLY = new HiddenInSearchPolicy(xorToString(toXorChars("")), EbxMessages.get_Schema_Property_DefaultView_HiddenInSearch_TextSearchOnly_Label());

  public static final HiddenInSearchPolicy ALWAYS = new HiddenInSearchPolicy(xorToString(toXorChars("")), EbxMessages.get_Schema_Property_DefaultView_HiddenInSearch_True_Label());

  public static final HiddenInSearchPolicy NEVER = new HiddenInSearchPolicy(xorToString(toXorChars("")), EbxMessages.get_Schema_Property_DefaultView_HiddenInSearch_False_Label());

  private final UserMessage label;
  private final String flagString;
  /**
   * Error texts used by parseString: entry 1 when the input is empty, entry 0 as the prefix for an
   * unrecognized value.
   */
  private static final String[] encodedStrings = { xorToString(toXorChars("")),
    xorToString(toXorChars("")) };

  private HiddenInSearchPolicy(String flagString, UserMessage label)
  {
    this.flagString = flagString;
    this.label = label;
  }

  public final UserMessage getLabel() {
    return this.label;
  }

  public final String getFlagString() {
    return this.flagString;
  }

  /**
   * Null or empty input throws; otherwise surrounding whitespace is dropped and the text is
   * matched ignoring case, checking ALWAYS, NEVER and TEXT_SEARCH_ONLY in that order. Unmatched
   * text throws with the prefix followed by the trimmed input.
   */
  public static HiddenInSearchPolicy parseString(String flagString) {
    if (StringUtils.isEmpty(flagString)) {
      throw new IllegalArgumentException(encodedStrings[1]);
    }
    String trimmed = flagString.trim();

    if (ALWAYS.flagString.equalsIgnoreCase(trimmed))
      return ALWAYS;
    if (NEVER.flagString.equalsIgnoreCase(trimmed))
      return NEVER;
    if (TEXT_SEARCH_ONLY.flagString.equalsIgnoreCase(trimmed)) {
      return TEXT_SEARCH_ONLY;
    }
    throw new IllegalArgumentException(encodedStrings[0] + trimmed);
  }

  public boolean isHiddenInTextSearchOnly()
  {
    return this == TEXT_SEARCH_ONLY;
  }

  public boolean isAlwaysHiddenInSearch() {
    return this == ALWAYS;
  }

  public boolean isNeverHiddenInSearch() {
    return this == NEVER;
  }

  // Decodes an XOR-obfuscated string literal.
  private static char[] toXorChars(String encoded) {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 0x22);
    }
    return chars;
  }

  /**
   * Uses five key characters chosen by index modulo 5, modifying the array in place and interning
   * the result.
   */
  private static String xorToString(char[] chars) {
    for (int i = 0; i < chars.length; i++)
      switch (i % 5) {
      case 0:
        chars[i] = (char) (chars[i] ^ '#');
        break;
      case 1:
        chars[i] = (char) (chars[i] ^ 'w');
        break;
      case 2:
        chars[i] = (char) (chars[i] ^ '\t');
        break;
      case 3:
        chars[i] = (char) (chars[i] ^ '0');
        break;
      default:
        chars[i] = (char) (chars[i] ^ '"');
      }

    return new String(chars).intern();
  }
}
