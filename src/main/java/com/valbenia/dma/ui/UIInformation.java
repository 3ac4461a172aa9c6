/*
 * Displays or edits only the text child of an information node, using the best-matching widget for
 * each mode.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

/**
 * To display and edit an 'information' text.
 */
public final class UIInformation extends UIBeanEditor
{
    
    @Override
    public void addForDisplay(UIResponseContext context)
    {
        // Only the last step is added to SELF, so the text is found as a direct child of the
        // current node.
        context.addUIBestMatchingDisplay(Path.SELF.add(MetaModel_All._Root_NodeRef._Information_Text.getLastStep()), "");
    }
    
    @Override
    public void addForEdit(UIResponseContext context)
    {
        context.addUIBestMatchingEditor(Path.SELF.add(MetaModel_All._Root_NodeRef._Information_Text.getLastStep()), "");
    }
}
