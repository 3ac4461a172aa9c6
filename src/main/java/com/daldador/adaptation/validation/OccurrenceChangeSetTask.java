/*
 * Record task that carries one change set for its record; when run, the shared dispatcher
 * validates the record change. As with every record task, dependents are notified after the home
 * step.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.UnitOfWork;

final class OccurrenceChangeSetTask extends OccurrenceValidationTask {

    /**
     * Stored as given at construction and exposed only through getChangeSet.
     */
    private final CfnChangeSet changeSet;

    protected OccurrenceChangeSetTask(CfOccurrence occurrence, CfnChangeSet changeSet, UnitOfWork work) {
        super(occurrence, work);
        this.changeSet = changeSet;
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.validateRecordChange(this, home);
    }

    protected CfnChangeSet getChangeSet() {
        return this.changeSet;
    }
}
