/*
 * Renders a history record's data-space field in two forms, a detail display and a table cell.
 * Both forms take the node's formatted value and pass it to HistoryUtils with the record's
 * DATASPACE and TIMESTAMP paths, so the data-space name is shown with a status. Those paths are
 * resolved against the owning table node's schema path. The detail form wraps the returned text
 * between two entries of the static string table, which the static initializer fills once when the
 * class loads.
 */
package com.valbenia.history.tableview;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.history.HistoryUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public final class HvtUIBean_DataSpace extends HistoryViewBaseEditor {
    // Add individual value with transformation in history
    @Override
    public void addForDisplay(final UIResponseContext context) {
        final TNode node = (TNode) context.getNode();
        final String value = displayNodeValue(context, node);

        // Whatever addEmptyValueText writes lands in the response before the data-space text, so
        // it always precedes the value.
        addEmptyValueText(context);

        final Path recordPath = node.getTableNode().getPathInSchema();
        final String dataSpaceText = HistoryUtils.getDataSpaceNameWithStatus(value, context, recordPath.add(HvtSchemaConstants.DATASPACE),
                recordPath.add(HvtSchemaConstants.TIMESTAMP));

        // Appended in order: entry 1, the text, then entry 0, so entry 1 opens the wrapper and
        // entry 0 closes it.
        context.add(encodedStrings[1]).add(dataSpaceText).add(encodedStrings[0]);
    }

    // Add individual value in history
    @Override
    public void addForDisplayInTable(final UIResponseContext context) {
        final TNode node = (TNode) context.getNode();
        final Path recordPath = node.getTableNode().getPathInSchema();

        // A null technical color leaves the cell's style untouched; only a returned color is
        // applied.
        final String backgroundColor = getTechnicalColor(context);
        if (backgroundColor != null) {
            context.getTableCellStyleHandler().setBackgroundColor(backgroundColor);
        }

        final String value = displayNodeValue(context, node);
        // Unlike addForDisplay, this helper writes straight into the context instead of returning
        // text, so no wrapper entries are added around it here.
        HistoryUtils.addDataSpaceNameWithStatusForDisplayInTable(value, context, recordPath.add(HvtSchemaConstants.DATASPACE), recordPath
                .add(HvtSchemaConstants.TIMESTAMP));
    }

    // ----------------------------------------------------------------------
    // Static string encoding
    // ----------------------------------------------------------------------

    private final static String[] encodedStrings;
    static {
        final String[] stringsToEncode =
        {
                "",
                "" };
        // Each entry passes through decodeChars and then decodeString into a new array, and the
        // final field is assigned only after every entry has been processed.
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
            chars[0] = (char) (chars[0] ^ 0x4D);
        }
        return chars;
    }

    private static String decodeString(final char[] chars) {
        // XOR each character with a key that cycles every five positions
        for (int i = 0, n = chars.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                chars[i] = (char) (chars[i] ^ '_');
                continue;
            case 1:
                chars[i] = (char) (chars[i] ^ 'n');
                continue;
            case 2:
                chars[i] = (char) (chars[i] ^ '\n');
                continue;
            case 3:
                chars[i] = (char) (chars[i] ^ 0x1A);
                continue;
            default:
                chars[i] = (char) (chars[i] ^ 'M');
                continue;
            }
        }
        // intern returns the pooled instance, so equal entries in the table share one String
        // object.
        return new String(chars).intern();
    }
}
