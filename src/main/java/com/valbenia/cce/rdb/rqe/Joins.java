/*
 * Factories for Join with the type fixed per method: innerJoin takes joinTypes[1] and leftJoin
 * takes joinTypes[0]. Both pass the table and ON predicate through unchanged, and the type strings
 * are built once in the static initializer and shared by every Join.
 */
package com.valbenia.cce.rdb.rqe;

public final class Joins
{

    public static Join innerJoin(TableRef table, Predicate on)
    {
        return new Join(table, on, joinTypes[1]);
    }

    public static Join leftJoin(TableRef table, Predicate on)
    {
        return new Join(table, on, joinTypes[0]);
    }

    /**
     * Read by position, so reordering this array swaps which type innerJoin and leftJoin produce.
     */
    private static final String joinTypes[];

    static 
    {
        joinTypes = (new String[] {
            decodeString(decodeChars("")), decodeString(decodeChars(""))
        });
    }

    private static char[] decodeChars(String s)
    {
        char chars[] = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x64;
        return chars;
    }

    // Decodes an encoded string constant with a repeating XOR key.
    private static String decodeString(char chars[])
    {
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 57;
                break;
            case 1:
                key = 5;
                break;
            case 2:
                key = 105;
                break;
            case 3:
                key = 6;
                break;
            default:
                key = 100;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
