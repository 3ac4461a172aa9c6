/*
 * Handles table-reference attributes by choosing, on each call, between a simple and an advanced
 * editor, depending on whether the session's global advanced-mode activation is disabled. Both
 * rendering and input validation are forwarded to a newly created delegate of the chosen kind, and
 * display uses the default best-matching display. When a record is being created, it disables the
 * set-to-null button and accepts input for validation only when two request parameters carry the
 * expected values.
 */
package com.valbenia.dma.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * UIBean for table reference attributes, delegating to the simple or the advanced editor.
 */
public final class TableRefUIBean extends AbstractUIBeanHandlingInheritance
{
    /**
     * Three decoded strings filled by the static block: index 0 names the action parameter, index
     * 1 is the value that parameter must equal, and index 2 names the flag parameter that must be
     * true.
     */
    private static final String[] encodedStrings;

    @Override
    public void addForDisplay(final UIResponseContext context)
    {
        // Generic Display in all situations
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(final UIResponseContext context)
    {
        // The button is disabled before the delegate renders, so the delegate's editor is built
        // with that setting in place.
        if (context.isCreatingRecord())
        {
            UIContextBridge.setDisableSetToNullButton(true, context);
        }

        // The session is cast to SessionImpl, so a session of another type throws
        // ClassCastException. validateInput repeats the same test, so rendering and validation
        // pick the same editor kind as long as the permission stays the same between the two
        // requests.
        if (((SessionImpl) context.getSession()).getPermissionsImpl()
                .getGlobalActivation_advancedMode().isDisabled())
        {
            // In Simple mode
            new TableRefUIBeanSimple().addForEdit(context);
        }
        else
        {
            // In Advanced mode
            new TableRefUIBeanAdvanced().addForEdit(context);
        }
    }

    /**
     * When a record is being created, the input is validated only if the request carries the
     * expected action identifier and a flag set to true.
     */
    @Override
    public boolean shallValidateInput(final UIRequestContext context)
    {
        if (context.isCreatingRecord())
        {
            // A missing or empty action parameter skips validation, and so does one that differs
            // from the expected value.
            final String triggeredActionIdentifier = context.getOptionalRequestParameterValue(encodedStrings[0]);
            if (StringUtils.isEmpty(triggeredActionIdentifier))
            {
                return false;
            }
            if (!encodedStrings[1].equals(triggeredActionIdentifier))
            {
                return false;
            }

            final String isBlankInitialValue = context.getOptionalRequestParameterValue(encodedStrings[2]);
            // Boolean.valueOf returns true only for "true", ignoring case, so any other non-empty
            // value, such as "yes" or "1", yields false and skips validation.
            return (StringUtils.isNotEmpty(isBlankInitialValue) && Boolean
                    .valueOf(isBlankInitialValue));
        }
        else
        {
            // Outside record creation, the inherited rule decides whether input is validated.
            return super.shallValidateInput(context);
        }

    }

    /**
     * A fresh delegate is created for each request, so no editor state carries over from the
     * rendering in addForEdit.
     */
    @Override
    public void validateInput(final UIRequestContext context)
    {
        // Check activation of advanced mode
        if (((SessionImpl) context.getSession()).getPermissionsImpl()
                .getGlobalActivation_advancedMode().isDisabled())
        {
            // In Simple mode
            new TableRefUIBeanSimple().validateInput(context);
        }
        else
        {
            // In Advanced mode
            new TableRefUIBeanAdvanced().validateInput(context);
        }
    }

    private static char[] decodeChars(final String input)
    {
        final char[] chars = input.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 121;
        }

        return chars;
    }

    /**
     * Same in-place XOR scheme as the other decoders: the key is chosen by the index mod 5 and the
     * result is interned.
     */
    private static String decodeString(final char[] chars)
    {
        char[] resultChars = chars;
        int i = 0;
        for (final int length = resultChars.length; i < length; i++)
        {
            int character;
            switch (i % 5)
            {
                case 0:
                    character = 96;
                    break;
                case 1:
                    character = 6;
                    break;
                case 2:
                    character = 1;
                    break;
                case 3:
                    character = 32;
                    break;
                default:
                    character = 121;
                    break;
            }
            resultChars[i] = (char) (resultChars[i] ^ character);
        }

        return new String(resultChars).intern();
    }

    /**
     * Fills a local array first and assigns the final field once at the end, after all three
     * values are decoded.
     */
    static
    {
        final String[] encodedStrings0 = new String[3];
        encodedStrings0[0] = decodeString(decodeChars(""));
        encodedStrings0[1] = decodeString(decodeChars(""));
        encodedStrings0[2] = decodeString(decodeChars(""));
        encodedStrings = encodedStrings0;
    }
}
