package com.daldador.base.misc;

/**
 * Utility methods permettant de récupérer des infos propres au systeme utilisé.
 * 
 */

public class OSUtils
{

    /**
     * Détermine si on utilise une JVM 64bits.
     * 
     * @return Un boolean.
     */
    public static boolean is64Bits()
    {
        String s = System.getProperty(decodedStrings[6]);
        return decodedStrings[7].equals(s);
    }

    /**
     * Détermine si on utilise une JVM 32bits.
     * 
     * @return Un boolean.
     */
    public static boolean is32Bits()
    {
        String s = System.getProperty(decodedStrings[4]);
        return decodedStrings[3].equals(s);
    }

    /**
     * Détermine si le programme s'exécute sur un OS Windows.
     * 
     * @return Un boolean.
     */
    public static boolean isWindowsSystem()
    {
        String s = getOsName();
        if(s == null || s.length() == 0)
            return false;
        s = s.toLowerCase();
        return s.indexOf(decodedStrings[5]) > -1;
    }

    /**
     * Détermine si le programme s'exécute sur un OS Linux.
     * 
     * @return Un boolean.
     */
    public static boolean isLinuxSystem()
    {
        String s = getOsName();
        if(s == null || s.length() == 0)
            return false;
        s = s.toLowerCase();
        return s.indexOf(decodedStrings[0]) > -1;
    }

    /**
     * Détermine si le programme s'exécute sur un OS Mac.
     * 
     * @return Un boolean.
     */
    public static final boolean isMacSystem()
    {
        String s = getOsName();
        if(s == null || s.length() == 0)
            return false;
        else
            return s.toLowerCase().indexOf(decodedStrings[1]) > -1;
    }

    /**
     * Récupère le nom de l'OS utilisé.
     * 
     * @return L'OS utilisé.
     */
    public static String getOsName()
    {
        return System.getProperty(decodedStrings[2]);
    }

    private static char[] toXorChars(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 34;
        return chars;
    }

    private static String decodeString(char chars[])
    {
        for(int j = 0; j < chars.length; j++)
        {
            char key;
            switch(j % 5)
            {
            case 0:
                key = 'H';
                break;

            case 1:
                key = '|';
                break;

            case 2:
                key = '3';
                break;

            case 3:
                key = '5';
                break;

            default:
                key = '"';
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return (new String(chars)).intern();
    }

    private static final String decodedSpare1 = decodeString(toXorChars(""));
    private static final String decodedSpare2 = decodeString(toXorChars(""));
    private static final String decodedStrings[] = {
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
    };

}
