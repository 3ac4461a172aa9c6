/*
 * Cursor over the items of a Nomenclature, which may include items that are not values. nextItem
 * steps onto every item, while nextValue keeps stepping until it lands on a value item, and
 * currentIndex counts every item stepped over. Display uses the display policy's label for the
 * current item and the value context's node, not the format. Before the first move currentItem is
 * null, and after the end it is a private sentinel; both states make the accessors throw
 * PreconditionFailure.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.PreconditionFailure;

import java.util.Iterator;

public final class DisplayCursorOnNomenclature extends DisplayCursor{

    /**
     * Identity marker for the end, compared with ==, so a real item that looks equal is never
     * taken for it.
     */
    private static final NomenclatureItem exhausted = new NomenclatureItemValue();

    private final Iterator iterator;

    /**
     * Taken from getSize() at construction.
     */
    private final boolean empty;
    
    protected NomenclatureItem currentItem;

    private int currentIndex;

    public DisplayCursorOnNomenclature(Nomenclature nomenclatureList, OFormat format, ValueContextInternal vc,
            DisplayPolicyImpl displayPolicy) {
        super(vc, format, displayPolicy);
        this.currentIndex = -1;
        this.iterator = nomenclatureList.getItemsIterator();
        this.empty=nomenclatureList.getSize()==0;
    }

    // Fails unless the cursor has been moved onto an item and is not past the end.
    private final void checkPositioned() {
        // Null means no move yet and is checked first; the sentinel means the iterator ran out.
        if (this.currentItem == null) {
            throw new PreconditionFailure(messages[1]);
        }
        if (this.currentItem == exhausted) {
            throw new PreconditionFailure(messages[0]);
        }
    }

    public final String displayCurrentValue() {
        checkPositioned();
        return this.getDisplayPolicy().getNomenclatureItemLabel(this.getValueContext().getNode(), this.currentItem);
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final NomenclatureItem getCurrentItem() {
        checkPositioned();
        return this.currentItem;
    }

    public final Object getCurrentValue() {
        checkPositioned();
        return this.currentItem.getValue();
    }

    public final boolean isCurrentValue() {
        // Asks the item itself: after nextItem this may be false, while after nextValue has
        // returned true it is true.
        checkPositioned();
        return this.currentItem.isValueItem();
    }

    public final boolean isDone() {
        return this.currentItem == exhausted;
    }

    public final boolean isFirst() {
        // Unlike the list cursor, -1 is not first here; only a cursor on the first item, of any
        // kind, is.
        return this.currentIndex == 0;
    }

    public boolean nextItem() {
        if (!this.iterator.hasNext()) {
            this.currentItem = exhausted;
            return false;
        }
        this.currentItem = (NomenclatureItem) this.iterator.next();
        this.currentIndex++;
        return true;
    }

    public final boolean nextValue() {
        // Trace for [group, v1, v2] where only v1 and v2 are value items: from a fresh cursor,
        // nextValue steps onto the group at index 0, passes over it, stops on v1 at index 1 and
        // returns true. Once the items run out, it returns false with the sentinel set.
        while (this.nextItem()) {
            if (this.currentItem.isValueItem()) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return getClass().getName() + "" + this.currentIndex + "";
    }

    public boolean isEmpty() {
        return empty;
    }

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
            // Only strings shorter than two characters are altered, with the key the default
            // branch of unscrambleToString uses.
            ecry[0] = (char) ((int) ecry[0] ^ 98);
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
                chars[slioi] = (char) (chars[slioi] ^ 117);
                break;
            case 1:
                chars[slioi] = (char) (chars[slioi] ^ 118);
                break;
            case 2:
                chars[slioi] = (char) (chars[slioi] ^ 102);
                break;
            case 3:
                chars[slioi] = (char) (chars[slioi] ^ 15);
                break;
            default:
                chars[slioi] = (char) (chars[slioi] ^ 98);
                break;
            }
        }
        return new String(chars).intern();
    }

    private static final String[] messages;
}
