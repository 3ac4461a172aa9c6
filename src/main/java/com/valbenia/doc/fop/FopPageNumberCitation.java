/*
 * Creates a leaf node with a fixed tag and a single attribute carrying the given reference. A null
 * reference leaves the node with no attributes, because setAttribute ignores null values.
 */
package com.valbenia.doc.fop;

public class FopPageNumberCitation extends FopNode
{
	private static final String[] strings = new String[]{toString(toChars("")), toString(toChars(""))};
  public FopPageNumberCitation(String ref)
  {
      super(strings[1]);
      setAttribute(strings[0], ref);
  }

  // Decodes an entry of the obfuscated string table
  private static char[] toChars(String s)
  	{
  		char[] ash = s.toCharArray();
  		if(ash.length < 2)
  		{
  			ash[0] = (char)(ash[0] ^ 88);
  		}
  		return ash;
  	}
  	private static String toString(final char[] ash)
  	{
  		final int l = ash.length;
  		char[] ah = ash;
  		// Rewrites the array in place, XORing each char with one of five keys chosen by index
  		// modulo 5.
  		for(int i = 0; i < l; i++)
  		{
  			char c = ah[i];
  			char key;
  			switch(i % 5)
  			{
  				case 0 : key = (char)28; break;
  				case 1 : key = (char)91; break;
  				case 2 : key = (char)107; break;
  				case 3 : key = (char)121; break;
  				default : key = (char)88; break;
  			}
  			ah[i] = (char)(c ^ key);
  		}
  		return new String(ah).intern();
  	}
}
