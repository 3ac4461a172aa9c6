/*
 * Unchecked exception that signals a value could not be validated. When built from a ValueWrapper,
 * it keeps the wrapper so callers can inspect it. Its message then joins the wrapper's string form
 * and the wrapper's own message around a fixed separator.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.EbxRuntimeException;

public class CannotValidateException extends EbxRuntimeException {
    protected ValueWrapper valueWrapper;
    private static final String separator;

    /**
     * The message is built before the wrapper is stored. A null wrapper throws a
     * NullPointerException on getMessage() before the superclass constructor runs.
     */
    public CannotValidateException(final ValueWrapper wrapper) {
        super(wrapper + CannotValidateException.separator + wrapper.getMessage());
        this.valueWrapper = wrapper;
    }

    /**
     * Leaves valueWrapper null, so getValueWrapper returns null for exceptions built this way.
     */
    public CannotValidateException(final String message) {
        super(message);
    }

    public ValueWrapper getValueWrapper() {
        return this.valueWrapper;
    }

    private static char[] toScrambledChars(final String string) {
        final char[] cs = string.toCharArray();
        if (cs.length < 2) {
            final char[] array = cs;
            final int n = 0;
            array[n] ^= 'U';
        }
        return cs;
    }

    private static String unscramble(final char[] cs) {
        final int length = cs.length;
        final char[] array = cs;
        for (int i = 0; i < length; ++i) {
            final char[] array2 = array;
            final int n = i;
            array2[n] ^= (char) (i % 5 == 0 ? 34 : (i % 5 == 1 ? 103 : (i % 5 == 2 ? 92 : (i % 5 == 3 ? 13
                    : 85))));
        }
        return new String(array).intern();
    }

    static {
        separator = unscramble(toScrambledChars(""));
    }
}
