/*
 * A checked exception that reports an invalid license. Its message is the product name followed by
 * a fixed suffix, which is decoded once when the class loads.
 */
package com.daldador.boot;

@SuppressWarnings("serial")
public class InvalidLicenseException
extends Exception {
	private static final String message = unscrambleString(
		toScrambledChars(""));

    public InvalidLicenseException() {
        // The product name is read each time an exception is built, while the suffix is computed
        // only once.
        super(_ProductInfo.getProductName() + message);
    }
	
    /**
     * Returns the input's characters. When the input has fewer than two characters, the first one
     * is first XORed with 110.
     */
    private static final char[] 
    		toScrambledChars(String string) {
    			final char[] chars =
    				string.toCharArray();
    			if (chars.length < 2) {
    				chars[0] ^= 110;
    }
    			return chars;
    }

    /**
     * XORs each character with a key that cycles every five positions (11, 15, 116, 115, 110) and
     * interns the result.
     */
    private static final String 
    		unscrambleString(char[] chars) {
    			char[] unscrambledChars = chars;
    			int length = 
    				unscrambledChars.length;
    			for 
    			(int j = 0; length > j; ++j) {
    				final char[] array = 
    					unscrambledChars;
    				final int n = j;
    				int key;
    				switch (j % 5) {
    				case 0:
    					key = 11;
    					break;
    				case 1:
    					key = 15;
    					break;
    				case 2:
    					key = 116;
    					break;
    				case 3:
    					key = 115;
    					break;
    				default:
    					key = 110;
    					break;
    				}
    				array[n] ^= 
    					key;
    			}
    			return new 
    				String(unscrambledChars)
    				.intern();
    }
}
