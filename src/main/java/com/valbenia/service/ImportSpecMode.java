/*
 * A closed set of four import modes, each a singleton holding a one-character code and a label.
 * format turns a mode into its code, and parse turns a code back into the same constant. Because
 * the constructor is private and only the four constants are built, comparing modes with == works.
 * The string table is filled in the static initializer before the constants, and parse reads it
 * for its error messages.
 */
package com.valbenia.service;

import com.daldador.base.misc.OToString;

/**
 * The possible modes for importing data.
 * 
 * @see ImportSpec#setImportMode(ImportSpecMode)
 */
public final class ImportSpecMode
{

    private final String format;
    private final String label;

    /**
     * These codes are used both by the constructor for format and by the parse switch, so changing
     * one changes both sides of the round trip.
     */
    private static final char INSERT_CODE = 'I';
    private static final char UPDATE_CODE = 'U';
    private static final char UPDATE_OR_INSERT_CODE = 'O';
    private static final char REPLACE_CODE = 'R';

    private static final String [] encodedStrings;
    static
    {
        encodedStrings = new String [] { decodeString(toXorChars("")) ,
 decodeString(toXorChars("")) , 
 decodeString(toXorChars(""))
        };
    }

    /**
     * Update mode.
     */
    public static final ImportSpecMode UPDATE = new ImportSpecMode(UPDATE_CODE,decodeString(toXorChars("")));

    /**
     * Insert mode.
     */
    public static final ImportSpecMode INSERT = new ImportSpecMode(INSERT_CODE,decodeString(toXorChars("")));

    /**
     * Update or insert mode.
     */
    public static final ImportSpecMode UPDATE_OR_INSERT = new ImportSpecMode(UPDATE_OR_INSERT_CODE,decodeString(toXorChars("")));

    /**
     * Replace mode.
     */
    public static final ImportSpecMode REPLACE = new ImportSpecMode(REPLACE_CODE,decodeString(toXorChars("")));

    /**
     * For example, REPLACE gets the code 'R', so its format is the string "R".
     */
    private ImportSpecMode(char code, String label)
    {
        format = String.valueOf(code);
        this.label = label;
    }

    /**
     * An identity check is enough, since no other instances can exist.
     */
    public boolean isUpdate()
    {
         return this == UPDATE;
    }

    public boolean isInsert()
    {
         return this == INSERT;
    }

    public boolean isUpdateOrInsert()
    {
         return this == UPDATE_OR_INSERT;
    }

    public boolean isReplace()
    {
         return this == REPLACE;
    }

    /**
     * Format this mode as a one-character string.
     */
    public String format()
    {
        return format;
    }

    /**
     * Parse a string that previously formatted the mode of an {@link ImportSpec}
     */
    public static ImportSpecMode parse(String toParse)
    {
        // Checks the length before charAt(0). An input of "" or "IU" fails here, with the input
        // placed between entries 1 and 2 of the table. A null input throws NullPointerException
        // from length().
        if (toParse.length() != 1)
        {
            throw new IllegalArgumentException(encodedStrings[1] + toParse + encodedStrings[2]);
        }
        char code = toParse.charAt(0);
        // parse("O") returns UPDATE_OR_INSERT, and parse(m.format()) returns m for each of the
        // four constants.
        switch (code)
        {
            case INSERT_CODE:
                return INSERT;
            case UPDATE_CODE:
                return UPDATE;
            case UPDATE_OR_INSERT_CODE:
                return UPDATE_OR_INSERT;
            case REPLACE_CODE:
                return REPLACE;
            default:
                break;
        }
        // Reached by a single character that is no code. "X" fails here, and so does lowercase
        // "i", because the match is case-sensitive.
        throw new IllegalArgumentException(encodedStrings[0]+toParse);
    }

    public String getLabel()
    {
        return label;
    }

    @Override
    public String toString()
    {
        return new OToString(this).appendBasic(label).finish();
    }
    /**
     * Works like ImportSpec's helper but with a different mask.
     */
    private static char[] toXorChars(String input)
    {
    char [] chars = input.toCharArray();
    if (chars.length < 2)
    {
    chars[0] ^= 0x4;
    }
    return chars;
    }
    /**
     * Works like ImportSpec's decoder but with a different set of keys.
     */
    private static String decodeString(char[] encodedChars)
    {
    int nbChars = encodedChars.length;
    for(int i = 0; i < nbChars; i++)
    {
    int key = 4;
    switch(i % 5)
    { 
    case 0: key = 114; break;
    case 1: key = 75; break;
    case 2: key = 113; break;
    case 3: key = 44; break;
    }
    encodedChars[i] ^= key; 
    } 
    return (new String(encodedChars)).intern();
    }
    
}
