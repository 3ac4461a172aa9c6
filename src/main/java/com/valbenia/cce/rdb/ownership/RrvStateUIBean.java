/*
 * Renders an ownership state value in the UI. Display and edit both show the node's formatted
 * occurrence text. Table display also parses the raw value into an OwnershipState2 and, for the
 * states it recognises, sets the cell background from a color label.
 */
package com.valbenia.cce.rdb.ownership;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public class RrvStateUIBean extends UIBeanEditor {

    private static final String statusText = decodeChars(toXoredChars(""));

    private static final String headerText = decodeChars(toXoredChars(""));

    private static final String footerText = decodeChars(toXoredChars(""));

    /**
     * Background colors read by backgroundColorFor: entry 0 for holding ownership, entry 1 for
     * dead and no ownership, entry 2 for standby.
     */
    private static final String[] labels = new String[] {
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars(""))};

    @Override
    public void addForDisplay(UIResponseContext ctx) {
        final String display = formatDisplayValue(ctx);
        ctx.add(display);
    }

    private String formatDisplayValue(UIResponseContext ctx) {
        // The text comes from the context's node, given the raw value, a true flag, the value
        // context and the locale.
        final String name = ctx.getNode().displayOccurrence(ctx.getValue(), true, ctx.getValueContext(), ctx.getLocale());

        return name;
    }

    @Override
    public void addForDisplayInTable(UIResponseContext ctx) {
        // The cast expects the cell value to be a String. A parse failure is caught below, so the
        // formatted name is still written.
        final String stateId = (String) ctx.getValue();
        try {
            final OwnershipState2 state = OwnershipState2.parse(stateId);
            final String rgb = backgroundColorFor(state);
            // Null means no color rule matched, so the style handler is left untouched.
            if (rgb != null) {
                ctx.getTableCellStyleHandler().setBackgroundColor(rgb);
            }
        } catch (final RrvStateException e) {
            // Unparsable state: the cell keeps its default background.
        }
        final String name = formatDisplayValue(ctx);
        ctx.add(name);
    }

    @Override
    public void addForEdit(UIResponseContext ctx) {
        // Editing reuses display, so this bean never offers an input field.
        addForDisplay(ctx);
    }

    private String backgroundColorFor(OwnershipState2 state) {
        // DEAD and NO_OWNERSHIP share one color, and any state not matched below returns null.
        if (state.equals(OwnershipState2.DEAD) || state.equals(OwnershipState2.NO_OWNERSHIP)) {
            return labels[1];
        }
        if (state.equals(OwnershipState2.HOLDING_OWNERSHIP)) {
            return labels[0];
        }
        if (state.equals(OwnershipState2.STANDBY)) {
            return labels[2];
        }
        return null;
    }

    // Decodes an obfuscated string constant.
    private static char[] toXoredChars(String encodedString) {
        final char[] result = encodedString.toCharArray();
        // A one-character input gets an extra XOR with 125 before the per-position pass.
        if (result.length < 2) result[0] = (char) (result[0] ^ 125);
        return result;
    }

    private static String decodeChars(char[] encodedChars) {
        for (int i = 0, length = encodedChars.length; i < length; i++) {
            int j;
            // Example: index 3 and index 8 both give a remainder of 3, so both characters are
            // XORed with 59.
            switch (i % 5) {
                case 0:  j = 124; break;
                case 1:  j = 28; break;
                case 2:  j = 95; break;
                case 3:  j = 59; break;
                default: j = 125; break;
            }
            encodedChars[i] = (char) (encodedChars[i] ^ j);
        }
        return new String(encodedChars).intern();
    }
}
