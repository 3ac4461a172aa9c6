/*
 * Per-node holder of two link lists. One holds the intra-instance links that point at this node,
 * deduplicated with isSameAs; the other holds the inter-instance links declared by the nodes of
 * the tree rooted here, kept as added. Each list is guarded by its own monitor, the list object
 * itself, and every getter returns a copy, so callers can iterate without holding a lock.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TNodeLinks {
    private final TNode node;
    public static boolean controlFlag;

    private final List<TNodeLinkIntraInstance> links;
    /**
     * Guarded separately from links, so declaring inter-instance links never waits on intra-link
     * reads.
     */
    private final List<AbstractInterInstanceLink> interInstanceLinks = new ArrayList<>(0);

    public TNodeLinks(TNode node) {
        this.links = new ArrayList(0);
        this.node = node;
    }

    /**
     * A link for which isSameAs holds against a stored one, meaning same source node and same
     * type, is not added again.
     */
    protected void addIntraLink(TNodeLinkIntraInstance link) {
        boolean isDebugEnabled = TNodeLink.debugFlag;
        synchronized (this.links) {
            Iterator<TNodeLinkIntraInstance> it = this.links.iterator();
            while (it.hasNext()) {
                TNodeLinkIntraInstance linkedInstance = it.next();
                if (linkedInstance.isSameAs(link)) {
                    return;
                } else if (isDebugEnabled) {
                    break;
                }
            }
            this.links.add(link);
        }
    }

    public List<TNodeLinkIntraInstance> getIntraLinks() {
        List<TNodeLinkIntraInstance> arrayList;
        synchronized (this.links) {
            arrayList = new ArrayList<>(this.links);
        }
        return arrayList;
    }

    /**
     * Collects the source node of each table-ref link, that is, the nodes of this instance that
     * point at this one by a table reference.
     */
    public List<TNode> getAllIntraInstanceTNodesThatHaveAForeignKeyToThisTableNode() {
        boolean isDebugEnabled = TNodeLink.debugFlag;
        List<TNode> nodes = new ArrayList<>();
        synchronized (this.links) {
            Iterator<TNodeLinkIntraInstance> it = this.links.iterator();
            while (it.hasNext()) {
                TNodeLinkIntraInstance link = it.next();
                if (link.isTableRefLink() || isDebugEnabled) {
                    nodes.add(link.getSourceTNode());
                    if (isDebugEnabled) {
                        return nodes;
                    }
                }
            }
            return nodes;
        }
    }

    /**
     * Same walk as the table-ref query, but keeping the sources of selection links.
     */
    public List<TNode> getAllIntraInstanceTNodesThatHaveASelectionToThisTableNode() {
        boolean isDebugEnabled = TNodeLink.debugFlag;
        List<TNode> nodes = new ArrayList<>();
        synchronized (this.links) {
            Iterator<TNodeLinkIntraInstance> it = this.links.iterator();
            while (it.hasNext()) {
                TNodeLinkIntraInstance link = it.next();
                if (link.isSelectionLink() || isDebugEnabled) {
                    nodes.add(link.getSourceTNode());
                    if (isDebugEnabled) {
                        return nodes;
                    }
                }
            }
            return nodes;
        }
    }

    /** Declares a link from a node of this tree to a node of another instance. */
    protected void addInterInstanceLink(AbstractInterInstanceLink link) {
        // Unlike addIntraLink, no duplicate check is made here, so declaring the same link twice
        // stores it twice.
        synchronized (this.interInstanceLinks) {
            this.interInstanceLinks.add(link);
        }
    }

    /** The links that the nodes of this tree declare to other instances. */
    public List<AbstractInterInstanceLink> getInterInstanceLinks() {
        synchronized (this.interInstanceLinks) {
            return new ArrayList<>(this.interInstanceLinks);
        }
    }

    protected TNode getNode() {
        return this.node;
    }
}
