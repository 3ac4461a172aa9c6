/*
 * Converts V4 user-preference views into V5 view records within one procedure. Tabular views and
 * customized hierarchies from the source preferences instance both become rows of the target
 * table-views table, each under a freshly generated id, and two UuidMapping objects record each
 * old primary key against its new id. The perspectives table is then copied into the
 * views-preferences table, and each perspective's view id is rewritten through those mappings.
 * That third pass therefore depends on the first two having run. Each query result is closed in a
 * finally block.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.perspective.views.ViewCriteria;
import com.daldador.base.misc.UUID;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.preferences.HierarchicalView;
import com.valbenia.service.preferences.HierarchyExpression;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.service.preferences.UserPreferencesPaths_1_0;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.CustomViewKey;

import java.util.Date;

class ViewsMigrationProcedure implements Procedure {
    final Adaptation targetAdaptation;
    final Adaptation sourceAdaptation;
    final Migrate_V4_V5 migration;

    ViewsMigrationProcedure(Migrate_V4_V5 migration, Adaptation targetAdaptation, Adaptation sourceAdaptation) throws OperationException {
        this.migration = migration;
        this.targetAdaptation = targetAdaptation;
        this.sourceAdaptation = sourceAdaptation;
    }

    public void execute(ProcedureContext context) throws Exception {
        boolean sp = Migrate_V4_V5.singlePass;
        // Privileges are lifted, so the system session can create records in the views tables
        // without permission checks.
        context.setAllPrivileges(true);
        // The tabular mapping is filled by the first loop and the hierarchy mapping by the second;
        // the third loop reads both.
        Migrate_V4_V5.UuidMapping tabularViewsMapping = new Migrate_V4_V5.UuidMapping();
        Migrate_V4_V5.UuidMapping customizedHierarchiesMapping = new Migrate_V4_V5.UuidMapping();
        // Tabular views and hierarchies both go into this one target table; the variable is
        // reassigned only for the third pass.
        AdaptationTable targetTable = this.targetAdaptation.getTable(ViewsPreferencesPaths_5_0._Preferences_TableViews.getPathInSchema());
        AdaptationTable sourceTable = this.sourceAdaptation.getTable(UserPreferencesPaths_1_0._Preferences_TableViews.getPathInSchema());
        RequestResult requestResult = sourceTable.createRequest().execute();

        try {
            while(true) {
                Adaptation recordSource;
                do {
                    recordSource = requestResult.nextAdaptation();
                    if (recordSource == null) {
                        if (!sp) {
                            break;
                        }

                        // The counter is incremented only when singlePass is true and the source
                        // table yields no record. CreateRootInstanceProcedure reads this counter.
                        ++MdpEntityOnOccurrence.counter;
                    }

                    ValueContextForUpdate vc = context.getContextForNewOccurrence(targetTable);
                    // The id is generated from the current time and the repository id. Its
                    // formatted string is both stored as the record id and kept as the mapped
                    // value.
                    String newId = UUID.createFrom(new Date(), this.migration.repository.getDeclaration().getRepositoryId()).format();
                    // The old primary key in formatted form is the key that perspective ids in the
                    // third pass refer to.
                    tabularViewsMapping.addMapping(newId, recordSource.getOccurrencePrimaryKey().format());
                    vc.setValue(newId, ViewsPreferencesPaths_5_0._Preferences_TableViews._Id);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._SchemaKey), ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Documentation), ViewsPreferencesPaths_5_0._Preferences_TableViews._Documentation);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Owner), ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._TablePath), ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Readers), ViewsPreferencesPaths_5_0._Preferences_TableViews._Readers);
                    // A tabular view record leaves the hierarchical view field null, so each
                    // record holds only one kind of view.
                    vc.setValue(null, ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView);
                    TabularViewOnSingleTable tabularViewOnSingleTable = new TabularViewOnSingleTable();
                    // The old criteria, sort order and column list are bundled into one tabular
                    // view value.
                    tabularViewOnSingleTable.setPredicate((ViewCriteria)recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Criteria));
                    tabularViewOnSingleTable.setOrder(recordSource.getList(UserPreferencesPaths_1_0._Preferences_TableViews._SortCriteria));
                    tabularViewOnSingleTable.setColumns(recordSource.getList(UserPreferencesPaths_1_0._Preferences_TableViews._TableFieldsPath));
                    vc.setValue(tabularViewOnSingleTable, ViewsPreferencesPaths_5_0._Preferences_TableViews._TabularViewOnSingleTable);
                    context.doCreateOccurrence(vc, targetTable);
                } while(!sp);
                break;
            }
        } finally {
            requestResult.close();
        }

        // Second pass: the hierarchies table is read, while the target is still the table-views
        // table.
        sourceTable = this.sourceAdaptation.getTable(UserPreferencesPaths_1_0._Preferences_TableHierarchies.getPathInSchema());
        requestResult = sourceTable.createRequest().execute();

        try {
            while(true) {
                Adaptation recordSource;
                do {
                    recordSource = requestResult.nextAdaptation();
                    if (recordSource == null && !sp) {
                        break;
                    }

                    ValueContextForUpdate vc = context.getContextForNewOccurrence(targetTable);
                    String newId = UUID.createFrom(new Date(), this.migration.repository.getDeclaration().getRepositoryId()).format();
                    customizedHierarchiesMapping.addMapping(newId, recordSource.getOccurrencePrimaryKey().format());
                    vc.setValue(newId, ViewsPreferencesPaths_5_0._Preferences_TableViews._Id);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._SchemaKey), ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Documentation), ViewsPreferencesPaths_5_0._Preferences_TableViews._Documentation);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Owner), ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._TablePath), ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath);
                    vc.setValue(recordSource.get(UserPreferencesPaths_1_0._Preferences_TableViews._Readers), ViewsPreferencesPaths_5_0._Preferences_TableViews._Readers);
                    // This mirrors the tabular case: a hierarchy record leaves the tabular view
                    // field null.
                    vc.setValue(null, ViewsPreferencesPaths_5_0._Preferences_TableViews._TabularViewOnSingleTable);
                    HierarchicalView hv = new HierarchicalView();
                    hv.setConfiguration((HierarchyExpression)recordSource.get(UserPreferencesPaths_1_0._Preferences_TableHierarchies._Configuration));
                    // Popup and pruned flags are read as primitive booleans and stored on the
                    // hierarchical view.
                    hv.setPopupMode(recordSource.get_boolean(UserPreferencesPaths_1_0._Preferences_TableHierarchies._IsPopupMode));
                    hv.setPruned(recordSource.get_boolean(UserPreferencesPaths_1_0._Preferences_TableHierarchies._IsPruned));
                    vc.setValue(hv, ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView);
                    context.doCreateOccurrence(vc, targetTable);
                    if (sp) {
                        break;
                    }
                } while(!sp);
                break;
            }
        } finally {
            requestResult.close();
        }

        // Third pass: perspectives become rows of the views-preferences table.
        targetTable = this.targetAdaptation.getTable(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences.getPathInSchema());
        sourceTable = this.sourceAdaptation.getTable(UserPreferencesPaths_1_0._Preferences_TablePerspectives.getPathInSchema());
        requestResult = sourceTable.createRequest().execute();

        try {
            // Old perspective ids are mapped to the ids of the views created above.
            while(true) {
                Adaptation targetAdaptationRef = requestResult.nextAdaptation();
                if (targetAdaptationRef == null && !sp) {
                    // Returning ends execute once every perspective has been handled; the finally
                    // block still closes the result.
                    return;
                }

                ValueContextForUpdate vc = context.getContextForNewOccurrence(targetTable);
                // Each preference record gets its own new id. This id is not recorded in any
                // mapping.
                vc.setValue(UUID.createFrom(new Date(), this.migration.repository.getDeclaration().getRepositoryId()).format(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Id);
                vc.setValue(targetAdaptationRef.get(UserPreferencesPaths_1_0._Preferences_TablePerspectives._AdaptationReference), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._DataSetReference);
                vc.setValue(targetAdaptationRef.get(UserPreferencesPaths_1_0._Preferences_TablePerspectives._TablePath), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._TablePath);
                // A perspective id that does not parse gives null, and while singlePass is false
                // that perspective is skipped without creating a record.
                CustomViewKey perspectiveId = CustomViewKey.parse(targetAdaptationRef.getString(UserPreferencesPaths_1_0._Preferences_TablePerspectives._PerspectiveId));
                if (perspectiveId == null && !sp) {
                    continue;
                }

                CustomViewKey v5View = null;
                // Example: a customized-hierarchy key is looked up in the hierarchy mapping and a
                // tabular-view key in the tabular mapping, so the preference points at the V5 view
                // created for that old record.
                if (perspectiveId.isCustomizedHierarchy()) {
                    v5View = CustomViewKey.forCustomizedHierarchy(customizedHierarchiesMapping.getUUID(perspectiveId.getKey()));
                }

                if (perspectiveId.isTabularView()) {
                    v5View = CustomViewKey.forTabularView(tabularViewsMapping.getUUID(perspectiveId.getKey()));
                }

                // v5View stays null when the key is neither kind. That record then falls through
                // and keeps its original id, written below.
                if (v5View != null) {
                    vc.setValue(v5View.format(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                    if (!sp) {
                        context.doCreateOccurrence(vc, targetTable);
                        if (sp) {
                            break;
                        }
                        continue;
                    }
                }

                // The original perspective id is written unchanged.
                vc.setValue(perspectiveId.format(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                context.doCreateOccurrence(vc, targetTable);
                if (sp) {
                    break;
                }
            }
        } finally {
            requestResult.close();
        }

    }
}
