package com.valbenia.workflow;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.Session;

/**
 * @see UserTaskResult
 */
public interface UserTaskBeforeWorkItemCompletionContext extends ProcessExecutionContext,
		DataContextReadOnly
{

	/**
	 * <p>Allows reporting a message.</p>
	 * 
	 * @param message message to report
	 */
	public void reportMessage(UserMessage message);

	/**
	 * @return true if the work item is being accepted, false if it is being rejected
	 */
	public boolean isAcceptAction();
	
	/**
	* @return the session of the current Work Item  
	*/
	public Session getSession();

}
