/*
 * Chooses the RequestOptimizer for a request by building one per index definition of the table and
 * keeping the one with the highest weight. Pipe filters that cannot use index structure get a
 * fallback optimizer straight away. Only root containers with secondary indexes are scored; in
 * every other case the primary key optimizer is returned.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.filters.PipeFilter;

import java.util.Iterator;

public final class RequestOptimizerSelector
{
    
    protected static final RequestOptimizerSelector INSTANCE = new RequestOptimizerSelector();
    
    
    private static final int UNIT_WEIGHT = 1;
    private static final int SMALL_WEIGHT = 100;
    private static final int MEDIUM_WEIGHT = 10000;
    private static final int LARGE_WEIGHT = 50000;
    private static final int HUGE_WEIGHT = 5000000;
    private static final int NO_SLICE_WEIGHT = 100;
    
    

    protected RequestOptimizer selectOptimizer(
            RequestOptimizerProvider optimizerProvider, 
            CachedRequestResult requestContext, 
            int selectSize)
    {
        boolean alternateFlow = ValueContextInternal.alternateFlow;
        if (PipeFilter.class.isInstance( optimizerProvider )) 
        {
            if (((PipeFilter) optimizerProvider).idx_isStructureOptimizableOnIndex() == false)
            {
                return IndexedRequestOptimizer
                    .createFallbackOptimizer( (PipeFilter) optimizerProvider, requestContext );
            }
        }
        
        CfTableFunction tableFunction = requestContext.getTable().getTableFunction2();
        IndexDefinition indexDefinition = tableFunction.getIndexDefinitions().getDefinitionForPrimaryKey();
        // The cast assumes every provider returns an IndexedRequestOptimizer or null; any other
        // type throws ClassCastException.
        IndexedRequestOptimizer requestOptimizer = 
            (IndexedRequestOptimizer)optimizerProvider.idx_createRequestOptimizer(indexDefinition, requestContext);
        
        boolean betterOptimizerAvailable = requestContext.getTable().getContainer2().isRoot();
        if (! betterOptimizerAvailable ) 
        {
            return requestOptimizer;
        }
        if ( tableFunction.getIndexDefinitions().hasOnlyPrimaryKeyIndex() ) 
        {
            return requestOptimizer;
        }
        // keep the index definition whose access plan gets the highest score
        IndexedRequestOptimizer bestOptimizer = requestOptimizer;
        // The primary key optimizer is the baseline, and the comparison below is strict. A
        // secondary index therefore wins only with a higher weight, and when several indexes tie,
        // the first one reached is kept.
        int weightOfBestOptimizer = scoreOptimizer(bestOptimizer, selectSize);
        for (Iterator i = tableFunction.getIndexDefinitions().getDefinitionsIterator(); i.hasNext(); ) 
        {
            indexDefinition = (IndexDefinition)i.next();
            // The primary key index was scored already, so it is skipped here, and a null
            // optimizer from the provider is skipped as well.
            if ( indexDefinition.isDefinitionForPrimaryKey() && !alternateFlow ) 
            {
                continue;
            }
            requestOptimizer = (IndexedRequestOptimizer)optimizerProvider.idx_createRequestOptimizer(indexDefinition, requestContext);
            if (requestOptimizer == null && !alternateFlow)
            {
                continue;
            }
            int weightOfRequestOptimizer = scoreOptimizer(requestOptimizer, selectSize);
            if (weightOfRequestOptimizer > weightOfBestOptimizer) 
            {
                bestOptimizer = requestOptimizer;
                weightOfBestOptimizer = weightOfRequestOptimizer;
            }
            if (alternateFlow)
            {
                break;
            }
        }
        return bestOptimizer;
    }
    



    /**
     * Sums weighted features of the plan: 50000 per start offset, 10000 per end offset, 100 when
     * no residual filter remains, 1 per slice index, and 100 more for a non-single-key plan. A
     * null optimizer scores 0. For example, start offset 1, end offset 1, no filter and a single
     * key score 60100.
     */
    private int scoreOptimizer( IndexedRequestOptimizer requestOptimizer, 
                                int selectSize )
    {
        
        if (requestOptimizer == null)
        {
            return 0;
        }
        int weight = 0;
        
        if (requestOptimizer.hasStartKey())
        {
            weight += LARGE_WEIGHT * requestOptimizer.getStartOffset();
        }
        
        if (requestOptimizer.hasEndKey())
        {
            weight += MEDIUM_WEIGHT * requestOptimizer.getEndOffset();
        }
        
        if (requestOptimizer.getFilter() == null)
        {
            weight += SMALL_WEIGHT;
        }

        if (requestOptimizer.hasSliceContext()) 
        {
            weight += UNIT_WEIGHT * requestOptimizer.getSliceIndex();
        }
        
        if (requestOptimizer.isSingleKey() == false) 
        {
            // For a non-single-key plan with any selectSize below Integer.MAX_VALUE, 5000000 is
            // added and the method returns at once, skipping the 100 added otherwise.
            if (selectSize < Integer.MAX_VALUE)
            {
                weight += HUGE_WEIGHT;
                if (!ValueContextInternal.alternateFlow) 
                {
                    return weight;
                }
            }
            weight += NO_SLICE_WEIGHT;
        }
        
        return weight;
    }
}
