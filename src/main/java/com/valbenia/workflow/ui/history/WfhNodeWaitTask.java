/*
 * History node for a wait task step. It keeps the received parameters, the wait state, the resume
 * id, the expected profile and whether resumption was forced, and returns null for the condition,
 * user-task and sub-workflow queries.
 */
package com.valbenia.workflow.ui.history;

import com.valbenia.service.Profile;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.UserTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WfhNodeWaitTask extends WfhNode
{
    /**
     * Created once and never replaced. setWaitTaskOutputMapping copies the entries in, so later
     * changes to the caller's map do not show here, while the getter returns this map itself.
     */
    private Map<String,String> receivedParameters = new HashMap<String, String>();
    private ProcessInstanceStep.WaitTaskState waitTaskState;
    private String resumeId;
    private Profile expectedProfile;
    private boolean hasBeenForcedToResume;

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

	@SuppressWarnings("rawtypes")
	@Override
	public List getSubWorkflowsInvocationSubWorkflows()
	{
		return null;
	}

	@Override
	public Map<String, String> getWaitTaskReceivedParameters()
	{
        return this.receivedParameters;
	}

	@Override
	public ProcessInstanceStep.WaitTaskState getWaitTaskState()
	{
		return this.waitTaskState;
	}

	public void setWaitTaskState(ProcessInstanceStep.WaitTaskState waitTaskState)
	{
        this.waitTaskState=waitTaskState;
	}

    public void setWaitTaskOutputMapping(Map<String,String> outputMapping)
    {
        this.receivedParameters.clear();
        // Clearing first means the map holds only the latest mapping. A null argument throws
        // NullPointerException after the clear and leaves the map empty.
        this.receivedParameters.putAll(outputMapping);
    }

    public void setWaitTaskResumeId(String resumeId)
    {
        this.resumeId = resumeId;
    }

    final public void setWaitTaskExpectedProfile(Profile expectedProfile)
    {
        this.expectedProfile = expectedProfile;
    }

    
	@Override
	public String getWaitTaskResumeId()
	{
		return resumeId;
	}

	@Override
	public Profile getWaitTaskExpectedProfile()
	{
		return expectedProfile;
	}

	@Override
	public Boolean getWaitTaskHasBeenForcedToResume()
	{
		// The primitive field is autoboxed, so this never returns null, unlike the same getter on
		// the other node kinds. It stays false until setWaitTaskResumedByForce is called.
		return hasBeenForcedToResume;
	}
	
	public void setWaitTaskResumedByForce(boolean hasBeenForcedToResume) {
        this.hasBeenForcedToResume = hasBeenForcedToResume;
	}

}
