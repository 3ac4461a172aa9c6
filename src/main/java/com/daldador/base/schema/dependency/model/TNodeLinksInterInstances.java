/*
 * Presents two inter-instance link stores as one, either of which may be null, by concatenating
 * what each returns, first store then second. Nothing is deduplicated across the two stores. Each
 * store is read under its own lock, so the combined result is not one atomic snapshot.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

public final class TNodeLinksInterInstances {
    private final TNodeInterInstanceLinks firstLinks;
    private final TNodeInterInstanceLinks secondLinks;

    public TNodeLinksInterInstances(TNodeInterInstanceLinks firstLinks, TNodeInterInstanceLinks secondLinks) {
        this.firstLinks = firstLinks;
        this.secondLinks = secondLinks;
    }

    public boolean isEmpty() {
        // A null store counts as empty, so two nulls give true.
        if ((this.firstLinks == null || this.firstLinks.isEmpty()) && (this.secondLinks == null || this.secondLinks.isEmpty())) {
            return true;
        }
        return false;
    }

    public List<TNodeLinkInterInstance> getLinksOnNode(TNode tNode) {
        List<TNodeLinkInterInstance> links = new ArrayList<>();
        if (this.firstLinks != null) {
            links.addAll(this.firstLinks.getLinksOnNode(tNode));
        }
        if (this.secondLinks != null) {
            links.addAll(this.secondLinks.getLinksOnNode(tNode));
        }
        return links;
    }

    /**
     * A raw List of TNodeLinkInterInstance, built fresh on each call.
     */
    public List getLinks() {
        List<TNodeLinkInterInstance> links = new ArrayList<>();
        if (this.firstLinks != null) {
            links.addAll(this.firstLinks.getLinks());
        }
        if (this.secondLinks != null) {
            links.addAll(this.secondLinks.getLinks());
        }
        return links;
    }
}
