package com.valbenia.interactions;

import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.workflow.WfiQueueExecutionContext;

/**
 * Public access to package methods of repositories of interactions, for tests.
 */
public class InteractionRepositoryBridgeForTest
{

  /**
   * <b><i>Testing only</i></b>
   * <p>
   * Bridges the update of internal parameters out of interaction life-cycle.
   * </p>
   */
  public static void updateInternalParameters(
    InteractionRepository interactionRepository,
    InteractionKey interactionKey,
    InteractionHelper.ParametersMap parametersMap,
    Interaction.State state,
    Session session)
      throws InteractionException
  {
    interactionRepository.updateInteractionState(interactionKey,parametersMap,state,session);
  }

  /**
   * <b><i>Testing only</i></b>
   * <p>
   * Bridges the acceptance out of interaction life-cycle.
   * </p>
   */
  public static void accept(
    InteractionRepository interactionRepository,
    InteractionKey interactionKey,
    Session session)
      throws InteractionException
  {
    interactionRepository.acceptInteraction(interactionKey,session,new WfiQueueExecutionContext(null));
  }

  /**
   * <b><i>Testing only</i></b>
   * <p>
   * Bridges the rejection out of interaction life-cycle.
   * </p>
   */
  public static void reject(
    InteractionRepository interactionRepository,
    InteractionKey interactionKey,
    Session session)
      throws InteractionException
  {
    interactionRepository.rejectInteraction(interactionKey,session,new WfiQueueExecutionContext(null));
  }

  /**
   * <b><i>Testing only</i></b>
   * <p>
   * Bridges the creation of an interaction for the given session and component.
   * </p>
   */
  public static void createInteraction(
    InteractionRepository interactionRepository,
    Session session,
    UIHttpManagerComponent comp)
      throws InteractionException
  {
    interactionRepository.createInteractionChecked(session,comp);
  }

}
