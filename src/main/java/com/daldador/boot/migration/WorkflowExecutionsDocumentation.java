/*
 * Gives the workflow executions dataset its localized label when that dataset exists in the
 * branch, and otherwise does nothing. Migrate_V4_V5.migrateWorkflows runs it only when the
 * workflow executions branch exists.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

class WorkflowExecutionsDocumentation implements Procedure {
    final AdaptationHome workflowExecutionsHome;
    final Migrate_V4_V5 migration;

    WorkflowExecutionsDocumentation(Migrate_V4_V5 migration, AdaptationHome workflowExecutionsHome) throws OperationException {
        this.migration = migration;
        this.workflowExecutionsHome = workflowExecutionsHome;
    }

    public void execute(ProcedureContext context) throws Exception {
        // Privileges are lifted, so the documentation update under the system session is not
        // subject to permission checks.
        context.setAllPrivileges(true);
        Adaptation instance = this.workflowExecutionsHome.findAdaptationOrNull(WorkflowExecutionsHomeSpec.INSTANCE);
        if (instance != null) {
            LabelDescription labelDescr = new LabelDescription();
            // Only a label is set; the description is null.
            labelDescr.setLocalizedDocumentationsForEBXLocales(CoreMessages.get_DataSet_Workflow_Executions_Label(), null);
            ((ProcedureContextImpl)context).setLocalizedDocumentation(instance, labelDescr);
        }
    }
}
