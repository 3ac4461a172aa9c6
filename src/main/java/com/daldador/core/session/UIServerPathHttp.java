/*
 * Supplies the HTTP variant of the server path editor. Both hooks add a radio button on the
 * _useHttpsSettings node: addSpecificOptions under the localized Specific label with final
 * argument 1, and addProtocolOptions under the UseHTTPS label with final argument 0, so the two
 * buttons form one choice that is split across the form. addSpecificOptions returns the node's
 * current value, which the base editor uses to decide whether custom entry is active.
 * getProtocolPrefix returns a fixed fragment.
 */
package com.daldador.core.session;

import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

/**
 * Utility class (UI) defining how to display HTTP Path information.
 * 
 */
public class UIServerPathHttp extends UIServerPath
{
    /**
     * Fixed fragments used by index by the three overrides; strings[18] is the protocol prefix.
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
        String useHttps = CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_UseHTTPS_Label().formatMessage(context.getLocale());
        context.add(strings[14]);
        context.add(strings[12]);
        context.add(strings[11]);
        context.add(useHttps);
        context.add(strings[10]);
        context.add(strings[15]);
        // Uses the inherited getWebAppName, so an override of it also changes this label.
        context.addUIRadioButton(ServerPathHttp._useHttpsSettings.toSelfPath(), strings[17] + getWebAppName(context) + strings[9], true, false, 0);
        context.add(strings[16]);
        context.add(strings[13]);
        context.add("");
    }

    @Override
    protected boolean addSpecificOptions(UIResponseContext context)
    {
        String useHttpsWithReverse =
            CoreSchemasMessages.get_UserSession_interfaceConfiguration_UrlPolicy_Specific_Label().formatMessage(context.getLocale());
        context.add(strings[5]);
        context.add(strings[3]);
        context.add(strings[2]);
        context.add(useHttpsWithReverse);
        context.add(strings[1]);
        context.add(strings[4]);
        context.addUIRadioButton(ServerPathHttp._useHttpsSettings.toSelfPath(), strings[8] + getWebAppName(context) + strings[7], true, false, 1);
        context.add(strings[6]);
        context.add(strings[0]);
        context.add("");
        // Read after the markup is emitted; an unset node (null) counts as false, so custom entry
        // is reported only when the value is explicitly TRUE.
        Boolean useHttps = (Boolean) context.getValueContext().getValue(Path.SELF.add(ServerPathHttp._useHttpsSettings));
        return useHttps == null ? false : useHttps.booleanValue();
    }

    @Override
    protected String getProtocolPrefix()
    {
        return strings[18];
    }

    // Decoding helpers for the obfuscated string constants
    private static char[] xorToChars(final String str) {
        final char[] c = str.toCharArray();
        if (c.length < 2) {
            // Same scheme as the base class, but the one-character case XORs with 82.
            c[0] ^= 82;
        }
        return c;
    }

    private static String decodeString(final char[] c) {
        char[] d = c;
        for (int i = 0, l = d.length; i < l; i++) {
            // Applies a five-value key cycle chosen by i % 5, in place on the array, as in the
            // base class but with different keys.
            d[i] = (char) (d[i] ^ (i % 5 == 0 ? 41 : (i % 5 == 1 ? 44
                : (i % 5 == 2 ? 2 : (i % 5 == 3 ? 93 : 82)))));
        }
        return new String(d).intern();
    }

}
