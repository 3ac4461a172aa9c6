/*
 * Editor base that can carry an optional width string. When a width is held, edit mode passes a
 * style argument to the best-matching editor, built by wrapping the width in fixed decoded
 * fragments. With no width, and in display mode, the default rendering is used with an empty
 * second argument. The width is stored through setWidth and read back through getWidth and
 * getStyleWidth.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

/**
 * Base class for editors supporting an optional width setting.
 */
public class SizableEditor
        extends AbstractUIBeanHandlingInheritance
{
    /**
     * null means no width is set; a non-empty value is kept as given, with no check of its format
     * or units.
     */
    private String width;

    /**
     * @return the width setting, <code>null</code> if not specified
     */
    public String getWidth()
    {
        return this.width;
    }

    /**
     * Sets the width the editor should have. An empty value clears the setting.
     *
     * @param width
     *            the width of the editor component
     */
    public void setWidth(final String width)
    {
        // An empty input clears the field, and when useElementType is 0 the method returns here,
        // leaving width null.
        if (StringUtils.isEmpty(width))
        {
            this.width = null;
            if (AbstractUIBeanHandlingInheritance.useElementType == 0)
            {
                return;
            }

        }

        this.width = width;
    }

    /**
     * @return the width style applied to the editor, empty if no width is set.
     */
    protected String getStyleWidth()
    {
        if (this.getWidth() == null)
        {
            return "";
        }

        // The result is the first decoded fragment followed directly by the width text, with
        // nothing appended after it.
        return encodedStrings[0] + this.getWidth() + "";
    }

    @Override
    public void addForDisplay(final UIResponseContext context)
    {
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(final UIResponseContext context)
    {
        if (this.getWidth() != null){
            // The style from getStyleWidth sits between two more decoded fragments, and the
            // combined string becomes the second argument of addUIBestMatchingEditor, where the
            // no-width path passes an empty string.
            context.addUIBestMatchingEditor(Path.SELF, encodedStrings[1] + this.getStyleWidth() + encodedStrings[2]);
            if (AbstractUIBeanHandlingInheritance.useElementType == 0)
            {
                return;
            }

        }

        context.addUIBestMatchingEditor(Path.SELF, "");
    }

    private static char[] decodeChars(final String input)
    {
        final char[] chars = input.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 73;
        }

        return chars;
    }

    /**
     * Each char is XORed in place with one of five keys picked by its index mod 5, and the
     * interned string is returned, so the input array is changed by the call.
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
                    character = 72;
                    break;
                case 1:
                    character = 99;
                    break;
                case 2:
                    character = 79;
                    break;
                case 3:
                    character = 36;
                    break;
                default:
                    character = 73;
                    break;
            }
            resultChars[i] = (char) (resultChars[i] ^ character);
        }

        return new String(resultChars).intern();
    }

    /**
     * Filled at class initialisation: getStyleWidth uses index 0, and addForEdit wraps the style
     * in indexes 1 and 2.
     */
    private static final String[] encodedStrings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};
}
