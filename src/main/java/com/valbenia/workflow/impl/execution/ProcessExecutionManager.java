/*
 * Runs the life cycle of workflow process instances. launchProcess fills a new instance from a
 * ProcessLauncher, persists it with its first token through CreationProcedure and hands that token
 * to the queue manager; advanceToken saves the instance and then schedules the next node or ends
 * the process. terminateProcessInstance runs handleTermination (trigger, branch closing and
 * deletion), sets the instance to COMPLETED through changeState and writes it with
 * TerminationProcedure, while abortProcessInstance runs handleTermination for an active instance
 * and its active sub workflows before executing delete procedures. The container, queue manager,
 * token runner and instance helpers come from the helper field, which the two procedure classes
 * reach through their resolver reference.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.ProcessLauncherBridge;
import com.valbenia.workflow.ProcessLauncherResult;
import com.valbenia.workflow.WaitTaskResumeMessage;
import com.valbenia.workflow.WaitTaskResumeMessageBridge;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowTriggerBean;
import com.valbenia.workflow.impl.configuration.MailSpecHelper;
import com.valbenia.workflow.impl.definition.WfbNotificationProcessCreation;
import com.valbenia.workflow.impl.definition.WfbNotificationProcessTermination;
import com.valbenia.workflow.impl.definition.WfbVariableDeclarationForProcess;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.execution.WfiProcessInstance.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ProcessExecutionManager {
  
  /**
   * Package-visible so CreationProcedure and TerminationProcedure can reach the token runner and
   * token helper through their resolver reference.
   */
  final WfiHelper helper;
  protected ProcessExecutionManager(WfiHelper helper){ this.helper = helper; }
  
  /**
   * Called from CreationProcedure inside the creation procedure context, after the first token
   * exists. It does nothing when the definition declares no trigger, and the trigger context is
   * built with the system user session, not the launching user's.
   */
  void fireAfterStartTrigger(WfiProcessInstance pi) throws OperationException {
    WorkflowTriggerBean trigger = pi.getProcessPublication().getProcessDefinition().getWorkflowTrigger();
    if(trigger!=null){
      WorkflowTriggerAfterProcessInstanceStartContextImpl context = 
        new WorkflowTriggerAfterProcessInstanceStartContextImpl(helper.getContainer().getRepository(), helper.getSystemUserSession(), pi);
      trigger.handleAfterProcessInstanceStart(context);
    }
  }
  
  
  /**
   * Runs the before-termination trigger, then closes each branch on the close list and
   * closes-then-deletes each branch on the delete list. It touches only the trigger and branches;
   * setting and persisting the instance state is left to the callers. The flag is handed to the
   * trigger context so it can tell an abort from a normal end.
   */
  private void handleTermination(WfiProcessInstance processInstance, boolean abortNotNormalTermination) throws OperationException {
    boolean remove = WfiProcessInstance.flag;

    Repository repository = helper.getContainer().getRepository();
    // Branch closing and deletion run under the system session, whoever requested the termination.
    Session systemSession = helper.getSystemUserSession();
    WorkflowTriggerBean trigger = processInstance.getProcessPublication().getProcessDefinition().getWorkflowTrigger();
    if(trigger!=null){
      VM.log.workflowDebug(stringTable[68] + trigger.getClass().getName() + stringTable[60] + processInstance.getPrimaryKey().format() + stringTable[66]);
      ProcessInstanceTerminationContextImpl context = new ProcessInstanceTerminationContextImpl(processInstance, repository, systemSession, abortNotNormalTermination);
      trigger.handleBeforeProcessInstanceTermination(context);
      VM.log.workflowDebug(stringTable[64] + trigger.getClass().getName() + stringTable[59] + processInstance.getPrimaryKey().format() + stringTable[67]);
    }

    // CAUTION : the list can be null
    List branchesToClose = processInstance.getBranchesToCloseOnTermination();
    if(branchesToClose!=null){
      for(String homeKeyStr : (List<String>)branchesToClose){
        // Each entry is a formatted key as written by addBranchToClose or addBranchToDelete; the
        // parsed HomeKey is cast to BranchKey, so an entry of another home kind would raise
        // ClassCastException.
        BranchKey branchKey = (BranchKey)HomeKey.parse(homeKeyStr);
        AdaptationHome branch = repository.lookupHome(branchKey);
        if(branch != null && branch.isOpen()){ // if the branch is null, then it has been deleted so we won't log the message...
          repository.closeHome(branch, systemSession);
          VM.log.workflowInfo(stringTable[63] + branchKey.getName() + stringTable[58] + processInstance.getPrimaryKey().format() + stringTable[62]);
        }
        if(remove) break;
      }
    }
    // CAUTION : the list can be null
    List branchesToDelete = processInstance.getBranchesToDeleteOnTermination();
    if(branchesToDelete!=null){
      for(String homeKeyStr : (List<String>)branchesToDelete){
        BranchKey branchKey = (BranchKey)HomeKey.parse(homeKeyStr);
        AdaptationHome branch = repository.lookupHome(branchKey);
        if(branch!=null){
          // An open branch is closed before it is deleted; a key that no longer resolves to a home
          // is skipped without logging, so an already deleted branch does not fail termination.
          if(branch.isOpen()) repository.closeHome(branch, systemSession);
          repository.deleteHome(branch, systemSession);
          VM.log.workflowInfo(stringTable[57] + branchKey.getName() + stringTable[61] + processInstance.getPrimaryKey().format() + stringTable[65]);
        }
        if(remove) return;
      }
    }
    
  }

  /**
   * Order matters: the trigger and branch handling run first, so their failure leaves the state
   * unchanged. Only then is the instance switched to update, set to COMPLETED in memory and
   * written by TerminationProcedure. The queue manager notification, forced-termination history
   * and mail follow only if that write succeeded.
   */
  protected void terminateProcessInstance(WfiProcessInstance processInstance, Session session, boolean abortNotNormalTermination) throws OperationException {
    try{
      handleTermination(processInstance, abortNotNormalTermination);
    }catch(OperationException e){
      throw e;
    }
    catch(Throwable t){
      throw OperationException.createError(t); 
    }

    String processInstancePK = processInstance.getPrimaryKey().format();
    WfiToken token = processInstance.getToken();
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[46] + processInstancePK + stringTable[44]);

    processInstance.mdpAdapter().switchToUpdate(session);
    // Captured here and used only after the write, to tell the queue manager that a sub workflow
    // has ended.
    boolean isSubWorkflow = processInstance.isSubWorkflow();

    // Throws IllegalStateException, not OperationException, when the instance is already
    // completed, and by then the trigger and branch handling have already run.
    changeState(processInstance, WfiProcessInstance.State.COMPLETED);
    
    // Execute DB updates
    ProcedureResult procedureResult = helper.getContainer().getProgrammaticServiceForExecutions().execute(new TerminationProcedure(this, processInstance, processInstancePK, token, abortNotNormalTermination)); 
    // A failed procedure is rethrown wrapping its cause, which also skips the queue notification,
    // history and mail below.
    if(procedureResult.hasFailed()) throw OperationException.createError(procedureResult.getException());

    // If sub workflow, the queue manager is notified of its termination
    if(isSubWorkflow){
      helper.getQueueManager().onSubWorkflowCompleted(processInstance);
    }

    if(abortNotNormalTermination){
      // add an history for the forced termination
      String logLabel = "";
      WfsPNode pnode;
      try{
        // Reading the token's node and label goes through the record layer; an access failure is
        // wrapped as OperationException.
        pnode = token.getPNode();
        logLabel = token.getLogLabel();
      }catch (MdpRecordAccessException e) {
        throw OperationException.createError(e);
      }
      WfiTokenRunner tokenStateMachine = helper.getTokenStateMachine();
      // The history entry is recorded for the user of the termination session, not the system
      // user, with the token's log label appended.
      tokenStateMachine.recordHistory(token, pnode, WfiHistory.State.FORCE_TERMINATION, stringTable[45] + logLabel, session.getUserReference());

      // By default, no notification is sent when a workflow is aborted...
      if(!WfiProcessInstance.flag) return;
    }

    // If specified, we send a mail
    WfbNotificationProcessTermination notificationConfig = processInstance.getProcessPublication().getProcessDefinition().getNotificationProcessTermination();
    if(notificationConfig==null) return;

    List profiles = notificationConfig.getProfiles(); // Can be null
    // Example: with no profiles in the definition and a creator set, a new list is made whose only
    // entry is the creator's formatted reference; with profiles present, the creator is added as
    // one more entry. No creator means no extra recipient.
    if(notificationConfig.isNotifyProcessCreator()) {
     
      UserReference userReference = processInstance.getCreator();
      if(userReference!=null){
        if(profiles==null) profiles = new ArrayList();
        profiles.add(userReference.format());
      }
    }

    String mailId = notificationConfig.getNotificationMailId(); 
    sendNotificationMail(processInstance, mailId, profiles);    

  }

  /**
   * Only checks and sets the in-memory state; callers persist it. Allowed moves: from no state to
   * any target whose isCompleted is false; from a state whose isActive is true only to one whose
   * isCompleted is true; from a completed state to nothing; from any other state to anything. For
   * example, active to completed passes, while active to active and no state to completed both
   * throw.
   */
  protected void changeState(WfiProcessInstance processInstance, State state) {
    String processInstancePK = processInstance.getPrimaryKey().format();
    
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[40] + processInstancePK + stringTable[37]);

    // A null target fails before any other check, even for an instance that has no state yet.
    if(state==null) throw new IllegalStateException(stringTable[32]);
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[31] + processInstancePK + stringTable[41] + state.getLabel() + "");

    State currentState = processInstance.getState();
    if(currentState==null){
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[27] + processInstancePK + stringTable[34]);

      if(state.isCompleted()){
        throw new IllegalStateException(stringTable[43] + currentState + stringTable[29] + state);
      }
    }
    else{
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[35] + processInstancePK + stringTable[42] + currentState.getLabel() + "");

      if(currentState.isActive() && !state.isCompleted()){
        throw new IllegalStateException(stringTable[28] + currentState + stringTable[38] + state);
      }
      // Checked after the active rule, so a completed instance is refused whatever the target,
      // including completed again.
      if(currentState.isCompleted()){
        throw new IllegalStateException(stringTable[33] + currentState + stringTable[39] + state);
      }
    } 
    // Reached only when every rule passed; nothing is written to storage here.
    processInstance.setState(state);
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[36] + processInstancePK + stringTable[30]);

  }

  /**
   * A null instance is ignored. The new priority, which may be null, is written in its own
   * procedure under the system session through executeUpdate.
   */
  public void changePriority(WfiProcessInstance processInstance, Integer newPriority, UserReference user) throws OperationException {
    if(processInstance==null) return;
    
    String processInstancePK = processInstance.getPrimaryKey().format();
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[49] + processInstancePK + stringTable[50]);
    processInstance.mdpAdapter().switchToUpdate(helper.getSystemUserSession());
    processInstance.setPriority(newPriority);
    executeUpdate(processInstance);
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[48] + processInstancePK + stringTable[47]);

  }
  
  /**
   * Writes the instance inside the caller's procedure context, as TerminationProcedure needs,
   * without kernel-log history. Any Exception, checked or runtime, is rethrown as
   * OperationException.
   */
  protected void updateInstance(WfiProcessInstance processInstance, ProcedureContext ps) throws OperationException {
    MdpUpdateRecordEntity innerBeanPi = new MdpUpdateRecordEntity(processInstance);
    innerBeanPi.setHistoryActivatedToKernelLog(false);
    try {
      innerBeanPi.execute(ps);
    }
    catch (Exception e) {
      throw OperationException.createError(e);
    }
  }
  
  /**
   * Unlike updateInstance, opens its own procedure under the system session, so the write is not
   * tied to any caller's procedure context, and no ProcedureResult is returned for inspection.
   */
  protected void executeUpdate(WfiProcessInstance processInstance) throws OperationException {
    MdpUpdateRecordEntity bean = new MdpUpdateRecordEntity(processInstance);
    bean.setHistoryActivatedToKernelLog(false);
    helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(helper.getSystemUserSession(), bean);
  }


  /**
   * Builds the instance in memory from the launcher, sets it ACTIVE, fills missing context
   * variables from their defaults, persists it with its first token through CreationProcedure,
   * then hands the token to the queue manager in the chosen execution mode. The creation mail is
   * sent only after the token has been processed, and the result pairs the instance key with the
   * work item key read from the execution context.
   */
  protected ProcessLauncherResult launchProcess(ProcessLauncher processLauncher) throws OperationException {
    boolean remove = WfiProcessInstance.flag;

    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[24]);
    Session session = ProcessLauncherBridge.getSession(processLauncher);
    WfiProcessPublication processPublication = ProcessLauncherBridge.getPublication(processLauncher);

    WfiProcessInstance processInstance = helper.getProcessInstanceHelper().newProcessInstanceForCreate(processPublication, ProcessLauncherBridge.getParent(processLauncher), session); 
    processInstance.setUserDocumentation(ProcessLauncherBridge.getLabelDescription(processLauncher));

    UserReference creator = ProcessLauncherBridge.getCreator(processLauncher);
    // A launcher without a creator leaves the instance creator unset.
    if (creator != null)
      processInstance.setCreator(creator.format());
    processInstance.setSubWorkflowName(ProcessLauncherBridge.getSubWorkfowName(processLauncher));
    processInstance.setPriority(ProcessLauncherBridge.getPriority(processLauncher));

    Map inParams = ProcessLauncherBridge.getInputParameters(processLauncher);
    Iterator iterator = inParams.keySet().iterator();
    do {
      if (!iterator.hasNext())
        break;

      String key = (String)iterator.next();
      // Keys come from the launcher's map, but each value is taken through getInputParameterString
      // rather than the raw map entry.
      processInstance.setInputParameter(key, processLauncher.getInputParameterString(key));
      if (remove)
        break;
    } while (true);

    // Set directly, bypassing changeState, and before CreationProcedure so the inserted record
    // already carries this state.
    processInstance.setState(State.ACTIVE);
    
    // Process context variables declaration : set the default values if there are not already provided
    initDataContextVariables(processInstance);
    
    // For execution mode
    WfiQueueExecutionContext queueExecutionContext =  new WfiQueueExecutionContext(session.getUserReference());
    // Never synchronous for a sub workflow, otherwise as specified by the definition
    queueExecutionContext.setSynchronousNextStep(processInstance.isSubWorkflow() ? false : processPublication.getProcessDefinition().isSynchronousLaunching());

    // The same node is where CreationProcedure places the token and what processToken is asked to
    // run first.
    WfsPNode firstNode = processPublication.getProcessDefinition().getFirstNodeInProcess();
    ProcedureResult procedureResult = helper.getContainer().getProgrammaticServiceForExecutions().execute(new CreationProcedure(this, processInstance, firstNode));
    // The procedure's own exception is rethrown as is, whereas terminateProcessInstance wraps it.
    if(procedureResult.hasFailed()) throw procedureResult.getException();
    // Runs only after the creation procedure succeeded, so the queue manager receives a token that
    // has already been written.
    helper.getQueueManager().processToken(processInstance.getToken(), firstNode, queueExecutionContext);
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[25] + processInstance.getPrimaryKey().format() + stringTable[26]);

    // Notification sent to specified profiles.
    WfbNotificationProcessCreation processCreation = processInstance.getProcessPublication().getProcessDefinition().getNotificationProcessCreation();
    // The creation mail goes only to the profiles named by the definition; unlike termination, the
    // creator is never added here.
    if(processCreation!=null){
      sendNotificationMail(processInstance, processCreation.getNotificationMailId(), processCreation.getProfiles());
    }

    // The work item key is read after processToken, which received the same execution context
    // object.
    ProcessLauncherResultImpl outParams = new ProcessLauncherResultImpl(processInstance.getProcessInstanceKey(), queueExecutionContext.getWorkItemKey());
    if (MdpEntityOnOccurrence.counter != 0)
      WfiProcessInstance.flag = !remove;
    return outParams; 
  }
  
  

  /**
   * A null instance is ignored. Only an instance whose state is active gets termination handling,
   * and then each collected sub workflow whose own state is active does too, all flagged as not
   * normal; the state itself is not changed here. An instance with no state fails with
   * NullPointerException, which the outer catch wraps as OperationException.
   */
  protected void abortProcessInstance(WfiProcessInstance processInstanceToAbort) throws OperationException {
    boolean remove = WfiProcessInstance.flag;

    if(processInstanceToAbort==null) return;
    
    try{
      State state = processInstanceToAbort.getState();
      if(state.isActive()){
        handleTermination(processInstanceToAbort, true);
        List subWorkflowsList = new ArrayList();
        // Sub workflows at every depth are gathered into one flat list, so a single loop handles
        // nested levels.
        processInstanceToAbort.collectAllSubWorkflowsRecursively(subWorkflowsList);
        Iterator iterator = subWorkflowsList.iterator();
        do {
          if( !iterator.hasNext() ) break;
          WfiProcessInstance wfiProcessInstance = (WfiProcessInstance)iterator.next();
          try{
            State currentState = wfiProcessInstance.getState();
            if(currentState.isActive()){
              handleTermination(wfiProcessInstance, true);
            }
          }catch(OperationException e){
            throw e;
          }
          if(remove) break;
        } while(true);
      }
    }
    catch(OperationException e){
      throw e;
    }
    catch(Throwable t){
      throw OperationException.createError(t); 
    }
    
    List nodesToBeExecuted = new ArrayList();
    List synchronousNodesToBeExecuted = new ArrayList();
    // Runs whether or not the instance was active, but only after termination handling finished
    // without throwing; any exception above skips it.
    helper.getProcessInstanceHelper().collectDeleteProcedures(processInstanceToAbort, nodesToBeExecuted, synchronousNodesToBeExecuted, true);
    helper.executeProceduresForHomes(nodesToBeExecuted, synchronousNodesToBeExecuted, null);
  }


  /**
   * Applies a declared default only when it is non-empty and the launcher gave no value (null) for
   * that name. Example: a default "x" with no input sets the parameter to "x"; any supplied input
   * or an empty default leaves the parameter as it is.
   */
  private void initDataContextVariables(WfiProcessInstance processInstance) throws OperationException{
    boolean remove = WfiProcessInstance.flag;

    List dataContexts = processInstance.getProcessPublication().getProcessDefinition().getDataContextVariables();
    Iterator iterator = dataContexts.iterator();
    do {
      if( !iterator.hasNext() ) break;
      WfbVariableDeclarationForProcess contextVariable = (WfbVariableDeclarationForProcess)iterator.next();
      if(contextVariable.getDefaultValue()!=null && contextVariable.getDefaultValue().length() != 0){
        if(processInstance.getInputParameterString(contextVariable.getName()) == null){
          processInstance.setInputParameter(contextVariable.getName(), contextVariable.getDefaultValue());
        }
      }
      if(remove) break;
    } while(true);
  }


  /**
   * Saves the instance first; if that write fails the token is marked in error and the method
   * returns normally. Unless forceDependingOnCurrentState is true, a token in a user,
   * sub-workflow-waiting or event-waiting state then stays put. Otherwise the next node is looked
   * up from currentPNode, filtered by onlyExecuteOnLinkRole: with one, the token is scheduled
   * there, replaced by a new token instance and queued; without one, the instance is terminated
   * normally through the state machine helper.
   */
  protected void advanceToken(WfiProcessInstance processInstance, WfiToken token, WfsPNode currentPNode, boolean forceDependingOnCurrentState, String onlyExecuteOnLinkRole, WfiQueueExecutionContext queueExecutionContext) throws OperationException {

    Session session = helper.getSystemUserSession();
    String processInstancePK = processInstance.getPrimaryKey().format();
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[11] + processInstancePK + stringTable[0]);
    WfiTokenRunner tokenStateMachine = helper.getTokenStateMachine();

    processInstance.mdpAdapter().switchToUpdate(session);

    try{
      // The instance is written before any state check, so it is saved even when the token then
      // stays where it is.
      helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(session, new MdpUpdateRecordEntity(processInstance));
    }
    catch(OperationException e){
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[14] + processInstancePK + stringTable[12]);
      processInstancePK = processInstance.getPrimaryKey().format();
      new WorkflowError(
          WorkflowErrorMessages.get_Ebx_DataAccess_Update(processInstancePK, stringTable[5]),
          stringTable[23], token).log();
      // The TOKEN is marked in error.
      tokenStateMachine.markError(token, WorkflowErrorMessages.get_Workflow_Run_Token());

      // No exception escapes here; the failure shows only on the token and in the workflow error
      // log.
      return;
    }
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[20] + processInstancePK + stringTable[10]);

    if(!forceDependingOnCurrentState && token.getState().isUser()){
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[19] + processInstancePK + stringTable[7]);
      return;
    }
    // in case every subworkflows are not completed, NO scheduling step !
    if(!forceDependingOnCurrentState && token.getState().isWaitingForSubWorkflows()){
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[4] + processInstancePK + stringTable[9]);
      return;
    }
    if(!forceDependingOnCurrentState && token.getState().isWaitingForEvent()){
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[1] + processInstancePK + stringTable[22]);
      return;
    }

    try{

      // OK, the Token is really free
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[15] + processInstancePK + stringTable[18]);
      // The execution mode of the next step is taken from the token's current node, read before
      // scheduleNode is called.
      WfsPNode action = processInstance.getToken().getPNode();
      WfsPNode nextNode = processInstance.getProcessPublication().getProcessDefinition().getNextNodeInProcess(currentPNode, onlyExecuteOnLinkRole);

      if(nextNode!=null){
        if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[3] + processInstancePK + stringTable[17] + nextNode.getIdInProcess());
        // Token moving
        tokenStateMachine.scheduleNode(token, nextNode);
        // processToken below receives the token returned by newTokenInstance, not the one passed
        // in.
        token = tokenStateMachine.newTokenInstance(token);
        // For execution mode
        WfsPNode.ExecutionModeOfNextStep stepExecutionMode = action.getExecutionModeOfNextStep();
        boolean synchronous = false;
        // Sub-workflow invocations and wait tasks always get false. Otherwise the step is
        // synchronous when the mode says so outright, or when the mode is conditional and the role
        // matches: isSynchronousIfTrue with the IF_TRUE role gives true, the same mode with the
        // IF_FALSE role gives false.
        if(!nextNode.isSubWorkflowsInvocation() && !nextNode.isWaitTask()){
          if(stepExecutionMode.isSynchronous()) synchronous = true;
          if(stepExecutionMode.isSynchronousIfTrue() && onlyExecuteOnLinkRole.equals(WfsPLink.Role.IF_TRUE.format())) synchronous = true;
          if(stepExecutionMode.isSynchronousIfFalse() && onlyExecuteOnLinkRole.equals(WfsPLink.Role.IF_FALSE.format())) synchronous = true;
        }
        // Overwrites any value left on the shared context, including true from an earlier step.
        queueExecutionContext.setSynchronousNextStep(synchronous);

        helper.getQueueManager().processToken(token, nextNode, queueExecutionContext);
        if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[16] + processInstancePK + stringTable[6]);
       }
      else{
        //If there is no next node in process, finishing WorkflowInstance !
        helper.getWfiProcessInstanceStateMachine().terminateProcessInstance(
            processInstance, 
            session,
            false);
      }    
    }
    catch (MdpRecordAccessException e) {
      // Record read failures are logged as data access errors and rethrown, but unlike the branch
      // below they do not mark the token in error.
      processInstancePK = processInstance.getPrimaryKey().format();
      new WorkflowError(
          WorkflowErrorMessages.get_Ebx_DataAccess_Read(processInstancePK, stringTable[8]),
          token, e).log();
      throw OperationException.createError(e);   
    }
    catch (Throwable t) {
      // Any other failure, including one raised by termination or by the queue manager, marks the
      // token in error before being rethrown wrapped.
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[13] + processInstancePK + stringTable[21]);

      processInstancePK = processInstance.getPrimaryKey().format();
      new WorkflowError(
          WorkflowErrorMessages.get_Ebx_Token_Advancement_Failed(processInstancePK),
          stringTable[2], token).log();
      // Mark the TOKEN in error.
      tokenStateMachine.markError(token, WorkflowErrorMessages.get_Workflow_Run_Token());

      throw OperationException.createError(t);
    }
  }
  
  /**
   * Adds recipients profile by profile to a MailSpecHelper bound to the instance's current token,
   * then sets the template and sends. A null profile list adds no recipients here, and each entry
   * is cast to String.
   */
  private void sendNotificationMail(WfiProcessInstance processInstance, String templateMailId, List profiles) throws OperationException {
    boolean remove = WfiProcessInstance.flag;

    Repository repository = helper.getContainer().getRepository();

    MailSpecHelper mailSpecHelper = new MailSpecHelper(repository, processInstance.getToken());

    if (profiles != null){      
      for (Iterator iterator = profiles.iterator(); iterator.hasNext();) {
        String profileString = (String) iterator.next();
        mailSpecHelper.addUsersToRecipients(profileString);
        if(remove) break;
      }
    }

    String processInstancePK = processInstance.getPrimaryKey().format();
    if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[54] + processInstancePK + stringTable[53]);
    try{
      mailSpecHelper.setTemplateMailId(templateMailId);
      mailSpecHelper.sendMailforUsers();
      if(VM.log.workflowIsDebug()) VM.log.workflowDebug(stringTable[51] + processInstancePK + stringTable[52]);
    }
    catch(OperationException e){
      throw e;
    }
  }

  /**
   * Copies the stored list into a new one, appends the formatted key and persists at once in its
   * own procedure. A write failure becomes IllegalStateException because the method declares no
   * checked exception. Duplicates are kept, which is harmless since handleTermination closes only
   * open branches.
   */
  protected void addBranchToClose(WfiProcessInstance processInstance, BranchKey branchKey) {
    ArrayList branchesToCloseOnTermination = new ArrayList();
    branchesToCloseOnTermination.addAll(processInstance.getBranchesToCloseOnTermination());
    branchesToCloseOnTermination.add(branchKey.format());
    processInstance.setBranchesToCloseOnTermination(branchesToCloseOnTermination);
    try {
      executeUpdate(processInstance);
    }catch (OperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Same pattern for the delete list. A branch on both lists is closed by the first loop of
   * handleTermination and then deleted by the second.
   */
  protected void addBranchToDelete(WfiProcessInstance processInstance, BranchKey branchKey) {
    ArrayList branchesToDeleteOnTermination = new ArrayList();
    branchesToDeleteOnTermination.addAll(processInstance.getBranchesToDeleteOnTermination());
    branchesToDeleteOnTermination.add(branchKey.format());
    processInstance.setBranchesToDeleteOnTermination(branchesToDeleteOnTermination);
    try {
      executeUpdate(processInstance);
    }catch (OperationException e) {
      throw new IllegalStateException(e);
    }
  }
  
  /**
   * Does nothing when the instance has no waiting record. The caller must pass the token's current
   * node string and the waiting record's resume id; a mismatch on either raises OperationException
   * before any history is written. It then records a FORCE_RESUME entry for the given user and
   * resumes through the waiting helper with a message flagged as forced.
   */
  public void forceResume(WfiProcessInstance processInstance, UserReference user, String pNodeString, String resumeId) throws OperationException{
    WfiWaitingProcessInstance waitingProcessInstance = helper.getWaitingProcessInstanceHelper().getWaitingProcessInstanceForProcessInstance(processInstance);
    if(waitingProcessInstance==null) return;
    // check integrity
    WfiToken token = processInstance.getToken();
    WfsPNode pnode;
    String logLabel;
    try{
      pnode = token.getPNode();
      // Refuses a request based on stale values: if the token's node or the resume id has changed
      // since the caller read them, nothing is resumed.
      if(!token.getPNodeString().equals(pNodeString) ||
          !waitingProcessInstance.getResumeId().equals(resumeId)){
        throw OperationException.createError(stringTable[55]);
      }
      logLabel = token.getLogLabel();
    }catch(MdpRecordAccessException e1){
      throw OperationException.createError(e1);
    }

    // set history : case task is forced / user information
    WfiTokenRunner tokenStateMachine = helper.getTokenStateMachine();
    tokenStateMachine.recordHistory(
        token, 
        pnode, 
        WfiHistory.State.FORCE_RESUME, 
        stringTable[56] + logLabel, 
        user);

    // trigger resume
    WaitTaskResumeMessage resumeMessage = new WaitTaskResumeMessage(waitingProcessInstance.getResumeId());
    WaitTaskResumeMessageBridge.setForcedResuming(resumeMessage, true);
    helper.getWaitingProcessInstanceHelper().handleResume(resumeMessage);
  }

  // Decoding of the string table
  private static char[] decodeChars(String s){
    char[] c = s.toCharArray();
    if(c.length < 2) c[0] = (char)(c[0] ^ 0x6A);
    return c;
  }
  private static String decodeString(char[] c){
    for(int i = 0, len = c.length; i < len; i++)  c[i] ^= i %5 >= 3 ? i %5!=3 ? 0x6A : 0x50 : i %5 >= 1 ? i %5!=1 ? 0x10 : 0xD : 7;
    return new String(c).intern();
  }
  private static final String[] stringTable = {
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
  };
}
