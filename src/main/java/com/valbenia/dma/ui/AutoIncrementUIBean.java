/*
 * Renders the auto-increment settings of a node inside one border: a label and value for the
 * start, the same for the step, then a separate form row for the DisableMaxTableCheck flag.
 * addForDisplay uses read-only best-matching displays, while addForEdit uses best-matching editors
 * for start and step and builds a checkbox for the flag. Both methods interleave entries of the
 * static string table between widget calls, so the order of the add calls sets the order of the
 * output.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwCheckBox;

public final class AutoIncrementUIBean extends AbstractUIBeanHandlingInheritance {
    /**
     * Built once at class load; each entry goes through decodeChars and then decodeString, and
     * both render methods read it by fixed index.
     */
    static private final String[] encodedStrings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

    /**
     * START, STEP and DisableMaxTableCheck each keep only the last step of a meta-model path,
     * turned into a self path, which the label, display and editor calls are given.
     */
    static final private Path START = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement_Start.getLastStep().toSelfPath();

    static final private Path STEP = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement_Step.getLastStep().toSelfPath();

    static final private Path DisableMaxTableCheck = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement_DisableAutoIncrementTableCheck.getLastStep()
            .toSelfPath();

    @Override
    public void addForDisplay(final UIResponseContext pContext) {
        // startBorder(true) opens a border that endBorder at the end of the method closes; any
        // content added after endBorder falls outside it.
        pContext.startBorder(true);
        pContext.add(encodedStrings[22]);
        pContext.addUILabel(START);
        pContext.add(encodedStrings[24]);
        pContext.addUIBestMatchingDisplay(START, encodedStrings[21]);
        pContext.add(encodedStrings[19]);
        pContext.add("");
        pContext.add(encodedStrings[18]);
        pContext.addUILabel(STEP);
        pContext.add(encodedStrings[15]);
        pContext.addUIBestMatchingDisplay(STEP, encodedStrings[16]);
        pContext.add(encodedStrings[23]);

        pContext.add(encodedStrings[20]);

        // [Add On] for DisableMaxTableCheck
        final UIFormRow row = pContext.newFormRow();
        // The flag gets its own row with the row icon and label hidden, because its label is added
        // by hand after the value instead.
        row.setIconDisplayed(false);
        row.setLabelDisplayed(false);
        pContext.startFormRow(row);

        {
            pContext.addUIBestMatchingDisplay(DisableMaxTableCheck, "");
            pContext.add(encodedStrings[17]);
            pContext.addUILabel(DisableMaxTableCheck);
        }
        pContext.endFormRow();
        pContext.add(encodedStrings[14]);

        pContext.endBorder();
    }

    @Override
    public void addForEdit(final UIResponseContext pContext) {
        // Taken first so that the checkbox can be given a unique id from this builder before it is
        // added.
        final UIBuilder builder = UIContextBridge.getBuilder(pContext);
        pContext.startBorder(true);
        pContext.add(encodedStrings[9]);
        pContext.addUILabel(START);
        pContext.add(encodedStrings[13]);
        pContext.addUIBestMatchingEditor(START, encodedStrings[11]);

        pContext.add(encodedStrings[7]);
        pContext.add("");
        pContext.add(encodedStrings[3]);
        pContext.addUILabel(STEP);
        pContext.add(encodedStrings[4]);
        pContext.addUIBestMatchingEditor(STEP, encodedStrings[8]);
        pContext.add(encodedStrings[12]);

        pContext.add(encodedStrings[2]);
        // [Add On] for DisableMaxTableCheck
        final UIFormRow row = pContext.newFormRow();
        row.setIconDisplayed(false);
        row.setLabelDisplayed(false);
        pContext.startFormRow(row);

        {
            final MdwCheckBox check = new MdwCheckBox(DisableMaxTableCheck);
            // The id must be set before addWidget, and it is reused in the fragment added just
            // below, which links that fragment to this checkbox.
            check.setId(builder.getNewUniqueId());
            pContext.addWidget(check);
            pContext.add(encodedStrings[6]);

            pContext.add(encodedStrings[5] + check.getId() + encodedStrings[0]);
            pContext.addUILabel(DisableMaxTableCheck);
            pContext.add(encodedStrings[10]);
        }
        pContext.endFormRow();
        pContext.add(encodedStrings[1]);
        pContext.endBorder();
    }

    private static char[] decodeChars(final String input) {
        final char[] charArray = input.toCharArray();
        if (charArray.length < 2) {
            // Only a one-character input is XORed here, with 115; longer inputs are returned
            // unchanged for decodeString.
            charArray[0] ^= 115;
        }
        return charArray;
    }

    // XOR-decodes the characters with a rotating five-value key
    private static String decodeString(final char[] input) {
        // Each character is XORed with a key chosen by its position modulo 5, so the key pattern
        // repeats every five characters.
        for (int i = 0, c = input.length; i < c; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 59;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 105;
                    break;
                default:
                    mask = 115;
                    break;
            }
            // For example, index 7 gives 7 % 5 = 2, so that character is XORed with 28.
            input[i] = (char) (input[i] ^ mask);
        }
        return (new String(input)).intern();
    }
}
