/*
 * Tracks which HriPath branches have been expanded, as a set held in a HashMap where every key
 * maps to the same marker object. clear empties it.
 */
package com.daldador.adaptation.perspective.hierarchy;

import java.util.HashMap;
import java.util.Map;

final class ExpandedBranchRegistry
        extends Object {
    /**
     * A single non-null value shared by all entries, so isAlreadyExpanded can test the result of
     * get against null.
     */
    private final Object marker;
    private final Map branches;

    public ExpandedBranchRegistry() {
        this.marker = new Object();
        this.branches = new HashMap();
    }

    public void clear() {
        this.branches.clear();
    }

    public void addBranch(HriPath path) {
        this.branches.put(path, this.marker);
    }

    public boolean isAlreadyExpanded(HriPath path) {
        return this.branches.get(path) != null;
    }

}
