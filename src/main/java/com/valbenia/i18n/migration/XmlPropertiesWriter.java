/*
 * Writes the entries of this sorted map to a stream as a sequence of tagged lines. Callers fill
 * the map, then call storeToXML once. That method writes fixed header pieces from literals and
 * then one tag per key, in the map's sorted key order; the tag holds the escaped key and the
 * escaped, optionally collapsed value. It then writes a closing piece and closes the stream. The
 * static flag SchemaDocumentationMigrator.firstEntryOnly switches the output to the first key
 * alone. In that mode an empty value is still written and is tallied in
 * MdpEntityOnOccurrence.counter. The literals table is built once, at class initialization, by the
 * two helpers at the bottom.
 */
package com.valbenia.i18n.migration;

import com.daldador.base.misc.StringUtils;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * The raw TreeMap gives sorted key iteration, and storeToXML casts both keys and values to String,
 * so any other type stored here fails with ClassCastException at write time.
 */
final class XmlPropertiesWriter extends TreeMap
{
	
	/**
	 * The flag fixes for the writer's lifetime whether each value is passed through
	 * StringUtils.collapse before writing.
	 */
	protected XmlPropertiesWriter(
		boolean val)
	{
		this.collapseValues = val;
	}
	
    public void storeToXML(OutputStream out, String encoding) throws IOException {

        // An unsupported encoding name throws UnsupportedEncodingException, an IOException, before
        // anything is written.
        OutputStreamWriter osw = new OutputStreamWriter(out, encoding);

        // The header pieces are written as array entries 2, 5, 4 and 8, so output order differs
        // from array order.
        osw.write(literals[2]);
        osw.write(literals[5]);
        osw.write(literals[4]);
        osw.write(literals[8]);
        
        Set set = keySet();
        // The flag is read once, so a change made while the loop runs has no effect on this call.
        boolean firstEntryOnly = SchemaDocumentationMigrator.firstEntryOnly;
        for(Iterator i = set.iterator(); i.hasNext(); )
        {
            String key = (String)i.next();
            String value = (String)get(key);
            // Entries with an empty value are skipped, unless firstEntryOnly is set; then the
            // first entry is written whatever its value.
            if(!StringUtils.isEmpty(value) || firstEntryOnly)
            {
            	if (StringUtils.isEmpty(value))
            	{
            		MdpEntityOnOccurrence.counter++ ;
            	}
            	// Escaping runs before collapsing, so collapse sees already escaped text.
            	value = escapeValue(value) ; 
            	if (collapseValues)
            	{
            		value = StringUtils.collapse(value) ; 
            	}
            	String tag = literals[3] + escapeKey(key) + literals[7] + value + literals[1];  
                osw.write(tag);
            }
            // The loop breaks after the first key even if nothing was written for it. For keys
            // a="" and b="x" with the flag set, only a is written and the counter rises by one.
            if (firstEntryOnly)
            {
            	break;
            }
        }

        osw.write(literals[6]);
        osw.flush();
        // Closing the writer also closes the caller's stream, so it cannot be reused afterwards.
        osw.close();
    }

    private String escapeValue(String s)
    {
        // The three replacements run in sequence, and each one acts on the output of the one
        // before it.
        s = s.replaceAll("", literals[11]);
        s = s.replaceAll("", literals[9]);
        s = s.replaceAll("", literals[10]);
        return s;
    }

    private String escapeKey(String key)
    {
        return key.replaceAll("", literals[0]);
    }

    private final boolean collapseValues;
      
    /**
     * Each index has a fixed role in storeToXML: headers, the tag pieces 3, 7 and 1, and the
     * closing piece 6. Entries 0, 9, 10 and 11 are the escape replacements.
     */
    private static final String literals[] = {
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    		unscrambleToString(toScrambledChars("")),
    };
   
    // First step of decoding a scrambled literal.
    private static char[] toScrambledChars(String input)
    {
		char p[] = input.toCharArray();
    char result[];
		// Only single-character input has its char XORed with 42; longer input passes through
		// unchanged.
		if (p.length<2) {
			p[0]=(char)(p[0] ^ 42);
		}
		result = p;
    return result;
    }

    // Decodes a scrambled literal with a rotating XOR key.
    private static String unscrambleToString(char input[])
    {
		int i, k;
      int inputLength;
      
      char result[] = input;
		int key;
		inputLength=input.length;
		for (i = 0; inputLength>i; i++)
		{
			char p[] = result;
			int x = i;
			
			// The key cycles through five values by position: index 7 gives 7 % 5 = 2, so it uses
			// 0x73. The caller's array is altered in place.
			switch (i%5)
			{
			case 0:
				key = 0x1A;
				break;
			case 1:
				key = 0x59;
				break;
			case 2:
				key = 0x73;
				break;
			case 3:
				key = 0x4C;
				break;
			default :
				key = 0x2A;
				break;
			}
			k=(int)p[x];
      p[x]=(char)(k ^ key);
		}
		result = input;
		// Interning makes equal decoded strings share one instance.
		return (new String(result)).intern();
    }
}
