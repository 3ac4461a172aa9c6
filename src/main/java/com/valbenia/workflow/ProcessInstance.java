/*
 * Read view of one workflow process instance. It exposes identity, localized label and
 * description, creator and dates, priority, completion and error state, work items, a read-only
 * data context, and its place in a sub-workflow tree through the child lists and the parent key.
 */
package com.valbenia.workflow;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.UserReference;

import java.util.Date;
import java.util.List;

public abstract interface ProcessInstance {

	public abstract ProcessInstanceKey getProcessInstanceKey();

	public abstract PublishedProcessKey getPublishProcessKey();

	public abstract UserMessage getLabel();

	public abstract UserMessage getDescription();

	public abstract UserReference getCreator();

	public abstract Date getCreationDate();

	public abstract Date getLastModificationDate();

	public abstract Integer getPriority();

	public abstract Integer getPriorityOrDefaultPriority();

	public abstract boolean isCompleted();

	public abstract boolean isInError();

	/**
	 * Raw List: no element type is declared here, so callers must cast the items.
	 */
	public abstract List getWorkItems();

	/**
	 * The data context is returned through a read-only type, so this view offers no way to change
	 * variables.
	 */
	public abstract DataContextReadOnly getDataContext();

	public abstract List<ProcessInstance> getSubWorkflows();

	public abstract List<ProcessInstance> getCurrentSubWorkflows();

	public abstract String getSubWorkflowName();

	public abstract ProcessInstanceKey getParentKey();

	public abstract boolean isSubWorkflow();

}
