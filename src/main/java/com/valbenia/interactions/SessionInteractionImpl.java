/*
 * Binds one interaction key to a session and sends every read, update, acceptance, rejection and
 * comment operation to the interaction repository resolved for that session in the constructor.
 * Reads go through readInteractionResult and give null or false when no interaction exists for the
 * key. getInternalParameters, complete, isComplete and setInternalParameters turn any Throwable
 * into an InteractionException. The readOnly flag is set only in the constructor. It blocks
 * complete and setInternalParameters with an IllegalStateException, but updateInternalParameters,
 * accept, reject and the comment methods do not check it.
 */
package com.valbenia.interactions;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.WfiQueueExecutionContext;

/**
 * Implementation of {@link SessionInteraction} bound to a session and an interaction key.
 *
 * @see InteractionRepository
 *
 */
public final class SessionInteractionImpl implements SessionInteraction
{

  @Override
  public InteractionHelper.ParametersMap getInputParameters()
      throws InteractionException
  {
    // There is no try here, so repository failures reach the caller as thrown. A missing
    // interaction gives null rather than an exception.
    Interaction interaction = repository.readInteractionResult(interactionKey,session);
    if(interaction==null)
    {
      return null;
    }
    return interaction.getInputParameters();
  }

  @Override
  public ServiceKey getServiceKey()
      throws InteractionException
  {
    // Reuses getInputParameters, so a missing interaction and an absent variable both lead to
    // null. Otherwise the stored string is turned into a key by ServiceKey.forName.
    InteractionHelper.ParametersMap pMap = getInputParameters();
    if(pMap!=null && pMap.containsVariable(strings[3]))
    {
      return ServiceKey.forName(pMap.getVariableString(strings[2]));
    }
    return null;
  }

  @Override
  public InteractionHelper.ParametersMap getInternalParameters()
      throws InteractionException
  {
    try
    {
      Interaction interaction = repository.readInteractionResult(interactionKey,session);
      if(interaction!=null)
        return interaction.getInternalParameters();
      return null;
    }
    catch(Throwable e)
    {
      throw new InteractionException(CompilationMessages.get_InteractionId_Error(Severity.ERROR,e));
    }
  }

  @Override
  public void complete(
    InteractionHelper.ParametersMap parameters)
      throws InteractionException
  {
    // This check sits before the try, so the IllegalStateException reaches the caller unwrapped
    // and is not turned into an InteractionException.
    if (readOnly)
      throw new IllegalStateException(strings[1]);
    try
    {
      // One repository call stores the parameters as output parameters and sets the state to
      // COMPLETE.
      repository.updateOutputParameters(interactionKey,parameters,Interaction.State.COMPLETE,session);
    }
    catch(Throwable e)
    {
      throw new InteractionException(CompilationMessages.get_InteractionId_Error(Severity.ERROR,e));
    }
  }

  @Override
  public boolean isComplete()
      throws InteractionException
  {
    try
    {
      Interaction interaction = repository.readInteractionResult(interactionKey,session);
      if(interaction==null)
      {
        return false;
      }
      Interaction.State state = interaction.getState();
      // An interaction whose state is null counts as not complete.
      if(state==null)
      {
        return false;
      }
      return state.isComplete();
    }
    catch(Throwable e)
    {
      throw new InteractionException(CompilationMessages.get_InteractionId_Error(Severity.ERROR,e));
    }
  }

  @Override
  public void setInternalParameters(
    InteractionHelper.ParametersMap parameters)
      throws InteractionException
  {
    if (readOnly)
      throw new IllegalStateException(strings[4]);
    try
    {
      // Passes null as the state, while completeOrUpdateInteraction passes COMPLETE through
      // updateInternalParameters.
      repository.updateInteractionState(interactionKey,parameters,null,session);
    }
    catch(Throwable e)
    {
      // This failure is logged before it is wrapped, so the cause is written to the kernel log as
      // well as carried by the InteractionException.
      VM.log.kernelError(strings[5],e);
      throw new InteractionException(CompilationMessages.get_InteractionId_Error(Severity.ERROR,e));
    }
  }

  public void completeOrUpdateInteraction(
    InteractionHelper.ParametersMap internalParameters)
      throws InteractionException
  {
    // If the manager parameters disable auto-complete, only the internal parameters are stored and
    // no state is passed. Otherwise they are stored together with the COMPLETE state.
    // Boolean.TRUE.equals treats a null flag as not disabled.
    if(Boolean.TRUE.equals(UIHttpManagerComponentBridge.getDisableAutoComplete(session.getManagerParameter())))
    {
      setInternalParameters(internalParameters);
      return;
    }
    updateInternalParameters(internalParameters,Interaction.State.COMPLETE);
  }

