package com.valbenia.workflow;

import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

/**
 * Context available for evaluation of a {@link Condition}. Implementations of this class are provided as
 * the single-parameter of the method
 * {@link Condition#evaluateCondition(ConditionContext) Condition.evaluateCondition(ConditionContext)}.
 */

public interface ConditionContext extends ProcessExecutionContext, DataContext
{

  /** 
   * Obtain the session object associated to this condition's evaluation.<br/>
   * @return the current session.
   * @see Session
   */
  public Session getSession();
  
  /**
   * Obtain the last user task result of this execution.
   * @return the last user task result.
   * @throws OperationException if the last user task result cannot be computed.
   */
  public UserTaskResult getLastUserTaskResult() throws OperationException;
}
