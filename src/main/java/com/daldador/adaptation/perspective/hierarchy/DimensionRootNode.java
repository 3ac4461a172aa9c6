/*
 * Link tree node at the top of a dimension, with no parent and no link. It reports true for both
 * isDimensionRoot and isEnumerationTableRef, and its step key wraps its own table node.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

final class DimensionRootNode
extends LinkTreeNode {
    public DimensionRootNode(TNode tableNode, HrsDimensionNode dimensionNode) {
        super(null, null, tableNode, dimensionNode);
    }

    @Override
    public boolean isDimensionRoot() {
        return true;
    }

    @Override
    public boolean isEnumerationTableRef() {
        return true;
    }

    @Override
    public HierarchyLevelKey getStep() {
        return new HierarchyLevelKey.NodeReferenceLevelKey(this.tableNode);
    }
}
