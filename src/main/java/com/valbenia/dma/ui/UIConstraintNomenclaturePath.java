/*
 * Renders a nomenclature path constraint as a value part and a validation part. The value part
 * wraps the node's editor or display in text fragments and, when editable, adds a wizard toggle
 * button. The validation part always offers an editor for the sibling messages node.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

/**
 * A UIBean to edit a nomenclature path constraint and its validation messages.
 */
public final class UIConstraintNomenclaturePath extends FacetUIBean
{
    /**
     * Five fragments are built at class load. displayValuePart writes 4, 3 and 2 before the value,
     * gives 1 to the toggle button and writes 0 last.
     */
    private static final String[] TEXTS = {decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare(""))};

    @Override
    protected void displayValuePart(boolean editable, UIResponseContext context)
    {
        context.add(TEXTS[4]).add(TEXTS[3]).add(TEXTS[2]);
        if (editable)
        {
            context.addUIBestMatchingEditor(Path.SELF, "");
            AjaxWizardHelper.displayAjaxToggleButton(context, TEXTS[1], UIContextBridge.getPageIdParameterNameForPath(context, Path.SELF).getName());
            // A nonzero useElementType also adds a read-only display after the editor.
            if (AbstractUIBeanHandlingInheritance.useElementType != 0)
            {
                context.addUIBestMatchingDisplay(Path.SELF, "");
            }
        }
        else
        {
            context.addUIBestMatchingDisplay(Path.SELF, "");
        }
        context.add(TEXTS[0]);
    }

    @Override
    protected void displayValidationPart(boolean editable, UIResponseContext context)
    {
        // Unlike the enumeration variant, this ignores editable and always adds the messages
        // editor.
        context.addUIBestMatchingEditor(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages.getLastStep().toSelfPath()), "");
    }

    // masks a single-character constant before decoding
    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();
        // Only arrays shorter than two characters are altered here; longer input passes through
        // unchanged.
        if (chars.length < 2)
        {
            chars[0] ^= 0x70;
        }
        return chars;
    }

    // unmasks a string constant with a five-value XOR key
    private static String decode(char[] chars)
    {
        int length = chars.length;
        // Each character is XOR-ed in place with one of five keys picked by index modulo 5; for
        // example index 3 uses key 101.
        for (int i = 0; length > i; i++)
        {
            char c = chars[i];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }
}
