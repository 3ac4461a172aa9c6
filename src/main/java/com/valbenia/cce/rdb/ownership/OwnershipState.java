/*
 * Defines a closed set of ownership state values. Each constant registers its string in a shared
 * static map when it is constructed, so parse can turn a stored string back into the same instance
 * and format returns that string. parse maps null to UNKNOWN and throws IllegalArgumentException
 * for any string that was not registered.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.base.misc.OToString;

import java.util.HashMap;
import java.util.Map;

final class OwnershipState {

  private final String          value;
  /**
   * Must be declared before the constants: static initializers run in textual order, and the
   * constructor's put needs the map to exist. Two states with the same value would leave the later
   * one registered.
   */
  private static final Map      registry  = new HashMap();

  private static final String   messages  = decode(toChars(""));

  protected static final OwnershipState UNKNOWN = new OwnershipState(decode(toChars("")));
  protected static final OwnershipState ACTIVE  = new OwnershipState(decode(toChars("")));
  protected static final OwnershipState STANDBY = new OwnershipState(decode(toChars("")));
  protected static final OwnershipState SHUTDOWN = new OwnershipState(decode(toChars("")));

  protected OwnershipState(final String aValue) {
    super();
    value = aValue;
    registry.put(value, this);
  }

  public static OwnershipState parse(final String aValue) {
    if (aValue == null) {
      return UNKNOWN;
    }
    final OwnershipState found = (OwnershipState) registry.get(aValue);
    if (found != null) {
      return found;
    }
    // The exception message is the fixed prefix followed by the rejected value.
    throw new IllegalArgumentException(messages + aValue);
  }

  public String format() {
    return value;
  }

  @Override
  public String toString() {
    return new OToString(this).appendItem(value).finish();
  }

  /** Turns an encoded literal into characters, applying the single-character key. */
  private static char[] toChars(final String s) {
    final char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 3;
    }
    return cs;
  }

  /** Decodes the characters with a rotating XOR key. */
  private static String decode(final char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 120;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 29;
          break;
        case 3:
          key = 118;
          break;
        default:
          key = 3;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
