/*
 * Helpers that match XPath predicates to the nodes of an index definition. They wrap the
 * predicates in the predicate set suited to the number of nodes in the index.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.List;

final class IndexPredicateUtils
{
    /**
     * Returns the position of the predicate's node among the index nodes. It returns -1 when the
     * predicate depends on context, goes through a table reference, or uses a node the index does
     * not contain.
     */
    protected static final int indexOfNode(final IndexDefinition index,
            final XPathAtomicPredicate predicate)
    {
        if (!predicate.isContextless())
        {
            return -1;
        }
        if (predicate.getTableReferenceAccessor() != null)
        {
            return -1;
        }
        TNode predicateNode = predicate.getTNode();
        TNode[] indexNodes = index.getNodes();
        for (int i = 0, count = indexNodes.length; i < count; i++)
        {
            // Nodes are matched by identity rather than equals, and the first matching position
            // wins.
            if (predicateNode == indexNodes[i])
            {
                return i;
            }
        }
        return -1;
    }

    protected static final AbstractPredicateSet createPredicateSet(
            final List predicates, final List indexes,
            final IndexDefinition index)
    {
        // The index list is ignored if the index has a single node.

        final AbstractPredicateSet predicateSet;
        TNode[] nodes = index.getNodes();
        // An index with more than one node gets an IndexedPredicateSet, which reads each
        // predicate's value position from the indexes list.
        if (nodes.length == 1)
        {
            predicateSet = new SingleNodePredicateSet(predicates);
        }
        else
        {
            predicateSet = new IndexedPredicateSet(predicates, indexes);
        }
        return predicateSet;
    }

    protected static final AbstractPredicateSet createPredicateSet(
            final XPathAtomicPredicate predicate, final int index,
            final IndexDefinition indexDefinition)
    {
        // Wraps the single predicate and its position in one-element lists and reuses the list
        // overload. For example, position 2 becomes the list [2].
        List predicates = new ArrayList(1);
        predicates.add(predicate);
        List indexes = new ArrayList(1);
        indexes.add(new Integer(index));
        return createPredicateSet(predicates, indexes, indexDefinition);
    }
}
