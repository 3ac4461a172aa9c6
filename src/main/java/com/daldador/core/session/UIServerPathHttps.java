/*
 * Supplies the HTTPS variant of the server path editor, which adds only fixed fragments plus the
 * localized Specific label and binds no radio button. addSpecificOptions always returns false, so
 * the base editor never shows its custom-entry fragment for this variant. getProtocolPrefix
 * returns a fixed fragment.
 */
package com.daldador.core.session;

import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.ui.UIResponseContext;

/**
 * Utility class (UI) defining how to display HTTPS Path information.
 * 
 */
public class UIServerPathHttps extends UIServerPath
{
    /**
     * Fixed fragments used by index; strings[9] is the protocol prefix.
     */
    private static final String[] strings = {
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
        decodeString(xorToChars("")),
    };

    @Override
    protected void addProtocolOptions(UIResponseContext context)
    {
        // Emits only fixed fragments, with no input bound to any node.
        context.add(strings[7]);
        context.add(strings[6]);
        context.add(strings[8]);
        context.add("");
    }

    @Override
    protected boolean addSpecificOptions(UIResponseContext context)
    {
        String normal = CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Specific_Label().formatMessage(context.getLocale());
        context.add(strings[1]);
        context.add(strings[5]);
        context.add(strings[0]);
        context.add(normal);
        context.add(strings[4]);
        context.add(strings[2]);
        context.add(strings[3]);
        context.add("");
        // Constant false, regardless of any stored value, so the base editor's custom-entry
        // fragment is always empty for HTTPS.
        return false;
    }

    @Override
    protected String getProtocolPrefix()
    {
        return strings[9];
    }

    // Decoding helpers for the obfuscated string constants
    private static char[] xorToChars(final String str) {
        final char[] c = str.toCharArray();
        if (c.length < 2) {
            // For one-character input, XORs the single char with 102; longer input is returned
            // unchanged.
            c[0] ^= 102;
        }
        return c;
    }

    private static String decodeString(final char[] c) {
        char[] d = c;
        for (int i = 0, l = d.length; i < l; i++) {
            // Uses the same position modulo 5 key cycle as the other editors, with this class's
            // own five values.
            d[i] = (char) (d[i] ^ (i % 5 == 0 ? 61 : (i % 5 == 1 ? 49
                : (i % 5 == 2 ? 9 : (i % 5 == 3 ? 98 : 102)))));
        }
        return new String(d).intern();
    }

}
