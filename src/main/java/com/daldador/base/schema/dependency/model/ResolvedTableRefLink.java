/*
 * Marks a resolved inter-instance link as a foreign key: getType gives TABLE_REF, which the base
 * class's toTNodeLink puts into the link kept on the target's instance.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;

/** A resolved inter-instance link of kind TABLE_REF. */
public final class ResolvedTableRefLink extends ResolvedInterInstanceLink {
    public ResolvedTableRefLink(TNode sourceTNode, TNode targetTNode, AdaptationReference sourceInstance, HomeKey sourceHomeKey) {
        super(sourceTNode, targetTNode, sourceInstance, sourceHomeKey);
    }

    protected TNodeLinkType getType() {
        return TNodeLinkType.TABLE_REF;
    }
}
