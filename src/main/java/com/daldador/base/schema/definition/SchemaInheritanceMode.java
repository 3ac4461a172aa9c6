/*
 * Closed set of inheritance modes, NONE and ALL, each with a one-character code and a label. Only
 * these two instances exist because the constructor is private, so the isNone and isAll identity
 * checks are sufficient. Values are parsed from the code, or from a label's first letter after
 * upper-casing.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;

/**
 * What schemas should be taken into account for loading sub schema types.
 *  
 */
public final class SchemaInheritanceMode {
  
  private final String code;
  private final String label;
  
  private static final char NONE_CODE = 'N';
  private static final char ALL_CODE  = 'A';
  
  /**
   * NONE and ALL are created before STRINGS; this is possible because their labels come straight
   * from the static decode helper.
   */
  public static final SchemaInheritanceMode NONE = new SchemaInheritanceMode(NONE_CODE,decode(prepare("")));
  public static final SchemaInheritanceMode ALL  = new SchemaInheritanceMode(ALL_CODE,decode(prepare("")));

  /** Encoded string constants, decoded at class initialization. */
  private static final String[] STRINGS = {
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare(""))
  };

  private SchemaInheritanceMode(final char code,final String label) {
    this.code  = String.valueOf(code);
    this.label = label;
  }
  
  public String getLabel() {
    return this.label;
  }
  
  public String toParsableString() {
    return this.code; 
  }
  
  /**
   * Turns a parse failure into false; a null code still fails with NullPointerException.
   */
  protected static boolean isValidValue(final String code) {
    try {
      fromParsableString(code);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  protected static SchemaInheritanceMode parseValue(final String code) {
    return fromParsableString(code);
  }

  protected static SchemaInheritanceMode fromParsableString(final String code) 
  throws IllegalArgumentException {
    // The code must be exactly one character, so "NA" fails here before the switch.
    if(code.length() != 1) {
      throw new IllegalArgumentException(STRINGS[2]+code+STRINGS[1]);
    }
    switch(code.charAt(0)) {
      case NONE_CODE:
        return NONE;
      case ALL_CODE : 
        return ALL;
      default:
        throw new IllegalArgumentException(STRINGS[0]+code);
    }
    
  }
  
  protected static SchemaInheritanceMode fromLabelString(final String string) {
    // Only the first letter counts, upper-cased: "none" becomes "N" and then NONE. An empty string
    // throws StringIndexOutOfBoundsException.
    final String label = string.substring(0,1).toUpperCase();
    return fromParsableString(label);
  }
  
  protected static boolean isKnownLabel(final String string) {
    if(StringUtils.isEmpty(string))
      return false;
    // Unlike fromLabelString, this requires an exact, case-sensitive match with a label.
    if(NONE.label.equals(string))
      return true;
    if(ALL.label.equals(string))
      return true;
    return false;
  }
  
  @Override
  public String toString() {
    return new OToString(this)
    .appendBasic(this.label)
    .finish();
  }

  public boolean isNone() {
    return this == NONE;
  }

  public boolean isAll() {
    return this == ALL;
  }

  /**
   * A one-character input has its first char XORed with an extra constant.
   */
  private static char[] prepare(String s) {
    char[] cs = s.toCharArray();
    if(cs.length < 2) {
      cs[0] ^= 0x39;
    }
    return cs;
  }

  /**
   * Each char is XORed with a key picked by position modulo 5, then the string is interned.
   */
  private static String decode(char[] cs) {
    for(int i = 0; i < cs.length; i++) {
      int key;
      switch(i % 5) {
        case 0:
          key = 97;
          break;
        case 1:
          key = 115;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 90;
          break;
        default:
          key = 57;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
  
}
