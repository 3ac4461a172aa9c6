/*
 * Builds the names of the shared CSS and JS resources once, when the class loads, and exposes them
 * as public constants and lists. Each string comes from passing a literal through toXorChars and
 * then xorDecode. The two global bundle names also embed the product build number. Static fields
 * and blocks run in text order, but the helpers are static methods, so they can be called during
 * any of those initializers.
 */
package com.daldador.core.session;

import com.daldador.boot._ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Utility class listing the common CSS and JS resources.
 * </p>
 * 
 */
public final class CommonStaticHTMLResources {

    
    
    /**
     * Public prefix string; isGlobalResource does not read it.
     */
    public static final String GLOBAL_PREFIX = xorDecode(toXorChars(""));
    
    /**
     * The private prefix that isGlobalResource actually tests against, decoded separately from
     * GLOBAL_PREFIX.
     */
    private static final String globalResourcePrefix = xorDecode(toXorChars(""));

    /**
     * Plain prefix match with startsWith; a null resourceName throws NullPointerException because
     * the method is called on it.
     */
    public static boolean isGlobalResource(String resourceName) {
        return resourceName.startsWith(globalResourcePrefix);
    }

    /**
     * The name is decoded head, then build number, then decoded tail. Colons become dashes, so a
     * build number of 1.2:345 yields 1.2-345 in the middle and the name contains no colon from the
     * build number.
     */
    public static final String CSS_GLOBAL =
            xorDecode(toXorChars(""))
            + _ProductInfo.getProductBuildNumber().replace(':', '-')
            + xorDecode(toXorChars(""));
    
    
    /**
     * Built the same way as CSS_GLOBAL, with its own head and tail literals around the same
     * dash-converted build number.
     */
    public static final String JS_GLOBAL =
        xorDecode(toXorChars(""))
        + _ProductInfo.getProductBuildNumber().replace(':', '-')
        + xorDecode(toXorChars(""));

    
    
   
    
    /**
     * Raw, mutable ArrayList filled once in the static block below; entries keep their insertion
     * order.
     */
    public static final List CSS_List;

    static {
        // Fifteen entries are added in a fixed sequence, and callers that walk the list see them
        // in that order.
        CSS_List = new ArrayList();
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
        CSS_List.add(xorDecode(toXorChars("")));
    }

    
    /**
     * Thirty-eight entries are added below, in a fixed order.
     */
    public static final List JS_List_min;

    static {
        JS_List_min = new ArrayList();
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
        JS_List_min.add(xorDecode(toXorChars("")));
    }

    
    /**
     * Filled with thirty-nine entries, one more than JS_List_min, so the two lists cannot be
     * paired index by index to the end.
     */
    public static final List JS_List_Debug;

    static {
        JS_List_Debug = new ArrayList();
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));
        JS_List_Debug.add(xorDecode(toXorChars("")));


    }

    
    /**
     * Turns the literal into a fresh char array that xorDecode then rewrites in place, so the
     * literal itself is never changed.
     */
    private static char[] toXorChars(String s) {
        
        char[] byteArray = s.toCharArray();
        // Only arrays of fewer than two chars get this extra pre-step; longer ones pass through
        // untouched.
        if (byteArray.length < 2) {
            byteArray[0] ^= 0x78;
        }
        return byteArray;
    }

    /**
     * XORs each char with a key that repeats every five positions, then returns the result as a
     * String.
     */
    private static String xorDecode(char[] s) {
        
        int nbChar = s.length;
        for(int i=0;i<nbChar;i++) {
            char key;
            // The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2,
            // so that char is XORed with 126.
            switch (i%5) {
                case 0:     key = 99;break;             //c
                case 1:     key = 82;break;  //R
                case 2:     key = 126;break;  //~
                case 3:     key = 74;break;  //J
                default:    key = 120;            //x
            }
            // The write goes back into the caller's array. Every key is below 128, so only the low
            // seven bits of a char can change.
            s[i]=(char) (s[i] ^ key);
        }

        // Interning makes equal decoded values share one String instance.
        return new String(s).intern();
    }

}
