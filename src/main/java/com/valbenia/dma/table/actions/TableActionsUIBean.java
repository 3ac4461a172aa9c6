/*
 * Renders the table-actions group as a single table form row whose fields depend on whether the
 * data model has dataset inheritance enabled. Display and edit both delegate to displayEditor,
 * which adds the fields in a fixed order. Create root, delete and duplicate always appear.
 * Delete-occulting-children, create overwriting and create occulting appear only when inheritance
 * is enabled.
 */
package com.valbenia.dma.table.actions;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public final class TableActionsUIBean extends UIBeanEditor {

    /**
     * Each path keeps only the last step of the meta-model path, made self-relative, so it
     * resolves against the group node being rendered; the paths are computed once at class load.
     */
    private static final Path onDelete_deleteOccultingChildren_PATH = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren.getLastStep().toSelfPath();
    private static final Path mayCreateRootChild_PATH = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayCreateRoot.getLastStep().toSelfPath();
    private static final Path mayCreateOverwriting_PATH = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayCreateOverwriting.getLastStep().toSelfPath();
    private static final Path mayCreateOcculting_PATH = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayCreateOcculting.getLastStep().toSelfPath();
    private static final Path mayDelete_PATH = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayDelete.getLastStep().toSelfPath();
    private static final Path mayDuplicate_PATH = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable_Actions_MayDuplicate.getLastStep().toSelfPath();

    @Override
    public void addForDisplay(final UIResponseContext aContext) {
        this.displayEditor(aContext, false);
    }


    @Override
    public void addForEdit(final UIResponseContext aContext) {
        this.displayEditor(aContext, true);
    }


    /**
     * Build the whole EDITOR.
     *
     * @param aContext , that represents the UI response context.
     * @param aBool , true if the component is editable.
     */
    private void displayEditor(final UIResponseContext aContext, final boolean aBool) {
        // The inheritance flag is read from the data model each time the editor is rendered, so a
        // change to it shows on the next render.
        final boolean datasetAllowed = DmpFactory.newModelForRead(aContext.getValueContext().getAdaptationInstance())
                .isDataSetInheritanceEnabled();
        // Every field below must be added between startTableFormRow and endTableFormRow.
        aContext.startTableFormRow();
        aContext.addFormRowBestMatchingComponent(this.mayCreateRootChild_PATH);
        aContext.addFormRowBestMatchingComponent(this.mayDelete_PATH);
        // Delete-occulting-children sits right after delete when it is shown.
        if (datasetAllowed) {
            aContext.addFormRowBestMatchingComponent(this.onDelete_deleteOccultingChildren_PATH);
        }
        aContext.addFormRowBestMatchingComponent(this.mayDuplicate_PATH);
        if (datasetAllowed) {
            aContext.addFormRowBestMatchingComponent(this.mayCreateOverwriting_PATH);
        }
        if (datasetAllowed) {
            aContext.addFormRowBestMatchingComponent(this.mayCreateOcculting_PATH);
        }
        // Closes the row that was opened at the start of the method.
        aContext.endTableFormRow();
    }
}
