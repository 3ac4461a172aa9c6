/*
 * Link tree node for a link made through a join table. Its step key pairs the join link's target
 * node with its link node, and it counts as an enumeration-table reference.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

final class JoinTableLinkNode
extends LinkTreeNode {
    public JoinTableLinkNode(LinkTreeNode parent, HrsDimensionLink link, TNode tableNode, HrsDimensionNode dimensionNode) {
        super(parent, link, tableNode, dimensionNode);
    }

    @Override
    public boolean isDimensionRoot() {
        return false;
    }

    @Override
    public boolean isEnumerationTableRef() {
        return true;
    }

    @Override
    public HierarchyLevelKey getStep() {
        // The cast requires link to be an HrsDimensionLinkByJoinTable; any other link type throws
        // ClassCastException here.
        TNode targetNode = ((HrsDimensionLinkByJoinTable)this.link).getTargetLinkNode();
        TNode linkNode = this.link.getLinkNode();
        return new HierarchyLevelKey.NodePairLevelKey(targetNode, linkNode);
    }
}
