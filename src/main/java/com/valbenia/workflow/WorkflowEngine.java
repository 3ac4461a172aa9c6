package com.valbenia.workflow;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.EbxRuntimeException;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessInstanceHelper;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiWaitingProcessInstance;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;
import com.valbenia.workflow.ui.history.WfhHistory;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Workflow engine access.
 *
 * The workflow engine centralizes all useful actions on the workflow process model and process instances.
 *
 * @see com.valbenia.service.ProcedureContext
 * @see com.valbenia.service.ServiceContext
 *
 */

public final class WorkflowEngine
{
  /**
   * Returns an instance of this object created with the given repository and session.
   *
   * @param anAdaptationHome The repository hosting the workflow objects (i.e., process models and process instances).
   * @param aSession         The session of the current user.
   * @return An instance of this object.
   */
  public static WorkflowEngine getFromRepository(Repository anAdaptationHome, Session aSession)
  {
    return new WorkflowEngine(WorkflowRepository.getRepository(anAdaptationHome), aSession, false);
  }

  /**
   * Returns an instance of this object, within a procedure context.
   *
   * @param aProcedureContext The procedure context for the user session.
   * @return An instance of this object according the data locates and user session provided by the procedure context.
   */
  public static WorkflowEngine getFromProcedureContext(ProcedureContext aProcedureContext)
  {
    return new WorkflowEngine(
      WorkflowRepository.getRepository(aProcedureContext.getAdaptationHome()
        .getRepository()), aProcedureContext.getSession(), aProcedureContext.isAllPrivileges());
  }

  /**
   * Returns an instance of this object, within a service context.
   *
   * @param aServiceContext The service context for the user session.
   * @return An instance of this object according the data locates and user session provided by the service context.
   */
  public static WorkflowEngine getFromServiceContext(ServiceContext aServiceContext)
  {
    return new WorkflowEngine(
      WorkflowRepository.getRepository(aServiceContext.getCurrentHome().getRepository()), aServiceContext.getSession(), false);
  }

