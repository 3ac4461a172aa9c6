/*
 * Runs workflow execution for one workflow repository and connects the helper objects that do the
 * work. Each helper is built with a reference back to this class and reaches the others through
 * its getters. start must run before stop: start creates the notifier and registers the
 * interaction observer, and stop shuts down the queue manager, then the notifier, then removes the
 * observer. The remaining methods query process instances in the executions dataset and turn
 * stored records into work item, process instance and published process views. They also set
 * session tracking texts, gather and run delete procedures, and publish, disable or delete process
 * publications.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageLocalizedText;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.instance.VersionKey;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionHomeSpec;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.InteractionRepository;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordsEntityForPredicate;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.DataContext;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.PublishedProcess;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.UserTask;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowLanguage;
import com.valbenia.workflow.WorkflowLanguageContext;
import com.valbenia.workflow.impl.WorkItemImpl;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsProcessDefinition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("all")
public final class WfiHelper {

   /**
    * Source of the executions dataset, its home, the system session and the procedure runners that
    * every query and write in this class goes through.
    */
   private final WorkflowRepository repository;

   private final WfiQueueManager queueManager;
   /**
    * Assigned only in start, so it stays null until start has run; stop dereferences it.
    */
   private WorkItemNotifier scheduler;
   /**
    * Created in start and handed to the interaction repository; stop replaces it there with null.
    */
   private InteractionCompletionObserver interactionObserver;

   private final WfiWaitingProcessInstanceHelper waitingProcessInstanceHelper;
   private final WfiProcessInstanceHelper processInstanceHelper;
   private final ProcessExecutionManager instanceStateMachine;
   private final WfiTokenRunner tokenStateMachine;
   private final WfiDecisionHelper decisionHelper;

   private final WorkItemInteractionHelper contextsMapper;
   private final WfiProcessPublicationHelper publicationHelper;
   private final WfiHistoryHelper historyHelper;
   private final WfiPriorityHelper priorityHelper;
   private final UIHttpComponentHelper uiHttpComponentHelper;
   private final WfiTokenHelper tokenHelper;
   private final WfiWorkItemHelper workItemHelper;
   /**
    * Field initializers run before the constructor body, so these two receive this helper before
    * repository or any other helper field has been assigned.
    */
   private final WorkItemActions workItemActions = new WorkItemActions(this);
   private final WorkItemManager workItemManager = new WorkItemManager(this);

   // Encoded log, error and tracking texts, decoded at class initialization.
   private static final String[] STRINGS = {decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare(""))};

   /**
    * Builds every collaborator with this instance as its back-reference. They look each other up
    * later through the getters, so none of them needs the others at construction time.
    */
   public WfiHelper(WorkflowRepository repository) {
      this.repository = repository;
      this.tokenStateMachine = new WfiTokenRunner(this);
      this.decisionHelper = new WfiDecisionHelper(this);
      this.instanceStateMachine = new ProcessExecutionManager(this);
      this.contextsMapper = new WorkItemInteractionHelper(this);
      this.queueManager = new WfiQueueManager(this);
      this.publicationHelper = new WfiProcessPublicationHelper(this);
      this.historyHelper = new WfiHistoryHelper(this);
      this.processInstanceHelper = new WfiProcessInstanceHelper(this);
      this.waitingProcessInstanceHelper = new WfiWaitingProcessInstanceHelper(this);
      this.tokenHelper = new WfiTokenHelper(this);
      this.priorityHelper = new WfiPriorityHelper(this);
      this.workItemHelper = new WfiWorkItemHelper(this);
      this.uiHttpComponentHelper = new UIHttpComponentHelper(this);
   }

   /**
    * Creates the work item notifier and registers a completion observer with the interaction
    * repository of the current repository. Call this before stop.
    */
   public void start() {
      this.scheduler = new WorkItemNotifier(STRINGS[8], this);
      this.interactionObserver = new InteractionCompletionObserver(this);
      this.getInteractionRepository().setObserver(this.interactionObserver);
   }

   /**
    * Logs before each shutdown step; the queue manager is stopped before the notifier, and the
    * observer is unregistered last by setting null.
    */
   public void stop() {
      VM.log.kernelInfo(STRINGS[4]);
      this.queueManager.stop();
      VM.log.kernelInfo(STRINGS[3]);
      this.scheduler.stop();
      this.getInteractionRepository().setObserver(null);
   }

   /**
    * Returns one fixed entry of the decoded text table; the getter call does not affect the
    * result.
    */
   public String getTokenStateMachineConstRef() {
      this.getTokenStateMachine();
      return STRINGS[2];
   }

   public WorkflowRepository getContainer() {
      return this.repository;
   }

   /**
    * Asks SessionImpl for a system session over the container's repository; a null session raises
    * IllegalStateException, otherwise tracking info is set before the session is returned. Several
    * methods call this more than once per operation.
    */
   public Session getSystemUserSession() {
      SessionImpl session = SessionImpl.createSessionForSystem(this.getContainer().getRepository());
      if (session == null) {
         throw new IllegalStateException(STRINGS[26]);
      } else {
         session.setTrackingInfo(STRINGS[25]);
         return session;
      }
   }

   /**
    * Looked up on each call from the underlying repository rather than cached in a field.
    */
   public InteractionRepository getInteractionRepository() {
      return InteractionRepository.getRepository(this.repository.getRepository());
   }

   protected WfiDecisionHelper getDecisionHelper() {
      return this.decisionHelper;
   }

   public ProcessExecutionManager getWfiProcessInstanceStateMachine() {
      return this.instanceStateMachine;
   }

   public WfiTokenRunner getTokenStateMachine() {
      return this.tokenStateMachine;
   }

   public WfiQueueManager getQueueManager() {
      return this.queueManager;
   }

   public UIHttpComponentHelper getUIHttpComponentHelper() {
      return this.uiHttpComponentHelper;
   }

   public WorkItemInteractionHelper getContextsMapper() {
      return this.contextsMapper;
   }

   public WfiHistoryHelper getHistoryHelper() {
      return this.historyHelper;
   }

   public WfiPriorityHelper getPriorityHelper() {
      return this.priorityHelper;
   }

   public WfiProcessPublicationHelper getProcessPublicationHelper() {
      return this.publicationHelper;
   }

   public WfiProcessInstanceHelper getProcessInstanceHelper() {
      return this.processInstanceHelper;
   }

   public WfiWaitingProcessInstanceHelper getWaitingProcessInstanceHelper() {
      return this.waitingProcessInstanceHelper;
   }

   public WfiTokenHelper getTokenHelper() {
      return this.tokenHelper;
   }

   public WfiWorkItemHelper getWorkItemHelper() {
      return this.workItemHelper;
   }

   protected WorkItemManager getWorkItemManager() {
      return this.workItemManager;
   }

   protected WorkItemActions getWorkItemActions() {
      return this.workItemActions;
   }

   /**
    * True as soon as the active-process predicate for the publication matches at least one record
    * in the process instance table.
    */
   protected boolean hasActiveInstances(WfiProcessPublication publication) {
      AdaptationTable instanceTable = this.repository.getWorkflowExecutionsAdaptation()
            .getTable(WfiPaths._Execution_Process.getPathInSchema());
      RequestResult activeRequestResult = instanceTable.createRequestResult(
            WfiProcessInstancePredicateUtils.getActiveProcessForPublication(publication));

      return !activeRequestResult.isEmpty();
   }

   /**
    * Reads every process instance record matching the publication predicate and rebuilds each one
    * from its primary key; keys that give no instance (null) are left out.
    */
   protected List getProcessInstancesForPublication(WfiProcessPublication publication) {
      boolean isInFinallyMode = WfiProcessInstance.controlFlag;

      List<WfiProcessInstance> processInstances = new ArrayList<WfiProcessInstance>();

      final AdaptationTable instanceTable = this.repository.getWorkflowExecutionsAdaptation()
            .getTable(WfiPaths._Execution_Process.getPathInSchema());

      RequestResult instancesRequestResult = instanceTable.createRequestResult(
            WfiProcessInstancePredicateUtils.forPublication(publication));

      try {
         while (true) {
            // A null adaptation marks the end of the result when controlFlag is false; with
            // controlFlag set the loop makes a single pass.
            Adaptation instanceAdaptation = instancesRequestResult.nextAdaptation();
            if (instanceAdaptation == null) {
               if (!isInFinallyMode) {
                  break;
               }
            }

            WfiProcessInstance currentProcessInstance = this.processInstanceHelper.newProcessInstanceForKey(
                  instanceAdaptation.getOccurrencePrimaryKey());
            if (currentProcessInstance != null) {
               processInstances.add(currentProcessInstance);
            }

            if (isInFinallyMode) {
               break;
            }
         }
      } finally {
         // The request result is closed in finally so it is released even when rebuilding an
         // instance throws.
         instancesRequestResult.close();
      }

      return processInstances;
   }

   /**
    * Returns the instances of the publication whose string variable equals expectedValue. A null
    * expectedValue selects instances where the variable is null or unreadable. Example: expected
    * "A" keeps an instance holding "A" and drops one holding "B" or null.
    */
   protected List filterInstancesByVariable(WfiProcessPublication publication, String varName,
         String expectedValue) {
      boolean controlFlag = WfiProcessInstance.controlFlag;
      List filteredProcessInstances = new ArrayList();
      // A null publication gives an empty, modifiable list rather than an exception.
      if (publication == null) {
         return filteredProcessInstances;
      } else {
         int index = 0;

         for (List allProcessInstances = publication.getAllProcessInstanceForProcessPublished(); index < allProcessInstances
               .size(); ++index) {
            WfiProcessInstance currentProcessInstance = (WfiProcessInstance) allProcessInstances.get(index);

            String actualValue = null;

            try {
               // Any exception while reading leaves actualValue null, so such instances only match
               // a null expectedValue.
               actualValue = currentProcessInstance.getVariableString(varName);
            } catch (Exception e) {
               // an unreadable variable is treated as unset
            }

            if (expectedValue == null) {
               if (actualValue == null) {
                  filteredProcessInstances.add(currentProcessInstance);
               }
            } else if (expectedValue.equals(actualValue)) {
               filteredProcessInstances.add(currentProcessInstance);
            }

            // With controlFlag set, only the first instance is examined.
            if (controlFlag) {
               break;
            }
         }

         return filteredProcessInstances;
      }
   }

   /**
    * Shorthand for the full overload with attachedToInfoContext false, so dates are filled in from
    * the token's history.
    */
   protected UserTask.WorkItem createWorkItemFromHistory(WfiHistory history,
         WfiToken wfiToken,
         UserMessage nodeLabel,
         UserMessage nodeDescription) {
      return this.createWorkItemFromHistory(history, wfiToken, nodeLabel, nodeDescription, false);
   }

   /**
    * Rebuilds a work item view from a history record alone, without reading live work item or
    * interaction records. Missing parts of the history simply stay null, or 0 for the item index.
    */
   protected UserTask.WorkItem createWorkItemFromHistory(WfiHistory history,
         WfiToken token,
         UserMessage nodeLabel,
         UserMessage nodeDescription,
         boolean attachedToInfoContext) {
      String componentDecision = history.getMDMComponentDecision();

      // An empty or missing decision string yields a null interaction state instead of a parse
      // attempt.
      Interaction.State interactionState = StringUtils.isEmpty(componentDecision) ? null
            : Interaction.State.parse(componentDecision);

      String comment = null;
      int itemIndex = 0;
      Role offeredTo = null;
      UserReference allocatedTo = null;
      UserMessage specificLabel = null;
      String user = history.getUser();
      // The stored user text is parsed as a profile: a user reference becomes the allocated user,
      // and any other profile is taken as the role the item was offered to. At most one of the two
      // is set.
      if (!StringUtils.isEmpty(user)) {
         Profile profi = Profile.parse(user);

         if (profi != null) {
            if (profi.isUserReference()) {
               allocatedTo = (UserReference) profi;
            } else {
               offeredTo = (Role) profi;
            }
         }
      }

      WfiWorkItem.State workItemState = null;
      InteractionKey interactionKey = null;
      Date date = null;
      PrimaryKey workItemPk = null;
      // All work-item-specific fields come from the nested history work item; without it the view
      // has no key, state, comment or interaction.
      WfiHistoryWorkItem historyWorkItem = history.getWorkItem();
      if (historyWorkItem != null) {
         String workItemStateString = historyWorkItem.getWorkItemState();
         String workItemPkString = historyWorkItem.getPrimaryKey();

         if (!StringUtils.isEmpty(workItemPkString)) {
            workItemPk = PrimaryKey.parseString(workItemPkString);
         }

         if (!StringUtils.isEmpty(workItemStateString)) {
            workItemState = WfiWorkItem.State.parse(workItemStateString);
         }

         comment = historyWorkItem.getComment();
         date = historyWorkItem.getCommentLastModificationDate();
         // A comment without its own modification date borrows the history record's update date,
         // so a displayed comment always has a date when the history has one.
         if (!StringUtils.isEmpty(comment) && date == null) {
            date = history.getUpdateDate();
         }

         itemIndex = historyWorkItem.getItemIndex();
         specificLabel = historyWorkItem.getSpecificLabelAsUserMessage();
         WfbComponentInvocation interactionComponent = historyWorkItem.getInteraction();
         if (interactionComponent != null) {
            interactionKey = interactionComponent.getInteractionAsInteractionKey();
         }
      }

      // The first argument (predicate) is null and the deadline flag false here, because history
      // does not keep them.
      UserTask.WorkItem workItem = new WorkItemImpl(null, workItemPk, interactionState, interactionKey,
            workItemState, false, allocatedTo, offeredTo, comment, date, nodeLabel, nodeDescription,
            itemIndex, specificLabel);

      // When attached to an info context, the dates are not recomputed from the token.
      if (!attachedToInfoContext) {
         this.workItemHelper.updateDatesFromHistory((WorkItemImpl) workItem, token);
      }

      return workItem;
   }

   /**
    * Builds a snapshot of an instance: its current work items, archived sub-workflows and live
    * sub-workflows. Sub-workflows are converted by recursing into this same method, so nested
    * levels are included.
    */
   protected ProcessInstance toProcessInstanceView(WfiProcessInstance publishedInstance) {
      boolean isInFinally = WfiProcessInstance.controlFlag;
      List<WfiWorkItem> mdmTasks = publishedInstance.getWorkItems();
      List<UserTask.WorkItem> currentTasks = new ArrayList<UserTask.WorkItem>();
      if (mdmTasks != null) {
         for (WfiWorkItem wfiWorkitem : mdmTasks) {
            UserTask.WorkItem workitemView = this.toWorkItemView(wfiWorkitem, publishedInstance);
            currentTasks.add(workitemView);
            if (isInFinally) {
               break;
            }
         }
      }

      // Each element is cast to WfiProcessInstance, so the list must hold only that type.
      List mdmArchivedSubInstances = publishedInstance.getAllSubWorkflows();
      List<ProcessInstance> archivedSubInstances = new ArrayList<ProcessInstance>();
      if (mdmArchivedSubInstances != null) {
         for (Object mdmArchivedSubInstance : mdmArchivedSubInstances) {
            WfiProcessInstance wfiProcInstance = (WfiProcessInstance) mdmArchivedSubInstance;
            ProcessInstance procInstanceView = this.toProcessInstanceView(wfiProcInstance);
            archivedSubInstances.add(procInstanceView);
            if (isInFinally) {
               break;
            }
         }
      }

      List<WfiProcessInstance> mdmCurrentSubInstances = publishedInstance.getCurrentSubWorkflows();
      List<ProcessInstance> liveSubInstances = new ArrayList<ProcessInstance>();
      if (mdmCurrentSubInstances != null) {
         for (WfiProcessInstance mdmCurrentSubInstance : mdmCurrentSubInstances) {
            // Null entries among live sub-workflows are skipped, while the controlFlag check still
            // runs for them.
            if (mdmCurrentSubInstance != null) {
               ProcessInstance currentSubInstanceView = this.toProcessInstanceView(mdmCurrentSubInstance);
               liveSubInstances.add(currentSubInstanceView);
            }

            if (isInFinally) {
               break;
            }
         }
      }

      // The publication's default priority comes from the priority helper, not from the instance.
      return new ProcessInstanceSnapshot(publishedInstance, this.getPriorityHelper().getDefaultPriority(),
            currentTasks, archivedSubInstances, liveSubInstances);
   }

   /**
    * Shorthand for the full view (basicView false), which includes node label, description,
    * specific label and history dates.
    */
   protected UserTask.WorkItem toWorkItemView(WfiWorkItem wfiWorkItem,
         DataContext contextDataRecord) {
      return this.toWorkItemView(wfiWorkItem, contextDataRecord, false);
   }

   /**
    * Turns a stored work item into a view; the comment and its date come from the linked
    * interaction when it can be read.
    */
   protected UserTask.WorkItem toWorkItemView(WfiWorkItem wfiWorkItem,
         DataContext contextDataRecord,
         boolean basicView) {
      // A null work item maps to a null view instead of an exception.
      if (wfiWorkItem == null) {
         return null;
      } else {
         InteractionKey interactionKey = wfiWorkItem.getInteractionKey();
         String comment = null;
         Interaction.State interactionState = null;
         Date interactionWorkSheetLastModifDate = null;
         // Without an interaction key, the comment, interaction state and date all stay null, even
         // if the work item holds a comment.
         if (interactionKey != null) {
            // The interaction is read with a fresh system session, so visibility does not depend
            // on the caller's session.
            Interaction interaction = this.getInteractionRepository()
                  .readInteractionResult(interactionKey, this.getSystemUserSession());
            if (interaction != null) {
               comment = interaction.getComment();
               interactionState = interaction.getState();
               interactionWorkSheetLastModifDate = interaction.getCommentLastModificationDate();
               // A comment with no recorded modification date falls back to the interaction
               // record's last modification time.
               if (!StringUtils.isEmpty(comment) && interactionWorkSheetLastModifDate == null) {
                  interactionWorkSheetLastModifDate = interaction.mdpAdapter().getTimeOfLastModification();
               }
            } else {
               // The interaction record could not be read, so the work item's own comment is used;
               // its date is the work item record's last modification time.
               comment = wfiWorkItem.getComment();
               if (!StringUtils.isEmpty(comment)) {
                  interactionWorkSheetLastModifDate = wfiWorkItem
                        .mdpAdapter()
                        .getTimeOfLastModification();
               }
            }
         }

         // The basic view leaves out the predicate, the deadline flag (always false) and the
         // labels. It also skips the history date update, so no node or token has to be read.
         if (basicView) {
            return new WorkItemImpl(null,
                  wfiWorkItem.getPrimaryKey(),
                  interactionState,
                  interactionKey,
                  wfiWorkItem.getState(),
                  false,
                  wfiWorkItem.getAllocatedTo(),
                  wfiWorkItem.getOfferedTo(),
                  comment,
                  interactionWorkSheetLastModifDate,
                  null,
                  null,
                  wfiWorkItem.getItemIndex(),
                  null);
         } else {
            WfsPNode wrGraphPNode = null;

            try {
               wrGraphPNode = wfiWorkItem.getPNode();
            } catch (MdpRecordAccessException e) {
               // A failed node read is rethrown unchecked, so callers of the full view need not
               // handle MdpRecordAccessException.
               throw new RuntimeException(e);
            }

            WfiToken nodeWfiToken = wfiWorkItem.getToken();
            WorkItemImpl workItem = new WorkItemImpl(wfiWorkItem.getPredicate(),
                  wfiWorkItem.getPrimaryKey(),
                  interactionState,
                  interactionKey,
                  wfiWorkItem.getState(),
                  wfiWorkItem.isReachedDeadline(),
                  wfiWorkItem.getAllocatedTo(),
                  wfiWorkItem.getOfferedTo(),
                  comment,
                  interactionWorkSheetLastModifDate,
                  WorkflowDisplayPolicy.getNodeLabelAsUserMessage(
                        nodeWfiToken,
                        wrGraphPNode,
                        contextDataRecord),
                  WorkflowDisplayPolicy.getNodeDescriptionAsUserMessage(
                        nodeWfiToken,
                        wrGraphPNode,
                        contextDataRecord),
                  wfiWorkItem.getItemIndex(),
                  WorkflowDisplayPolicy.getSpecificLabelAsUserMessage(wfiWorkItem,
                        contextDataRecord));

            // Dates are completed from the token's history after the view is built; this needs the
            // token read above.
            this.workItemHelper.updateDatesFromHistory(workItem, nodeWfiToken);
            return workItem;
         }
      }
   }

   /**
    * Maps a publication record to the public view; the documentation description is passed only
    * when the publication has documentation.
    */
   protected PublishedProcess toPublishedProcess(WfiProcessPublication mdmPubishedProcess) {
      LabelDescription doc = mdmPubishedProcess.getDocumentation();
      UserMessage documentation = null;
      if (doc != null) {
         documentation = doc.getDescriptionAsUserMessage();
      }

      // Availability comes from the publication's state, and the home key is cast to VersionKey,
      // so the stored key must be of that type.
      return new PublishedProcessImpl(
            mdmPubishedProcess.getProcessPublishedKey(),
            WorkflowDisplayPolicy.getProcessPublicationLabelAsUserMessage(
                  mdmPubishedProcess, this.repository, false),
            documentation,
            mdmPubishedProcess.getName(),
            mdmPubishedProcess.getState().isAvailable(),
            (VersionKey) mdmPubishedProcess.getHomeKey(),
            mdmPubishedProcess.getAdaptationName());
   }

   /**
    * Puts the token into error through the token state machine, then records a failed history
    * entry that carries the message. An OperationException from either step is only logged with
    * the token key, so this method never propagates it.
    */
   protected void logTokenError(WfiToken wfiToken, UserMessage msgUser) {
      // 出错处理
      try {
         this.getTokenStateMachine().markError(wfiToken, msgUser);
         this.getHistoryHelper().recordTokenHistory(wfiToken,
               false,
               STRINGS[1],
               new WorkflowError(msgUser, wfiToken),
               this.getSystemUserSession(),
               null);
      } catch (OperationException e) {
         VM.log.workflowError(STRINGS[0] + wfiToken.getPrimaryKey().format());
      }

   }

   /**
    * Sets a fixed system tracking text on the session.
    */
   protected void applySystemTrackingInfo(Session session) {
      this.setTrackingInfo2(STRINGS[5], session);
   }

   /**
    * The session must be a SessionImpl, since it is cast without a check; the text replaces any
    * earlier tracking info.
    */
   protected void setTrackingInfo2(String comments, Session session) {
      ((SessionImpl) session).setTrackingInfo(comments);
   }

   /**
    * Builds a tracking text for the session that names the process, token, step kind, step label
    * and node id. A null token leaves the session unchanged.
    */
   protected void setTokenTrackingInfo(WfiToken wfiToken, Session session) {
      if (wfiToken != null) {
         SessionImpl sessionImpl = (SessionImpl) session;
         StringBuilder builder = new StringBuilder(STRINGS[20]);
         String processLabel = null;
         String stepLabel = null;
         String stepKind = null;
         String processNameString = wfiToken.getProcessString();
         // The process label is taken from the publication's documentation in the log locale; when
         // either is missing, the label stays null.
         LabelDescription process = wfiToken.getProcessInstance().getProcessPublication().getDocumentation();
         if (process != null) {
            LabelDescriptionForLocale label = process
                  .getLocalizedDocumentation(VM.getLocalization().getLocaleForLog());
            if (label != null) {
               processLabel = label.getLabel();
            }
         }

         String tokenId = wfiToken.getPrimaryKey().format();

         WfsPNode pNode;
         // If the token's node cannot be read, the error is logged and the method returns before
         // the tracking info is set, so the session keeps its previous text.
         try {
            pNode = wfiToken.getPNode();
         } catch (MdpRecordAccessException e) {
            (new WorkflowError(WorkflowErrorMessages.get_Ebx_DataAccess_Read(tokenId, STRINGS[16]), STRINGS[12],
                  wfiToken, e)).log();
            return;
         }

         LabelDescription labelDescription = pNode.getDocumentation();
         if (labelDescription != null) {
            LabelDescriptionForLocale label = labelDescription.getLocalizedDocumentation(VM.getLocalization()
                  .getLocaleForLog());
            if (label != null) {
               stepLabel = label.getLabel();
               String stepLabelRaw = stepLabel;

               try {
                  // Step labels may hold workflow expressions; they are evaluated against the
                  // token and its process instance. If evaluation fails, the error is logged and
                  // the raw label is kept.
                  WorkflowLanguageContext context = new WorkflowLanguageContext(wfiToken.getProcessInstance(),
                        wfiToken);
                  stepLabel = WorkflowLanguage.evaluate(stepLabel, context);
               } catch (WorkflowLanguage.EvaluationException e) {
                  (new WorkflowError(WorkflowErrorMessages.get_Ebx_TextEvaluation(stepLabelRaw), STRINGS[13],
                        wfiToken, e)).log();
               }
            }
         }

         // Script tasks are checked first, then user tasks, and any other node gets the third kind
         // text.
         if (pNode.isScriptTask()) {
            stepKind = STRINGS[17];
         } else if (pNode.isUserTask()) {
            stepKind = STRINGS[14];
         } else {
            stepKind = STRINGS[11];
         }

         // With no process label, a fixed text is appended in its place.
         if (processLabel != null) {
            builder.append(STRINGS[10]).append(processLabel).append(" ");
         } else {
            builder.append(STRINGS[18]);
         }

         builder.append(STRINGS[15]).append(processNameString).append("");
         builder.append(STRINGS[22]);
         builder.append(STRINGS[21]);
         builder.append(tokenId).append(STRINGS[9]);
         builder.append(STRINGS[19]);
         builder.append(stepKind).append("").append(stepLabel).append(STRINGS[24]);
         builder.append(STRINGS[23]).append(pNode.getIdInProcess()).append("");
         builder.append("");
         // The assembled text replaces the session's tracking info.
         sessionImpl.setTrackingInfo(builder.toString());
      }
   }

   /**
    * Builds, without running it, a procedure that deletes every work item record matching the
    * token predicate.
    */
   protected MdpDeleteRecordsEntityForPredicate createWorkItemDeleteEntity(WfiToken wfiToken) {
      return new MdpDeleteRecordsEntityForPredicate(
            this.repository.getWorkflowExecutionsAdaptation(),
            WfiPaths._Execution_WorkItem.getPathInSchema(),
            WfiWorkItemPredicateUtils.forToken(wfiToken),
            true);
   }

   /**
    * Builds, without running it, a procedure that deletes the waiting-instance records tied to the
    * given process instance.
    */
   protected MdpDeleteRecordsEntityForPredicate createWaitingInstanceDeleteEntity(WfiProcessInstance instance) {
      return new MdpDeleteRecordsEntityForPredicate(
            this.repository.getWorkflowExecutionsAdaptation(),
            WfiPaths._Execution_WaitingProcessInstance.getPathInSchema(),
            WaitingProcessPaths.forProcessInstance(instance),
            true);
   }

   /**
    * Gathers the delete procedures for the token's whole process instance, not just the token,
    * with the last flag false, and runs them. A null token does nothing.
    */
   protected void executeTokenProcedures(WfiToken wfiToken, ProcedureContext procedureContext)
         throws OperationException {
      if (wfiToken != null) {
         ArrayList<Procedure> executionProcedures = new ArrayList();
         ArrayList<Procedure> interactionProcedures = new ArrayList();
         this.repository
               .getProcessInstanceHelper()
               .collectDeleteProcedures(wfiToken.getProcessInstance(),
                     executionProcedures,
                     interactionProcedures,
                     false);
         this.executeProceduresForHomes(executionProcedures, interactionProcedures, procedureContext);
      }
   }

   /**
    * Runs the same cleanup without a caller context, so the execution procedures run through the
    * repository in the executions home.
    */
   protected void executeTokenCleanup(WfiToken wfiToken) throws OperationException {
      this.executeTokenProcedures(wfiToken, (ProcedureContext) null);
   }

   /**
    * Runs execution procedures, then interaction procedures, in that order. The interaction list
    * always runs in the interaction branch home under the repository's system session, even when a
    * context is given.
    */
   protected void executeProceduresForHomes(List<Procedure> execProcedures,
         List<Procedure> intProcedures,
         ProcedureContext context) throws OperationException {
      boolean isInFinally = WfiProcessInstance.controlFlag;
      Session session = this.repository.getSystemUserSession();
      // With no context, the repository runs the execution list in the executions home and reports
      // failures as exceptions.
      if (context == null) {
         this.repository.executeListOfProceduresForAHomeAndThrowExceptions(
               this.repository.getWorkflowExecutionsHome(),
               session,
               execProcedures);
      } else {
         // run inside the caller's procedure context
         for (Procedure procedure : execProcedures) {
            // Inside the caller's context, any failure is wrapped in an OperationException and
            // stops the remaining procedures, so no interaction procedures run either.
            try {
               procedure.execute(context);
            } catch (Exception e) {
               throw OperationException.createError(e);
            }

            if (isInFinally) {
               break;
            }
         }
      }

      AdaptationHome intHome = this.repository.getRepository().lookupHome(InteractionHomeSpec.BRANCH);
      this.repository.executeListOfProceduresForAHomeAndThrowExceptions(intHome, session, intProcedures);
   }

   /**
    * Finds the work items of the token and gathers, for each one, the procedure that deletes its
    * interaction record. Work items without a delete entity add nothing.
    */
   protected List<Procedure> collectWorkItemDeleteEntities(WfiToken wfiToken, Session session) {
      boolean hasMoreRecords = WfiProcessInstance.controlFlag;
      List<Procedure> procedures = new ArrayList();
      AdaptationTable workItemTable = this.repository.getWorkflowExecutionsAdaptation()
            .getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
      InteractionRepository interactionRepository = this.getInteractionRepository();
      Request workItemRequest = workItemTable.createRequest();
      workItemRequest.setXPathFilter(WfiWorkItemPredicateUtils.forToken(wfiToken));
      RequestResult workItemRequestResult = workItemRequest.execute();

      try {
         while (true) {
            Adaptation workItemReccord = workItemRequestResult.nextAdaptation();
            if (workItemReccord == null) {
               if (!hasMoreRecords) {
                  break;
               }
            }

            // A work item object is filled from the record in read mode only to reach its
            // interaction key.
            WfiWorkItem wfiWorkItem = new WfiWorkItem(this);
            wfiWorkItem.mdpAdapter().initForRead(workItemReccord);
            // The interaction repository decides whether a delete entity exists; a null result is
            // skipped.
            MdpDeleteRecordEntity deleteEntity = interactionRepository.getMdpDeleteRecordEntityForInteraction(
                  wfiWorkItem.getInteractionKey());
            if (deleteEntity != null) {
               procedures.add(deleteEntity);
            }

            if (hasMoreRecords) {
               break;
            }
         }
      } finally {
         workItemRequestResult.close();
      }

      return procedures;
   }

   /**
    * Counts process instances created in the half-open range [from, to). Example: with from 10:00
    * and to 11:00, records created at 10:00 and 10:30 count, and one at 11:00 does not. Every
    * instance record is read, since no filter is applied.
    */
   public int getProcessInstancesCreated(Date from, Date to) {
      boolean isInFinally = WfiProcessInstance.controlFlag;
      int output = 0;
      RequestResult instancesRequestResult = this.repository.getWorkflowExecutionsAdaptation()
            .getTable(WfiPaths._Execution_Process.getPathInSchema())
            .createRequest()
            .execute();
      try {
         while (true) {
            Adaptation instanceAdaptation = instancesRequestResult.nextAdaptation();
            if (instanceAdaptation == null) {
               if (!isInFinally) {
                  break;
               }
            }

            Date creationDate = instanceAdaptation.getTimeOfCreation();
            // A creation time equal to from is counted directly; any other time must be strictly
            // after from and strictly before to.
            if (!creationDate.equals(from)) {
               if (!creationDate.after(from) || !creationDate.before(to)) {
                  continue;
               }
            }

            ++output;
            if (isInFinally) {
               break;
            }
         }
      } finally {
         instancesRequestResult.close();
      }

      return output;
   }

   /**
    * Marks the publication unavailable, clears its name and moves the old name into the label of
    * fresh documentation. The change is saved in one update under a system session.
    */
   protected void markPublicationUnavailable(WfiProcessPublication publication)
         throws OperationException {
      Session session = this.getSystemUserSession();
      // The record must be switched to update mode before the setters below, because only then
      // does the update entity save the changes.
      publication.mdpAdapter().switchToUpdate(session);
      publication.setState(WfiProcessPublication.State.UNAVAILABLE);
      String name = publication.getName();
      // The name is read before it is cleared so it can become the localized label below.
      publication.setName(null);

      UserMessageString localizedLabel = UserMessageLocalizedText.createInfo(name);
      LabelDescription documentation = publication.getDocumentation();
      LabelDescription newDocumentation = new LabelDescription();
      // Without existing documentation the publication gets an empty LabelDescription, so the old
      // name is not kept in that case.
      if (documentation != null) {
         newDocumentation.setLocalizedDocumentationsForEBXLocales(localizedLabel,
               documentation.getDescriptionAsUserMessage());
      }

      publication.setDocumentation(newDocumentation);
      MdpUpdateRecordEntity updatePublicationEntity = new MdpUpdateRecordEntity(publication);
      this.repository.executeProcedureForExecutionsAndThrowExceptions(session, updatePublicationEntity);
   }

   /**
    * Deletes a publication that is no longer available, and its sub-publications. With cascade,
    * the records of its process instances are deleted as well.
    */
   protected void deletePublication(WfiProcessPublication publication, boolean cascade)
         throws OperationException {
      boolean hasMoreRecords = WfiProcessInstance.controlFlag;
      List<Procedure> executionProcedures = new ArrayList();
      List<Procedure> interactionProcedures = new ArrayList();
      // An available publication is refused, so markPublicationUnavailable has to run first.
      if (publication.getState().isAvailable()) {
         throw new IllegalStateException(STRINGS[7]);
      } else {
         List<WfiProcessInstance> runningInstances = this.getProcessInstancesForPublication(publication);
         // Existing instances block deletion unless cascade is true.
         if (runningInstances.size() > 0) {
            if (!cascade) {
               throw new IllegalStateException(STRINGS[6]);
            }

            for (WfiProcessInstance wfiInstance : runningInstances) {
               // Only top-level instances are passed to collectDeleteProcedures, with the flag
               // true; sub-workflow instances are skipped unless controlFlag is set.
               if (!wfiInstance.isSubWorkflow() || hasMoreRecords) {
                  this.getProcessInstanceHelper().collectDeleteProcedures(wfiInstance,
                        executionProcedures,
                        interactionProcedures,
                        true);
               }

               if (hasMoreRecords) {
                  break;
               }
            }
         }

         // The publication's own delete entity is added after the instance deletes, so those run
         // before it in the same list.
         MdpDeleteRecordEntity deletePublicationEntity = new MdpDeleteRecordEntity(publication, true);
         executionProcedures.add(deletePublicationEntity);
         // Each sub-publication is deleted along with its parent.
         List<WfiProcessPublication> subPublications = publication.getSubPublications();
         if (!subPublications.isEmpty()) {
            for (WfiProcessPublication subPublication : subPublications) {
               deletePublicationEntity = new MdpDeleteRecordEntity(subPublication, true);
               executionProcedures.add(deletePublicationEntity);
               if (hasMoreRecords) {
                  break;
               }
            }
         }

         AdaptationHome secondaryHome = this.repository
               .getRepository()
               .lookupHome(InteractionHomeSpec.BRANCH);
         // Execution records and interaction records are deleted in two separate runs, in separate
         // homes: the executions home first, then the interaction branch.
         this.repository.executeListOfProceduresForAHomeAndThrowExceptions(this.repository
               .getWorkflowExecutionsHome(),
               this.getSystemUserSession(),
               executionProcedures);
         this.repository.executeListOfProceduresForAHomeAndThrowExceptions(secondaryHome,
               this.getSystemUserSession(),
               interactionProcedures);
      }
   }

   /**
    * Creates an available publication for a process definition under a unique, non-empty name and
    * returns the key made from that name.
    */
   protected PublishedProcessKey publishProcess(ProcessDefinitionKey processKey,
         String processName,
         Session session) throws OperationException {
      // A null or empty name fails with the name-mandatory message before any lookup.
      if (processName != null && processName.length() != 0) {
         // A name that is already in use fails with the name-unique message.
         if (this.publicationHelper.isPublicationNameUsed(processName)) {
            throw OperationException
                  .createError(WorkflowErrorMessages.get_Workflow_Published_Name_Unique(processName));
         } else {
            // The key depends only on the name, so it is known before the record is created.
            PublishedProcessKey publicationKey = PublishedProcessKey.forName(processName);
            WfsProcessDefinition processDefinition = this.repository
                  .getProcessDefinitionHelper()
                  .newProcessDefinitionForRead(processKey);
            WfiProcessPublication publication = new WfiProcessPublication(this);
            // The process definition's adaptation must be activated, otherwise publishing fails.
            if (!processDefinition.mdpAdapter().getAdaptation().isActivated()) {
               throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Publish_Adaptation_Activated());
            } else {
               WfsPNode startNode = null;

               try {
                  // An IllegalStateException from the start node lookup is handled like a missing
                  // start node and reported as having no step.
                  startNode = processDefinition.getFirstNodeInProcess();
               } catch (IllegalStateException e) {
                  // no start node: reported below
               }

               if (startNode == null) {
                  throw OperationException.createError(WorkflowErrorMessages.get_Workflow_Publish_NoStep());
               } else {
                  // The record is initialized for creation only after every check has passed, so a
                  // failed check creates nothing.
                  publication.mdpAdapter().initForCreate(this.repository.getWorkflowExecutionsAdaptation(),
                        true,
                        session);
                  publication.setHomeKey(processKey.getHomeKey());
                  publication.setAdaptationName(processKey.getAdaptationName());
                  publication.setUserReference(session.getUserReference());
                  publication.setName(processName);
                  publication.setDocumentation(processDefinition.getDocumentation());
                  publication.setState(WfiProcessPublication.State.AVAILABLE);
                  // The new record holds the definition's home key, adaptation name,
                  // documentation, the publishing user and the AVAILABLE state; it is saved with
                  // the caller's session.
                  MdpCreateRecordEntity createPublicationEntity = new MdpCreateRecordEntity(publication,
                        true);
                  this.repository.executeProcedureForExecutionsAndThrowExceptions(session,
                        createPublicationEntity);
                  return publicationKey;
               }
            }
         }
      } else {
         throw OperationException
               .createError(WorkflowErrorMessages.get_Workflow_Published_Name_Mandatory());
      }
   }

   /**
    * Returns the characters of the text for decode. For a one-character text, the first char is
    * XORed with 0x22 (34), the same key decode uses at index 0, so the two XORs cancel.
    */
   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x22;
      }
      return chars;
   }

   /**
    * XORs each character with a key picked by its position modulo 5, from the fixed values in the
    * switch. Example: index 7 gives 7 % 5 = 2, so key 123 is used. Since XOR with the same key
    * undoes itself, applying this twice restores the input.
    */
   private static String decode(char[] chars) {
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 34;
               break;
            case 1:
               key = 17;
               break;
            case 2:
               key = 123;
               break;
            case 3:
               key = 99;
               break;
            default:
               key = 34;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // The result is interned, so equal decoded texts share one String instance.
      return new String(chars).intern();
   }
}
