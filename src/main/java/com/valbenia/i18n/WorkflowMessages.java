/*
 * Supplies workflow user-interface and service texts as message references built from strings
 * prepared once, when the class is loaded. The static initializer passes every literal through
 * toCharArray and then decode. It assigns the results to the public named constants, then fills
 * the private 408-entry messageStrings table in a loop. Each public get_ method later reads two
 * entries of that table at fixed indices and packs its own arguments into a fresh Object array. It
 * then returns a new UserMessageRefXML at INFO severity, tied to this class's class loader.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Message constants for the workflow user interface and services.
 */
@SuppressWarnings("javadoc")
public class WorkflowMessages
{
  /**
   * Assigned first in the static initializer. Like every public constant here it is static final
   * with no inline value, so its decoded value is set exactly once, during class initialization,
   * and cannot be replaced afterwards.
   */
  public static final String BASE_NAME;

  /**
   * These values come from decode during class initialization, not from the literals as written.
   * Decode XORs every character before the String is built, so the source text and the runtime
   * value differ.
   */
  public static final String PWorkflow_Boolean_True;
  public static final String PWorkflow_Boolean_False;

  /**
   * Work-item state label constants, assigned in the static initializer in the same order they are
   * declared. Renaming one means renaming its assignment too, or the compiler rejects the blank
   * final as unassigned.
   */
  public static final String PWorkflow_StateWorkItem_Label_Offered;
  public static final String PWorkflow_StateWorkItem_Label_Allocated;
  public static final String PWorkflow_StateWorkItem_Label_Started;
  public static final String PWorkflow_StateWorkItem_Label_Complete;
  public static final String PWorkflow_StateWorkItem_Label_Error;

  /**
   * Time-state label constants. Code in another class that reads any of them first triggers class
   * initialization, so it sees the decoded values rather than null.
   */
  public static final String PWorkflow_StateTime_Label_Todo;
  public static final String PWorkflow_StateTime_Label_Processing;
  public static final String PWorkflow_StateTime_Label_Past;
  public static final String PWorkflow_StateTime_Label_Futur;

  /**
   * Publication availability labels. Each is produced by its own decode call on its own literal,
   * so changing one literal affects only that constant.
   */
  public static final String PWorkflow_StatePublication_Label_Available;
  public static final String PWorkflow_StatePublication_Label_Unavailable;

  /**
   * Seven token-state label constants. Decode interns each result, so two constants whose decoded
   * text is equal refer to the same String object.
   */
  public static final String PWorkflow_StateToken_Label_Error;
  public static final String PWorkflow_StateToken_Label_Executing;
  public static final String PWorkflow_StateToken_Label_Finished;
  public static final String PWorkflow_StateToken_Label_ToExecute;
  public static final String PWorkflow_StateToken_Label_User;
  public static final String PWorkflow_StateToken_Label_Waiting_ForEvent;
  public static final String PWorkflow_StateToken_Label_Waiting_ForSubWorkflows;

  /**
   * Waiting-state constants, split into process-instance and task variants. They are assigned next
   * to one another in the static initializer, in the same order as declared here.
   */
  public static final String PWorkflow_StateWaitingProcessInstance_EventReceived;
  public static final String PWorkflow_StateWaitingProcessInstance_WaitingDone;
  public static final String PWorkflow_StateWaitingProcessInstance_WaitingInitialized;
  public static final String PWorkflow_StateWaitingTask_EventReceived;
  public static final String PWorkflow_StateWaitingTask_ResumeDone;
  public static final String PWorkflow_StateWaitingTask_WaitingDone;
  public static final String PWorkflow_StateWaitingTask_WaitingInitialized;

  /**
   * Bean mode constants. The get_Workflow_Bean_ factories below build their messages from
   * messageStrings entries, not from these fields.
   */
  public static final String PWorkflow_Bean_LibraryMode;
  public static final String PWorkflow_Bean_SpecificMode;

  /**
   * Branch label and description constants. Each pair is assigned description first, as declared.
   */
  public static final String PWorkflow_Branch_Definitions_Description;
  public static final String PWorkflow_Branch_Definitions_Label;
  public static final String PWorkflow_Branch_Executions_Description;
  public static final String PWorkflow_Branch_Executions_Label;

  /**
   * Comment strategy constants, one per strategy name. None of them takes part in building the
   * message references returned by the factories.
   */
  public static final String PWorkflow_Comment_Strategy_Optional;
  public static final String PWorkflow_Comment_Strategy_Required;
  public static final String PWorkflow_Comment_Strategy_RequiredIfAccepted;
  public static final String PWorkflow_Comment_Strategy_RequiredIfRejected;

  /**
   * Six completion-strategy label constants. Their values are fixed once the static initializer
   * has run.
   */
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemAccepted;
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemAcceptedButOne;
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemAcceptedOrAnyRejected;
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemCompleted;
  public static final String PWorkflow_CompletionStrategy_Label_AnyWorkItemAccepted;
  public static final String PWorkflow_CompletionStrategy_Label_HalfWorkItemAccepted;

  public static final String PWorkflow_Configuration_Mail_Url_ComputeUrl;

  /**
   * Decision label constants for accepted, no decision and refused.
   */
  public static final String PWorkflow_Language_Decision_Label_Accepted;
  public static final String PWorkflow_Language_Decision_Label_NoDecision;
  public static final String PWorkflow_Language_Decision_Label_Refused;

  public static final String PWorkflow_Model_Duplicate;

  /**
   * Six next-step execution mode constants, decoded in declaration order like the rest.
   */
  public static final String PWorkflow_NextStepExecutionMode_Asynchronous;
  public static final String PWorkflow_NextStepExecutionMode_AsynchronousForCondition;
  public static final String PWorkflow_NextStepExecutionMode_Synchronous;
  public static final String PWorkflow_NextStepExecutionMode_SynchronousForCondition;
  public static final String PWorkflow_NextStepExecutionMode_SynchronousIfFalse;
  public static final String PWorkflow_NextStepExecutionMode_SynchronousIfTrue;

  /**
   * Six priority constants, declared in alphabetical rather than severity order. Their declared
   * order has no effect at runtime, since each is assigned independently.
   */
  public static final String PWorkflow_Priority_High;
  public static final String PWorkflow_Priority_Low;
  public static final String PWorkflow_Priority_None;
  public static final String PWorkflow_Priority_Normal;
  public static final String PWorkflow_Priority_Urgent;
  public static final String PWorkflow_Priority_VeryHigh;

  public static final String PWorkflow_ProcessDefinition_ElementWithoutDoc_Label;

  /**
   * Publication default texts. The matching factories take one or two caller values, while these
   * fields hold only the decoded text.
   */
  public static final String PWorkflow_Publication_Default_Description;
  public static final String PWorkflow_Publication_Default_Description_WithUser;
  public static final String PWorkflow_Publication_Default_Label;

  /**
   * Service outcome and action constants begin here. Like every public String here, they are
   * assigned once in the static initializer.
   */
  public static final String PWorkflow_Services_Deallocate_Success;
  public static final String PWorkflow_Services_CleanInteraction_Success;

  public static final String PWorkflow_Services_TerminateProcessInstance;
  public static final String PWorkflow_Services_TerminateProcessInstance_OneElement;
  public static final String PWorkflow_Services_TerminateProcessInstance_NoSelection;
  public static final String PWorkflow_Services_ForceTerminationProcessInstance;

  public static final String PWorkflow_Services_Reallocate_Subtitle;
  public static final String PWorkflow_Services_Reallocate_NoUserInRole;
  public static final String PWorkflow_Services_Reallocate_Success;

