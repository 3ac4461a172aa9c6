/*
 * Task that pairs a field node with a dependency link; executing it hands off to the dispatcher,
 * which notifies the link on the looked-up instance and its descendants.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;

final class NodeValidationTask extends DependencyValidationTask {

    private final TNode fieldNode;


    @Override
    protected void afterHome(CfHome home) {
    }

    protected NodeValidationTask(TNode fieldNode, SdpDependencyLink link, CfInstance instance, OccurrenceValidationTask sourceTask) {
        // The base task is scoped to the field's table node, while the field itself is kept for
        // getFieldNode.
        super(link, fieldNode.getTableTNode(), instance, sourceTask);
        this.fieldNode = fieldNode;
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.propagateLinkValidation(this, home);
    }

    protected TNode getFieldNode() {
        return this.fieldNode;
    }
}
