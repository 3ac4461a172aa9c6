/*
 * Closed set of four content kinds, each tied to a one-character flag. parseFlag maps the first
 * character of a string back to the shared constant and format returns the flag as a string, so
 * the two round-trip. Equality and hashing use the flag alone, and the private constructor keeps
 * the four constants the only instances, which the identity checks in the is-methods rely on.
 * SCHEMA_FLAG has no constant of its own, so parseFlag rejects it.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class CfContentType { private final char flag;
  private final String flagString;
  private final String label;
  public static final char VALUES_FLAG = 'V';

  public static final char RIGHTS_FLAG = 'R';

  protected static final char SCHEMA_FLAG = 'S';

  public static final char HEADER_FLAG = 'H';

  public static final char HISTORY_FLAG = 'G';

  public static final CfContentType VALUES = new CfContentType('V', decodeString(decodeChars("")));

  public static final CfContentType RIGHTS = new CfContentType('R', decodeString(decodeChars("")));

  public static final CfContentType HEADER = new CfContentType('H', decodeString(decodeChars("")));

  public static final CfContentType HISTORY = new CfContentType('G', decodeString(decodeChars("")));

  private static final String decodedStrings = decodeString(decodeChars(""));

  /**
   * Only the first character is read, so "Vxyz" gives VALUES. An empty string makes charAt throw
   * StringIndexOutOfBoundsException; an unlisted flag, 'S' included, throws
   * IllegalArgumentException.
   */
  public static CfContentType parseFlag(String parsed)
  {
    switch (parsed.charAt(0)) {
    case 'V':
      return VALUES;
    case 'R':
      return RIGHTS;
    case 'H':
      return HEADER;
    case 'G':
      return HISTORY;
    }
    throw new IllegalArgumentException(decodedStrings + parsed);
  }

  private CfContentType(char flag, String label)
  {
    this.flag = flag;
    // Precomputed so format returns the same String on each call.
    this.flagString = String.valueOf(flag);
    this.label = label;
  }

  public String getLabel()
  {
    return this.label;
  }

  public char getFlag()
  {
    return this.flag;
  }

  public String format() {
    return this.flagString;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(this.label).finish();
  }

  public boolean isValues() {
    return this == VALUES;
  }

  public boolean isHistory() {
    return this == HISTORY;
  }

  public boolean isRights() {
    return this == RIGHTS;
  }

  public boolean isHeader() {
    return this == HEADER;
  }

  @Override
  public int hashCode() {
    // The flag's char code, e.g. 'V' gives 86; consistent with equals, which compares flags only.
    return this.flag;
  }

  @Override
  public boolean equals(Object other) {
    // isInstance is false for null and for other types, so both return false rather than throwing.
    if (!CfContentType.class.isInstance(other))
      return false;
    return this.flag == ((CfContentType)other).flag;
  }

  // First pass of the string literal decoding: flips a single-character input.
  private static char[] decodeChars(String param)
  {
    char[] characters = param.toCharArray();
    if (characters.length < 2)
    {
      characters[0] ^= 0x50;
    }
    return characters;
  }

  // Second pass of the string literal decoding: XORs each character with a rotating key.
  private static String decodeString(char[] characters)
  {
    char[] data = characters;
    for (int i = 0; i < data.length; i++)
    {
      char decodeChar;
      // Key cycle with period five, distinct from the other classes' keys.
      switch (i % 5) {
      case 0:
        decodeChar = '\017';
        break;
      case 1:
        decodeChar = 'g';
        break;
      case 2:
        decodeChar = 'e';
        break;
      case 3:
        decodeChar = 'K';
        break;
      default:
        decodeChar = 'P';
      }
      data[i] = (char)(data[i] ^ decodeChar);
    }
    return new String(data).intern();
  }
}
