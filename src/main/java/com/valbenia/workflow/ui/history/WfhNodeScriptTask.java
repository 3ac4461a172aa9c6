/*
 * History node for a script task step, which adds no state to WfhNode. Every step-kind query of
 * ProcessInstanceStep returns null here: the condition result, the user-task strategy and work
 * items, the sub-workflows and all wait-task details.
 */
package com.valbenia.workflow.ui.history;

import com.valbenia.service.Profile;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.UserTask;

import java.util.List;
import java.util.Map;

public final class WfhNodeScriptTask extends WfhNode 
{

	/**
	 * The default constructor
	 */
	public WfhNodeScriptTask() 
	{
		super();
	}
	
	@Override
	public Boolean getConditionResult()
	{
		// Null, not false, because a script task has no condition outcome; callers must check
		// before unboxing.
		return null;
	}

	@Override
	public UserTask.CompletionStrategy getUserTaskCompletionStrategy()
	{
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getUserTaskWorkItems()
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
