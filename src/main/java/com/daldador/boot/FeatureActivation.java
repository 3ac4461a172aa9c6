/*
 * Models an on/off switch as exactly two shared instances that are compared by identity. It
 * converts that state into the service API's permission objects: disabled maps to a disabled
 * action and a hidden node, and anything else maps to an enabled action and read-write access. The
 * description is used only by toString.
 */
package com.daldador.boot;

import com.daldador.base.misc.OToString;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;

public final class FeatureActivation {
    private final String description;


    /**
     * The private constructor is called only for these two constants, so isEnabled and isDisabled
     * can compare references instead of using equals.
     */
    private static final FeatureActivation ENABLED = new FeatureActivation(unscrambleString(toScrambledChars("")));
    private static final FeatureActivation DISABLED = new FeatureActivation(unscrambleString(toScrambledChars("")));

    public static FeatureActivation getEnabled() { return ENABLED; }
    public static FeatureActivation getDisabled() { return DISABLED; }

    private FeatureActivation(String description) {
        this.description = description;
    }

    public boolean isEnabled() { return this == ENABLED; }
    public boolean isDisabled() { return this == DISABLED; }

    /**
     * Any instance other than DISABLED falls through to the enabled permission.
     */
    public ActionPermission toActionPermission_DisabledOrEnabled() {
        if(isDisabled()) {
            return ActionPermission.getDisabled();
        }else {
            return ActionPermission.getEnabled();
        }
    }

    /**
     * A disabled feature becomes hidden rather than read-only, so it is not shown at all.
     */
    public AccessPermission toAccessPermission_HiddenOrReadWrite() {
        if(isDisabled()) {
            return AccessPermission.getHidden();
        }else {
            return AccessPermission.getReadWrite();
        }
    }

    @Override
    public String toString() {
        return new OToString(this).appendBasic(description).finish();
    }
    
    /**
     * Returns the input's characters. For an input shorter than two characters, the first
     * character is first XORed with 29, the key unscrambleString applies at index 4.
     */
    private static final char[] toScrambledChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
                    chars[0] ^= 29;
          }
          return chars;
    }

    /**
     * XORs each character with one of five keys picked by index modulo 5 and returns the interned
     * String. For example, index 2 uses 94 and index 5 wraps back to 47.
     */
    private static final String unscrambleString(char[] chars) {
          char[] unscrambledChars = chars;
          int length = unscrambledChars.length;
          for (int j = 0; length > j; ++j) {
                    final char[] array = unscrambledChars;
                    final int n = j;
                    int key;
                    switch (j % 5) {
                    case 0:
                              key = 47;
                              break;
                    case 1:
                              key = 75;
                              break;
                    case 2:
                              key = 94;
                              break;
                    case 3:
                              key = 16;
                              break;
                    default:
                              key = 29;
                              break;
                    }
                    array[n] ^= key;
          }
          return new String(unscrambledChars).intern();
    }
}
