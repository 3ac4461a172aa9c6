/*
 * Builds a fixed catalogue of workflow error messages, each returned as a UserMessageRef with
 * error severity. During class initialization every string constant and every entry of a private
 * 182-slot table goes through two steps, stringToChars then decodeString. The getters run only
 * after that and read nothing but the table. Each getter takes zero, one or two arguments, copies
 * them in order into an Object array, and passes two table entries, the array and this class's
 * class loader to UserMessageRefXML. Across all getters, each table entry is read by exactly one
 * getter, always as the pair 2n and 2n+1 in one order or the other.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Holds only static members, so callers use it as a holder of constants and factory methods and
 * never need an instance.
 */
public class WorkflowErrorMessages
{
  /**
   * Indexed by the getters with fixed literal positions from 0 to 181. Each getter reads one even
   * and one odd slot (2n and 2n+1), and the 91 getters between them cover all 91 pairs. Adding an
   * entry therefore means growing the array and adding a getter for the new pair. Moving entries
   * breaks every getter whose hard-coded indices no longer match.
   */
  private static final String[] messageTable;
  /**
   * These public message constants are assigned once in the static block and are never read by the
   * getters below. Changing one of them leaves every getter's result unchanged.
   */
  public static final String PWorkflow_ScriptTask_ProfileNotValid;
  public static final String PEbx_SubWorkflowInvocation_SubWorkflowName_AlreadyUsed;
  public static final String PEbx_DataAccess_NotFound;
  public static final String PEbx_TechnicalError_Engine;
  public static final String PWorkflow_Services_Error_Publish_CreateVersion;
  public static final String PEbx_UserTask_Profiles_Mandatory;
  public static final String PEbx_DataAccess_Read;
  public static final String PWorkflow_Parameter_Deleted;
  public static final String PEbx_UserTask_Service_Mandatory;
  public static final String PWorkflow_Module_NotFound;
  public static final String PEbx_SubWorkflowsInvocation_HandleCreate_Error;
  public static final String PWorkflow_Services_Unpublish_Error;
  public static final String PWorkflow_Run_Complete_WorkItem;
  public static final String PWorkflow_Condition_AdaptationNotFound;
  public static final String PEbx_Interaction_Delete;
  public static final String PWorkflow_Run_Token;
  public static final String PEbx_SubWorkflowsInvocation_Completion;
  public static final String PWorkflow_Run_UserTask;
  public static final String PWorkflow_Services_CleanHistory_Fail;
  public static final String PWorkflow_Services_Reallocate_Failed;
  public static final String PWorkflow_Run_Condition;
  public static final String PWorkflow_Profile_Deleted;
  public static final String PWorkflow_Services_TerminateProcessInstance_Error;
  public static final String PWorkflow_Services_RestartToken_Executing;
  public static final String PWorkflow_Publish_WorkflowModel_NotFound;
  public static final String PEbx_BusinessError;
  public static final String PEbx_UserTask_Create;
  public static final String PWorkflow_Publish_NoStep;
  public static final String PWorkflow_Condition_XpathNotValid;
  public static final String PWorkflow_Publish_Fail;
  public static final String PWorkflow_Services_RestartToken_Error;
  public static final String PWorkflow_Services_ForceTerminationProcessInstance_Error;
  public static final String PWorkflow_Service_NotDeclared;
  public static final String PEbx_UserTask_Execution;
  public static final String PWorkflow_Role_NoUsers;
  public static final String PWorkflow_Priority_SpecificIcon_Url_Mandatory;
  public static final String PEbx_ScriptTask_Execution;
  public static final String PEbx_WaitingProcessInstance_Delete;
  public static final String PWorkflow_Label_Error;
  public static final String PWorkflow_ScriptTask_Archive_NotFound;
  public static final String PWorkflow_Class_NotInEnumeration;
  public static final String PWorkflow_Publish_Fail_WithReason;
  public static final String PWorkflow_Condition_SeverityNotValid;
  public static final String PWorkflow_TriggerBean_Fail;
  public static final String PWorkflow_Restart_Token_Executing;
  public static final String PWorkflow_Mandatory_Field;
  public static final String PWorkflow_Publish_Adaptation_Activated;
  public static final String PEbx_TextEvaluation;
  public static final String PWorkflow_Published_Name_Mandatory;
  public static final String PEbx_SubWorkflowInvocation_SubPublication_NotFound;
  public static final String PEbx_Condition_Instanciation;
  public static final String PEbx_SubWorkflowInvocation_SubWorkflowName_NotUnique;
  public static final String PWorkflow_Published_Name_Unique;
  public static final String PEbx_Mail_NoSender;
  public static final String PWorkflow_Trigger_PublicationName_Required;
  public static final String PEbx_SubWorkflowsInvocation_Execution;
  public static final String PWorkflow_Role_Invalid;
  public static final String PWorkflow_Run_ScriptTask;
  public static final String PDeallocateWorkItem_Failed_NoUsers;
  public static final String PWorkflow_ScriptTask_Param_Required;
  public static final String PWorkflow_Services_CleanHistory_Year_Integer;
  public static final String PEbx_ScriptTask_Instanciation;
  public static final String PEbx_SubWorkflowsInvocation_HandleCompletion;
  public static final String PEbx_Condition_Execution;
  public static final String PEbx_UserTask_Completion;
  public static final String PWorkflow_Services_CleanHistory_Year_Required;
  public static final String PWorkflow_Services_CleanHistory_Day_Required;
  public static final String PWorkflow_Services_RestartToken_Error_ProcessInstance_Over;
  public static final String PEbx_TechnicalError;
  public static final String PWorkflow_Services_CleanHistory_Day_Integer;
  public static final String PEbx_SubWorkflowInvocation_SubWorkflowName_NotFound;
  public static final String PWorkflow_UserTask_ExecutionModeOfNextStep_NotSupported_ForSeveralWorkItems;
  public static final String PEbx_Token_Advancement_Failed;
  public static final String PWorkflow_Services_RestartToken_Finished;
  public static final String PEbx_SubWorkflowsInvocation_Uibean_OutputMapping_Variable_AlreadyUsed;
  public static final String PWorkflow_WaitTask_State_NotFound;
  public static final String PWorkflow_Services_CleanHistory_Month_Integer;
  public static final String PEbx_WaitTask_WaitTask_Execution;
  public static final String PWorkflow_Services_CleanHistory_Month_Required;
  public static final String PWorkflow_Class_Mandatory;
  public static final String PWorkflow_Class_NotFound;
  public static final String PEbx_Datacontext_Name_Unique;
  public static final String PEbx_WaitTask_WaitTask_StartWaiting;
  public static final String PWorkflow_Services_Deallocate_Failed;
  public static final String PWorkflow_Services_TerminateProcessInstance_Failed_SubWorkflow;
  public static final String PWorkflow_Services_CleanHistory_Date_Invalid;
  public static final String PWorkflow_ScriptTask_Branch_NotFound;
  public static final String PEbx_Mail;
  public static final String PEbx_DataAccess_Update;
  public static final String PEbx_ProcessInstance_HasSubWorkflowInError;
  public static final String PEbx_SubWorkflowsInvocation_Invocation_Mandatory;
  /**
   * Decoded in the same static block as the message constants, through the same two-step helpers.
   * No getter here reads it.
   */
  public static final String BASE_NAME;
  
