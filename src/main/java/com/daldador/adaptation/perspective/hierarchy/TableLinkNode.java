/*
 * Link tree node for a link to another table. Its step pairs the link node with the table node,
 * and it reports false for isEnumerationTableRef, unlike the enumeration and join nodes.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

final class TableLinkNode
extends LinkTreeNode {
    public TableLinkNode(LinkTreeNode parent, HrsDimensionLink link, TNode tableNode, HrsDimensionNode dimensionNode) {
        super(parent, link, tableNode, dimensionNode);
    }

    @Override
    public boolean isDimensionRoot() {
        return false;
    }

    @Override
    public boolean isEnumerationTableRef() {
        return false;
    }

    @Override
    public HierarchyLevelKey getStep() {
        TNode linkNode = this.link.getLinkNode();
        return new HierarchyLevelKey.PathPairLevelKey(linkNode, this.tableNode);
    }
}
