package com.daldador.adaptation;

import com.daldador.boot.InvalidLicenseException;
import com.valbenia.instance.Repository;

/**
 * The repository as the kernel sees it; {@link AdaptationStore} is its implementation.
 */
public abstract class CfRepository extends Repository implements RepositoryAccess
{
  /**
   * Created with the repository and never replaced, so the caches other modules register here last
   * as long as the repository does.
   */
  private final CfRepositoryResources cacheRegistry = new CfRepositoryResources();

  protected CfRepository()
  {
  }

  /** The specific caches that other modules register on this repository. */
  public CfRepositoryResources getCacheRegistry()
  {
    return this.cacheRegistry;
  }

  /** Whether the product is activated on this repository: only when its licence check says valid. */
  public abstract boolean isActivated();

  /** Refuses to work on this repository unless its licence check says valid. */
  public abstract void checkConnection() throws InvalidLicenseException;
}
