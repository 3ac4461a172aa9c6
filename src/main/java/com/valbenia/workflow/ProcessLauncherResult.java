/*
 * Outcome of one launch: the key of the new instance and a work item key.
 */
package com.valbenia.workflow;

public abstract interface ProcessLauncherResult {

	public abstract ProcessInstanceKey getProcessInstanceKey();

	public abstract WorkItemKey getWorkItemKey();

}
