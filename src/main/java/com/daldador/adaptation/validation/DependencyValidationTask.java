/*
 * Base for tasks that follow one dependency link from a schema node. It keeps the link, the node
 * and the primary key of the parent record task, which subclasses pass to the dispatcher.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;

abstract class DependencyValidationTask extends AbstractConstraintTask {

    private final PrimaryKey primaryKey;
    private final SdpDependencyLink link;
    private final TNode node;

    protected DependencyValidationTask(SdpDependencyLink link, TNode node, CfInstance instance, OccurrenceValidationTask parent) {
        super(instance, parent);
        // Read once from the parent, whose key field is final, so this task and its parent always
        // name the same record.
        this.primaryKey = parent.getPrimaryKey();
        this.link = link;
        this.node = node;
    }

    protected final SdpDependencyLink getLink() {
        return this.link;
    }

    protected final PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    protected final TNode getNode() {
        return this.node;
    }

}
