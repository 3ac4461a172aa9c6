package com.daldador.base.schema.dependency.model;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

/** A foreign key to a table of another instance, as the schema declares it. */
public final class InterInstanceTableRefLink extends AbstractInterInstanceLink {
    public InterInstanceTableRefLink(TNode sourceTNode, Path targetPathInContainer, AdaptationReference container, HomeKey containerHomeKey) {
        super(sourceTNode, targetPathInContainer, container, containerHomeKey);
    }

    /**
     * This always returns true, so isSelectionLink returns false for this link.
     */
    public boolean isTableRefLink() {
        return true;
    }
}
