package com.valbenia.interactions;

import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkItemKey;

/**
 * Notified of the completion of an interaction.
 *
 */
public interface InteractionRepositoryObserver
{

  /**
   * Notifies the observer of the completion of an interaction.
   *
   * @param interactionKey the key of the completed interaction.
   * @param queueContext the queue execution context.
   * @return a work item key.
   */
  public WorkItemKey notifyInteractionCompletion(
    InteractionKey interactionKey,
    WfiQueueExecutionContext queueContext);

}
