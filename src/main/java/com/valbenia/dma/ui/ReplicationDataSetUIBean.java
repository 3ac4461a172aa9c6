/*
 * Edits a replication data set with its best matching editor followed by an Ajax toggle button.
 * Display mode uses the node's own best matching display. The button gets the node's web name plus
 * a one-entry parameter map holding the web name of the sibling DataSpace field. The labels are
 * computed once at class load from the two helpers below.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.HashMap;
import java.util.Map;

public final class ReplicationDataSetUIBean extends UIBeanEditor {


    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }
    
    @Override
    public void addForEdit(UIResponseContext aContext) {
        // The web name is read from the context before the editor is added and is then handed to
        // the button.
        String theWebName = aContext.getWebName();
        aContext.addUIBestMatchingEditor(Path.SELF, "");
        
        Map<String, String> theParamMap = new HashMap<String, String> ();
        // Path.PARENT steps up from this node, so the value is the web name of the DataSpace field
        // beside it, stored under the key labels[0].
        theParamMap.put(labels[0],aContext.getWebNameForPath(Path.PARENT.add(MetaModel_All._Root_Replications._Properties_DataSpace.getLastStep().toSelfPath())));
        AjaxWizardHelper.displayAjaxToggleButton(aContext, labels[1], theWebName, null, theParamMap);
    }

    /**
     * labels[0] is the parameter key and labels[1] the button text.
     */
    private static final String[] labels = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

    // Single-character strings get an extra XOR before the rolling key is applied
    private static char[] decodeChars(String aString) {
        // toCharArray gives a new array, so the XOR steps change that copy and not the literal.
        char[] theChars = aString.toCharArray();
        if (theChars.length < 2) {
            theChars[0] ^= 0x14;
        }
        return theChars;
    }

    // XORs each character with a five-value rolling key
    private static String decodeString(char[] aChars) {
        for (int i = 0; i < aChars.length; i++) {
            int theKey;
            switch (i % 5) {
                // The key cycles every five characters: index 3 uses 44, and index 6 wraps to 6 %
                // 5 = 1 and uses 39.
                case 0:
                    theKey = 94;
                    break;
                case 1:
                    theKey = 39;
                    break;
                case 2:
                    theKey = 28;
                    break;
                case 3:
                    theKey = 44;
                    break;
                default:
                    theKey = 20;
                    break;
            }
            aChars[i] = (char) (aChars[i] ^ theKey);
        }
        // Interning returns the pooled instance, so equal strings share one object.
        return new String(aChars).intern();
    }
}
