/*
 * Holds the per-repository workflow state: the definitions and executions branches, the executions
 * dataset, and the three helper groups that the getters delegate to. getRepository returns the
 * instance cached in the repository's cache registry, or else builds one under a class-wide lock.
 * Building creates and fills any missing branch, seeds default priorities when the priorities
 * table is empty, and starts the helpers. Default notification messages are added only when a
 * branch was new. The procedure runners wrap ProgrammaticService for either branch, and some of
 * them turn a failed result into a thrown exception. stopWorkflow clears the cache entry and stops
 * the execution helpers.
 */
package com.valbenia.workflow.impl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfRepositoryResources;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.impl.configuration.WfcHelper;
import com.valbenia.workflow.impl.configuration.WfcMailHelper;
import com.valbenia.workflow.impl.configuration.WfcNotificationMessageHelper;
import com.valbenia.workflow.impl.definition.WfsHelper;
import com.valbenia.workflow.impl.definition.WfsPLinkHelper;
import com.valbenia.workflow.impl.definition.WfsPNodeHelper;
import com.valbenia.workflow.impl.definition.WfsProcessDefinitionHelper;
import com.valbenia.workflow.impl.execution.UIHttpComponentHelper;
import com.valbenia.workflow.impl.execution.WfiHelper;
import com.valbenia.workflow.impl.execution.WfiHistoryHelper;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiPriority;
import com.valbenia.workflow.impl.execution.WfiPriorityHelper;
import com.valbenia.workflow.impl.execution.WfiProcessInstanceHelper;
import com.valbenia.workflow.impl.execution.WfiProcessPublicationHelper;
import com.valbenia.workflow.impl.execution.WfiQueueManager;
import com.valbenia.workflow.impl.execution.WfiTokenHelper;
import com.valbenia.workflow.impl.execution.WfiWaitingProcessInstanceHelper;
import com.valbenia.workflow.impl.execution.WfiWorkItemHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WorkflowRepository {
   /**
    * Field initializers run before the constructor body, so these helpers receive this instance
    * while its branch fields are still unset.
    */
   private final WfsHelper wfsHelper = new WfsHelper(this);
   private final WfiHelper wfiHelper = new WfiHelper(this);
   private final WfcHelper wfcHelper = new WfcHelper(this);
   private final Adaptation executionsAdaptation;
   private final AdaptationHome executionsHome;
   private final AdaptationHome definitionsHome;
   private static final String trackingTag;
   public static final String WORKFLOW_PREFIX;
   /**
    * Text constants unmasked at class load and read by fixed index throughout the class.
    */
   private static final String[] strings;
   /**
    * Shared mutable static read as a boolean (nonzero means set) by the procedures in this
    * package, each of which reads it once at the start of a run.
    */
   public static int stopOnFailureFlag;

   public static WorkflowRepository getRepositoryForHome(AdaptationHome home) {
      return getRepository(home.getRepository());
   }

   public static WorkflowRepository getRepository(Repository repository) {
      // Unsynchronized fast path; only on a miss does the caller take the class lock in
      // createRepository, which checks the cache again.
      WorkflowRepository w = findCachedRepository(repository);
      if(w == null) {
         w = createRepository(repository);
         // The queue manager is started here, after creation returns, and only on the path where
         // the first lookup missed.
         w.wfiHelper.getQueueManager().start();
      }

      return w;
   }

   private static synchronized WorkflowRepository createRepository(Repository repository) {
      // Second check under the lock, because another thread may have built and registered an
      // instance after this caller's first lookup.
      WorkflowRepository w = findCachedRepository(repository);
      if(w != null) {
         return w;
      } else {
         // Set when either branch had to be created; it alone decides whether the default
         // notification messages are written.
         boolean creatingWorkflowBranch = false;
         AdaptationHome executionsHome = repository.lookupHome(WorkflowExecutionsHomeSpec.BRANCH);
         if(executionsHome == null) {
            executionsHome = createExecutionsHome(repository);
            creatingWorkflowBranch = true;
         }

         AdaptationHome definitionsHome = repository.lookupHome(WorkflowDefinitionsHomeSpec.BRANCH);
         if(definitionsHome == null) {
            definitionsHome = createDefinitionsHome(repository);
            creatingWorkflowBranch = true;
         }

         // When the branch was just made, this finds the root dataset that ExecutionsHomeCreator
         // created.
         Adaptation executionsAdaptation = executionsHome.findAdaptationOrNull(WorkflowExecutionsHomeSpec.INSTANCE);
         // Priorities are seeded before the instance is built, so the helpers start against a
         // filled priority table.
         ensureDefaultPriorities(repository, executionsAdaptation);
         WorkflowRepository wrepository = new WorkflowRepository(definitionsHome, executionsHome, executionsAdaptation);
         // Helpers start before the configuration messages are written and before the instance is
         // registered.
         wrepository.wfiHelper.start();
         if(creatingWorkflowBranch) {
            // Done only when a branch was created in this call, so a run against existing branches
            // adds no second set of messages.
            createConfigurationInstance(repository, wrepository);
         }

         // Registered last, so a lookup finds the instance only after setup has finished.
         getRepositoryResources(repository).registerSpecificCache(strings[8], wrepository);
         return wrepository;
      }
   }

   private static WorkflowRepository findCachedRepository(Repository repository) {
      // A null result means nothing is registered yet; any entry found must be a
      // WorkflowRepository or the cast fails.
      return (WorkflowRepository)getRepositoryResources(repository).getSpecificCache(strings[6]);
   }

   private static CfRepositoryResources getRepositoryResources(Repository repository) {
      // The cast requires the repository to be an AdaptationStore.
      return ((AdaptationStore)repository).getCacheRegistry();
   }

   private static void createConfigurationInstance(Repository repository, WorkflowRepository wrepository) {
      if(wrepository == null) {
         throw new IllegalArgumentException(strings[2]);
      } else {
         WfcHelper wfcHelper = wrepository.wfcHelper;
         // Key built from the definitions home key and the configurations instance name, under
         // which both default messages are created.
         ProcessDefinitionKey fakePDK = ProcessDefinitionKey.forHomeKeyAndAdaptationName(wrepository.definitionsHome.getKey(), WorkflowDefinitionsHomeSpec.CONFIGURATIONS_INSTANCE);
         ExecutionInfoProcedure procedure = new ExecutionInfoProcedure(wfcHelper, fakePDK);
         // Runs in a new system session against the definitions home, and the returned result is
         // discarded.
         wrepository.executeProcedureForDefinitions(SessionImpl.createSessionForSystem(repository), procedure);
      }
   }

   /**
    * Creates the definitions branch as an empty child of the reference branch, owned by everyone,
    * then runs DefinitionsHomeCreator in it to add the configurations dataset.
    */
   private static AdaptationHome createDefinitionsHome(Repository repository) {
      try {
         DefinitionsHomeCreator definitionsHomeCreator = new DefinitionsHomeCreator();
         HomeCreationSpec homeCreationSpec = new HomeCreationSpec();
         homeCreationSpec.setKey(WorkflowDefinitionsHomeSpec.BRANCH);
         homeCreationSpec.setParent(repository.getReferenceBranch());
         homeCreationSpec.setOwner(Profile.EVERYONE);
         // Because the branch starts empty, its only content comes from the creator procedure run
         // below.
         HomeCreationSpecBridge.setStartWithEmptyContent(true, homeCreationSpec);
         homeCreationSpec.setLabel(WorkflowMessages.get_Workflow_Branch_Definitions_Label());
         homeCreationSpec.setDescription(WorkflowMessages.get_Workflow_Branch_Definitions_Description());
         SessionImpl session = SessionImpl.createSessionForSystem(repository);
         // Changes made in this session are tagged with the product name plus a stored suffix.
         session.setTrackingInfo(_ProductInfo.getProductName() + strings[0]);
         AdaptationHome result = repository.createHome(homeCreationSpec, session);
         // The creator's result is not checked; an OperationException from these steps is rethrown
         // as an unchecked exception.
         ProgrammaticService.createForSession(session, result).execute(definitionsHomeCreator);
         return result;
      } catch (OperationException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Same steps as createDefinitionsHome for the executions branch, which is owned by
    * administrators and filled by ExecutionsHomeCreator.
    */
   private static AdaptationHome createExecutionsHome(Repository repository) {
      try {
         ExecutionsHomeCreator executionsHomeCreator = new ExecutionsHomeCreator();
         HomeCreationSpec homeCreationSpec = new HomeCreationSpec();
         homeCreationSpec.setKey(WorkflowExecutionsHomeSpec.BRANCH);
         homeCreationSpec.setParent(repository.getReferenceBranch());
         homeCreationSpec.setOwner(Profile.ADMINISTRATOR);
         HomeCreationSpecBridge.setStartWithEmptyContent(true, homeCreationSpec);
         homeCreationSpec.setLabel(WorkflowMessages.get_Workflow_Branch_Executions_Label());
         homeCreationSpec.setDescription(WorkflowMessages.get_Workflow_Branch_Executions_Description());
         SessionImpl session = SessionImpl.createSessionForSystem(repository);
         session.setTrackingInfo(_ProductInfo.getProductName() + strings[3]);
         AdaptationHome result = repository.createHome(homeCreationSpec, session);
         ProgrammaticService.createForSession(session, result).execute(executionsHomeCreator);
         return result;
      } catch (OperationException e) {
         throw new RuntimeException(e);
      }
   }

   private static void ensureDefaultPriorities(Repository repository, Adaptation adaptation) {
      // Reads every row of the priorities table; seeding runs only when it has none, so this
      // method leaves existing priorities untouched.
      RequestResult result = adaptation.getTable(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities.getPathInSchema()).createRequest().execute();
      if(result.isEmpty()) {
         SessionImpl session = SessionImpl.createSessionForSystem(repository);
         ArrayList priorityAdapters = new ArrayList();
         // Six levels from -2 to 3, each with its localized label and an icon class suffix; list
         // order becomes the creation order.
         addPriority(priorityAdapters, session, adaptation, -2, WorkflowMessages.get_Workflow_Priority_None(), strings[14]);
         addPriority(priorityAdapters, session, adaptation, -1, WorkflowMessages.get_Workflow_Priority_Low(), strings[12]);
         addPriority(priorityAdapters, session, adaptation, 0, WorkflowMessages.get_Workflow_Priority_Normal(), strings[13]);
         addPriority(priorityAdapters, session, adaptation, 1, WorkflowMessages.get_Workflow_Priority_High(), strings[11]);
         addPriority(priorityAdapters, session, adaptation, 2, WorkflowMessages.get_Workflow_Priority_VeryHigh(), strings[10]);
         addPriority(priorityAdapters, session, adaptation, 3, WorkflowMessages.get_Workflow_Priority_Urgent(), strings[9]);
         PriorityCreator priorityCreator = new PriorityCreator(priorityAdapters);
         // All six are created in one procedure run; a failed result is rethrown unchecked, which
         // aborts createRepository before an instance exists.
         ProcedureResult procedureResult = ProgrammaticService.createForSession(session, adaptation.getHome()).execute(priorityCreator);
         if(procedureResult.hasFailed()) {
            throw new RuntimeException(procedureResult.getException());
         }
      }

   }

   /**
    * Prepares a priority adapter without saving it: it is set up for creation in the given dataset
    * and session, then gets its level, documentation in every configured locale with no
    * description, and an icon class made of a stored prefix plus the suffix.
    */
   private static void addPriority(List list, Session session, Adaptation adaptation, int level, UserMessage userMsg, String iconCssClass) {
      WfiPriority adapter = new WfiPriority();
      adapter.mdpAdapter().initForCreate(adaptation, true, session);
      adapter.setLevel(level);
      LabelDescription documentation = new LabelDescription();
      documentation.setLocalizedDocumentations(VM.getLocalization().getLocales(), userMsg, null);
      adapter.setDocumentation(documentation);
      adapter.setBuiltInIconCssClass(strings[1] + iconCssClass);
      list.add(adapter);
   }

   private WorkflowRepository(AdaptationHome definitionsHome, AdaptationHome executionsHome, Adaptation executionsAdaptation) {
      this.definitionsHome = definitionsHome;
      this.executionsHome = executionsHome;
      this.executionsAdaptation = executionsAdaptation;

      // The directory handler is fetched and its implementation requested during construction; a
      // checked exception from getInstance is rethrown unchecked, so construction fails with it.
      DirectoryHandler directoryHandler;
      try {
         directoryHandler = DirectoryHandler.getInstance(executionsHome.getRepository());
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      directoryHandler.getDirectoryImplementation();
   }

   public Repository getRepository() {
      // Derived from the executions home on each call rather than stored.
      return this.getWorkflowExecutionsHome().getRepository();
   }

   public WfsPLinkHelper getPLinkHelper() {
      return this.wfsHelper.getPLinkHelper();
   }

   public WfsPNodeHelper getPNodeHelper() {
      return this.wfsHelper.getPNodeHelper();
   }

   public WfsProcessDefinitionHelper getProcessDefinitionHelper() {
      return this.wfsHelper.getProcessDefinitionHelper();
   }

   public WfcNotificationMessageHelper getNotificationMessageHelper() {
      return this.wfcHelper.getNotificationMessageHelper();
   }

   public WfcMailHelper getMailHelper() {
      return this.wfcHelper.getMailHelper();
   }

   public WfiWorkItemHelper getWorkItemHelper() {
      return this.wfiHelper.getWorkItemHelper();
   }

   public WfiProcessPublicationHelper getProcessPublicationHelper() {
      return this.wfiHelper.getProcessPublicationHelper();
   }

   public WfiProcessInstanceHelper getProcessInstanceHelper() {
      return this.wfiHelper.getProcessInstanceHelper();
   }

   public WfiQueueManager getQueueManagerHelper() {
      return this.wfiHelper.getQueueManager();
   }

   public WfiPriorityHelper getPriorityHelper() {
      return this.wfiHelper.getPriorityHelper();
   }

   public WfiTokenHelper getTokenHelper() {
      return this.wfiHelper.getTokenHelper();
   }

   public WfiWaitingProcessInstanceHelper getWaitingProcessInstanceHelper() {
      return this.wfiHelper.getWaitingProcessInstanceHelper();
   }

   public UIHttpComponentHelper getUIHttpComponentHelper() {
      return this.wfiHelper.getUIHttpComponentHelper();
   }

   public WfiHistoryHelper getHistoryHelper() {
      return this.wfiHelper.getHistoryHelper();
   }

   /**
    * Logs a stored message, registers null under a stored key, and then stops the execution
    * helpers, in that order.
    */
   public void stopWorkflow() {
      VM.log.kernelInfo(strings[4]);
      getRepositoryResources(this.getRepository()).registerSpecificCache(strings[5], null);
      this.wfiHelper.stop();
   }

   public static String getMessageForLog(String str) {
      // Prepends a stored constant; a null argument yields that constant followed by "null", as
      // Java string concatenation gives.
      return strings[7] + str;
   }

   public Adaptation getWorkflowExecutionsAdaptation() {
      return this.executionsAdaptation;
   }

   public AdaptationHome getWorkflowExecutionsHome() {
      return this.executionsHome;
   }

   public AdaptationHome getWorkflowDefinitionsHome() {
      return this.definitionsHome;
   }

   /**
    * Runs the procedure against the executions home and throws the procedure's exception on
    * failure instead of returning a failed result.
    */
   public ProcedureResult executeProcedureForExecutionsAndThrowExceptions(Session session, Procedure procedure) throws OperationException {
      ProcedureResult procedureResults = ProgrammaticService.createForSession(session, this.getWorkflowExecutionsHome()).execute(procedure);
      if(procedureResults.hasFailed()) {
         throw procedureResults.getException();
      } else {
         return procedureResults;
      }
   }

   /**
    * Wraps all given procedures in a single procedure on the chosen home so they share one
    * context, running them in list order; an empty list runs nothing, and an exception from any of
    * them fails the run and is rethrown.
    */
   public ProcedureResult executeListOfProceduresForAHomeAndThrowExceptions(AdaptationHome home, Session session, final List listOfProcedures) throws OperationException {
      ProcedureResult procedureResults = ProgrammaticService.createForSession(session, home).execute(new Procedure() {
         public void execute(ProcedureContext context) throws Exception {
            // When the shared flag is nonzero, only the first procedure in the list runs.
            boolean _stopOnFailureFlag = com.valbenia.workflow.impl.WorkflowRepository.stopOnFailureFlag != 0;
            Iterator iterator = listOfProcedures.iterator();

            while(iterator.hasNext()) {
               Procedure procedure = (Procedure)iterator.next();
               procedure.execute(context);
               if(_stopOnFailureFlag) {
                  return;
               }
            }

         }
      });
      if(procedureResults.hasFailed()) {
         throw procedureResults.getException();
      } else {
         return procedureResults;
      }
   }

   public ProgrammaticService getProgrammaticServiceForExecutions() {
      // Each call builds a new service bound to the system user session and the executions home.
      return ProgrammaticService.createForSession(this.wfiHelper.getSystemUserSession(), this.getWorkflowExecutionsHome());
   }

   public ProcedureResult executeProcedureForDefinitions(Session session, Procedure procedure) {
      // Unlike the executions runners, this returns a failed result rather than throwing.
      return ProgrammaticService.createForSession(session, this.getWorkflowDefinitionsHome()).execute(procedure);
   }

   public String getTokenStateMachineConstRef() {
      return this.wfiHelper.getTokenStateMachineConstRef();
   }

   public Session getSystemUserSession() {
      return this.wfiHelper.getSystemUserSession();
   }

   /**
    * Turns the text into a mutable char array; a one-character text also has its single char XORed
    * with 1 first.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 1;
      }

      return chars;
   }

   // Removes the repeating XOR mask from the stored string constants.
   private static String decodeXorChars(char[] chars) {
      int i = 0;

      // Keys cycle by index mod 5, for example index 1 uses key 3 and index 6 uses it again; the
      // array is overwritten in place.
      for(int length = chars.length; i < length; ++i) {
         char current = chars[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 97;
            break;
         case 1:
            key = 3;
            break;
         case 2:
            key = 80;
            break;
         case 3:
            key = 104;
            break;
         default:
            key = 1;
         }

         chars[i] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   static {
      // Runs at class load, before any static method, so strings is filled before getRepository or
      // getMessageForLog read it.
      WORKFLOW_PREFIX = decodeXorChars(toXorChars(""));
      trackingTag = decodeXorChars(toXorChars(""));
      String[] decoded = new String[15];
      decoded[0] = decodeXorChars(toXorChars(""));
      decoded[1] = decodeXorChars(toXorChars(""));
      decoded[2] = decodeXorChars(toXorChars(""));
      decoded[3] = decodeXorChars(toXorChars(""));
      decoded[4] = decodeXorChars(toXorChars(""));
      decoded[5] = decodeXorChars(toXorChars(""));
      decoded[6] = decodeXorChars(toXorChars(""));
      decoded[7] = decodeXorChars(toXorChars(""));
      decoded[8] = decodeXorChars(toXorChars(""));
      decoded[9] = decodeXorChars(toXorChars(""));
      decoded[10] = decodeXorChars(toXorChars(""));
      decoded[11] = decodeXorChars(toXorChars(""));
      decoded[12] = decodeXorChars(toXorChars(""));
      decoded[13] = decodeXorChars(toXorChars(""));
      decoded[14] = decodeXorChars(toXorChars(""));
      strings = decoded;
   }
}
