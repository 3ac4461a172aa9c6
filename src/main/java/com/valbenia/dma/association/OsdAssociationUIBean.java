/*
 * Shows or edits the association definition of a node: display mode adds the best matching
 * read-only widget and edit mode adds the best matching editor, both for the definition property
 * taken relative to the current value.
 */
package com.valbenia.dma.association;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class OsdAssociationUIBean extends UIBeanEditor
{

    @Override
    public void addForDisplay(UIResponseContext pUiResponseContext)
    {
        pUiResponseContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition.getLastStep().toSelfPath(), "");
    }

    @Override
    public void addForEdit(UIResponseContext pUiResponseContext)
    {
        pUiResponseContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition.getLastStep().toSelfPath(), "");
    }

}
