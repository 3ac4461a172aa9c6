package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemTermination(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemTerminationContext)
 */
public interface WorkflowTriggerBeforeWorkItemTerminationContext extends WorkflowTriggerWorkItemContext
{
  /**
   Indicates if the user accepts or rejects the work item. <br>
   @return true if the user accepts the work item, false if the user rejects it.
   */
  public boolean isAccepted();
}
