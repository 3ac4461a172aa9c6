package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Internationalization of internal messages (errors, messages, etc.).
 */
public class CoreMessages
{
  /** Table of message strings; each accessor passes two of its entries to the message reference. */
  private static final String[] messageStrings;

  /**
   * Every accessor here has the same shape. Each call builds a new reference, so no two calls ever
   * return the same instance. The severity is always INFO, the text comes from two adjacent
   * entries of messageStrings, and the argument array lists the parameters in declaration order.
   */
  public static UserMessageRef get_DataSpace_InitialSnapshot(Object dataSpace)
  {
    // The pair is passed higher index first (137, then 136), but other accessors pass the lower
    // index first: get_DataSet_History_Label passes 262, then 263. Copy the order of each accessor
    // as written, because swapping the two puts each entry in the other constructor position.
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[137],
             messageStrings[136],
             new Object[]{dataSpace});
  }
  
  /**
   * Accessors without parameters still pass a zero-length array rather than null, so the reference
   * always receives a non-null argument array.
   */
  public static UserMessageRef get_DataSet_Directory_Label()
  {
    // Each accessor reads one pair of indices 2k and 2k+1, here 170 and 171. No pair is used twice
    // in this class. A new accessor should take an unused pair, because reusing one would make two
    // accessors perform identical lookups.
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[171],
             messageStrings[170],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_DataSpaces_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[559],
             messageStrings[558],
             new Object[]{});
  }
  
  /**
   * This pair is read in ascending order (262, 263), unlike its neighbours. The order is set per
   * accessor, not by the section the accessor belongs to.
   */
  public static UserMessageRef get_DataSet_History_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[262],
             messageStrings[263],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_Scheduler_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[51],
             messageStrings[50],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_UiConfiguration_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[216],
             messageStrings[217],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_Workflow_Executions_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[80],
             messageStrings[81],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_Autoincrement_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[99],
             messageStrings[98],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_DataModelPublications_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[377],
             messageStrings[376],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_Views_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[397],
             messageStrings[396],
             new Object[]{});
  }
  
  public static UserMessageRef get_DataSet_GlobalPermissions_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[116],
             messageStrings[117],
             new Object[]{});
  }

  public static UserMessageRef get_DataSet_DataQuality_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[453],
             messageStrings[452],
             new Object[]{});
  }

  public static UserMessageRef get_DataSet_Addon_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[247],
             messageStrings[246],
             new Object[]{});
  }

  public static UserMessageRef get_DataSet_Interactions_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[642],
             messageStrings[643],
             new Object[]{});
  }

  public static UserMessageRef get_DataSet_Preferences_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[431],
             messageStrings[430],
             new Object[]{});
  }

  public static UserMessageRef get_DataSet_DataLineage_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[513],
             messageStrings[512],
             new Object[]{});
  }

  public static UserMessageRef get_Database_DriverName()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[593],
             messageStrings[592],
             new Object[]{});
  }
  
  public static UserMessageRef get_Database_DriverVersion()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[525],
             messageStrings[524],
             new Object[]{});
  }
  
  public static UserMessageRef get_Database_ProductName()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[41],
             messageStrings[40],
             new Object[]{});
  }
  
  public static UserMessageRef get_Database_ProductVersion()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[563],
             messageStrings[562],
             new Object[]{});
  }
  
  public static UserMessageRef get_Root_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[419],
             messageStrings[418],
             new Object[]{});
  }

  public static UserMessageRef get_Repository_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[175],
             messageStrings[174],
             new Object[]{});
  }
  
  public static UserMessageRef get_Repository_Identity()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[655],
             messageStrings[654],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_Instance_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[8],
             messageStrings[9],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_Instance_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[699],
             messageStrings[698],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_Branch_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[666],
             messageStrings[667],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_TopicDocumentation_Session_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[71],
             messageStrings[70],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_TopicDocumentation_Repository_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[371],
             messageStrings[370],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_TopicDocumentation_Home_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[198],
             messageStrings[199],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_Subscriber_CannotDelete(Object dataSpace)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[202],
             messageStrings[203],
             new Object[]{dataSpace});
  }
  
  public static UserMessageRef get_EventBroker_Subscriber_ModuleNotFound(Object dataSpace)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[346],
             messageStrings[347],
             new Object[]{dataSpace});
  }
  
  public static UserMessageRef get_Owner_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[73],
             messageStrings[72],
             new Object[]{});
  }
  
  public static UserMessageRef get_ReadOnly_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[4],
             messageStrings[5],
             new Object[]{});
  }
  
  public static UserMessageRef get_Number_Versions()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[579],
             messageStrings[578],
             new Object[]{});
  }
  
  public static UserMessageRef get_Number_Versions_Open()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[335],
             messageStrings[334],
             new Object[]{});
  }
  
  public static UserMessageRef get_Number_Branches()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[382],
             messageStrings[383],
             new Object[]{});
  }
  
  /**
   * The pair 0 and 1 is the lowest in the table and is read in ascending order.
   */
  public static UserMessageRef get_Number_Branches_Open()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[0],
             messageStrings[1],
             new Object[]{});
  }
  
  /**
   * tableSize is passed as it is, with no formatting or range check here. Any number formatting is
   * left to the message reference.
   */
  public static UserMessageRef get_Estimate_TableSize(Object tableSize)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[29],
             messageStrings[28],
             new Object[]{tableSize});
  }
  
  /**
   * The array keeps the parameter order, so dataSpaceLabelOrPath is the first argument and name is
   * the second. Swapping the two parameters without also swapping them in the array would put each
   * value in the other slot.
   */
  public static UserMessageRef get_Interaction_Error_Parameters_Name_NotFound(Object dataSpaceLabelOrPath , Object name)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[356],
             messageStrings[357],
             new Object[]{dataSpaceLabelOrPath , name});
  }
  
  public static UserMessageRef get_EventBroker_Subscriber_Unregistered()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[683],
             messageStrings[682],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_Status_Deactivated()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[128],
             messageStrings[129],
             new Object[]{});
  }
  
  public static UserMessageRef get_EventBroker_Status_Activated()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[588],
             messageStrings[589],
             new Object[]{});
  }

  /**
   * A null serviceName is not checked and goes into the array unchanged, as with every parameter
   * in this class.
   */
  public static UserMessageRef get_Service_Failed(Object serviceName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[68],
             messageStrings[69],
             new Object[] { serviceName });
  }

  /**
   * The two values are passed in the order csvFileName, errorMessage. The parameter name is used
   * as it stands.
   */
  public static UserMessageRef get_Service_Import_Xml_Error(Object csvFileName, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[603],
             messageStrings[602],
             new Object[] { csvFileName, errorMessage });
  }

  /**
   * The argument order is eventName, then subscriberLabel.
   */
  public static UserMessageRef get_EventBroker_Service_Subscriber_Unregistered(Object eventName, Object subscriberLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[135],
             messageStrings[134],
             new Object[] { eventName, subscriberLabel });
  }
  
  public static UserMessageRef get_Scheduler_Cron_Add_Error(Object cronLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[385],
             messageStrings[384],
             new Object[] { cronLabel });
  }
  
  public static UserMessageRef get_Scheduler_Cron_Delete_Error(Object cronLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[101],
             messageStrings[100],
             new Object[] { cronLabel });
  }
  
  public static UserMessageRef get_Scheduler_Cron_Deactivate_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[313],
             messageStrings[312],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_RepositoryPurgeTask_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[447],
             messageStrings[446],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_RepositoryPurgeTask_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[466],
             messageStrings[467],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_PurgeExecutions_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[87],
             messageStrings[86],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_PurgeExecutions_SinceDays_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[286],
             messageStrings[287],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_PurgeExecutions_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[463],
             messageStrings[462],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_PurgeExecutions_SinceDays_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[704],
             messageStrings[705],
             new Object[] {});
  }
  
  /** Message indicating an error. */
  public static UserMessageRef get_Scheduler_PurgeExecutions_SinceDays_Error()
  {
    // The severity stays INFO even though the accessor is named Error. The level a caller sees
    // comes from this argument, not from the method name, and the same holds for every other
    // Error, Confirm or Title accessor here.
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[192],
             messageStrings[193],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_PurgeExecutions_SinceDays_NotDefined()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[281],
             messageStrings[280],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Cron_Deactivate_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[504],
             messageStrings[505],
             new Object[] {});
  }
  
  /** Message shown in scheduler when a Cron is deactivated. */
  public static UserMessageRef get_Scheduler_Cron_Deactivated(Object cronLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[553],
             messageStrings[552],
             new Object[] { cronLabel });
  }
  
  public static UserMessageRef get_Scheduler_Cron_Activate_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[169],
             messageStrings[168],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Cron_Activate_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[221],
             messageStrings[220],
             new Object[] {});
  }
  
  /** Message shown in scheduler when a Cron is activated. */
  public static UserMessageRef get_Scheduler_Cron_Activated(Object cronLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[648],
             messageStrings[649],
             new Object[] { cronLabel });
  }
  
  public static UserMessageRef get_Scheduler_Task_Interrupt_Error()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[20],
             messageStrings[21],
             new Object[] {});
  }
  
  /** Message shown to confirm interruption of a task. */
  public static UserMessageRef get_Scheduler_Task_Interrupt_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[670],
             messageStrings[671],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_Interrupt_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[159],
             messageStrings[158],
             new Object[] {});
  }
  
  /** Message shown to confirm pause of a task. */
  public static UserMessageRef get_Scheduler_Task_Pause_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[88],
             messageStrings[89],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_Pause_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[265],
             messageStrings[264],
             new Object[] {});
  }
  
  /** Message shown to confirm resume of a task. */
  public static UserMessageRef get_Scheduler_Task_Resume_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[492],
             messageStrings[493],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_Resume_Error()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[182],
             messageStrings[183],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_Resume_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[622],
             messageStrings[623],
             new Object[] {});
  }
  
  /**
   * date is passed as an Object without parsing or validation. The accessor only wraps it,
   * whatever its type.
   */
  public static UserMessageRef get_Scheduler_Task_RunOnce_Invalid(Object date)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[472],
             messageStrings[473],
             new Object[] { date });
  }
  
  /** Message shown to confirm a manual triggering of a task. */
  public static UserMessageRef get_Scheduler_Task_RunOnce_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[481],
             messageStrings[480],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_RunOnce_Error(Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[208],
             messageStrings[209],
             new Object[] { errorMessage });
  }
  
  /**
   * The single argument is the tasLabel parameter, used as named.
   */
  public static UserMessageRef get_Scheduler_Task_RunOnce_Success(Object tasLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[605],
             messageStrings[604],
             new Object[] { tasLabel });
  }
  
  public static UserMessageRef get_Scheduler_Task_RunOnce_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[474],
             messageStrings[475],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_RunOnce_Selection_Confirm()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[429],
             messageStrings[428],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Schedule_InUse_Error()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[395],
             messageStrings[394],
             new Object[] {});
  }
  
  public static UserMessageRef get_Scheduler_Task_InUse_Error()
  {
    // 709 is the highest index any accessor reads, so messageStrings must hold at least 710
    // entries. A shorter table makes the lookup throw ArrayIndexOutOfBoundsException when an
    // accessor runs, because the indices are only read at call time.
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[709],
             messageStrings[708],
             new Object[] {});
  }
  
  /**
   * The arguments are csvFileName, then errorMessage. The AtNode variant below adds location
   * between them, so the second argument differs between the two accessors.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConstraintViolationError_AtRow(Object csvFileName, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[434],
             messageStrings[435],
             new Object[] { csvFileName, errorMessage });
  }

  /**
   * The three arguments go in the order csvFileName, location, errorMessage. The errorMessage
   * argument moves from second position in the AtRow accessor to third here.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConstraintViolationError_AtRow_AtNode(Object csvFileName, Object location, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[233],
             messageStrings[232],
             new Object[] { csvFileName, location, errorMessage });
  }

  /**
   * The parameter list and argument order match the Format variant below: csvFileName, position,
   * objectValue, objectPathName. The two accessors differ only in their pair of table entries
   * (108/109 here, 54/55 there).
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConversionError_AtPosition_Type(Object csvFileName, Object position, Object objectValue, Object objectPathName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[109],
             messageStrings[108],
             new Object[] { csvFileName, position, objectValue, objectPathName });
  }

  /**
   * This accessor takes the same four arguments in the same order as the Type variant above, but
   * reads the pair 54 and 55 in ascending order.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConversionError_AtPosition_Format(Object csvFileName, Object position, Object objectValue, Object objectPathName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[54],
             messageStrings[55],
             new Object[] { csvFileName, position, objectValue, objectPathName });
  }

  public static UserMessageRef get_Service_Import_Update_NoRecordExist(Object csvFileName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[638],
             messageStrings[639],
             new Object[] { csvFileName });
  }

  /**
   * The XML conversion message takes three arguments: objectValue, format, objectPathName. It has
   * no file name or position, unlike the CSV conversion accessors.
   */
  public static UserMessageRef get_Service_Import_Xml_ConversionError(Object objectValue, Object format, Object objectPathName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[441],
             messageStrings[440],
             new Object[] { objectValue, format, objectPathName });
  }
  
  public static UserMessageRef get_History_AllBranches_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[125],
             messageStrings[124],
             new Object[] {});
  }

  public static UserMessageRef get_History_AllBranches_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[177],
                         messageStrings[176],
             new Object[] {});
  }

  public static UserMessageRef get_History_AllBranches_Strict_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[114],
                         messageStrings[115],
                         new Object[] {});
  }
  
  /**
   * repositoryURL is passed as given, with no encoding or checking. It is the only argument.
   */
  public static UserMessageRef get_History_AllBranches_Strict_Description(Object repositoryURL )
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[359],
                         messageStrings[358],
                         new Object[] {repositoryURL });
  }

  public static UserMessageRef get_History_AllBranches_Lax_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[132],
                         messageStrings[133],
                         new Object[] {});
  }

  /**
   * This accessor has the same single argument as the Strict variant but reads its own pair, 294
   * and 295.
   */
  public static UserMessageRef get_History_AllBranches_Lax_Description(Object repositoryURL )
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[295],
                         messageStrings[294],
                         new Object[] { repositoryURL });
  }
  
  /**
   * The argument order is messageParam, then otherMessageParam. Both are passed without change.
   */
  public static UserMessageRef get_History_Warn_Deprecated(Object messageParam, Object otherMessageParam)
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[293],
                         messageStrings[292],
                         new Object[] { messageParam, otherMessageParam });
  }
  
  public static UserMessageRef get_History_ReferenceBranch_Lax_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[433],
                         messageStrings[432],
                         new Object[] {});
  }
  
  public static UserMessageRef get_History_ReferenceBranch_Strict_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[95],
                         messageStrings[94],
                         new Object[] {});
  }
  
  public static UserMessageRef get_History_ReferenceBranch_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[507],
                         messageStrings[506],
                         new Object[] {});
  }
  
  public static UserMessageRef get_History_ReferenceBranch_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[537],
                         messageStrings[536],
                         new Object[] {});
  }
  
  /**
   * This accessor reads the pair in ascending order (688, 689), while the History label and
   * description accessors above read theirs descending. The order must be checked for each
   * accessor.
   */
  public static UserMessageRef get_History_ReferenceBranch_Lax_Description(Object repositoryURL)
  {
    return new UserMessageRefXML(Severity.INFO,
           messageStrings[688],
           messageStrings[689],
           new Object[] {repositoryURL });
  }
  
  public static UserMessageRef get_History_ReferenceBranch_Strict_Description(Object repositoryURL)
  {
    return new UserMessageRefXML(Severity.INFO,
           messageStrings[188],
           messageStrings[189],
           new Object[] {repositoryURL });
  }
  
  public static UserMessageRef get_History_Error_Delete_Reserved()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[523],
                         messageStrings[522],
                         new Object[] { });
  }
  
  public static UserMessageRef get_EventBroker_Branch_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[533],
                         messageStrings[532],
                         new Object[] { });
  }

  public static UserMessageRef get_EventBroker_TopicDocumentation_Home_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[569],
                         messageStrings[568],
                         new Object[] {});
  }

  public static UserMessageRef get_EventBroker_TopicDocumentation_Repository_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[67],
                         messageStrings[66],
                         new Object[] {});
  }

  public static UserMessageRef get_EventBroker_TopicDocumentation_Session_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[258],
                         messageStrings[259],
                         new Object[] {});
  }

  /**
   * The description and label accessors for each published table column read separate pairs
   * (612/613 and 212/213). Changing one column entry therefore does not affect the other.
   */
  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionName_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[613],
                         messageStrings[612],
                         new Object[] {});
  }
               
  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionName_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[213],
                         messageStrings[212],
                         new Object[] {});
                       
  }
  
  public static UserMessageRef get_DataModelPublications_Versions_Table_XsdContent_Description()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[561],
                         messageStrings[560],
                         new Object[] {});
                       
  }
  
  public static UserMessageRef get_DataModelPublications_Versions_Table_XsdContent_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[289],
                         messageStrings[288],
                         new Object[] {});
  }
  
  /**
   * The three Refresh accessors are independent of each other. Each has its own pair (148/149,
   * 324/325, 520/521) and takes no arguments.
   */
  public static UserMessageRef get_Schema_Replication_Refresh_OnDemand_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[148],
                         messageStrings[149],
                         new Object[] {});
  }
  
  public static UserMessageRef get_Schema_Replication_Refresh_OnCommit_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[325],
                         messageStrings[324],
                         new Object[] {});
  }
  
  public static UserMessageRef get_Schema_Replication_Refresh_OnSnapshot_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[520],
                         messageStrings[521],
                         new Object[] {});
  }
};
