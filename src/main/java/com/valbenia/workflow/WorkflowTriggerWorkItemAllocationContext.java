package com.valbenia.workflow;

import com.valbenia.service.UserReference;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemAllocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemAllocationContext)
 @see WorkflowTriggerBean#handleBeforeWorkItemReallocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemReallocationContext)
 */
public interface WorkflowTriggerWorkItemAllocationContext extends WorkflowTriggerWorkItemAuthenticatedContext
{
  /**
   Gets the user reference.
   @return the user reference.
   */
  public UserReference getUserReference();
}
