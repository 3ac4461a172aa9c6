package com.valbenia.dataservices.connector;

import com.valbenia.instance.Repository;

/**
 * Gives the data services access to the repository of the running server.
 */
public final class RepositoryFacade
{
  private static final RepositoryFacade INSTANCE = new RepositoryFacade();

  private RepositoryFacade()
  {
  }

  public static RepositoryFacade getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns the default repository of the server.
   */
  public Repository getRepository()
  {
    // Read on every call and not cached, so it always follows the server's current default.
    return Repository.getDefault();
  }
}
