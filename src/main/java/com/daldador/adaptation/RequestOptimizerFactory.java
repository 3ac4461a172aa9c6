/*
 * Creates a request optimizer for an index from a cached request result together with an
 * explicitly supplied filter.
 */
package com.daldador.adaptation;

public interface RequestOptimizerFactory
{

    public RequestOptimizer idx_createRequestOptimizer(IndexDefinition index,
            CachedRequestResult keyAccessor, AdaptationFilter filter);

}
