/*
 * Marks a resolved inter-instance link as a selection; it adds no state, only its kind.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;

/** A resolved inter-instance link of kind SELECTION_NODE. */
public final class ResolvedSelectionLink extends ResolvedInterInstanceLink {
    public ResolvedSelectionLink(TNode sourceTNode, TNode targetTNode, AdaptationReference sourceInstance, HomeKey sourceHomeKey) {
        super(sourceTNode, targetTNode, sourceInstance, sourceHomeKey);
    }

    /**
     * Read by toTNodeLink, which builds the link kept on the target's instance with SELECTION_NODE
     * as its kind.
     */
    protected TNodeLinkType getType() {
        return TNodeLinkType.SELECTION_NODE;
    }
}
