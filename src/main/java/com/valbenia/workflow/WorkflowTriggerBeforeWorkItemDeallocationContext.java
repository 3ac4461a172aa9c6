package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemDeallocation(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemDeallocationContext)
 */
public interface WorkflowTriggerBeforeWorkItemDeallocationContext extends WorkflowTriggerWorkItemAuthenticatedContext
{
}
