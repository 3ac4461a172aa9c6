/*
 * Defines exactly two category instances, in-module and embedded, each with a one-char flag string
 * ('M' or 'E') and a label built at class load. The constructor is private, so no other instance
 * can exist, and parseFlag maps a flag string back to one of the two shared instances. This is
 * what lets isEmbedded and isInModule compare by identity. parseFlag's error texts are built by
 * the same two-step XOR routine as the labels.
 */
package com.valbenia.dma.beans;

/**
 * Data Model mode (in module or embedded)
 */
public final class DataModelCategory
{

    private DataModelCategory(char pFlagChar, String pLabel)
    {
        this.flagString = String.valueOf(pFlagChar);
        this.label = pLabel;
    }
    
    public static final DataModelCategory IN_MODULE_MODE = new DataModelCategory(DataModelCategory.IN_MODULE_FLAG, xorToString(toXorChars("")));

    public static final DataModelCategory EMBEDDED_MODE = new DataModelCategory(DataModelCategory.EMBEDDED_FLAG, xorToString(toXorChars("")));

    /**
     * A string whose length is not one, such as "ME" or "", fails with messages 0 and 2 placed
     * around the input. A single unknown char such as "X" fails with message 1 followed by the
     * input, and a null argument throws NullPointerException from length().
     */
    public static DataModelCategory parseFlag(String pFlagString) throws IllegalArgumentException
    {
        if (pFlagString.length()!=1)
        {
            throw new IllegalArgumentException(errorMessages[0] + pFlagString + errorMessages[2]);
        }
        final char flagChar = pFlagString.charAt(0);
        switch (flagChar)
        {
            case IN_MODULE_FLAG: 
                return IN_MODULE_MODE;
                
            case EMBEDDED_FLAG:
                return EMBEDDED_MODE;

            default:
                throw new IllegalArgumentException(errorMessages[1] + pFlagString);
        }
    }
    
    public boolean isEmbedded()
    {
        return this==EMBEDDED_MODE;
    }
    
    public boolean isInModule()
    {
        return this==IN_MODULE_MODE;
    }
    
    
    public String getLabel()
    {
        return this.label;
    }
    
    
    public String getFlagString()
    {
        return this.flagString;
    }
    
    
    private final String flagString;
    
    private final String label;
    
        
    /**
     * These flags are compile-time constants, so the instance initializers above can use them
     * despite the textual order, and parseFlag can use them as switch case labels.
     */
    private static final char IN_MODULE_FLAG = 'M';
    
    private static final char EMBEDDED_FLAG = 'E';
    
    
    
    /**
     * A one-char literal has its char XORed with 'u' first; longer literals are returned
     * unchanged.
     */
    private static char[] toXorChars(String xorBase64Encoded) 
    {
        final char[] xPosChar = xorBase64Encoded.toCharArray();
        if (xPosChar.length<2)
        {
            xPosChar[0]=(char)(xPosChar[0]^'u');
        }
        return xPosChar;
    }
    
    
    /**
     * XORs the array in place with five keys cycled by index modulo 5, so index 6 reuses the
     * index-1 key, and then returns the interned string.
     */
    private static String xorToString(char[] xorBase64XoredEncoded)
    {
        final int length = xorBase64XoredEncoded.length;
        for(int index=0; index<length; ++index)
        {
            final char base64Char = xorBase64XoredEncoded[index];
            final char decodedBase64Char;
            switch (index%5)
            {
                case 0: decodedBase64Char = (char) (base64Char ^ 'h'); break;
                case 1: decodedBase64Char = (char) (base64Char ^ ')'); break;
                case 2: decodedBase64Char = (char) (base64Char ^ 13); break;
                case 3: decodedBase64Char = (char) (base64Char ^ '%'); break;
                default: decodedBase64Char = (char) (base64Char ^ 'u'); break;
            }
            xorBase64XoredEncoded[index] = decodedBase64Char;
        }
        return new String( xorBase64XoredEncoded ).intern();
    }
    

    /**
     * Declared after the two instances but read only inside parseFlag, which cannot run before
     * class initialization has finished.
     */
    private static final String[] errorMessages = {
                                                       xorToString(toXorChars("")), 
                                                       xorToString(toXorChars("")), 
                                                       xorToString(toXorChars(""))
                                                  };

}