  /**
   * The largest group of constants, seventeen clean-history texts. Each needs its own assignment
   * below, or compilation fails.
   */
  public static final String PWorkflow_Services_CleanHistory_Infos;
  public static final String PWorkflow_Services_CleanHistory_Infos_FromProcessInstances_DataWorkflow;
  public static final String PWorkflow_Services_CleanHistory_Infos_FromProcessInstances_ReferenceDate;
  public static final String PWorkflow_Services_CleanHistory_Button_CleanFromProcessInstance;
  public static final String PWorkflow_Services_CleanHistory_Subtitle_FromProcessInstance;
  public static final String PWorkflow_Services_CleanHistory_NoProcessInstance;
  public static final String PWorkflow_Services_CleanHistory_ProcessInstance;
  public static final String PWorkflow_Services_CleanHistory_Button_SelectAsReferenceDate;
  public static final String PWorkflow_Services_CleanHistory_LastUpdate;
  public static final String PWorkflow_Services_CleanHistory_FromDate;
  public static final String PWorkflow_Services_CleanHistory_Button_CleanFromReferenceDate;
  public static final String PWorkflow_Services_CleanHistory_Year;
  public static final String PWorkflow_Services_CleanHistory_Month;
  public static final String PWorkflow_Services_CleanHistory_Day;
  public static final String PWorkflow_Services_CleanHistory_Alert_NoReferenceDate;
  public static final String PWorkflow_Services_CleanHistory_Alert_NoProcessInstance;
  public static final String PWorkflow_Services_CleanHistory_Success;

  public static final String PWorkflow_Services_CleanWaitingProcessInstances_Success;

  public static final String PWorkflow_Services_VersionAndPublish_Title;
  public static final String PWorkflow_Services_RestartToken;
  public static final String PWorkflow_Services_Unpublish_Succeeded;
  public static final String PWorkflow_Services_Unpublish_Submit;
  public static final String PWorkflow_Services_Unpublish_ProcessRunning;

  /**
   * Service button captions. These constants, like the others, are plain Strings; the factories
   * return UserMessageRef objects built from the table instead.
   */
  public static final String PWorkflow_Services_Button_Submit;
  public static final String PWorkflow_Services_Button_Cancel;
  public static final String PWorkflow_Services_Button_Back;
  public static final String PWorkflow_Services_Button_Clean;
  public static final String PWorkflow_Services_Button_Terminate;
  public static final String PWorkflow_Services_Button_Publish;
  public static final String PWorkflow_Services_Button_Next;
  public static final String PWorkflow_Services_VersionAndPublish_Success;
  public static final String PWorkflow_Services_LinkNode_NoNodes;
  public static final String PWorkflow_Services_LinkNode_Node;
  public static final String PWorkflow_Services_InsertNode_Subtitle;
  public static final String PWorkflow_Services_InsertNode_NoNodes;

  /**
   * Publish-service constants, twenty-one of them, each assigned once during class initialization.
   */
  public static final String PWorkflow_Services_Publish_Title;
  public static final String PWorkflow_Services_Publish_Select_Adaptation;
  public static final String PWorkflow_Services_Publish_Select_AllAdaptation;
  public static final String PWorkflow_Services_Publish_Select_PublicationNames;
  public static final String PWorkflow_Services_Publish_Required_Adaptation;
  public static final String PWorkflow_Services_Publish_Warning_ValidationErrors;
  public static final String PWorkflow_Services_Publish_Warning_Advice;
  public static final String PWorkflow_Services_Publish_Success;
  public static final String PWorkflow_Services_Publish_LinkToValidationReport;
  public static final String PWorkflow_Services_Publish_NoAdaptation;
  public static final String PWorkflow_Services_Publish_Version_Title;
  public static final String PWorkflow_Services_Publish_Version_Description;
  public static final String PWorkflow_Services_Publish_Version_Label;
  public static final String PWorkflow_Services_Publish_Redirection_Text;
  public static final String PWorkflow_Services_Publish_Redirection_Url;
  public static final String PWorkflow_Services_Publish_Info_Messagetemplates;
  public static final String PWorkflow_Services_Publish_PublicationMode_New;
  public static final String PWorkflow_Services_Publish_PublicationMode_Update;
  public static final String PWorkflow_Services_Publish_Title_Mode;
  public static final String PWorkflow_Services_Publish_Title_Adaptation;
  public static final String PWorkflow_Services_Publish_Title_Name;

  public static final String PWorkflow_Services_ServiceDeclarationKey_Default;

  public static final String PWorkflow_Services_Common_Type;
  public static final String PWorkflow_Services_Common_Condition;

  public static final String PWorkflow_Services_Label_NotDefined;

  public static final String PWorkflow_Services_Error_Publish_WithSubWorkflows;
  public static final String PWorkflow_Services_Error_Publish_NoFirstStep;
  public static final String PWorkflow_Services_Error_Publish_Adaptation_NotActivated;

  /**
   * Node, task, type and role constants share one block. Each is still an independent static final
   * field.
   */
  public static final String PWorkflow_Nodes_InitialTransition;
  public static final String PWorkflow_Task_User;
  public static final String PWorkflow_Task_WaitTask;
  public static final String PWorkflow_Task_Condition;
  public static final String PWorkflow_Task_Script;
  public static final String PWorkflow_Task_SubWorkflowsInvocation;
  public static final String PWorkflow_Type_UserTask;
  public static final String PWorkflow_Type_Condition;
  public static final String PWorkflow_Type_ScriptTask;
  public static final String PWorkflow_Type_Task;
  public static final String PWorkflow_Role_IfFalse;
  public static final String PWorkflow_Role_IfTrue;
  public static final String PWorkflow_Role_Other;

  /**
   * UI bean constants for user task definitions, script conditions and editors, decoded like every
   * other constant.
   */
  public static final String PWorkflow_UiBean_UserTaskDefinition_TabPane_MainOptions;
  public static final String PWorkflow_UiBean_UserTaskDefinition_TabPane_Deadline;
  public static final String PWorkflow_UiBean_UserTaskDefinition_TabPane_ReminderMail;
  public static final String PWorkflow_UiBean_UserTaskDefinition_TabPane_ServiceExtension;
  public static final String PWorkflow_UiBean_UserTaskDefinition_TabPane_ServiceTermination;
  public static final String PWorkflow_UiBean_UserTaskDefinition_TabPane_MailNotification;
  public static final String PWorkflow_UiBean_UserTaskDefinition_Group_CustomizedLabel_Title;
  public static final String PWorkflow_UiBean_UserTaskDefinition_Configuration_Title;
  public static final String PWorkflow_UiBean_UserTaskDefinition_Service_Title;
  public static final String PWorkflow_UiBean_UserTaskDefinition_Service_Warning_Instance;
  public static final String PWorkflow_UiBean_UserTaskDefinition_Service_Warning_BranchOrVersion;
  public static final String PWorkflow_UiBean_ScriptCondition_ClassSpecific_Label;
  public static final String PWorkflow_UiBean_ScriptCondition_ClassSpecific_Description;
  public static final String PWorkflow_UiBean_ScriptCondition_ClassLibrary_Label_Condition;
  public static final String PWorkflow_UiBean_ScriptCondition_ClassLibrary_Label_Script;
  public static final String PWorkflow_UiBean_ScriptCondition_ClassLibrary_Description;
  public static final String PWorkflow_UiBean_InputParameters;
  public static final String PWorkflow_UiBean_OutputParameters;
  public static final String PWorkflow_UiBean_GraphicalView_Label;
  public static final String PWorkflow_UiBean_Value_NotDefined;
  public static final String PWorkflow_UiBean_WixOfferedToBeanEditor_UsersInRole_Title;
  public static final String PWorkflow_UiBean_WixWorkItemCommentsBeanEditor_1comment_Title;
  public static final String PWorkflow_UiBean_WixWorkItemCommentsBeanEditor_NComments_Title;
  public static final String PWorkflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration;

  /**
   * Default mail texts for the allocated and offered cases, each with a label, description and
   * documentation constant, plus one instance configuration label.
   */
  public static final String PWorkflow_Default_Allocated_Mail_Label;
  public static final String PWorkflow_Default_Allocated_Mail_Description;
  public static final String PWorkflow_Default_Allocated_Mail_Documentation;
  public static final String PWorkflow_Default_Offered_Mail_Label;
  public static final String PWorkflow_Default_Offered_Mail_Description;
  public static final String PWorkflow_Default_Offered_Mail_Documentation;
  public static final String PWorkflow_Instance_Configuration_Label;

  public static final String PWorkflow_WorkItem_Description_ProcessInstance;
  public static final String PWorkflow_WorkItem_Description_Publication;

