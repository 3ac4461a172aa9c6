/*
 * Writes fault-related WSDL fragments through a WSDLStreamWriter: a fault binding, a fault
 * message, a port type fault entry and an embedded schema declaration. Each element and attribute
 * name comes from the private strings table, which is filled during class initialization by
 * passing every char array through decodeChars and then decodeString. In each method, an element's
 * addAttribute calls come just before its writeStart or writeStartEnd call, and each writeStart is
 * matched by a writeEnd in reverse nesting order.
 */
package com.daldador.base.misc;

import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.service.OperationException;

public final class WSDLFaultGeneratorHelper
{
  
	/**
	 * Writes one outer element with two attributes around a single writeStartEnd child that also
	 * has two attributes, then closes the outer element. An OperationException from the writer
	 * propagates to the caller.
	 */
	public static void writeFaultBinding(WSDLStreamWriter writer) throws OperationException 
	{
		writer.addAttribute( strings[20], strings[19] );
        writer.writeStart( strings[16], "" );
        {
            writer.addAttribute( strings[18], strings[15] );
            writer.addAttribute( strings[17], strings[14] );
            writer.writeStartEnd( strings[22], "" );
        }
        writer.writeEnd( strings[21], "" );
	}

	/**
	 * Same shape as writeFaultBinding, except that the outer element has only one attribute.
	 */
	public static void writeMessageDeclaration(WSDLStreamWriter writer) throws OperationException 
    {
        {
            writer.addAttribute( strings[2], strings[8] );
            writer.writeStart( strings[1], "" );
            {
                writer.addAttribute( strings[7], strings[6] );
                writer.addAttribute( strings[5], strings[4] );
                writer.writeStartEnd( strings[0], "" );            
            }
            writer.writeEnd( strings[3], "" );
        }
    }
	
	
	/**
	 * Writes a single element with two attributes and no children, so there is nothing to close.
	 */
	public static void writeWSDLFaultPortType(WSDLStreamWriter writer) throws OperationException 
    {
        {
        	writer.addAttribute( strings[9], strings[10] );            
        	writer.addAttribute( strings[12], strings[13] );            
        	writer.writeStartEnd( strings[11], "" );
        }
    }

	/**
	 * Nests three started elements; the outer one gets one attribute, and the innermost holds
	 * three sibling writeStartEnd children with three attributes each. The writeEnd calls close
	 * the innermost element first.
	 */
	public static void writeSchemaDeclaration(WSDLStreamWriter writer) throws OperationException
	{
		writer.addAttribute( strings[39], strings[48] );
		
        writer.writeStart( strings[26], "" );
        {
        	writer.writeStart( strings[28], "" );
        	{
        		writer.writeStart( strings[36], "" );
            	{
            		writer.addAttribute( strings[32], strings[38] );
            		writer.addAttribute( strings[42], strings[27] );
                	writer.addAttribute( strings[47], strings[34] );
            		writer.writeStartEnd( strings[33], "" );
            	}
            	
            	{
            		writer.addAttribute( strings[44], strings[23] );
            		writer.addAttribute( strings[37], strings[51] );
                	writer.addAttribute( strings[35], strings[43] );
            		writer.writeStartEnd( strings[31], "" );
            	}
            	
            	{
            		writer.addAttribute( strings[30], strings[24] );
            		writer.addAttribute( strings[50], strings[40] );
                	writer.addAttribute( strings[45], strings[46] );
            		writer.writeStartEnd( strings[49], "" );
            	}
            	writer.writeEnd( strings[41], "" );
            }
        	writer.writeEnd( strings[25], "" );
            
        }
        
        writer.writeEnd( strings[29], "" );
	}

    public static final String LABEL = decodeString(decodeChars(""));
    public static final String CODE = decodeString(decodeChars(""));
    public static final String DESCRIPTION = decodeString(decodeChars(""));

    public static final String STANDARD_EXCEPTION = decodeString(decodeChars(""));

	/**
	 * There are 52 entries, in 13 rows of four. The methods read them only by position, from 0 to
	 * 51, so inserting or removing an entry shifts every later index.
	 */
	private static final String[] strings = decodeStringArray(new char[][] {
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars(""),
	  decodeChars(""), decodeChars(""), decodeChars(""), decodeChars("") });
    
	/** Decodes an obfuscated string, first step. */
	private static char[] decodeChars(String s)
	{
	  char[] characters = s.toCharArray();
	  // A one-character input is XORed with 32 here; combined with key 37 at position 0 in
	  // decodeString, its net XOR is 37 ^ 32 = 5.
	  if (characters.length < 2) characters[0] ^= 32;
	  return characters;
	}

	/** Decodes an obfuscated string, second step. */
	private static String decodeString(char[] characters)
	{
	  for (int i = 0, nb = characters.length; i < nb; ++i)
	  {
	    int key;
	    // Keys repeat with period 5; for example, position 7 uses 7 % 5 = 2, which is key 14.
	    switch (i % 5)
	    {
	      case 0: key = 37; break;
	      case 1: key = 44; break;
	      case 2: key = 14; break;
	      case 3: key = 55; break;
	      default: key = 32; break;
	    }
	    // The XOR changes the array passed in, in place, and intern then makes equal results share
	    // one String instance.
	    characters[i] ^= key;
	  }
	  return new String(characters).intern();
	}

	private static String[] decodeStringArray(char[][] characters)
	{
	  int nb = characters.length;
	  String[] strings = new String[nb];
	  // Input order is kept, so strings[i] comes from the i-th char array.
	  for (int i = 0; i < nb; ++i) strings[i] = decodeString(characters[i]);
	  return strings;
	}
}
