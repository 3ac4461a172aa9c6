/*
 * A predicate set for an index with several nodes. The tested value is an array of per-node
 * values, and each predicate checks the element at its recorded position.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;

import java.util.List;

final class IndexedPredicateSet extends AbstractXPathPredicateSet
{
    /**
     * indexes[i] is the array slot tested by predicate i, so this array follows the order of the
     * predicates list.
     */
    private final int[] indexes;

    protected IndexedPredicateSet(List predicates, final List indexes)
    {
        super(predicates);
        this.indexes = new int[indexes.size()];
        for (int i = 0, count = this.indexes.length; i < count; i++)
        {
            this.indexes[i] = ((Integer) indexes.get(i)).intValue();
        }
    }

    @Override
    protected boolean accepts(final Object iccValue)
    {
        // Stops at the first rejecting predicate. For example, with indexes {2, 0}, predicate 0
        // tests iccValues[2] and predicate 1 tests iccValues[0].
        Object[] iccValues = (Object[]) iccValue;
        XPathAtomicPredicate[] predicates = getPredicates();
        for (int i = 0, count = predicates.length; i < count; i++)
        {
            if (!predicates[i].acceptInternalIccValue(
                    iccValues[indexes[i]]))
            {
                return false;
            }
        }
        return true;
    }
}
