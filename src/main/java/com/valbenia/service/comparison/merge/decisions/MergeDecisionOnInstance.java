/*
 * A merge decision about a whole instance, identified by its AdaptationName, which MergeDecisions
 * keys by string form.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.daldador.adaptation.AdaptationName;

public class MergeDecisionOnInstance extends MergeDecision {
    private final AdaptationName name;

    public MergeDecisionOnInstance(AdaptationName name)
    {
        this.name =name;
    }

    public AdaptationName getName() {
        return name;
    }
}
