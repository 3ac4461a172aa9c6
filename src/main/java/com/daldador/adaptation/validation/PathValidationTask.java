/*
 * Base for deferred tasks that target one path in an instance; each subclass picks which
 * dispatcher operation runs on that path.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UnitOfWork;
import com.valbenia.schema.Path;

abstract class PathValidationTask extends DeferredConstraintTask {

    private final Path path;

    protected final Path getPath() {
        return this.path;
    }

    protected PathValidationTask(Path path, CfInstance instance, UnitOfWork work) {
        super(instance, work);
        this.path = path;
    }
}
