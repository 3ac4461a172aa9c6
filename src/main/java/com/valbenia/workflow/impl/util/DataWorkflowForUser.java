/*
 * Holds per-user workflow data: the user's work items plus five boolean flags named for launchers,
 * monitored publications, process instances, work items and completed workflows. It only stores
 * what callers set, through plain getters and setters, with no checks or derived values.
 */
package com.valbenia.workflow.impl.util;

import com.valbenia.workflow.impl.execution.WfiWorkItems;

public class DataWorkflowForUser {

	/**
	 * Stays null until setWorkItemsForUser is called, so readers must handle a null work-item set.
	 */
	private WfiWorkItems workItemsForUser = null;
	/**
	 * Each flag defaults to false until its setter is called.
	 */
	private boolean workflowLaunchers;
	private boolean monitoredPublications;
	private boolean monitoredProcessInstances;
	private boolean monitoredWorkItems;
	private boolean completedWorkflows;
	
	public void setWorkItemsForUser(WfiWorkItems workItemsForUser) {
		this.workItemsForUser = workItemsForUser;
	}
	
	public WfiWorkItems getWorkItemsForUser(){
		return workItemsForUser;
	}

	public boolean isWorkflowLaunchers() {
		return workflowLaunchers;
	}

	public void setWorkflowLaunchers(boolean workflowLaunchers) {
		this.workflowLaunchers = workflowLaunchers;
	}

	public boolean isMonitoredPublications() {
		return monitoredPublications;
	}

	public void setMonitoredPublications(boolean monitoredPublications) {
		this.monitoredPublications = monitoredPublications;
	}



	public boolean isMonitoredProcessInstances() {
		return monitoredProcessInstances;
	}



	public void setMonitoredProcessInstances(boolean monitoredProcessInstances) {
		this.monitoredProcessInstances = monitoredProcessInstances;
	}



	public boolean isMonitoredWorkItems() {
		return monitoredWorkItems;
	}



	public void setMonitoredWorkItems(boolean monitoredWorkItems) {
		this.monitoredWorkItems = monitoredWorkItems;
	}

	public boolean isCompletedWorkflows() {
		return completedWorkflows;
	}

	public void setCompletedWorkflows(boolean completedWorkflows) {
		this.completedWorkflows = completedWorkflows;
	}

}
