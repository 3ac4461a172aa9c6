package com.valbenia.workflow;

/**
 Context of a workflow trigger event raised by a step.
 */
public interface WorkflowTriggerStepContext extends WorkflowTriggerContext
{
  /**
   Gets the step instance which has raised the event.
   @return the step instance which has raised the event.
   */
  public int getCurrentStepId();
}
