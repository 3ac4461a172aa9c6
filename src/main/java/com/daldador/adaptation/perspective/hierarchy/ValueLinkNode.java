/*
 * Link tree node for a value link with no table of its own. tableNode is null, so
 * getTablePathInSchema returns null. Its step is keyed by the link node, and it is neither a
 * dimension root nor an enumeration-table reference.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

final class ValueLinkNode
extends LinkTreeNode {
    public ValueLinkNode(LinkTreeNode parent, HrsDimensionLink link, HrsDimensionNode dimensionNode) {
        super(parent, link, null, dimensionNode);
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
        TNode step = this.link.getLinkNode();
        return new HierarchyLevelKey.NodeLevelKey(step);
    }
}
