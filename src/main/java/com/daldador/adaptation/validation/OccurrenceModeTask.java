/*
 * Record task that captures the record's definition mode at construction and exposes it publicly.
 * When run, the shared dispatcher revalidates the record, and dependents are notified after the
 * home step.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.UnitOfWork;
import com.valbenia.instance.DefinitionMode;

final class OccurrenceModeTask extends OccurrenceValidationTask {

    private final DefinitionMode definitionMode;

    protected OccurrenceModeTask(CfOccurrence occurrence, UnitOfWork work) {
        super(occurrence, work);
        this.definitionMode = occurrence.getDefinitionMode();
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.revalidateRecord(this, home);
    }

    public DefinitionMode getDefinitionMode() {
        return this.definitionMode;
    }
}
