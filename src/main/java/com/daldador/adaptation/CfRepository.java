package com.daldador.adaptation;

import com.valbenia.instance.Repository;

/**
 * The repository as the kernel sees it.
 */
public abstract class CfRepository extends Repository
{
  protected CfRepository()
  {
  }
}
