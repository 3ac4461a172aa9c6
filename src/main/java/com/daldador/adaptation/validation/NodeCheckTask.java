/*
 * Task for the path of one schema node in an instance; when run it hands itself and the home to
 * the shared dispatcher, which clears that node and its children.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.schema.definition.TNode;

final class NodeCheckTask extends PathValidationTask {

    protected NodeCheckTask(TNode node, CfInstance instance, UnitOfWork work) {
        super(node.getPathInAdaptation(), instance, work);
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.clearNodeAndChildren(this, home);
    }
}
