/*
 * A merge decision on one occurrence, identified by an XPathPredicate that is stored as given and
 * returned by getPredicate.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.daldador.base.schema.path.XPathPredicate;

public class MergeDecisionOnOccurrence extends MergeDecision {
    private final XPathPredicate predicate;

    public MergeDecisionOnOccurrence(XPathPredicate predicate)
    {
        this.predicate=predicate;
    }

    public XPathPredicate getPredicate() {
        return predicate;
    }
}