  /**
   * Built-in trigger parameter constants as label/description pairs. In the MappingWithDataContext
   * block that follows, the branch pair lists its description before its label.
   */
  public static final String PWorkflow_Trigger_Builtin_Parameter_WorkflowLabel_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_WorkflowLabel_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_WorkflowDescription_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_WorkflowDescription_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_PublicationName_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_PublicationName_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_EnableFor_create_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_EnableFor_create_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_EnableFor_modify_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_EnableFor_modify_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_EnableFor_delete_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_EnableFor_delete_Description;

  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Label;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Description;
  public static final String PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Label;

  /**
   * Private table of 408 decoded strings that every factory reads by fixed literal indices.
   * Indices 0 to 407 are valid; any other value would throw ArrayIndexOutOfBoundsException when
   * that factory is called, not when the class loads. The array is created and filled only inside
   * the static initializer, and the factories only read it.
   */
  private static final String[] messageStrings;

  static
  {
    // Each literal is first turned into a new char array by toCharArray and then XORed in place by
    // decode. Because String.toCharArray returns a fresh copy, the literal itself is never
    // altered, and decoding the same literal again gives the same result.
    BASE_NAME = decode(toCharArray(""));
    // Assignments run top to bottom. Each blank final must be assigned exactly once in this block,
    // so removing a line or assigning a field twice is a compile error.
    PWorkflow_Boolean_True = decode(toCharArray(""));
    PWorkflow_Boolean_False = decode(toCharArray(""));
    PWorkflow_StateWorkItem_Label_Offered = decode(toCharArray(""));
    PWorkflow_StateWorkItem_Label_Allocated = decode(toCharArray(""));
    PWorkflow_StateWorkItem_Label_Started = decode(toCharArray(""));
    PWorkflow_StateWorkItem_Label_Complete = decode(toCharArray(""));
    PWorkflow_StateWorkItem_Label_Error = decode(toCharArray(""));
    PWorkflow_StateTime_Label_Todo = decode(toCharArray(""));
    PWorkflow_StateTime_Label_Processing = decode(toCharArray(""));
    PWorkflow_StateTime_Label_Past = decode(toCharArray(""));
    PWorkflow_StateTime_Label_Futur = decode(toCharArray(""));
    PWorkflow_StatePublication_Label_Available = decode(toCharArray(""));
    PWorkflow_StatePublication_Label_Unavailable = decode(toCharArray(""));
    PWorkflow_StateToken_Label_Error = decode(toCharArray(""));
    PWorkflow_StateToken_Label_Executing = decode(toCharArray(""));
    PWorkflow_StateToken_Label_Finished = decode(toCharArray(""));
    PWorkflow_StateToken_Label_ToExecute = decode(toCharArray(""));
    PWorkflow_StateToken_Label_User = decode(toCharArray(""));
    PWorkflow_StateToken_Label_Waiting_ForEvent = decode(toCharArray(""));
    PWorkflow_StateToken_Label_Waiting_ForSubWorkflows = decode(toCharArray(""));
    PWorkflow_StateWaitingProcessInstance_EventReceived = decode(toCharArray(""));
    PWorkflow_StateWaitingProcessInstance_WaitingDone = decode(toCharArray(""));
    PWorkflow_StateWaitingProcessInstance_WaitingInitialized = decode(toCharArray(""));
    PWorkflow_StateWaitingTask_EventReceived = decode(toCharArray(""));
    PWorkflow_StateWaitingTask_ResumeDone = decode(toCharArray(""));
    PWorkflow_StateWaitingTask_WaitingDone = decode(toCharArray(""));
    PWorkflow_StateWaitingTask_WaitingInitialized = decode(toCharArray(""));
    PWorkflow_Bean_LibraryMode = decode(toCharArray(""));
    PWorkflow_Bean_SpecificMode = decode(toCharArray(""));
    PWorkflow_Branch_Definitions_Description = decode(toCharArray(""));
    PWorkflow_Branch_Definitions_Label = decode(toCharArray(""));
    PWorkflow_Branch_Executions_Description = decode(toCharArray(""));
    PWorkflow_Branch_Executions_Label = decode(toCharArray(""));
    PWorkflow_Comment_Strategy_Optional = decode(toCharArray(""));
    PWorkflow_Comment_Strategy_Required = decode(toCharArray(""));
    PWorkflow_Comment_Strategy_RequiredIfAccepted = decode(toCharArray(""));
    PWorkflow_Comment_Strategy_RequiredIfRejected = decode(toCharArray(""));
    // None of these assignments reads another constant, so their relative order could change
    // without changing any value.
    PWorkflow_CompletionStrategy_Label_AllWorkItemAccepted = decode(toCharArray(""));
    PWorkflow_CompletionStrategy_Label_AllWorkItemAcceptedButOne = decode(toCharArray(""));
    PWorkflow_CompletionStrategy_Label_AllWorkItemAcceptedOrAnyRejected = decode(toCharArray(""));
    PWorkflow_CompletionStrategy_Label_AllWorkItemCompleted = decode(toCharArray(""));
    PWorkflow_CompletionStrategy_Label_AnyWorkItemAccepted = decode(toCharArray(""));
    PWorkflow_CompletionStrategy_Label_HalfWorkItemAccepted = decode(toCharArray(""));
    PWorkflow_Configuration_Mail_Url_ComputeUrl = decode(toCharArray(""));
    PWorkflow_Language_Decision_Label_Accepted = decode(toCharArray(""));
    PWorkflow_Language_Decision_Label_NoDecision = decode(toCharArray(""));
    PWorkflow_Language_Decision_Label_Refused = decode(toCharArray(""));
    PWorkflow_Model_Duplicate = decode(toCharArray(""));
    PWorkflow_NextStepExecutionMode_Asynchronous = decode(toCharArray(""));
    PWorkflow_NextStepExecutionMode_AsynchronousForCondition = decode(toCharArray(""));
    PWorkflow_NextStepExecutionMode_Synchronous = decode(toCharArray(""));
    PWorkflow_NextStepExecutionMode_SynchronousForCondition = decode(toCharArray(""));
    PWorkflow_NextStepExecutionMode_SynchronousIfFalse = decode(toCharArray(""));
    PWorkflow_NextStepExecutionMode_SynchronousIfTrue = decode(toCharArray(""));
    PWorkflow_Priority_High = decode(toCharArray(""));
    PWorkflow_Priority_Low = decode(toCharArray(""));
    PWorkflow_Priority_None = decode(toCharArray(""));
    PWorkflow_Priority_Normal = decode(toCharArray(""));
    PWorkflow_Priority_Urgent = decode(toCharArray(""));
    PWorkflow_Priority_VeryHigh = decode(toCharArray(""));
    PWorkflow_ProcessDefinition_ElementWithoutDoc_Label = decode(toCharArray(""));
    PWorkflow_Publication_Default_Description = decode(toCharArray(""));
    PWorkflow_Publication_Default_Description_WithUser = decode(toCharArray(""));
    PWorkflow_Publication_Default_Label = decode(toCharArray(""));
    PWorkflow_Services_Deallocate_Success = decode(toCharArray(""));
    PWorkflow_Services_CleanInteraction_Success = decode(toCharArray(""));
    PWorkflow_Services_TerminateProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_TerminateProcessInstance_OneElement = decode(toCharArray(""));
    PWorkflow_Services_TerminateProcessInstance_NoSelection = decode(toCharArray(""));
    PWorkflow_Services_ForceTerminationProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_Reallocate_Subtitle = decode(toCharArray(""));
    PWorkflow_Services_Reallocate_NoUserInRole = decode(toCharArray(""));
    PWorkflow_Services_Reallocate_Success = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Infos = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Infos_FromProcessInstances_DataWorkflow = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Infos_FromProcessInstances_ReferenceDate = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Button_CleanFromProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Subtitle_FromProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_NoProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_ProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Button_SelectAsReferenceDate = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_LastUpdate = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_FromDate = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Button_CleanFromReferenceDate = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Year = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Month = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Day = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Alert_NoReferenceDate = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Alert_NoProcessInstance = decode(toCharArray(""));
    PWorkflow_Services_CleanHistory_Success = decode(toCharArray(""));
    // Order matters only for messageStrings: it must be assigned before a factory can index it.
    // External callers cannot reach a factory before this block completes, because class
    // initialization finishes first.
    PWorkflow_Services_CleanWaitingProcessInstances_Success = decode(toCharArray(""));
    PWorkflow_Services_VersionAndPublish_Title = decode(toCharArray(""));
    PWorkflow_Services_RestartToken = decode(toCharArray(""));
    PWorkflow_Services_Unpublish_Succeeded = decode(toCharArray(""));
    PWorkflow_Services_Unpublish_Submit = decode(toCharArray(""));
    PWorkflow_Services_Unpublish_ProcessRunning = decode(toCharArray(""));
    PWorkflow_Services_Button_Submit = decode(toCharArray(""));
    PWorkflow_Services_Button_Cancel = decode(toCharArray(""));
    PWorkflow_Services_Button_Back = decode(toCharArray(""));
    PWorkflow_Services_Button_Clean = decode(toCharArray(""));
    PWorkflow_Services_Button_Terminate = decode(toCharArray(""));
    PWorkflow_Services_Button_Publish = decode(toCharArray(""));
    PWorkflow_Services_Button_Next = decode(toCharArray(""));
    PWorkflow_Services_VersionAndPublish_Success = decode(toCharArray(""));
    PWorkflow_Services_LinkNode_NoNodes = decode(toCharArray(""));
    PWorkflow_Services_LinkNode_Node = decode(toCharArray(""));
    PWorkflow_Services_InsertNode_Subtitle = decode(toCharArray(""));
    PWorkflow_Services_InsertNode_NoNodes = decode(toCharArray(""));
    PWorkflow_Services_Publish_Title = decode(toCharArray(""));
    PWorkflow_Services_Publish_Select_Adaptation = decode(toCharArray(""));
    PWorkflow_Services_Publish_Select_AllAdaptation = decode(toCharArray(""));
    PWorkflow_Services_Publish_Select_PublicationNames = decode(toCharArray(""));
    PWorkflow_Services_Publish_Required_Adaptation = decode(toCharArray(""));
    PWorkflow_Services_Publish_Warning_ValidationErrors = decode(toCharArray(""));
    PWorkflow_Services_Publish_Warning_Advice = decode(toCharArray(""));
    PWorkflow_Services_Publish_Success = decode(toCharArray(""));
    PWorkflow_Services_Publish_LinkToValidationReport = decode(toCharArray(""));
    PWorkflow_Services_Publish_NoAdaptation = decode(toCharArray(""));
    PWorkflow_Services_Publish_Version_Title = decode(toCharArray(""));
    PWorkflow_Services_Publish_Version_Description = decode(toCharArray(""));
    PWorkflow_Services_Publish_Version_Label = decode(toCharArray(""));
    PWorkflow_Services_Publish_Redirection_Text = decode(toCharArray(""));
    PWorkflow_Services_Publish_Redirection_Url = decode(toCharArray(""));
    PWorkflow_Services_Publish_Info_Messagetemplates = decode(toCharArray(""));
    PWorkflow_Services_Publish_PublicationMode_New = decode(toCharArray(""));
    PWorkflow_Services_Publish_PublicationMode_Update = decode(toCharArray(""));
    PWorkflow_Services_Publish_Title_Mode = decode(toCharArray(""));
    PWorkflow_Services_Publish_Title_Adaptation = decode(toCharArray(""));
    PWorkflow_Services_Publish_Title_Name = decode(toCharArray(""));
    PWorkflow_Services_ServiceDeclarationKey_Default = decode(toCharArray(""));
    PWorkflow_Services_Common_Type = decode(toCharArray(""));
    PWorkflow_Services_Common_Condition = decode(toCharArray(""));
    PWorkflow_Services_Label_NotDefined = decode(toCharArray(""));
    PWorkflow_Services_Error_Publish_WithSubWorkflows = decode(toCharArray(""));
    PWorkflow_Services_Error_Publish_NoFirstStep = decode(toCharArray(""));
    PWorkflow_Services_Error_Publish_Adaptation_NotActivated = decode(toCharArray(""));
    PWorkflow_Nodes_InitialTransition = decode(toCharArray(""));
    PWorkflow_Task_User = decode(toCharArray(""));
    PWorkflow_Task_WaitTask = decode(toCharArray(""));
    PWorkflow_Task_Condition = decode(toCharArray(""));
    PWorkflow_Task_Script = decode(toCharArray(""));
    PWorkflow_Task_SubWorkflowsInvocation = decode(toCharArray(""));
    PWorkflow_Type_UserTask = decode(toCharArray(""));
    PWorkflow_Type_Condition = decode(toCharArray(""));
    PWorkflow_Type_ScriptTask = decode(toCharArray(""));
    PWorkflow_Type_Task = decode(toCharArray(""));
    PWorkflow_Role_IfFalse = decode(toCharArray(""));
    PWorkflow_Role_IfTrue = decode(toCharArray(""));
    PWorkflow_Role_Other = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_TabPane_MainOptions = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_TabPane_Deadline = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_TabPane_ReminderMail = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_TabPane_ServiceExtension = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_TabPane_ServiceTermination = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_TabPane_MailNotification = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_Group_CustomizedLabel_Title = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_Configuration_Title = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_Service_Title = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_Service_Warning_Instance = decode(toCharArray(""));
    PWorkflow_UiBean_UserTaskDefinition_Service_Warning_BranchOrVersion = decode(toCharArray(""));
    PWorkflow_UiBean_ScriptCondition_ClassSpecific_Label = decode(toCharArray(""));
    PWorkflow_UiBean_ScriptCondition_ClassSpecific_Description = decode(toCharArray(""));
    PWorkflow_UiBean_ScriptCondition_ClassLibrary_Label_Condition = decode(toCharArray(""));
    PWorkflow_UiBean_ScriptCondition_ClassLibrary_Label_Script = decode(toCharArray(""));
    PWorkflow_UiBean_ScriptCondition_ClassLibrary_Description = decode(toCharArray(""));
    PWorkflow_UiBean_InputParameters = decode(toCharArray(""));
    PWorkflow_UiBean_OutputParameters = decode(toCharArray(""));
    PWorkflow_UiBean_GraphicalView_Label = decode(toCharArray(""));
    PWorkflow_UiBean_Value_NotDefined = decode(toCharArray(""));
    PWorkflow_UiBean_WixOfferedToBeanEditor_UsersInRole_Title = decode(toCharArray(""));
    PWorkflow_UiBean_WixWorkItemCommentsBeanEditor_1comment_Title = decode(toCharArray(""));
    PWorkflow_UiBean_WixWorkItemCommentsBeanEditor_NComments_Title = decode(toCharArray(""));
    PWorkflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration = decode(toCharArray(""));
    PWorkflow_Default_Allocated_Mail_Label = decode(toCharArray(""));
    PWorkflow_Default_Allocated_Mail_Description = decode(toCharArray(""));
    PWorkflow_Default_Allocated_Mail_Documentation = decode(toCharArray(""));
    PWorkflow_Default_Offered_Mail_Label = decode(toCharArray(""));
    PWorkflow_Default_Offered_Mail_Description = decode(toCharArray(""));
    PWorkflow_Default_Offered_Mail_Documentation = decode(toCharArray(""));
    PWorkflow_Instance_Configuration_Label = decode(toCharArray(""));
    PWorkflow_WorkItem_Description_ProcessInstance = decode(toCharArray(""));
    PWorkflow_WorkItem_Description_Publication = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_WorkflowLabel_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_WorkflowLabel_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_WorkflowDescription_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_WorkflowDescription_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_PublicationName_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_PublicationName_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_EnableFor_create_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_EnableFor_create_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_EnableFor_modify_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_EnableFor_modify_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_EnableFor_delete_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_EnableFor_delete_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Label = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Description = decode(toCharArray(""));
    PWorkflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Label = decode(toCharArray(""));
    // The size 408 fixes the valid index range for the factories below. The highest index read is
    // 407, so a smaller array would make at least that factory throw.
    messageStrings = new String[408];
    // Slots are filled in ascending order from 0 to 407, each by an independent decode of a fresh
    // char array. A failure in any decode aborts class initialization, and the class then cannot
    // be used.
    for (int i = 0; i < messageStrings.length; i++)
      messageStrings[i] = decode(toCharArray(""));
  }

/**
 * Static factory methods that build workflow-related user message references from the shared
 * message string table.
 */

