package com.valbenia.workflow;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.Profile;
import com.valbenia.workflow.ui.history.WfhStateTime;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A step of the history of a process instance: a node of its definition, as it has been, is or
 * will be executed.
 *
 * @see ProcessInstanceHistory
 */
public interface ProcessInstanceStep
{
  /**
   * States of a wait task, in the order they are reached.
   */
  public static enum WaitTaskState
  {
    /**
     * Declaration order is the order in which the states are reached, so ordinal() follows the
     * life of a wait task.
     */
    INITIALIZED(WorkflowMessages.get_Workflow_StateWaitingTask_WaitingInitialized()),
    WAITING(WorkflowMessages.get_Workflow_StateWaitingTask_WaitingDone()),
    EVENT_RECEIVED(WorkflowMessages.get_Workflow_StateWaitingTask_EventReceived()),
    RESUMED(WorkflowMessages.get_Workflow_StateWaitingTask_ResumeDone());

    private final UserMessageRef label;

    private WaitTaskState(UserMessageRef label)
    {
      this.label = label;
    }

    /**
     * Returns the message reference taken from WorkflowMessages when the constant was initialised.
     */
    public UserMessage getLabel()
    {
      return this.label;
    }
  }

  UserMessage getLabel();

  UserMessage getDescription();

  Date getStartDate();

  /** Tells whether the step is past, current or future. */
  WfhStateTime getStateTime();

  boolean isCurrentStep();

  boolean isWaitTask();

  boolean isCompletionHasBeenForced();

  DataContext getDataContextBefore();

  DataContext getDataContextAfter();

  /** The result of a condition step, <code>null</code> for other steps. */
  Boolean getConditionResult();

  /** The work items of a user task step. */
  List getUserTaskWorkItems();

  UserTask.CompletionStrategy getUserTaskCompletionStrategy();

  /** The sub-workflows launched by a sub-workflows invocation step. */
  List getSubWorkflowsInvocationSubWorkflows();

  Map<String, String> getWaitTaskReceivedParameters();

  /**
   * The wait-task accessors below concern steps for which isWaitTask returns true.
   */
  WaitTaskState getWaitTaskState();

  String getWaitTaskResumeId();

  Profile getWaitTaskExpectedProfile();

  /**
   * Boxed Boolean, unlike isCompletionHasBeenForced.
   */
  Boolean getWaitTaskHasBeenForcedToResume();
}
