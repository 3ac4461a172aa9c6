package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.InteractionRepository;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.CreationWorkItemSpec;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowTriggerBean;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;

/**
 * The life of the work item records of the engine: creation for a user task, rejection when its
 * recipients are invalid, update, completion once its interaction is done, and deletion.
 * Each change is saved in the executions data space and recorded in the history.
 */
final class WorkItemManager
{
  private final WfiHelper helper;

  WorkItemManager(WfiHelper helper)
  {
    this.helper = helper;
  }

  /** Creates and saves the work item of a user task, offered or allocated as the specification says. */
  protected WfiWorkItem createWorkItem(ProcessDefinitionKey processDefinitionKey, String pNodeId,
      String tokenId, int itemIndex, CreationWorkItemSpec spec, WfbComponentInvocation invocation)
      throws OperationException
  {
    // Creation, saving, history and trigger all run under the system user session, not a caller's.
    Session session = this.helper.getSystemUserSession();
    WfiWorkItem workItem = this.helper.getWorkItemHelper().createWorkItem(session);
    workItem.setProcessDefinitionPublished(processDefinitionKey);
    workItem.setPNodeString(pNodeId);
    workItem.setTokenString(tokenId);
    workItem.setItemIndex(itemIndex);
    // A key that is already set is kept; a new random key in the workflow domain is made only when
    // none is set.
    if (StringUtils.isEmpty(invocation.getInteractionKey()))
    {
      // the interaction of the work item is created under this key when a user opens it
      invocation.setInteractionKey(InteractionKey.forDomainAndRandomId(InteractionRepository.WORKFLOW_DOMAIN).format());
    }
    workItem.setInteraction(invocation);
    if (spec.getSpecificLabel() != null)
    {
      Label label = new Label();
      label.setLocalizedDocumentationsForEBXLocales(spec.getSpecificLabel());
      workItem.setSpecificLabel(label);
    }
    workItem.setOfferedToRole(spec.getOfferedTo());
    // An allocated user sets the state through the allocation; without one, the work item is
    // offered to the role.
    if (spec.getAllocatedTo() != null)
    {
      workItem.setAllocatedToUserAndSetState(spec.getAllocatedTo());
    }
    else
    {
      workItem.setState(WfiWorkItem.State.OFFERED);
    }
    MdpCreateRecordEntity creation = new MdpCreateRecordEntity(workItem, true);
    this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session, creation);
    // Read back by its created key, so that the history, the trigger and the caller see the saved
    // record with its key.
    WfiWorkItem created = this.helper.getWorkItemHelper().newWorkItemForKey(creation.getCreatedKey());
    this.helper.getHistoryHelper().recordWorkItemHistory(null, created, null, null, session, null);
    // The trigger runs after the record and its history are saved, so a trigger that throws does
    // not undo the creation.
    WorkflowTriggerBean trigger = WorkItemActions.getTrigger(created);
    if (trigger != null)
    {
      trigger.handleAfterWorkItemCreation(new WorkflowTriggerAfterWorkItemCreationContextImpl(created,
          WorkItemActions.getCurrentStepId(created), this.helper.getContainer().getRepository(), session));
    }
    return created;
  }

  /** Puts the work item in error for the given reason and records the error in the history. */
  protected void rejectWorkItem(WfiWorkItem workItem, UserMessage reason, String comment,
      WorkflowError error, Throwable technicalException) throws OperationException
  {
    Session session = this.helper.getSystemUserSession();
    workItem.mdpAdapter().switchToUpdate(session);
    WfiWorkItemError workItemError = new WfiWorkItemError();
    // The state is read before it becomes ERROR, so the error keeps the state the work item had.
    workItemError.setWorkItemState(workItem.getState());
    if (reason != null)
    {
      Label label = new Label();
      label.setLocalizedDocumentationsForEBXLocales(reason);
      workItemError.setReasonLabel(label);
    }
    workItem.setError(workItemError);
    workItem.setState(WfiWorkItem.State.ERROR);
    this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session, new MdpUpdateRecordEntity(workItem));
    // Only this history entry carries the comment, the workflow error and the technical exception.
    this.helper.getHistoryHelper().recordWorkItemHistory(null, workItem, comment, error, session, technicalException);
  }

  /** Reads the work item again from its record. */
  protected WfiWorkItem refreshWorkItem(WfiWorkItem workItem, Session session)
  {
    return this.helper.getWorkItemHelper().newWorkItemForKey(workItem.getPrimaryKey());
  }

  /**
   * Saves the changes made on a work item for a notification (dates and counters of the warnings
   * sent with the given mail specification) and reads it again.
   */
  protected WfiWorkItem updateWorkItem(WfiWorkItem workItem, String mailSpecId, Session session)
      throws OperationException
  {
    // Saves under the given session, not the system one. Callers should use the returned instance,
    // which is read again from the saved record.
    this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session, new MdpUpdateRecordEntity(workItem));
    return refreshWorkItem(workItem, session);
  }

  /**
   * Marks the work item completed once its interaction is done and hands it on to the engine;
   * the workflow trigger is told before, with whether the user accepted or rejected the work item.
   */
  protected void completeInteraction(WfiWorkItem workItem, WfiQueueExecutionContext queueContext)
      throws OperationException
  {
    Session session = this.helper.getSystemUserSession();
    WorkflowTriggerBean trigger = WorkItemActions.getTrigger(workItem);
    if (trigger != null)
    {
      // Accepted or rejected is read from the work item infos before the state becomes COMPLETED.
      // A trigger that throws stops the completion before anything is saved.
      trigger.handleBeforeWorkItemTermination(new WorkItemTerminationTriggerContextImpl(workItem,
          WorkItemActions.getCurrentStepId(workItem), workItem.getWorkItemInfos().isAccepted(),
          this.helper.getContainer().getRepository(), session));
    }
    workItem.mdpAdapter().switchToUpdate(session);
    workItem.setState(WfiWorkItem.State.COMPLETED);
    this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session, new MdpUpdateRecordEntity(workItem));
    this.helper.getHistoryHelper().recordWorkItemHistory(null, workItem, null, null, session, null);
    // Called only after the completed state is saved and recorded, so the engine goes on from a
    // completed work item.
    this.helper.getQueueManager().processWorkItem(workItem, queueContext);
  }

  /** Deletes the work item and its interaction, if any. */
  protected void deleteWorkItem(WfiWorkItem workItem) throws OperationException
  {
    Session session = this.helper.getSystemUserSession();
    InteractionKey interactionKey = workItem.getInteractionKey();
    // A work item without an interaction key only has its record deleted.
    if (interactionKey != null)
    {
      try
      {
        // The interaction is deleted first; if that fails, the exception is rethrown and the
        // record is kept.
        this.helper.getInteractionRepository().delete(interactionKey, session);
      }
      catch (InteractionException e)
      {
        throw OperationException.createError(e);
      }
    }
    this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session, new MdpDeleteRecordEntity(workItem));
  }
}
