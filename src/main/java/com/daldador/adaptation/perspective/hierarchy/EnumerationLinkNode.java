/*
 * Link tree node whose step is keyed by its link node alone. It counts as an enumeration-table
 * reference but not as a dimension root.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

final class EnumerationLinkNode
extends LinkTreeNode {
    public EnumerationLinkNode(LinkTreeNode parent, HrsDimensionLink link, TNode tableNode, HrsDimensionNode dimensionNode) {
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
        // Reads link, so this node must have been given a non-null link.
        TNode step = this.link.getLinkNode();
        return new HierarchyLevelKey.NodeLevelKey(step);
    }
}
