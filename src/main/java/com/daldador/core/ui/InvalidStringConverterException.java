package com.daldador.core.ui;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.text.InputStringConverter;

/**
 * Exception thrown when a string converter is invalid.
 */
public class InvalidStringConverterException extends InvalidModelException {

    protected final InputStringConverter inputStringConverter;

    private static final String message = fromXorChars(toXorChars(""));

    /**
     * Create an InvalidStringConverterException with the given message and no converter.
     * @param msg the cause of the exception
     */
    public InvalidStringConverterException(String msg) {
        super(msg);
        this.inputStringConverter = null;
    }

    /**
     * Create an InvalidStringConverterException exception with the given cause.
     * @param msg the cause of the exception
     * @param inputStringConverter the string converter involved
     */
    public InvalidStringConverterException(String msg, InputStringConverter inputStringConverter) {
        super(inputStringConverter + message + msg);
        this.inputStringConverter = inputStringConverter;
    }

    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
    	if (c.length < 2) c[0] ^= 73;
        return c;
    }

    private static String fromXorChars(final char[] p) {
        char[] d = p;
        for (int i = 0, j = d.length; i < j; i++) {
            d[i] ^= (i % 5 == 0) ? 20 : (i % 5 == 1) ? 17 : (i % 5 == 2) ? 44 : (i % 5 == 3) ? 18 : 73;
        }
        return new String(d).intern();
    }
}
