/*
 * Holds shared parser string constants as static fields filled once at class initialization; two
 * of them are produced by the private decoding pair below rather than assigned directly. None of
 * the fields is final, so the public FormatToken and the protected fields can be reassigned by
 * other code after initialization.
 */
package com.daldador.base.text;

public abstract class AbstractParser {

    protected static String ID_STRING;

    protected static String NULL_STRING;

    protected static String SEPARATOR_STRING;

    protected static String PREFIX_STRING;

    protected static String SUFFIX_STRING;

    public static String FormatToken;

    protected static String ESCAPE_STRING;

    protected static String QUOTE_STRING;

    protected static String PlaceholderToken;

    /**
     * Converts the string to chars, flipping a lone character with the key.
     */
    private static char[] toScrambledChars(String chars) {
        char[] ecry = chars.toCharArray();
        // Only strings shorter than two characters are altered; the key used equals the one
        // unscrambleToString applies at positions 4, 9, 14 and so on.
        if (ecry.length < 2) {
            ecry[0] = (char) ((int) ecry[0] ^ 75);
        }
        return ecry;
    }

    /**
     * Decodes the chars with a position-dependent XOR key.
     */
    private static String unscrambleToString(char[] chars) {
        for (int slioi = 0, slioj = chars.length; slioj > slioi; slioi++) {
            // The key cycles with period five over positions, e.g. position 7 gives 7 % 5 = 2 and
            // takes the third key; XOR is its own inverse, and the array is changed in place.
            switch (slioi % 5) {
                case 0:
                    chars[slioi] = (char) (chars[slioi] ^ 10);
                    break;
                case 1:
                    chars[slioi] = (char) (chars[slioi] ^ 19);
                    break;
                case 2:
                    chars[slioi] = (char) (chars[slioi] ^ 7);
                    break;
                case 3:
                    chars[slioi] = (char) (chars[slioi] ^ 18);
                    break;
                default:
                    chars[slioi] = (char) (chars[slioi] ^ 75);
                    break;
            }
        }
        // Interned, so equal decoded strings share one pooled instance.
        return new String(chars).intern();
    }

    static {
        ID_STRING = "";
        NULL_STRING = "";
        SEPARATOR_STRING = "";
        PREFIX_STRING = "";
        SUFFIX_STRING = "";
        FormatToken = unscrambleToString(toScrambledChars(""));
        ESCAPE_STRING = "";
        QUOTE_STRING = "";
        PlaceholderToken = unscrambleToString(toScrambledChars(""));
    }
}
