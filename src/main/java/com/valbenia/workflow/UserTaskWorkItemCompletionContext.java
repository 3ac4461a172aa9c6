package com.valbenia.workflow;

import com.valbenia.service.OperationException;

/**
 * @see UserTaskResult
 */
public interface UserTaskWorkItemCompletionContext extends ProcessExecutionContext, DataContext
{
	/**
	 * @see UserTaskResult#acceptedWorkItems()
	 * 
	 */
	public abstract int countAcceptedWorkItems();

	/**
	 * @see UserTaskResult#rejectedWorkItems()
	 */
	public abstract int countRejectedWorkItems();

	/**
	 * @see UserTaskResult#startedWorkItems()
	 */
	public abstract int countStartedWorkItems();

	/**
	 * @see UserTaskResult#countWorkItems()
	 */
	public abstract int countAllWorkItems();

	/**
	 * @return the completed work item
	 */
	public abstract UserTask.WorkItem getCompletedWorkItem();

	/**
	 * Checks whether all work items match the completion strategy.
	 * 
	 * @return true if all work items match the strategy
	 */
	public abstract boolean checkAllWorkItemMatchStrategy();

	/**
	 * Returns the user task completion strategy.
	 * @return the completion strategy
	 */
	public abstract UserTask.CompletionStrategy getCompletionStrategyProperty();

	/**
	 * Returns the user task rejection threshold.
	 * @return the rejection threshold
	 */
	public abstract int getRejectionThresholdProperty();


	/**
	 * Completes the {@link UserTask UserTask}.
 	 * @throws OperationException if an exception occurred
	 */
	public abstract void completeUserTask() throws OperationException;

    

}
