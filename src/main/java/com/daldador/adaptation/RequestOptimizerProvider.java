package com.daldador.adaptation;

public interface RequestOptimizerProvider extends AdaptationFilter
{

    public AccessPlan idx_createRequestOptimizer(IndexDefinition index,
            CachedRequestResult keyAccessor);

}
