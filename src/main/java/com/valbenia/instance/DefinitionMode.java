/*
 * Closed set of five definition modes, each pairing a one-character code with a label. The private
 * constructor means only these constants exist, so identity comparison with == is enough in the
 * predicates. format returns the code, and parse maps a code back to a mode. parse also accepts
 * 'D' for DEFINE_ROOT but rejects VIRTUAL's 'L', so parse(format(m)) round-trips for four of the
 * modes only. The labels and error texts are decoded from literals at class initialization.
 */
package com.valbenia.instance;

import com.daldador.base.misc.OToString;

public final class DefinitionMode {
	
    /**
     * The same constants serve as parse's case labels, which keeps the stored codes and the
     * parsing in step.
     */
    private static final char inheritCode = 'N';
    private static final char rootCode = 'T';
    private static final char overwriteCode = 'V';
    private static final char occultCode = 'C';
    private static final char virtualCode = 'L';
    
    public static final DefinitionMode INHERIT = new DefinitionMode(inheritCode, unscrambleToString(toScrambledChars("")));
    public static final DefinitionMode DEFINE_ROOT = new DefinitionMode(rootCode, unscrambleToString(toScrambledChars("")));
    public static final DefinitionMode DEFINE_OVERWRITE = new DefinitionMode(overwriteCode, unscrambleToString(toScrambledChars("")));
    public static final DefinitionMode DEFINE_OCCULT = new DefinitionMode(occultCode, unscrambleToString(toScrambledChars("")));
    /**
     * VIRTUAL is not public, and callers outside the package reach it through
     * DefinitionModeBridge. No predicate tests for it.
     */
    protected static final DefinitionMode VIRTUAL = new DefinitionMode(virtualCode, unscrambleToString(toScrambledChars("")));
    
    private final String code;
    private final String label;
    
    private DefinitionMode(final char code,final String aLabel) 
    {
        // Stored as a one-character String so that format returns it without conversion.
        this.code = String.valueOf(code);
        this.label = aLabel;
    }

    public boolean isInherit() {
        return this == INHERIT;
    }

    public boolean isRoot() {
        return this == DEFINE_ROOT;
    }

    public boolean isOverwriting() {
        return this == DEFINE_OVERWRITE;
    }

    public boolean isOcculting() {
        return this == DEFINE_OCCULT;
    }

    public String format() {
        return code;
    }

    public static DefinitionMode parse(final String code) {
        // Empty and multi-character strings are rejected here, and a null code fails on length()
        // with NullPointerException.
        if (code.length() != 1) {
            throw new IllegalArgumentException(messages[1] + code + messages[0]);
        }
        switch (code.charAt(0))
        {
        	case (char) inheritCode:	// 'N'
        		return INHERIT;
        	case (char) rootCode:	// 'T'
        	// 'D' also parses as DEFINE_ROOT, but format gives back "T", so an input of "D" comes
        	// out normalized.
        	case (char) 'D':
        		return DEFINE_ROOT;
        	case (char) overwriteCode:	// 'V'
        		return DEFINE_OVERWRITE;
        	case (char) occultCode:	// 'C'
        		return DEFINE_OCCULT;
        }

        // Any other single character, including VIRTUAL's 'L', is rejected here.
        throw new IllegalArgumentException(messages[2] + code);
    }
    
    public String getLabel(){
    	return label;
    }
    
    @Override
    public String toString() {
    	// Shows the label, not the code.
    	return (new OToString(this)).appendBasic(label).finish();
    }
    
    // First step of decoding a scrambled literal.
    private static char[] toScrambledChars(String input)
    {
		char p[] = input.toCharArray();
    char result[];
		if (p.length<2) {
			// Only a one-character input is XORed with 99 here.
			p[0]=(char)(p[0] ^ 99);
		}
		result = p;
    return result;
    }

    // Decodes a scrambled literal with a rotating XOR key.
    private static String unscrambleToString(char input[])
    {
		int i, k;
      int inputLength;
      
      char result[] = input, p[] = input;
		int key;
		inputLength=input.length;
		for (i = 0; inputLength>i; i++)
		{
			p = result;
			int x = i;
			
			// Position i uses key i % 5, so positions 0 and 5 share 0x21. The input array is
			// modified in place.
			switch (i%5)
			{
			case 0:
				key = 0x21;
				break;
			case 1:
				key = 0x3F;
				break;
			case 2:
				key = 0x6A;
				break;
			case 3:
				key = 0x0B;
				break;
			default :
				key = 0x63;
				break;
			}
			k=(int)p[x];
      p[x]=(char)(k ^ key);
		}
		result = p;
		return (new String(result)).intern();
    }

	


    /**
     * Declared after the mode constants but used only by parse, which runs after class
     * initialization. Entries 1 and 0 wrap a bad-length code, and entry 2 prefixes an unknown one.
     */
    private static final String[] messages = {
    		unscrambleToString(toScrambledChars("")),//0
    		unscrambleToString(toScrambledChars("")),//1
    		unscrambleToString(toScrambledChars("")),//2
	};
}
