/*
 * Turns one atomic XPath predicate into a RequestOptimizer over a given index. resolveCriterion
 * decides which criteria the index already covers, and the public factories decide which residual
 * filter must still run. The private createOptimizer then builds a lower-bound slice and an
 * upper-bound slice, and their roles swap when the index order is REVERSED. For the reverse case,
 * buildSlice and buildNodeSlice each delegate to the other once with rev false, and
 * hasLowerBoundOperator and hasUpperBoundOperator do the same, so every swap ends after one hop.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPpAtomicCandidateToSliceBoundary;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.schema.definition.TNode;

public final class AtomicPredicateOptimizer
{
    
    private final XPathAtomicPredicate predicate;
    

    public AtomicPredicateOptimizer( XPathAtomicPredicate pDat )
    {
        predicate = pDat;
    }
    
    
    

    /**
     * Builds an indexed optimizer with NoPredicateSet and a null residual filter, so no criterion
     * counts as already matched and nothing is filtered afterwards.
     */
    public static RequestOptimizer createOptimizer(IndexDefinition indexDef, 
            CachedRequestResult req) 
    {
        return IndexedRequestOptimizer.createIndexed(indexDef, req, NoPredicateSet.instance, null);
    }


    


    /**
     * If the predicate set reports that a filter is still required, the residual filter is piped
     * together with this predicate, so records from the index range are still tested against it.
     * Otherwise the residual filter is passed on alone. With ValueContextInternal.alternateFlow
     * set, the residual filter is kept unchanged in both cases.
     */
    public RequestOptimizer createOptimizer(IndexDefinition indexDef, 
            CachedRequestResult req,
            AdaptationFilter residualFilter)
    {
        AbstractPredicateSet alreadyMatchedCriterias = this.resolveCriterion( indexDef );
        AdaptationFilter filterToPush = residualFilter;
        if ( alreadyMatchedCriterias.requiresFilter() )
        {
            filterToPush = PipeFilter.createFilter( residualFilter, predicate );
            if (ValueContextInternal.alternateFlow)
            {
                filterToPush = residualFilter;
            }
        } 
        return createOptimizer(indexDef, req, alreadyMatchedCriterias, filterToPush);
    }
    
    
    /**
     * Works like the three-argument form, except that the predicate itself, not a pipe, becomes
     * the residual filter when the predicate set requires one. Otherwise, and under alternateFlow,
     * no residual filter is passed.
     */
    public RequestOptimizer createBoundOptimizer(IndexDefinition indexDef, 
            CachedRequestResult req ) 
    {
        AbstractPredicateSet alreadyMatchedCriterias = this.resolveCriterion( indexDef );
        XPathAtomicPredicate xpAtomicPredicate = null;
        if ( alreadyMatchedCriterias.requiresFilter() )
        {
            xpAtomicPredicate = predicate;
            if (ValueContextInternal.alternateFlow)
            {
                xpAtomicPredicate = null;
            }
        } 
        return createOptimizer(indexDef, req, alreadyMatchedCriterias, xpAtomicPredicate);
    }
    

    /**
     * The key order of the index for this request decides which builder makes the start slice. For
     * a REVERSED order the lower and upper builders swap, so a bound from a less-than predicate
     * becomes the start slice.
     */
    private RequestOptimizer createOptimizer(IndexDefinition indexDef, 
                                       CachedRequestResult req, 
                                       AbstractPredicateSet predicateSet,
                                       AdaptationFilter residualFilter)
    {
        KeyOrder keyOrder = KeyOrder.resolve(indexDef, req);
        boolean rev = keyOrder == KeyOrder.REVERSED;
        OcrRequestSlice ocrSlice = this.buildSlice(indexDef, rev);
        OcrRequestSlice invertedSlice = buildNodeSlice(indexDef, rev);
        return new IndexedRequestOptimizer(indexDef, req, ocrSlice, invertedSlice, predicateSet, residualFilter, true);
    }
    


    private OcrRequestSlice buildSlice(IndexDefinition indexDefinition, boolean rev)
    {
        TNode[] names = indexDefinition.getNodes();
        if (rev)
        {
            return buildNodeSlice(indexDefinition, false);
        }
        // The cast below depends on this check, because hasLowerBoundOperator returns false for
        // any predicate that is not an XPpAtomicCandidateToSliceBoundary.
        if (hasLowerBoundOperator(false) == false)
        {
            return OcrRequestSlice.getEmpty();
        }
        
        Object internalIccCriterion = ((XPpAtomicCandidateToSliceBoundary)predicate).getInternalIccCriterion();
        if ( internalIccCriterion ==  XPpAtomicCandidateToSliceBoundary.CANNOT_COMPUTE_ICC_CRITERION)
        {
            return OcrRequestSlice.getEmpty();
        } 

        TNode firstName = names[0];

        // A bound is only used when the predicate targets the leading node of the index. For
        // example, a predicate on the second node of a two-node index yields the empty slice.
        if (predicate.getTNode().equals(firstName) == false)
        {
            return OcrRequestSlice.getEmpty();
        }

        if (names.length == 1)
        {
            return new OcrRequestSlice(internalIccCriterion, 1);
        }

        // For a multi-node index only the first key position is set and the others stay null. For
        // example, three nodes with predicate value v give [v, null, null].
        Object[] criterias = new Object[names.length];
        criterias[0] = internalIccCriterion;
        return new OcrRequestSlice(criterias, 1);
    }
    


    /**
     * Returns true when the predicate can start an index scan in the given order and its node
     * appears anywhere in the index, not only at the leading position.
     */
    protected boolean isIndexable(IndexDefinition indexDefinition, 
            boolean rev)
    {
        if (hasLowerBoundOperator(rev) == false)
        {
            return false;
        }
        return IndexPredicateUtils.indexOfNode(indexDefinition, predicate) != -1;
    }
    


    /**
     * A table reference accessor never bounds a slice. With rev false, the equal, greater-than,
     * greater-or-equal and starts-with operators count as lower bounds. With rev true, the
     * question becomes whether the operator is an upper bound in forward order.
     */
    private boolean hasLowerBoundOperator(boolean rev) 
    {
        if ( predicate.hasTableReferenceAccessor() ) 
        {
            return false;
        }
        if ( (predicate instanceof XPpAtomicCandidateToSliceBoundary) == false ) 
        {
            return false;
        }
        if ( rev == false ) 
        {
            return predicate.getOperator().isEqualOperator() ||
                   predicate.getOperator().isGreaterThanOperator() ||
                   predicate.getOperator().isGreaterOrEqualOperator() ||
                   predicate.getOperator().isStringStartsWithOperator(); 
        }
        return hasUpperBoundOperator(false);
    }


    
    /**
     * Mirrors hasLowerBoundOperator: in forward order the equal, less-than and less-or-equal
     * operators bound from above, and in reverse order the forward lower-bound operators apply.
     * Equal appears in both lists, so an equality predicate bounds both ends.
     */
    protected boolean hasUpperBoundOperator(boolean rev) 
    {
        if ( predicate.hasTableReferenceAccessor() ) 
        {
            return false;
        }
        if ( (predicate instanceof XPpAtomicCandidateToSliceBoundary) == false ) 
        {
            return false;
        }
        if ( rev == false ) 
        {
            return predicate.getOperator().isEqualOperator() ||
                predicate.getOperator().isLessThanOperator() ||
                predicate.getOperator().isLessOrEqualOperator();
        }
        return hasLowerBoundOperator(false);
    }
    


    private OcrRequestSlice buildNodeSlice(IndexDefinition indexDefinition, boolean rev) 
    {
        boolean alternateFlow = ValueContextInternal.alternateFlow;
        if (rev)
        {
            return buildSlice(indexDefinition, false);
        }
        
        TNode[] names = indexDefinition.getNodes();

        TNode firstName = names[0];
        
        // When the predicate gives no usable upper bound, the default inverted slice for forward
        // order is returned, because rev is always false at this point.
        if (predicate.getTNode().equals(firstName) == false)
        {
            return OcrRequestSlice.getInvertedSlice(rev);
        }
        if ( hasUpperBoundOperator(false) == false ) 
        {
            return OcrRequestSlice.getInvertedSlice(rev);
        }
        
        Object internalIccCriterion = ( (XPpAtomicCandidateToSliceBoundary)predicate ).getInternalIccCriterion();
        if ( internalIccCriterion ==  XPpAtomicCandidateToSliceBoundary.CANNOT_COMPUTE_ICC_CRITERION )
        {
            return OcrRequestSlice.getInvertedSlice(rev);
        }
        if (names.length == 1)
        {
            return new OcrRequestSlice(internalIccCriterion, 1);
        }

        // the remaining key positions of the upper bound are filled with the sentinel
        Object[] criterias = new Object[names.length];
        criterias[0] = internalIccCriterion;
        for (int i = 1; i < criterias.length; i++)
        {
            criterias[i] = OrderingStrategy.SENTINEL;
            if (alternateFlow)
            {
                break;
            }
        }

        return new OcrRequestSlice(criterias, 1);
    }
    



    private AbstractPredicateSet resolveCriterion(IndexDefinition indexDef) 
    {
        // Returns NoPredicateSet when the predicate's node is not part of the index, so no
        // criterion is treated as already matched by it.
        int index = IndexPredicateUtils.indexOfNode(indexDef, predicate);
        if (index == -1)
            return NoPredicateSet.instance;
        return IndexPredicateUtils.createPredicateSet(predicate, index, indexDef);
    }

}
