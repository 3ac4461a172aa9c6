package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

/**
 * A link, as the schema declares it, from a node to a node of another instance: the container
 * instance (and its home, null for the same home) and the path of the target in it.
 */
public abstract class AbstractInterInstanceLink {
    private final TNode sourceTNode;
    private final Path targetPathInContainer;
    private final AdaptationReference sourceContainerReference;
    private final HomeKey sourceContainerHomeKey;

    /**
     * Values are stored as given. A null home key stands for the home of the source.
     */
    protected AbstractInterInstanceLink(TNode sourceTNode, Path targetPathInContainer, AdaptationReference container, HomeKey containerHomeKey) {
        this.sourceTNode = sourceTNode;
        this.targetPathInContainer = targetPathInContainer;
        this.sourceContainerReference = container;
        this.sourceContainerHomeKey = containerHomeKey;
    }

    /**
     * There are only two kinds: a link that is not a table reference is a selection link.
     */
    public abstract boolean isTableRefLink();

    /**
     * This is derived from isTableRefLink, so subclasses only override that one method.
     */
    public final boolean isSelectionLink() {
        return !isTableRefLink();
    }

    public final TNode getSourceTNode() {
        return this.sourceTNode;
    }

    public final Path getTargetPathInContainer() {
        return this.targetPathInContainer;
    }

    public final AdaptationReference getSourceContainerReference() {
        return this.sourceContainerReference;
    }

    public final HomeKey getSourceContainerHomeKey() {
        return this.sourceContainerHomeKey;
    }
}
