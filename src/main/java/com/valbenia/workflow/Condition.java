package com.valbenia.workflow;

import com.valbenia.service.OperationException;

/**
 * A condition evaluated during the execution of a workflow.
 */

public abstract class Condition
{

  /**
   * Evaluate a condition.
   * 
   * @param context an object containing data and services available from this context. See the
   * method descriptions of {@link ConditionContext ConditionContext} for details.
   * @return <code>true</code> if the condition is fulfilled, <code>false</code> otherwise.
   */
  public abstract boolean evaluateCondition(ConditionContext context) throws OperationException;

}
