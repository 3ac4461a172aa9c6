package com.valbenia.interactions;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;

/**
 * Initialises the interaction repository at the start of a {@linkplain Repository repository}, when workflows are activated.
 */
public final class InteractionRepositoryListener implements RepositoryListener {

	/**
	 * Signals the startup of a repository to initialise the repository of interactions for it.
	 */
	public RepositoryListenerDependencies handleRepositoryStart(Repository repository) {
		if (!VM.properties.isWorkflowActivated()) {
			return null; // no-op
		}
		InteractionRepository.getRepository(repository);
	  return null;
	}

  public void handleRepositoryShutdown()
  {
  }

  public ModuleName getModuleName()
  {
    return ModuleName.ROOT_NAME;
  }

  public boolean isModule()
  {
    return false;
  }
}
