/*
 * Holds what a trigger receives before a process instance is terminated: the process instance, the
 * repository, the session and whether the termination is forced. All four are set once in the
 * constructor and returned unchanged by the getters. Variable access and process-instance helpers
 * are inherited from WorkflowContextImpl through getWfiProcessInstance.
 */
package com.valbenia.workflow.impl.execution;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.WorkflowTriggerBeforeProcessInstanceTerminationContext;

final class ProcessInstanceTerminationContextImpl extends WorkflowContextImpl implements WorkflowTriggerBeforeProcessInstanceTerminationContext {
	

	private final boolean forcedTermination;
	private final Session session;
	private final Repository repository;
	private final WfiProcessInstance processInstance;


	public ProcessInstanceTerminationContextImpl(WfiProcessInstance processInstance, Repository repository, Session session, boolean forcedTermination) {
		this.processInstance = processInstance;
		this.repository = repository;
		this.session = session;
		this.forcedTermination = forcedTermination;
	}


	@Override
	public boolean isForcedTermination() {
		return forcedTermination;
	}

	@Override
	public Session getSession() {
		return session;
	}

	@Override
	public WfiProcessInstance getWfiProcessInstance() {
		return processInstance;
	}
	
	@Override
	public Repository getRepository() {
		return repository;
	}

}
