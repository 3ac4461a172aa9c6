package com.valbenia.workflow;

import com.valbenia.service.UserReference;

public class WfiQueueExecutionContext
{
	private WorkItemKey workItemKey;
	private boolean synchronousNextStep = false;
	private final UserReference user;

	/**
	 * Creates a context for the given user.
	 */
	public WfiQueueExecutionContext(final UserReference user)
	{
		this.user = user;
	}

	/**
	 * @return the corresponding work item
	 */
	public WorkItemKey getWorkItemKey()
	{
		return workItemKey;
	}

	/**
	 * Sets the corresponding work item
	 * @param userTaskWorkItemKey the work item key
	 */
	public void setWorkItemKey(WorkItemKey userTaskWorkItemKey)
	{
		this.workItemKey = userTaskWorkItemKey;
	}

	/**
	 * Check if the next step should be executed synchronously or not
	 * @return if the next step should be executed synchronously
	 */
	public boolean isSynchronousNextStep()
	{
		return synchronousNextStep;
	}

	/**
	 * Sets if the next step should be executed synchronously or not
	 * @param synchronousNextStep true if the next step should be executed synchronously, false otherwise
	 */
	public void setSynchronousNextStep(boolean synchronousNextStep)
	{
		this.synchronousNextStep = synchronousNextStep;
	}

	/**
	 * @return the user
	 */
	public UserReference getUser()
	{
		return this.user;
	}

}