  // Shared message string table

  public static UserMessageRef get_Workflow_Bean_LibraryMode() {

    // A zero-length argument array is created on every call, so the message built from entries 80
    // and 81 receives no caller values. Each call also returns a new UserMessageRefXML, so results
    // are never the same object.
    Object[] messageParameterArray = new Object[0];
    // The class loader of WorkflowMessages is passed with each reference, as in every factory
    // here. The message is tied to the loader that loaded this class, not to the caller's.
    return new UserMessageRefXML(Severity.INFO, messageStrings[80], messageStrings[81], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads its pair as 387 then 386, the reverse of the previous method. The order is fixed per
   * method, and swapping it would put each string in the other constructor slot.
   */
  public static UserMessageRef get_Workflow_Bean_SpecificMode() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[387], messageStrings[386], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Builds the false-value message from entries 92 and 93 with no arguments. Like every factory,
   * it allocates a new result, so two calls never return the same reference.
   */
  public static UserMessageRef get_Workflow_Boolean_False() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[92], messageStrings[93], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Same shape as the false variant, but reads 110 and 111. The two boolean messages differ only
   * in which table strings they carry.
   */
  public static UserMessageRef get_Workflow_Boolean_True() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[110], messageStrings[111], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads the descending pair 323, 322. The empty argument array means nothing from the caller
   * enters this description.
   */
  public static UserMessageRef get_Workflow_Branch_Definitions_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[323], messageStrings[322], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Label counterpart of the previous method, using 120 and 121. Label and description lie far
   * apart in the table, so one index cannot be derived from the other.
   */
  public static UserMessageRef get_Workflow_Branch_Definitions_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[120], messageStrings[121], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 91 then 90. As in every factory here, the severity is INFO whatever the message is
   * about.
   */
  public static UserMessageRef get_Workflow_Branch_Executions_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[91], messageStrings[90], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Executions branch label from entries 26 and 27, with a fresh empty argument array per call.
   */
  public static UserMessageRef get_Workflow_Branch_Executions_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[26], messageStrings[27], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Optional comment strategy message from 219 then 218. No decoding happens here, because the
   * table was filled at class load.
   */
  public static UserMessageRef get_Workflow_Comment_Strategy_Optional() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[219], messageStrings[218], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 105 then 104. Each of the four comment strategies has its own factory and pair; none
   * takes the strategy as a parameter.
   */
  public static UserMessageRef get_Workflow_Comment_Strategy_Required() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[105], messageStrings[104], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 168 and 169 with no arguments. The condition in the method name is fixed by which pair
   * is read, not passed in.
   */
  public static UserMessageRef get_Workflow_Comment_Strategy_RequiredIfAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[168], messageStrings[169], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 404 and 405, near the top of the table, so these indices depend on messageStrings
   * keeping its full length.
   */
  public static UserMessageRef get_Workflow_Comment_Strategy_RequiredIfRejected() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[404], messageStrings[405], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Uses 406 and 407, the last two slots of the 408-entry table. Shortening messageStrings by even
   * two entries would make this call throw.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[406], messageStrings[407], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 128 and 129 with an empty argument array.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemAcceptedButOne() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[128], messageStrings[129], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Descending pair 59, 58, and no caller values.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemAcceptedOrAnyRejected() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[59], messageStrings[58], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 9 then 8, one of the lowest pairs in the table.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AllWorkItemCompleted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[9], messageStrings[8], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 384 and 385 in ascending order.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_AnyWorkItemAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[384], messageStrings[385], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 337 then 336. The half-accepted wording comes entirely from the pair chosen; nothing is
   * computed here.
   */
  public static UserMessageRef get_Workflow_CompletionStrategy_Label_HalfWorkItemAccepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[337], messageStrings[336], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Builds the message from 295 then 294. No URL is computed or accepted here, since the method
   * takes no argument.
   */
  public static UserMessageRef get_Workflow_Configuration_Mail_Url_ComputeUrl() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[295], messageStrings[294], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 209 then 208 with no caller values.
   */
  public static UserMessageRef get_Workflow_Default_Allocated_Mail_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[209], messageStrings[208], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 3 then 2. The documentation, description and label messages for this mail start at the
   * widely separated slots 2, 208 and 358.
   */
  public static UserMessageRef get_Workflow_Default_Allocated_Mail_Documentation() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[3], messageStrings[2], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Label for the allocated mail, from the descending pair 359, 358.
   */
  public static UserMessageRef get_Workflow_Default_Allocated_Mail_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[359], messageStrings[358], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Offered mail description from 249 then 248.
   */
  public static UserMessageRef get_Workflow_Default_Offered_Mail_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[249], messageStrings[248], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Offered mail documentation from 122 and 123, read in ascending order, unlike its description
   * and label siblings.
   */
  public static UserMessageRef get_Workflow_Default_Offered_Mail_Documentation() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[122], messageStrings[123], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Offered mail label from 215 then 214.
   */
  public static UserMessageRef get_Workflow_Default_Offered_Mail_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[215], messageStrings[214], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 179 then 178 with no arguments.
   */
  public static UserMessageRef get_Workflow_Instance_Configuration_Label() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[179], messageStrings[178], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Accepted decision label from 34 and 35. The three decision factories take no parameters and
   * differ only in their pair.
   */
  public static UserMessageRef get_Workflow_Language_Decision_Label_Accepted() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[34], messageStrings[35], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * No-decision label from 388 and 389.
   */
  public static UserMessageRef get_Workflow_Language_Decision_Label_NoDecision() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[388], messageStrings[389], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Refused decision label from 333 then 332.
   */
  public static UserMessageRef get_Workflow_Language_Decision_Label_Refused() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[333], messageStrings[332], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 142 and 143. No argument is accepted, so this message cannot name the duplicated model.
   */
  public static UserMessageRef get_Workflow_Model_Duplicate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[142], messageStrings[143], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The six next-step execution mode factories each read a fixed pair and take no argument, so a
   * mode label is chosen by calling the matching method; there is no lookup by mode value. This
   * one reads 302 and 303.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_Asynchronous() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[302], messageStrings[303], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 395 then 394.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_AsynchronousForCondition() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[395], messageStrings[394], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 242 and 243.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_Synchronous() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[242], messageStrings[243], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 402 and 403.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_SynchronousForCondition() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[402], messageStrings[403], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 152 and 153.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_SynchronousIfFalse() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[152], messageStrings[153], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 349 then 348.
   */
  public static UserMessageRef get_Workflow_NextStepExecutionMode_SynchronousIfTrue() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[349], messageStrings[348], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 355 then 354 with no arguments.
   */
  public static UserMessageRef get_Workflow_Nodes_InitialTransition() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[355], messageStrings[354], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 260 and 261. None of the six priority factories takes the priority as a parameter; each
   * returns its own fixed message.
   */
  public static UserMessageRef get_Workflow_Priority_High() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[260], messageStrings[261], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 114 and 115.
   */
  public static UserMessageRef get_Workflow_Priority_Low() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[114], messageStrings[115], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 267 then 266.
   */
  public static UserMessageRef get_Workflow_Priority_None() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[267], messageStrings[266], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 291 then 290.
   */
  public static UserMessageRef get_Workflow_Priority_Normal() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[291], messageStrings[290], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 257 then 256.
   */
  public static UserMessageRef get_Workflow_Priority_Urgent() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[257], messageStrings[256], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 39 then 38.
   */
  public static UserMessageRef get_Workflow_Priority_VeryHigh() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[39], messageStrings[38], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * First factory that takes a value. It goes into slot 0 of a one-element array without a null
   * check, so a null argument is passed on as it is.
   */
  public static UserMessageRef get_Workflow_ProcessDefinition_ElementWithoutDoc_Label(Object messageParameter) {

    Object[] messageParameterArray = new Object[1];
    messageParameterArray[0] = messageParameter;
    return new UserMessageRefXML(Severity.INFO, messageStrings[124], messageStrings[125], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 273 then 272 with no arguments; compare the next method, which reads a different pair
   * and accepts one value.
   */
  public static UserMessageRef get_Workflow_Publication_Default_Description() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[273], messageStrings[272], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Same one-slot pattern as before, reading 279 then 278. The argument is stored by reference and
   * not converted to text here.
   */
  public static UserMessageRef get_Workflow_Publication_Default_Description_WithUser(Object messageParameter) {

    Object[] messageParameterArray = new Object[1];
    messageParameterArray[0] = messageParameter;
    return new UserMessageRefXML(Severity.INFO, messageStrings[279], messageStrings[278], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The only factory that takes two values. They are stored in argument order, so firstParameter A
   * and secondParameter B give the array [A, B]; swapping them at a call site swaps them in the
   * message.
   */
  public static UserMessageRef get_Workflow_Publication_Default_Label(Object firstParameter,
                                                                      Object secondParameter) {

    Object[] messageParameterArray = new Object[2];
    messageParameterArray[0] = firstParameter;
    messageParameterArray[1] = secondParameter;
    return new UserMessageRefXML(Severity.INFO, messageStrings[10], messageStrings[11], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 186 and 187.
   */
  public static UserMessageRef get_Workflow_Role_IfFalse() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 72 and 73.
   */
  public static UserMessageRef get_Workflow_Role_IfTrue() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[72], messageStrings[73], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 225 then 224.
   */
  public static UserMessageRef get_Workflow_Role_Other() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[225], messageStrings[224], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Button captions are built like every other message here, as new INFO references. This one
   * reads 274 and 275.
   */
  public static UserMessageRef get_Workflow_Services_Button_Back() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[274], messageStrings[275], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 298 and 299.
   */
  public static UserMessageRef get_Workflow_Services_Button_Cancel() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[298], messageStrings[299], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 222 and 223.
   */
  public static UserMessageRef get_Workflow_Services_Button_Clean() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[222], messageStrings[223], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 103 then 102.
   */
  public static UserMessageRef get_Workflow_Services_Button_Next() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[103], messageStrings[102], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 211 then 210.
   */
  public static UserMessageRef get_Workflow_Services_Button_Publish() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[211], messageStrings[210], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 13 then 12.
   */
  public static UserMessageRef get_Workflow_Services_Button_Submit() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[13], messageStrings[12], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 353 then 352.
   */
  public static UserMessageRef get_Workflow_Services_Button_Terminate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[353], messageStrings[352], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 331 then 330. The alert, like every message here, carries INFO severity, not a higher
   * level.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Alert_NoProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[331], messageStrings[330], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 74 and 75.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Alert_NoReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[74], messageStrings[75], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 46 and 47.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Button_CleanFromProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[46], messageStrings[47], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 1 then 0, the lowest slot in messageStrings.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Button_CleanFromReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[1], messageStrings[0], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 401 then 400.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Button_SelectAsReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[401], messageStrings[400], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * The day, month and year captions for clean history are separate factories with unrelated pairs
   * (16, 300 and 150 as their lower slots). This one reads 17 then 16.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Day() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[17], messageStrings[16], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 162 and 163.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_FromDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[162], messageStrings[163], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 107 then 106.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Infos() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[107], messageStrings[106], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 318 and 319.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Infos_FromProcessInstances_DataWorkflow() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[318], messageStrings[319], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 119 then 118.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Infos_FromProcessInstances_ReferenceDate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[119], messageStrings[118], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 205 then 204.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_LastUpdate() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[205], messageStrings[204], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 301 then 300.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Month() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[301], messageStrings[300], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 269 then 268.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_NoProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[269], messageStrings[268], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 202 and 203.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_ProcessInstance() {

    Object[] messageParameterArray = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[202], messageStrings[203], messageParameterArray, WorkflowMessages.class.getClassLoader());

  }


  // message strings, filled by the class's static initializer

  public static UserMessageRef get_Workflow_Services_Reallocate_Success()
  {
	// Uses the shorter local name os, but the array is built the same way, with new Object[0], and
	// the pair is 7 then 6.
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[7], messageStrings[6], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Places role at index 0 of a one-element array. The final modifier only stops reassignment
   * inside this method; the object itself is passed on unchanged.
   */
  public static UserMessageRef get_Workflow_Services_Reallocate_NoUserInRole(final Object role){
	Object[] os = new Object[1];
	os[0] = role;
	return new UserMessageRefXML(Severity.INFO, messageStrings[229], messageStrings[228], os, WorkflowMessages.class.getClassLoader());
  }
 
  /**
   * Reads 346 and 347 with no arguments.
   */
  public static UserMessageRef get_Workflow_Services_Reallocate_Subtitle(){
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[346], messageStrings[347], os, WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 14 and 15.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Title_Name(){
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[14], messageStrings[15], os, WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 23 then 22.
   */
  public static UserMessageRef get_Workflow_StateTime_Label_Processing()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[23], messageStrings[22], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 31 then 30. The method reports an error case but still uses INFO severity.
   */
  public static UserMessageRef get_Workflow_Services_Error_Publish_Adaptation_NotActivated()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[31], messageStrings[30], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 48 and 49.
   */
  public static UserMessageRef get_Workflow_StateWaitingTask_WaitingDone()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[48], messageStrings[49], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 51 then 50.
   */
  public static UserMessageRef get_Workflow_StatePublication_Label_Available()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[51], messageStrings[50], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 55 then 54.
   */
  public static UserMessageRef get_Workflow_Services_VersionAndPublish_Title()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[55], messageStrings[54], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 62 and 63. No node is passed in, despite the name.
   */
  public static UserMessageRef get_Workflow_Services_LinkNode_Node()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[62], messageStrings[63], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 65 then 64.
   */
  public static UserMessageRef get_Workflow_StateWaitingProcessInstance_EventReceived()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[65], messageStrings[64], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The title value becomes argument 0, with no check made here, and the message text comes from
   * 69 then 68.
   */
  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance_OneElement(final Object woispTitle)
  {
	Object[] os = new Object[1];
	os[0] = woispTitle;
	return new UserMessageRefXML(Severity.INFO, messageStrings[69], messageStrings[68], os, WorkflowMessages.class.getClassLoader());
  
  }
  
  /**
   * Reads 70 and 71 with no arguments.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Info_Messagetemplates(){
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[70], messageStrings[71], os, WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 79 then 78.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_Finished()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[79], messageStrings[78], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The process name goes into slot 0 unchanged, paired with entries 84 and 85.
   */
  public static UserMessageRef get_Workflow_Services_Unpublish_ProcessRunning(final Object plainProcessName)
  {
    Object[] os = new Object[1];
    os[0] = plainProcessName;
    return new UserMessageRefXML(Severity.INFO, messageStrings[84], messageStrings[85], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 88 and 89. An error case still uses INFO severity here.
   */
  public static UserMessageRef get_Workflow_Services_Error_Publish_NoFirstStep()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[88], messageStrings[89], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 98 and 99.
   */
  public static UserMessageRef get_Workflow_Services_Label_NotDefined()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[98], messageStrings[99], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 116 and 117.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Warning_ValidationErrors()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[116], messageStrings[117], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 126 and 127.
   */
  public static UserMessageRef get_Workflow_StateWaitingProcessInstance_WaitingDone()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[126], messageStrings[127], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The count is typed as Object, so a boxed Integer or any other value is accepted and passed as
   * argument 0 without formatting.
   */
  public static UserMessageRef get_Workflow_Services_CleanWaitingProcessInstances_Success(final Object cleanedWPIcount)
  {
    Object[] os = new Object[1];
    os[0] = cleanedWPIcount;
    return new UserMessageRefXML(Severity.INFO, messageStrings[130], messageStrings[131], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 140 and 141.
   */
  public static UserMessageRef get_Workflow_StateTime_Label_Todo()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[140], messageStrings[141], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 144 and 145.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_User()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[144], messageStrings[145], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 150 and 151.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Year()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[150], messageStrings[151], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 155 then 154. This is the variant with no arguments; the OneElement factory above is the
   * one that takes a title.
   */
  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[155], messageStrings[154], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The redirection value is stored as argument 0 without validation; entries 157 then 156 supply
   * the text.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Redirection_Text(final Object redirectionURI)
  {
    Object[] os = new Object[1];
    os[0] = redirectionURI;
    return new UserMessageRefXML(Severity.INFO, messageStrings[157], messageStrings[156], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 158 and 159.
   */
  public static UserMessageRef get_Workflow_Services_VersionAndPublish_Success()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[158], messageStrings[159], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Places tokenId in slot 0 and reads 161 then 160. The identifier's type is not restricted
   * because the parameter is Object.
   */
  public static UserMessageRef get_Workflow_Services_RestartToken(final Object tokenId)
  {
    Object[] os = new Object[1];
    os[0] = tokenId;
    return new UserMessageRefXML(Severity.INFO, messageStrings[161], messageStrings[160], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 165 then 164.
   */
  public static UserMessageRef get_Workflow_Services_Publish_PublicationMode_Update()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[165], messageStrings[164], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 167 then 166.
   */
  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance_NoSelection()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[167], messageStrings[166], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 171 then 170.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_Error()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[171], messageStrings[170], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 172 and 173.
   */
  public static UserMessageRef get_Workflow_Services_Publish_NoAdaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[172], messageStrings[173], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 177 then 176.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_Executing()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[177], messageStrings[176], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 180 and 181.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Success()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[180], messageStrings[181], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 182 and 183. No report link or target is passed in.
   */
  public static UserMessageRef get_Workflow_Services_Publish_LinkToValidationReport()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[182], messageStrings[183], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 184 and 185.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_Waiting_ForEvent()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[184], messageStrings[185], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 192 and 193.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_ToExecute()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[192], messageStrings[193], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 195 then 194.
   */
  public static UserMessageRef get_Workflow_StateTime_Label_Futur()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[195], messageStrings[194], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 199 then 198.
   */
  public static UserMessageRef get_Workflow_StateToken_Label_Waiting_ForSubWorkflows()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[199], messageStrings[198], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 201 then 200.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Title_Mode()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[201], messageStrings[200], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 206 and 207.
   */
  public static UserMessageRef get_Workflow_Services_InsertNode_NoNodes()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[206], messageStrings[207], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 232 and 233.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Warning_Advice()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[232], messageStrings[233], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 234 and 235.
   */
  public static UserMessageRef get_Workflow_Services_Unpublish_Succeeded()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[234], messageStrings[235], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 237 then 236.
   */
  public static UserMessageRef get_Workflow_StateTime_Label_Past()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[237], messageStrings[236], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The count goes into slot 0 as given, and entries 238 and 239 supply the text. A zero or null
   * count is passed on the same way as any other value.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Success(final Object cleanedWIcount)
  {
    Object[] os = new Object[1];
    os[0] = cleanedWIcount;
    return new UserMessageRefXML(Severity.INFO, messageStrings[238], messageStrings[239], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 240 and 241.
   */
  public static UserMessageRef get_Workflow_Services_Unpublish_Submit()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[240], messageStrings[241], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 246 and 247. Unlike Redirection_Text, it takes no argument.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Redirection_Url()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[246], messageStrings[247], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 244 and 245. This is one of the few places where the ascending pair is read after a
   * higher one (246 and 247 just above), so table order and method order do not match.
   */
  public static UserMessageRef get_Workflow_Services_LinkNode_NoNodes()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[244], messageStrings[245], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 255 then 254.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Select_Adaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[255], messageStrings[254], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 270 and 271.
   */
  public static UserMessageRef get_Workflow_StateWaitingProcessInstance_WaitingInitialized()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[270], messageStrings[271], os, WorkflowMessages.class.getClassLoader());
  
  }
    
  /**
   * Stores the interaction count as argument 0 and reads 277 then 276. This one is indented
   * differently from its neighbours but behaves identically.
   */
  public static UserMessageRef get_Workflow_Services_CleanInteraction_Success(final Object cleanedInteractionscount)
  {
     Object[] os = new Object[1];
     os[0] = cleanedInteractionscount;
     return new UserMessageRefXML(Severity.INFO, messageStrings[277], messageStrings[276], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 283 then 282.
   */
  public static UserMessageRef get_Workflow_Services_InsertNode_Subtitle()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[283], messageStrings[282], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 289 then 288.
   */
  public static UserMessageRef get_Workflow_Services_Publish_PublicationMode_New()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[289], messageStrings[288], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 296 and 297.
   */
  public static UserMessageRef get_Workflow_Services_Deallocate_Success()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[296], messageStrings[297], os, WorkflowMessages.class.getClassLoader());
  
  }
	
  /**
   * Reads 305 then 304.
   */
  public static UserMessageRef get_Workflow_StatePublication_Label_Unavailable()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[305], messageStrings[304], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 308 and 309.
   */
  public static UserMessageRef get_Workflow_Services_Common_Condition()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[308], messageStrings[309], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The service identifier becomes argument 0, and entries 310 and 311 supply the text.
   */
  public static UserMessageRef get_Workflow_Services_ServiceDeclarationKey_Default(final Object serviceRapId)
  {
    Object[] os = new Object[1];
    os[0] = serviceRapId;
    return new UserMessageRefXML(Severity.INFO, messageStrings[310], messageStrings[311], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 328 and 329.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Version_Label()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[328], messageStrings[329], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 340 and 341.
   */
  public static UserMessageRef get_Workflow_Services_Common_Type()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[340], messageStrings[341], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 343 then 342.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Required_Adaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[343], messageStrings[342], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 356 and 357.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Version_Title()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[356], messageStrings[357], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The process name is placed in slot 0, with entries 363 then 362. No null check is made before
   * building the reference.
   */
  public static UserMessageRef get_Workflow_Services_ForceTerminationProcessInstance(final Object processName)
  {
    Object[] os = new Object[1];
    os[0] = processName;
    return new UserMessageRefXML(Severity.INFO, messageStrings[363], messageStrings[362], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 364 and 365.
   */
  public static UserMessageRef get_Workflow_StateWaitingTask_EventReceived()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[364], messageStrings[365], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 227 then 226.
   */
  public static UserMessageRef get_Workflow_StateWaitingTask_ResumeDone()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[227], messageStrings[226], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 366 and 367.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Select_AllAdaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[366], messageStrings[367], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The schema name becomes argument 0, and entries 371 then 370 supply the text.
   */
  public static UserMessageRef get_Workflow_Services_Error_Publish_WithSubWorkflows(final Object wfSchemaName)
  {
    Object[] os = new Object[1];
    os[0] = wfSchemaName;
    return new UserMessageRefXML(Severity.INFO, messageStrings[371], messageStrings[370], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 376 and 377.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Subtitle_FromProcessInstance()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[376], messageStrings[377], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 381 then 380.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Select_PublicationNames()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[381], messageStrings[380], os, WorkflowMessages.class.getClassLoader());

  }

  /**
   * Reads 383 then 382.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Version_Description()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[383], messageStrings[382], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * Reads 392 and 393.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Title_Adaptation()
  {
	Object[] os = new Object[0];
	return new UserMessageRefXML(Severity.INFO, messageStrings[392], messageStrings[393], os, WorkflowMessages.class.getClassLoader());
  
  }

  /**
   * The publication content is passed as the single argument, alongside entries 399 then 398.
   */
  public static UserMessageRef get_Workflow_Services_Publish_Title(final Object publicationParamContent)
  {
    Object[] os = new Object[1];
    os[0] = publicationParamContent;
    return new UserMessageRefXML(Severity.INFO, messageStrings[399], messageStrings[398], os, WorkflowMessages.class.getClassLoader());
  
  }



  /**
   * The empty brace initializer produces a zero-length Object array, equivalent to the new
   * Object[0] used earlier. The pair read is 42 and 43.
   */
  public static UserMessageRef get_Workflow_StateWaitingTask_WaitingInitialized()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[42],messageStrings[43],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 339 then 338.
   */
  public static UserMessageRef get_Workflow_StateWorkItem_Label_Allocated()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[339],messageStrings[338],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 286 and 287.
   */
  public static UserMessageRef get_Workflow_StateWorkItem_Label_Complete()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[286],messageStrings[287],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 136 and 137.
   */
  public static UserMessageRef get_Workflow_StateWorkItem_Label_Error()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[136],messageStrings[137],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 390 and 391.
   */
  public static UserMessageRef get_Workflow_StateWorkItem_Label_Offered()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[390],messageStrings[391],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 316 and 317.
   */
  public static UserMessageRef get_Workflow_StateWorkItem_Label_Started()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[316],messageStrings[317],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 263 then 262.
   */
  public static UserMessageRef get_Workflow_Task_Condition()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[263],messageStrings[262],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 231 then 230.
   */
  public static UserMessageRef get_Workflow_Task_Script()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[231],messageStrings[230],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 134 and 135.
   */
  public static UserMessageRef get_Workflow_Task_SubWorkflowsInvocation()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[134],messageStrings[135],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 133 then 132.
   */
  public static UserMessageRef get_Workflow_Task_User()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[133],messageStrings[132],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 101 then 100.
   */
  public static UserMessageRef get_Workflow_Task_WaitTask()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[101],messageStrings[100],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 86 and 87.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_create_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[86],messageStrings[87],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 149 then 148.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_create_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[149],messageStrings[148],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 94 and 95.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_delete_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[94],messageStrings[95],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 216 and 217.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_delete_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[216],messageStrings[217],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 250 and 251.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_modify_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[250],messageStrings[251],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 60 and 61.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_modify_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[60],messageStrings[61],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 327 then 326.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[327],messageStrings[326],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 113 then 112.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[113],messageStrings[112],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 56 and 57.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[56],messageStrings[57],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 191 then 190.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[191],messageStrings[190],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 259 then 258.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[259],messageStrings[258],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 97 then 96.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[97],messageStrings[96],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 82 and 83.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[82],messageStrings[83],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 138 and 139.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[138],messageStrings[139],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 25 then 24.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[25],messageStrings[24],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 375 then 374.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[375],messageStrings[374],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 253 then 252.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_PublicationName_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[253],messageStrings[252],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 280 and 281.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_PublicationName_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[280],messageStrings[281],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 315 then 314.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowDescription_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[315],messageStrings[314],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 265 then 264.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowDescription_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[265],messageStrings[264],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 197 then 196.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowLabel_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[197],messageStrings[196],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 368 and 369.
   */
  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowLabel_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[368],messageStrings[369],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 361 then 360.
   */
  public static UserMessageRef get_Workflow_Type_Condition()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[361],messageStrings[360],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 37 then 36.
   */
  public static UserMessageRef get_Workflow_Type_ScriptTask()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[37],messageStrings[36],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * The only Type_ factory that takes a value; the type object is passed through as argument 0
   * with no check.
   */
  public static UserMessageRef get_Workflow_Type_Task(final Object type)
  {
    // The trailing comma after type is legal Java and adds no element, so the array has length
    // one.
    Object[] parameters = {
        type,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[29],messageStrings[28],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 213 then 212.
   */
  public static UserMessageRef get_Workflow_Type_UserTask()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[213],messageStrings[212],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 146 and 147.
   */
  public static UserMessageRef get_Workflow_UiBean_GraphicalView_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[146],messageStrings[147],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 378 and 379.
   */
  public static UserMessageRef get_Workflow_UiBean_InputParameters()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[378],messageStrings[379],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 306 and 307.
   */
  public static UserMessageRef get_Workflow_UiBean_OutputParameters()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[306],messageStrings[307],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 324 and 325.
   */
  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassLibrary_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[324],messageStrings[325],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 45 then 44.
   */
  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassLibrary_Label_Condition()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[45],messageStrings[44],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 284 and 285.
   */
  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassLibrary_Label_Script()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[284],messageStrings[285],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 32 and 33.
   */
  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassSpecific_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[32],messageStrings[33],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 76 and 77.
   */
  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassSpecific_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[76],messageStrings[77],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 351 then 350.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Configuration_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[351],messageStrings[350],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 396 and 397.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Group_CustomizedLabel_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[396],messageStrings[397],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 320 and 321.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Service_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[320],messageStrings[321],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * The service key or label is passed as the single argument, with entries 372 and 373. The
   * Instance variant below has the same signature but reads 335 then 334.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Service_Warning_BranchOrVersion(final Object serviceKeyOrLabel)
  {
    Object[] parameters = {
        serviceKeyOrLabel,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[372],messageStrings[373],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Same one-argument shape as the branch-or-version warning; only the pair read differs.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Service_Warning_Instance(final Object serviceKeyOrLabel)
  {
    Object[] parameters = {
        serviceKeyOrLabel,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[335],messageStrings[334],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 4 and 5.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_Deadline()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[4],messageStrings[5],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 18 and 19.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_MailNotification()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[18],messageStrings[19],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 221 then 220.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_MainOptions()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[221],messageStrings[220],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 21 then 20.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_ReminderMail()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[21],messageStrings[20],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 313 then 312.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_ServiceExtension()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[313],messageStrings[312],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 52 and 53.
   */
  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_ServiceTermination()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[52],messageStrings[53],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 174 and 175.
   */
  public static UserMessageRef get_Workflow_UiBean_Value_NotDefined()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[174],messageStrings[175],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 189 then 188.
   */
  public static UserMessageRef get_Workflow_UiBean_WixOfferedToBeanEditor_UsersInRole_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[189],messageStrings[188],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * The singular comments title takes no count, reading 344 and 345. The plural variant below is
   * the one that takes the number.
   */
  public static UserMessageRef get_Workflow_UiBean_WixWorkItemCommentsBeanEditor_1comment_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[344],messageStrings[345],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * The number of comments goes into slot 0 as given. Choosing between this and the singular
   * factory is the caller's job, since nothing here checks the count.
   */
  public static UserMessageRef get_Workflow_UiBean_WixWorkItemCommentsBeanEditor_NComments_Title(final Object numberOfComments)
  {
    Object[] parameters = {
        numberOfComments,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[109],messageStrings[108],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 292 and 293.
   */
  public static UserMessageRef get_Workflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[292],messageStrings[293],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 67 then 66.
   */
  public static UserMessageRef get_Workflow_WorkItem_Description_ProcessInstance()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[67],messageStrings[66],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * Reads 40 and 41, the last factory in the file.
   */
  public static UserMessageRef get_Workflow_WorkItem_Description_Publication()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[40],messageStrings[41],parameters,WorkflowMessages.class.getClassLoader());
  }

  // A single-character string is pre-masked with 0x38 before decoding.
  @SuppressWarnings("unused")
  private static char[] toCharArray(String s)
  {
      // String.toCharArray returns a new array, so the XOR below never touches the String's own
      // characters.
      char[] bytes = s.toCharArray();
      // Only inputs shorter than two characters get this extra mask. For a one-character input,
      // the character is XORed with 56 here and then with 0x7e in decode, a combined XOR of 0x46.
      if (bytes.length < 2)
      {
          // 56 is the decimal form of 0x38, the same value decode applies at positions 4, 9, 14
          // and so on.
          bytes[0] ^= 56;
      }
      // Returns the array it has just modified, which decode then changes again in place.
      return bytes;
  }

  // XORs the characters in place with a repeating five-value key and interns the result.
  private static String decode(char[] bytes)
  {
      // out is another name for the caller's array, not a copy, so the XOR below changes the array
      // that was passed in.
      char[] out = bytes;
      int len = out.length;
      // Positions are keyed by s modulo 5, so the key repeats every five characters. Position 7,
      // for example, gives 7 % 5 = 2 and so uses 0x3c.
      for (int s=0;s<len;++s)
      {
          int mask;
          // s is never negative, so s % 5 is always between 0 and 4, and the default branch
          // handles only the remainder 4.
          switch (s%5)
          {
              case 0:
                  mask= 0x7e;
                  break;
              case 1:
                  mask= 0x4d;
                  break;
              case 2:
                  mask= 0x3c;
                  break;
              case 3:
                  mask= 0x0e;
                  break;
              default:
                  mask= 0x38;
                  break;
          }
          // Every mask is below 0x80, so the XOR changes only the low seven bits of each char.
          // Applying the same key a second time restores the original character.
          out[s] ^= mask;
      }
      // new String(out) copies the characters into a new String. intern() then returns the pool's
      // canonical instance, so equal decoded texts in the constants and table slots share one
      // String object.
      return new String(out).intern();
  }
}
