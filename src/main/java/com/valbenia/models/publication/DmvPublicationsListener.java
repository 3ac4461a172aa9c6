/*
 * Makes sure the data models publications branch exists when a repository starts, through
 * DmvHomeSpec.getOrCreateDataModelsPublicationsBranch.
 */
package com.valbenia.models.publication;

import com.daldador.base.repository.ModuleName;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.service.OperationException;

public final class DmvPublicationsListener implements RepositoryListener {
	
	//>>> ------------------------------
	//
	// CONSTRUCTOR/INIT/...
	//
	// ------------------------------
	
	public DmvPublicationsListener() {
		super();
	}
	
	//>>> ------------------------------
	//
	// RESET
	//
	// ------------------------------
	
    public RepositoryListenerDependencies handleRepositoryStart(Repository repo) {
	    
        // -----------------------------
        // initialize publications branch
        // -----------------------------
        try {
            // A failure is swallowed so repository start continues; callers elsewhere use the same
            // get-or-create call and will try again.
            DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(repo);
        } catch (OperationException e) {
            // just ignore for this execution
        }
      // Returns no dependency object.
      return null;
    }

  public void handleRepositoryShutdown()
  {
  }

  public ModuleName getModuleName()
  {
    // The listener is registered under the root module name and reports, through isModule, that it
    // is not a module itself.
    return ModuleName.ROOT_NAME;
  }

  public boolean isModule()
  {
    return false;
  }
}
