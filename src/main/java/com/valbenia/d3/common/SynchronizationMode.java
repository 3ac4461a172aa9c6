package com.valbenia.d3.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Closed set of two synchronization modes. Each mode is registered in a static map under its label
 * as it is constructed, so parseLabel maps a label back to the same instance and callers can
 * compare modes with ==.
 */
public final class SynchronizationMode {

  /**
   * Must be declared before SYNCHRONOUS and ASYNCHRONOUS: static initializers run in text order,
   * and the constructor writes into this map.
   */
  private static final Map<String, SynchronizationMode> instancesByLabel = new HashMap<String, SynchronizationMode>();

  public static final SynchronizationMode SYNCHRONOUS = new SynchronizationMode(decode(toChars("")));

  public static final SynchronizationMode ASYNCHRONOUS = new SynchronizationMode(decode(toChars("")));


  private String label;

  /**
   * Declared after the constants, which is fine because only parseLabel reads it.
   */
  private static final String[] STRINGS = {decode(toChars("")),
      decode(toChars(""))};

  private SynchronizationMode(String label) {
    instancesByLabel.put(label, this);
    this.label = label;
  }

  public final String getLabel() {
    return label;
  }

  /**
   * A null label yields null and an unknown label throws IllegalArgumentException; the lookup is
   * exact and case-sensitive because it uses String equality in a HashMap.
   */
  public static SynchronizationMode parseLabel(String label) {
    if (label == null) {
      return null;
    }
    SynchronizationMode mode = instancesByLabel.get(label);
    if (mode != null) {
      return mode;
    }
    throw new IllegalArgumentException(STRINGS[1] + label + STRINGS[0]);
  }

  public final boolean isAsynchronous() {
    return this == SynchronizationMode.ASYNCHRONOUS;
  }

  public final boolean isSynchronous() {
    return this == SynchronizationMode.SYNCHRONOUS;
  }

  // Decodes the obfuscated string constants.
  private static char[] toChars(String encoded) {
    // A one-character input has its character XORed with an extra key before decode runs.
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x24;
    return chars;
  }

  private static String decode(char[] chars) {
    // XORs each character in place with a key chosen by index mod 5, then interns the result.
    for (int i = 0; i < chars.length; ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 123;
          break;
        case 1:
          key = 60;
          break;
        case 2:
          key = 125;
          break;
        case 3:
          key = 7;
          break;
        default:
          key = 36;
          break;
      }
      chars[i] ^= key;
    }
    return new String(chars).intern();
  }

}
