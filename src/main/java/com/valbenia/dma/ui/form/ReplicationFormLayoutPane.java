/*
 * Writes the replication record as one table of five rows: name, then data space, data set,
 * refresh and tables properties. The rows come only from fixed metamodel paths and ignore the form
 * context.
 */
package com.valbenia.dma.ui.form;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

public class ReplicationFormLayoutPane implements UIFormPane
{

    public void writePane(UIFormPaneWriter writer,UIFormContext uiFormContext)
    {
        // Rows must be added between startTableFormRow and endTableFormRow so they render as one
        // table.
        writer.startTableFormRow();
        writer.addFormRow(MetaModel_All._Root_Replications._Name);
        writer.addFormRow(MetaModel_All._Root_Replications._Properties_DataSpace);
        writer.addFormRow(MetaModel_All._Root_Replications._Properties_DataSet);
        writer.addFormRow(MetaModel_All._Root_Replications._Properties_Refresh);
        writer.addFormRow(MetaModel_All._Root_Replications._Properties_Tables);
        writer.endTableFormRow();        
    }
}
