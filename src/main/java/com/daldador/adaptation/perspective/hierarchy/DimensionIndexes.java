/*
 * Builds and caches one HriBuIndex per table path for the levels of a dimension hierarchy,
 * starting at a target level and moving up through next levels. The constructor chains the levels
 * so that each parent-level index is built from records the index below it supplies. A ternary
 * index is replaced by its source index, registered under the ternary's context node path.
 * getIndex and isOrphanParentNeeded read only the map filled during construction, so they see just
 * the paths reached there.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.HriBuIndex;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.indexing.MultiValueIndex;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DimensionIndexes
extends Object {
    /**
     * Keyed by each level's link node path in the schema. getOrBuildIndex returns an existing
     * entry instead of building again, so levels whose links share a path also share one index.
     */
    private final Map<Path, HriBuIndex> indexByPath;
    /**
     * Passed to getRecordsForKey to fetch the records filed under a null parent key.
     */
    protected static final Object nullKey = null;

    protected DimensionIndexes(HriDimensionLevel targetLevel, HriBuildMode mode, Locale locale) {
        int flag = HrsDimensionLink.loopFlag;
        this.indexByPath = new HashMap<Path, HriBuIndex>();
        HriDimensionLevel currentLevel = targetLevel;
        HriDimensionLevel parentLevel = currentLevel.getNextLevel();
        boolean useOrphanParents = mode.isOrphanAware();
        // The first index pairs the target level with its next level. Its source records are null,
        // so HierarchyIndexBuilder gets no records from a lower level.
        HriBuIndex index = this.getOrBuildIndex(parentLevel, currentLevel, null, locale, useOrphanParents);
        List previousSourceRecords = null;
        while (true) {
            // When the index is not ternary and its parent level is recursive, the next level is
            // fed only the records filed under the null key. Otherwise the next level falls back
            // to this index's sorted source records.
            previousSourceRecords = !index.isTernary() && parentLevel.isRecursive() ? index.getRecordsForKey(nullKey) : null;
            currentLevel = currentLevel.getNextLevel();
            // With levels T, A, B, the first pass builds (A over T). The loop then builds (B over
            // A), and stops when B has no next level.
            if ((parentLevel = currentLevel.getNextLevel()) == null) return;
            if (index.isTernary()) {
                TNode contextNode = index.getTernary().getContextNode();
                Path contextPath = contextNode.getPathInSchema();
                // The ternary's source index takes its place in the chain. It is stored under the
                // context node path, not under the level's link path.
                index = index.getTernarySourceIndex();
                this.indexByPath.put(contextPath, index);
                if (flag == 0) continue;
            }
            List sourceRecords = previousSourceRecords;
            if (sourceRecords == null) {
                sourceRecords = index.getSortedSourceRecords();
            }
            index = this.getOrBuildIndex(parentLevel, currentLevel, sourceRecords, locale, useOrphanParents);
        }
    }

    public HriBuIndex getIndex(TNode tableNode) {
        Path tablePath = tableNode.getPathInSchema();
        return this.indexByPath.get(tablePath);
    }

    /**
     * Walks from the given level back through previous levels and stops before the target level.
     * The target level itself is never tested.
     */
    public boolean isOrphanParentNeeded(HriDimensionLevel level) {
        HriDimensionLevel currentLevel = level;
        while (currentLevel != null && !currentLevel.isTarget()) {
            if (this.hasNullFirstKey(currentLevel)) {
                return true;
            }
            currentLevel = currentLevel.getPreviousLevel();
        }
        return false;
    }

    private boolean hasNullFirstKey(HriDimensionLevel level) {
        Path tablePath = level.getLink().getLinkNode().getPathInSchema();
        HriBuIndex index = this.indexByPath.get(tablePath);
        if (index == null) {
            return false;
        }
        MultiValueIndex tableIndex = index.getTableIndex();
        // Recursive levels never count, even when their table index's first key is null.
        if (!level.isRecursive() && tableIndex.firstKeyIsNullValue()) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the cache by the parent level's link path first. Only on a miss does it run
     * HierarchyIndexBuilder, and then it stores the result under that path.
     */
    private HriBuIndex getOrBuildIndex(HriDimensionLevel parentLevel, HriDimensionLevel targetLevel, List<Adaptation> previousSourceRecords, Locale locale, boolean useOrphanParents) {
        Path parentPath = parentLevel.getLink().getLinkNode().getPathInSchema();
        HriBuIndex index = this.indexByPath.get(parentPath);
        if (index != null) {
            return index;
        }
        HierarchyIndexBuilder builder = new HierarchyIndexBuilder(parentLevel, targetLevel, previousSourceRecords, locale, useOrphanParents);
        HriBuIndex builtIndex = builder.getIndex();
        this.indexByPath.put(parentPath, builtIndex);
        return builtIndex;
    }

    @Override
    public String toString() {
        int flag = HrsDimensionLink.loopFlag;
        // Builds one line per cached index, in HashMap iteration order.
        String result = "";
        for (Path p : this.indexByPath.keySet()) {
            String string = result;
            result = string + this.indexByPath.get(p) + "\n";
            if (flag == 0) continue;
            return result;
        }
        return result;
    }

}
