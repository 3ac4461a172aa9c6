package com.daldador.adaptation;

public interface RequestOptimizerFactory
{

    public AccessPlan idx_createRequestOptimizer(IndexDefinition index,
            CachedRequestResult keyAccessor, AdaptationFilter filter);

}
