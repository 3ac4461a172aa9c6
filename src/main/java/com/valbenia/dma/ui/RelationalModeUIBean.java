/*
 * Lays out three edit rows in a fixed order: data space, then data set, then tables prefix. Each
 * row is started, filled with its best matching editor and ended before the next. Display mode
 * shows the node's own best matching display.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class RelationalModeUIBean extends UIBeanEditor {

    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext aContext) {
        // Each row is opened and closed with the same path as its editor, so rows never nest.
        aContext.startFormRow(MetaModel_All._Root_Schema_RelationMode_DataSpace);
        aContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_RelationMode_DataSpace, "");
        aContext.endFormRow();
        aContext.startFormRow(MetaModel_All._Root_Schema_RelationMode_DataSet);
        aContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_RelationMode_DataSet, "");
        aContext.endFormRow();
        aContext.startFormRow(MetaModel_All._Root_Schema_RelationMode_TablesPrefix);
        aContext.addUIBestMatchingEditor(MetaModel_All._Root_Schema_RelationMode_TablesPrefix, "");
        aContext.endFormRow();
    }

}
