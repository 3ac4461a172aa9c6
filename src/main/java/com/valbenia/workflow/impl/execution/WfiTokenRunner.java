/*
 * Runs one workflow token taken from the execution queue: processEntry hands it to dispatch, which
 * reads the token's stored state and either executes the node the token points to or resumes the
 * token after a user task, sub-workflows or an awaited event. Executing a node means loading the
 * configured script, condition, user-task, sub-workflow or wait-task class, running it under the
 * helper's system session, and writing history entries before and after it runs. Each handler
 * reports whether it succeeded. Only on success does a finally block ask the process-instance
 * state machine to advance the token; on failure, fail stores the ERROR state instead. Every state
 * change follows the same steps: switch the record to update mode, set the state string, save it
 * and stamp lastUpdate.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.UowErrorWithUserMessage;
import com.daldador.base.misc.JavaBeanUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.Condition;
import com.valbenia.workflow.ConditionBean;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessInstanceStep;
import com.valbenia.workflow.ScriptTask;
import com.valbenia.workflow.ScriptTaskBean;
import com.valbenia.workflow.ScriptTaskBeanContext;
import com.valbenia.workflow.ScriptTaskContext;
import com.valbenia.workflow.SubWorkflowsInvocationBean;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WaitTaskBean;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkflowBridge;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguage;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.definition.WfbCondition;
import com.valbenia.workflow.impl.definition.WfbDynamicSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfbScriptTask;
import com.valbenia.workflow.impl.definition.WfbSubWorkflowsInvocation;
import com.valbenia.workflow.impl.definition.WfbUserTask;
import com.valbenia.workflow.impl.definition.WfbWaitTask;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Queue handler for tokens that holds no per-token state. After construction the only fields that
 * change are lastUpdate, and the text table filled once by the static initialiser. All persistence
 * and history go through helper.
 */
final class WfiTokenRunner extends QueueEntryHandler<WfiToken> {
   /**
    * Gives access to the system session, the container, the history, token, waiting-process and
    * process-instance helpers, and both state machines; the methods here reach all of them through
    * this field.
    */
   final WfiHelper helper;
   /**
    * Time of the last successful token save. It starts at construction time and is refreshed only
    * by saveToken and saveTokenWithContext, after their update procedure returns without throwing.
    */
   private Date lastUpdate = new Date();
   protected static final String sharedText;
   /**
    * Log and error text fragments, filled by the static initialiser and read by fixed index
    * throughout the class, so renumbering the table means editing every place that reads it.
    */
   private static final String[] strings;

   protected WfiTokenRunner(WfiHelper helper) {
      this.helper = helper;
   }

   /**
    * Entry point used by the queue. A null entry is rejected with NullPointerException before any
    * session is opened or any record is touched.
    */
   @Override
   protected void processEntry(WfiToken queueEntry, WfiQueueExecutionContext context) {
      if (queueEntry == null) {
         throw new NullPointerException(strings[59]);
      } else {
         this.dispatch(queueEntry, context);
      }
   }

