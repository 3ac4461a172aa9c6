/*
 * Parentless link tree node with no link, table or dimension node. Its step is a RootLevelKey, and
 * open returns at once because dimensionNode is null.
 */
package com.daldador.adaptation.perspective.hierarchy;

final class EmptyRootNode
extends LinkTreeNode {
    public EmptyRootNode() {
        super(null, null, null, null);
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
        return new HierarchyLevelKey.RootLevelKey();
    }

}
