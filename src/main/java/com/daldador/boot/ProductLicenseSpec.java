/*
 * Defines three fixed license kinds, perpetual, trial and subscription, each pairing a meta name
 * with a meta number. Most of these values are decoded once at class load, and all are exposed
 * read-only through getters.
 */
package com.daldador.boot;

public final class ProductLicenseSpec {

    public static final ProductLicenseSpec PERPETUAL = new ProductLicenseSpec("", unscrambleString(
					toScrambledChars("")));
    public static final ProductLicenseSpec TRIAL = new ProductLicenseSpec(unscrambleString(
					toScrambledChars("")), unscrambleString(
					toScrambledChars("")));
    public static final ProductLicenseSpec SUBSCRIPTION = new ProductLicenseSpec(unscrambleString(
					toScrambledChars("")), unscrambleString(
					toScrambledChars("")));

    private final String metaName;


    private final String metaNumber;


    /**
     * Private, so the three constants above are the only instances.
     */
    private ProductLicenseSpec(String name, String number) {
        this.metaName = name;
        this.metaNumber = number;
    }


    public String getMetaName() {
        return this.metaName;
    }


    public String getMetaNumber() {
        return this.metaNumber;
    }
    
    /**
     * Returns the input's characters. An input shorter than two characters first has its first
     * character XORed with 105.
     */
    private static final char[] 
    				toScrambledChars(String string) {
    					final char[] chars = 
    						string.toCharArray();
    					if (chars.length < 2) {
    							chars[0] ^= 105;
    					}
    					return chars;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5 and interns the result. For
     * example, index 1 uses 124 and index 8 uses 87.
     */
    private static final String 
    				unscrambleString(char[] chars) {
    					char[] unscrambledChars = 
    						chars;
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
    							key = 71;
    							break;
    						case 1:
    							key = 124;
    							break;
    						case 2:
    							key = 14;
    							break;
    						case 3:
    							key = 87;
    							break;
    						default:
    							key = 105;
    							break;
    						}
    						array[n] ^= 
    							key;
    					}
    					return new String(
    						unscrambledChars)
    						.intern();
    }
}
