/*
 * Closed set of four edition states, each with a one-character flag; parseFlag and
 * toParsableString convert between the flag string and the shared constants. equals is not
 * overridden, so comparisons depend on the private constructor and parseFlag always handing out
 * one of the four constants.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;

public final class CfEditionState { private final char flag;
  private final String flagString;
  private final String label;
  private static final char RELEASE_FLAG = 'R';

  private static final char CREATE_FLAG = 'C';

  private static final char UPDATE_FLAG = 'U';

  private static final char DELETE_FLAG = 'D';

  public static final CfEditionState RELEASE = new CfEditionState('R', decodeString(decodeChars("")));

  public static final CfEditionState EDITION_CREATE = new CfEditionState('C', decodeString(decodeChars("")));

  public static final CfEditionState EDITION_UPDATE = new CfEditionState('U', decodeString(decodeChars("")));

  public static final CfEditionState EDITION_DELETE = new CfEditionState('D', decodeString(decodeChars("")));

  private static final String decodedStrings = decodeString(decodeChars(""));

  /**
   * Reads only the first character, so "Uxyz" gives EDITION_UPDATE. An empty string makes charAt
   * throw StringIndexOutOfBoundsException; any other flag throws EbxRuntimeException with the
   * input appended.
   */
  public static CfEditionState parseFlag(String str)
  {
    switch (str.charAt(0)) {
    case 'R':
      return RELEASE;
    case 'C':
      return EDITION_CREATE;
    case 'U':
      return EDITION_UPDATE;
    case 'D':
      return EDITION_DELETE;
    }
    throw new EbxRuntimeException(decodedStrings + str);
  }

  private CfEditionState(char flag, String label)
  {
    this.flag = flag;
    // Cached so toParsableString hands back the same String, which parseFlag maps back to this
    // constant.
    this.flagString = String.valueOf(this.flag);
    this.label = label;
  }

  public String getLabel()
  {
    return this.label;
  }

  public String toParsableString() {
    return this.flagString;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(this.label).finish();
  }

  /**
   * Identity comparison holds because only the four constants exist.
   */
  public boolean isRelease() {
    return this == RELEASE;
  }

  public boolean isEditionCreate() {
    return this == EDITION_CREATE;
  }

  public boolean isEditionUpdate() {
    return this == EDITION_UPDATE;
  }

  public boolean isEditionDelete() {
    return this == EDITION_DELETE;
  }

  // First pass of the string literal decoding: flips a single-character input.
  private static char[] decodeChars(String param)
  {
    char[] characters = param.toCharArray();
    if (characters.length < 2)
    {
      characters[0] ^= 0x69;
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
      // Key cycle with period five over the character index.
      switch (i % 5) {
      case 0:
        decodeChar = 'V';
        break;
      case 1:
        decodeChar = 'Y';
        break;
      case 2:
        decodeChar = '\'';
        break;
      case 3:
        decodeChar = '\035';
        break;
      default:
        decodeChar = 'i';
      }
      data[i] = (char)(data[i] ^ decodeChar);
    }
    return new String(data).intern();
  }
}
