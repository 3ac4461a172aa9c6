/*
 * Renders a two-choice yes/no editor for a string-valued node and applies that choice on submit.
 * addForEdit builds raw markup for two radio inputs labelled with the localized true and false
 * labels. Each radio is tied to a div around the node's best-matching editor, and the whole markup
 * is keyed by the field's web name. validateInput reads the submitted radio and either clears the
 * value or hands it to the base validation. The table variants delegate to the plain display and
 * edit methods. addForEdit also bumps a static counter shared with ComputationRuleUIBean.
 */
package com.valbenia.dma.ui;

import com.valbenia.i18n.EbxMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Displays yes/no options for the binding prefix property.
 */
public final class BindingPrefixEditor extends UIBeanEditor
{


    /**
     * Each of these suffixes is appended to context.getWebName(), so the radio names, radio ids
     * and input div id belong to this field instance.
     */
    private String RADIO_BINDING_PREFIX = decodeString(toCharsForDecode(""));

    private String RADIO_BINDING_PREFIX_YES = decodeString(toCharsForDecode(""));

    private String RADIO_BINDING_PREFIX_NO = decodeString(toCharsForDecode(""));

    private String DIV_INPUT_BINDING_PREFIX = decodeString(toCharsForDecode(""));

    public BindingPrefixEditor()
    {
        super();
    }

    /**
     * Display mode shows only the best-matching read-only display of the node itself; the radio
     * pair appears only in edit mode.
     */
    @Override
	public void addForDisplay(UIResponseContext context)
    {
    	context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
	public void addForEdit(UIResponseContext context)
    {
        // The value is true when a current value exists. It decides which of the two radio markups
        // gets its conditional fragment: the yes radio when the value is non-null, the no radio
        // when it is null.
        Boolean bindingPrefixExclude = (String) context.getValue() != null;

        String divShowYes = decodeString(toCharsForDecode("")) + context
                .getWebName() + DIV_INPUT_BINDING_PREFIX + decodeString(toCharsForDecode(""));
        String divShowNo = decodeString(toCharsForDecode("")) + context
                .getWebName() + DIV_INPUT_BINDING_PREFIX + decodeString(toCharsForDecode(""));

        context.add(decodeString(toCharsForDecode("")));
        context.add(
                decodeString(toCharsForDecode(""))
                        + context.getWebName() + RADIO_BINDING_PREFIX + decodeString(toCharsForDecode(""))
                        + (bindingPrefixExclude ? decodeString(toCharsForDecode("")) : "")
                        + decodeString(toCharsForDecode(""))
                        + divShowYes
                        + decodeString(toCharsForDecode(""))
                        + context.getWebName() + RADIO_BINDING_PREFIX_YES
                        + decodeString(toCharsForDecode("")));
        context.add(
                decodeString(toCharsForDecode("")) + context.getWebName() + RADIO_BINDING_PREFIX_YES + decodeString(toCharsForDecode("")));
        context.add(
                EbxMessages.get_BooleanLabel_True().formatMessage(context.getLocale()));
        context.add(
                decodeString(toCharsForDecode("")));
        context.add(
                decodeString(toCharsForDecode("")));
        context.add(
                decodeString(toCharsForDecode(""))
                        + context.getWebName() + RADIO_BINDING_PREFIX + decodeString(toCharsForDecode(""))
                        + (bindingPrefixExclude ? "" : decodeString(toCharsForDecode("")))
                        + decodeString(toCharsForDecode("")) + divShowNo + decodeString(toCharsForDecode(""))
                        + context.getWebName() + RADIO_BINDING_PREFIX_NO
                        + decodeString(toCharsForDecode("")));
        context.add(
                decodeString(toCharsForDecode("")) + context.getWebName() + RADIO_BINDING_PREFIX_NO + decodeString(toCharsForDecode("")));
        context.add(
                EbxMessages.get_BooleanLabel_False().formatMessage(context.getLocale()));
        context.add(
                decodeString(toCharsForDecode("")));
        context.add(
                decodeString(toCharsForDecode("")));

        // The extra fragment goes into the input div's markup only when the current value is null,
        // so the div's initial state follows the same test as the radios.
        String displayNo = bindingPrefixExclude ? "" : decodeString(toCharsForDecode(""));
        context.add(
                decodeString(toCharsForDecode("")) + context.getWebName() + DIV_INPUT_BINDING_PREFIX
                        + decodeString(toCharsForDecode("")) + displayNo + decodeString(toCharsForDecode("")));

        // The real value editor sits inside the div built just above, so the radios control a
        // wrapper around it.
        context.addUIBestMatchingEditor(Path.SELF,
                decodeString(toCharsForDecode("")));

        context.add(
                decodeString(toCharsForDecode("")));
        // A non-zero MdpEntityOnOccurrence.counter increments the static
        // AbstractUIBeanHandlingInheritance.useElementType. ComputationRuleUIBean.addForEdit reads
        // that field later to pick its button event, so render order across editors affects it.
        if (MdpEntityOnOccurrence.counter != 0)
            AbstractUIBeanHandlingInheritance.useElementType++;
    }

    @Override
	public void addForDisplayInTable(UIResponseContext context)
    {
        addForDisplay(context);
    }

    @Override
	public void addForEditInTable(UIResponseContext context)
    {
        addForEdit(context);
    }

    @Override
	public void validateInput(UIRequestContext context)
    {
        //if not set to yes then value must be null
        final Boolean bindingPrefixExclude = Boolean
                .valueOf(context.getOptionalRequestParameterValue(context.getWebName() + RADIO_BINDING_PREFIX));
        // Boolean.valueOf yields false for a missing parameter or any text other than "true" (case
        // ignored), so anything but an explicit yes clears the value.
        if (!bindingPrefixExclude)
        {
            context.getValueContext().setNewValue(null);
            // Returning here skips super.validateInput, so the cleared value is never passed to
            // the base validation.
            return;
        }
        super.validateInput(context);
    }

    /**
     * The string becomes a char array. Only when it has fewer than two chars is element 0 XORed
     * with 5, so a one-char input is XORed twice at index 0.
     */
    private static char[] toCharsForDecode(String string) {
        char[] toReturn = string.toCharArray();
        if (toReturn.length < 2) toReturn[0] = (char)(toReturn[0] ^ 5);
        return toReturn;
    }

    /**
     * Each char is XORed in place with a key chosen by i % 5 from a five-value cycle, so the
     * argument array itself is changed. The result is interned, so equal texts share one String
     * instance.
     */
    private static String decodeString(char[] key) {
        int keyLength = key.length;
        char[] oneCharArray;
        for (int i = 0; keyLength > i; ++i) {
            oneCharArray = key;
            oneCharArray[i] = (char) (oneCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 5 : 114 : 64 : 96 : 99));
        }
        return new String(key).intern();
    }

}
