/*
 * Defines a fixed set of workflow view modes, each a key with a label and an optional description.
 * The modes fall into groups: incoming work items, monitored workflows, monitored work items,
 * publication (monitoring and the launcher) and history. Identity rests on the key alone. equals
 * and hashCode use only the key, and every isX test compares the receiver with one constant, so a
 * separately built mode with the same key passes the same tests. Category methods combine those
 * tests, getParentMode maps a mode to the head of its group, getXpath picks the schema path for
 * the group, and parse turns a key back into a constant.
 */
package com.valbenia.workflow;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.workflow.impl.execution.WfiPaths;

public final class WorkflowMode{
	
	protected static final String historyKey = decodeChars(stringToChars(""));
	protected static final String executionKey = decodeChars(stringToChars(""));
	protected static final String processKey = decodeChars(stringToChars(""));
	protected static final String workItemKey = decodeChars(stringToChars(""));
	protected static final String launcherKey = decodeChars(stringToChars(""));
	protected static final String publishedKey =  decodeChars(stringToChars(""));
	
	/**
	 * Not final, and equals and hashCode read key. Changing the key of a mode already stored in a
	 * hash-based collection would leave it unreachable there.
	 */
	protected String key;
	protected UserMessage label;
	protected UserMessage description;
	
	/* Incoming Mode */
	
