package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeWorkItemStart(com.valbenia.workflow.WorkflowTriggerBeforeWorkItemStartContext)
 */
public interface WorkflowTriggerBeforeWorkItemStartContext extends WorkflowTriggerWorkItemAuthenticatedContext
{
}
