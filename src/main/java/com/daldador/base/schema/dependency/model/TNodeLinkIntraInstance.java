/*
 * A link between nodes of the same instance; it equals only other intra-instance links with the
 * same source and type, never an inter-instance one.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.base.schema.definition.TNode;

final class TNodeLinkIntraInstance extends TNodeLink {

    protected TNodeLinkIntraInstance(TNode source, TNode target, TNodeLinkType type) {
        super(source, target, type);
    }

    @Override // com.daldador.base.schema.dependency.model.TNodeLink
    public boolean isInterInstanceLink() {
        return false;
    }

    @Override // com.daldador.base.schema.dependency.model.TNodeLink
    protected boolean isCompatibleWith(TNodeLink link) {
        return !link.isInterInstanceLink();
    }
}
