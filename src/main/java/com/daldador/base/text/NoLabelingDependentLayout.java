package com.daldador.base.text;

/**
 * A layout without labeling whose display depends on the current node.
 */
final class NoLabelingDependentLayout extends OLayout_NoLabeling {
    @Override
    public boolean isDisplayDependingOnCurrentNode() {
        return true;
    }
}
