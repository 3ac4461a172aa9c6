/*
 * Edits an XPath filter stored as a string at the current node. In display mode it adds the best
 * matching read-only widget for the value itself. In edit mode it adds a text area, then an Ajax
 * toggle button that is given toggleButtonName and the current web name. isValueDefined treats the
 * value as defined only when the string is non-empty.
 */
package com.valbenia.dma.association;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.ui.NotTerminalValueHandlingNullUIBean;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIResponseContext;

public final class OsdAssociationXPathFilterUIBean extends NotTerminalValueHandlingNullUIBean
{

    @Override
    public void displayEditor(boolean pIsEditing, UIResponseContext pUiResponseContext)
    {
        if (!pIsEditing)
        {
            pUiResponseContext.addUIBestMatchingDisplay(Path.SELF, "");
            return;
        }
        // The web name is read from the context and passed to the toggle button together with its
        // name; the last two arguments are passed as null.
        final String webName = pUiResponseContext.getWebName();
        // XPath Filter
        pUiResponseContext.addUITextAreaField(Path.SELF, "");
        // display Ajax toggle Button
        AjaxWizardHelper.displayAjaxToggleButton(pUiResponseContext, toggleButtonName, webName, null, null);
    }
    
    
    @Override
    public boolean isValueDefined(UIResponseContext pUiResponseContext)
    {
        return StringUtils.isNotEmpty((String) pUiResponseContext.getValue());
    }
    
    
    /**
     * Computed once at class load through the same two-step routine as the other beans, but with
     * this class's own keys.
     */
    private static final String toggleButtonName = decodeString(decodeChars(""));

    
    /**
     * A one-char literal has its char XORed with 109 first; longer literals are returned
     * unchanged.
     */
    private static char[] decodeChars(String xorBase64Encoded)
    {
        final char[] xPosChar = xorBase64Encoded.toCharArray();
        final int length = xPosChar.length;
        if (length<2)
        {
            xPosChar[0]=(char)(xPosChar[0]^109);
        }
        return xPosChar;
    }

    /**
     * XORs the array in place with five keys cycled by index modulo 5, so index 5 reuses the
     * index-0 key, and then returns the interned string.
     */
    private static String decodeString(char[] xorBase64XoredEncoded) {
        final int length = xorBase64XoredEncoded.length;
        for(int index=0; index<length; ++index)
        {
            final char base64Char = xorBase64XoredEncoded[index];
            final char decodedBase64Char;
            switch (index%5)
            {
                case 0: decodedBase64Char = (char) (base64Char^33); break;
                case 1: decodedBase64Char = (char) (base64Char^52); break;
                case 2: decodedBase64Char = (char) (base64Char^82); break;
                case 3: decodedBase64Char = (char) (base64Char^59); break;
                default: decodedBase64Char = (char) (base64Char^109); break;
            }
            xorBase64XoredEncoded[index] = decodedBase64Char;
        }
        return new String( xorBase64XoredEncoded ).intern();
    }
        
}
