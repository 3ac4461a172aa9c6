/*
 * Builds a RequestOptimizer for one index from an AND of predicates. The AND tree is flattened
 * into atomic predicates and residual operands. Each atomic predicate whose node is in the index
 * may supply a lower bound, an upper bound or both, and contextless ones are recorded with their
 * index position as criteria the index already matches. Predicates on nodes outside the index, and
 * all non-atomic operands, are piped together as the residual filter.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPpLogicalAND;
import com.daldador.adaptation.xpath.filters.PipeFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IndexOptimizerBuilder
{
    
    private final XPpLogicalAND logicalAnd;
    

    public IndexOptimizerBuilder(XPpLogicalAND andPredicate)
    {
        logicalAnd = andPredicate;
    }
    
    

    public RequestOptimizer createOptimizer(IndexDefinition indexDef, CachedRequestResult requestContext) 
    {
        return createOptimizer(indexDef, requestContext, new ArrayList());
    }


    private RequestOptimizer createOptimizer(IndexDefinition indexDef, 
            CachedRequestResult req, 
            List residualPredicates)
    {
        boolean alternateFlow = ValueContextInternal.alternateFlow;
        // A REVERSED key order is passed into the per-predicate bound checks, so lower and upper
        // bounds swap roles for this index.
        KeyOrder ocrKeyOrder = KeyOrder.resolve( indexDef, req );
        boolean rev = ocrKeyOrder == KeyOrder.REVERSED;
        // Both maps are keyed by path, so a later predicate on the same path replaces an earlier
        // one in that map. For example, in forward order x>=1 AND x<=5 puts x>=1 in the lower map
        // and x<=5 in the upper map, while x=3 would land in both.
        Map lowerBoundPredicatesMap = new HashMap();
        Map upperBoundPredicatesMap = new HashMap();
        List contextLessCriterias = new ArrayList();
        // This list is kept in step with contextLessCriterias, so position i of each list
        // describes the same predicate.
        List contextLessIndexes = new ArrayList();
        ArrayList names = new ArrayList();
        collectPredicates(logicalAnd, residualPredicates, names);
        for (int i = 0, n = names.size(); i < n; i++)
        {
            XPathAtomicPredicate criteria = (XPathAtomicPredicate)names.get(i);
            int index = IndexPredicateUtils.indexOfNode(indexDef, criteria);
            if (index == -1)
            {
                // the predicate does not apply to this index: keep it as a residual filter
                residualPredicates.add( criteria );
                if (!alternateFlow) continue;
            }
            AtomicPredicateOptimizer po = new AtomicPredicateOptimizer(criteria);
            if (po.isIndexable(indexDef, rev))
                lowerBoundPredicatesMap.put(criteria.getPath(), criteria);
            if (po.hasUpperBoundOperator(rev)) 
                upperBoundPredicatesMap.put(criteria.getPath(), criteria);
            if (criteria.isContextless())
            {
                contextLessCriterias.add(criteria);
                contextLessIndexes.add(new Integer(index));
            }
            if (alternateFlow) break;
        }
        OcrRequestSlice ocrSlice = OcrRequestSlice.computeSlice(lowerBoundPredicatesMap, indexDef, rev);
        OcrRequestSlice invertedSlice = OcrRequestSlice.computeInvertedSlice(upperBoundPredicatesMap, indexDef, rev);
        AbstractPredicateSet alreadyMatchedCriterias = 
            IndexPredicateUtils.createPredicateSet(contextLessCriterias, contextLessIndexes, indexDef);
        return new IndexedRequestOptimizer(indexDef, req, ocrSlice, invertedSlice, alreadyMatchedCriterias, toFilter(residualPredicates), true);
    }
    


    /**
     * Flattens the AND tree left operand first, recursing into nested ANDs. Atomic predicates go
     * to names and every other operand goes to residualPredicates. For example, (a=1 AND b<3) AND
     * (c OR d) yields names [a=1, b<3] and residuals [c OR d].
     */
    private void collectPredicates(XPpLogicalAND andPredicate, List residualPredicates, ArrayList names) 
    {
        boolean alternateFlow = ValueContextInternal.alternateFlow;
        XPathPredicateFilter[] allPredicates = new XPathPredicateFilter[] { andPredicate.getLeftPredicate(), andPredicate.getRightPredicate()};
        for (int i = 0; i < allPredicates.length; i++) 
        {
            XPathPredicateFilter predicate = allPredicates[i];
            if (predicate instanceof XPathAtomicPredicate) 
            {
                XPathAtomicPredicate atomicPredicate = (XPathAtomicPredicate)predicate;
                names.add(atomicPredicate);
                if (!alternateFlow) 
                { 
                    continue;
                }
            }
            if (predicate instanceof XPpLogicalAND) 
            {
                XPpLogicalAND predicateAsAndPredicate = (XPpLogicalAND) predicate;
                collectPredicates(predicateAsAndPredicate, residualPredicates, names);
                if (alternateFlow) 
                { 
                    residualPredicates.add( predicate );
                }
            }
            else
            {
                residualPredicates.add( predicate );
            }
            if (alternateFlow) break;
        }
     
    }

    

    /**
     * Every residual is piped into one filter, including a filter handed to the three-argument
     * createOptimizer.
     */
    private AdaptationFilter toFilter(List residualPredicates) 
    {
        return PipeFilter.build( residualPredicates );
    }


    /**
     * The given filter is placed first in the residual list, ahead of any predicates the AND
     * leaves outside the index.
     */
    public RequestOptimizer createOptimizer(IndexDefinition indexDef, 
            CachedRequestResult req, 
            AdaptationFilter residualFilter)
    {
        List list = new ArrayList();
        list.add( residualFilter );
        return createOptimizer(indexDef, req, list);
    }

}
