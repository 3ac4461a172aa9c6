package com.valbenia.workflow.impl.execution;

import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

/**
 * The changes of state that a user asks on a work item: allocation, deallocation,
 * reallocation and start. Each change is saved and recorded in the history.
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
		workItem.mdpAdapter().switchToUpdate(session);
		workItem.setAllocatedToUserAndSetState(user);
		if (setStarted && user != null)
			workItem.setState(WfiWorkItem.State.STARTED);
		save(workItem, session);
	}

	void deallocate(WfiWorkItem workItem, Session session) throws OperationException
	{
		allocate(workItem, null, session, false);
	}

	void reallocate(WfiWorkItem workItem, UserReference user, Session session) throws OperationException
	{
		allocate(workItem, user, session, false);
	}

	void start(WfiWorkItem workItem, Session session) throws OperationException
	{
		workItem.mdpAdapter().switchToUpdate(session);
		workItem.setState(WfiWorkItem.State.STARTED);
		save(workItem, session);
	}

	private void save(WfiWorkItem workItem, Session session) throws OperationException
	{
		helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(helper.getSystemUserSession(), new MdpUpdateRecordEntity(workItem));
		helper.getHistoryHelper().recordWorkItemHistory(null, workItem, null, null, session, null);
	}
}
