package com.daldador.adaptation;

/**
 * The repository implementation; {@link AdaptationStore} is the only one.
 */
public abstract class RepositoryImpl extends CfRepository
{
  protected RepositoryImpl()
  {
  }
}