   /**
    * Lets no throwable escape. A failure to read a related record is reported with a data-access
    * message naming the token key, and any other throwable with a technical-error message. In both
    * cases fail then marks the token in error. Which handler runs depends on the token state, read
    * after both records have been switched to update mode.
    */
   private void dispatch(WfiToken token, WfiQueueExecutionContext context) {
      // Formatted once here and reused in the debug lines and in the data-access error message.
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[53] + tokenPrimaryKeyStr + strings[58]);
      }

      // One system session is fetched here and reused for tracking info and for putting both
      // records into update mode.
      Session systemSession = this.helper.getSystemUserSession();

      try {
         this.helper.setTokenTrackingInfo(token, systemSession);
         WfsPNode pnode = token.getPNode();
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[55] + tokenPrimaryKeyStr + strings[56] + pnode.getIdInProcess());
         }

         WfiProcessInstance pInst = token.getProcessInstance();
         // Both the process instance and the token are put into update mode before any handler
         // runs, because the handlers set fields on them and save them.
         pInst.mdpAdapter().switchToUpdate(systemSession);
         token.mdpAdapter().switchToUpdate(systemSession);
         // TO_EXECUTE runs the node and USER resumes after a user task. Otherwise the two waiting
         // states are tested one after the other, and a token in none of these states is left
         // untouched.
         if (token.getState().isToExecute()) {
            this.executeNode(token, pnode, context);
         } else if (token.getState().isUser()) {
            this.handleUserState(token, pnode, pInst, context);
         } else {
            if (token.getState().isWaitingForSubWorkflows()) {
               this.handleSubWorkflowsWait(token, pnode, pInst, context);
            }

            if (token.getState().isWaitingForEvent()) {
               this.handleEventWait(token, pnode, pInst, context);
            }
         }
      } catch (MdpRecordAccessException e) {
         // The catch for a record read failure comes before the general Throwable catch, so such
         // failures get the data-access message instead of the technical one.
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(tokenPrimaryKeyStr, strings[54]), strings[57], token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Token());
      } catch (Throwable e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), strings[52], token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Token());
      }

   }

   /**
    * Called for a token in the USER state. It marks the token EXECUTING, reloads it, and lets the
    * state machine move it past the node along the OTHER link. If marking fails, the token is set
    * to ERROR, a token history entry is written, and the finally block does not advance it.
    */
   private void handleUserState(WfiToken token, WfsPNode pnode, WfiProcessInstance procInst, WfiQueueExecutionContext context) throws OperationException {
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[66] + tokenPrimaryKeyStr + strings[65]);
      }

      // Stays true unless the catch runs; the finally block reads it to decide whether to advance
      // the token.
      boolean success = true;

      try {
         this.startExecution(token);
         // Later steps use a newly built instance for the same key rather than the object that was
         // just saved.
         token = this.newTokenInstance(token);
      } catch (Throwable e) {
         success = false;
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), strings[67], token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Token());
         // The history entry is written from an instance built after fail has tried to save the
         // ERROR state.
         token = this.newTokenInstance(token);
         this.helper.getHistoryHelper().recordTokenHistory(token, false, strings[64], error, this.helper.getSystemUserSession(), e);
      } finally {
         if (success) {
            this.helper.getWfiProcessInstanceStateMachine().advanceToken(procInst, token, pnode, false, WfsPLink.Role.OTHER.format(), context);
         }

      }

   }

   /**
    * Same flow as handleUserState, for a token waiting on sub-workflows: mark it EXECUTING, reload
    * it and advance it along the OTHER link. A failure marks the token in error and records
    * history instead of advancing it.
    */
   private void handleSubWorkflowsWait(WfiToken token, WfsPNode pnode, WfiProcessInstance procInst, WfiQueueExecutionContext context) throws OperationException {
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[156] + tokenPrimaryKeyStr + strings[157]);
      }

      boolean success = true;

      try {
         this.startExecution(token);
         token = this.newTokenInstance(token);
      } catch (Throwable e) {
         success = false;
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), strings[159], token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Token());
         token = this.newTokenInstance(token);
         this.helper.getHistoryHelper().recordTokenHistory(token, false, strings[158], error, this.helper.getSystemUserSession(), e);
      } finally {
         if (success) {
            this.helper.getWfiProcessInstanceStateMachine().advanceToken(procInst, token, pnode, false, WfsPLink.Role.OTHER.format(), context);
         }

      }

   }

   /**
    * Resumes a token waiting for an external event, but only when the waiting-process record for
    * this process instance is in EVENT_RECEIVED. In any other state the method returns with
    * success false, so nothing is advanced and the token stays waiting. When the event has arrived
    * it records EVENT_RECEIVED history with the record's output parameters, calls the wait task's
    * onResume, runs the completion procedure, records RESUMED, marks the token EXECUTING and
    * advances it.
    */
   private void handleEventWait(WfiToken token, WfsPNode pnode, WfiProcessInstance procInst, WfiQueueExecutionContext context) throws OperationException {
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[73] + tokenPrimaryKeyStr + strings[75]);
      }

      boolean success = true;
      String logLabel = "";

      try {
         try {
            logLabel = token.getLogLabel();
            Session systemSession = this.helper.getSystemUserSession();
            WfiWaitingProcessInstance waitingProcessInstance = this.helper.getWaitingProcessInstanceHelper().getWaitingProcessInstanceForProcessInstance(procInst);
            // The early return still runs the outer finally; success is cleared first so the token
            // is not advanced.
            if (!waitingProcessInstance.getState().equals(WfiWaitingProcessInstance.State.EVENT_RECEIVED)) {
               success = false;
               return;
            }

            // The bean is loaded again from the node's wait-task definition, so onResume runs on a
            // new object, not on the one whose onStart ran in startWait.
            WaitTaskBean bean = this.loadWaitTaskBean(token.getPNode().getWaitTask());
            // EVENT_RECEIVED is recorded before onResume runs, so the history shows the event even
            // when resuming then fails.
            this.helper.getHistoryHelper().record(this.newTokenInstance(token), bean.getClass().getName(), false, strings[76] + logLabel + strings[79], null, waitingProcessInstance.getOutputParameters(), systemSession, WfiHistory.State.INFO, ProcessInstanceStep.WaitTaskState.EVENT_RECEIVED, waitingProcessInstance, null);
            bean.onResume(new WaitTaskResumeContext(this.helper.getContainer().getRepository(), systemSession, procInst, waitingProcessInstance));
            // The completion procedure runs through a programmatic service opened with the system
            // session on the workflow-executions home, not through the helper's container
            // procedure call.
            ProgrammaticService svc = ProgrammaticService.createForSession(systemSession, this.helper.getContainer().getWorkflowExecutionsHome());
            svc.execute(new WaitingProcessCompletionProcedure(this, procInst, waitingProcessInstance));
            this.helper.getHistoryHelper().record(this.newTokenInstance(token), bean.getClass().getName(), false, strings[77] + logLabel + strings[72], null, waitingProcessInstance.getOutputParameters(), systemSession, WfiHistory.State.INFO, ProcessInstanceStep.WaitTaskState.RESUMED, waitingProcessInstance, null);
            // The token becomes EXECUTING only after the bean and the completion procedure have
            // succeeded. A failure before this point leaves the token in its waiting state until
            // fail sets ERROR.
            this.startExecution(token);
            token = this.newTokenInstance(token);
         } catch (Throwable e) {
            success = false;
            WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), strings[78], token, e);
            error.log();
            this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Token());
            token = this.newTokenInstance(token);
            this.helper.getHistoryHelper().recordTokenHistory(token, false, strings[74], error, this.helper.getSystemUserSession(), e);
            // Returning here still runs the outer finally, which skips advancing because success
            // is false.
            return;
         }
      } finally {
         if (success) {
            this.helper.getWfiProcessInstanceStateMachine().advanceToken(procInst, token, pnode, false, WfsPLink.Role.OTHER.format(), context);
         }

      }

   }

   /**
    * Marks a token in error on a best-effort basis and is called from every failure path. It
    * delegates to markError and catches any throwable that raises, logging it as a data-access
    * update error. Callers can therefore call it inside their own catch blocks without a second
    * exception replacing the one they are handling.
    */
   protected void fail(WfiToken token, UserMessage message) {
      try {
         String tokenPrimaryKeyStr = token.getPrimaryKey().format();
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[93] + tokenPrimaryKeyStr + strings[94]);
         }

         this.markError(token, message);
      } catch (Throwable e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Update(token.getPrimaryKey(), strings[91]), strings[92], token, e);
         error.log();
      }

   }

   /**
    * Runs the node that a TO_EXECUTE token points to. The token is first marked EXECUTING and
    * reloaded, then the node's step kinds are checked and one matching handler is called; each
    * handler returns false after recording its own failure. outMessage starts as the OTHER role
    * and only a condition replaces it with IF_TRUE or IF_FALSE. The state machine uses that role
    * in the finally block to choose the outgoing link.
    */
   private void executeNode(WfiToken token, WfsPNode pnode, WfiQueueExecutionContext context) throws OperationException {
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[102] + tokenPrimaryKeyStr + strings[101]);
      }

      String outMessage = WfsPLink.Role.OTHER.format();
      boolean success = true;

      try {
         this.startExecution(token);
         token = this.newTokenInstance(token);
         Repository repository = this.helper.getContainer().getRepository();
         // A missing node becomes an IllegalStateException, which the outer catch handles like any
         // other technical failure.
         if (pnode == null) {
            throw new IllegalStateException();
         }

         WfbScriptTask scriptTask = pnode.getScriptTask();
         WfbUserTask userTask = pnode.getUserTask();
         WfbCondition condition = pnode.getCondition();
         WfbSubWorkflowsInvocation subWorkflowsInvocation = pnode.getSubWorkflowsInvocation();
         WfbWaitTask waitTask = pnode.getWaitTask();
         // A node must carry exactly one kind of step.
         if (scriptTask == null && userTask == null && condition == null && subWorkflowsInvocation == null && waitTask == null) {
            throw new IllegalStateException(strings[140] + pnode.getPrimaryKey() + strings[141]);
         } else if (scriptTask != null && userTask != null) {
            // The pairs are tested in a fixed order, so a node carrying three kinds reports the
            // first pair matched in this chain. Each pair wraps the node key in its own message
            // fragments.
            throw new IllegalStateException(strings[152] + pnode.getPrimaryKey() + strings[100]);
         } else if (scriptTask != null && condition != null) {
            throw new IllegalStateException(strings[125] + pnode.getPrimaryKey() + strings[149]);
         } else if (scriptTask != null && subWorkflowsInvocation != null) {
            throw new IllegalStateException(strings[131] + pnode.getPrimaryKey() + strings[138]);
         } else if (scriptTask != null && waitTask != null) {
            throw new IllegalStateException(strings[98] + pnode.getPrimaryKey() + strings[132]);
         } else if (userTask != null && scriptTask != null) {
            throw new IllegalStateException(strings[148] + pnode.getPrimaryKey() + strings[117]);
         } else if (userTask != null && condition != null) {
            throw new IllegalStateException(strings[154] + pnode.getPrimaryKey() + strings[113]);
         } else if (userTask != null && subWorkflowsInvocation != null) {
            throw new IllegalStateException(strings[128] + pnode.getPrimaryKey() + strings[116]);
         } else if (userTask != null && waitTask != null) {
            throw new IllegalStateException(strings[115] + pnode.getPrimaryKey() + strings[134]);
         } else if (subWorkflowsInvocation != null && scriptTask != null) {
            throw new IllegalStateException(strings[95] + pnode.getPrimaryKey() + strings[112]);
         } else if (subWorkflowsInvocation != null && condition != null) {
            throw new IllegalStateException(strings[121] + pnode.getPrimaryKey() + strings[105]);
         } else if (subWorkflowsInvocation != null && userTask != null) {
            throw new IllegalStateException(strings[97] + pnode.getPrimaryKey() + strings[136]);
         } else if (subWorkflowsInvocation != null && waitTask != null) {
            throw new IllegalStateException(strings[110] + pnode.getPrimaryKey() + strings[145]);
         } else if (condition != null && scriptTask != null) {
            throw new IllegalStateException(strings[124] + pnode.getPrimaryKey() + strings[130]);
         } else if (condition != null && userTask != null) {
            throw new IllegalStateException(strings[150] + pnode.getPrimaryKey() + strings[96]);
         } else if (condition != null && subWorkflowsInvocation != null) {
            throw new IllegalStateException(strings[103] + pnode.getPrimaryKey() + strings[147]);
         } else if (condition != null && waitTask != null) {
            throw new IllegalStateException(strings[155] + pnode.getPrimaryKey() + strings[106]);
         } else if (waitTask != null && scriptTask != null) {
            throw new IllegalStateException(strings[107] + pnode.getPrimaryKey() + strings[118]);
         } else if (waitTask != null && userTask != null) {
            throw new IllegalStateException(strings[151] + pnode.getPrimaryKey() + strings[139]);
         } else if (waitTask != null && subWorkflowsInvocation != null) {
            throw new IllegalStateException(strings[153] + pnode.getPrimaryKey() + strings[119]);
         } else if (waitTask != null && condition != null) {
            throw new IllegalStateException(strings[127] + pnode.getPrimaryKey() + strings[142]);
         }

         // Handlers are tried in this order: script, user task, sub-workflows, wait task, then
         // condition. Only the condition branch changes outMessage.
         if (scriptTask != null) {
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[104] + tokenPrimaryKeyStr + strings[129] + pnode.getIdInProcess() + strings[120]);
            }

            success = this.runScript(token, scriptTask, repository);
         } else if (userTask != null) {
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[99] + tokenPrimaryKeyStr + strings[137] + pnode.getIdInProcess() + strings[133]);
            }

            success = this.createUserTask(token, userTask, context);
         } else if (subWorkflowsInvocation != null) {
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[144] + tokenPrimaryKeyStr + strings[109] + pnode.getIdInProcess() + strings[123]);
            }

            success = this.launchSubWorkflows(token, subWorkflowsInvocation);
         } else if (waitTask != null) {
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[111] + tokenPrimaryKeyStr + strings[146] + pnode.getIdInProcess() + strings[143]);
            }

            success = this.startWait(token, waitTask);
         } else if (condition != null) {
            // A condition is the only step whose failure arrives as an exception rather than as a
            // false return value.
            try {
               if (VM.log.workflowIsDebug()) {
                  VM.log.workflowDebug(strings[126] + tokenPrimaryKeyStr + strings[135] + pnode.getIdInProcess() + strings[114]);
               }

               outMessage = this.evaluateCondition(token, condition);
            } catch (Throwable e) {
               // the failure has already been recorded by evaluateCondition
               success = false;
            }
         } else {
            token = this.newTokenInstance(token);
         }
      } catch (Throwable e) {
         // Reached for failures outside the handlers, such as the EXECUTING update, a null node or
         // a node with conflicting steps. The token is marked ERROR and a token history entry is
         // written from a reloaded instance.
         success = false;
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), strings[122], token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Token());
         token = this.newTokenInstance(token);
         this.helper.getHistoryHelper().recordTokenHistory(token, false, strings[108], error, this.helper.getSystemUserSession(), e);
      } finally {
         if (success) {
            // The process instance is read from the current token object, which by this point is
            // the reloaded instance when the EXECUTING step succeeded.
            this.helper.getWfiProcessInstanceStateMachine().advanceToken(token.getProcessInstance(), token, pnode, false, outMessage, context);
         }

      }

   }

   /**
    * Builds the condition object from its bean spec and records an INITIALIZED condition entry,
    * then evaluates it and records EXECUTED with the boolean result. It returns the IF_TRUE or
    * IF_FALSE link role. In either stage, a failure marks the token in error and records an ERROR
    * entry before the exception is rethrown, so the caller only has to stop advancing the token.
    */
   private String evaluateCondition(WfiToken token, WfbCondition conditionBean) throws Exception {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[226] + tokenPrimaryKeyStr + strings[215]);
      }

      boolean success = true;
      boolean result = false;
      // Used in error messages when instantiation fails. A spec without a bean gives a fixed text
      // from the table instead of a class name.
      String conditionClassName = conditionBean.getBean() == null ? strings[216] : conditionBean.getBean().getOsdClass();

      WfiProcessInstance pInst;
      Object condition;
      String logLabel;
      try {
         pInst = token.getProcessInstance();
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[222] + tokenPrimaryKeyStr + strings[214]);
         }

         Module pdfModule = pInst.getProcessPublication().getProcessDefinition().getModule();
         // The module of the process definition is passed on so that the condition class is loaded
         // by that module's class loader.
         condition = this.createConditionObject(pdfModule, conditionBean, pInst);
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[223] + tokenPrimaryKeyStr + strings[219]);
         }

         logLabel = token.getLogLabel();
         // INITIALIZED is recorded as soon as the object exists and its parameters are set, before
         // any evaluation.
         this.helper.getHistoryHelper().recordConditionHistory(token, condition.getClass().getName(), success, strings[205] + logLabel + strings[224], WfiHistoryCondition.State.INITIALIZED, null, null, systemSession, null);
         success = false;
      } catch (Exception e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_Condition_Instanciation(conditionClassName), token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_Condition());
         WfiToken history = this.newTokenInstance(token);
         this.helper.getHistoryHelper().recordConditionHistory(history, conditionClassName, success, strings[218], WfiHistoryCondition.State.ERROR, error, null, this.helper.getSystemUserSession(), e);
         throw e;
      }

      ProcessExecutionManager wfiProcessInstanceStateMachine = this.helper.getWfiProcessInstanceStateMachine();

      try {
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[206] + tokenPrimaryKeyStr + strings[212]);
         }

         // A plain Condition gets a condition context. A ConditionBean gets a bean context and may
         // also write output parameters into the process instance's variables before the instance
         // is saved.
         if (Condition.class.isInstance(condition)) {
            Condition c = (Condition)condition;
            pInst.mdpAdapter().switchToUpdate(systemSession);
            result = c.evaluateCondition(this.helper.getContextsMapper().createConditionContext(pInst, token));
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[227] + tokenPrimaryKeyStr + strings[213] + result);
            }

            // Saves, through the state machine, any changes the condition made to the process
            // instance.
            wfiProcessInstanceStateMachine.executeUpdate(pInst);
         } else if (ConditionBean.class.isInstance(condition)) {
            // For beans, the name used in later error messages is normalised by parsing the spec's
            // class string as a bean key.
            conditionClassName = JBSBeanKey.parse(conditionBean.getBean().getOsdClass()).toString();
            ConditionBean c = (ConditionBean)condition;
            pInst.mdpAdapter().switchToUpdate(systemSession);
            result = c.evaluateCondition(this.helper.getContextsMapper().createConditionBeanContext(pInst, token));
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[208] + tokenPrimaryKeyStr + strings[207] + result);
            }

            this.readOutputParameters(conditionBean.getBean(), pInst, c);
            wfiProcessInstanceStateMachine.executeUpdate(pInst);
         } else {
            throw new IllegalStateException(strings[211] + condition.getClass().getName() + strings[217] + Condition.class.getName() + strings[225] + ConditionBean.class.getName());
         }

         // The evaluated result is handed to history as a Boolean object alongside the EXECUTED
         // state.
         this.helper.getHistoryHelper().recordConditionHistory(token, condition.getClass().getName(), success, strings[210] + logLabel + strings[221], WfiHistoryCondition.State.EXECUTED, null, result ? new Boolean(true) : new Boolean(false), systemSession, null);
      } catch (Exception e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_Condition_Execution(conditionClassName), token, e);
         error.log();
         Exception exceptionForHistory = null;
         UserMessage um;
         // An exception that carries its own user message supplies the text stored on the token
         // and is not attached to history. Any other exception gets the generic condition message
         // and is stored with the history entry.
         if (UowErrorWithUserMessage.class.isInstance(e)) {
            UowErrorWithUserMessage uowMe = (UowErrorWithUserMessage)e;
            um = uowMe.getMessageItem().getMessage();
         } else {
            um = WorkflowErrorMessages.get_Workflow_Run_Condition();
            exceptionForHistory = e;
         }

         this.fail(token, um);
         this.helper.getHistoryHelper().recordConditionHistory(token, condition.getClass().getName(), success, strings[209] + logLabel + strings[220], WfiHistoryCondition.State.ERROR, error, null, systemSession, exceptionForHistory);
         throw e;
      }

      // For example, a condition that evaluates to true makes the caller advance along the link
      // whose role formats as IF_TRUE.
      return result ? WfsPLink.Role.IF_TRUE.format() : WfsPLink.Role.IF_FALSE.format();
   }

   /**
    * Runs a script task in two stages and reports the outcome as a boolean instead of throwing.
    * Instantiation failures are recorded with the instantiation message and the spec's class name.
    * Execution failures use the execution message and the class name of the instantiated object.
    * Success ends with an EXECUTED script history entry and a return of true.
    */
   private boolean runScript(WfiToken token, WfbScriptTask scriptTask, Repository repository) {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[182] + tokenPrimaryKeyStr + strings[181]);
      }

      boolean success = true;
      // Fallback name for messages when the spec has no bean; in that case createScriptObject then
      // throws.
      String taskClassName = scriptTask.getBean() == null ? strings[172] : scriptTask.getBean().getOsdClass();

      WfiProcessInstance pInst;
      Object scriptTaskObject;
      String logLabel;
      try {
         pInst = token.getProcessInstance();
         pInst.mdpAdapter().switchToUpdate(systemSession);
         Module pdfModule = pInst.getProcessPublication().getProcessDefinition().getModule();
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[161] + tokenPrimaryKeyStr + strings[166]);
         }

         // The object is created with the definition module's class loader, and its input
         // parameters are evaluated and set before it is returned.
         scriptTaskObject = this.createScriptObject(pdfModule, scriptTask, pInst);
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[180] + tokenPrimaryKeyStr + strings[173]);
         }

         logLabel = token.getLogLabel();
         this.helper.getHistoryHelper().recordScriptHistory(token, scriptTaskObject.getClass().getName(), success, strings[176] + logLabel + strings[178], WfiHistoryScript.State.INITIALIZED, null, systemSession, null);
         success = false;
      } catch (Throwable e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_ScriptTask_Instanciation(taskClassName), token, e);
         error.log();
         this.fail(token, WorkflowErrorMessages.get_Workflow_Run_ScriptTask());
         WfiToken history = this.newTokenInstance(token);
         this.helper.getHistoryHelper().recordScriptHistory(history, taskClassName, success, strings[177], WfiHistoryScript.State.ERROR, error, this.helper.getSystemUserSession(), e);
         return false;
      }

      try {
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[164] + tokenPrimaryKeyStr + strings[175]);
         }

         // A ScriptTask gets a script-task context. A ScriptTaskBean gets a bean context, and its
         // output parameters are then copied into process variables. Either way, the process
         // instance is then saved through the state machine.
         if (ScriptTask.class.isInstance(scriptTaskObject)) {
            ScriptTask script = (ScriptTask)scriptTaskObject;
            ScriptTaskContext ctx = WorkflowBridge.getScriptTaskContext(repository, systemSession, pInst);

            try {
               script.executeScript(ctx);
               this.helper.getWfiProcessInstanceStateMachine().executeUpdate(pInst);
               if (VM.log.workflowIsDebug()) {
                  VM.log.workflowDebug(strings[169] + tokenPrimaryKeyStr + strings[174]);
               }
            } catch (Throwable e) {
               throw e;
            }
         } else if (ScriptTaskBean.class.isInstance(scriptTaskObject)) {
            // For beans, the class name used in failure messages is normalised through the bean
            // key parser, as in evaluateCondition.
            taskClassName = JBSBeanKey.parse(scriptTask.getBean().getOsdClass()).toString();
            ScriptTaskBeanContext ctx = WorkflowBridge.getScriptTaskBeanContext(repository, systemSession, pInst);
            ScriptTaskBean script = (ScriptTaskBean)scriptTaskObject;

            try {
               script.executeScript(ctx);
               // The process instance is switched to update mode again after the script has run,
               // before output parameters are written into it.
               pInst.mdpAdapter().switchToUpdate(systemSession);
               this.readOutputParameters(scriptTask.getBean(), pInst, script);
               this.helper.getWfiProcessInstanceStateMachine().executeUpdate(pInst);
               if (VM.log.workflowIsDebug()) {
                  VM.log.workflowDebug(strings[168] + tokenPrimaryKeyStr + strings[170]);
               }
            } catch (Throwable e) {
               throw e;
            }
         } else {
            throw new IllegalStateException(strings[165] + scriptTaskObject.getClass().getName() + strings[171] + ScriptTask.class.getName() + strings[163] + ScriptTaskBean.class.getName());
         }

         this.helper.getHistoryHelper().recordScriptHistory(token, scriptTaskObject.getClass().getName(), success, strings[179] + logLabel + strings[162], WfiHistoryScript.State.EXECUTED, null, systemSession, null);
         return true;
      } catch (Throwable e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_ScriptTask_Execution(taskClassName), token, e);
         error.log();
         Throwable exceptionForHistory = null;
         UserMessage um;
         // Same message choice as in evaluateCondition: the exception's own user message when it
         // has one, otherwise the generic script-task message, with the exception kept for
         // history.
         if (UowErrorWithUserMessage.class.isInstance(e)) {
            UowErrorWithUserMessage uowMe = (UowErrorWithUserMessage)e;
            um = uowMe.getMessageItem().getMessage();
         } else {
            um = WorkflowErrorMessages.get_Workflow_Run_ScriptTask();
            exceptionForHistory = e;
         }

         this.fail(token, um);
         this.helper.getHistoryHelper().recordScriptHistory(token, scriptTaskObject.getClass().getName(), success, strings[167] + logLabel + strings[160], WfiHistoryScript.State.ERROR, error, systemSession, exceptionForHistory);
         return false;
      }
   }

   /**
    * Creates the user task for the node and leaves the token in the USER state. It records a start
    * entry in token history, loads the user-task class, builds a creation context bound to the
    * node key, the token and the queue context, and calls handleCreate. On success the process
    * instance is saved and a reloaded token is set to USER. On failure the token is marked in
    * error, history is written and token cleanup runs; a failure of the cleanup itself is only
    * logged.
    */
   private boolean createUserTask(WfiToken token, WfbUserTask userTask, WfiQueueExecutionContext context) {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[34] + tokenPrimaryKeyStr + strings[37]);
      }

      // Set only when handleCreate itself throws, so the error message can tell creation failures
      // apart from loading or setup failures.
      boolean onCreate = false;
      String logLabel = "";

      try {
         logLabel = token.getLogLabel();
         this.helper.getHistoryHelper().recordTokenHistory(token, true, strings[25] + logLabel + strings[31], null, this.helper.getSystemUserSession(), null);
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[24] + tokenPrimaryKeyStr + strings[27]);
         }

         UserTask userTaskimpl = this.loadUserTask(token.getProcessInstance().getProcessPublication().getProcessDefinition().getModule(), token.getProcessInstance(), userTask);
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[35] + tokenPrimaryKeyStr + strings[32]);
         }

         WfiProcessInstance pInst = token.getProcessInstance();
         pInst.mdpAdapter().switchToUpdate(systemSession);
         // The node key is read separately so that a record access failure here is turned into an
         // OperationException.
         String pNodeIdStr = null;

         try {
            pNodeIdStr = token.getPNode().getPrimaryKey().format();
         } catch (MdpRecordAccessException e) {
            throw OperationException.createError(e);
         }

         // The creation context carries the system session, the process instance, the node key,
         // the token and the queue context that handleCreate works with.
         UserTaskCreationContextImpl createContext = this.helper.getContextsMapper().createUserTaskCreationContext(userTask, pInst, systemSession, pNodeIdStr, token, context);

         try {
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[26] + tokenPrimaryKeyStr + strings[36]);
            }

            userTaskimpl.handleCreate(createContext);
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[38] + tokenPrimaryKeyStr + strings[33]);
            }
         } catch (Throwable e) {
            // the failure happened while the user task was being created
            onCreate = true;
            throw e;
         }

         // The USER state is written on a reloaded instance, after the process instance has been
         // saved.
         WfiToken newToken = this.newTokenInstance(token);
         this.helper.getWfiProcessInstanceStateMachine().executeUpdate(pInst);
         this.setUserState(newToken);
         return true;
      } catch (Throwable e) {
         String userTaskindex = "";
         if (userTask.getBean() == null) {
            userTaskindex = logLabel;
            if (WfiProcessInstance.flowFlag) {
               userTaskindex = userTask.getBean().getOsdClass();
            }
         } else {
            userTaskindex = userTask.getBean().getOsdClass();
         }

         WorkflowError error = null;
         if (onCreate) {
            error = new WorkflowError(WorkflowErrorMessages.get_Ebx_UserTask_Create(userTaskindex), token, e);
         } else {
            error = new WorkflowError(WorkflowErrorMessages.get_Ebx_UserTask_Execution(userTaskindex), token, e);
         }

         error.log();
         Throwable exceptionForHistory = null;
         UserMessage um;
         if (UowErrorWithUserMessage.class.isInstance(e)) {
            UowErrorWithUserMessage uowMe = (UowErrorWithUserMessage)e;
            um = uowMe.getMessageItem().getMessage();
         } else {
            um = WorkflowErrorMessages.get_Workflow_Run_UserTask();
            exceptionForHistory = e;
         }

         this.fail(token, um);
         WfiToken history = this.newTokenInstance(token);
         this.helper.getHistoryHelper().recordTokenHistory(history, false, strings[28] + logLabel + strings[30], error, this.helper.getSystemUserSession(), exceptionForHistory);

         try {
            // Cleanup runs on the reloaded instance. An OperationException here is logged and does
            // not change the false result.
            this.helper.executeTokenCleanup(history);
         } catch (OperationException refreshException) {
            VM.log.workflowError(strings[29] + tokenPrimaryKeyStr + "", refreshException);
         }

         return false;
      }
   }

   /**
    * Lets the configured invocation bean launch sub-workflows through a creator bound to the
    * parent process instance. The launched instances are then stored as the parent's current
    * sub-workflows, the token is set to WAITING_FOR_SUBWORKFLOWS, and a LAUNCHED entry is recorded
    * with the launched keys. On failure the token is marked in error, an ERROR entry is recorded,
    * and the current sub-workflows found on a reloaded parent are terminated and cleaned.
    */
   private boolean launchSubWorkflows(WfiToken token, WfbSubWorkflowsInvocation subWorkflowsInvocation) {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[8] + tokenPrimaryKeyStr + strings[9]);
      }

      String logLabel = "";
      boolean success = true;
      String subWorkflowsClassName = null;
      List<WfiProcessInstance> launchedSubWorkflows = null;

      try {
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[1] + tokenPrimaryKeyStr + strings[10]);
         }

         SubWorkflowsInvocationBean subWorkflowsInvocationBean = this.loadSubWorkflowsBean(subWorkflowsInvocation);
         // Captured right after loading so that failure messages name the invocation class; if
         // loading itself throws, the name stays null.
         subWorkflowsClassName = subWorkflowsInvocationBean.getClass().getName();
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[0] + tokenPrimaryKeyStr + strings[11]);
         }

         logLabel = token.getLogLabel();
         WfiProcessInstance pInstLoad = token.getProcessInstance();
         pInstLoad.mdpAdapter().switchToUpdate(systemSession);
         SubWorkflowsCreator creator = new SubWorkflowsCreator(this.helper.getContainer().getRepository(), systemSession, pInstLoad, subWorkflowsInvocation);
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[5] + tokenPrimaryKeyStr + strings[3]);
         }

         // The bean decides which sub-workflows to start, and the creator collects the keys of the
         // ones that were launched.
         subWorkflowsInvocationBean.handleCreateSubWorkflows(creator);
         List<WfiProcessInstance> subWorkflows = new ArrayList<>();
         Iterator keyIterator = creator.getLaunchedKeys().iterator();

         while(keyIterator.hasNext()) {
            ProcessInstanceKey pik = (ProcessInstanceKey)keyIterator.next();
            // Each launched key is turned into a process-instance object through the
            // process-instance helper.
            WfiProcessInstance subWorkflow = this.helper.getProcessInstanceHelper().newProcessInstanceForKey(pik);
            subWorkflows.add(subWorkflow);
            if (WfiProcessInstance.flowFlag) {
               break;
            }
         }

         pInstLoad.setCurrentSubWorkflows(subWorkflows);
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[12] + tokenPrimaryKeyStr + strings[6]);
         }

         token = this.newTokenInstance(token);
         // The waiting state is set on another reloaded instance, while history uses the instance
         // reloaded just before.
         this.setWaitingForSubWorkflows(this.newTokenInstance(token));
         this.helper.getHistoryHelper().record(token, subWorkflowsClassName, success, strings[7], null, creator.getLaunchedKeys(), systemSession, WfiHistory.State.INFO, WfiHistorySubWorkflowsInvocation.State.LAUNCHED, null);
         // The parent, now holding its current sub-workflows, is saved last, after the token state
         // and the history entry.
         this.helper.getWfiProcessInstanceStateMachine().executeUpdate(pInstLoad);
         return true;
      } catch (Throwable e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_SubWorkflowsInvocation_Execution(subWorkflowsClassName), token, e);
         error.log();
         Throwable exceptionForHistory = null;
         UserMessage um;
         if (UowErrorWithUserMessage.class.isInstance(e)) {
            UowErrorWithUserMessage uowMe = (UowErrorWithUserMessage)e;
            um = uowMe.getMessageItem().getMessage();
         } else {
            um = WorkflowErrorMessages.get_Ebx_SubWorkflowsInvocation_HandleCreate_Error();
            exceptionForHistory = e;
         }

         this.fail(token, um);
         WfiToken history = this.newTokenInstance(token);
         this.helper.getHistoryHelper().record(history, subWorkflowsClassName, success, strings[4] + logLabel + strings[2], error, launchedSubWorkflows, systemSession, WfiHistory.State.ERROR, null, exceptionForHistory);
         WfiProcessInstance pInstLoad = history.getProcessInstance();
         List<WfiProcessInstance> subWorkflows = pInstLoad.getCurrentSubWorkflows();
         if (subWorkflows != null && !subWorkflows.isEmpty()) {
            Iterator subWorkflowIterator = subWorkflows.iterator();

            while(subWorkflowIterator.hasNext()) {
               WfiProcessInstance subPi = (WfiProcessInstance)subWorkflowIterator.next();

               // A termination failure is printed and the loop continues, so an exception from one
               // sub-workflow does not stop cleanup of the others.
               try {
                  subPi.terminateAndClean();
               } catch (OperationException terminateException) {
                  terminateException.printStackTrace();
               }

               if (WfiProcessInstance.flowFlag) {
                  break;
               }
            }

            return false;
         } else {
            return false;
         }
      }
   }

   /**
    * Puts the token into WAITING_FOR_EVENT and creates a waiting-process record for the process
    * instance, in the INITIALIZED state and holding the node's resumption profile. The wait-task
    * bean's onStart then receives the record's resume id. After that the record is updated, a
    * WAITING entry is recorded and the process instance is saved. The token is therefore already
    * waiting before the bean runs. If anything fails, fail moves it to ERROR and history is
    * recorded with whatever waiting record exists by then.
    */
   private boolean startWait(WfiToken token, WfbWaitTask waitTask) {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[204] + tokenPrimaryKeyStr + strings[197]);
      }

      String logLabel = "";
      WfiWaitingProcessInstance waitingProcess = null;
      boolean success = true;
      String waitTaskClassName = null;

      try {
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[195] + tokenPrimaryKeyStr + strings[198]);
         }

         WaitTaskBean waitTaskBean = this.loadWaitTaskBean(waitTask);
         // Captured right after loading so that failure messages name the wait-task class; it
         // stays null if loading throws.
         waitTaskClassName = waitTaskBean.getClass().getName();
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[201] + tokenPrimaryKeyStr + strings[202]);
         }

         logLabel = token.getLogLabel();
         WfiProcessInstance pInst = token.getProcessInstance();
         pInst.mdpAdapter().switchToUpdate(systemSession);
         this.setWaitingForEvent(token);
         waitingProcess = this.helper.getWaitingProcessInstanceHelper().newWaitingProcessInstanceForCreate(systemSession, pInst);
         waitingProcess.setState(WfiWaitingProcessInstance.State.INITIALIZED);
         String resumptionProfile = waitTask.getResumptionProfile();
         waitingProcess.setExpectedProfileStr(resumptionProfile);
         // The waiting record is created before onStart, whose context is built from the record's
         // resume id.
         this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(systemSession, new MdpCreateRecordEntity(waitingProcess));
         this.helper.getHistoryHelper().record(this.newTokenInstance(token), waitTaskClassName, success, strings[200] + logLabel + strings[196], null, null, systemSession, WfiHistory.State.INFO, ProcessInstanceStep.WaitTaskState.INITIALIZED, waitingProcess, null);
         success = false;
         WaitTaskOnStartContextImpl ctx = new WaitTaskOnStartContextImpl(this.helper.getContainer().getRepository(), systemSession, pInst, waitingProcess.getResumeId());
         if (VM.log.workflowIsDebug()) {
            VM.log.workflowDebug(strings[190] + tokenPrimaryKeyStr + strings[203]);
         }

         try {
            waitTaskBean.onStart(ctx);
            waitingProcess.mdpAdapter().switchToUpdate(systemSession);
            waitingProcess.setState(WfiWaitingProcessInstance.State.INITIALIZED);
            // After onStart returns, the record is written again with the INITIALIZED state
            // through the container.
            this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(systemSession, new MdpUpdateRecordEntity(waitingProcess));
            if (VM.log.workflowIsDebug()) {
               VM.log.workflowDebug(strings[192] + tokenPrimaryKeyStr + strings[193]);
            }
         } catch (Throwable e) {
            throw e;
         }

         this.helper.getHistoryHelper().record(this.newTokenInstance(token), waitTaskClassName, success, strings[191] + logLabel + strings[199], null, null, systemSession, WfiHistory.State.INFO, ProcessInstanceStep.WaitTaskState.WAITING, waitingProcess, null);
         // The process instance is saved only after the WAITING entry has been recorded.
         this.helper.getWfiProcessInstanceStateMachine().executeUpdate(pInst);
         return true;
      } catch (Throwable e) {
         WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_WaitTask_WaitTask_Execution(waitTaskClassName), token, e);
         error.log();
         Throwable exceptionForHistory = null;
         UserMessage um;
         if (UowErrorWithUserMessage.class.isInstance(e)) {
            UowErrorWithUserMessage uowMe = (UowErrorWithUserMessage)e;
            um = uowMe.getMessageItem().getMessage();
         } else {
            um = WorkflowErrorMessages.get_Ebx_WaitTask_WaitTask_StartWaiting();
            exceptionForHistory = e;
         }

         this.fail(token, um);
         WfiToken history = this.newTokenInstance(token);
         this.helper.getHistoryHelper().record(this.newTokenInstance(history), waitTaskClassName, success, strings[194] + logLabel + strings[189], error, null, systemSession, WfiHistory.State.INFO, null, waitingProcess, exceptionForHistory);
         return false;
      }
   }

   /**
    * Creates a TO_EXECUTE token for a process instance and its start node. It runs in the caller's
    * procedure context rather than through the container. The event id starts at 0 and kernel-log
    * history is turned off for this record. Any exception from the procedure is wrapped in an
    * OperationException; on success the key of the new record is returned.
    */
   protected PrimaryKey createToken(PrimaryKey fartherPI, WfsPNode startNode, ProcedureContext procedureContext) throws OperationException {
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[90] + fartherPI.format() + strings[89]);
      }

      WfiToken token = this.helper.getTokenHelper().createToken(this.helper.getSystemUserSession());
      token.setProcessString(fartherPI.format());
      token.setStateString(WfiToken.State.TO_EXECUTE.format());
      token.setPNodeString(startNode.getPrimaryKey().format());
      token.setRef(strings[87]);
      token.setEventId(0);
      MdpCreateRecordEntity procedure = new MdpCreateRecordEntity(token, true);
      procedure.setHistoryActivatedToKernelLog(false);

      try {
         procedure.execute(procedureContext);
      } catch (Exception e) {
         throw OperationException.createError(e);
      }

      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[86] + fartherPI.format() + strings[88] + procedure.getCreatedKey().format());
      }

      return procedure.getCreatedKey();
   }

   /**
    * Marks a token EXECUTING and saves it straight away through the container with the system
    * session. Every resume and execute path calls this before doing the node's work.
    */
   protected void startExecution(WfiToken token) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[47] + tokenPrimaryKeyStr + strings[49]);
      }

      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.EXECUTING);
      this.saveToken(token, systemSession);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[46] + tokenPrimaryKeyStr + strings[48]);
      }

   }

   /**
    * Stores the ERROR state, with the given message wrapped in a Label as the token's error
    * reason, then logs a warning with the token key. An exception from the save propagates to the
    * caller, which is fail on the error paths.
    */
   protected void markError(WfiToken token, UserMessage message) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[81] + tokenPrimaryKeyStr + strings[84]);
      }

      Label label = new Label();
      label.setLocalizedDocumentationsForEBXLocales(message);
      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.ERROR);
      WfiTokenError wte = new WfiTokenError();
      wte.setReasonError(label);
      token.setTokenError(wte);
      this.saveToken(token, systemSession);
      VM.log.workflowWarn(strings[85] + token.getPrimaryKey().format() + strings[80]);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[83] + tokenPrimaryKeyStr + strings[82]);
      }

   }

   /**
    * Sets FINISHED and saves within the caller's procedure context instead of the container. A
    * save failure arrives wrapped as an OperationException from saveTokenWithContext.
    */
   protected void finish(WfiToken token, ProcedureContext procedureContext) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[14] + tokenPrimaryKeyStr + strings[13]);
      }

      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.FINISHED);
      this.saveTokenWithContext(token, systemSession, procedureContext);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[16] + tokenPrimaryKeyStr + strings[15]);
      }

   }

   /**
    * Points the token at the next node and sets TO_EXECUTE in a single save, so the node key and
    * the state are written together.
    */
   protected void scheduleNode(WfiToken token, WfsPNode nextPNode) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[63] + tokenPrimaryKeyStr + strings[62]);
      }

      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.TO_EXECUTE);
      token.setPNodeString(nextPNode.getPrimaryKey().format());
      this.saveToken(token, systemSession);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[60] + tokenPrimaryKeyStr + strings[61]);
      }

   }

   /**
    * Sets and saves the USER state; createUserTask calls this once handleCreate and the
    * process-instance save have succeeded.
    */
   protected void setUserState(WfiToken token) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[42] + tokenPrimaryKeyStr + strings[39]);
      }

      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.USER);
      this.saveToken(token, systemSession);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[41] + tokenPrimaryKeyStr + strings[40]);
      }

   }

   /**
    * Sets and saves WAITING_FOR_SUBWORKFLOWS; launchSubWorkflows calls this once the sub-workflows
    * have been launched.
    */
   protected void setWaitingForSubWorkflows(WfiToken token) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[68] + tokenPrimaryKeyStr + strings[71]);
      }

      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.WAITING_FOR_SUBWORKFLOWS);
      this.saveToken(token, systemSession);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[70] + tokenPrimaryKeyStr + strings[69]);
      }

   }

   /**
    * Sets and saves WAITING_FOR_EVENT; startWait calls this before the waiting-process record is
    * created.
    */
   protected void setWaitingForEvent(WfiToken token) throws OperationException {
      Session systemSession = this.helper.getSystemUserSession();
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[20] + tokenPrimaryKeyStr + strings[17]);
      }

      token.mdpAdapter().switchToUpdate(systemSession);
      this.setState(token, WfiToken.State.WAITING_FOR_EVENT);
      this.saveToken(token, systemSession);
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[19] + tokenPrimaryKeyStr + strings[18]);
      }

   }

   /**
    * Returns a new token object that the token helper builds from the same primary key, switched
    * to update mode with the system session. A null token gives null, and a null from the helper
    * is returned without switching.
    */
   protected WfiToken newTokenInstance(WfiToken token) {
      if (token == null) {
         return null;
      } else {
         WfiToken clone = this.helper.getTokenHelper().newTokenForKey(token.getPrimaryKey());
         if (clone != null) {
            clone.mdpAdapter().switchToUpdate(this.helper.getSystemUserSession());
         }

         return clone;
      }
   }

   /**
    * Changes only the state string held in memory; nothing is stored until the caller saves the
    * token.
    */
   private void setState(WfiToken token, WfiToken.State state) {
      String tokenPrimaryKeyStr = token.getPrimaryKey().format();
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[187] + tokenPrimaryKeyStr + strings[188] + token.getStateString() + strings[186] + state.format());
      }

      token.setStateString(state.format());
      if (VM.log.workflowIsDebug()) {
         VM.log.workflowDebug(strings[185] + tokenPrimaryKeyStr + strings[184]);
      }

   }

   /**
    * Writes the token through the container with kernel-log history turned off. lastUpdate moves
    * only when the procedure does not throw.
    */
   private void saveToken(WfiToken token, Session systemSession) throws OperationException {
      MdpUpdateRecordEntity procedure = new MdpUpdateRecordEntity(token);
      procedure.setHistoryActivatedToKernelLog(false);
      this.helper.getContainer().executeProcedureForExecutionsAndThrowExceptions(systemSession, procedure);
      this.lastUpdate = new Date();
   }

   /**
    * Same write as saveToken, but executed in the given procedure context. Any exception is
    * wrapped as an OperationException, and lastUpdate then stays unchanged.
    */
   private void saveTokenWithContext(WfiToken token, Session systemSession, ProcedureContext procedureContext) throws OperationException {
      MdpUpdateRecordEntity procedure = new MdpUpdateRecordEntity(token);
      procedure.setHistoryActivatedToKernelLog(false);

      try {
         procedure.execute(procedureContext);
         this.lastUpdate = new Date();
      } catch (Exception e) {
         throw OperationException.createError(e);
      }
   }

   protected Date getLastUpdate() {
      return this.lastUpdate;
   }

   /**
    * Restarts a token on its current node. Finished and executing tokens are refused, each with
    * its own message. Any other token gets a RESTART_TOKEN history entry attributed to the given
    * user, then token cleanup runs, its error is cleared and it is rescheduled on the same node
    * through the token state machine. A reloaded instance is then handed to the queue manager with
    * a fresh execution context.
    */
   protected void restart(WfiToken token, UserReference user) throws OperationException {
      token.mdpAdapter().switchToUpdate(this.helper.getSystemUserSession());
      WfsPNode pNode = null;

      try {
         pNode = token.getPNode();
      } catch (MdpRecordAccessException e) {
         throw OperationException.createError(e);
      }

      WfiToken.State currentState = token.getState();
      if (currentState.isFinished()) {
         throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Services_RestartToken_Finished());
      } else if (currentState.isExecuting()) {
         throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Services_RestartToken_Executing());
      } else {
         String logLabel = token.getLogLabel();
         this.recordHistory(token, pNode, WfiHistory.State.RESTART_TOKEN, strings[45] + logLabel, user);
         this.helper.executeTokenCleanup(token);
         // The error is cleared in memory after cleanup and before the token is rescheduled.
         token.setTokenError(null);
         this.helper.getTokenStateMachine().scheduleNode(token, pNode);
         WfiToken newToken = this.helper.getTokenStateMachine().newTokenInstance(token);
         this.helper.getQueueManager().processToken(newToken, pNode, new WfiQueueExecutionContext(null));
      }
   }

   /**
    * Finds the user-task class. The spec's class is loaded through the definition module's class
    * loader, or the root module's loader when there is no module; UserTaskImpl is used when there
    * is no spec or its class name is empty. The class must implement UserTask. It is instantiated
    * through its no-argument constructor and receives the spec's parameters whenever a spec
    * exists, including when the default class was chosen.
    */
   protected UserTask loadUserTask(Module module, DataContext context, WfbUserTask bean) throws Exception {
      Class<?> userTaskClass = null;
      JBSJavaBeanSpec osdBean = bean.getBean();
      if (osdBean != null && !StringUtils.isEmpty(osdBean.getOsdClass())) {
         String name = osdBean.getOsdClass();
         if (module == null) {
            userTaskClass = ModuleName.ROOT_NAME.resolve().getModuleClassLoader().loadClass(name);
         } else {
            userTaskClass = module.getModuleClassLoader().loadClass(name);
         }
      } else {
         userTaskClass = UserTaskImpl.class;
      }

      if (!UserTask.class.isAssignableFrom(userTaskClass)) {
         throw new IllegalStateException(strings[51] + userTaskClass.getName() + strings[50]);
      } else {
         UserTask userTask = (UserTask)userTaskClass.newInstance();
         if (osdBean != null) {
            this.setParameters(osdBean, context, userTask);
         }

         return userTask;
      }
   }

   /**
    * Dynamic mode loads the bean class named by the dynamic definition, which must be present;
    * otherwise the built-in SubWorkflowsInvocationHandler is used. A class that does not implement
    * SubWorkflowsInvocationBean fails at the cast with a ClassCastException.
    */
   protected SubWorkflowsInvocationBean loadSubWorkflowsBean(WfbSubWorkflowsInvocation definition) throws Exception {
      Class<?> subWorkflowsInvocationClass = null;
      if (definition.isDynamicMode()) {
         WfbDynamicSubWorkflowsInvocation dyn = definition.getDynamicSubWorkflowsInvocation();
         if (dyn == null) {
            throw new IllegalStateException(strings[44]);
         }

         JBSBeanKey beanKey = JBSBeanKey.parse(dyn.getClassName());
         subWorkflowsInvocationClass = beanKey.loadClass();
      } else {
         subWorkflowsInvocationClass = SubWorkflowsInvocationHandler.class;
      }

      return (SubWorkflowsInvocationBean)subWorkflowsInvocationClass.newInstance();
   }

   /**
    * An empty class name selects DefaultWaitTask. Any other name is parsed as a bean key and the
    * class is loaded through it.
    */
   protected WaitTaskBean loadWaitTaskBean(WfbWaitTask waitTask) throws Exception {
      Class<?> handlerClass = null;
      String className = waitTask.getClassName();
      if (StringUtils.isEmpty(className)) {
         handlerClass = DefaultWaitTask.class;
      } else {
         JBSBeanKey bean = JBSBeanKey.parse(className);
         handlerClass = bean.loadClass();
      }

      return (WaitTaskBean)handlerClass.newInstance();
   }

   /**
    * A script task without a bean spec cannot be instantiated and raises an IllegalStateException;
    * runScript reports this as an instantiation failure.
    */
   private Object createScriptObject(Module module, WfbScriptTask scriptTaskBean, DataContext context) throws Exception {
      JBSJavaBeanSpec osdBean = scriptTaskBean.getBean();
      if (osdBean == null) {
         throw new IllegalStateException(strings[43]);
      } else {
         return this.instantiateScriptBean(osdBean, module, context);
      }
   }

   /**
    * A condition without a bean spec raises an IllegalStateException, which evaluateCondition
    * reports as an instantiation failure.
    */
   private Object createConditionObject(Module module, WfbCondition conditionBean, DataContext context) throws Exception {
      JBSJavaBeanSpec osdBean = conditionBean.getBean();
      if (osdBean == null) {
         throw new IllegalStateException(strings[183]);
      } else {
         return this.instantiateConditionBean(osdBean, module, context);
      }
   }

   /**
    * Library beans, whose library flag is TRUE, are loaded by bean key; a null flag counts as
    * false. Other classes come from the definition module's class loader or, when there is no
    * module, from the root module. The class must implement ScriptTask or ScriptTaskBean before it
    * is instantiated and given its input parameters.
    */
   private Object instantiateScriptBean(JBSJavaBeanSpec osdBean, Module module, DataContext context) throws Exception {
      String name = osdBean.getOsdClass();
      Class<?> osdClass = null;
      if (Boolean.TRUE.equals(osdBean.getLibrary())) {
         JBSBeanKey beanKey = JBSBeanKey.parse(name);
         osdClass = beanKey.loadClass();
      } else if (module == null) {
         Module rootModule = VM.moduleHome.findModuleOrNull(ModuleName.ROOT_NAME);
         osdClass = rootModule.getModuleClassLoader().loadClass(name);
      } else {
         osdClass = module.getModuleClassLoader().loadClass(name);
      }

      if (!ScriptTask.class.isAssignableFrom(osdClass) && !ScriptTaskBean.class.isAssignableFrom(osdClass)) {
         throw new IllegalStateException(strings[22] + osdClass.getName() + strings[21] + ScriptTask.class.getName() + strings[23] + ScriptTaskBean.class.getName());
      } else {
         Object scriptTaskObject = osdClass.newInstance();
         this.setParameters(osdBean, context, scriptTaskObject);
         return scriptTaskObject;
      }
   }

   /**
    * Finds the class the same way as instantiateScriptBean, but accepts only Condition or
    * ConditionBean implementations before instantiating the object and setting its parameters.
    */
   private Object instantiateConditionBean(JBSJavaBeanSpec osdBean, Module module, DataContext context) throws Exception {
      String name = osdBean.getOsdClass();
      Class<?> osdClass = null;
      if (Boolean.TRUE.equals(osdBean.getLibrary())) {
         JBSBeanKey beanKey = JBSBeanKey.parse(name);
         osdClass = beanKey.loadClass();
      } else if (module == null) {
         Module rootModule = VM.moduleHome.findModuleOrNull(ModuleName.ROOT_NAME);
         osdClass = rootModule.getModuleClassLoader().loadClass(name);
      } else {
         osdClass = module.getModuleClassLoader().loadClass(name);
      }

      if (!Condition.class.isAssignableFrom(osdClass) && !ConditionBean.class.isAssignableFrom(osdClass)) {
         throw new IllegalStateException(strings[229] + osdClass.getName() + strings[230] + Condition.class.getName() + strings[228] + ConditionBean.class.getName());
      } else {
         Object conditionObject = osdClass.newInstance();
         this.setParameters(osdBean, context, conditionObject);
         return conditionObject;
      }
   }

   /**
    * Copies the spec's input parameters onto the new object. Each value is evaluated as a
    * workflow-language expression against the data context, and the resulting string is written to
    * the bean property with the parameter's name. For example, a parameter named x whose value
    * evaluates to abc sets property x to abc.
    */
   private void setParameters(JBSJavaBeanSpec osdBean, DataContext context, Object scriptTaskObject) throws WorkflowLanguage.EvaluationException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
      if (osdBean != null) {
         List params = osdBean.getParam();
         if (params != null) {
            int index = 0;

            for(int size = params.size(); index < size; ++index) {
               // A new evaluation context wrapping the same data context is built for each
               // parameter.
               WorkflowLanguageContext evaluationContext = new WorkflowLanguageContext(context);
               JBSPropertyBean po = (JBSPropertyBean)params.get(index);
               String paramName = po.getParamName();
               String paramValue = po.getParamValue();
               paramValue = WorkflowLanguage.evaluate(paramValue, evaluationContext);
               JavaBeanUtils.SINGLETON.writeStandardPropertyOn(paramValue, scriptTaskObject, paramName);
               if (WfiProcessInstance.flowFlag) {
                  break;
               }
            }

         }
      }
   }

   /**
    * Works in the opposite direction to setParameters. For each output mapping, the bean property
    * named by paramName is read and stored in the process variable named by paramValue. Mappings
    * with an empty target are skipped, and the property value is cast to String, so a non-String
    * property raises a ClassCastException. For example, a mapping with paramName total and
    * paramValue t copies the bean's total property into variable t.
    */
   private void readOutputParameters(JBSJavaBeanSpec osdBean, DataContext context, Object scriptTaskObject) throws ClassNotFoundException, InstantiationException, IllegalAccessException, BasicAccessException, WorkflowLanguage.EvaluationException, IllegalArgumentException, InvocationTargetException {
      if (osdBean != null) {
         List outputMappingParams = osdBean.getOutputMappingParam();
         if (outputMappingParams != null) {
            int index = 0;

            for(int size = outputMappingParams.size(); index < size; ++index) {
               JBSPropertyBean po = (JBSPropertyBean)outputMappingParams.get(index);
               String paramName = po.getParamName();
               String paramValue = po.getParamValue();
               if (!StringUtils.isEmpty(paramValue)) {
                  Object value = JavaBeanUtils.SINGLETON.getStandardProperty(scriptTaskObject, paramName);
                  context.setVariableString(paramValue, (String)value);
               }

               if (WfiProcessInstance.flowFlag) {
                  break;
               }
            }

         }
      }
   }

   /**
    * Writes a history entry in the given state, chosen by the kind of node. Conditions and script
    * tasks get an entry of their own kind, in ERROR when the token is in error and INITIALIZED
    * otherwise, while user tasks and wait tasks get a plain token entry. Any other kind of node,
    * such as a sub-workflow invocation, records nothing.
    */
   protected void recordHistory(WfiToken token, WfsPNode node, WfiHistory.State historyState, String message, UserReference user) {
      WfiToken.State tokenState = token.getState();
      Session systemSession = this.helper.getSystemUserSession();
      WfiHistoryHelper historyHelper = this.helper.getHistoryHelper();
      if (node.isCondition()) {
         WfiHistoryCondition.State conditionState = null;
         if (tokenState.isError()) {
            conditionState = WfiHistoryCondition.State.ERROR;
         } else {
            conditionState = WfiHistoryCondition.State.INITIALIZED;
         }

         // Conditions and script tasks are recorded under the class name taken from their bean
         // spec.
         historyHelper.recordConditionHistoryWithState(token, node.getCondition().getBean().getOsdClass(), false, message, conditionState, null, null, systemSession, historyState, null, user);
      } else if (node.isScriptTask()) {
         WfiHistoryScript.State scriptState = null;
         if (tokenState.isError()) {
            scriptState = WfiHistoryScript.State.ERROR;
         } else {
            scriptState = WfiHistoryScript.State.INITIALIZED;
         }

         historyHelper.recordScriptHistoryWithState(token, node.getScriptTask().getBean().getOsdClass(), false, message, scriptState, null, systemSession, historyState, null, user);
      } else if (node.isUserTask()) {
         historyHelper.recordTokenHistoryWithState(token, false, message, null, systemSession, historyState, null, user);
      } else if (node.isWaitTask()) {
         historyHelper.recordTokenHistoryWithState(token, false, message, null, systemSession, historyState, null, user);
      }

   }

   // Text constants are stored XOR-encoded and decoded once when the class is initialised.
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      // A text shorter than two characters gets an extra XOR of its first character with 0x62, on
      // top of the positional key applied by decodeString.
      if (chars.length < 2) {
         chars[0] ^= 0x62;
      }

      return chars;
   }

   /**
    * Each character is combined with one of five keys chosen by its position modulo five, so the
    * keys repeat along the string; for example, position 7 falls in case 2 and uses 59. The result
    * is interned, so equal texts share one instance.
    */
   private static String decodeString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; i++) {
         char c = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 23;
               break;
            case 1:
               key = 52;
               break;
            case 2:
               key = 59;
               break;
            case 3:
               key = 76;
               break;
            default:
               key = 98;
               break;
         }

         chars[i] = (char)(c ^ key);
      }

      return new String(chars).intern();
   }

   static {
      // The table has 231 slots, each read by a fixed index from the methods above; sharedText is
      // decoded separately, before the table.
      String[] table = new String[231];
      sharedText = decodeString(decodeChars(""));
      table[0] = decodeString(decodeChars(""));
      table[1] = decodeString(decodeChars(""));
      table[2] = decodeString(decodeChars(""));
      table[3] = decodeString(decodeChars(""));
      table[4] = decodeString(decodeChars(""));
      table[5] = decodeString(decodeChars(""));
      table[6] = decodeString(decodeChars(""));
      table[7] = decodeString(decodeChars(""));
      table[8] = decodeString(decodeChars(""));
      table[9] = decodeString(decodeChars(""));
      table[10] = decodeString(decodeChars(""));
      table[11] = decodeString(decodeChars(""));
      table[12] = decodeString(decodeChars(""));
      table[13] = decodeString(decodeChars(""));
      table[14] = decodeString(decodeChars(""));
      table[15] = decodeString(decodeChars(""));
      table[16] = decodeString(decodeChars(""));
      table[17] = decodeString(decodeChars(""));
      table[18] = decodeString(decodeChars(""));
      table[19] = decodeString(decodeChars(""));
      table[20] = decodeString(decodeChars(""));
      table[21] = decodeString(decodeChars(""));
      table[22] = decodeString(decodeChars(""));
      table[23] = decodeString(decodeChars(""));
      table[24] = decodeString(decodeChars(""));
      table[25] = decodeString(decodeChars(""));
      table[26] = decodeString(decodeChars(""));
      table[27] = decodeString(decodeChars(""));
      table[28] = decodeString(decodeChars(""));
      table[29] = decodeString(decodeChars(""));
      table[30] = decodeString(decodeChars(""));
      table[31] = decodeString(decodeChars(""));
      table[32] = decodeString(decodeChars(""));
      table[33] = decodeString(decodeChars(""));
      table[34] = decodeString(decodeChars(""));
      table[35] = decodeString(decodeChars(""));
      table[36] = decodeString(decodeChars(""));
      table[37] = decodeString(decodeChars(""));
      table[38] = decodeString(decodeChars(""));
      table[39] = decodeString(decodeChars(""));
      table[40] = decodeString(decodeChars(""));
      table[41] = decodeString(decodeChars(""));
      table[42] = decodeString(decodeChars(""));
      table[43] = decodeString(decodeChars(""));
      table[44] = decodeString(decodeChars(""));
      table[45] = decodeString(decodeChars(""));
      table[46] = decodeString(decodeChars(""));
      table[47] = decodeString(decodeChars(""));
      table[48] = decodeString(decodeChars(""));
      table[49] = decodeString(decodeChars(""));
      table[50] = decodeString(decodeChars(""));
      table[51] = decodeString(decodeChars(""));
      table[52] = decodeString(decodeChars(""));
      table[53] = decodeString(decodeChars(""));
      table[54] = decodeString(decodeChars(""));
      table[55] = decodeString(decodeChars(""));
      table[56] = decodeString(decodeChars(""));
      table[57] = decodeString(decodeChars(""));
      table[58] = decodeString(decodeChars(""));
      table[59] = decodeString(decodeChars(""));
      table[60] = decodeString(decodeChars(""));
      table[61] = decodeString(decodeChars(""));
      table[62] = decodeString(decodeChars(""));
      table[63] = decodeString(decodeChars(""));
      table[64] = decodeString(decodeChars(""));
      table[65] = decodeString(decodeChars(""));
      table[66] = decodeString(decodeChars(""));
      table[67] = decodeString(decodeChars(""));
      table[68] = decodeString(decodeChars(""));
      table[69] = decodeString(decodeChars(""));
      table[70] = decodeString(decodeChars(""));
      table[71] = decodeString(decodeChars(""));
      table[72] = decodeString(decodeChars(""));
      table[73] = decodeString(decodeChars(""));
      table[74] = decodeString(decodeChars(""));
      table[75] = decodeString(decodeChars(""));
      table[76] = decodeString(decodeChars(""));
      table[77] = decodeString(decodeChars(""));
      table[78] = decodeString(decodeChars(""));
      table[79] = decodeString(decodeChars(""));
      table[80] = decodeString(decodeChars(""));
      table[81] = decodeString(decodeChars(""));
      table[82] = decodeString(decodeChars(""));
      table[83] = decodeString(decodeChars(""));
      table[84] = decodeString(decodeChars(""));
      table[85] = decodeString(decodeChars(""));
      table[86] = decodeString(decodeChars(""));
      table[87] = decodeString(decodeChars(""));
      table[88] = decodeString(decodeChars(""));
      table[89] = decodeString(decodeChars(""));
      table[90] = decodeString(decodeChars(""));
      table[91] = decodeString(decodeChars(""));
      table[92] = decodeString(decodeChars(""));
      table[93] = decodeString(decodeChars(""));
      table[94] = decodeString(decodeChars(""));
      table[95] = decodeString(decodeChars(""));
      table[96] = decodeString(decodeChars(""));
      table[97] = decodeString(decodeChars(""));
      table[98] = decodeString(decodeChars(""));
      table[99] = decodeString(decodeChars(""));
      table[100] = decodeString(decodeChars(""));
      table[101] = decodeString(decodeChars(""));
      table[102] = decodeString(decodeChars(""));
      table[103] = decodeString(decodeChars(""));
      table[104] = decodeString(decodeChars(""));
      table[105] = decodeString(decodeChars(""));
      table[106] = decodeString(decodeChars(""));
      table[107] = decodeString(decodeChars(""));
      table[108] = decodeString(decodeChars(""));
      table[109] = decodeString(decodeChars(""));
      table[110] = decodeString(decodeChars(""));
      table[111] = decodeString(decodeChars(""));
      table[112] = decodeString(decodeChars(""));
      table[113] = decodeString(decodeChars(""));
      table[114] = decodeString(decodeChars(""));
      table[115] = decodeString(decodeChars(""));
      table[116] = decodeString(decodeChars(""));
      table[117] = decodeString(decodeChars(""));
      table[118] = decodeString(decodeChars(""));
      table[119] = decodeString(decodeChars(""));
      table[120] = decodeString(decodeChars(""));
      table[121] = decodeString(decodeChars(""));
      table[122] = decodeString(decodeChars(""));
      table[123] = decodeString(decodeChars(""));
      table[124] = decodeString(decodeChars(""));
      table[125] = decodeString(decodeChars(""));
      table[126] = decodeString(decodeChars(""));
      table[127] = decodeString(decodeChars(""));
      table[128] = decodeString(decodeChars(""));
      table[129] = decodeString(decodeChars(""));
      table[130] = decodeString(decodeChars(""));
      table[131] = decodeString(decodeChars(""));
      table[132] = decodeString(decodeChars(""));
      table[133] = decodeString(decodeChars(""));
      table[134] = decodeString(decodeChars(""));
      table[135] = decodeString(decodeChars(""));
      table[136] = decodeString(decodeChars(""));
      table[137] = decodeString(decodeChars(""));
      table[138] = decodeString(decodeChars(""));
      table[139] = decodeString(decodeChars(""));
      table[140] = decodeString(decodeChars(""));
      table[141] = decodeString(decodeChars(""));
      table[142] = decodeString(decodeChars(""));
      table[143] = decodeString(decodeChars(""));
      table[144] = decodeString(decodeChars(""));
      table[145] = decodeString(decodeChars(""));
      table[146] = decodeString(decodeChars(""));
      table[147] = decodeString(decodeChars(""));
      table[148] = decodeString(decodeChars(""));
      table[149] = decodeString(decodeChars(""));
      table[150] = decodeString(decodeChars(""));
      table[151] = decodeString(decodeChars(""));
      table[152] = decodeString(decodeChars(""));
      table[153] = decodeString(decodeChars(""));
      table[154] = decodeString(decodeChars(""));
      table[155] = decodeString(decodeChars(""));
      table[156] = decodeString(decodeChars(""));
      table[157] = decodeString(decodeChars(""));
      table[158] = decodeString(decodeChars(""));
      table[159] = decodeString(decodeChars(""));
      table[160] = decodeString(decodeChars(""));
      table[161] = decodeString(decodeChars(""));
      table[162] = decodeString(decodeChars(""));
      table[163] = decodeString(decodeChars(""));
      table[164] = decodeString(decodeChars(""));
      table[165] = decodeString(decodeChars(""));
      table[166] = decodeString(decodeChars(""));
      table[167] = decodeString(decodeChars(""));
      table[168] = decodeString(decodeChars(""));
      table[169] = decodeString(decodeChars(""));
      table[170] = decodeString(decodeChars(""));
      table[171] = decodeString(decodeChars(""));
      table[172] = decodeString(decodeChars(""));
      table[173] = decodeString(decodeChars(""));
      table[174] = decodeString(decodeChars(""));
      table[175] = decodeString(decodeChars(""));
      table[176] = decodeString(decodeChars(""));
      table[177] = decodeString(decodeChars(""));
      table[178] = decodeString(decodeChars(""));
      table[179] = decodeString(decodeChars(""));
      table[180] = decodeString(decodeChars(""));
      table[181] = decodeString(decodeChars(""));
      table[182] = decodeString(decodeChars(""));
      table[183] = decodeString(decodeChars(""));
      table[184] = decodeString(decodeChars(""));
      table[185] = decodeString(decodeChars(""));
      table[186] = decodeString(decodeChars(""));
      table[187] = decodeString(decodeChars(""));
      table[188] = decodeString(decodeChars(""));
      table[189] = decodeString(decodeChars(""));
      table[190] = decodeString(decodeChars(""));
      table[191] = decodeString(decodeChars(""));
      table[192] = decodeString(decodeChars(""));
      table[193] = decodeString(decodeChars(""));
      table[194] = decodeString(decodeChars(""));
      table[195] = decodeString(decodeChars(""));
      table[196] = decodeString(decodeChars(""));
      table[197] = decodeString(decodeChars(""));
      table[198] = decodeString(decodeChars(""));
      table[199] = decodeString(decodeChars(""));
      table[200] = decodeString(decodeChars(""));
      table[201] = decodeString(decodeChars(""));
      table[202] = decodeString(decodeChars(""));
      table[203] = decodeString(decodeChars(""));
      table[204] = decodeString(decodeChars(""));
      table[205] = decodeString(decodeChars(""));
      table[206] = decodeString(decodeChars(""));
      table[207] = decodeString(decodeChars(""));
      table[208] = decodeString(decodeChars(""));
      table[209] = decodeString(decodeChars(""));
      table[210] = decodeString(decodeChars(""));
      table[211] = decodeString(decodeChars(""));
      table[212] = decodeString(decodeChars(""));
      table[213] = decodeString(decodeChars(""));
      table[214] = decodeString(decodeChars(""));
      table[215] = decodeString(decodeChars(""));
      table[216] = decodeString(decodeChars(""));
      table[217] = decodeString(decodeChars(""));
      table[218] = decodeString(decodeChars(""));
      table[219] = decodeString(decodeChars(""));
      table[220] = decodeString(decodeChars(""));
      table[221] = decodeString(decodeChars(""));
      table[222] = decodeString(decodeChars(""));
      table[223] = decodeString(decodeChars(""));
      table[224] = decodeString(decodeChars(""));
      table[225] = decodeString(decodeChars(""));
      table[226] = decodeString(decodeChars(""));
      table[227] = decodeString(decodeChars(""));
      table[228] = decodeString(decodeChars(""));
      table[229] = decodeString(decodeChars(""));
      table[230] = decodeString(decodeChars(""));
      // The array is assigned to the final field only after all slots have been filled.
      strings = table;
   }
}
