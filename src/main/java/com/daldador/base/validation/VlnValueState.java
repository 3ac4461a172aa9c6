/*
 * A closed set of three value states, UNSET, INHERIT and NULL, each holding the text it is written
 * as. parseString maps a token back to one of the three constants and returns null for a null or
 * unknown token. toParsableString returns the stored text. The constructor is private, so the
 * three constants are the only instances and values returned by parseString can be compared with
 * ==.
 */
package com.daldador.base.validation;

public final class VlnValueState
{
    private final String value;

    private VlnValueState(String s)
    {
        this.value = s;
    }

    public static VlnValueState parseString (String token)
    {
        // Null input gives null, the same answer as an unknown token.
        if (token == null)
        {
            return null;
        }
        else if (token.equals (tokens[2]))
        {
            return (UNSET);
        }
        else if (token.equals (tokens[1]))
        {
            return (INHERIT);
        }
        else if (token.equals (tokens[0]))
        {
            return (NULL);
        }
        return null;
    }

    public String toParsableString()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return "" + toParsableString () + "";
    }

    private static final String unsetText;
    private static final String inheritText;
    private static final String nullText;

    public static final VlnValueState UNSET;
    public static final VlnValueState INHERIT;
    public static final VlnValueState NULL;

    private static char[] toObfuscatedChars(String str) {
        char[] arr = str.toCharArray();
        if (arr.length < 2)
            arr[0] ^= 55;
        return arr;
    }

    private static String decodeString(char arr[]) {
        for (int i = 0, len = arr.length; i < len; i++)
            arr[i] ^= ((i % 5) == 0) ? 123 : ((i % 5) == 1) ? 89
                : ((i % 5) == 2) ? 94 : ((i % 5) == 3) ? 37 : 55;
        return new String(arr).intern();
    }

    private static final String[] tokens = new String[3];

    /**
     * The static blocks run in textual order during class initialisation, so tokens is filled
     * before any call to parseString.
     */
    static
    {
        unsetText = decodeString (toObfuscatedChars (
            ""));
        nullText = decodeString (toObfuscatedChars (
            ""));
        inheritText = decodeString (toObfuscatedChars (
            ""));
        int i = 0;
        tokens[i++] = decodeString (toObfuscatedChars (
            ""));
        tokens[i++] = decodeString (toObfuscatedChars (
            ""));
        tokens[i++] = decodeString (toObfuscatedChars (
            ""));
    }

    /**
     * The three constants are created here, after the token table.
     */
    static
    {
        UNSET = new VlnValueState (decodeString (toObfuscatedChars (
            "")));
        INHERIT = new VlnValueState (decodeString (toObfuscatedChars (
            "")));
        NULL = new VlnValueState (decodeString (toObfuscatedChars (
            "")));
    }
}
