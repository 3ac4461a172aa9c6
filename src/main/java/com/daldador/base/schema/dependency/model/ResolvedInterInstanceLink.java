package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;

/**
 * A link from a node of an instance to a node of another instance, resolved on the instances
 * that are loaded: it is kept on the instance that holds the target.
 */
public abstract class ResolvedInterInstanceLink {
    private final TNode sourceTNode;
    private final TNode targetTNode;
    private final AdaptationReference sourceInstance;
    private final HomeKey sourceHomeKey;

    /**
     * Values are stored as given, without checks.
     */
    protected ResolvedInterInstanceLink(TNode sourceTNode, TNode targetTNode, AdaptationReference sourceInstance, HomeKey sourceHomeKey) {
        this.sourceTNode = sourceTNode;
        this.targetTNode = targetTNode;
        this.sourceInstance = sourceInstance;
        this.sourceHomeKey = sourceHomeKey;
    }

    /**
     * The kind is the only thing a subclass adds; it is carried into the link kept on the target
     * instance.
     */
    protected abstract TNodeLinkType getType();

    /** The link as the instance that holds the target keeps it. */
    protected final TNodeLinkInterInstance toTNodeLink() {
        return new TNodeLinkInterInstance(this.sourceTNode, this.targetTNode, getType());
    }

    public final TNode getSourceTNode() {
        return this.sourceTNode;
    }

    public final TNode getTargetTNode() {
        return this.targetTNode;
    }

    public final AdaptationReference getSourceInstance() {
        return this.sourceInstance;
    }

    public final HomeKey getSourceHomeKey() {
        return this.sourceHomeKey;
    }
}
