/*
 * A predicate set for an index with one node. Every predicate tests the same single value, and the
 * set accepts it only when all of them do, stopping at the first rejection. An empty set accepts
 * everything.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;

import java.util.List;

final class SingleNodePredicateSet extends AbstractXPathPredicateSet
{
    protected SingleNodePredicateSet(List predicates)
    {
        super(predicates);
    }

    @Override
    protected boolean accepts(final Object internalIccValue)
    {
        XPathAtomicPredicate[] predicates = getPredicates();
        for (int i = 0, count = predicates.length; i < count; i++)
        {
            if (!predicates[i].acceptInternalIccValue(internalIccValue))
            {
                return false;
            }
        }
        return true;
    }
}
