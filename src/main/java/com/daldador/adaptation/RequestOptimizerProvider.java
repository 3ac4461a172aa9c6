/*
 * Because the provider is itself an AdaptationFilter, creating an optimizer needs only the index
 * and the cached result.
 */
package com.daldador.adaptation;

public interface RequestOptimizerProvider extends AdaptationFilter
{

    public RequestOptimizer idx_createRequestOptimizer(IndexDefinition index,
            CachedRequestResult keyAccessor);

}
