/*
 * Edits a replication data space with its best matching editor followed by an Ajax toggle button
 * bound to the node's own web name. Display mode shows the node through its best matching display.
 * The button text comes from label, computed once at class load.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class ReplicationDataSpaceUIBean extends UIBeanEditor {
    
    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }
    
    @Override
    public void addForEdit(UIResponseContext aContext) {
        String theWebName = aContext.getWebName();
        aContext.addUIBestMatchingEditor(Path.SELF, "");
        AjaxWizardHelper.displayAjaxToggleButton(aContext, label, theWebName);
    }
    
    
    /**
     * Runs once during class initialization, first through decodeChars and then through
     * decodeString.
     */
    private static final String label = decodeString(decodeChars(""));

    // Single-character strings get an extra XOR before the rolling key is applied
    private static char[] decodeChars(String aString) {
        char[] theChars = aString.toCharArray();
        if (theChars.length < 2) {
            theChars[0] ^= 0x71;
        }
        return theChars;
    }

    // XORs each character with a five-value rolling key
    private static String decodeString(char[] aChars) {
        for (int i = 0; i < aChars.length; i++) {
            int theKey;
            switch (i % 5) {
                // The key cycles every five characters: index 4 uses 113, and index 5 wraps to 5 %
                // 5 = 0 and uses 115.
                case 0:
                    theKey = 115;
                    break;
                case 1:
                    theKey = 70;
                    break;
                case 2:
                    theKey = 93;
                    break;
                case 3:
                    theKey = 69;
                    break;
                default:
                    theKey = 113;
                    break;
            }
            aChars[i] = (char) (aChars[i] ^ theKey);
        }
        // Interning returns the pooled instance, so equal strings share one object.
        return new String(aChars).intern();
    }
}
