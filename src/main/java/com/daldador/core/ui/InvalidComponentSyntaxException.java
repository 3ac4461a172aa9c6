package com.daldador.core.ui;

import com.daldador.base.misc.InvalidModelException;

/**
 * Exception thrown when a component has an invalid syntax.
 */
public class InvalidComponentSyntaxException extends InvalidModelException {

    private static final String[] messages = new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };

    /**
     * Create an InvalidComponentSyntaxException exception with the given cause.
     * @param tag name of the tag that caused the exception
     * @param cause the cause of the exception
     */
    public InvalidComponentSyntaxException(String tag, String cause) {
        super(messages[1] + tag + messages[0] + cause + messages[2]);
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) c[0] ^= 10;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 47 : (i % 5 == 1) ? 39 : (i % 5 == 2) ? 44 : (i % 5 == 3) ? 31 : 10;
        }
        return new String(d).intern();
    }
}
