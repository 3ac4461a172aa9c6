/*
 * Cursor over a java.util.List in which every element counts as a value, so nextValue is the same
 * step as nextItem. Position is tracked by currentIndex, which is -1 before the first move, and by
 * currentItem, which is set to a private sentinel once the iterator runs out. Subclasses only
 * decide how displayCurrentValue renders the element that getCurrentValue returns.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.PreconditionFailure;

import java.util.Iterator;
import java.util.List;

public abstract class DisplayCursorOnList extends DisplayCursor {

    private final Iterator iterator;

    /**
     * Captured once from list.isEmpty() at construction.
     */
    private final boolean empty;
    
    private Object currentItem;

    private int currentIndex;

    public DisplayCursorOnList(List list, OFormat format, ValueContextInternal vc, DisplayPolicyImpl displayPolicy) {
        super(vc, format, displayPolicy);
        this.currentIndex = -1;
        this.iterator = list.iterator();
        this.empty=list.isEmpty();
    }

    // Fails unless the cursor has been moved onto an item and is not past the end.
    private final void checkPositioned() {
        // For an empty list, a first nextItem leaves the index at -1 and sets the sentinel, so
        // this unmoved-cursor check fires before the end check.
        if (this.currentIndex == -1) {
            throw new PreconditionFailure(messages[1]);
        }
        if (this.currentItem == exhausted) {
            throw new PreconditionFailure(messages[0]);
        }
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final Object getCurrentValue() {
        checkPositioned();
        return this.currentItem;
    }

    public final boolean isCurrentDefault() {
        checkPositioned();
        return false;
    }

    public final boolean isCurrentValue() {
        return true;
    }

    public final boolean isDone() {
        return this.currentItem == exhausted;
    }

    /**
     * Both -1, before any move, and 0 count as first.
     */
    public final boolean isFirst() {
        return this.currentIndex <= 0;
    }

    public final boolean nextItem() {
        // Trace for [a, b]: the first call gives a at index 0 and the second gives b at 1. The
        // third returns false, keeps index 1 and sets the sentinel, after which isDone is true and
        // getCurrentValue throws.
        if (this.iterator.hasNext()) {
            this.currentItem = this.iterator.next();
            this.currentIndex++;
            return true;
        }
        this.currentItem = exhausted;
        return false;
    }

    public final boolean nextValue() {
        return this.nextItem();
    }

    public String toString() {
        return getClass().getName() + "" + this.currentIndex + "";
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Private identity marker for the end, compared with ==; no list element can be this instance,
     * so a null element still counts as a positioned value.
     */
    private static final Object exhausted = new Object();
    static {
        messages = new String[] { unscrambleToString(toScrambledChars("")),
                unscrambleToString(toScrambledChars("")) };
    }

    /**
     * Converts the string to chars, flipping a lone character with the key.
     */
    private static char[] toScrambledChars(String chars) {
        char[] ecry = chars.toCharArray();
        if (ecry.length < 2) {
            ecry[0] = (char) ((int) ecry[0] ^ 41);
        }
        return ecry;
    }

    /**
     * Decodes the chars with a position-dependent XOR key.
     */
    private static String unscrambleToString(char[] chars) {
        for (int slioi = 0, slioj = chars.length; slioj > slioi; slioi++) {
            switch (slioi % 5) {
            case 0:
                chars[slioi] = (char) (chars[slioi] ^ 35);
                break;
            case 1:
                chars[slioi] = (char) (chars[slioi] ^ 57);
                break;
            case 2:
                chars[slioi] = (char) (chars[slioi] ^ 50);
                break;
            case 3:
                chars[slioi] = (char) (chars[slioi] ^ 9);
                break;
            default:
                chars[slioi] = (char) (chars[slioi] ^ 41);
                break;
            }
        }
        return new String(chars).intern();
    }

    private static final String[] messages;
}
