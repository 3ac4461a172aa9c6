/*
 * Task bound to one path in an instance; when run it hands itself and the home to the shared
 * dispatcher, which refreshes that node and its children.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UnitOfWork;
import com.valbenia.schema.Path;

final class DefinitionPathTask extends PathValidationTask {

    protected DefinitionPathTask(Path path, CfInstance instance, UnitOfWork work) {
        super(path, instance, work);
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.refreshNodeAndChildren(this, home);
    }
}
