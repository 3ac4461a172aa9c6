/*
 * History node for a step that invokes sub-workflows. It keeps the invoked process instances in a
 * list and returns null for the condition, user-task and wait-task queries.
 */
package com.valbenia.workflow.ui.history;

import com.valbenia.service.Profile;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.UserTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class  WfhNodeSubWorkflowsInvocation extends  WfhNode  
{
    /**
     * Created empty with the node and never replaced. There is no setter, so entries are added
     * through the list returned by getSubWorkflowsInvocationSubWorkflows.
     */
    private List<ProcessInstance> subWorkflows = new ArrayList<ProcessInstance>( );

	/**
	 * The default constructor
	 */
	public WfhNodeSubWorkflowsInvocation() 
	{
		super();
	}
	
	@Override
	public Boolean getConditionResult()
	{
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
    public List getUserTaskWorkItems()
	{
		return null;
	}

	@Override
	public UserTask.CompletionStrategy getUserTaskCompletionStrategy()
	{
		return null;
	}

	@Override
    public List<ProcessInstance> getSubWorkflowsInvocationSubWorkflows()
	{
		// Returns the field itself rather than a copy, so changes made through it show up in this
		// node.
		return subWorkflows;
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
