/*
 * Decides whether a name may be used by rejecting null, blank and reserved names. The reserved set
 * is filled once at class load from a value produced by the local character-XOR helpers.
 */
package com.valbenia.ui.perspective;

import java.util.HashSet;
import java.util.Set;

public final class PpvServiceHelper
{

	/**
	 * Declared before the static block so that the set exists when the block adds to it.
	 */
	private static final Set<String>	reservedNames = new HashSet<>();

	static
	{
		reservedNames.add(decodeXorString(toCharArrayXor("")));
	}

	/**
	 * Indicates whether the given name, once trimmed, is non-empty and not reserved.
	 */
	static boolean isUsableName(String aKey)
	{
		if(aKey == null) return false;
		// Surrounding whitespace is ignored, so "  x  " is checked as "x", and a name made only of
		// spaces is rejected as empty.
		final String trimmedKey = aKey.trim();
		if(trimmedKey.length() <= 0) return false;

		// The reserved check compares the trimmed text exactly, including case.
		if(reservedNames.contains(trimmedKey)) return false;
		return true;
	}


	private static char[] toCharArrayXor(String str) {
	    char chars[] = str.toCharArray();
	    if(chars.length < 2) {
	        chars[0] = (char)(chars[0] ^ 90);
	    }
	    return chars;
	}
	/**
	 * Uses the same positional scheme, with keys 127, 87, 123, 114 and 90 for indexes modulo 5;
	 * the result is interned.
	 */
	private static String decodeXorString(char[] chars) {
	    for(int i = 0, l = chars.length; i < l; i++) {
	        switch(i % 5) {
	            case 0 :
	                chars[i] = (char)(chars[i] ^ 127);
	                break;
	            case 1 :
	                chars[i] = (char)(chars[i] ^ 87);
	                break;
	            case 2 :
	                chars[i] = (char)(chars[i] ^ 123);
	                break;
	            case 3 :
	                chars[i] = (char)(chars[i] ^ 114);
	                break;
	            default :
	                chars[i] = (char)(chars[i] ^ 90);
	                break;
	        }
	    }
	    return new String(chars).intern();
	}
}