  /**
   * Checks whether the current user has administration rights as defined in the associated workflow process model.
   *
   * @param aPublishedKey The published process model for which the user's administration rights are evaluated.
   * @return <code>true</code> if the current user<sup>(*)</sup> has the <code>ADMINISTRATOR</code> execution-type role or is specified in the ADMINISTRATOR role of the model, <code>false</code> otherwise.
   * @throws IllegalStateException If the workflow engine is not associated to a session.
   *
   * @see com.valbenia.workflow.ProcessDefinition#getAdministrator()
   * @see com.valbenia.workflow.PublishedProcessKey
   *
   * @note (*) The "current user" for the workflow engine is the session user provided when acquiring the instance of workflow engine.
   */
  public boolean isUserInRoleAdmin(final PublishedProcessKey aPublishedKey)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[0]);
    }

    final WfiProcessPublication processPublication = this.workflowRepository.
        getProcessPublicationHelper().newProcessPublicationForRead(aPublishedKey);
    final WfsProcessDefinition processDefinition = processPublication.getProcessDefinition();
    final Profile administrator = processDefinition.getAdministrator();

    if (this.session.isUserInRole(Role.ADMINISTRATOR))
    {
      return true; //user in ADMINISTRATOR role is admin for everything.
    }

    //other user must be checked with proper role.
    final boolean isUserInRoleAdmin = this.session.isUserInRole(administrator);

    return isUserInRoleAdmin;
  }

  /**
   * Returns a process launcher, helping setting up and configuring the execution of a process.
   *
   * @param aPublishedKey The key of a <i>published</i> process model.
   * @return A process launcher object for the specified process model.
   * @throws IllegalStateException    If the workflow engine is not associated to a valid session.
   * @throws IllegalArgumentException If the specified process is disabled.
   *
   * @see com.valbenia.workflow.ProcessDefinition
   * @see com.valbenia.workflow.PublishedProcessKey
   */
  public ProcessLauncher
    getProcessLauncher(final PublishedProcessKey aPublishedKey)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[14]);
    }

    if (aPublishedKey.isDisabled())
    {
      throw new IllegalArgumentException(encodedMessages[13]);
    }

    final ProcessLauncher processLauncher = new ProcessLauncher(
      aPublishedKey, this.workflowRepository, this.session);

    return processLauncher;
  }

  /**
   * Forces the termination of a process instance.
   *
   * <br>
   * Unlike {@link #terminateProcessInstance(ProcessInstanceKey)}, this method does not clean the process instance.
   *
   * @param aProcessInstanceKey The key of a process instance.
   * @throws EbxRuntimeException      Wrapping any exception raised during the termination of the process instance.
   * @throws IllegalStateException    If the workflow engine is not associated to a valid session.
   * @throws IllegalArgumentException If the process instance does not exist, or if it has already reached its final state, or if the user has not the rights to terminate the process instance.
   */
  public void forceTerminationWithoutCleaning(
    final ProcessInstanceKey aProcessInstanceKey)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[5]);
    }

    final WfiProcessInstance processInstance = this.workflowRepository
      .getProcessInstanceHelper().newProcessInstanceForKey(aProcessInstanceKey);
    if (processInstance == null)
    {
      throw new IllegalArgumentException(encodedMessages[4]);
    }

    if (processInstance.getState().isCompleted())
    {
      throw new IllegalArgumentException(encodedMessages[3]);
    }

    if (!this.allPrivileges)
    {
      final WfiJuridiction wfJuridiction = new WfiJuridiction(
        this.workflowRepository, this.session);

      if (!wfJuridiction.getActionPermissionToTerminateProcessInstance(processInstance).isEnabled())
      {
        throw new IllegalArgumentException(encodedMessages[2]);
      }
    }

    try
    {
      processInstance.forceTermination(this.session);
    }
    catch (final OperationException operationException)
    {
      throw new EbxRuntimeException(encodedMessages[1], operationException);
    }
  }

  /**
   * Terminates a process instance and cleans it.
   *
   * @param aProcessInstanceKey A process instance key.
   * @throws EbxRuntimeException      Wrapping any exception raised during the termination of the process instance.
   * @throws IllegalStateException    If the workflow engine is not associated to a valid session.
   * @throws IllegalArgumentException If the process instance does not exist, or if it is a subworkflow, or if the user has not the rights to terminate the process instance.
   *
   * @see com.valbenia.workflow.ProcessInstanceKey
   */
  public void terminateProcessInstance(
    final ProcessInstanceKey aProcessInstanceKey)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[20]);
    }

    final WfiProcessInstance processInstance = this.workflowRepository
      .getProcessInstanceHelper().newProcessInstanceForKey(aProcessInstanceKey);
    if (processInstance == null)
    {
      throw new IllegalArgumentException(encodedMessages[23]);
    }

    if (processInstance.isSubWorkflow())
    {
      throw new IllegalArgumentException(encodedMessages[21]);
    }

    if (!this.allPrivileges)
    {
      final WfiJuridiction wfJuridiction = new WfiJuridiction(
        this.workflowRepository, this.session);

      if (!wfJuridiction.getActionPermissionToTerminateAndCleanProcessInstance(processInstance).isEnabled())
      {
        throw new IllegalArgumentException(encodedMessages[22]);
      }
    }

    try
    {
      processInstance.terminateAndClean();
    }
    catch (final OperationException operationException)
    {
      throw new EbxRuntimeException(encodedMessages[19], operationException);
    }
  }

  /**
   * Resumes a pending wait task.
   *
   * @param aResumeMessage a resume message for an existing pending wait task.
   * @return A result object giving details about the process that was resumed.
   * @throws OperationException       Any exception raised during the resume of the wait task.
   * @throws IllegalArgumentException If the workflow engine is not associated to a valid session, or if the user has not the rights to resume the wait task.
   *
   * @see WaitTaskResumeResult
   * @see WaitTaskResumeMessage
   */
  public WaitTaskResumeResult
    resumeWaitTask(final WaitTaskResumeMessage aResumeMessage)
      throws OperationException
  {
    if (this.session == null)
    {
      throw new IllegalArgumentException(encodedMessages[6]);
    }

    if (!this.allPrivileges)
    {
      final WfiWaitingProcessInstance waitingProcessInstance = this.workflowRepository
        .getWaitingProcessInstanceHelper().getWaitingProcessInstanceForResumeMessage(aResumeMessage);
      if (waitingProcessInstance != null)
      {
        final WfiJuridiction wfJuridiction = new WfiJuridiction(
          this.workflowRepository, this.session);

        if (!wfJuridiction.getActionPermissionToResumeWaitTask(waitingProcessInstance).isEnabled())
        {
          throw new IllegalArgumentException(encodedMessages[7]);
        }
      }
    }

    final WaitTaskResumeResult resumeResult = this.workflowRepository
      .getWaitingProcessInstanceHelper().handleResume(aResumeMessage);
    return resumeResult;
  }

  /**
   * Allocates a workitem to an account.
   * <br>
   * The target workitem must be in an offered state.
   *
   * @param aWorkItemKey The key identifying a workitem instance. 
   * @param anAccount     The account used to allocate a workitem associated with the workflow instance.
   * @throws EbxRuntimeException      Wrapping any exception raised during the allocation on the given workitem.
   * @throws IllegalStateException    If the workflow engine is not associated to a valid session.
   * @throws IllegalArgumentException If the workitem does not exist, or if it is not offered, or if the user has not the rights to allocate the workitem.
   *
   * @see com.valbenia.workflow.WorkItemKey
   */
  public void allocateWorkItem(final WorkItemKey aWorkItemKey,
    final UserReference anAccount)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[28]);
    }

    try
    {
      final WfiWorkItem workItem = this.workflowRepository
        .getWorkItemHelper().newWorkItemForWorkItemKey(aWorkItemKey);
      if (workItem == null)
      {
        throw new IllegalArgumentException(encodedMessages[27]);
      }

      if (!workItem.getState().isOffered())
      {
        throw new IllegalArgumentException(encodedMessages[26]);
      }

      if (!this.allPrivileges)
      {
        final WfiJuridiction wfJuridiction = new WfiJuridiction(
          this.workflowRepository, this.session);
        if (!wfJuridiction.getActionPermissionToAllocate(workItem).isEnabled())
        {
          throw new IllegalArgumentException(encodedMessages[24]);
        }
      }

      workItem.allocate(anAccount, this.session, true);
    }
    catch (final OperationException operationException)
    {
      throw new EbxRuntimeException(encodedMessages[25], operationException);
    }
  }

  /**
   * Deallocates a workitem.
   * 
   * @param aWorkItemKey The key identifying a workitem instance. 
   * @throws EbxRuntimeException      Wrapping any exception raised during the deallocation on the given workitem.
   * @throws IllegalStateException    If the workflow engine is not associated to a valid session.
   * @throws IllegalArgumentException If the workitem does not exist, or if the user has not the rights to deallocate the workitem.
   *
   * @see com.valbenia.workflow.WorkItemKey
   */
  public void deallocateWorkItem(final WorkItemKey aWorkItemKey)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[18]);
    }

    try
    {
      final WfiWorkItem workItem = this.workflowRepository
        .getWorkItemHelper().newWorkItemForWorkItemKey(aWorkItemKey);
      if (workItem == null)
      {
        throw new IllegalArgumentException(encodedMessages[17]);
      }

      if (!this.allPrivileges)
      {
        final WfiJuridiction wfJuridiction = new WfiJuridiction(
          this.workflowRepository, this.session);
        if (!wfJuridiction.getActionPermissionToDeallocate(workItem).isEnabled())
        {
          throw new IllegalArgumentException(encodedMessages[16]);
        }
      }

      workItem.deallocate(this.session);
    }
    catch (final OperationException operationException)
    {
      throw new EbxRuntimeException(encodedMessages[15], operationException);
    }
  }

  /**
   * Reallocates a workitem to another account.
   * <br>
   * The workitem must be in an allocated or started state.
   * 
   * @param aWorkItemKey The key identifying a workitem. 
   * @param anAccount     The account to which to reallocate a workitem associated with the workflow instance.
   * @throws EbxRuntimeException      Wrapping any exception raised during the reallocation on the given workitem.
   * @throws IllegalStateException    If the workflow engine is not associated to a valid session.
   * @throws IllegalArgumentException If the workitem does not exist, or if it is neither allocated nor started, or if the user has not the rights to reallocate the workitem.
   *
   * @see com.valbenia.workflow.WorkItemKey
   */
  public void reallocateWorkItem(final WorkItemKey aWorkItemKey,
    final UserReference anAccount)
  {
    if (this.session == null)
    {
      throw new IllegalStateException(encodedMessages[8]);
    }

    try
    {
      final WfiWorkItem workItem = this.workflowRepository
        .getWorkItemHelper().newWorkItemForWorkItemKey(aWorkItemKey);
      if (workItem == null)
      {
        throw new IllegalArgumentException(encodedMessages[11]);
      }

      if (!(workItem.getState().isAllocated() || workItem.getState().isStarted()))
      {
        throw new IllegalArgumentException(encodedMessages[9]);
      }

      if (!this.allPrivileges)
      {
        final WfiJuridiction wfJuridiction = new WfiJuridiction(
          this.workflowRepository, this.session);
        if (!wfJuridiction.getActionPermissionToReallocate(workItem).isEnabled())
        {
          throw new IllegalArgumentException(encodedMessages[10]);
        }
      }

      workItem.reallocate(anAccount, this.session);
    }
    catch (final OperationException operationException)
    {
      throw new EbxRuntimeException(encodedMessages[12], operationException);
    }
  }
  
  /**
   * Returns a list of published process keys.
   *
   * @return A list of all current published process model keys.
   *
   * @see com.valbenia.workflow.PublishedProcessKey
   */
  public List getPublishedKeys()
  {
    final List list =
      this.workflowRepository.getProcessPublicationHelper()
        .getAllPublishedKeys(true);
    return list;
  }
  
  /**
   * Returns a list of published process keys.
   *
   * @param shouldInitializePublication Flag passed to the publication helper when listing the keys.
   * @return A list of all current published process model keys.
   *
   * @see com.valbenia.workflow.PublishedProcessKey
   */
  public List getPublishedKeys(final boolean shouldInitializePublication)
  {
    final List list =
      this.workflowRepository.getProcessPublicationHelper()
      .getAllPublishedKeys(shouldInitializePublication);
    return list;
  }

  /**
   * Returns information about a published process model.
   *
   * @param aPublishedKey Key of a published process model.
   * @return A new object encapsulating the information about a published model, or <code>null</code> if no publication exists for the key.
   *
   * @see com.valbenia.workflow.PublishedProcessKey
   * @see com.valbenia.workflow.ProcessDefinition
   */
  public PublishedProcess getPublishedProcess(
    final PublishedProcessKey aPublishedKey)
  {
    final WfiProcessPublication processPublication = this.workflowRepository
      .getProcessPublicationHelper().newProcessPublicationForRead(aPublishedKey);
    if (processPublication == null) return null;

    final PublishedProcess publishedProcess = processPublication
      .getPublishProcessInfos();
    return publishedProcess;
  }

  /**
   * Returns a list of process instance keys.
   * <br>
   * The list contains the keys of all process instances launched for a specified published process.
   *
   * @param aPublishedKey Key of a published process model.
   * @return List of all process instances keys.
   *
   * @see com.valbenia.workflow.PublishedProcessKey
   * @see com.valbenia.workflow.ProcessInstanceKey
   */
  public List getProcessInstanceKeys(
    final PublishedProcessKey aPublishedKey)
  {
    final List processInstanceKeys = new ArrayList();
    final WfiProcessPublication processPublication = this.workflowRepository
      .getProcessPublicationHelper().newProcessPublicationForRead(aPublishedKey);
    if (processPublication == null) return processInstanceKeys;

    final List processInstances = processPublication
      .getAllProcessInstanceForProcessPublished();
    final int n = processInstances.size();
    for (int i = 0; i < n; i++)
    {
      final WfiProcessInstance processInstance = (WfiProcessInstance)processInstances
        .get(i);
      processInstanceKeys.add(processInstance.getProcessInstanceKey());
    }

    return processInstanceKeys;
  }

  /**
   * Returns an object providing the information about a process instance.
   *
   * @param aKey An identifier for an existing process instance.
   * @return An object providing information about a process instance, or <code>null</code> if it does not exist.
   *
   * @see ProcessInstance
   * @see com.valbenia.workflow.ProcessInstanceKey
   */
  public ProcessInstance getProcessInstance(final ProcessInstanceKey aKey)
  {
    final WfiProcessInstance processInstance = this.workflowRepository
      .getProcessInstanceHelper().newProcessInstanceForKey(aKey);
    if (processInstance == null)
    {
      return null;
    }

    final ProcessInstance processInstanceInfos = processInstance
      .getProcessInstanceInfos();
    return processInstanceInfos;
  }

  /**
   * Returns an object providing the history information of a process instance.
   *
   * @param aKey An identifier of an existing process instance.
   * @return A history graph object, listing all the steps and workitems of a workflow process instance.
   * @throws OperationException Any exception raised while building the history.
   *
   * @see ProcessInstanceHistory
   * @see com.valbenia.workflow.ProcessInstanceKey
   */
  public ProcessInstanceHistory getProcessInstanceHistory(
    final ProcessInstanceKey aKey) throws OperationException
  {
    final ProcessInstanceHistory history = WfhHistory.getHistoryNodes(
      aKey, this.workflowRepository, false);
    return history;
  }
  
  /**
   * Returns an object providing the data about a workitem (i.e., a task to perform related to a running workflow instances).
   *
   * @param aKey An identifier of a workitem.
   * @return An object providing information about the workitem, or <code>null</code> if it does not exist.
   *
   * @see UserTask.WorkItem
   * @see com.valbenia.workflow.WorkItemKey
   */
  public UserTask.WorkItem getWorkItem(final WorkItemKey aKey)
  {
    final WfiWorkItem wfiWorkItem = this.workflowRepository.getWorkItemHelper()
      .newWorkItemForWorkItemKey(aKey);
    if (wfiWorkItem == null)
    {
      return null;
    }
    
    final UserTask.WorkItem workItem = wfiWorkItem.getWorkItemInfos();
    return workItem;
  }
  
  /**
   * Returns all the workitems currently offered to a role.
   *
   * @param aRole A user role.
   * @return A list of {@link UserTask.WorkItem} objects (workitems themselves) currently offered to the role.
   *
   * @see com.valbenia.workflow.UserTask.WorkItem
   */
  public List getWorkItemsOfferedToRole(final Role aRole)
  {
    final List workItemIterator = this.workflowRepository
      .getWorkItemHelper().getWorkItemsInfosOfferedToRole(aRole);

    return workItemIterator;
  }

  /**
   * Lists the workitems currently allocated to an account.
   *
   * @param anAccount A user account.
   * @return A list of {@link UserTask.WorkItem} objects (workitems themselves) currently allocated to the user.
   *
   * @see com.valbenia.workflow.UserTask.WorkItem
   */
  public List getWorkItemsAllocatedToUser(final UserReference anAccount)
  {
    final List workItemIterator = this.workflowRepository
      .getWorkItemHelper().getWorkItemsInfosAllocatedToUser(anAccount);

    return workItemIterator;
  }
  
  /**
   * Lists the workitems currently offered to a user account.
   *
   * @param anAccount A user account.
   * @return A list of {@link UserTask.WorkItem} objects (workitems themselves) currently offered to the user.
   *
   * @see com.valbenia.workflow.UserTask.WorkItem
   */
  public List getWorkItemsOfferedToUser(final UserReference anAccount)
  {
    //session built for the given account
    final SessionImpl aSession = SessionImpl.createSession(anAccount,
      this.workflowRepository.getRepository());
    final List workItemIterator = this.workflowRepository
      .getWorkItemHelper().getWorkItemsInfosOfferedToSession(aSession);

    return workItemIterator;
  }

  public List getWorkItemsOfferedToSession(final Session aSession)
  {
    final SessionImpl impl = (SessionImpl)aSession;
    final List workItemIterator = this.workflowRepository
      .getWorkItemHelper().getWorkItemsInfosOfferedToSession(impl);

    return workItemIterator;
  }

  public List getAllWorkItems()
  {
    final List allItems = this.workflowRepository
      .getWorkItemHelper().getAllWorkItemsInfos();

    return allItems;
  }

  /**
   * Returns the default priority value provided by the priority helper.
   *
   * @return The default priority value.
   */
  protected Integer getDefaultPriority2()
  {
    final Integer defaultPriority = this.workflowRepository.getPriorityHelper().getDefaultPriority();

    return defaultPriority;
  }

  /**
   * Scan the process instances of a published process for a given
   * process data value (exact match).
   *
   * @param aPublishedProcessKey  a published process key to scan.
   * @param aDataContextVarPath a path in the data context of the process.
   * @param aDataContextVarValue exact expected value.
   * @return List of {@link com.valbenia.workflow.ProcessInstanceKey} .
   */
  public List getProcessInstanceKeysForDataContextVariable(
    final PublishedProcessKey aPublishedProcessKey,
    final String aDataContextVarPath, final String aDataContextVarValue)
  {
    final List results = new ArrayList();
    if (aPublishedProcessKey == null)
    {
      return results;
    }

    final WfiProcessPublication processPublication = this.workflowRepository
      .getProcessPublicationHelper().newProcessPublicationForRead(
        aPublishedProcessKey);
    if (processPublication == null)
    {
      return results;
    }

    final List liens = processPublication.getAllProcessInstancesForDataContextVariable(
      aDataContextVarPath, aDataContextVarValue);

    final int n = liens.size();
    for (int i = 0; i < n; i++)
    {
      final WfiProcessInstance wfProcessEntity = (WfiProcessInstance)liens
        .get(i);
      results.add(wfProcessEntity.getProcessInstanceKey());
    }

    return results;
  }

  /**
   * Returns <code>true</code> if the provided key identifies a non-closed running process instance.
   *
   * @param aProcessInstanceKey A process instance key identifying target process instance.
   * @return <code>true</code> if the provided key identifies a non-closed running process instance.
   */
  public boolean isProcessInstanceRunning(
    final ProcessInstanceKey aProcessInstanceKey)
  {
    if (aProcessInstanceKey == null)
    {
      return false;
    }

    final WfiProcessInstance instance = this.workflowRepository
      .getProcessInstanceHelper().newProcessInstanceForKey(aProcessInstanceKey);
    if (instance == null)
    {
      return false;
    }

    final boolean isRunning = WfiProcessInstance.State.ACTIVE.equals(
      instance.getState());
    return isRunning;
  }

  /**
   * Forced 1-step moving of a process instance.
   *
   * @param aProcessInstanceKey  identify process instance to move.
   * @throws OperationException  any exception raised while moving to next step;
   *                             runtime exceptions are wrapped.
   */
  protected void goToNextStep(final ProcessInstanceKey aProcessInstanceKey) throws OperationException
  {
    try
    {
      final WfiProcessInstanceHelper instanceHelper = this.workflowRepository.getProcessInstanceHelper();
      final WfiProcessInstance instance = instanceHelper.newProcessInstanceForKey(aProcessInstanceKey);
      instanceHelper.goToNextStep(instance);
    }
    catch (final OperationException operationException)
    {
      // it's an expected ebx exception
      throw operationException;
    }
    catch (final RuntimeException operationException)
    {
      // it's an UNexpected ebx exception
      throw OperationException.createError(operationException);
    }
  }

  private WorkflowEngine(final WorkflowRepository wfRepository,
    final Session aSession, final boolean aAllPrivileges)
  {
    this.workflowRepository = wfRepository;
    this.session = aSession;
    this.allPrivileges = aAllPrivileges;
  }

  private final WorkflowRepository workflowRepository;
  private final Session session;
  private final boolean allPrivileges;

  //error messages
