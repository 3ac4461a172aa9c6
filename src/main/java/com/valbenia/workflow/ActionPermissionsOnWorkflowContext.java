package com.valbenia.workflow;

import com.valbenia.service.Session;

import java.util.Locale;

/**
 * {@link ActionPermissionsOnWorkflowContext} interface to be used with {@link ActionPermissionsOnWorkflow}.
 */ 

public interface ActionPermissionsOnWorkflowContext  extends DataContextReadOnly, ProcessExecutionInfoContext
{


	/**
	 * Returns the session to be used to access data.
	 * @return The session to be used to access data.
	 */
	public Session getSession();

	/**
	 * Returns true if we are in the context of a workflow instance.
	 * @return true if we are in the context of a workflow instance
	 */
	public boolean isOnProcessInstance();
	/**
	 * Retrieves the label of the current workflow.
	 * 
	 * @param locale the locale to be used
	 *
	 * @return the current workflow label
	 */
	public String getProcessInstanceLabel(Locale locale);
	
	/**
	 * Retrieves the Description of the current workflow.
	 * 
	 * @param locale the locale to be used
	 *
	 * @return the current workflow Description
	 */

	public String getProcessInstanceDescription(Locale locale);
	}
