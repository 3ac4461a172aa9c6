/*
 * Two public constructors build the context, from a bare locale or from a DisplayPolicyImpl's
 * default locale and session, and both delegate to the private constructor. That constructor
 * rejects a null locale before assigning any field, so every instance carries a locale. The
 * rejection message is computed once at class initialization by passing a literal through
 * toXorChars and then xorDecode.
 */
package com.daldador.base.text.bean;

import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Immutable {@link DisplayableBeanContext} holding a mandatory locale
 * and an optional session.
 */
public final class DisplayableBeanContextImpl implements DisplayableBeanContext
{
	/**
	 * Computed once when the class initializes and shared by every rejected construction.
	 */
	private static final String nullLocaleMessage = xorDecode(toXorChars(""));

    public DisplayableBeanContextImpl(final Locale locale) {
        // No session is supplied, so getSessionOrNull returns null for contexts built this way.
        this(locale, null);
    }

    public DisplayableBeanContextImpl(final DisplayPolicyImpl dp) {
        // dp must be non-null, and its default locale must also be non-null or the private
        // constructor throws.
        this(dp.getDefaultLocale(), dp.getSessionOrNull());
    }

    private DisplayableBeanContextImpl(final Locale locale, final Session session) throws IllegalArgumentException {
        // Checked before assignment, so no instance with a null locale is ever created.
        if (locale == null) {
            throw new IllegalArgumentException(nullLocaleMessage);
        }
        this.locale = locale;
        this.session = session;
    }

    /* (non-Javadoc)
	 * @see com.daldador.base.text.bean.DisplayableBeanContext#getLocale()
	 */
	@Override
    public Locale getLocale() {
		return locale;
	}

	/* (non-Javadoc)
	 * @see com.daldador.base.text.bean.DisplayableBeanContext#getSessionOrNull()
	 */
	@Override
    public Session getSessionOrNull() {
		return session;
	}

    private final Locale locale;
	private final Session session;
        
    // Helpers decoding the obfuscated string constants
    private static char[] toXorChars(String s) {
        // Produces the mutable array that xorDecode rewrites in place; input shorter than two
        // characters also gets its first character XORed with 1 beforehand.
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
                chars[0] ^= 1;
        }
        return chars;
}
    private static String xorDecode(char[] chars) {
	    char[] buffer = chars;
	    int length = buffer.length;
	    for(int i = 0; length > i; ++i) {
	      int testMe = i;
	      char store[] = buffer;
	      char orig = store[testMe];
	      char xor;
	      // The key repeats every five positions: index 0 uses 43, 1 uses 66, 2 uses 72, 3 uses 33
	      // and 4 uses 1, so index 7 takes 7 % 5 = 2 and key 72; applying the same keys twice
	      // restores the input because XOR is its own inverse.
	      switch (testMe % 5)
	        {
	          case 0: 
	        	  xor = 43;
	            break;
	          case 1: 
	        	  xor = 66;
	            break;
	          case 2: 
	        	  xor = 72;
	            break;
	          case 3: 
	        	  xor = 33;
	            break;
	          default:
	        	  xor = 1;
	        }
	      store[testMe] = (char)(orig ^ xor);
	    }
	    
	    // Interning returns the pooled instance for equal content.
	    return new String(buffer).intern();
	  }
}
