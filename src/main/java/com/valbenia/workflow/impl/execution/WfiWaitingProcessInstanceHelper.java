/*
 * Manages records in the waiting-process-instance table of the workflow executions workspace. Each
 * record links a process instance, whose key is stored as text, to a generated resume id.
 * newWaitingProcessInstanceForCreate prepares such a record. Later, handleResume finds the record
 * by the resume id in a resume message, marks it EVENT_RECEIVED, merges the output parameters,
 * stores the update with the system user session and hands the record to the queue manager.
 * Lookups return null when a record cannot be read, and callers treat null as not found.
 * listWaitingProcessInstances filters records by state, and cleanTable deletes records whose
 * process instance is gone.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.UUID;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.WaitTaskResumeMessage;
import com.valbenia.workflow.WaitTaskResumeMessageBridge;
import com.valbenia.workflow.WaitTaskResumeResult;
import com.valbenia.workflow.WaitTaskResumeResultBridge;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WfiWaitingProcessInstanceHelper
{
  /**
   * Shared workflow helper that supplies the container, the system session and the queue manager;
   * in the shown code it is set only by the constructor.
   */
  private WfiHelper helper;

  protected WfiWaitingProcessInstanceHelper(final WfiHelper helper)
  {
    this.helper = helper;
  }

  /**
   * The table is looked up from the executions workspace on every call rather than cached, and
   * listWaitingProcessInstances handles a null result.
   */
  protected AdaptationTable waitingProcessInstanceTable()
  {
    final Adaptation workspace = this.helper.getContainer().getWorkflowExecutionsAdaptation();
    return workspace.getTable(WfiPaths._Execution_WaitingProcessInstance.getPathInSchema());
  }

  /**
   * Returns an unsaved record initialised for creation in the executions workspace, so the caller
   * must persist it. The resume id is a UUID built from the current time and this repository's id,
   * formatted as text, and handleResume later finds the record by that value.
   */
  public WfiWaitingProcessInstance newWaitingProcessInstanceForCreate(
      final Session session,
      final WfiProcessInstance processInstance)
  {
    final WfiWaitingProcessInstance waitingProcessInstance = new WfiWaitingProcessInstance(this.helper);
    waitingProcessInstance.mdpAdapter().initForCreate(this.helper.getContainer().getWorkflowExecutionsAdaptation(), true, session);
    waitingProcessInstance.setProcessString(processInstance.getPrimaryKey().format());
    waitingProcessInstance.setResumeId(UUID.createFrom(new Date(), this.helper.getContainer().getRepository().getDeclaration().getRepositoryId()).format());
    return waitingProcessInstance;
  }

  /**
   * Reads the waiting record stored under the process instance's own primary key, and returns null
   * if none can be read.
   */
  public WfiWaitingProcessInstance getWaitingProcessInstanceForProcessInstance(
      final WfiProcessInstance processInstance)
  {
    final PrimaryKey key = processInstance.getPrimaryKey();
    return this.newWaitingProcessInstanceForKey(key);
  }

  public WfiWaitingProcessInstance getWaitingProcessInstanceForResumeMessage(
      final WaitTaskResumeMessage message)
  {
    // Only the first record with this resume id is used, so any other record with the same id is
    // ignored.
    final Adaptation record = this.waitingProcessInstanceTable().lookupFirstRecordMatchingPredicate(
        WaitingProcessPaths.forResumeId(message.getResumeId()));

    if (record == null)
    {
      return null;
    }
    return newWaitingProcessInstanceForKey(record.getOccurrencePrimaryKey());
  }

  public WfiWaitingProcessInstance newWaitingProcessInstanceForKey(
      final PrimaryKey primaryKey)
  {
    try
    {
      // A read failure is turned into null instead of being propagated, so a missing record and an
      // unreadable record look the same to callers.
      return new WfiWaitingProcessInstance(primaryKey, this.helper);
    }
    catch (final MdpRecordAccessException e)
    {
      return null;
    }
  }

  /**
   * Synchronized so that two resume messages handled by this helper cannot both pass the
   * EVENT_RECEIVED check before either one writes. Results are: record not found gives no infos
   * and PROCESS_INSTANCE_NOT_FOUND; an already received event gives infos and
   * EVENT_ALREADY_RECEIVED; success gives infos and no error reason.
   */
  public synchronized WaitTaskResumeResult handleResume(
      final WaitTaskResumeMessage message)
      throws OperationException
  {
    final WfiWaitingProcessInstance waitingProcessInstance = this.helper.getWaitingProcessInstanceHelper().getWaitingProcessInstanceForResumeMessage(message);
    if (waitingProcessInstance == null)
    {
      return WaitTaskResumeResultBridge.createWaitTaskResumeResult(null, WaitTaskResumeResult.ErrorReason.PROCESS_INSTANCE_NOT_FOUND);
    }

    final WfiProcessInstance processInstance = waitingProcessInstance.getProcessInstance();
    if (WfiWaitingProcessInstance.State.EVENT_RECEIVED.equals(waitingProcessInstance.getState()))
    {
      return WaitTaskResumeResultBridge.createWaitTaskResumeResult(processInstance.getProcessInstanceInfos(), WaitTaskResumeResult.ErrorReason.EVENT_ALREADY_RECEIVED);
    }

    // Update event state:
    waitingProcessInstance.mdpAdapter().switchToUpdate(this.helper.getSystemUserSession());
    waitingProcessInstance.setState(WfiWaitingProcessInstance.State.EVENT_RECEIVED);
    waitingProcessInstance.setForcedResuming(WaitTaskResumeMessageBridge.isForcedResuming(message));
    // Stored outputs are copied first and the message's outputs second, so the message wins on
    // shared keys. For example, stored {a=1, b=2} merged with message {b=3} gives {a=1, b=3}.
    final Map outputParameters = new HashMap<>();
    outputParameters.putAll(waitingProcessInstance.getOutputParameters());
    outputParameters.putAll(message.getOutputParameters());
    waitingProcessInstance.setOutputMapping(outputParameters);

    // Process update:
    final MdpUpdateRecordEntity procedure = new MdpUpdateRecordEntity(waitingProcessInstance);
    // A failed write throws OperationException here, so the queue manager is not notified.
    this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(this.helper.getSystemUserSession(), procedure);

    // Notify queue manager that the event is received
    this.helper.getQueueManager().processWaitingInstance(waitingProcessInstance, new WfiQueueExecutionContext(null));

    return WaitTaskResumeResultBridge.createWaitTaskResumeResult(processInstance.getProcessInstanceInfos(), null);
  }

  /**
   * Returns an empty list when the table is absent. An entry can be null if its record cannot be
   * read.
   */
  protected List<WfiWaitingProcessInstance> listWaitingProcessInstances(
      final WfiWaitingProcessInstance.State state)
  {
    // The flag is read once; while it is false, the loop below ends at the first null record.
    final boolean dummy = WfiProcessInstance.flowFlag;
    final List<WfiWaitingProcessInstance> result = new ArrayList<>();
    final AdaptationTable waitingProcessInstanceTable = this.waitingProcessInstanceTable();
    if (waitingProcessInstanceTable == null)
    {
      return result;
    }
    final Request request = waitingProcessInstanceTable.createRequest();
    request.setXPathFilter(state.getPredicate());
    final RequestResult requestResult = request.execute();
    try
    {
      Adaptation record;
      do
      {
        record = requestResult.nextAdaptation();
        if (record == null && !dummy)
        {
          break;
        }
        result.add(this.newWaitingProcessInstanceForKey(record.getOccurrencePrimaryKey()));
      }
      while (!dummy);
    }
    finally
    {
      // The result is closed even when building a record's instance throws.
      requestResult.close();
    }
    return result;
  }

  /**
   * Deletes waiting records whose process instance no longer resolves and returns how many were
   * attempted. A failed delete is logged and still counted; for example, three records with two
   * orphans, one of which fails to delete, return 2.
   */
  public int cleanTable()
  {
    try
    {
      final boolean dummy = WfiProcessInstance.flowFlag;
      int nb = 0;
      final AdaptationTable waitingProcessInstanceTable = this.waitingProcessInstanceTable();
      final Request request = waitingProcessInstanceTable.createRequest();
      final RequestResult requestResult = request.execute();
      // An empty table returns 0 without iterating.
      if (requestResult.isEmpty())
      {
        return 0;
      }
      try
      {
        Adaptation record;
        do
        {
          record = requestResult.nextAdaptation();
          if (record == null && !dummy)
          {
            break;
          }
          final WfiWaitingProcessInstance waitingProcessInstance = this.newWaitingProcessInstanceForKey(record.getOccurrencePrimaryKey());
          if (waitingProcessInstance.getProcessInstance() == null || dummy)
          {
            // Orphan wpi
            // Delete it
            try
            {
              final MdpDeleteRecordEntity procedure = new MdpDeleteRecordEntity(waitingProcessInstance);
              this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(this.helper.getSystemUserSession(), procedure);
            }
            catch (final OperationException e)
            {
              // The error is logged with the record's resume id, and the loop goes on to the next
              // record.
              final WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_WaitingProcessInstance_Delete(waitingProcessInstance.getResumeId()), e);
              error.log();
            }
            nb++;
          }
        }
        while (!dummy);
        return nb;
      }
      finally
      {
        requestResult.close();
      }
    }
    catch (final Throwable e)
    {
      // Every failure leaves this method unchanged through rethrowUnchecked. The throw keyword is
      // never reached; it only ends the statement.
      throw rethrowUnchecked(e);
    }
  }

  // Rethrows any exception, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(
      final Throwable thrown)
      throws T
  {
    // T is inferred as RuntimeException at the call site, so the cast is unchecked and no checked
    // exception needs to be declared.
    throw (T) thrown;
  }
}
