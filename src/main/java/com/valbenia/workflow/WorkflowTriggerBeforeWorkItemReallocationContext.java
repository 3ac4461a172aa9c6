package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemReallocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemReallocationContext)
 */
public interface WorkflowTriggerBeforeWorkItemReallocationContext extends WorkflowTriggerWorkItemAllocationContext
{
}
