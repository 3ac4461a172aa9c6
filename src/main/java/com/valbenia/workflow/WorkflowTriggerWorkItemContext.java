package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemStart(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemStartContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemTermination(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemTerminationContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemDeallocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemDeallocationContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemAllocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemAllocationContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemReallocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemReallocationContext)
 */
public interface WorkflowTriggerWorkItemContext extends WorkflowTriggerStepContext
{
  /**
   Gets the work item involved in the event.
   @return the work item involved in the event.
   */
  public UserTask.WorkItem getWorkItem();
}
