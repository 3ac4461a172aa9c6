/*
 * Copies the content of one dataset instance into another in a single procedure run: the stored
 * terminal field values first, then the records of each table. Migrate_V4_V5.copyInstance builds
 * it with the source and target instances, the path lists collected from the source schema and
 * optional per-table default values, then runs it on the target branch through executeProcedure. A
 * field value is written only where the target schema still has that node. Each target table is
 * emptied before the source records are recreated in it, so the target ends up holding the source
 * records rather than a merge.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Iterator;
import java.util.List;

class CopyInstanceProcedure implements Procedure {
    final AdaptationReference targetAdaptationRef;
    final Adaptation targetAdaptation;
    /**
     * Schema paths of the source instance's stored terminal value nodes, in the order
     * collectTerminalPaths returned them.
     */
    final List terminalNodes;
    final Adaptation sourceAdaptation;
    /**
     * Schema paths of the source instance's tables, as returned by collectTablePaths.
     */
    final List tablesNodes;
    /**
     * May be null. Keyed by table path, and each value is itself a DefaultValues that maps field
     * paths to the values forced into every copied record of that table.
     */
    final Migrate_V4_V5.DefaultValues defaultValuesForTables;
    final Migrate_V4_V5 migration;

    CopyInstanceProcedure(Migrate_V4_V5 migration, AdaptationReference targetAdaptationRef, Adaptation targetAdaptation, List terminalNodes, Adaptation sourceAdaptation, List tablesNodes, Migrate_V4_V5.DefaultValues defaultValuesForTables) throws OperationException {
        this.migration = migration;
        this.targetAdaptationRef = targetAdaptationRef;
        this.targetAdaptation = targetAdaptation;
        this.terminalNodes = terminalNodes;
        this.sourceAdaptation = sourceAdaptation;
        this.tablesNodes = tablesNodes;
        this.defaultValuesForTables = defaultValuesForTables;
    }

    public void execute(ProcedureContext context) throws Exception {
        boolean sp = Migrate_V4_V5.singlePass;
        // Triggers stay off for the whole run, so the deletions and copied records below are
        // written without firing table triggers.
        context.setTriggerActivation(false);
        // This one value context collects every field update for the target instance, and the
        // single doModifyContent call after the loop applies them together.
        ValueContextForUpdate vc = context.getContext(this.targetAdaptationRef);
        SchemaNode targetRootNode = this.targetAdaptation.getSchemaNode();
        Iterator i = this.terminalNodes.iterator();

        // Copies the values of the fields that still exist in the target schema.
        while(i.hasNext()) {
            Path path = (Path)i.next();
            Object value = this.sourceAdaptation.get(path);
            // A field that no longer exists in the target schema is read from the source but its
            // value is dropped.
            if (targetRootNode.getNode(path) != null) {
                vc.setValue(value, path);
            }

            if (sp) {
                break;
            }
        }

        // Field values are applied before any table work starts, so the tables are rebuilt on top
        // of the already updated instance.
        context.doModifyContent(this.targetAdaptation, vc);
        i = this.tablesNodes.iterator();

        // Each target table is emptied, then refilled with the source records.
        while(i.hasNext()) {
            Path pn = (Path)i.next();
            AdaptationTable stb = this.sourceAdaptation.getTable(pn);
            // While singlePass is false, a table missing from the target schema is skipped
            // entirely and its source records are not read.
            if (this.targetAdaptation.getSchemaNode().getNode(pn) == null && !sp) {
                continue;
            }

            AdaptationTable tgtTb = this.targetAdaptation.getTable(pn);
            // Worked out once per table. It is true only when the defaults map exists and has an
            // entry for this exact table path.
            boolean hasDefaultValues = this.defaultValuesForTables != null && this.defaultValuesForTables.hasDefault(pn);
            // Queries every record currently in the target table. Each one is deleted before the
            // copy, and the finally block closes the result even if a delete throws.
            RequestResult requestResult = tgtTb.createRequest().execute();

            try {
                Adaptation recordFinal;
                do {
                    recordFinal = requestResult.nextAdaptation();
                    if (recordFinal == null && !sp) {
                        break;
                    }

                    context.doDelete(recordFinal.getAdaptationName(), true);
                } while(!sp);
            } finally {
                requestResult.close();
            }

            // The same result object is reused for the source records once the delete pass has
            // closed the target query.
            requestResult = stb.createRequest().execute();

            try {
                while(true) {
                    Adaptation recordInit = requestResult.nextAdaptation();
                    if (recordInit == null && !sp) {
                        break;
                    }

                    // The new record context is built from the source record for the target table.
                    // The defaults applied below then overwrite selected fields before the record
                    // is created.
                    ValueContextForUpdate recordVC = context.getContextForNewOccurrence(recordInit, tgtTb);
                    if (hasDefaultValues) {
                        // Example: the preferences migration maps the user preferences table to an
                        // entry that sets the last working home field to null, so every copied
                        // preferences record gets that field cleared.
                        Migrate_V4_V5.DefaultValues dv = (Migrate_V4_V5.DefaultValues)this.defaultValuesForTables.getDefault(pn);
                        Iterator dvi = dv.keys().iterator();

                        while(dvi.hasNext()) {
                            Path dvPath = (Path)dvi.next();
                            recordVC.setValue(dv.getDefault(dvPath), dvPath);
                            if (sp) {
                                break;
                            }
                        }
                    }

                    // Each record is created separately inside the same procedure, so a failure
                    // here makes the whole procedure fail and executeProcedure rethrow it.
                    context.doCreateOccurrence(recordVC, tgtTb);
                    if (sp) {
                        break;
                    }
                }
            } finally {
                requestResult.close();
            }

            if (sp) {
                break;
            }
        }
    }
}
