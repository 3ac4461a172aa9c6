package com.valbenia.workflow;

/**
 A helper class for workflow views.
 */
public final class WorkflowViewHelper
{
  /**
   Gets the corresponding workflow mode for the workflow view passed in parameter.
   @param wfView a workflow view.
   @return the corresponding workflow mode, or null when you cannot find it.
   */
  public static final WorkflowMode getWorkflowMode(WorkflowView wfView)
  {
    if (wfView == null)
    {
      return null;
    }
    
    if (wfView.isInbox())
    {
      return WorkflowMode.INCOMING_ALL; 
    }

    if (wfView.isLauncher())
    {
      return WorkflowMode.WORKFLOW_LAUNCHER;
    }
    
    if (wfView.isMonitoringPublications())
    {
      return WorkflowMode.MONITORED_PUBLICATION;
    }
    
    if (wfView.isMonitoringWorkflows())
    {
      return WorkflowMode.MONITORED_WORKFLOW;
    }
    
    if (wfView.isMonitoringWorkItems())
    {
      return WorkflowMode.MONITORED_ALL_WORKITEM;
    }
    
    if (wfView.isCompletedWorkflows())
    {
      return WorkflowMode.WORKFLOW_HISTORY;
    }
    
    return null;
  }

  /**
   Gets the corresponding workflow view for a workflow mode.
   @param wfMode a workflow mode.
   @return the corresponding workflow view, or null when you cannot find it.
   */
  public static final WorkflowView getWorkflowView(WorkflowMode wfMode)
  {
    if (wfMode == null)
    {
      return null;
    }
    
    if (wfMode.isIncomingMode())
    {
      return WorkflowView.INBOX;
    }
    
    if (wfMode.isWorkflowLauncher())
    {
      return WorkflowView.LAUNCHER;
    }
    
    if (wfMode.isMonitoredPublication())
    {
      return WorkflowView.MONITORING_PUBLICATIONS;
    }
    
    if (wfMode.isMonitoredWorkflowMode())
    {
      return WorkflowView.MONITORING_WORKFLOWS;
    }
    
    if (wfMode.isMonitoredWorkItemMode())
    {
      return WorkflowView.MONITORING_WORKITEMS;
    }
    
    if (wfMode.isWorkflowHistory())
    {
      return WorkflowView.COMPLETED_WORKFLOWS;
    }
    
    return null;
  }
}
