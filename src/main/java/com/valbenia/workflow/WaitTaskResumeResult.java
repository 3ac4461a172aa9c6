package com.valbenia.workflow;

import com.valbenia.dataservices.impl.DsaOperationHandler;

/**
 * Result of the resumption of a wait task by a {@link WaitTaskResumeMessage}.
 *
 * @see WorkflowEngine#resumeWaitTask(WaitTaskResumeMessage)
 */
public final class WaitTaskResumeResult
{
  /**
   * Reasons why a wait task could not be resumed; the code of a reason is the return code of the
   * data services.
   */
  public static enum ErrorReason
  {
    /**
     * Each reason carries the matching DsaOperationHandler return code, so a data services caller
     * can report a reason without a separate mapping.
     */
    PROCESS_INSTANCE_NOT_FOUND(DsaOperationHandler.RC_WORKFLOW_PROCESS_INSTANCE_NOT_FOUND),
    EVENT_ALREADY_RECEIVED(DsaOperationHandler.RC_WORKFLOW_EVENT_ALREADY_RECEIVED);

    private final String code;

    private ErrorReason(String code)
    {
      this.code = code;
    }

    public String getCode()
    {
      return this.code;
    }
  }

  private final ProcessInstance processInstance;
  private final ErrorReason errorReason;

  /**
   * Built only inside the workflow package. A null errorReason means success; hasFailed reads
   * nothing else, whatever processInstance holds.
   */
  WaitTaskResumeResult(ProcessInstance processInstance, ErrorReason errorReason)
  {
    this.processInstance = processInstance;
    this.errorReason = errorReason;
  }

  /** The resumed process instance, <code>null</code> if it has not been found. */
  public ProcessInstance getProcessInstance()
  {
    return this.processInstance;
  }

  /** The reason of the failure, <code>null</code> if the wait task has been resumed. */
  public ErrorReason getErrorReason()
  {
    return this.errorReason;
  }

  public boolean hasFailed()
  {
    return this.errorReason != null;
  }
}
