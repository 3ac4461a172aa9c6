/*
 * History node for a condition step. It records the boolean outcome and the nodes reached on each
 * branch, and answers every user-task, sub-workflow and wait-task query of ProcessInstanceStep
 * with null.
 */
package com.valbenia.workflow.ui.history;

import com.valbenia.service.Profile;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.UserTask;

import java.util.List;
import java.util.Map;

public final class  WfhNodeCondition extends  WfhNode  
{
	/**
	 * Boxed, so null means no result was recorded; it starts as null rather than false.
	 */
	private Boolean conditionResult;
	
	/**
	 * Branch targets are plain references set by callers, and either may be null; nothing here
	 * checks them.
	 */
	private WfhNode nodeIfFalse;
	private WfhNode nodeIfTrue;
	
	/**
	 * The default constructor
	 */
	public WfhNodeCondition() 
	{
		super();
	}
	
	public WfhNode getNodeIfFalse()
	{
		return nodeIfFalse;
	}

	public WfhNode getNodeIfTrue()
	{
		return nodeIfTrue;
	}

	@Override
	public Boolean getConditionResult()
	{
		return conditionResult;
	}
	
	public void setConditionResult(Boolean conditionResult)
	{
		this.conditionResult = conditionResult;
	}
	
	public void setNodeIfFalse(WfhNode nodeIfFalse)
	{
		this.nodeIfFalse = nodeIfFalse;
	}

	public void setNodeIfTrue(WfhNode nodeIfTrue)
	{
		this.nodeIfTrue = nodeIfTrue;
	}

	@Override
	public UserTask.CompletionStrategy getUserTaskCompletionStrategy()
	{
		// This and the remaining non-condition accessors return null rather than an empty value,
		// so callers must null-check before using them.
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
