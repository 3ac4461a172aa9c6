package com.daldador.adaptation;

import com.valbenia.instance.Repository;

/**
 * The repository as the kernel sees it; {@link AdaptationStore} is its implementation.
 */
public abstract class CfRepository extends Repository
{
  private final CfRepositoryResources cacheRegistry = new CfRepositoryResources();

  protected CfRepository()
  {
  }

  /** The specific caches that other modules register on this repository. */
  public CfRepositoryResources getCacheRegistry()
  {
    return this.cacheRegistry;
  }
}
