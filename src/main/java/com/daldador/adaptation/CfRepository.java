package com.daldador.adaptation;

import com.valbenia.instance.Repository;

/**
 * The repository as the kernel sees it; {@link AdaptationStore} is its implementation.
 */
public abstract class CfRepository extends Repository
{
  protected CfRepository()
  {
  }
}
