package com.daldador.adaptation;

/**
 * The repository implementation; {@link AdaptationStore} is the only one.
 */
public abstract class RepositoryImpl extends CfRepository
{
  protected RepositoryImpl()
  {
  }

  /**
   * Holds the compiled data models of the repository.
   */
  public abstract CfCacheSchemaCompilation getSchemaRegistry();

  public abstract void resetSchemas(com.daldador.base.schema.definition.SchemaCacheSynchronizer command);

  /**
   * Fails with InvalidLicenseException when the repository cannot be connected.
   */
  public abstract void ensureConnected() throws com.daldador.boot.InvalidLicenseException;
}
