/*
 * Builds JMS selector strings that pick archive messages or receiver messages by correlation id,
 * or archive parts by archive id and part number. It also exposes property-name constants. Every
 * fixed fragment and constant is decoded once in the static initializer, and each builder joins
 * fragments around the caller's value. Caller values are inserted verbatim, so they must keep the
 * selector text valid.
 */
package com.valbenia.jms;

final class MessageSelectors
{
	protected static final int protocolVersion = 1;
    
    /**
     * Private so the class is used only through its static members.
     */
    private MessageSelectors()
    {
    }
    
    /**
     * Used by ArchiveReceiver.receiveMessage; the correlation id sits between the fixed fragments.
     */
    protected static final String archiveSelector(
        String              correlationId)
    {
        StringBuffer selector = new StringBuffer();
        selector.append(strings[4]);
        selector.append(strings[5]);        
        selector.append(correlationId);
        selector.append("");        
        return selector.toString();
    }
    
    /**
     * Same shape as archiveSelector but starts from different fragments.
     */
    protected static final String receiverSelector(
        String              correlationId)
    {
        StringBuffer selector = new StringBuffer();
        selector.append(strings[7]);
        selector.append(strings[6]);        
        selector.append(correlationId);
        selector.append("");        
        return selector.toString();
    }
    
    /**
     * Used by ArchiveReceiver.receivePart; both values must match the properties the sender set on
     * the part.
     */
    protected static final String partSelector(
        String              archiveId,
        int                 partNumber)
    {
        StringBuffer selector = new StringBuffer();
        selector.append(strings[2]);            
        selector.append(strings[0]).append(archiveId);
        selector.append(strings[1]);
        selector.append(strings[3]);      
        // The part number is appended as decimal text, so part 3 adds the digit 3.
        selector.append("").append(partNumber);
        return selector.toString();
    }
    
    /**
     * Filled by position in the static block, so a fragment's index is its order there.
     */
    private static final String[] strings;
    
    protected static final String partProperty;
    protected static final String archiveKey;
    protected static final String correlationProperty;
    private static final String stringKey;
    
    /**
     * Runs once at class load; the public constants are decoded before the fragment table, and the
     * cntr order fixes each index.
     */
    static
    {
        int i = 8;
        strings = new String[i];
        int cntr = 0;
        archiveKey = decodeString(encodeChars(""));
        correlationProperty = decodeString(encodeChars(""));
        partProperty = decodeString(encodeChars(""));
        stringKey = decodeString(encodeChars(""));
        
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
        strings[cntr++] = decodeString(encodeChars(""));
    }

    // Converts an encoded constant to chars, pre-masking single-char values.
    private static char[]    encodeChars(String s)
    {
        char[] chars = s.toCharArray();
        // Only constants shorter than two chars get this extra mask at index 0.
        if(chars.length < 2)
            chars[0] ^= 0x1d;
        return chars;
    }

    // Decodes a string constant with a five-byte rotating XOR key.
    private static String    decodeString(char[] chars)
    {
        int i = chars.length;
        // Position mod 5 selects the key; position 4 gives k = 4 and is XORed with 0x1d.
        for(int j = 0; i > j; j++)
        {
            int k = j % 5;
            chars[j] ^= k != 0 ? k != 1 ? k != 2 ? k != 3 ? 0x1d : 0x7a : 0x16 : 0xa : 0x51;
        }

        // The argument array is overwritten in place; interned results compare equal by reference.
        return new String(chars).intern();
    }
}
