package com.valbenia.workflow.impl.execution;

import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.UserTaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a user task: its work items, and how many of them have been accepted,
 * rejected or started.
 */
final class WfiUserTaskResults implements UserTaskResult
{
	private final List<UserTask.WorkItem> workItems;

	private WfiUserTaskResults(List<UserTask.WorkItem> workItems)
	{
		this.workItems = workItems;
	}

	/**
	 * Returns the result of the given work items (work items of the executions or their views),
	 * or <code>null</code> when there are none.
	 */
	static UserTaskResult fromWorkItems(List workItems)
	{
		// A null list gives null, but an empty list gives a result whose counts are all zero.
		if (workItems == null)
			return null;
		List<UserTask.WorkItem> views = new ArrayList<UserTask.WorkItem>();
		for (Object workItem : workItems)
		{
			// Each engine work item is replaced by its info view, so all counts read the same
			// type. Any other element must already be a UserTask.WorkItem, or the cast throws
			// ClassCastException.
			views.add(workItem instanceof WfiWorkItem ? ((WfiWorkItem) workItem).getWorkItemInfos() : (UserTask.WorkItem) workItem);
		}
		return new WfiUserTaskResults(views);
	}

	public int acceptedWorkItems()
	{
		int count = 0;
		for (UserTask.WorkItem workItem : workItems)
			if (workItem.isAccepted())
				count++;
		return count;
	}

	public int rejectedWorkItems()
	{
		int count = 0;
		for (UserTask.WorkItem workItem : workItems)
			if (workItem.isRejected())
				count++;
		return count;
	}

	public int startedWorkItems()
	{
		int count = 0;
		for (UserTask.WorkItem workItem : workItems)
			if (workItem.getState() != null && workItem.getState().isStarted())
				count++;
		return count;
	}

	public int countWorkItems()
	{
		return workItems.size();
	}

	public List getWorkItems()
	{
		return workItems;
	}
}
