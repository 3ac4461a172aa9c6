package com.valbenia.workflow;

import com.valbenia.service.OperationException;

/**
 * A bean condition evaluated during the execution of a workflow.
 */

public abstract class ConditionBean
{

  /**
   * Evaluate a condition.
   * 
   * @param context an object containing data and services available from this context. See the
   * method descriptions of {@link ConditionBeanContext ConditionBeanContext} for details.
   * @return <code>true</code> if the condition is fulfilled, <code>false</code> otherwise.
   */
  public abstract boolean evaluateCondition(ConditionBeanContext context)
    throws OperationException;
}
