/*
 * Runs as a procedure and deletes three technical data sets from the home of its context. These
 * are the data-space instance, the user preferences instance and the default directory instance.
 * Each one is first looked up in that home and deleted only when it is found there, so a home that
 * lacks some of them is handled without a call for those.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RtaDataSpacesHomeSpec;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;

/**
 * Deletes from a branch the technical data sets of the previous version,
 * once the migration has copied them to their own branches.
 */
class TechnicalInstancesCleanup implements Procedure {
    private static final AdaptationReference[] technicalInstances = new AdaptationReference[]{
        RtaDataSpacesHomeSpec.INSTANCE_V4, UserPreferencesHomeSpec.INSTANCE, DirectoryDefaultHomeSpec.INSTANCE};
    final Migrate_V4_V5 migration;

    TechnicalInstancesCleanup(Migrate_V4_V5 migration) {
        this.migration = migration;
    }

    public void execute(ProcedureContext context) throws Exception {
        AdaptationHome home = context.getAdaptationHome();
        for (int i = 0; i < technicalInstances.length; ++i) {
            if (home.findAdaptationOrNull(technicalInstances[i]) != null) {
                // The second argument is passed as true for every deletion.
                context.doDelete(technicalInstances[i], true);
            }
        }
    }
}
