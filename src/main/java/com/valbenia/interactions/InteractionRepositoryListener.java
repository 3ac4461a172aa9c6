package com.valbenia.interactions;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

/**
 * Initialises the interaction repository at the start of a {@linkplain Repository repository}, when workflows are activated.
 */
public final class InteractionRepositoryListener {

	/**
	 * Signals the startup of a repository to initialise the repository of interactions for it.
	 */
	public void handleRepositoryStart(Repository repository) {
		if (!VM.properties.isWorkflowActivated()) {
			return; // no-op
		}
		InteractionRepository.getRepository(repository);
	}

}