private static final String[] encodedMessages = new String[]{
          decodeChars(stringToChars(""))/*  0 */,
          decodeChars(stringToChars(""))/*  1 */,
          decodeChars(stringToChars(""))/*  2 */,                            
          decodeChars(stringToChars(""))/*  3 */,
          decodeChars(stringToChars(""))/*  4 */,
          decodeChars(stringToChars(""))/*  5 */,
          decodeChars(stringToChars(""))/*  6 */,
          decodeChars(stringToChars(""))/*  7 */,
          decodeChars(stringToChars(""))/*  8 */,
          decodeChars(stringToChars(""))/*  9 */,
          decodeChars(stringToChars(""))/* 10 */,
          decodeChars(stringToChars(""))/* 11 */,
          decodeChars(stringToChars(""))/* 12 */,
          decodeChars(stringToChars(""))/* 13 */,
          decodeChars(stringToChars(""))/* 14 */,
          decodeChars(stringToChars(""))/* 15 */,
          decodeChars(stringToChars(""))/* 16 */,
          decodeChars(stringToChars(""))/* 17 */,
          decodeChars(stringToChars(""))/* 18 */,
          decodeChars(stringToChars(""))/* 19 */,
          decodeChars(stringToChars(""))/* 20 */,
          decodeChars(stringToChars(""))/* 21 */,
          decodeChars(stringToChars(""))/* 22 */,
          decodeChars(stringToChars(""))/* 23 */,
          decodeChars(stringToChars(""))/* 24 */,
          decodeChars(stringToChars(""))/* 25 */,
          decodeChars(stringToChars(""))/* 26 */,
          decodeChars(stringToChars(""))/* 27 */,
          decodeChars(stringToChars(""))/* 28 */
		}
;

private static char[] stringToChars(final String str)
{
char[] result = str.toCharArray();
if (result.length < 2) result[0] ^= 0x40;
return result;
}

private static String decodeChars(final char[] chars)
{
for (int i=0,l; (l=chars.length)>i; i++) chars[i] ^= switch(i%5){case 0:yield 44;case 1:yield 27;case 2:yield 65;case 3:yield 31;default:yield 64;};
return new String(chars).intern();
}

}
