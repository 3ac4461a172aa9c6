/*
 * Record task with no extra state; when run, the shared dispatcher validates the record with a
 * validator, and dependents are notified after the home step.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.UnitOfWork;

final class OccurrenceTask extends OccurrenceValidationTask {

    protected OccurrenceTask(CfOccurrence occurrence, UnitOfWork work) {
        super(occurrence, work);
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.validateRecordWithValidator(this, home);
    }
}
