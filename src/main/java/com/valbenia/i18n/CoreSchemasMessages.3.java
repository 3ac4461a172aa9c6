package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static factory for user messages. Every method builds a new UserMessageRefXML from three things:
 * Severity.INFO, two entries of encodedStrings and an argument array. Nothing is cached, so each
 * call returns a distinct instance. The highest index used is 525, so the table must hold at least
 * 526 entries. A shorter table makes the affected call throw ArrayIndexOutOfBoundsException.
 */
public class CoreSchemasMessages
{
  // Encoded string table, assigned once in the class's static initializer
  private static final String[] encodedStrings;
  
  
  /**
   * No-argument message. It returns a fresh instance on every call, built from pair 268/269.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label()
  {
    // Messages without arguments pass an empty array, not null. Every method therefore hands the
    // constructor an array whose length equals its own parameter count.
    Object[] args = { };
    // Each message owns one pair of neighbouring entries, 2k and 2k+1. Here k = 134, giving 268
    // and 269, and no other method in this class uses that pair. The entry passed first is not
    // always the even one: here 269 comes before 268. Keep each call's order as written rather
    // than aligning it with its neighbours.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[269], encodedStrings[268], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description()
  {
    Object[] args = { };
    // Pair k = 74, odd entry first: 149 then 148.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[149], encodedStrings[148], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label()
  {
    Object[] args = { };
    // Pair k = 177, even entry first: 354 then 355.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[354], encodedStrings[355], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Documentation_Label()
  {
    Object[] args = { };
    // Pair k = 0 with the odd entry first: 1 is passed before 0. Repository_Label uses the
    // opposite order, 100 before 101.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[1], encodedStrings[0], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_HistoryPurgeRequest()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[29], encodedStrings[28], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Purge_Date_Label()
  {
    Object[] args = { };
    // Even entry first, 226 then 227. The two entries are not interchangeable between calls.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[226], encodedStrings[227], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Purge_Profile_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[162], encodedStrings[163], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Owner_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[347], encodedStrings[346], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Owner_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[461], encodedStrings[460], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Permissions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[427], encodedStrings[426], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Permissions_Label()
  {
    Object[] args = { };
    // Uses 524 and 525. 525 is the highest index in the class and sets the minimum table length of
    // 526.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[525], encodedStrings[524], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_History_Repository_History_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[361], encodedStrings[360], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_History_Repository_History_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[134], encodedStrings[135], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsOnChildBranch_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[102], encodedStrings[103], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsOnChildBranch_Label()
  {
    Object[] args = { };
    // Pair k = 77, odd entry first: 155 then 154.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[155], encodedStrings[154], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branch_Access_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[145], encodedStrings[144], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branch_Id_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[235], encodedStrings[234], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[52], encodedStrings[53], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[376], encodedStrings[377], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Instance_Creation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[274], encodedStrings[275], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Profile_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[193], encodedStrings[192], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[383], encodedStrings[382], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[508], encodedStrings[509], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Repository_Description()
  {
    // Each label or description message draws on its own pair. Changing an index here affects only
    // this method, because no other method reads 182 or 183.
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[182], encodedStrings[183], args);
  }
  
  /**
   * Takes one argument and stores it exactly as given. Null is stored too; there is no check or
   * conversion.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Repository_Label(Object argument)
  {
    // Length is exactly the number of parameters, 1 here. The message receives no padding or
    // trailing slots.
    Object[] args = new Object[1];
    // The caller's object goes in as is. Whatever it holds when the message is later rendered is
    // what gets used.
    args[0] = argument;
    // Pair k = 50 in even-first order, 100 then 101.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[100], encodedStrings[101], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Auto_Increments_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[395], encodedStrings[394], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Auto_Increments_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[416], encodedStrings[417], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Current_Value_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[87], encodedStrings[86], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Current_Value_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[120], encodedStrings[121], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Path_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[472], encodedStrings[473], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Path_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[169], encodedStrings[168], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Schema_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[225], encodedStrings[224], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Schema_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[49], encodedStrings[48], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Branch_Version_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[453], encodedStrings[452], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Branches_Versions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[375], encodedStrings[374], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Branches_Versions_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[66], encodedStrings[67], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[264], encodedStrings[265], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[459], encodedStrings[458], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation()
  {
    Object[] args = { };
    // Pair k = 261, odd entry first: 523 then 522.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[523], encodedStrings[522], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[469], encodedStrings[468], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateAsc_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[368], encodedStrings[369], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateDesc_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[166], encodedStrings[167], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[195], encodedStrings[194], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[220], encodedStrings[221], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_LabelAsc_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[305], encodedStrings[304], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Creator_Label()
  {
    Object[] args = { };
    // Pair k = 7, even entry first: 14 then 15.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[14], encodedStrings[15], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Current_Owner_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[180], encodedStrings[181], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[442], encodedStrings[443], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ForMerge_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[495], encodedStrings[494], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[71], encodedStrings[70], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[126], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_Forced()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[380], encodedStrings[381], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_ForcedAndValidate()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[392], encodedStrings[393], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_OnDemand()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[246], encodedStrings[247], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalNone()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[276], encodedStrings[277], args);
  }
  
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalValidate()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[493], encodedStrings[492], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Activated_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[105], encodedStrings[104], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[160], encodedStrings[161], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Schedule_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[432], encodedStrings[433], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Task_Configuration_Error()
  {
    Object[] args = { };
    // Severity is INFO here, as in every method of this class. This method differs from its
    // neighbours only in its table entries, 511 then 510.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[511], encodedStrings[510], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Task_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[299], encodedStrings[298], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Cron_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[438], encodedStrings[439], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Duration_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[38], encodedStrings[39], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_End_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[30], encodedStrings[31], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[466], encodedStrings[467], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Report_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[434], encodedStrings[435], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Start_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[88], encodedStrings[89], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Ended_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[251], encodedStrings[250], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Failed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[389], encodedStrings[388], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_InterruptFailed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[79], encodedStrings[78], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_InterruptRequested_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[440], encodedStrings[441], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Interrupted_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[131], encodedStrings[130], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[56], encodedStrings[57], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_PauseFailed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[208], encodedStrings[209], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_PauseRequested_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[185], encodedStrings[184], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Paused_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[63], encodedStrings[62], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_ResumeFailed_Label()
  {
    Object[] args = { };
    // Pair k = 2, even entry first: 4 then 5.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[4], encodedStrings[5], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_ResumeRequested_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[313], encodedStrings[312], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Resumed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[151], encodedStrings[150], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Started_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[301], encodedStrings[300], args);
  }
  
  /**
   * Pair k = 42, odd entry first: 85 then 84.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[85], encodedStrings[84], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[456], encodedStrings[457], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Name_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[429], encodedStrings[428], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_NextRun_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[289], encodedStrings[288], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Pattern_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[43], encodedStrings[42], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_Scheduler_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[476], encodedStrings[477], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[366], encodedStrings[367], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[262], encodedStrings[263], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Name_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[352], encodedStrings[353], args);
  }
  
  /**
   * Two-argument message. firstArgument lands in args[0] and secondArgument in args[1]. Swapping
   * them at a call site swaps their positions in the array the message receives.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_CannotInstantiate(Object firstArgument, Object secondArgument)
  {
    // Sized to two, matching the two parameters. A third slot would be passed along as null.
    Object[] args = new Object[2];
    // Position 0 is fixed to the first parameter.
    args[0] = firstArgument;
    // Position 1 is fixed to the second parameter.
    args[1] = secondArgument;
    // Pair k = 151 in even-first order, 302 then 303.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[302], encodedStrings[303], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[152], encodedStrings[153], args);
  }
  
  /**
   * Single-argument message. The argument is stored unchecked at position 0.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotAssignable(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[386], encodedStrings[387], args);
  }
  
  /**
   * Single-argument message. The argument is stored unchecked at position 0, null included.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotFound(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    // Pair k = 100 in even-first order, 200 then 201.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[200], encodedStrings[201], args);
  }
  
  /**
   * Two-argument message with the same positional rule as the other two-argument method.
   * firstArgument goes to args[0] and secondArgument to args[1].
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_InvalidValue(Object firstArgument, Object secondArgument)
  {
    // Sized to two, matching the two parameters.
    Object[] args = new Object[2];
    args[0] = firstArgument;
    args[1] = secondArgument;
    // Odd entry first here, 241 then 240. This is the reverse of the other two-argument method.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[241], encodedStrings[240], args);
  }
  
  /**
   * Single-argument message. The argument is stored unchecked at position 0.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    // Odd entry first, 45 then 44.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[45], encodedStrings[44], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[74], encodedStrings[75], args);
  }
  
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Module_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[60], encodedStrings[61], args);
  }
  
  /**
   * Single-argument message. The argument is stored unchecked at position 0.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Module_NotFound(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    // Pair k = 153 in even-first order, 306 then 307.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[306], encodedStrings[307], args);
  }
}
