/*
 * Base for cursors that step through a sequence of values and render the current one as text. It
 * keeps the value context, format and display policy given at construction and exposes them to
 * subclasses, which supply the navigation (nextItem, nextValue, isDone) and the rendering in
 * displayCurrentValue. formatCurrentValue reads the current value through the subclass and hands
 * it to formatValue, which needs a non-null format.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.PreconditionFailure;

import java.util.Locale;

public abstract class DisplayCursor {

    private final ValueContextInternal valueContext;

    private final OFormat format;

    private final DisplayPolicyImpl displayPolicy;

    protected DisplayCursor(ValueContextInternal vc, OFormat vf, DisplayPolicyImpl s) {
        this.valueContext = vc;
        this.format = vf;
        this.displayPolicy = s;
    }

    public abstract String displayCurrentValue();

    public final String formatCurrentValue() {
        Object value = this.getCurrentValue();
        return formatValue(value);
    }

    public final String formatValue(Object value) {
        // A cursor built without a format cannot format; the failure message includes this
        // cursor's toString.
        if (this.format == null) {
            throw new PreconditionFailure(messages[0] + this + messages[1]);
        }
        return this.format.format(value, this.valueContext);
    }

    public abstract int getCurrentIndex();

    public abstract Object getCurrentValue();

    public abstract boolean isCurrentValue();

    public abstract boolean isDone();

    public abstract boolean isFirst();

    public abstract boolean nextItem();

    public abstract boolean nextValue();
    
    public abstract boolean isEmpty();

    public final void positionTo(int index) {
        // The counter is local and starts at -1, with one nextValue call per pass while it is
        // below index: index 0 takes one call and index 2 takes three. A cursor that has already
        // moved is therefore advanced further, not placed at an absolute position.
        int i = -1;
        boolean b = UserMessage.loopBreakEnabled;
        while (i < index) {
            nextValue();
            i++;
            if (b)
                break;
        }
    }

    /**
     * Read from the display policy on every call; a null policy throws NullPointerException.
     */
    protected final Locale getLocale() {
        return this.displayPolicy.getDefaultLocale();
    }

    protected final ValueContextInternal getValueContext() {
        return this.valueContext;
    }

    protected final OFormat getFormat() {
        return this.format;
    }

    protected final DisplayPolicyImpl getDisplayPolicy() {
        return this.displayPolicy;
    }
    static {
        messages = new String[] { unscrambleToString(toScrambledChars("")), unscrambleToString(toScrambledChars("")) };
    }

    /**
     * Converts the string to chars, flipping a lone character with the key.
     */
    private static char[] toScrambledChars(String chars) {
        char[] ecry = chars.toCharArray();
        // Only strings shorter than two characters are altered, with the key the default branch of
        // unscrambleToString uses.
        if (ecry.length < 2) {
            ecry[0] = (char) ((int) ecry[0] ^ 8);
        }
        return ecry;
    }

    /**
     * Decodes the chars with a position-dependent XOR key.
     */
    private static String unscrambleToString(char[] chars) {
        for (int slioi = 0, slioj = chars.length; slioj > slioi; slioi++) {
            // Key chosen by position modulo five; chars are changed in place and the result is
            // interned.
            switch (slioi % 5) {
            case 0:
                chars[slioi] = (char) (chars[slioi] ^ 107);
                break;
            case 1:
                chars[slioi] = (char) (chars[slioi] ^ 24);
                break;
            case 2:
                chars[slioi] = (char) (chars[slioi] ^ 112);
                break;
            case 3:
                chars[slioi] = (char) (chars[slioi] ^ 22);
                break;
            default:
                chars[slioi] = (char) (chars[slioi] ^ 8);
                break;
            }
        }
        return new String(chars).intern();
    }

    private static final String[] messages;
}
