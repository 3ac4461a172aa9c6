package com.daldador.adaptation;

/**
 * Works out the access plan of a request without evaluating it, and records it on the request
 * (see {@link Request#getOptimizationInfo()}).
 */
final class OptimizationAnalyzer
{
  private final Request request;

  OptimizationAnalyzer(Request request)
  {
    this.request = request;
  }

  /** Prepares the loader of a result of the request, which sets the optimization info of the request. */
  void analyze()
  {
    final RequestResultImpl result = this.request.executeInternal();
    try
    {
      // Only a cached result is loaded. The result is closed even if loading fails.
      if (result instanceof CachedRequestResult)
        ((CachedRequestResult) result).loadAll();
    }
    finally
    {
      result.close();
    }
  }
}