  /**
   * Runs once, when the class is first initialized, so every final field and the table are
   * complete before any getter can execute. The JVM serializes class initialization, so concurrent
   * first callers all see the filled table.
   */
  static
  {
    // The length 182 must be at least one more than the largest index any getter uses, which is
    // 181. Shrinking it makes the getter that reads slots 180 and 181 fail with an index error.
    String[] arrayOfString = new String[182];
    
    // Each constant is decoded on its own with no dependence on the others, so the order of these
    // assignments does not affect their values.
    PEbx_Token_Advancement_Failed = decodeString(stringToChars(""));
    PWorkflow_ScriptTask_ProfileNotValid = decodeString(stringToChars(""));
    PWorkflow_Services_RestartToken_Finished = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Year_Integer = decodeString(stringToChars(""));
    PWorkflow_ScriptTask_Branch_NotFound = decodeString(stringToChars(""));
    PEbx_TextEvaluation = decodeString(stringToChars(""));
    PWorkflow_Class_NotFound = decodeString(stringToChars(""));
    PWorkflow_Published_Name_Mandatory = decodeString(stringToChars(""));
    PEbx_SubWorkflowInvocation_SubWorkflowName_AlreadyUsed = decodeString(stringToChars(""));
    PEbx_DataAccess_NotFound = decodeString(stringToChars(""));
    PEbx_TechnicalError_Engine = decodeString(stringToChars(""));
    PWorkflow_Services_Error_Publish_CreateVersion = decodeString(stringToChars(""));
    PEbx_UserTask_Profiles_Mandatory = decodeString(stringToChars(""));
    PEbx_DataAccess_Read = decodeString(stringToChars(""));
    PEbx_SubWorkflowsInvocation_Execution = decodeString(stringToChars(""));
    PWorkflow_Parameter_Deleted = decodeString(stringToChars(""));
    PEbx_SubWorkflowInvocation_SubPublication_NotFound = decodeString(stringToChars(""));
    PEbx_Condition_Instanciation = decodeString(stringToChars(""));
    PWorkflow_Publish_Adaptation_Activated = decodeString(stringToChars(""));
    PEbx_SubWorkflowInvocation_SubWorkflowName_NotUnique = decodeString(stringToChars(""));
    PWorkflow_Published_Name_Unique = decodeString(stringToChars(""));
    PEbx_Mail_NoSender = decodeString(stringToChars(""));
    PEbx_WaitTask_WaitTask_Execution = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Month_Required = decodeString(stringToChars(""));
    PWorkflow_Trigger_PublicationName_Required = decodeString(stringToChars(""));
    PWorkflow_Services_TerminateProcessInstance_Failed_SubWorkflow = decodeString(stringToChars(""));
    PWorkflow_Role_Invalid = decodeString(stringToChars(""));
    PWorkflow_Run_ScriptTask = decodeString(stringToChars(""));
    PEbx_UserTask_Service_Mandatory = decodeString(stringToChars(""));
    PWorkflow_UserTask_ExecutionModeOfNextStep_NotSupported_ForSeveralWorkItems = decodeString(stringToChars(""));
    PWorkflow_Services_Deallocate_Failed = decodeString(stringToChars(""));
    PWorkflow_Module_NotFound = decodeString(stringToChars(""));
    PEbx_SubWorkflowsInvocation_HandleCreate_Error = decodeString(stringToChars(""));
    PEbx_ScriptTask_Instanciation = decodeString(stringToChars(""));
    PWorkflow_Services_Unpublish_Error = decodeString(stringToChars(""));
    PWorkflow_Run_Complete_WorkItem = decodeString(stringToChars(""));
    PWorkflow_Condition_AdaptationNotFound = decodeString(stringToChars(""));
    PEbx_SubWorkflowsInvocation_Uibean_OutputMapping_Variable_AlreadyUsed = decodeString(stringToChars(""));
    PWorkflow_Class_Mandatory = decodeString(stringToChars(""));
    PWorkflow_WaitTask_State_NotFound = decodeString(stringToChars(""));
    PEbx_WaitTask_WaitTask_StartWaiting = decodeString(stringToChars(""));
    PDeallocateWorkItem_Failed_NoUsers = decodeString(stringToChars(""));
    PWorkflow_ScriptTask_Param_Required = decodeString(stringToChars(""));
    PEbx_Interaction_Delete = decodeString(stringToChars(""));
    PWorkflow_Run_Token = decodeString(stringToChars(""));
    PEbx_SubWorkflowsInvocation_Completion = decodeString(stringToChars(""));
    PWorkflow_Run_UserTask = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Fail = decodeString(stringToChars(""));
    PWorkflow_Services_Reallocate_Failed = decodeString(stringToChars(""));
    PEbx_Condition_Execution = decodeString(stringToChars(""));
    PEbx_UserTask_Completion = decodeString(stringToChars(""));
    PWorkflow_Run_Condition = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Year_Required = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Day_Required = decodeString(stringToChars(""));
    PWorkflow_TriggerBean_Fail = decodeString(stringToChars(""));
    PWorkflow_Restart_Token_Executing = decodeString(stringToChars(""));
    PWorkflow_Mandatory_Field = decodeString(stringToChars(""));
    PWorkflow_Services_TerminateProcessInstance_Error = decodeString(stringToChars(""));
    PWorkflow_Services_RestartToken_Executing = decodeString(stringToChars(""));
    PWorkflow_Publish_WorkflowModel_NotFound = decodeString(stringToChars(""));
    PEbx_BusinessError = decodeString(stringToChars(""));
    PEbx_UserTask_Create = decodeString(stringToChars(""));
    PEbx_SubWorkflowsInvocation_Invocation_Mandatory = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Date_Invalid = decodeString(stringToChars(""));
    PWorkflow_Profile_Deleted = decodeString(stringToChars(""));
    PWorkflow_Publish_NoStep = decodeString(stringToChars(""));
    PWorkflow_Services_RestartToken_Error_ProcessInstance_Over = decodeString(stringToChars(""));
    PWorkflow_Condition_XpathNotValid = decodeString(stringToChars(""));
    PEbx_TechnicalError = decodeString(stringToChars(""));
    PWorkflow_Publish_Fail = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Day_Integer = decodeString(stringToChars(""));
    PWorkflow_Services_RestartToken_Error = decodeString(stringToChars(""));
    PEbx_SubWorkflowInvocation_SubWorkflowName_NotFound = decodeString(stringToChars(""));
    PWorkflow_Services_ForceTerminationProcessInstance_Error = decodeString(stringToChars(""));
    PWorkflow_Service_NotDeclared = decodeString(stringToChars(""));
    PEbx_UserTask_Execution = decodeString(stringToChars(""));
    PWorkflow_Role_NoUsers = decodeString(stringToChars(""));
    PEbx_ProcessInstance_HasSubWorkflowInError = decodeString(stringToChars(""));
    PEbx_Datacontext_Name_Unique = decodeString(stringToChars(""));
    PEbx_SubWorkflowsInvocation_HandleCompletion = decodeString(stringToChars(""));
    PWorkflow_Priority_SpecificIcon_Url_Mandatory = decodeString(stringToChars(""));
    PWorkflow_Services_CleanHistory_Month_Integer = decodeString(stringToChars(""));
    PEbx_ScriptTask_Execution = decodeString(stringToChars(""));
    // Assigned in the middle of the constant block rather than at the end. Its position has no
    // effect because each assignment stands alone.
    BASE_NAME = decodeString(stringToChars(""));
    PEbx_WaitingProcessInstance_Delete = decodeString(stringToChars(""));
    PWorkflow_Label_Error = decodeString(stringToChars(""));
    PWorkflow_ScriptTask_Archive_NotFound = decodeString(stringToChars(""));
    PWorkflow_Class_NotInEnumeration = decodeString(stringToChars(""));
    PEbx_Mail = decodeString(stringToChars(""));
    PWorkflow_Publish_Fail_WithReason = decodeString(stringToChars(""));
    PWorkflow_Condition_SeverityNotValid = decodeString(stringToChars(""));
    PEbx_DataAccess_Update = decodeString(stringToChars(""));
    // Table slots are filled in ascending index order, and every slot from 0 to 181 is written
    // exactly once. Leaving one out would make its getter pass null in that position.
    arrayOfString[0] = decodeString(stringToChars(""));
    arrayOfString[1] = decodeString(stringToChars(""));
    arrayOfString[2] = decodeString(stringToChars(""));
    arrayOfString[3] = decodeString(stringToChars(""));
    arrayOfString[4] = decodeString(stringToChars(""));
    arrayOfString[5] = decodeString(stringToChars(""));
    arrayOfString[6] = decodeString(stringToChars(""));
    arrayOfString[7] = decodeString(stringToChars(""));
    arrayOfString[8] = decodeString(stringToChars(""));
    arrayOfString[9] = decodeString(stringToChars(""));
    arrayOfString[10] = decodeString(stringToChars(""));
    arrayOfString[11] = decodeString(stringToChars(""));
    arrayOfString[12] = decodeString(stringToChars(""));
    arrayOfString[13] = decodeString(stringToChars(""));
    arrayOfString[14] = decodeString(stringToChars(""));
    arrayOfString[15] = decodeString(stringToChars(""));
    arrayOfString[16] = decodeString(stringToChars(""));
    arrayOfString[17] = decodeString(stringToChars(""));
    arrayOfString[18] = decodeString(stringToChars(""));
    arrayOfString[19] = decodeString(stringToChars(""));
    arrayOfString[20] = decodeString(stringToChars(""));
    arrayOfString[21] = decodeString(stringToChars(""));
    arrayOfString[22] = decodeString(stringToChars(""));
    arrayOfString[23] = decodeString(stringToChars(""));
    arrayOfString[24] = decodeString(stringToChars(""));
    arrayOfString[25] = decodeString(stringToChars(""));
    arrayOfString[26] = decodeString(stringToChars(""));
    arrayOfString[27] = decodeString(stringToChars(""));
    arrayOfString[28] = decodeString(stringToChars(""));
    arrayOfString[29] = decodeString(stringToChars(""));
    arrayOfString[30] = decodeString(stringToChars(""));
    arrayOfString[31] = decodeString(stringToChars(""));
    arrayOfString[32] = decodeString(stringToChars(""));
    arrayOfString[33] = decodeString(stringToChars(""));
    arrayOfString[34] = decodeString(stringToChars(""));
    arrayOfString[35] = decodeString(stringToChars(""));
    arrayOfString[36] = decodeString(stringToChars(""));
    arrayOfString[37] = decodeString(stringToChars(""));
    arrayOfString[38] = decodeString(stringToChars(""));
    arrayOfString[39] = decodeString(stringToChars(""));
    arrayOfString[40] = decodeString(stringToChars(""));
    arrayOfString[41] = decodeString(stringToChars(""));
    arrayOfString[42] = decodeString(stringToChars(""));
    arrayOfString[43] = decodeString(stringToChars(""));
    arrayOfString[44] = decodeString(stringToChars(""));
    arrayOfString[45] = decodeString(stringToChars(""));
    arrayOfString[46] = decodeString(stringToChars(""));
    arrayOfString[47] = decodeString(stringToChars(""));
    arrayOfString[48] = decodeString(stringToChars(""));
    arrayOfString[49] = decodeString(stringToChars(""));
    arrayOfString[50] = decodeString(stringToChars(""));
    arrayOfString[51] = decodeString(stringToChars(""));
    arrayOfString[52] = decodeString(stringToChars(""));
    arrayOfString[53] = decodeString(stringToChars(""));
    arrayOfString[54] = decodeString(stringToChars(""));
    arrayOfString[55] = decodeString(stringToChars(""));
    arrayOfString[56] = decodeString(stringToChars(""));
    arrayOfString[57] = decodeString(stringToChars(""));
    arrayOfString[58] = decodeString(stringToChars(""));
    arrayOfString[59] = decodeString(stringToChars(""));
    arrayOfString[60] = decodeString(stringToChars(""));
    arrayOfString[61] = decodeString(stringToChars(""));
    arrayOfString[62] = decodeString(stringToChars(""));
    arrayOfString[63] = decodeString(stringToChars(""));
    arrayOfString[64] = decodeString(stringToChars(""));
    arrayOfString[65] = decodeString(stringToChars(""));
    arrayOfString[66] = decodeString(stringToChars(""));
    arrayOfString[67] = decodeString(stringToChars(""));
    arrayOfString[68] = decodeString(stringToChars(""));
    arrayOfString[69] = decodeString(stringToChars(""));
    arrayOfString[70] = decodeString(stringToChars(""));
    arrayOfString[71] = decodeString(stringToChars(""));
    arrayOfString[72] = decodeString(stringToChars(""));
    arrayOfString[73] = decodeString(stringToChars(""));
    arrayOfString[74] = decodeString(stringToChars(""));
    arrayOfString[75] = decodeString(stringToChars(""));
    arrayOfString[76] = decodeString(stringToChars(""));
    arrayOfString[77] = decodeString(stringToChars(""));
    arrayOfString[78] = decodeString(stringToChars(""));
    arrayOfString[79] = decodeString(stringToChars(""));
    arrayOfString[80] = decodeString(stringToChars(""));
    arrayOfString[81] = decodeString(stringToChars(""));
    arrayOfString[82] = decodeString(stringToChars(""));
    arrayOfString[83] = decodeString(stringToChars(""));
    arrayOfString[84] = decodeString(stringToChars(""));
    arrayOfString[85] = decodeString(stringToChars(""));
    arrayOfString[86] = decodeString(stringToChars(""));
    arrayOfString[87] = decodeString(stringToChars(""));
    arrayOfString[88] = decodeString(stringToChars(""));
    arrayOfString[89] = decodeString(stringToChars(""));
    arrayOfString[90] = decodeString(stringToChars(""));
    arrayOfString[91] = decodeString(stringToChars(""));
    arrayOfString[92] = decodeString(stringToChars(""));
    arrayOfString[93] = decodeString(stringToChars(""));
    arrayOfString[94] = decodeString(stringToChars(""));
    arrayOfString[95] = decodeString(stringToChars(""));
    arrayOfString[96] = decodeString(stringToChars(""));
    arrayOfString[97] = decodeString(stringToChars(""));
    arrayOfString[98] = decodeString(stringToChars(""));
    arrayOfString[99] = decodeString(stringToChars(""));
    arrayOfString[100] = decodeString(stringToChars(""));
    arrayOfString[101] = decodeString(stringToChars(""));
    arrayOfString[102] = decodeString(stringToChars(""));
    arrayOfString[103] = decodeString(stringToChars(""));
    arrayOfString[104] = decodeString(stringToChars(""));
    arrayOfString[105] = decodeString(stringToChars(""));
    arrayOfString[106] = decodeString(stringToChars(""));
    arrayOfString[107] = decodeString(stringToChars(""));
    arrayOfString[108] = decodeString(stringToChars(""));
    arrayOfString[109] = decodeString(stringToChars(""));
    arrayOfString[110] = decodeString(stringToChars(""));
    arrayOfString[111] = decodeString(stringToChars(""));
    arrayOfString[112] = decodeString(stringToChars(""));
    arrayOfString[113] = decodeString(stringToChars(""));
    arrayOfString[114] = decodeString(stringToChars(""));
    arrayOfString[115] = decodeString(stringToChars(""));
    arrayOfString[116] = decodeString(stringToChars(""));
    arrayOfString[117] = decodeString(stringToChars(""));
    arrayOfString[118] = decodeString(stringToChars(""));
    arrayOfString[119] = decodeString(stringToChars(""));
    arrayOfString[120] = decodeString(stringToChars(""));
    arrayOfString[121] = decodeString(stringToChars(""));
    arrayOfString[122] = decodeString(stringToChars(""));
    arrayOfString[123] = decodeString(stringToChars(""));
    arrayOfString[124] = decodeString(stringToChars(""));
    arrayOfString[125] = decodeString(stringToChars(""));
    arrayOfString[126] = decodeString(stringToChars(""));
    arrayOfString[127] = decodeString(stringToChars(""));
    arrayOfString[128] = decodeString(stringToChars(""));
    arrayOfString[129] = decodeString(stringToChars(""));
    arrayOfString[130] = decodeString(stringToChars(""));
    arrayOfString[131] = decodeString(stringToChars(""));
    arrayOfString[132] = decodeString(stringToChars(""));
    arrayOfString[133] = decodeString(stringToChars(""));
    arrayOfString[134] = decodeString(stringToChars(""));
    arrayOfString[135] = decodeString(stringToChars(""));
    arrayOfString[136] = decodeString(stringToChars(""));
    arrayOfString[137] = decodeString(stringToChars(""));
    arrayOfString[138] = decodeString(stringToChars(""));
    arrayOfString[139] = decodeString(stringToChars(""));
    arrayOfString[140] = decodeString(stringToChars(""));
    arrayOfString[141] = decodeString(stringToChars(""));
    arrayOfString[142] = decodeString(stringToChars(""));
    arrayOfString[143] = decodeString(stringToChars(""));
    arrayOfString[144] = decodeString(stringToChars(""));
    arrayOfString[145] = decodeString(stringToChars(""));
    arrayOfString[146] = decodeString(stringToChars(""));
    arrayOfString[147] = decodeString(stringToChars(""));
    arrayOfString[148] = decodeString(stringToChars(""));
    arrayOfString[149] = decodeString(stringToChars(""));
    arrayOfString[150] = decodeString(stringToChars(""));
    arrayOfString[151] = decodeString(stringToChars(""));
    arrayOfString[152] = decodeString(stringToChars(""));
    arrayOfString[153] = decodeString(stringToChars(""));
    arrayOfString[154] = decodeString(stringToChars(""));
    arrayOfString[155] = decodeString(stringToChars(""));
    arrayOfString[156] = decodeString(stringToChars(""));
    arrayOfString[157] = decodeString(stringToChars(""));
    arrayOfString[158] = decodeString(stringToChars(""));
    arrayOfString[159] = decodeString(stringToChars(""));
    arrayOfString[160] = decodeString(stringToChars(""));
    arrayOfString[161] = decodeString(stringToChars(""));
    arrayOfString[162] = decodeString(stringToChars(""));
    arrayOfString[163] = decodeString(stringToChars(""));
    arrayOfString[164] = decodeString(stringToChars(""));
    arrayOfString[165] = decodeString(stringToChars(""));
    arrayOfString[166] = decodeString(stringToChars(""));
    arrayOfString[167] = decodeString(stringToChars(""));
    arrayOfString[168] = decodeString(stringToChars(""));
    arrayOfString[169] = decodeString(stringToChars(""));
    arrayOfString[170] = decodeString(stringToChars(""));
    arrayOfString[171] = decodeString(stringToChars(""));
    arrayOfString[172] = decodeString(stringToChars(""));
    arrayOfString[173] = decodeString(stringToChars(""));
    arrayOfString[174] = decodeString(stringToChars(""));
    arrayOfString[175] = decodeString(stringToChars(""));
    arrayOfString[176] = decodeString(stringToChars(""));
    arrayOfString[177] = decodeString(stringToChars(""));
    arrayOfString[178] = decodeString(stringToChars(""));
    arrayOfString[179] = decodeString(stringToChars(""));
    arrayOfString[180] = decodeString(stringToChars(""));
    arrayOfString[181] = decodeString(stringToChars(""));
    // The local array is published to the final field only after all 182 slots are written, so the
    // shared table is never seen partly filled.
    messageTable = arrayOfString;
  }
  
