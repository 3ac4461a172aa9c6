/*
 * Base type of the link tree. Each node keeps its link, table node and dimension node, and adds
 * itself to its parent's children when constructed, so creating nodes top-down builds the tree.
 * Subclasses supply the step key and the root and enumeration flags, and toString prints the step.
 * open expands a node through its dimension node at most once, which fills in children lazily.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

abstract class LinkTreeNode
        extends Object {
    protected final HrsDimensionNode dimensionNode;
    protected final TNode tableNode;
    protected final LinkTreeNode parentNode;
    protected final HrsDimensionLink link;
    /**
     * 0 for a parentless node, otherwise the parent's depth plus one; a node two links below the
     * root has depth 2.
     */
    protected final int depth;
    /**
     * Kept free of duplicates by addRecursiveLink, which checks contains before adding.
     */
    private List recursiveLinks = new ArrayList();
    private List children = new ArrayList();
    private boolean open = false;

    LinkTreeNode(LinkTreeNode parent, HrsDimensionLink link, TNode linkTableNode, HrsDimensionNode dimensionNode) {
        this.dimensionNode = dimensionNode;
        this.tableNode = linkTableNode;
        this.link = link;
        this.parentNode = parent;
        if (this.parentNode == null) {
            this.depth = 0;
        } else {
            // Registering with the parent here makes the parent's isLeaf false. It also makes any
            // later open call on the parent return early.
            this.parentNode.getChildren().add(this);
            this.depth = this.parentNode.getDepth() + 1;
        }
    }

    public abstract boolean isDimensionRoot();

    public abstract boolean isEnumerationTableRef();

    public abstract HierarchyLevelKey getStep();

    public boolean isOpen() {
        return this.open;
    }

    /**
     * Expands only a node that has a dimension node, is not yet open and has no children. In every
     * other case it does nothing.
     */
    public void open(Adaptation levelsRecord) {
        if (this.dimensionNode == null) {
            return;
        }
        if (this.isOpen()) {
            return;
        }
        if (this.children.size() > 0) {
            return;
        }
        // Set before expand, so if open is called on this node again during expansion, it returns
        // at once.
        this.open = true;
        this.dimensionNode.expand(this, levelsRecord);
    }

    public final HrsDimensionLink getLink() {
        return this.link;
    }

    public final List getRecursiveLinks() {
        return this.recursiveLinks;
    }

    public final void addRecursiveLink(HrsDimensionLink link) {
        if (!this.recursiveLinks.contains(link)) {
            this.recursiveLinks.add(link);
        }
    }

    public final TNode getTableNode() {
        return this.tableNode;
    }

    public final Path getTablePathInSchema() {
        // Null for nodes built without a table, such as ValueLinkNode and EmptyRootNode.
        if (this.tableNode == null) {
            return null;
        }
        return this.tableNode.getPathInSchema();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this node's
     * children.
     */
    protected final List<LinkTreeNode> getChildren() {
        return this.children;
    }

    public final LinkTreeNode getParent() {
        return this.parentNode;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final boolean isLeaf() {
        return this.getChildren().size() == 0;
    }

    @Override
    public final String toString() {
        return this.getStep().toString();
    }
}
