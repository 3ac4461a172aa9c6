package com.valbenia.models.publication;

import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;

public final class DmvPublicationsListener {
	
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
	
    public void handleRepositoryStart(Repository repo) {
	    
        // -----------------------------
        // initialize publications branch
        // -----------------------------
        try {
            DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(repo);
        } catch (OperationException e) {
            // just ignore for this execution
        }
    }	
}
