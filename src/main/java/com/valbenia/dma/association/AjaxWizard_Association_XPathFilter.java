/*
 * Filter variant of the XPath predicate helper. Display comes entirely from the inherited
 * displayWizard; this class supplies only its AjaxComponentName, computed at load.
 */
package com.valbenia.dma.association;

public final class AjaxWizard_Association_XPathFilter extends AjaxWizard_Association_XPathPredicateAbstract {

    public static final String AjaxComponentName = unscrambleString(scrambleChars(""));
    
    /**
     * Only an array shorter than two has its first char XORed with 0x7B (123); longer text is
     * unchanged.
     */
    private static char[] scrambleChars(String text) {
        char[] sequence = text.toCharArray();
        if (sequence.length < 2) {
            sequence[0] = (char) ((int) sequence[0] ^ 0x7B);
        }
        return sequence;
    }
    
    /**
     * XORs chars in place with masks 125, 10, 102, 86, 123, chosen by index mod 5. For example,
     * index 3 uses 86. Returns the interned String.
     */
    private static String unscrambleString(char[] sequence) {
        int n;
        char[] chars;
        for (int i = 0; i < (n = (chars = sequence).length); ++i) {
            char current = chars[i];
            switch (i % 5) {
                case 0: {
                    n = 125;
                    break;
                }
                case 1: {
                    n = 10;
                    break;
                }
                case 2: {
                    n = 102;
                    break;
                }
                case 3: {
                    n = 86;
                    break;
                }
                default: {
                    n = 123;
                }
            }
            chars[i] = (char) ((int) current ^ n);
        }
        return new String(chars).intern();
    }

}