  public void updateInternalParameters(
      InteractionHelper.ParametersMap internalParameters,
      Interaction.State stateOrNull)
          throws InteractionException
  {
	  // Does not check readOnly and does not wrap exceptions, unlike setInternalParameters.
	  repository.updateInteractionState(interactionKey,internalParameters,stateOrNull,session);
  }

  public void accept(
    WfiQueueExecutionContext executionContext)
      throws InteractionException
  {
    repository.acceptInteraction(interactionKey,session,executionContext);
  }

  public void reject(
    WfiQueueExecutionContext executionContext)
      throws InteractionException
  {
    repository.rejectInteraction(interactionKey,session,executionContext);
  }

  public InteractionKey getInteractionKey()
  {
    return interactionKey;
  }

  public Interaction.State getInteractionState()
  {
    return repository.getInteractionState(interactionKey,session);
  }

  public boolean isWorkflowDomain()
  {
    // Compares the domain of the bound key with one fixed domain name.
    return strings[0].equals(interactionKey.getDomain());
  }

  public void createInteractionFromInteractionKey()
      throws InteractionException
  {
    // The interaction is built from the session's manager parameter; the bound key is not passed.
    repository.createInteractionChecked(session,session.getManagerParameter());
  }

  public String getComment()
  {
    return repository.getComment(interactionKey,session);
  }

  public void setComment(
      String comment)
          throws InteractionException
  {
	    repository.saveComment(comment,session,interactionKey);
  }

  public boolean isRejectedHidden()
  {
    // Returns the repository's canReject answer for this session and key unchanged.
    return repository.canReject(session,interactionKey);
  }

  public boolean isCommentRequired(
      boolean copyAtCreation)
  {
    InteractionHelper.ParametersMap inputParametersMap = getInputParameters();
    if(inputParametersMap==null)
    {
      return false; // no comment if there are no parameters available
    }
    // The stored variable chooses the comment strategy, which then decides from copyAtCreation
    // whether a comment is required.
    String harshness = inputParametersMap.getVariableString(strings[6]);
    Interaction.CommentStrategy strategy = harshness==null?(Interaction.iterationLimit!=0?Interaction.CommentStrategy.parse(harshness):Interaction.CommentStrategy.getDefaultStrategy()):Interaction.CommentStrategy.parse(harshness);
    return strategy.isRequired(copyAtCreation);
  }

  /**
   * Binds the interaction to the repository of interactions of the session.
   */
  public SessionInteractionImpl(
    boolean sessionIsReadOnly,
    InteractionKey interactionKey,
    SessionImpl session)
  {
    this.interactionKey = interactionKey;
    // Resolved once here, so every later call uses this same repository instance.
    this.repository = InteractionRepository.getRepositoryForSession(session);
    this.session = session;
    readOnly = sessionIsReadOnly;
  }

  /** The key of the interaction. */
  private final InteractionKey interactionKey;
  /** The repository of interactions of the session. */
  private final InteractionRepository repository;
  /** The session. */
  private final SessionImpl session;
  /** When set, completing or setting internal parameters is not allowed. */
  private boolean readOnly;

  // Encoded messages and parameter names
  private static final String[] strings; static
  {
    strings = new String[7];
    strings[0] = decryptToString(toXorChars(""));
    strings[1] = decryptToString(toXorChars(""));
    strings[4] = decryptToString(toXorChars(""));
    strings[5] = decryptToString(toXorChars(""));
    strings[6] = decryptToString(toXorChars(""));
    strings[3] = decryptToString(toXorChars(""));
    strings[2] = decryptToString(toXorChars(""));
  }
  private static char[] toXorChars(String encrypted) {char[] toXor = encrypted.toCharArray(); if (toXor.length < 2) {toXor[0] ^= 126;} return toXor;}
  private static String decryptToString(char[] xored) {for (int i = 0, max = xored.length; max > i; ++i) {xored[i] ^=  i % 5 == 0 ? 11 : i % 5 == 1 ? 102 : i % 5 == 2 ? 12 : i % 5 == 3 ? 36 : 126;} return new String(xored).intern();}
}
