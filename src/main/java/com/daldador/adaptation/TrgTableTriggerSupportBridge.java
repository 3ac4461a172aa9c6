/*
 * Offers static access to the trigger list and the auto-increment trigger list of a
 * TrgTableTriggerSupport. The class cannot be instantiated, because its private constructor
 * throws.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.List;

public final class TrgTableTriggerSupportBridge {

    private TrgTableTriggerSupportBridge() {
        // Throws on every call, so no instance is ever created.
        throw new ShouldNotBeCalledException(unsupportedMessage);
    }

    public static List getTriggers(TrgTableTriggerSupport support) {
        // Returns the list that support.getTriggers() produces, without wrapping it.
        return support.getTriggers();
    }

    public static List getAutoIncrements(TrgTableTriggerSupport support) {
        return support.getAutoIncrementTriggers();
    }

    /**
     * Computed once when the class initialises, by passing the chars from toXorChars through
     * decodeXorString.
     */
    private static final String unsupportedMessage = decodeXorString(toXorChars(""));

    /**
     * Returns the string's chars. When the string has a single char, that char is first XOR-ed
     * with a fixed key.
     */
    private static char[] toXorChars(String s) {
        char[] xorChars = s.toCharArray();
        if (xorChars.length < 2) {
            xorChars[0] = (char) (xorChars[0] ^ '^');
        }
        return xorChars;
    }

    // Reverses the XOR obfuscation of string constants.
    private static String decodeXorString(char[] xored) {
        // chars and buffer both alias the argument, so the array passed in is rewritten in place.
        char[] chars = xored;
        int i = 0;
        char[] buffer = chars;

        int len = chars.length;
        for (; len > i; ++i) {
            // The key depends on the index modulo 5. For example, index 6 uses the same key as
            // index 1. The result is interned, so equal results share one String instance.
            buffer[i] = (char) (buffer[i] ^ (i % 5 == 0 ? 85
                    : (i % 5 == 1 ? 40 : (i % 5 == 2 ? 40 : (i % 5 == 3 ? 122 : 94)))));
        }

        return (new String(buffer)).intern();
    }
}
