/*
 * Shows and edits only the replication Disable flag below this node, reached through the last step
 * of its NodeRef path, with the best matching display and editor.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.UIResponseContext;

public final class ReplicationUIBean extends AbstractUIBeanHandlingInheritance {

    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_Replication_Disable.getLastStep().toSelfPath(), "");
    }
    
    @Override
    public void addForEdit(UIResponseContext aContext) {
        aContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._PropertiesAdvanced_Replication_Disable.getLastStep().toSelfPath(), "");
    }

}
