/*
 * Base for tasks about one record. It fixes the record's container instance, its table node path
 * and its primary key at construction, and after each home step it has the dispatcher notify
 * dependents of the node.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.UnitOfWork;
import com.valbenia.schema.Path;

abstract class OccurrenceValidationTask extends AbstractConstraintTask {

    private final Path path;
    private final PrimaryKey primaryKey;

    protected OccurrenceValidationTask(CfOccurrence occurrence, UnitOfWork work) {
        super(occurrence.getContainerInstance(), work);
        // This is the table node's path, not a field's, so all records of one table share it.
        this.path = occurrence.getTableImpl().getTableNode().getPathInAdaptation();
        this.primaryKey = occurrence.getPrimaryKey();
    }

    protected PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    protected Path getPath() {
        return this.path;
    }

    @Override
    protected final void afterHome(CfHome home) {
        ValidationDispatcher.INSTANCE.notifyDependentsOfNode(this, home);
    }
}
