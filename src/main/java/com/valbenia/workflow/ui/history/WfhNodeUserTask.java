/*
 * History node for a user task step. It holds the profiles attached to the task, the completion
 * strategy and the history work items, and converts those work items into UserTask.WorkItem values
 * on request. The other step-kind queries return null.
 */
package com.valbenia.workflow.ui.history;

import com.valbenia.service.Profile;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.UserTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class  WfhNodeUserTask extends  WfhNode  
{
    
    /**
     * Final and grown only through addProfile, while getProfiles exposes the list itself.
     */
    private final List<Profile> profiles = new ArrayList<Profile>( );
    private UserTask.CompletionStrategy completionStrategy;
	/**
	 * Not final: setWorkItems replaces the list with the caller's own, after which the add methods
	 * write into that list. After setWorkItems(null), later adds, reads and counts throw.
	 */
	private List<WfhWorkItem> workItems = new ArrayList<WfhWorkItem>( );
	
	/**
	 * The default constructor
	 */
	public WfhNodeUserTask() 
	{
		super();
	}
	
	public List<Profile> getProfiles()
	{
		return profiles;
	}

    public void addProfile(Profile profile)
    {
        profiles.add(profile);
    }
    
	public void setStrategy(final UserTask.CompletionStrategy aStrategy)
	{
		completionStrategy = aStrategy;
	}
	
	public void setWorkItems(List<WfhWorkItem> theNewWorkItems)
	{
		workItems = theNewWorkItems;
	}
	
	public void addWorkItem(WfhWorkItem aWorkItem)
	{
		workItems.add(aWorkItem);
	}

	public void addAllWorkItems(List<WfhWorkItem> aWorkItem)
	{
		// A null list is ignored, so merging an absent set of items does nothing.
		if ( aWorkItem == null) {
			return;
		}
		workItems.addAll(aWorkItem);
	}
	
	@Override
	public UserTask.CompletionStrategy getUserTaskCompletionStrategy()
	{
		return this.completionStrategy;
	}
	
	public List<WfhWorkItem> getWfhWorkItems()
	{
		return this.workItems;
	}
	
	public List<UserTask.WorkItem> getUserTaskWorkItems()
	{
		// Copied from the static flag once per call. With three work items and the flag true, the
		// loop adds the first converted item and returns a one-item list; with false, all three
		// are returned. With no work items the result is empty either way.
		boolean firstItemOnly=WfhNode.firstItemOnly;
		

		List<UserTask.WorkItem> listWorkItem = new ArrayList<UserTask.WorkItem>();
		
		for (WfhWorkItem wfhWorkItem : workItems)
		{
			UserTask.WorkItem workItem = wfhWorkItem.getWorkItemInfos();
			listWorkItem.add(workItem);
			// Return only the first element when the flag is set
			if(firstItemOnly){
			   return listWorkItem;
			}
		}
		return listWorkItem;
	}
	
	public int getWorkItemsNumber()
	{
		// Counts every stored work item whatever the first-item flag says, so it can exceed the
		// size of the list from getUserTaskWorkItems.
		return workItems.size();
	}

	@Override
	public Boolean getConditionResult()
	{
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getSubWorkflowsInvocationSubWorkflows()
	{
		return null;
	}

	@Override
	public Map<String, String> getWaitTaskReceivedParameters()
	{
		return null;
	}

	@Override
	public ProcessInstanceStep.WaitTaskState getWaitTaskState()
	{
		return null;
	}

	@Override
	public String getWaitTaskResumeId()
	{
		return null;
	}

	@Override
	public Profile getWaitTaskExpectedProfile()
	{
		return null;
	}

	@Override
	public Boolean getWaitTaskHasBeenForcedToResume()
	{
		return null;
	}

}
