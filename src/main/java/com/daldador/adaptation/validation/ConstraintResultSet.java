/*
 * Holds per-record validation results for one constraint key, using the keyed result store of its
 * parent class. Each state change made through setState is first reported to the tracker under
 * that constraint.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.validation.AbstractValidationResult;

final class ConstraintResultSet extends OccurrenceResultSet {

    private final ConstraintKey constraint;

    protected ConstraintResultSet(AbstractValidationResult parent, ConstraintKey constraint) {
        super(parent);
        this.constraint = constraint;
    }

    /**
     * Adds nothing when no result exists yet for the occurrence's primary key; otherwise that
     * existing result checks the occurrence against the given constraint.
     */
    protected void addConstraintItem(CfOccurrence occurrence, ConstraintKey constraint) {
        FatalValidationResult occurrenceResult = getResultForKey(occurrence.getPrimaryKey());
        if (occurrenceResult == null) {
            return;
        }
        occurrenceResult.checkOccurrenceConstraint(occurrence, constraint);
    }

    @Override
    protected void setState(ValidationMode state) {
        // The tracker hears of the change under this set's own constraint before the parent class
        // stores the new state.
        ValidationTracker.recordConstraintChange(constraint, state);
        super.setState(state);
    }

}
