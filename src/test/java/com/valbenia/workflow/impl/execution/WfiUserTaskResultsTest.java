/*
 * Builds user task results from stub work items and checks the counts taken from them: the total,
 * the accepted, the rejected and the started items. A null list yields no results object at all
 * rather than an empty one.
 */
package com.valbenia.workflow.impl.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.UserTaskResult;
import com.valbenia.workflow.WorkItemKey;

/**
 * The results of the work items of a user task, which its completion reads.
 */
class WfiUserTaskResultsTest
{
	/**
	 * Stub work item that gives real answers only for the accepted and rejected flags. Every other
	 * getter returns null or zero, including the state.
	 */
	private static UserTask.WorkItem decided(final boolean accepted, final boolean rejected)
	{
		return new UserTask.WorkItem()
		{
			public boolean isAccepted() { return accepted; }
			public boolean isRejected() { return rejected; }
			public UserTask.WorkItem.State getState() { return null; }
			public String getComment() { return null; }
			public UserReference getUserReference() { return null; }
			public Role getOfferedTo() { return null; }
			public UserMessage getLabel() { return null; }
			public UserMessage getDescription() { return null; }
			public int getItemIndex() { return 0; }
			public UserMessage getSpecificLabel() { return null; }
			public WorkItemKey getWorkItemKey() { return null; }
		};
	}

	@Test
	void acceptedAndRejectedWorkItemsAreCountedApart()
	{
		final UserTaskResult results = WfiUserTaskResults.fromWorkItems(
			List.of(decided(true, false), decided(false, true), decided(true, false), decided(false, false)));
		// The fourth item, neither accepted nor rejected, still counts in the total, so 4 items
		// give 2 accepted and 1 rejected.
		assertEquals(4, results.countWorkItems());
		assertEquals(2, results.acceptedWorkItems());
		assertEquals(1, results.rejectedWorkItems());
		// The stubs return null for their state, and the count of started items comes out as zero.
		assertEquals(0, results.startedWorkItems());
	}

	@Test
	void noWorkItemsMakeNoResults()
	{
		assertNull(WfiUserTaskResults.fromWorkItems(null));
	}
}
