package com.valbenia.workflow;

/**
 @see WorkflowTriggerBean#handleBeforeProcessInstanceTermination(com.valbenia.workflow.WorkflowTriggerBeforeProcessInstanceTerminationContext)
 */
public interface WorkflowTriggerBeforeProcessInstanceTerminationContext extends WorkflowTriggerContext
{
  /**
   Indicates if the process instance is terminated abruptly.
   @return true if the process is terminated abruptly.
   */
  public boolean isForcedTermination();
}
