/*
 * Holds what a trigger receives before a work item is deallocated: the work item details, the
 * current step id, the repository and the session. Unlike the allocation context, it carries no
 * user reference. The process instance comes from getProcessInstanceOrNull and may therefore be
 * null. All fields are set once in the constructor.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowTriggerBeforeWorkItemDeallocationContext;

final class WorkItemDeallocationContextImpl extends WorkflowContextImpl implements WorkflowTriggerBeforeWorkItemDeallocationContext {

	private final Session session;
	private final Repository repository;
	private final WfiProcessInstance processInstance;
	private final UserTask.WorkItem workItem;
	private final int currentStepId;

	public WorkItemDeallocationContextImpl(WfiWorkItem wfiWi, int currentStepId, Repository repository, Session session) {
		this.processInstance =  wfiWi.getProcessInstanceOrNull();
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
	public final int getCurrentStepId() {
		return currentStepId;
	}
	
}
