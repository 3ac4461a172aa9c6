/*
 * Edits an inheritance specification as two form rows, source record first and then source node,
 * nested inside one bordered table row. Each row shows that field's default editor and an Ajax
 * toggle button, bound to the page-id parameter name for the field's path. Display mode shows the
 * default display of the whole node. The button labels come from the strings table, which is
 * filled at class load.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

/**
 * A UIBean editing the source record field and the source node field
 * of an inheritance specification.
 */
public final class InheritanceUIBean extends AbstractUIBeanHandlingInheritance {

    /**
     * Index 0 labels the source node toggle button and index 1 labels the source record toggle
     * button.
     */
    private static final String[] strings;
    
    
    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext aContext) {
        // The start and end calls must nest in matching order (border, table row, then the form
        // rows inside), or the emitted layout is unbalanced.
        aContext.startBorder(true);
        aContext.startTableFormRow();
        addSourceRecordPart(aContext);
        addSourceNodePart(aContext);
        aContext.endTableFormRow();
        aContext.endBorder();
    }

    private void addSourceNodePart(UIResponseContext aContext) {
        Path sourceNodeAbsolutePath =
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec_SourceNode
                    .getLastStep().toSelfPath();
        // Each path is relative to the current node, built from the last step of the full
        // metamodel path, so the same bean works wherever the node sits.
        aContext.startFormRow(sourceNodeAbsolutePath);
        aContext.addUIBestMatchingEditor(sourceNodeAbsolutePath, "");
        AjaxWizardHelper.displayAjaxToggleButton(aContext, strings[0],
                UIContextBridge.getPageIdParameterNameForPath(aContext, sourceNodeAbsolutePath).getName());
        aContext.endFormRow();
    }

    private void addSourceRecordPart(UIResponseContext aContext) {
        Path sourceRecordAbsolutePath =
                MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec_SourceRecord
                    .getLastStep().toSelfPath();
        aContext.startFormRow(sourceRecordAbsolutePath);
        aContext.addUIBestMatchingEditor(sourceRecordAbsolutePath, "");
        AjaxWizardHelper.displayAjaxToggleButton(aContext, strings[1],
                UIContextBridge.getPageIdParameterNameForPath(aContext, sourceRecordAbsolutePath).getName());
        aContext.endFormRow();
    }
    
    static 
    {
        String s = "";
        strings = new String[2];
        strings[0] = decodeString(decodeChars(s));
        s = "";
        strings[1] = decodeString(decodeChars(s));
    }
    
    /**
     * Uses the same in-place position-keyed XOR as the other beans, but with its own cycle of five
     * keys; the result is interned.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;
        char decoded[] = chars;
        int key;
        for (int i = 0; length > i; ++i) {
            char c = decoded[i];
            switch(i % 5) {
            case 0:
                key = 80;
            break;
            case 1:
                key = 41;
            break;
            case 2:
                key = 47;
            break;
            case 3:
                key = 83;
            break;
            default:
                key = 26;
            break;
            }
            decoded[i] = (char)(c ^ key);
        }
        return (new String(decoded)).intern();
    }
    
    /**
     * An input shorter than two characters has its first character XORed with 0x1a first.
     */
    private static char[] decodeChars(String s) {
        char chars[] = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x1a;
        return chars;
    }

}
