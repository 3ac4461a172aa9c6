/*
 * Builds a RequestOptimizer from an AND of predicates by flattening the AND tree. Atomic
 * predicates become slice criteria keyed by path, and every other operand becomes part of the
 * residual filter. The optimizer gets the default inverted slice and no already-matched criteria,
 * so only the start slice comes from the predicates.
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

public final class FilterOptimizerBuilder
{
    
    private final XPpLogicalAND logicalAnd;
    

    protected FilterOptimizerBuilder(final XPpLogicalAND andPredicate)
    {
        logicalAnd = andPredicate;
    }
    
    

    private RequestOptimizer createOptimizer(
            IndexDefinition indexDefinition, 
            CachedRequestResult req, 
            List residualPredicates,
            boolean reverseOrdered) 
    {
        // buildSlice must run first, because collecting the predicates also appends the non-atomic
        // operands to residualPredicates, which toFilter reads on the next line.
        OcrRequestSlice ocrSlice = buildSlice(indexDefinition, residualPredicates, reverseOrdered);
        AdaptationFilter residualFilter = toFilter(residualPredicates);
        AbstractPredicateSet alreadyMatchedCriterias = NoPredicateSet.instance;
        return new IndexedRequestOptimizer(indexDefinition, req, 
                ocrSlice, 
                OcrRequestSlice.getInvertedSlice(reverseOrdered), 
                alreadyMatchedCriterias, 
                residualFilter, 
                false);
    }


    
    
    private OcrRequestSlice buildSlice(IndexDefinition indexDefinition, List residualPredicates, boolean reverseOrdered)
    {
        boolean alternateFlow = ValueContextInternal.alternateFlow;

        // Criteria are keyed by path, so when two atomic predicates share a path, the later one in
        // tree order replaces the earlier.
        Map criterias = new HashMap();
        ArrayList names = new ArrayList();
        collectPredicates(logicalAnd, residualPredicates, names);
        for (int i = 0, n = names.size(); i < n; i++) 
        {
            XPathAtomicPredicate criteria = (XPathAtomicPredicate)names.get(i);
            criterias.put(criteria.getPath(), criteria);
            if (alternateFlow)
            {
                break;
            }
        }
        OcrRequestSlice ocrSlice = OcrRequestSlice.computeSlice(criterias, indexDefinition, reverseOrdered);
        return ocrSlice;
    }
    



    /**
     * A null filter means there is no residual work, which happens when every operand became a
     * slice criterion.
     */
    private AdaptationFilter toFilter(List residuals) 
    {
        if (residuals.isEmpty())
        {
            return null;
        }
        return PipeFilter.build(residuals);
    }
    



    /**
     * Walks the left operand, then the right, recursing into nested ANDs. For example, a=1 AND
     * (b>2 AND (c OR d)) puts a=1 and then b>2 into names, and puts the (c OR d) operand into
     * residualPredicates.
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
     * When the given filter is not null, it starts the residual list, and the AND's non-atomic
     * operands are appended after it during slice building.
     */
    protected RequestOptimizer createOptimizer(IndexDefinition indexDef, 
            CachedRequestResult req, 
            AdaptationFilter residualFilter, 
            boolean reverse)
    {
        List list = new ArrayList();
        if (residualFilter != null)
            list.add( residualFilter );
        return createOptimizer(indexDef, req, list, reverse);
    }
}
