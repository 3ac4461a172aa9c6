/*
 * Reports whether the running JVM matches a fixed pair of system-property values. isIBM_5_1_0
 * looks up two properties and returns true only when both equal their expected values. The
 * property names and expected values come from the static decodedStrings table, which is built
 * once at class load by passing each literal through toXorChars and then decodeString.
 */
package com.daldador.base.misc;

public final class JavaVirtualMachine
{

    public static boolean isIBM_5_1_0()
    {
        // The expected value is the receiver of equals, so a property that is not set (null) gives
        // false instead of throwing.
        if(!decodedStrings[1].equals(System.getProperty(decodedStrings[2])))
            return false;
        if(!decodedStrings[3].equals(System.getProperty(decodedStrings[0])))
            return false;
        return true;
    }

    private static char[] toXorChars(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 65;
        return chars;
    }

    private static String decodeString(char chars[])
    {
        for(int j = 0; j < chars.length; j++)
        {
            char key;
            // The key character repeats every five positions, and XOR is its own inverse, so the
            // same key sequence applied twice restores the input.
            switch(j % 5)
            {
            case 0:
                key = ',';
                break;

            case 1:
                key = 'C';
                break;

            case 2:
                key = 'D';
                break;

            case 3:
                key = '\027';
                break;

            default:
                key = 'A';
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return (new String(chars)).intern();
    }

    private static final String decodedStrings[] = {
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
    };

}
