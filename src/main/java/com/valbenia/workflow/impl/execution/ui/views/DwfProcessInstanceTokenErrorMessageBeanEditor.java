/*
 * Renders a token error message as a table cell. addForDisplayInTable fetches the formatted
 * message through the error-message constraint enumeration's static helper, using the cell's value
 * as the process-instance key, and writes it between markup fragments held in markupParts. Plain
 * display and edit delegate to the best-matching default display or editor for the field itself.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public class DwfProcessInstanceTokenErrorMessageBeanEditor extends UIBeanEditor
{
    private static final String[] markupParts = {
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
        xorDecodeString(xorToChars("")),
	};

    @Override
	public void addForDisplay(UIResponseContext context)
    {
		context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
		context.addUIBestMatchingEditor(Path.SELF, "");
    }

    @Override
    public void addForDisplayInTable(UIResponseContext context)
    {
    	String errorMessage = DwfProcessInstanceTokenErrorMessageConstraintEnumeration.getErrorMessage(context.getValueContext(), context.getLocale(), (String) context.getValue());
        // An empty or missing message writes nothing, so cells without an error stay blank.
        if (StringUtils.isEmpty(errorMessage))
		{
			return;
		}

        // Fragments are written in the order 2, 0, 1 before the message and 3 after it, so
        // reordering the array changes the markup.
        context.add(markupParts[2]).add(markupParts[0]).add(markupParts[1]);
        context.add(errorMessage);
        context.add(markupParts[3]);
    }
    private static char[] xorToChars(final String s)
    {
        final char[] chars = s.toCharArray();
        // A string shorter than two characters gets its first character xored with an extra key.
        if (chars.length < 2)
            chars[0] ^= 0x48;
        return chars;
    }

    private static String xorDecodeString(final char[] chars)
    {
        final char[] ochars = chars;
        for (int i=0,x=0,l=ochars.length; i<l; ++i,x%=5)
        {
            switch (++x)
            {
            case 1: ochars[i] ^= 27; break;
            case 2: ochars[i] ^= 75; break;
            case 3: ochars[i] ^= 66; break;
            case 4: ochars[i] ^= 118; break;
            default: ochars[i] ^= 72; break;
            }
        }
        return new String(ochars).intern();
    }
}
