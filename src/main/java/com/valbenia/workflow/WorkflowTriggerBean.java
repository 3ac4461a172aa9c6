/*
 * Abstract base for workflow trigger handlers. A subclass must implement all eight callbacks, one
 * for each process-instance or work-item event. Each callback receives a context interface
 * specific to its event, and any of them may throw OperationException.
 */
package com.valbenia.workflow;

import com.valbenia.service.OperationException;

/**
 <p>Defines a workflow trigger.</p>
 
 */
public abstract class WorkflowTriggerBean 
{  
  public abstract void handleAfterProcessInstanceStart(WorkflowTriggerAfterProcessInstanceStartContext parameters) throws OperationException;
  
  /**
   * The context's isForcedTermination() tells whether the process instance is being ended
   * abruptly.
   */
  public abstract void handleBeforeProcessInstanceTermination(WorkflowTriggerBeforeProcessInstanceTerminationContext parameters) throws OperationException;
  
  public abstract void handleAfterWorkItemCreation(WorkflowTriggerAfterWorkItemCreationContext parameters) throws OperationException;
  
  public abstract void handleBeforeWorkItemStart(WorkflowTriggerBeforeWorkItemStartContext parameters) throws OperationException;
  
  /**
   * Allocation and reallocation contexts both extend WorkflowTriggerWorkItemAllocationContext, so
   * both expose the target UserReference along with the session.
   */
  public abstract void handleBeforeWorkItemAllocation(WorkflowTriggerBeforeWorkItemAllocationContext parameters) throws OperationException;
  
  public abstract void handleBeforeWorkItemDeallocation(WorkflowTriggerBeforeWorkItemDeallocationContext parameters) throws OperationException;
  
  public abstract void handleBeforeWorkItemReallocation(WorkflowTriggerBeforeWorkItemReallocationContext parameters) throws OperationException;
  
  /**
   * The context's isAccepted() is true for an accepted work item and false for a rejected one, and
   * unlike the allocation contexts this context offers no session.
   */
  public abstract void handleBeforeWorkItemTermination(WorkflowTriggerBeforeWorkItemTerminationContext parameters) throws OperationException;
}
