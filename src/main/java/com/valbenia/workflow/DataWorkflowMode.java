package com.valbenia.workflow;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.workflow.impl.execution.WfiPaths;

/**
 * A <code>DataWorkflowMode</code> defines a way to display workflow tasks.
 * There are two main categories of workflow tasks displayed:
 * <ul>
 *  <li> Entitled <i>Incoming</i>: work items in their various states</li>
 *  <li> Entitled <i>Monitored</i>: published processes, workflows and work items,
 *  as well as the history of completed workflows.</li>
 * </ul>
 */
public final class DataWorkflowMode
{
    /**
     * Code of the mode {@link #INCOMING_ALL}.
     */
    public static final String INCOMING_ALL_CODE = decodeText(prepareChars(""));

    /**
     * Mode for all incoming work items.
     */
    public static final DataWorkflowMode INCOMING_ALL= new DataWorkflowMode(DataWorkflowMode.INCOMING_ALL_CODE, UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_All_Label());

    /**
     * Mode for incoming work items that are offered.
     */
    public static final DataWorkflowMode INCOMING_OFFERED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_Offered());

    /**
     * Mode for incoming work items that are allocated.
     */
    public static final DataWorkflowMode INCOMING_ALLOCATED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_Allocated());

    /**
     * Mode for incoming work items that are started.
     */
    public static final DataWorkflowMode INCOMING_STARTED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Incoming_Started());

    /**
     * Mode for the workflow launcher.
     */
    public static final DataWorkflowMode WORKFLOW_LAUNCHER= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Workflow_Launcher_Label());

    /**
     * Mode for monitoring published processes.
     */
    public static final DataWorkflowMode MONITORED_PUBLICATION= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Publication_Label());

    /**
     * Mode for monitoring all workflows.
     */
    public static final DataWorkflowMode MONITORED_WORKFLOW= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workflow_All_Label());

    /**
     * Mode for monitoring workflows in error.
     */
    public static final DataWorkflowMode MONITORED_WORKFLOW_ERROR= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workflow_Error());

    /**
     * Mode for monitoring all work items.
     */
    public static final DataWorkflowMode MONITORED_ALL_WORKITEM= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_All_Label());

    /**
     * Mode for monitoring offered work items.
     */
    public static final DataWorkflowMode MONITORED_WORKITEM_OFFERED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Offered());

    /**
     * Mode for monitoring allocated work items.
     */
    public static final DataWorkflowMode MONITORED_WORKITEM_ALLOCATED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Allocated());

    /**
     * Mode for monitoring started work items.
     */
    public static final DataWorkflowMode MONITORED_WORKITEM_STARTED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Started());

    /**
     * Mode for monitoring completed work items.
     */
    public static final DataWorkflowMode MONITORED_WORKITEM_COMPLETED= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Completed());

    /**
     * Mode for monitoring work items in error.
     */
    public static final DataWorkflowMode MONITORED_WORKITEM_ERROR= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Monitoring_Workitem_Error());

    /**
     * Mode for the history of completed workflows.
     */
    public static final DataWorkflowMode WORKFLOW_HISTORY= new DataWorkflowMode(decodeText(prepareChars("")), UIWorkflowMessages.get_Dataworkflow_Mode_Completed_Workflow_Label());


    /* CODE CONST VALUES ************************************************************************************************************************************************************ */

    protected String code;
    protected UserMessage label; 

    public DataWorkflowMode(String code, UserMessage label)
    {
        super();
        this.code = code;
        this.label = label;
    }

    public UserMessage getLabel() {
        return this.label;
    }

    public String format()
    {
        return this.code;
    }

    /* IS MODE API ************************************************************************************************************************************************************ */

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #INCOMING_ALL}
     */
    public boolean isIncomingAll()
    {
        return INCOMING_ALL.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #INCOMING_OFFERED}
     */
    public boolean isIncomingOffered()
    {
        return INCOMING_OFFERED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #INCOMING_ALLOCATED}
     */
    public boolean isIncomingAllocated()
    {
        return INCOMING_ALLOCATED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #INCOMING_STARTED}
     */
    public boolean isIncomingStarted()
    {
        return INCOMING_STARTED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_PUBLICATION}
     */
    public boolean isMonitoredPublication()
    {
        return MONITORED_PUBLICATION.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKFLOW}
     */
    public boolean isMonitoredWorkflow()
    {
        return MONITORED_WORKFLOW.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKFLOW_ERROR}
     */
    public boolean isMonitoredWorkflowError()
    {
        return MONITORED_WORKFLOW_ERROR.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_ALL_WORKITEM}
     */
    public boolean isMonitoredWorkItem()
    {
        return MONITORED_ALL_WORKITEM.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKITEM_OFFERED}
     */
    public boolean isMonitoredWorkItemOffered()
    {
        return MONITORED_WORKITEM_OFFERED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKITEM_ALLOCATED}
     */
    public boolean isMonitoredWorkItemAllocated()
    {
        return MONITORED_WORKITEM_ALLOCATED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKITEM_STARTED}
     */
    public boolean isMonitoredWorkItemStarted()
    {
        return MONITORED_WORKITEM_STARTED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKITEM_COMPLETED}
     */
    public boolean isMonitoredWorkItemCompleted()
    {
        return MONITORED_WORKITEM_COMPLETED.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #MONITORED_WORKITEM_ERROR}
     */
    public boolean isMonitoredWorkItemError()
    {
        return MONITORED_WORKITEM_ERROR.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #WORKFLOW_HISTORY}
     */
    public boolean isWorkflowHistory()
    {
        return WORKFLOW_HISTORY.equals(this);
    }

    /**
     * This method return <code>true</code> if the actual <code> DataWorkflowMode </code> is
     * {@link #WORKFLOW_LAUNCHER}
     */
    public boolean isWorkflowLauncher()
    {
        return WORKFLOW_LAUNCHER.equals(this);
    }

    /**
     * @return <code> true </code> if mode is about Incoming tasks.
     */
    public boolean isIncomingMode() {
        return this.isIncomingAll() || this.isIncomingAllocated() || this.isIncomingOffered() || this.isIncomingStarted();
    }

    /**
     * @return <code> true </code> if mode is about Workflow Monitoring tasks.
     */
    public boolean isMonitoredWorkflowMode() {
        return this.isMonitoredWorkflow() || this.isMonitoredWorkflowError();
    }

    /**
     * @return <code> true </code> if mode is about Workitem monitoring tasks.
     */
    public boolean isMonitoredWorkItemMode() {
        return this.isMonitoredWorkItem() || this.isMonitoredWorkItemAllocated() || this.isMonitoredWorkItemStarted() || this.isMonitoredWorkItemCompleted() || this.isMonitoredWorkItemError() || this.isMonitoredWorkItemOffered();
    }

    /**
     * @return <code> true </code> if mode is about Workitem monitoring tasks or Incoming tasks.
     */
    public boolean isWorkItemMode() {
        return this.isIncomingMode() || this.isMonitoredWorkItemMode();
    }

    /**
     * @return <code> true </code> if mode is about Workflow Monitoring tasks
     * or Workflow History tasks.
     */
    public boolean isWorkflowMode() {
        return this.isMonitoredWorkflowMode() || this.isWorkflowHistory();
    }

    /**
     * @return <code> true </code> if mode is about published tasks
     * or Workflow Launcher tasks.
     */
    public boolean isPublicationMode() {
        return this.isMonitoredPublication() || this.isWorkflowLauncher();
    }

    public DataWorkflowMode getParentMode() {
        if (isIncomingMode()) {
            return INCOMING_ALL;
        }
        else if (isMonitoredWorkflowMode()) {
            return MONITORED_WORKFLOW;
        }
        else if (isMonitoredWorkItemMode()) {
            return MONITORED_ALL_WORKITEM;
        }
        return this;
    }

    /**
     * Return whether this mode is a descendant of another mode.
     * @return <code> true </code> if the parent mode of this mode is not this mode itself
     */
    public boolean isDescendantMode() {
        return !this.getParentMode().equals(this);
    }

    public static DataWorkflowMode parse(String param) {
        if (INCOMING_ALL.code.equals(param))
            return INCOMING_ALL;
        if (INCOMING_OFFERED.code.equals(param))
            return INCOMING_OFFERED;
        if (INCOMING_ALLOCATED.code.equals(param))
            return INCOMING_ALLOCATED;
        if (INCOMING_STARTED.code.equals(param))
            return INCOMING_STARTED;
        if (MONITORED_PUBLICATION.code.equals(param))
            return MONITORED_PUBLICATION;
        if (MONITORED_WORKFLOW.code.equals(param))
            return MONITORED_WORKFLOW;
        if (MONITORED_WORKFLOW_ERROR.code.equals(param))
            return MONITORED_WORKFLOW_ERROR;
        if (MONITORED_ALL_WORKITEM.code.equals(param))
            return MONITORED_ALL_WORKITEM;
        if (MONITORED_WORKITEM_OFFERED.code.equals(param))
            return MONITORED_WORKITEM_OFFERED;
        if (MONITORED_WORKITEM_ALLOCATED.code.equals(param))
            return MONITORED_WORKITEM_ALLOCATED;
        if (MONITORED_WORKITEM_STARTED.code.equals(param))
            return MONITORED_WORKITEM_STARTED;
        if (MONITORED_WORKITEM_COMPLETED.code.equals(param))
            return MONITORED_WORKITEM_COMPLETED;
        if (MONITORED_WORKITEM_ERROR.code.equals(param))
            return MONITORED_WORKITEM_ERROR;
        if (WORKFLOW_HISTORY.code.equals(param))
            return WORKFLOW_HISTORY;
        if (WORKFLOW_LAUNCHER.code.equals(param))
            return WORKFLOW_LAUNCHER;
        return null;
    }

    /**
     * ToString method
     * 
     * @return <code>String</code> for the actual DataWorkflowMode
     */
    public String toString()
    {
        return new OToString(this).appendItem(format()).finishWithHashCode();
    }

    /**
     * @return <code> XPath </code> for the actual DataWorkflowMode
     */
    public String getXpath() {
        if(this.isWorkItemMode())
        return WfiPaths._Execution_WorkItem.getPathInSchema().format();
        else if(this.isPublicationMode())
        return WfiPaths._ProcessPublished.getPathInSchema().format();
        else if(this.isWorkflowMode())
        return WfiPaths._Execution_Process.getPathInSchema().format();
        else
        return null;
    }

    static
    private char[] prepareChars(String in) {
        char[] cs = in.toCharArray();

        if(cs.length < 2)
            cs[0] ^= 0x65;

        return cs;
    }

    static
    private String decodeText(char[] cs) {
        for(int len = cs.length,i = 0; len > i; i += 1) {
            int mask;
            switch(i % 5) {
                case(0):
                    mask = 0x4C;
                    break;
                case(1):
                    mask = 0x7F;
                    break;
                case(2):
                    mask = 0x5E;
                    break;
                case(3):
                    mask = 0x0A;
                    break;
                default:
                    mask = 0x65;
            }
            cs[i] ^= mask;
        }

        return new String(cs).intern();
    }
}
