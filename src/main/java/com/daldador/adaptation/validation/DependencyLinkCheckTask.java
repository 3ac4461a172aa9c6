/*
 * Dependency task created under a record task; running it asks the shared dispatcher to propagate
 * a record insert along its link, and its after-home step does nothing.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;

final class DependencyLinkCheckTask extends DependencyValidationTask {

    protected DependencyLinkCheckTask(SdpDependencyLink link, TNode node, CfInstance instance, OccurrenceValidationTask parent) {
        super(link, node, instance, parent);
    }

    @Override
    protected void execute(CfHome home) {
        ValidationDispatcher.INSTANCE.propagateRecordInsert(this, home);
    }

    /**
     * Left empty, so no dispatcher call follows the home step for this task.
     */
    @Override
    protected void afterHome(CfHome home) {
    }
}
