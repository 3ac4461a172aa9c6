/*
 * Renders a URL redirection entry by placing its url and target fields in one bordered table form
 * row. Editing shows just that row, while display wraps the same row between two fixed fragments.
 * Both modes therefore share addRedirectionFields, so changing the row changes both.
 */
package com.daldador.core.session;

import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * UI definition for table UrlRedirection
 * 
 */
public class UIUrlRedirection extends UIBeanEditor
{
    /**
     * Two fixed fragments: index 1 opens the display wrapper and index 0 closes it.
     */
    private static final String[] strings = {decodeString(xorToChars("")),
        decodeString(xorToChars(""))};
    
    private void addRedirectionFields(UIResponseContext context)
    {
        // The start and end calls are paired and nested (border outside, row inside); they must
        // close in reverse order of opening.
        context.startBorder(false);
        context.startTableFormRow();
        // The field path resolves relative to the current record, letting the context pick the
        // best-matching component for url and then target.
        context.addFormRowBestMatchingComponent(UrlRedirection._url.toSelfPath());
        context.addFormRowBestMatchingComponent(UrlRedirection._target.toSelfPath());
        context.endTableFormRow();
        context.endBorder();
    }
    
    @Override
    public void addForEdit(UIResponseContext context)
    {
        addRedirectionFields(context);
    }

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        // Fragment 1 is written before the fields and fragment 0 after them, so display output is
        // the edit row wrapped in these two.
        context.add(strings[1]);
        addRedirectionFields(context);
        context.add( strings[0] );
    }
    
    // Decoding helpers for the obfuscated string constants
    private static char[] xorToChars(final String str) {
        final char[] c = str.toCharArray();
        if (c.length < 2) {
            // For one-character input, XORs the single char with 111; longer input is returned
            // unchanged.
            c[0] ^= 111;
        }
        return c;
    }
    
    private static String decodeString(final char[] c) {
        char[] d = c;
        for (int i = 0, l = d.length; i < l; i++) {
            // XORs each char in place with a key cycled by position modulo 5; for example,
            // position 5 gives 5 % 5 = 0, so the key is 25.
            d[i] = (char) (d[i] ^ (i % 5 == 0 ? 25 : (i % 5 == 1 ? 122
                    : (i % 5 == 2 ? 71 : (i % 5 == 3 ? 54 : 111)))));
        }
        return new String(d).intern();
    }
}
