/*
 * Defines a closed set of three operation kinds, each a shared constant carrying a one-character
 * code, its text form and a name. The constructor is private, so the three constants are the only
 * instances and callers can compare them with ==. fromCode maps stored text back to a constant,
 * and the is* predicates test identity against the constants.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.base.misc.OToString;

public final class OpKind {
  private final char code;
  private final String codeText;
  private final String name;
  /**
   * These char values are the character codes of 'O', 'C' and 'P', the same codes passed to the
   * three constants below.
   */
  private static final char OPEN_CODE = 79;
  private static final char CLOSED_CODE = 67;
  private static final char PENDING_CODE = 80;
  public static final OpKind OPEN = new OpKind('O', xorDecode(toXorChars("")));
  public static final OpKind CLOSED = new OpKind('C', xorDecode(toXorChars("")));
  public static final OpKind PENDING = new OpKind('P', xorDecode(toXorChars("")));
  private static final String prefixMessage = xorDecode(toXorChars(""));

  /**
   * Only the first character is examined, so "OX" also yields OPEN. An empty string fails in
   * charAt, and an unknown first character throws IllegalArgumentException naming the rejected
   * value.
   */
  public static OpKind fromCode(String value) {
    switch (value.charAt(0)) {
      case 79: {
        return OPEN;
      }
      case 67: {
        return CLOSED;
      }
      case 80: {
        return PENDING;
      }
    }
    throw new IllegalArgumentException(prefixMessage + value);
  }

  private OpKind(char value, String n) {
    this.code = value;
    // The text form is built once here, so getCodeText returns the same String on every call
    // without allocating.
    this.codeText = String.valueOf(value);
    this.name = n;
  }

  public String getName() {
    return this.name;
  }

  public char getCode() {
    return this.code;
  }

  public String getCodeText() {
    return this.codeText;
  }

  @Override
  public String toString() {
    return new OToString(this).appendBasic(this.name).finish();
  }

  /**
   * Identity comparison is enough because the private constructor allows no instances beyond the
   * three constants.
   */
  public boolean isOpen() {
    try {
      return this == OPEN;
    }
    catch (IllegalArgumentException n) {
      throw n;
    }
  }

  public boolean isClosed() {
    try {
      return this == CLOSED;
    }
    catch (IllegalArgumentException n) {
      throw n;
    }
  }

  public boolean isPending() {
    try {
      return this == PENDING;
    }
    catch (IllegalArgumentException n) {
      throw n;
    }
  }

  private static final char[] toXorChars(String text) {
    char[] arrayChars = text.toCharArray();
    if (arrayChars.length < 2) {
      arrayChars[0] ^= '_';
    }
    return arrayChars;
  }

  /**
   * Changes the array in place, XORing each character with one of five fixed keys picked by its
   * index modulo 5, then returns the interned result.
   */
  private static final String xorDecode(char[] which) {
    int cn1 = which.length;
    for (int cn2 = 0; cn1 > cn2; cn2++) {
      switch (cn2 % 5) {
        case 0:
          which[cn2] = (char) (which[cn2] ^ 9);
          break;
        case 1:
          which[cn2] = (char) (which[cn2] ^ 76);
          break;
        case 2:
          which[cn2] = (char) (which[cn2] ^ 86);
          break;
        case 3:
          which[cn2] = (char) (which[cn2] ^ 94);
          break;
        default:
          which[cn2] = (char) (which[cn2] ^ 95);
          break;
      }
    }
    return new String(which).intern();
  }
}
