package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemAllocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemAllocationContext)
 */
public interface WorkflowTriggerBeforeWorkItemAllocationContext extends WorkflowTriggerWorkItemAllocationContext
{
}
