/*
 * Edits an enumeration path constraint whose value can be inherited. Display and edit both hand
 * off to the nested facet bean, which writes a value part for the node itself and a validation
 * part for a sibling messages node reached through the parent path. validateInput reads a hidden
 * inherited-mode flag from the request. When the flag is set, it clears the value and the sibling
 * messages. Otherwise it runs the superclass validation.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * A UIBean to edit an enumeration path constraint.
 * <p>
 * The value and its validation messages are rendered by {@link UIConstraintEnumerationPathWithSeverity}.
 * </p>
 */
public final class UIConstraintEnumerationPath extends AbstractUIBeanHandlingInheritedValueOnNonNullableValue
{
    @Override
    protected void displayReadOnlyValue(UIResponseContext context)
    {
        // Each call builds a fresh facet bean, which writes both the value part and the validation
        // part in read-only form.
        new UIConstraintEnumerationPathWithSeverity().addForDisplay(context);
    }

    @Override
    protected void displayValueEditor(UIResponseContext context)
    {
        // Same delegation as the read-only case; the facet bean's editable branches add editors
        // and the wizard toggle button.
        new UIConstraintEnumerationPathWithSeverity().addForEdit(context);
    }

    @Override
    public void validateInput(UIRequestContext context)
    {
        // Boolean.valueOf yields false for null or for any text other than "true" (ignoring case),
        // so a missing flag counts as not inherited.
        boolean inherited = Boolean.valueOf(context.getOptionalRequestParameterValue(getInheritedModeFlagHiddenId(context)));
        if (inherited)
        {
            // Both nodes are cleared without calling the superclass validation, so anything typed
            // in the editor is dropped while the flag is set.
            context.getValueContext().setNewValue(null);
            // in inherited mode the validation messages are cleared too
            context.
                getValueContext(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages.
                    getLastStep().toSelfPath())).setNewValue(null);
        }
        else
        {
            // Reached only when the flag is absent or not "true".
            super.validateInput(context);
        }
    }

    /**
     * Splits the constraint into a value part and a validation part, each rendered either editable
     * or read-only.
     */
    class UIConstraintEnumerationPathWithSeverity extends FacetUIBean
    {
        /**
         * Five text fragments are built once, when the class loads. displayValuePart writes
         * indexes 0, 1 and 4 before the value, passes 3 to the toggle button and writes 2 last.
         */
        private static final String[] TEXTS = {decode(prepare("")),
                decode(prepare("")), decode(prepare("")),
                decode(prepare("")),
                decode(prepare(""))};

        @Override
        protected void displayValuePart(boolean editable, UIResponseContext context)
        {
            // The opening fragments go out before any editor or display, so the value is always
            // wrapped by them; the closing fragment is written at the end.
            context.add(TEXTS[0]).add(TEXTS[1]).add(TEXTS[4]);
            if (editable)
            {
                context.addUIBestMatchingEditor(Path.SELF, "");
                AjaxWizardHelper.displayAjaxToggleButton(context, TEXTS[3], UIContextBridge.getPageIdParameterNameForPath(context, Path.SELF).getName());
                // In edit mode, a nonzero useElementType adds a read-only display after the
                // editor, so both appear; read-only mode adds only the display.
                if (AbstractUIBeanHandlingInheritance.useElementType != 0)
                {
                    context.addUIBestMatchingDisplay(Path.SELF, "");
                }
            }
            else
            {
                context.addUIBestMatchingDisplay(Path.SELF, "");
            }
            context.add(TEXTS[2]);
        }

        @Override
        protected void displayValidationPart(boolean editable, UIResponseContext context)
        {
            // In edit mode the messages editor is added first. When useElementType is 0 the method
            // returns there; otherwise, and always in read-only mode, a display of the same node
            // follows.
            if (editable)
            {
                context.addUIBestMatchingEditor(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages.getLastStep().toSelfPath()), "");
                if (AbstractUIBeanHandlingInheritance.useElementType == 0)
                {
                    return;
                }
            }
            context.addUIBestMatchingDisplay(Path.PARENT.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages.getLastStep().toSelfPath()), "");
        }

        // masks a single-character constant before decoding
        private static char[] prepare(String s)
        {
            char[] chars = s.toCharArray();
            // Only arrays shorter than two characters are changed here, on their first character;
            // longer input reaches decode unchanged.
            if (chars.length < 2)
            {
                chars[0] ^= 0x2a;
            }
            return chars;
        }

        // unmasks a string constant with a five-value XOR key
        private static String decode(char[] chars)
        {
            int length = chars.length;
            // Each character is XOR-ed with a key chosen by its index modulo 5, so the five keys
            // repeat: index 7 gives 7 % 5 = 2 and key 110. The array is changed in place.
            for (int i = 0; length > i; i++)
            {
                char c = chars[i];
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 98;
                        break;
                    case 1:
                        key = 112;
                        break;
                    case 2:
                        key = 110;
                        break;
                    case 3:
                        key = 60;
                        break;
                    default:
                        key = 42;
                        break;
                }
                chars[i] = (char) (c ^ key);
            }
            // Interning makes equal results share one String instance.
            return new String(chars).intern();
        }
    }
}
