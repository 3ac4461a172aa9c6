package com.valbenia.workflow;

import com.valbenia.service.Session;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemStart(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemStartContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemDeallocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemDeallocationContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemAllocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemAllocationContext)
 */
public interface WorkflowTriggerWorkItemAuthenticatedContext extends WorkflowTriggerWorkItemContext
{
  /**
   Gets the session associated with the work item.
   @return the session associated with the work item.
   */
  public Session getSession(); 
}
