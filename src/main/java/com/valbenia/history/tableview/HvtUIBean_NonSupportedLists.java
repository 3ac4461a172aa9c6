/*
 * Stands in for list fields that cannot be shown. addList and addForDisplay both write a fixed
 * localized message, picked by whether the node sits under a list in the adaptation, and wrap it
 * in entries of the static string table. Editing falls back to addUIBestMatchingEditor on the node
 * itself. Unlike the other history editors, it extends UIBeanEditor directly.
 */
package com.valbenia.history.tableview;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class HvtUIBean_NonSupportedLists extends UIBeanEditor {
    @Override
    public void addList(final UIResponseContext context) {
        // Delegating here makes list rendering and single display produce identical output.
        addForDisplay(context);
    }

    @Override
    public void addForDisplay(final UIResponseContext context) {
        final TNode node = (TNode) context.getNode();

        // One of the two branches below always reassigns messageRef, so the null start value never
        // reaches the output.
        UserMessageRef messageRef = null;

        // Embedded list
        if (node.isUnderListInAdaptation()) {
            messageRef = UiMessages.get_UIComponent_UIMultiOccurrencesEditor_AggList_Embedded();
        }
        // Terminal complex list
        else {
            messageRef = UiMessages.get_UIComponent_UIMultiOccurrencesEditor_AggList_UnderTerminalComplex();
        }

        // Output order: entries 2, 0 and 3, then the localized message, then closing entry 1.
        context.add(encodedStrings[2]).add(encodedStrings[0]).add(encodedStrings[3]).add(messageRef).add(encodedStrings[1]);
    }

    @Override
    public void addForEdit(final UIResponseContext context) {
        // Path.SELF targets the current node, so editing uses whatever editor best matches it,
        // with the second argument passed as given.
        context.addUIBestMatchingEditor(Path.SELF, "");
    }

    // ----------------------------------------------------------------------
    // Static string encoding
    // ----------------------------------------------------------------------

    private final static String[] encodedStrings;
    static {
        final String[] stringsToEncode =
        {
                "",
                "",
                "",
                "" };

        // Built once at class load; both display methods read the same table.
        final String[] encodedStrings0 = new String[stringsToEncode.length];
        for (int i = 0; i < stringsToEncode.length; i++) {
            final char[] chars = decodeChars(stringsToEncode[i]);
            encodedStrings0[i] = decodeString(chars);
        }
        encodedStrings = encodedStrings0;
    }

    private static char[] decodeChars(final String encodedString) {
        final char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            // Strings shorter than two characters get an extra XOR on their first character
            chars[0] = (char) (chars[0] ^ 3);
        }
        return chars;
    }

    private static String decodeString(final char[] chars) {
        // XOR each character with a key that cycles every five positions
        for (int i = 0, n = chars.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                chars[i] = (char) (chars[i] ^ 'y');
                continue;
            case 1:
                chars[i] = (char) (chars[i] ^ 1);
                continue;
            case 2:
                chars[i] = (char) (chars[i] ^ 'H');
                continue;
            case 3:
                chars[i] = (char) (chars[i] ^ 'I');
                continue;
            default:
                chars[i] = (char) (chars[i] ^ 3);
                continue;
            }
        }
        // intern makes equal entries share one pooled String.
        return new String(chars).intern();
    }

}
