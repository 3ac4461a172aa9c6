package com.daldador.core.ui;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.definition.Facet;

/**
 * Exception thrown when a facet is invalid.
 */
public class InvalidFacetException extends InvalidModelException {

    protected final Facet facet;

    private static final String message = fromXorChars(toXorChars(""));

    /**
     * Create an InvalidFacetException with the given message and no facet.
     * @param msg the cause of the exception
     */
    public InvalidFacetException(String msg) {
        super(msg);
        this.facet = null;
    }

    /**
     * Create an InvalidFacetException whose message starts with the given facet.
     * @param msg the cause of the exception
     * @param facet the facet involved
     */
    public InvalidFacetException(String msg, Facet facet) {
        super(facet + message + msg);
        this.facet = facet;
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
    	if (c.length < 2) c[0] ^= 26;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 18 : (i % 5 == 1) ? 3 : (i % 5 == 2) ? 49 : (i % 5 == 3) ? 67 : 26;
        }
        return new String(d).intern();
    }
}
