package com.valbenia.workflow;

/**
 *  
 * <h3>Description</h3> This interface encapsulates the information related to the execution of a
 * workflow trigger after a workflow process instance has been started.
 *
 */
public interface WorkflowTriggerAfterProcessInstanceStartContext extends WorkflowTriggerContext
{



}