  /**
   * No parameters, so an empty Object array goes to UserMessageRefXML rather than null. It reads
   * slots 22 then 23, the lower index first.
   */
  public static UserMessageRef get_DeallocateWorkItem_Failed_NoUsers()
  {
    // A fresh zero-length array is created on every call, so no two returned references share an
    // argument array.
    Object[] arrayOfObject = new Object[0];
    
    // Passing this class's own class loader, not the caller's or the context loader, ties resource
    // lookup to wherever this class was loaded from.
    return new UserMessageRefXML(Severity.ERROR, messageTable[22], messageTable[23], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Like the other no-argument getters, it builds an empty argument array. It reads slot 10 before
   * slot 11, following the same even-then-odd order as the getter above.
   */
  public static UserMessageRef get_Ebx_BusinessError()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[10], messageTable[11], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Reverses the pair, passing slot 9 before slot 8. The single argument is stored unchecked at
   * position 0, so a null caller value is forwarded as a null element.
   */
  public static UserMessageRef get_Ebx_Condition_Execution(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[9], messageTable[8], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument goes into position 0. It passes slots 176 then 177, lower first, from near the
   * top end of the table.
   */
  public static UserMessageRef get_Ebx_Condition_Instanciation(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[176], messageTable[177], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Two arguments are copied in call order, first to position 0 and second to position 1. Swapping
   * them at a call site swaps their places in the message arguments. It reads slots 108 then 109.
   */
  public static UserMessageRef get_Ebx_DataAccess_NotFound(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[108], messageTable[109], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Same two-argument shape as the not-found getter above, but it reads the odd slot 153 before
   * the even slot 152.
   */
  public static UserMessageRef get_Ebx_DataAccess_Read(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[153], messageTable[152], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The two arguments keep their call order in the array. The pair is passed higher first: 169,
   * then 168.
   */
  public static UserMessageRef get_Ebx_DataAccess_Update(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[169], messageTable[168], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Takes no arguments and gives an empty array. It reads slot 157 before 156, so the odd slot
   * comes first.
   */
  public static UserMessageRef get_Ebx_Datacontext_Name_Unique()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[157], messageTable[156], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The one argument lands at index 0. The table pair 45 and 44 is passed odd first.
   */
  public static UserMessageRef get_Ebx_Interaction_Delete(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[45], messageTable[44], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * A no-argument getter that reads slots 48 then 49 in ascending order, unlike the reversed pair
   * used by the sender variant below.
   */
  public static UserMessageRef get_Ebx_Mail()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[48], messageTable[49], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 133 before 132. This pair is separate from the one used by get_Ebx_Mail, so
   * changing one message leaves the other alone.
   */
  public static UserMessageRef get_Ebx_Mail_NoSender()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[133], messageTable[132], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 145 then 144, higher first.
   */
  public static UserMessageRef get_Ebx_ProcessInstance_HasSubWorkflowInError()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[145], messageTable[144], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at position 0. It reads 142 then 143, ascending, which is the opposite order to
   * the instantiation getter that follows.
   */
  public static UserMessageRef get_Ebx_ScriptTask_Execution(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[142], messageTable[143], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Wraps its single argument the same way as the execution variant above, but reads the reversed
   * pair 41 then 40.
   */
  public static UserMessageRef get_Ebx_ScriptTask_Instanciation(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[41], messageTable[40], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Both arguments are stored in call order. The table pair is 117 then 116, so the odd slot is
   * passed first.
   */
  public static UserMessageRef get_Ebx_SubWorkflowInvocation_SubPublication_NotFound(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[117], messageTable[116], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * A single-argument getter reading slots 121 then 120. Its pair differs from the not-found and
   * not-unique variants that follow, so each condition keeps its own entries.
   */
  public static UserMessageRef get_Ebx_SubWorkflowInvocation_SubWorkflowName_AlreadyUsed(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[121], messageTable[120], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 82 then 83 in ascending order and forwards its one argument at index 0.
   */
  public static UserMessageRef get_Ebx_SubWorkflowInvocation_SubWorkflowName_NotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[82], messageTable[83], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The only sub-workflow-name getter with two arguments. They go to positions 0 and 1 in call
   * order, and the table is read as 174 then 175.
   */
  public static UserMessageRef get_Ebx_SubWorkflowInvocation_SubWorkflowName_NotUnique(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[174], messageTable[175], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It passes slots 42 then 43, lower first.
   */
  public static UserMessageRef get_Ebx_SubWorkflowsInvocation_Completion(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[42], messageTable[43], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at index 0. The table order is reversed: 29, then 28.
   */
  public static UserMessageRef get_Ebx_SubWorkflowsInvocation_Execution(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[29], messageTable[28], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Reads the very first pair of the table, slot 1 before slot 0. No arguments, so the array is
   * empty.
   */
  public static UserMessageRef get_Ebx_SubWorkflowsInvocation_HandleCompletion()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[1], messageTable[0], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 51 then 50, odd slot first.
   */
  public static UserMessageRef get_Ebx_SubWorkflowsInvocation_HandleCreate_Error()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[51], messageTable[50], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * An empty argument array with the pair 105 then 104, higher index first.
   */
  public static UserMessageRef get_Ebx_SubWorkflowsInvocation_Invocation_Mandatory()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[105], messageTable[104], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The two arguments keep their call order at positions 0 and 1. Slots 56 then 57 are passed in
   * ascending order.
   */
  public static UserMessageRef get_Ebx_SubWorkflowsInvocation_Uibean_OutputMapping_Variable_AlreadyUsed(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[56], messageTable[57], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 73 then 72. The engine variant below uses a different pair, so the two
   * messages can change independently.
   */
  public static UserMessageRef get_Ebx_TechnicalError()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[73], messageTable[72], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * A separate no-argument getter reading slots 171 then 170, reversed like its sibling above.
   */
  public static UserMessageRef get_Ebx_TechnicalError_Engine()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[171], messageTable[170], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Its single argument is placed at index 0. The pair 38 and 39 is passed in ascending order.
   */
  public static UserMessageRef get_Ebx_TextEvaluation(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[38], messageTable[39], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Wraps one argument. It reads slots 150 then 151.
   */
  public static UserMessageRef get_Ebx_Token_Advancement_Failed(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[150], messageTable[151], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at position 0. It reads 87 before 86, so the odd slot comes first.
   */
  public static UserMessageRef get_Ebx_UserTask_Completion(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[87], messageTable[86], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. The pair 135 then 134 is passed higher first.
   */
  public static UserMessageRef get_Ebx_UserTask_Create(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[135], messageTable[134], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Unlike the completion and create getters above, it reads its pair in ascending order, 130 then
   * 131. The one argument goes to index 0.
   */
  public static UserMessageRef get_Ebx_UserTask_Execution(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[130], messageTable[131], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 178 then 179, the second-highest pair in the table.
   */
  public static UserMessageRef get_Ebx_UserTask_Profiles_Mandatory()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[178], messageTable[179], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * An empty argument array with slots 20 then 21, lower first.
   */
  public static UserMessageRef get_Ebx_UserTask_Service_Mandatory()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[20], messageTable[21], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at index 0. It reads the pair 16 then 17.
   */
  public static UserMessageRef get_Ebx_WaitTask_WaitTask_Execution(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[16], messageTable[17], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Reads the last pair of the table in reverse, 181 then 180. Index 181 is the top slot, which is
   * why the table length must stay at least 182.
   */
  public static UserMessageRef get_Ebx_WaitTask_WaitTask_StartWaiting()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[181], messageTable[180], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It passes 35 then 34, odd slot first.
   */
  public static UserMessageRef get_Ebx_WaitingProcessInstance_Delete(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[35], messageTable[34], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 101 then 100.
   */
  public static UserMessageRef get_Workflow_Class_Mandatory()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[101], messageTable[100], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The two arguments keep call order at positions 0 and 1. The pair is 19 then 18, higher first.
   */
  public static UserMessageRef get_Workflow_Class_NotFound(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[19], messageTable[18], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Stores its single argument at index 0 and reads 173 then 172.
   */
  public static UserMessageRef get_Workflow_Class_NotInEnumeration(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[173], messageTable[172], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It passes the table pair in ascending order, 114 then 115.
   */
  public static UserMessageRef get_Workflow_Condition_AdaptationNotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[114], messageTable[115], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at position 0. It reads slots 138 then 139.
   */
  public static UserMessageRef get_Workflow_Condition_SeverityNotValid(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[138], messageTable[139], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Single argument. It reads 94 then 95, lower index first.
   */
  public static UserMessageRef get_Workflow_Condition_XpathNotValid(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[94], messageTable[95], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments, so the array has length zero. It reads slots 31 then 30.
   */
  public static UserMessageRef get_Workflow_Label_Error()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[31], messageTable[30], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Takes one argument, stored at index 0. Slots 70 then 71 are passed.
   */
  public static UserMessageRef get_Workflow_Mandatory_Field(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[70], messageTable[71], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads 118 then 119 in ascending order.
   */
  public static UserMessageRef get_Workflow_Module_NotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[118], messageTable[119], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Both arguments are forwarded in the order given. The table pair 165 then 164 is passed odd
   * first.
   */
  public static UserMessageRef get_Workflow_Parameter_Deleted(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[165], messageTable[164], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 37 then 36.
   */
  public static UserMessageRef get_Workflow_Priority_SpecificIcon_Url_Mandatory()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[37], messageTable[36], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at position 0. It reads 161 then 160, higher first.
   */
  public static UserMessageRef get_Workflow_Profile_Deleted(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[161], messageTable[160], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * An empty argument array with slots 90 then 91 in ascending order.
   */
  public static UserMessageRef get_Workflow_Publish_Adaptation_Activated()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[90], messageTable[91], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The no-argument failure getter reads 63 then 62. The with-reason variant below uses a
   * different pair and also takes one argument.
   */
  public static UserMessageRef get_Workflow_Publish_Fail()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[63], messageTable[62], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Adds one argument at index 0 to the plain failure case above. It reads its own pair, 159 then
   * 158.
   */
  public static UserMessageRef get_Workflow_Publish_Fail_WithReason(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[159], messageTable[158], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 64 then 65, which sit just after the pair used by
   * get_Workflow_Publish_Fail.
   */
  public static UserMessageRef get_Workflow_Publish_NoStep()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[64], messageTable[65], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It passes 149 then 148, odd slot first.
   */
  public static UserMessageRef get_Workflow_Publish_WorkflowModel_NotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[149], messageTable[148], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 69 then 68, reversed.
   */
  public static UserMessageRef get_Workflow_Published_Name_Mandatory()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[69], messageTable[68], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Takes one argument, where the mandatory-name getter above takes none. It reads 58 then 59 in
   * ascending order.
   */
  public static UserMessageRef get_Workflow_Published_Name_Unique(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[58], messageTable[59], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads the low pair 5 then 4. This is separate from the similarly named
   * services getter further down, which uses slots 136 and 137.
   */
  public static UserMessageRef get_Workflow_Restart_Token_Executing()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[5], messageTable[4], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at index 0. It passes 162 then 163, lower first.
   */
  public static UserMessageRef get_Workflow_Role_Invalid(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[162], messageTable[163], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads 55 then 54, higher first.
   */
  public static UserMessageRef get_Workflow_Role_NoUsers(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[55], messageTable[54], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument stored at position 0. It reads 32 then 33.
   */
  public static UserMessageRef get_Workflow_Run_Complete_WorkItem(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[32], messageTable[33], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The four Run getters that follow all take no arguments and each reads its own pair. This one
   * reads 106 then 107.
   */
  public static UserMessageRef get_Workflow_Run_Condition()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[106], messageTable[107], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 102 then 103 in ascending order.
   */
  public static UserMessageRef get_Workflow_Run_ScriptTask()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[102], messageTable[103], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. The pair 77 then 76 is reversed, unlike the neighbouring Run getters.
   */
  public static UserMessageRef get_Workflow_Run_Token()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[77], messageTable[76], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 84 then 85.
   */
  public static UserMessageRef get_Workflow_Run_UserTask()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[84], messageTable[85], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at index 0. It reads 129 then 128, odd slot first.
   */
  public static UserMessageRef get_Workflow_ScriptTask_Archive_NotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[129], messageTable[128], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads slots 26 then 27 in ascending order.
   */
  public static UserMessageRef get_Workflow_ScriptTask_Branch_NotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[26], messageTable[27], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It passes 97 then 96, higher index first.
   */
  public static UserMessageRef get_Workflow_ScriptTask_Param_Required(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[97], messageTable[96], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Its single argument goes to position 0. The table is read as 14 then 15.
   */
  public static UserMessageRef get_Workflow_ScriptTask_ProfileNotValid(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[14], messageTable[15], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads 123 then 122.
   */
  public static UserMessageRef get_Workflow_Service_NotDeclared(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[123], messageTable[122], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * The CleanHistory getters below all take no arguments, and each has its own pair for one
   * distinct field or failure. This one reads 147 then 146.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Date_Invalid()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[147], messageTable[146], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 127 then 126. The required-day variant below uses a different pair.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Day_Integer()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[127], messageTable[126], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 93 then 92, reversed.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Day_Required()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[93], messageTable[92], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 167 then 166.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Fail()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[167], messageTable[166], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads the low pair 7 then 6, higher first.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Month_Integer()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[7], messageTable[6], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. Unlike the month-integer getter above, it reads its pair in ascending order, 74
   * then 75.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Month_Required()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[74], messageTable[75], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 113 then 112.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Year_Integer()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[113], messageTable[112], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 24 then 25, lower first.
   */
  public static UserMessageRef get_Workflow_Services_CleanHistory_Year_Required()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[24], messageTable[25], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at index 0. It reads 89 then 88.
   */
  public static UserMessageRef get_Workflow_Services_Deallocate_Failed(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[89], messageTable[88], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 125 then 124.
   */
  public static UserMessageRef get_Workflow_Services_Error_Publish_CreateVersion()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[125], messageTable[124], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. The pair is passed in ascending order, 110 then 111.
   */
  public static UserMessageRef get_Workflow_Services_ForceTerminationProcessInstance_Error(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[110], messageTable[111], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument stored at position 0. It reads 47 then 46.
   */
  public static UserMessageRef get_Workflow_Services_Reallocate_Failed(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[47], messageTable[46], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Two arguments in call order at positions 0 and 1. It reads the pair 12 then 13.
   */
  public static UserMessageRef get_Workflow_Services_RestartToken_Error(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[12], messageTable[13], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads 98 then 99, ascending.
   */
  public static UserMessageRef get_Workflow_Services_RestartToken_Error_ProcessInstance_Over(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[98], messageTable[99], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 136 then 137. This is a different pair from
   * get_Workflow_Restart_Token_Executing, which reads slots 5 and 4.
   */
  public static UserMessageRef get_Workflow_Services_RestartToken_Executing()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[136], messageTable[137], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads 81 then 80, higher first.
   */
  public static UserMessageRef get_Workflow_Services_RestartToken_Finished()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[81], messageTable[80], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at index 0. It reads slots 52 then 53.
   */
  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance_Error(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[52], messageTable[53], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * Two arguments copied in call order. It reads the pair 60 then 61, lower first.
   */
  public static UserMessageRef get_Workflow_Services_TerminateProcessInstance_Failed_SubWorkflow(Object paramObject1, Object paramObject2)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramObject1;
    arrayOfObject[1] = paramObject2;
    return new UserMessageRefXML(Severity.ERROR, messageTable[60], messageTable[61], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads the second pair of the table, 3 then 2.
   */
  public static UserMessageRef get_Workflow_Services_Unpublish_Error(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[3], messageTable[2], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 154 then 155 in ascending order.
   */
  public static UserMessageRef get_Workflow_Trigger_PublicationName_Required()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[154], messageTable[155], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument at position 0. It reads 79 then 78.
   */
  public static UserMessageRef get_Workflow_TriggerBean_Fail(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[79], messageTable[78], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * No arguments. It reads slots 66 then 67.
   */
  public static UserMessageRef get_Workflow_UserTask_ExecutionModeOfNextStep_NotSupported_ForSeveralWorkItems()
  {
    Object[] arrayOfObject = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messageTable[66], messageTable[67], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  /**
   * One argument. It reads 141 then 140, the pair just below the one used by the script-task
   * execution getter.
   */
  public static UserMessageRef get_Workflow_WaitTask_State_NotFound(Object paramObject)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    return new UserMessageRefXML(Severity.ERROR, messageTable[141], messageTable[140], arrayOfObject, WorkflowErrorMessages.class.getClassLoader());
  }
  
  // First decoding stage: single-character strings get an extra XOR on their only character.
  private static char[] stringToChars(String paramString)
  {
    // toCharArray returns a new array, so the in-place changes here and in decodeString never
    // touch the literal passed in.
    char[] arrayOfChar = paramString.toCharArray();
    // Only arrays shorter than two characters get this extra step. Longer inputs skip it and go
    // unchanged to decodeString.
    if (arrayOfChar.length < 2)
    {
      // A single character is XORed twice in total: once here with ';', and once in decodeString
      // with the key value for position 0. Arrays of length two or more get only the second XOR.
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ ';'));
    }
    
    return arrayOfChar;
  }
  
  // Second decoding stage: XOR each character with a five-value repeating key.
  private static String decodeString(char[] paramArrayOfChar) {
    // The length is read once, before the loop. The array is never resized, so this bound stays
    // valid for every iteration.
    int i = paramArrayOfChar.length;
    
    // Written as i > j, this runs j from 0 to length minus 1, so every character is processed
    // exactly once. A zero-length array skips the body.
    for (int j = 0; i > j; j++)
    {
      int k;
      // Position j picks its key value from j % 5, so the key repeats every five characters. For
      // example, in a 7-character array, positions 0 through 6 use key slots 0, 1, 2, 3, 4, 0, 1,
      // and position 7 would use slot 2.
      switch (j % 5)
      {

      case 0: 
        k = 36;
        break;
      case 1: 
        k = 114;
        break;
      case 2: 
        k = 82;
        break;
      case 3: 
        k = 33;
        break;
      default: 
        k = 59;
        break;
      }
      
      // The XOR writes back into the caller's array in place. The array passed from stringToChars
      // is therefore changed and cannot be decoded again afterwards.
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ k));
    }
    
    // intern() makes equal decoded results share one canonical String instance. Two constants that
    // decode to the same text are then the same object, as == would show.
    return new String(paramArrayOfChar).intern();
  }
}
