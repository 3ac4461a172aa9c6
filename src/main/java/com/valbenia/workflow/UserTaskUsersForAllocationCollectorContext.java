package com.valbenia.workflow;

import com.valbenia.service.Session;

/** 
 * <p>
 * Provides a <i>light</i> context to collect the users to whom a work item may be allocated.
 * </p>
 */
public interface UserTaskUsersForAllocationCollectorContext extends ProcessExecutionInfoContext, DataContextReadOnly
{
	/**
	* Returns the <code>WorkItem</code> which possible executors must be set 
	* 
	* @return the <code>WorkItem</code> which possible executors must be set
	*/
	public abstract UserTask.WorkItem getWorkItem();
    
	/**
	 * @return the available {@link  Session}
	 */
	public abstract Session getSession();
}
