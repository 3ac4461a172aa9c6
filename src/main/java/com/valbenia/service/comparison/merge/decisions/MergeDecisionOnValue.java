/*
 * A merge decision on one value at a Path; containers key it by that path's formatted text.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.valbenia.schema.Path;

public class MergeDecisionOnValue extends MergeDecision {
    private final Path path;

    public MergeDecisionOnValue(Path path)
    {
        this.path=path;
    }

    public Path getPath() {
        return path;
    }
}
