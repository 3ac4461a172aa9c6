package com.valbenia.workflow;

import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

/**
 * Particular implementation of the {@link ProcessExecutionContext process-execution-context} in the
 * context of a bean condition.
 */

public interface ConditionBeanContext extends ProcessExecutionContext
{

  /**
   * Obtain the session object associated to this condition's evaluation.<br/>
   * 
   * @return the current session.
   * @see Session
   */
  public Session getSession();

  /**
   * Obtain the last user task result of this execution.
   * 
   * @return the last user task result.
   * @throws OperationException if the last user task result cannot be computed.
   */
  public UserTaskResult getLastUserTaskResult() throws OperationException;
}
