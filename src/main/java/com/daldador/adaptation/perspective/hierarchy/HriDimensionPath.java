/*
 * Represents the path to a dimension level as an array of level keys, from the root down to that
 * level. A path is built by copying the parent's keys and appending one step. The hash is computed
 * once, from the formatted text. format and formatMinimum join the steps' texts with commas, and
 * an empty path formats as a single comma. getChildLevelByReference resolves a reference string
 * against a schema tree node, trying its children before its recursive links.
 */
package com.daldador.adaptation.perspective.hierarchy;

import java.util.List;

public class HriDimensionPath {
    public static final String LEVEL_SEPARATOR = ",";
    /**
     * ROOT uses the protected no-argument constructor, so it has zero steps, a hash of 0, and
     * formats as ",".
     */
    public static final HriDimensionPath ROOT = new HriDimensionPath();
    private HierarchyLevelKey[] steps = new HierarchyLevelKey[0];
    private final int hash;

    protected HriDimensionPath() {
        this.hash = 0;
    }

    /**
     * Example: a parent with steps [a, b] plus step c gives [a, b, c]. The parent's array is
     * copied, so the parent path itself is left unchanged.
     */
    public HriDimensionPath(HriDimensionPath parentPath, HierarchyLevelKey step) {
        if (parentPath == null) {
            this.steps = new HierarchyLevelKey[1];
            this.steps[0] = step;
            if (HrsDimensionLink.controlFlag == 0) {
                this.hash = this.toString().hashCode();
                return;
            }
        }
        HierarchyLevelKey[] lks = parentPath.steps;
        int l = lks.length;
        this.steps = new HierarchyLevelKey[l + 1];
        System.arraycopy(lks, 0, this.steps, 0, l);
        this.steps[l] = step;
        this.hash = this.toString().hashCode();
    }

    public HriDimensionPath add(HierarchyLevelKey step) {
        return new HriDimensionPath(this, step);
    }

    /**
     * Steps are compared position by position with HierarchyLevelKey.equals. Arrays of different
     * lengths return false before any step is compared.
     */
    public boolean equals(Object obj) {
        int flag = HrsDimensionLink.controlFlag;
        HriDimensionPath other = (HriDimensionPath)obj;
        int l = this.steps.length;
        if (l != other.steps.length) {
            return false;
        }
        int i = 0;
        while (i < l) {
            if (!this.steps[i].equals(other.steps[i])) {
                return false;
            }
            if (flag != 0) break;
            ++i;
        }
        return true;
    }

    public int hashCode() {
        return this.hash;
    }

    public String toString() {
        return this.format();
    }

    /**
     * For steps a, b and c this yields "a,b,c", built from each step's format(). With a single
     * step, the loop returns on its first check.
     */
    public String format() {
        int flag = HrsDimensionLink.controlFlag;
        String result = "";
        int l = this.steps.length;
        if (l == 0) {
            return LEVEL_SEPARATOR;
        }
        result = result + this.steps[0].format();
        int i = 1;
        do {
            if (i >= l) return result;
            HierarchyLevelKey step = this.steps[i];
            result = result + LEVEL_SEPARATOR + step.format();
            if (flag != 0) break;
            ++i;
        } while (true);
        return result;
    }

    /**
     * Joins the steps the same way as format, but uses formatMinimum for each step, giving the
     * shorter text returned by getMinimalReference.
     */
    public String formatMinimum() {
        int flag = HrsDimensionLink.controlFlag;
        String result = "";
        int l = this.steps.length;
        if (l == 0) {
            return LEVEL_SEPARATOR;
        }
        result = result + this.steps[0].formatMinimum();
        int i = 1;
        do {
            if (i >= l) return result;
            HierarchyLevelKey step = this.steps[i];
            result = result + LEVEL_SEPARATOR + step.formatMinimum();
            if (flag != 0) break;
            ++i;
        } while (true);
        return result;
    }

    public static LinkTreeNode getChildLevelByReference(LinkTreeNode level, String reference) {
        int flag = HrsDimensionLink.controlFlag;
        // Ordinary children are tried before recursive links, so a child whose step matches takes
        // precedence over a matching recursive link.
        for (LinkTreeNode childLevel : level.getChildren()) {
            if (childLevel.getStep().match(reference)) {
                return childLevel;
            }
            if (flag != 0) break;
        }
        List<HrsDimensionLink> recursiveLinks = level.getRecursiveLinks();
        for (HrsDimensionLink link : recursiveLinks) {
            HierarchyLevelKey toTry = new HierarchyLevelKey.PrefixedNodeLevelKey(link.getLinkNode());
            if (toTry.match(reference)) {
                // A recursive link points back to the same tree node, so level itself is returned
                // rather than one of its children.
                return level;
            }
            if (flag != 0) break;
        }
        return null;
    }
}
