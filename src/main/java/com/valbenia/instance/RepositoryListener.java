package com.valbenia.instance;

import com.daldador.base.repository.ModuleName;
import com.valbenia.service.OperationException;

/**
 * Repository listener.
 * <p>
 * Handles the start and shutdown of a {@link com.valbenia.instance.Repository}.
 */
public interface RepositoryListener
{
  /**
   * Callback for the start of the repository.
   *
   * @return
   *   the initializers for the dependencies of the listener.
   */
  public RepositoryListenerDependencies handleRepositoryStart(Repository repository) throws OperationException;

  /**
   * Callback for the shutdown of the repository.
   */
  public void handleRepositoryShutdown();

  /**
   * The name identifying the repositoryListener.
   */
  public ModuleName getModuleName();

  /**
   * Returns true if the listener is a module, false otherwise.
   */
  boolean isModule();
}
