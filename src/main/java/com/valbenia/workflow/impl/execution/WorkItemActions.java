package com.valbenia.workflow.impl.execution;

import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.WorkflowTriggerBean;

/**
 * The changes of state that a user asks on a work item: allocation, deallocation,
 * reallocation and start. The workflow trigger of the process is called before each change;
 * each change is saved and recorded in the history.
 */
final class WorkItemActions
{
	private final WfiHelper helper;

	WorkItemActions(WfiHelper helper)
	{
		this.helper = helper;
	}

	/** Allocates the work item to the user (back to offered when the user is <code>null</code>). */
	void allocate(WfiWorkItem workItem, UserReference user, Session session, boolean setStarted) throws OperationException
	{
		WorkflowTriggerBean trigger = getTrigger(workItem);
		// A null user means deallocation, so the deallocation hook runs instead of the allocation
		// one.
		if (trigger != null && user != null)
		{
			trigger.handleBeforeWorkItemAllocation(new WorkItemAllocationContextImpl(workItem, user, getCurrentStepId(workItem), helper.getContainer().getRepository(), session));
			// The start hook runs only when a user is given; change also sets STARTED only in that
			// case.
			if (setStarted)
				trigger.handleBeforeWorkItemStart(new WorkItemStartTriggerContextImpl(workItem, getCurrentStepId(workItem), helper.getContainer().getRepository(), session));
		}
		else if (trigger != null)
			trigger.handleBeforeWorkItemDeallocation(new WorkItemDeallocationContextImpl(workItem, getCurrentStepId(workItem), helper.getContainer().getRepository(), session));
		// All hooks run before the record is touched, so a hook that throws leaves the work item
		// unchanged.
		change(workItem, user, session, setStarted);
	}

	void deallocate(WfiWorkItem workItem, Session session) throws OperationException
	{
		allocate(workItem, null, session, false);
	}

	void reallocate(WfiWorkItem workItem, UserReference user, Session session) throws OperationException
	{
		WorkflowTriggerBean trigger = getTrigger(workItem);
		if (trigger != null)
			trigger.handleBeforeWorkItemReallocation(new WorkItemReallocationTriggerContextImpl(workItem, user, getCurrentStepId(workItem), helper.getContainer().getRepository(), session));
		change(workItem, user, session, false);
	}

	void start(WfiWorkItem workItem, Session session) throws OperationException
	{
		WorkflowTriggerBean trigger = getTrigger(workItem);
		if (trigger != null)
			trigger.handleBeforeWorkItemStart(new WorkItemStartTriggerContextImpl(workItem, getCurrentStepId(workItem), helper.getContainer().getRepository(), session));
		// The record must be switched to update before the state is set, or the change cannot be
		// saved.
		workItem.mdpAdapter().switchToUpdate(session);
		workItem.setState(WfiWorkItem.State.STARTED);
		save(workItem, session);
	}

	private void change(WfiWorkItem workItem, UserReference user, Session session, boolean setStarted) throws OperationException
	{
		workItem.mdpAdapter().switchToUpdate(session);
		workItem.setAllocatedToUserAndSetState(user);
		if (setStarted && user != null)
			workItem.setState(WfiWorkItem.State.STARTED);
		save(workItem, session);
	}

	/** The workflow trigger of the process definition of the work item, <code>null</code> if none. */
	static WorkflowTriggerBean getTrigger(WfiWorkItem workItem) throws OperationException
	{
		// With no process instance there is no trigger, and the change still goes ahead.
		WfiProcessInstance processInstance = workItem.getProcessInstanceOrNull();
		if (processInstance == null)
			return null;
		return processInstance.getProcessPublication().getProcessDefinition().getWorkflowTrigger();
	}

	/** The step that the work item stands on: the id of its node in the process. */
	static int getCurrentStepId(WfiWorkItem workItem) throws OperationException
	{
		try
		{
			return workItem.getPNode().getIdInProcess();
		}
		catch (MdpRecordAccessException e)
		{
			throw OperationException.createError(e);
		}
	}

	private void save(WfiWorkItem workItem, Session session) throws OperationException
	{
		// The record is saved under the system user session, while the history records the session
		// of the acting user.
		helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(helper.getSystemUserSession(), new MdpUpdateRecordEntity(workItem));
		helper.getHistoryHelper().recordWorkItemHistory(null, workItem, null, null, session, null);
	}
}
