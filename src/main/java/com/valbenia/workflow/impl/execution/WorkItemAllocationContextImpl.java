/*
 * Holds what a trigger receives before a work item is allocated: the work item details, the user
 * it goes to, the current step id, the repository and the session. Every value is captured once in
 * the constructor and returned as is.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowTriggerBeforeWorkItemAllocationContext;

final class WorkItemAllocationContextImpl extends WorkflowContextImpl implements WorkflowTriggerBeforeWorkItemAllocationContext {

	private final Session session;
	private final Repository repository;
	private final WfiProcessInstance processInstance;
	private final UserTask.WorkItem workItem;
	private final UserReference userReference;
	private final int currentStepId;
	

	public WorkItemAllocationContextImpl(WfiWorkItem wfiWi, UserReference userReference, int currentStepId, Repository repository, Session session) {
		// Taken through getProcessInstanceOrNull, so it can be null; the null-checking getters of
		// WorkflowBeanContextImpl then return null.
		this.processInstance = wfiWi.getProcessInstanceOrNull();
		this.userReference = userReference;
		this.currentStepId = currentStepId;	
		this.repository = repository; 
		this.session = session;
		this.workItem = wfiWi.getWorkItemInfos();
	}

	
	@Override
	public Session getSession() {
		return this.session;
	}

	@Override
	public WfiProcessInstance getWfiProcessInstance() {
		return this.processInstance; 
	}

	
	@Override
	public Repository getRepository() {
		return this.repository;
	}
	
	
	@Override
	public final UserTask.WorkItem getWorkItem() {
		return workItem;
	}
	
	
	@Override
	public final UserReference getUserReference() {
		return userReference;
	}
	
	
	@Override
	public final int getCurrentStepId() {
		return currentStepId;
	}
	
}
