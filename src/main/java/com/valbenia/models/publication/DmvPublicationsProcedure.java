/*
 * Creates or updates one publication record from a name, documentation, a data model version
 * adaptation and a version. executeInRepository runs this procedure for a session in the
 * publications branch, creating that branch if needed; execute then labels the execution, raises
 * privileges and turns on history, and updatePublication hands the work to
 * DmvDataModels.updateOrCreatePublication. The constructor only stores its arguments, which are
 * final and reused on each execution.
 */
package com.valbenia.models.publication;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

public final class DmvPublicationsProcedure implements Procedure {

	//>>> ------------------------------
	//
	// VARIABLES/CONSTANTS
	//
	// ------------------------------
	private final Adaptation adaptation;
	/**
	 * These values go unchanged to updateOrCreatePublication; adaptation holds the data model
	 * version adaptation.
	 */
	private final String publicationName;
    private final LabelDescription documentation;
    private final DmvVersion version;

    // ==================================================
    //
    // ENCODED DATA
    //
    // ==================================================
    
	private static final String executionPrefix=decodeString(decodeChars(""));

	//>>> ------------------------------
	//
	// ASSERT STATUS
	//
	// ------------------------------
    static private final boolean $assertionsOff=!DmvPublicationsProcedure.class.desiredAssertionStatus();

	//>>> ------------------------------
	//
	// CONSTRUCTOR/INIT/...
	//
	// ------------------------------
    
    public DmvPublicationsProcedure(String pPublicationName, LabelDescription pDocumentation, Adaptation pDataModelVersionAdaptation, DmvVersion pVersion)
    {
    	publicationName = pPublicationName;
        documentation = pDocumentation;
        version = pVersion;
    	adaptation = pDataModelVersionAdaptation;
    }

	//>>> ------------------------------
	//
	// EXECUTE/...
	//
	// ------------------------------
    
    public final void execute(ProcedureContext aContext) throws OperationException {
        
        // with assertions enabled, the procedure must run in the publications branch
        if(!$assertionsOff) {
            // Throws AssertionError when the procedure's home key is not the data models
            // publications branch.
            if( !RepositoryConstants.isDataModelsPublicationsBranch(aContext.getAdaptationHome().getKey())) {
                throw new AssertionError();
            }
        }
        
        // The execution information is executionPrefix followed by the publication name.
        aContext.setExecutionInformation(executionPrefix+publicationName+"");
        
        // The current privilege and trigger flags are saved so the finally block can put them
        // back.
        boolean tResetAllPrivileges = aContext.isAllPrivileges();
        boolean tTriggersActivated = aContext.isTriggerActivation();
        try{
        	// The update runs with all privileges and with history recording turned on.
        	aContext.setAllPrivileges(true);
        	aContext.setHistoryActivation(true);
            this.updatePublication(aContext);
        }
        finally{
        	// Restored in finally so a thrown OperationException still leaves the two saved flags
        	// as they were.
        	aContext.setAllPrivileges(tResetAllPrivileges);
        	aContext.setTriggerActivation(tTriggersActivated);
        }
        
    }
    
    //>>> ------------------------------
    //
    // UPDATE PRIVATE
    //
    // ------------------------------
    
    private void updatePublication(final ProcedureContext aContext) throws OperationException {
   	    // Publications are loaded from the repository of the branch the procedure runs in.
   	    DmvDataModels dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(aContext.getAdaptationHome().getRepository());
        DmvPublication createdPublication = dataModels.updateOrCreatePublication(publicationName, documentation, adaptation, version, aContext);
   	    if (createdPublication == null)
   	    	return;
    }

    public void executeInRepository(Repository pRepo, Session pSession) throws OperationException
    {
        // Runs this procedure in the publications branch, creating the branch first if it is
        // absent.
        ProcedureResult tResult = ProgrammaticService.createForSession(pSession,DmvHomeSpec.getOrCreateDataModelsPublicationsBranch(pRepo)).execute(this);
        try {
            // A failed result is rethrown as its OperationException.
            if (tResult.hasFailed()) {
            	throw tResult.getException();
            }
        }   
        catch(OperationException e) {
            throw e;
        }
    }

	//>>> ------------------------------
	//
	// DECODE
	//
	// ------------------------------

    //-------------------------------------------------------------------------
    
    private static char[] decodeChars(final String value)
    {
       // Prepares the array for decodeString; a one-character input is XORed with a fixed mask
       // first.
       char[] buf = value.toCharArray();
       if (buf.length<2)
          buf[0] = (char)(buf[0] ^ 0x65);
       return buf;
    }
    
    //-------------------------------------------------------------------------
    
    private static String decodeString(final char[] value)
    {
       // XORs each character with a key chosen by its index modulo five and interns the result.
       for(int i = 0, length = value.length; i < length; i++)
          value[i] = (char)(value[i] ^ (i % 5 == 0 ? 91 : i % 5 == 1 ? 6 : i % 5 == 2 ? 86 : i % 5 == 3 ? 23 : 101));    
       return new String(value).intern();
    }
    
}
