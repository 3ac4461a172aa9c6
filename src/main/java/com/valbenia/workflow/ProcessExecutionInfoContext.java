/*
 * Read-only view of the context a workflow step runs in: repository, session, the current process
 * instance with its key, the published process key and the creator, plus a lookup of the Profile
 * that holds a given WorkflowPermission.
 */
package com.valbenia.workflow;

import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

public abstract interface ProcessExecutionInfoContext {

	public abstract Repository getRepository();

	public abstract Session getSession();

	public abstract ProcessInstance getProcessInstance();

	public abstract ProcessInstanceKey getProcessInstanceKey();

	public abstract PublishedProcessKey getPublishedProcessKey();

	public abstract UserReference getProcessInstanceCreator();

	public abstract Profile getProfileForPermission(
			ProcessExecutionContext.WorkflowPermission paramPermission);

}
