/*
 * Shows a multi-line text value read-only. TextUtils turns the value's line breaks into HTML line
 * separators, and the result is written between fixed label fragments in both display and edit.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.base.misc.TextUtils;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public class RrvSystemInfosUIBean extends UIBeanEditor {

    private static final String[] labels = new String[] {
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars(""))};

    @Override
    public void addForDisplay(final UIResponseContext ctx)
    {
        // The cast expects the context value to be a String.
        final String javaText = (String) ctx.getValue();
        final String htmlText = TextUtils.formatWithHtmlLineSeparator(javaText);
        // Output order is label 0, then labels 2 and 4 chained, then label 3, then the converted
        // text, with label 1 last. Labels 0 and 1 therefore enclose everything else.
        ctx.add(labels[0]);
        ctx.add(labels[2]).add(labels[4]).add("");
        ctx.add(labels[3]);
        ctx.add("");
        ctx.add(htmlText);
        ctx.add(labels[1]);
    }

    @Override
    public void addForEdit(final UIResponseContext ctx)
    {
        // Edit mode shows the same output as display, so the value cannot be changed here.
        addForDisplay(ctx);
    }

    // Decodes an obfuscated string constant.
    private static char[] toXoredChars(String encodedString) {
        final char[] result = encodedString.toCharArray();
        // A one-character input gets an extra XOR with 'm' before decodeChars runs.
        if (result.length < 2) result[0] = (char) (result[0] ^ 'm');
        return result;
    }

    private static String decodeChars(char[] encodedChars) {
        for (int i = 0, length = encodedChars.length; i < length; i++) {
            int j;
            // Index 6 gives 6 % 5 = 1, so that character is XORed with 118.
            switch (i % 5) {
                case 0:  j = 18; break;
                case 1:  j = 118; break;
                case 2:  j = 32; break;
                case 3:  j = 9; break;
                default: j = 109; break;
            }
            encodedChars[i] = (char) (encodedChars[i] ^ j);
        }
        return new String(encodedChars).intern();
    }
}
