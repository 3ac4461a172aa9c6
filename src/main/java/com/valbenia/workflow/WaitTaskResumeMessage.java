package com.valbenia.workflow;

import java.util.HashMap;
import java.util.Map;

/**
 * Resume Message used to resume a Wait Step of a Workflow.
 */
public final class WaitTaskResumeMessage
{
	private final String resumeId;
	private final Map<String, String> outputParameters = new HashMap<String, String>(); // key of the map will be process variable name

	private boolean forcedResuming = false;
	
	/**
	 * Initializes the WaitTaskResumeMessage with the resume id,
	 * used to specify which wait task needs to be resumed.
	 *
	 * @param resumeId the resume identifier
	 */
	public WaitTaskResumeMessage(final String resumeId)
	{
		this.resumeId = resumeId;
	}
    
	
	/**
	 * @return the resume identifier 
	 */
	public String getResumeId()
	{
		return resumeId;
	}

	 /**
	 * Replaces the output parameters with the given map; a null map leaves them empty.
	 * 
	 * @param token the resume parameters
	 */
	public void setOutputParameters(Map<String, String> token)
	{
	        this.outputParameters.clear();            
	        
	        if (token != null) 
	        	this.outputParameters.putAll(token);
	}
	
	/**
	 * @return the resume parameters
	 */
	public Map<String, String> getOutputParameters()
	{
		return this.outputParameters;
	}


	    protected final boolean isForcedResuming() {
			return forcedResuming;
		}


		protected final void setForcedResuming(boolean forcedResuming) {
			this.forcedResuming = forcedResuming;
		}
	
}
