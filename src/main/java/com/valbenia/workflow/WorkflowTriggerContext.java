package com.valbenia.workflow;

/**
 Defines the context in which a workflow trigger is executed.
 @see WorkflowTriggerBean
 */
public interface WorkflowTriggerContext extends ProcessExecutionContext, DataContextReadOnly
{
}