	public static final WorkflowMode INCOMING_ALL = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_All_Label(),  UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_All_Description());	
	/**
	 * This constant and the other incoming sub-modes pass null as description, so getDescription
	 * returns null for them, unlike INCOMING_ALL.
	 */
	public static final WorkflowMode INCOMING_OFFERED = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_Offered(), null);
	public static final WorkflowMode INCOMING_ALLOCATED = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_Allocated(), null);	
	public static final WorkflowMode INCOMING_STARTED = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_Started(), null);
	
	
	/* Launcher and Monitored Mode */
	
	public static final WorkflowMode WORKFLOW_LAUNCHER = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Workflow_Launcher_Label(),  UIWorkflowMessages.get_Dataworkflow_Mode_Workflow_Launcher_Description());
	public static final WorkflowMode MONITORED_PUBLICATION = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Publication_Label(),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Publication_Description());
	public static final WorkflowMode MONITORED_WORKFLOW = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workflow_All_Label(),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workflow_All_Description());
	public static final WorkflowMode MONITORED_WORKFLOW_ERROR =
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workflow_Error(), null);
	public static final WorkflowMode MONITORED_ALL_WORKITEM = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_All_Label(),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_All_Description());
	public static final WorkflowMode MONITORED_WORKITEM_OFFERED = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Offered(), null);
	public static final WorkflowMode MONITORED_WORKITEM_ALLOCATED =
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Allocated(), null);
	public static final WorkflowMode MONITORED_WORKITEM_STARTED = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Started(), null);
	public static final WorkflowMode MONITORED_WORKITEM_COMPLETED = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Completed(), null);
	public static final WorkflowMode MONITORED_WORKITEM_ERROR =
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Error(), null);
	public static final WorkflowMode WORKFLOW_HISTORY = 
			new WorkflowMode(decodeChars(stringToChars("")),  UIWorkflowMessages.get_Dataworkflow_Mode_Completed_Workflow_Label(),  UIWorkflowMessages.get_Dataworkflow_Mode_Completed_Workflow_Description());

	
	/**
	 * Public, so other code can create further modes. Such a mode equals a constant exactly when
	 * the keys match. Otherwise it fails every isX test, and parse never returns it. key must not
	 * be null, since equals and hashCode dereference it.
	 */
	public WorkflowMode(String key, UserMessage label, UserMessage description)
	{
		this.key = key;
		this.label = label;
		this.description = description;
	}
	
	public UserMessage getLabel()
	{
		return this.label;
	}
	
	public UserMessage getDescription()
	{
		return this.description;		
	}

	/**
	 * Returns the raw key, the string parse accepts. For each constant, parse(m.format()) returns
	 * a constant equal to m.
	 */
	public String format()
	{
		return this.key;
	}
	
	public boolean isIncomingAll()
	{
		// Uses equals, so the test compares keys, not references.
		return WorkflowMode.INCOMING_ALL.equals(this);
	}
	public boolean isIncomingOffered()
	{
		return WorkflowMode.INCOMING_OFFERED.equals(this);
	}
	public boolean isIncomingAllocated()
	{
		return WorkflowMode.INCOMING_ALLOCATED.equals(this);
	}
	public boolean isIncomingStarted()
	{
		return WorkflowMode.INCOMING_STARTED.equals(this);
	}
	
	public boolean isMonitoredMode() {
		// True for MONITORED_PUBLICATION and for each monitored workflow and monitored work item
		// mode. The launcher, history and incoming modes give false.
		return isMonitoredPublication() || isMonitoredWorkflowMode() || isMonitoredWorkItemMode();
	}
	
	public boolean isMonitoredPublication()
	{
		return WorkflowMode.MONITORED_PUBLICATION.equals(this);
	}
	public boolean isMonitoredWorkflow()
	{
		return WorkflowMode.MONITORED_WORKFLOW.equals(this);
	}
	public boolean isMonitoredWorkflowError()
	{
		return WorkflowMode.MONITORED_WORKFLOW_ERROR.equals(this);
	}
	public boolean isMonitoredWorkItem()
	{
		return WorkflowMode.MONITORED_ALL_WORKITEM.equals(this);
	}
	public boolean isMonitoredWorkItemOffered()
	{
		return WorkflowMode.MONITORED_WORKITEM_OFFERED.equals(this);
	}
	public boolean isMonitoredWorkItemAllocated()
	{
		return WorkflowMode.MONITORED_WORKITEM_ALLOCATED.equals(this);
	}
	public boolean isMonitoredWorkItemStarted()
	{
		return WorkflowMode.MONITORED_WORKITEM_STARTED.equals(this);
	}
	public boolean isMonitoredWorkItemCompleted()
	{
		return WorkflowMode.MONITORED_WORKITEM_COMPLETED.equals(this);
	}
	public boolean isMonitoredWorkItemError()
	{
		return WorkflowMode.MONITORED_WORKITEM_ERROR.equals(this);
	}
	public boolean isWorkflowHistory()
	{
		return WorkflowMode.WORKFLOW_HISTORY.equals(this);
	}
	public boolean isWorkflowLauncher()
	{
		return WorkflowMode.WORKFLOW_LAUNCHER.equals(this);
	}
	
	/*
	 * logical categories
	 */
	public boolean isIncomingMode() {
		return this.isIncomingAll() || this.isIncomingAllocated() || this.isIncomingOffered() || this.isIncomingStarted();
	}
	public boolean isMonitoredWorkflowMode() {
		return this.isMonitoredWorkflow() || this.isMonitoredWorkflowError();
	}
	public boolean isMonitoredWorkItemMode() {
		return this.isMonitoredWorkItem() || this.isMonitoredWorkItemAllocated() || this.isMonitoredWorkItemStarted() || this.isMonitoredWorkItemCompleted() || this.isMonitoredWorkItemError() || this.isMonitoredWorkItemOffered();
	}
	public boolean isWorkItemMode() {
		// Covers the four incoming modes and the six monitored work item modes. isWorkflowMode
		// below covers the two monitored workflow modes plus history, and isPublicationMode covers
		// monitored publication plus the launcher.
		return this.isIncomingMode() || this.isMonitoredWorkItemMode();
	}
	public boolean isWorkflowMode() {
		return this.isMonitoredWorkflowMode() || this.isWorkflowHistory();
	}
	public boolean isPublicationMode() {
		return this.isMonitoredPublication() || this.isWorkflowLauncher();
	}

	/**
	 * Returns the first mode of the incoming, monitored workflow or monitored work item group when
	 * this mode belongs to one. Any other mode is returned as is. For example,
	 * MONITORED_WORKITEM_ERROR gives MONITORED_ALL_WORKITEM, INCOMING_ALL gives itself, and
	 * WORKFLOW_HISTORY gives itself.
	 */
	public WorkflowMode getParentMode() {
		if (this.isIncomingMode()) {
			return WorkflowMode.INCOMING_ALL;
			
		} else if (this.isMonitoredWorkflowMode()) {
			return WorkflowMode.MONITORED_WORKFLOW;
			
		} else if (this.isMonitoredWorkItemMode()) {
			return WorkflowMode.MONITORED_ALL_WORKITEM;
			
		} else {
			return this;
		}
	}
	
	public boolean isDescendantMode() {
		// True only for a group member other than its head, such as INCOMING_STARTED. Group heads,
		// the publication modes and history give false.
		return !this.getParentMode().equals(this);
	}
	
	/* statics */
	
	public static WorkflowMode parse(String key)
	{
		// Tries the constants one by one, calling equals on each constant's key. A null argument
		// therefore compares as unequal rather than throwing, so both null and unknown keys fall
		// through to the null return, which callers must handle.
		if(WorkflowMode.INCOMING_ALL.key.equals(key))
		{
			return WorkflowMode.INCOMING_ALL;
		}
		if(WorkflowMode.INCOMING_OFFERED.key.equals(key))
		{
			return WorkflowMode.INCOMING_OFFERED;
		}
		if(WorkflowMode.INCOMING_ALLOCATED.key.equals(key))
		{
			return WorkflowMode.INCOMING_ALLOCATED;
		}
		if(WorkflowMode.INCOMING_STARTED.key.equals(key))
		{
			return WorkflowMode.INCOMING_STARTED;
		}
		
		if(WorkflowMode.MONITORED_PUBLICATION.key.equals(key))
		{
			return WorkflowMode.MONITORED_PUBLICATION;
		}
		if(WorkflowMode.MONITORED_WORKFLOW.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKFLOW;
		}
		if(WorkflowMode.MONITORED_WORKFLOW_ERROR.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKFLOW_ERROR;
		}

		if(WorkflowMode.MONITORED_ALL_WORKITEM.key.equals(key))
		{
			return WorkflowMode.MONITORED_ALL_WORKITEM;
		}
		if(WorkflowMode.MONITORED_WORKITEM_OFFERED.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKITEM_OFFERED;
		}
		if(WorkflowMode.MONITORED_WORKITEM_ALLOCATED.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKITEM_ALLOCATED;
		}
		if(WorkflowMode.MONITORED_WORKITEM_STARTED.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKITEM_STARTED;
		}
		if(WorkflowMode.MONITORED_WORKITEM_COMPLETED.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKITEM_COMPLETED;
		}
		if(WorkflowMode.MONITORED_WORKITEM_ERROR.key.equals(key))
		{
			return WorkflowMode.MONITORED_WORKITEM_ERROR;
		}
		
		if(WorkflowMode.WORKFLOW_HISTORY.key.equals(key))
		{
			return WorkflowMode.WORKFLOW_HISTORY;
		}
		if(WorkflowMode.WORKFLOW_LAUNCHER.key.equals(key))
		{
			return WorkflowMode.WORKFLOW_LAUNCHER;
		}
		return null;
	}

	@Override
	public String toString()
	{
		// The text is built with OToString from the key. Use format for a value that parse
		// accepts.
		return new OToString(this).appendItem(this.format()).finishWithHashCode();
	}
	
	public String getXpath() {
		// Groups are tested in order: work item, then publication, then workflow. The matching
		// path's formatted string is returned. Each constant falls in one of these groups, while a
		// mode built with an unknown key yields null.
		if (this.isWorkItemMode()) {
			return WfiPaths._Execution_WorkItem.getPathInSchema().format();
		} else if (this.isPublicationMode()) {
			return WfiPaths._ProcessPublished.getPathInSchema().format();
		} else if (this.isWorkflowMode()) {
			return WfiPaths._Execution_Process.getPathInSchema().format();
		}
		return null;
	}

	@Override
	public boolean equals(Object o)
	{
		// Only the key is compared. Since the class is final, isInstance accepts WorkflowMode
		// objects and nothing else.
		if(o == null)
		{
			return false;
		}
		if(!WorkflowMode.class.isInstance(o))
		{
			return false;
		}
		WorkflowMode mode = (WorkflowMode)o;
		return this.key.equals(mode.key);
	}
	
	@Override
	public int hashCode()
	{
		// Consistent with equals because both depend on key alone.
		return this.key.hashCode();
	}

	/**
	 * Makes a mutable array for decodeChars; a one-character input has index 0 XORed with 0x0001
	 * first.
	 */
	private static char[] stringToChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x0001;
		}
		return chars;
	}

	/**
	 * XORs each character in place with one of five constants picked by index modulo 5, then
	 * interns the string so equal keys share an instance.
	 */
	private static String decodeChars(final char[] c) {
		for ( int i = 0 ; i < c.length ; i++ ) {
			switch (i % 5) {
				case 0:
					c[i] ^= 0x0026;
					break;
				case 1:
					c[i] ^= 0x004C;
					break;
				case 2:
					c[i] ^= 0x0049;
					break;
				case 3:
					c[i] ^= 0x0052;
					break;
				default:
					c[i] ^= 0x0001;
			}
		}
		return (new String(c)).intern();
	}
}
