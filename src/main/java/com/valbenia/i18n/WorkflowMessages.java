package com.valbenia.i18n;

/**
 * Message constants for the workflow user interface and services.
 */
public class WorkflowMessages
{
  /**
   * Every field here is final with no initializer, so the language requires each one to be
   * assigned exactly once while the class initializes. None of them is a compile-time constant, so
   * other classes read the value when they run rather than copying it in at compile time, and none
   * can be used as a switch case label.
   */
  public static final String BASE_NAME;

  /**
   * The two values for true and false are kept as separate fields, so each can be looked up and
   * shown on its own.
   */
  public static final String PWorkflow_Boolean_True;
  public static final String PWorkflow_Boolean_False;

  public static final String PWorkflow_StateWorkItem_Label_Offered;
  public static final String PWorkflow_StateWorkItem_Label_Allocated;
  public static final String PWorkflow_StateWorkItem_Label_Started;
  public static final String PWorkflow_StateWorkItem_Label_Complete;
  public static final String PWorkflow_StateWorkItem_Label_Error;

  public static final String PWorkflow_StateTime_Label_Todo;
  public static final String PWorkflow_StateTime_Label_Processing;
  public static final String PWorkflow_StateTime_Label_Past;
  public static final String PWorkflow_StateTime_Label_Futur;

  public static final String PWorkflow_StatePublication_Label_Available;
  public static final String PWorkflow_StatePublication_Label_Unavailable;

  public static final String PWorkflow_StateToken_Label_Error;
  public static final String PWorkflow_StateToken_Label_Executing;
  public static final String PWorkflow_StateToken_Label_Finished;
  public static final String PWorkflow_StateToken_Label_ToExecute;
  public static final String PWorkflow_StateToken_Label_User;
  public static final String PWorkflow_StateToken_Label_Waiting_ForEvent;
  public static final String PWorkflow_StateToken_Label_Waiting_ForSubWorkflows;

  public static final String PWorkflow_StateWaitingProcessInstance_EventReceived;
  public static final String PWorkflow_StateWaitingProcessInstance_WaitingDone;
  public static final String PWorkflow_StateWaitingProcessInstance_WaitingInitialized;
  public static final String PWorkflow_StateWaitingTask_EventReceived;
  public static final String PWorkflow_StateWaitingTask_ResumeDone;
  public static final String PWorkflow_StateWaitingTask_WaitingDone;
  public static final String PWorkflow_StateWaitingTask_WaitingInitialized;

  public static final String PWorkflow_Bean_LibraryMode;
  public static final String PWorkflow_Bean_SpecificMode;

  public static final String PWorkflow_Branch_Definitions_Description;
  public static final String PWorkflow_Branch_Definitions_Label;
  public static final String PWorkflow_Branch_Executions_Description;
  public static final String PWorkflow_Branch_Executions_Label;

  public static final String PWorkflow_Comment_Strategy_Optional;
  public static final String PWorkflow_Comment_Strategy_Required;
  public static final String PWorkflow_Comment_Strategy_RequiredIfAccepted;
  public static final String PWorkflow_Comment_Strategy_RequiredIfRejected;

  /**
   * Each completion strategy has its own field, so adding a strategy means adding a field here and
   * assigning it during class initialization.
   */
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemAccepted;
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemAcceptedButOne;
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemAcceptedOrAnyRejected;
  public static final String PWorkflow_CompletionStrategy_Label_AllWorkItemCompleted;
  public static final String PWorkflow_CompletionStrategy_Label_AnyWorkItemAccepted;
  public static final String PWorkflow_CompletionStrategy_Label_HalfWorkItemAccepted;

  public static final String PWorkflow_Configuration_Mail_Url_ComputeUrl;

  public static final String PWorkflow_Language_Decision_Label_Accepted;
  public static final String PWorkflow_Language_Decision_Label_NoDecision;
  public static final String PWorkflow_Language_Decision_Label_Refused;

  /**
   * This declaration sits alone, not in a group, so nothing about neighbouring fields applies to
   * it.
   */
  public static final String PWorkflow_Model_Duplicate;

  public static final String PWorkflow_NextStepExecutionMode_Asynchronous;
  public static final String PWorkflow_NextStepExecutionMode_AsynchronousForCondition;
  public static final String PWorkflow_NextStepExecutionMode_Synchronous;
  public static final String PWorkflow_NextStepExecutionMode_SynchronousForCondition;
  public static final String PWorkflow_NextStepExecutionMode_SynchronousIfFalse;
  public static final String PWorkflow_NextStepExecutionMode_SynchronousIfTrue;

  public static final String PWorkflow_Priority_High;
  public static final String PWorkflow_Priority_Low;
  public static final String PWorkflow_Priority_None;
  public static final String PWorkflow_Priority_Normal;
  public static final String PWorkflow_Priority_Urgent;
  public static final String PWorkflow_Priority_VeryHigh;

  public static final String PWorkflow_ProcessDefinition_ElementWithoutDoc_Label;

  public static final String PWorkflow_Publication_Default_Description;
  public static final String PWorkflow_Publication_Default_Description_WithUser;
  public static final String PWorkflow_Publication_Default_Label;

  public static final String PWorkflow_Services_Deallocate_Success;
  public static final String PWorkflow_Services_CleanInteraction_Success;

  public static final String PWorkflow_Services_TerminateProcessInstance;
  public static final String PWorkflow_Services_TerminateProcessInstance_OneElement;
  public static final String PWorkflow_Services_TerminateProcessInstance_NoSelection;
  public static final String PWorkflow_Services_ForceTerminationProcessInstance;

  public static final String PWorkflow_Services_Reallocate_Subtitle;
  public static final String PWorkflow_Services_Reallocate_NoUserInRole;
  public static final String PWorkflow_Services_Reallocate_Success;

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
  /**
   * The single-comment and many-comments titles are separate fields, so code that shows them has
   * to choose one by the comment count.
   */
  public static final String PWorkflow_UiBean_WixWorkItemCommentsBeanEditor_1comment_Title;
  public static final String PWorkflow_UiBean_WixWorkItemCommentsBeanEditor_NComments_Title;
  public static final String PWorkflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration;

  public static final String PWorkflow_Default_Allocated_Mail_Label;
  public static final String PWorkflow_Default_Allocated_Mail_Description;
  public static final String PWorkflow_Default_Allocated_Mail_Documentation;
  public static final String PWorkflow_Default_Offered_Mail_Label;
  public static final String PWorkflow_Default_Offered_Mail_Description;
  public static final String PWorkflow_Default_Offered_Mail_Documentation;
  public static final String PWorkflow_Instance_Configuration_Label;

  public static final String PWorkflow_WorkItem_Description_ProcessInstance;
  public static final String PWorkflow_WorkItem_Description_Publication;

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
   * This field is private and final, so only this class can reach it and the array reference
   * cannot be swapped after initialization. The elements inside the array can still be changed,
   * because final fixes only the reference.
   */
  private static final String[] messageStrings;
}
