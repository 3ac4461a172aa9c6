/*
 * Builds user message references for the core messages from strings that are produced once, when
 * the class is first initialized. The static initializer runs each encoded literal through
 * literalToChars and then decodeString. It stores the results in 367 public constants and in the
 * private 714-slot table messageStrings. Most get_ methods read two table slots, usually
 * neighbours such as 420 and 421, pack their parameters in order into a new Object array, and
 * return a new UserMessageRefXML with Severity.INFO. The last group of getters instead pairs a
 * named constant with BASE_NAME and adds this class's class loader. All shared state is written
 * only during class initialization and is only read afterwards.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Message constants of the core resource bundle.
public class CoreMessages
{
  /**
   * Assigned in the static initializer by the same two-step decode as every other constant,
   * partway through the sequence rather than first. It is set by a method call, not by a constant
   * expression, so it is not a compile-time constant and is never inlined into other classes. A
   * read from elsewhere goes through this class at run time, and the first such read triggers full
   * initialization, which decodes every string. The getters at the end of the class pass it as the
   * second string argument.
   */
  public static final String BASE_NAME;
  /**
   * This field and the eight declared right after it are the only named constants, besides
   * BASE_NAME, that any getter in this class reads directly.
   * get_D3_Services_Master_Deactivation_Title pairs this one with BASE_NAME and takes one
   * argument.
   */
  public static final String PD3_Services_Master_Deactivation_Title;
  /**
   * get_D3_Services_Master_DeleteBranch_Failed reads this field directly and takes two arguments,
   * which it places in positions 0 and 1.
   */
  public static final String PD3_Services_Master_DeleteBranch_Failed;
  /**
   * get_D3_Services_Master_DeleteBranch_Title reads this field directly with one argument.
   */
  public static final String PD3_Services_Master_DeleteBranch_Title;
  /**
   * get_D3_Services_Master_InitSubscription_Title reads this field directly with one argument.
   */
  public static final String PD3_Services_Master_InitSubscription_Title;
  /**
   * get_D3_Services_Master_Unregister_Title reads this field directly with one argument.
   */
  public static final String PD3_Services_Master_Unregister_Title;
  /**
   * get_D3_Services_Slave_Subscribe_Failed_MasterNotAccessible reads this field directly and
   * passes an empty argument array.
   */
  public static final String PD3_Services_Slave_Subscribe_Failed_MasterNotAccessible;
  /**
   * get_D3_Services_Slave_Unregister_Failed_MasterNotAccessible reads this field directly with no
   * arguments.
   */
  public static final String PD3_Services_Slave_Unregister_Failed_MasterNotAccessible;
  /**
   * get_D3_Services_Slave_Unregister_Title reads this field directly and takes no argument. The
   * master-side title getter of the same kind takes one.
   */
  public static final String PD3_Services_Slave_Unregister_Title;
  /**
   * Last of the nine directly read constants. get_DataSet_MappingDefinition_Label uses it with no
   * arguments, while every other DataSet label getter takes its strings from messageStrings slots.
   */
  public static final String PDataSet_MappingDefinition_Label;
  /**
   * From here on, the constants are decoded and made public for other code, but no get_ method in
   * this class reads them. Those methods index messageStrings instead, so editing one of these
   * fields' literals does not change what the getters return.
   */
  public static final String PAddon_Activation_LicenseKey_Expired;
  public static final String PAddon_Activation_LicenseKey_Invalid;
  public static final String PAddon_Activation_LicenseKey_Mandatory;
  public static final String PAddon_Activation_LicenseKey_NoLicenseRequired;
  public static final String PAddon_Activation_LicenseKey_NoLicenseRequiredTrial;
  public static final String PAddon_Activation_LicenseKey_Subscription;
  public static final String PAddon_Activation_LicenseKey_Trial;
  public static final String PAddon_Activation_NoValidActivation;
  public static final String PAddon_NotDeployed;
  /**
   * get_Administrator_Label and get_AllProfiles_Label, which share these names, take no arguments
   * and read slots 251/250 and 646/647 respectively.
   */
  public static final String PAdministrator_Label;
  public static final String PAllProfiles_Label;
  /**
   * The three Archive getters take no arguments. Each reads a slot pair whose even slot comes
   * first: 458/459, 436/437 and 268/269.
   */
  public static final String PArchive_Format;
  public static final String PArchive_Location;
  public static final String PArchive_Source;
  /**
   * Among the Branch getters, MergeValidation_Description, MergeValidation_Label and
   * Reference_Description take one argument. DataQuality_Description, DataQuality_Label,
   * Reference_Label and Scheduler_Label take none.
   */
  public static final String PBranch_DataQuality_Description;
  public static final String PBranch_DataQuality_Label;
  public static final String PBranch_MergeValidation_Description;
  public static final String PBranch_MergeValidation_Label;
  public static final String PBranch_Reference_Description;
  public static final String PBranch_Reference_Label;
  public static final String PBranch_Scheduler_Label;
  /**
   * get_Cache_HashCode takes no argument. The two CompareFilter getters differ: the Description
   * one takes one argument, the Label one takes none.
   */
  public static final String PCache_HashCode;
  public static final String PCompareFilter_Description;
  public static final String PCompareFilter_Label;
  public static final String PCompareFilter_PersistedValuesOnly_Label;
  /**
   * The getters named after this ComputeEbxInformations group mostly take no arguments.
   * get_ComputeEbxInformations_Cloud, LocaleDefault, Locales, Product_Configuration_File,
   * Product_Mode, Product_Version, Repository_Dir and Schemas_Url_Prefix each take one; the rest
   * take none.
   */
  public static final String PComputeEbxInformations_Cloud;
  public static final String PComputeEbxInformations_Commit_Threshold;
  public static final String PComputeEbxInformations_ContainerType;
  public static final String PComputeEbxInformations_D3_Mode;
  public static final String PComputeEbxInformations_Directory_Factory;
  public static final String PComputeEbxInformations_Excluded_Resources_Regexps;
  public static final String PComputeEbxInformations_Ext_Dir;
  public static final String PComputeEbxInformations_Http_Servlet;
  public static final String PComputeEbxInformations_Http_Url_Resources;
  public static final String PComputeEbxInformations_Https_Servlet;
  public static final String PComputeEbxInformations_Https_Support;
  public static final String PComputeEbxInformations_Https_Url_Resources;
  public static final String PComputeEbxInformations_Jms_Activated;
  public static final String PComputeEbxInformations_Jms_Deactivated;
  public static final String PComputeEbxInformations_LocaleDefault;
  public static final String PComputeEbxInformations_Locales;
  public static final String PComputeEbxInformations_Logs_Dir;
  public static final String PComputeEbxInformations_Product_Configuration_File;
  public static final String PComputeEbxInformations_Product_Mode;
  public static final String PComputeEbxInformations_Product_Version;
  public static final String PComputeEbxInformations_Properties_Watch_Intervall;
  public static final String PComputeEbxInformations_Repository_Dir;
  public static final String PComputeEbxInformations_Repository_Persistence_Type;
  public static final String PComputeEbxInformations_Repository_Prefix;
  public static final String PComputeEbxInformations_Repository_Url;
  public static final String PComputeEbxInformations_RepositoryOwnership_Configuration;
  public static final String PComputeEbxInformations_RepositoryOwnership_Current;
  public static final String PComputeEbxInformations_Schemas_Url_Prefix;
  public static final String PComputeEbxInformations_Site_Name;
  public static final String PComputeEbxInformations_Smtp_Activated;
  public static final String PComputeEbxInformations_Smtp_Deactivated;
  public static final String PComputeEbxInformations_Temp_Cache_Dir;
  public static final String PComputeEbxInformations_Temp_Dir;
  public static final String PComputeEbxInformations_Temp_Import_Dir;
  public static final String PComputeEbxInformations_Validation_Threshold;
  public static final String PComputeEbxInformations_Vm_Identifier;
  public static final String PComputeEbxInformations_Vm_StartTime;
  public static final String PComputeEbxInformations_Workflow_Activated;
  /**
   * Every getter named after this ComputeVmInformations group takes no arguments and returns a
   * reference built from an empty Object array.
   */
  public static final String PComputeVmInformations_Java_ClassPath;
  public static final String PComputeVmInformations_Java_Home;
  public static final String PComputeVmInformations_Java_Vendor;
  public static final String PComputeVmInformations_Java_Version;
  public static final String PComputeVmInformations_Java_Vm_Name;
  public static final String PComputeVmInformations_Jvm_AllocatedMemory;
  public static final String PComputeVmInformations_Jvm_FreeMemory;
  public static final String PComputeVmInformations_Jvm_MaxMemory;
  public static final String PComputeVmInformations_Jvm_Processors;
  public static final String PComputeVmInformations_Jvm_UsedMemory;
  public static final String PComputeVmInformations_LocalHost;
  public static final String PComputeVmInformations_Locale_Default;
  public static final String PComputeVmInformations_Os_Arch;
  public static final String PComputeVmInformations_Os_Name;
  public static final String PComputeVmInformations_Os_Version;
  public static final String PComputeVmInformations_Servlet_Api;
  public static final String PComputeVmInformations_Servlet_Container;
  public static final String PComputeVmInformations_User_Dir;
  public static final String PComputeVmInformations_User_Home;
  public static final String PComputeVmInformations_User_Name;
  /**
   * The getters named after the D3 constants below take from zero to four arguments.
   * get_D3_Permissions_TechnicalBranch_Invalid is the only D3 getter that takes four.
   */
  public static final String PD3_Branch_Description;
  public static final String PD3_Branch_Label;
  public static final String PD3_Constraint_Common_ProductVersion_Different;
  public static final String PD3_Constraint_Master_DeliveryBranch_Error_DataSpaceIsRequired;
  public static final String PD3_Constraint_Master_DeliveryBranch_Error_RelationalTables;
  public static final String PD3_Constraint_Master_DeliveryBranch_SeverityThresold_Unknown;
  public static final String PD3_Constraint_Master_DeliveryBranch_SeverityThresold_Warning;
  public static final String PD3_Constraint_Master_ProductVersion_Unknown;
  public static final String PD3_Constraint_Slave_BroadcastTrigger_ClassNotFound;
  public static final String PD3_Constraint_Slave_BroadcastTrigger_NotAssignable;
  public static final String PD3_Constraint_Slave_DeliveryBranch_Info_AllReplicationUnits;
  public static final String PD3_Constraint_Slave_DeliveryBranch_Info_ReplicationUnit;
  public static final String PD3_Constraint_Slave_NodeMonitoring_ClassNotFound;
  public static final String PD3_Constraint_Slave_NodeMonitoring_NotAssignable;
  public static final String PD3_Constraint_Slave_ProductVersion_Unknown;
  /**
   * The D3 Error getters take from zero to two arguments. get_D3_Error_Master_GetCurrentVersion
   * and get_D3_Error_Master_UiService_IllegalSlaveState take two; BroadcastTimeOut,
   * SeverityThreshold_Unset, ContextNoLongerExists, Date and WizardError take none.
   */
  public static final String PD3_Error_Master_BroadcastSnapshotDenied;
  public static final String PD3_Error_Master_BroadcastTimeOut;
  public static final String PD3_Error_Master_GetCurrentVersion;
  public static final String PD3_Error_Master_SeverityThreshold_Unset;
  public static final String PD3_Error_Master_UiService_IllegalSlaveState;
  public static final String PD3_Error_Slave_VersionDeletion_ContextNoLongerExists;
  public static final String PD3_Error_Slave_VersionDeletion_DataSpace_NotD3Concerned;
  public static final String PD3_Error_Slave_VersionDeletion_DataSpace_Unfound;
  public static final String PD3_Error_Slave_VersionDeletion_DataSpace_Version;
  public static final String PD3_Error_Slave_VersionDeletion_Date;
  public static final String PD3_Error_Slave_VersionDeletion_WizardError;
  public static final String PD3_Master_Description;
  public static final String PD3_Master_Label;
  /**
   * Among the D3 Permissions getters, Delete_DeliveryBranch_Failed and
   * Delete_DeliveryProfile_Failed take two arguments, TechnicalBranch_Invalid takes four, and
   * Branch_Lock_Slave_Reason and Version_Invalid take one.
   */
  public static final String PD3_Permissions_Branch_Lock_Reason;
  public static final String PD3_Permissions_Branch_Lock_Slave_Reason;
  public static final String PD3_Permissions_Cannot_Broadcast_RelationalMode;
  public static final String PD3_Permissions_Delete_DeliveryBranch_Failed;
  public static final String PD3_Permissions_Delete_DeliveryProfile_Failed;
  public static final String PD3_Permissions_TechnicalBranch_Invalid;
  public static final String PD3_Permissions_User_Unallowed;
  public static final String PD3_Permissions_Version_Already_Broadcast;
  public static final String PD3_Permissions_Version_Currently_Broadcast;
  public static final String PD3_Permissions_Version_Invalid;
  public static final String PD3_Reference_Description;
  public static final String PD3_Reference_Label;
  /**
   * The FullResync getters take one argument, except Status_Enqueued and Status_Success, which
   * take none.
   */
  public static final String PD3_Services_FullResync_CurrentVersionNotExist;
  public static final String PD3_Services_FullResync_DeliveryBranchNotExist;
  public static final String PD3_Services_FullResync_NotFederationMode;
  public static final String PD3_Services_FullResync_SlaveNotRegistered;
  public static final String PD3_Services_FullResync_Status_Enqueued;
  public static final String PD3_Services_FullResync_Status_Failed;
  public static final String PD3_Services_FullResync_Status_Success;
  /**
   * All the CheckSlaves getters, including the five State variants, take no arguments.
   */
  public static final String PD3_Services_Master_CheckSlaves_Branch;
  public static final String PD3_Services_Master_CheckSlaves_CurrentVersionMaster;
  public static final String PD3_Services_Master_CheckSlaves_CurrentVersionSlave;
  public static final String PD3_Services_Master_CheckSlaves_DeliveryMode;
  public static final String PD3_Services_Master_CheckSlaves_DeliveryProfile;
  public static final String PD3_Services_Master_CheckSlaves_NotBroadcast;
  public static final String PD3_Services_Master_CheckSlaves_NotInitialized;
  public static final String PD3_Services_Master_CheckSlaves_State;
  public static final String PD3_Services_Master_CheckSlaves_State_Available;
  public static final String PD3_Services_Master_CheckSlaves_State_Down;
  public static final String PD3_Services_Master_CheckSlaves_State_Init;
  public static final String PD3_Services_Master_CheckSlaves_State_Stopped;
  public static final String PD3_Services_Master_CheckSlaves_State_Unavailable;
  /**
   * The ClearHistory getters differ: get_D3_Services_Master_ClearHistory_Result takes none, while
   * the BroadcastHistory, DetailedHistory and SlaveRegistrationLog variants take one each.
   */
  public static final String PD3_Services_Master_ClearHistory_Result;
  public static final String PD3_Services_Master_ClearHistory_Result_BroadcastHistory;
  public static final String PD3_Services_Master_ClearHistory_Result_DetailedHistory;
  public static final String PD3_Services_Master_ClearHistory_Result_SlaveRegistrationLog;
  public static final String PD3_Services_Master_Deactivation_Failed;
  /**
   * Among the DeleteBranch form and result getters, only Form_Slave_Description,
   * Form_Unregister_Description and Result_Slave_Data_Failed take an argument, one each.
   */
  public static final String PD3_Services_Master_DeleteBranch_Common_Branch_Label;
  public static final String PD3_Services_Master_DeleteBranch_Form_Slave_Description;
  public static final String PD3_Services_Master_DeleteBranch_Form_Slave_Label;
  public static final String PD3_Services_Master_DeleteBranch_Form_Slave_NoSlave;
  public static final String PD3_Services_Master_DeleteBranch_Form_Slave_SelectAll;
  public static final String PD3_Services_Master_DeleteBranch_Form_Unregister_Description;
  public static final String PD3_Services_Master_DeleteBranch_Form_Unregister_Label;
  public static final String PD3_Services_Master_DeleteBranch_Result_Slave_Data_Failed;
  public static final String PD3_Services_Master_DeleteBranch_Result_Slave_Data_Success;
  public static final String PD3_Services_Master_DeleteBranch_Result_Slave_Header_Slave;
  public static final String PD3_Services_Master_DeleteBranch_Result_Slave_Header_Status;
  public static final String PD3_Services_Master_DeleteBranch_Result_Slave_Label;
  public static final String PD3_Services_Master_DeleteBranch_Result_Slave_NoSlave;
  public static final String PD3_Services_Master_DeleteBranch_Result_Unregister_Aborted;
  public static final String PD3_Services_Master_DeleteBranch_Result_Unregister_Description;
  public static final String PD3_Services_Master_DeleteBranch_Result_Unregister_Label;
  public static final String PD3_Services_Master_DeleteBranch_Result_Unregister_Success;
  public static final String PD3_Services_Master_InitSubscription_Failed;
  public static final String PD3_Services_Master_Unregister_Failed;
  public static final String PD3_Services_Slave_Initialization_Failed;
  public static final String PD3_Services_Slave_Initialization_Result;
  public static final String PD3_Services_Slave_Subscribe_Failed;
  public static final String PD3_Services_Slave_Subscribe_Result;
  public static final String PD3_Services_Slave_Subscribe_Result_Title;
  public static final String PD3_Services_Slave_Unregister_Failed;
  public static final String PD3_Services_Slave_Unregister_Result;
  public static final String PD3_Slave_Description;
  public static final String PD3_Slave_Label;
  public static final String PD3_Slave_TempVersion_Description;
  public static final String PD3_Slave_TempVersion_Label;
  public static final String PD3_Version_Description;
  public static final String PD3_Version_Label;
  /**
   * Every getter named after the DataModelPublications constants takes no arguments.
   */
  public static final String PDataModelPublications_Label;
  public static final String PDataModelPublications_Publication_DataModel_DMA_DataModel_Description;
  public static final String PDataModelPublications_Publication_DataModel_DMA_DataModel_Label;
  public static final String PDataModelPublications_Publication_DataModel_DMA_CurrentVersion_Label;
  public static final String PDataModelPublications_Publication_DataModel_DMA_Version_Label;
  public static final String PDataModelPublications_Publication_DataModel_Description;
  public static final String PDataModelPublications_Publication_Documentation_Description;
  public static final String PDataModelPublications_Publication_Documentation_Label;
  public static final String PDataModelPublications_Publication_Name_Description;
  public static final String PDataModelPublications_Publication_Name_Label;
  public static final String PDataModelPublications_Publication_OriginalDataModel_Description;
  public static final String PDataModelPublications_Publication_OriginalDataModel_Label;
  public static final String PDataModelPublications_Publication_OriginalPublication_Label;
  public static final String PDataModelPublications_Table_Description;
  public static final String PDataModelPublications_Table_Label;
  public static final String PDataModelPublications_Versions_Table_Description;
  public static final String PDataModelPublications_Versions_Table_Label;
  public static final String PDataModelPublications_Versions_Table_LinkToPublications_Description;
  public static final String PDataModelPublications_Versions_Table_LinkToPublications_Label;
  public static final String PDataModelPublications_Versions_Table_ModuleName_Description;
  public static final String PDataModelPublications_Versions_Table_ModuleName_Label;
  public static final String PDataModelPublications_Versions_Table_SrcPath_Description;
  public static final String PDataModelPublications_Versions_Table_SrcPath_Label;
  public static final String PDataModelPublications_Versions_Table_VersionDescription_Description;
  public static final String PDataModelPublications_Versions_Table_VersionDescription_Label;
  public static final String PDataModelPublications_Versions_Table_VersionKey_Description;
  public static final String PDataModelPublications_Versions_Table_VersionKey_Label;
  public static final String PDataModelPublications_Versions_Table_VersionName_Description;
  public static final String PDataModelPublications_Versions_Table_VersionName_Label;
  public static final String PDataModelPublications_Versions_Table_XsdContent_Description;
  public static final String PDataModelPublications_Versions_Table_XsdContent_Label;
  /**
   * The DataSet label getters all take no arguments. Only get_DataSet_MappingDefinition_Label
   * reads a named field; the others read messageStrings slots.
   */
  public static final String PDataSet_Addon_Label;
  public static final String PDataSet_Autoincrement_Label;
  public static final String PDataSet_DataLineage_Label;
  public static final String PDataSet_DataModelPublications_Label;
  public static final String PDataSet_DataQuality_Label;
  public static final String PDataSet_DataSpaces_Label;
  public static final String PDataSet_Directory_Label;
  public static final String PDataSet_GlobalPermissions_Label;
  public static final String PDataSet_History_Label;
  public static final String PDataSet_Interactions_Label;
  public static final String PDataSet_Preferences_Label;
  public static final String PDataSet_Scheduler_Label;
  public static final String PDataSet_UiConfiguration_Label;
  public static final String PDataSet_Views_Label;
  public static final String PDataSet_Workflow_Executions_Label;
  /**
   * get_DataSpace_InitialSnapshot takes one argument and reads slots 137 then 136. The four
   * Database getters that follow take none.
   */
  public static final String PDataSpace_InitialSnapshot;
  public static final String PDatabase_DriverName;
  public static final String PDatabase_DriverVersion;
  public static final String PDatabase_ProductName;
  public static final String PDatabase_ProductVersion;
  public static final String PEstimate_TableSize;
  /**
   * The EventBroker getters mostly take no arguments. Subscriber_CannotDelete and
   * Subscriber_ModuleNotFound take one, and Service_Subscriber_Unregistered takes two, an event
   * name first and a subscriber label second.
   */
  public static final String PEventBroker_Branch_Description;
  public static final String PEventBroker_Branch_Label;
  public static final String PEventBroker_Instance_Description;
  public static final String PEventBroker_Instance_Label;
  public static final String PEventBroker_Service_Subscriber_Unregistered;
  public static final String PEventBroker_Status_Activated;
  public static final String PEventBroker_Status_Deactivated;
  public static final String PEventBroker_Subscriber_CannotDelete;
  public static final String PEventBroker_Subscriber_ModuleNotFound;
  public static final String PEventBroker_Subscriber_Unregistered;
  public static final String PEventBroker_TopicDocumentation_Home_Description;
  public static final String PEventBroker_TopicDocumentation_Home_Label;
  public static final String PEventBroker_TopicDocumentation_Repository_Description;
  public static final String PEventBroker_TopicDocumentation_Repository_Label;
  public static final String PEventBroker_TopicDocumentation_Session_Description;
  public static final String PEventBroker_TopicDocumentation_Session_Label;
  /**
   * The four Strict and Lax description getters in this History group each have two overloads, one
   * taking a single argument and one taking none. get_History_Warn_Deprecated takes two arguments,
   * and the remaining History getters take none.
   */
  public static final String PHistory_AllBranches_Description;
  public static final String PHistory_AllBranches_Label;
  public static final String PHistory_AllBranches_Lax_Description;
  public static final String PHistory_AllBranches_Lax_Label;
  public static final String PHistory_AllBranches_Strict_Description;
  public static final String PHistory_AllBranches_Strict_Label;
  public static final String PHistory_Error_Delete_Reserved;
  public static final String PHistory_ReferenceBranch_Description;
  public static final String PHistory_ReferenceBranch_Label;
  public static final String PHistory_ReferenceBranch_Lax_Description;
  public static final String PHistory_ReferenceBranch_Lax_Label;
  public static final String PHistory_ReferenceBranch_Strict_Description;
  public static final String PHistory_ReferenceBranch_Strict_Label;
  public static final String PHistory_Warn_Deprecated;
  /**
   * get_Interaction_Error_Parameters_Name_NotFound takes two arguments. The Number getters that
   * follow take none.
   */
  public static final String PInteraction_Error_Parameters_Name_NotFound;
  public static final String PNumber_Branches;
  public static final String PNumber_Branches_Open;
  public static final String PNumber_Versions;
  public static final String PNumber_Versions_Open;
  public static final String POwner_Label;
  public static final String PReadOnly_Label;
  public static final String PRepository_Identity;
  public static final String PRepository_Label;
  public static final String PRoot_Label;
  /**
   * Every Scheduler getter takes at most one argument. Cron_Add_Error, Cron_Delete_Error,
   * Cron_Deactivated, Cron_Activated, Task_RunOnce_Invalid, Task_RunOnce_Error and
   * Task_RunOnce_Success take one; all others take none.
   */
  public static final String PScheduler_Cron_Activate_Confirm;
  public static final String PScheduler_Cron_Activate_Title;
  public static final String PScheduler_Cron_Activated;
  public static final String PScheduler_Cron_Add_Error;
  public static final String PScheduler_Cron_Deactivate_Confirm;
  public static final String PScheduler_Cron_Deactivate_Title;
  public static final String PScheduler_Cron_Deactivated;
  public static final String PScheduler_Cron_Delete_Error;
  public static final String PScheduler_PurgeExecutions_Description;
  public static final String PScheduler_PurgeExecutions_Label;
  public static final String PScheduler_PurgeExecutions_SinceDays_Description;
  public static final String PScheduler_PurgeExecutions_SinceDays_Error;
  public static final String PScheduler_PurgeExecutions_SinceDays_Label;
  public static final String PScheduler_PurgeExecutions_SinceDays_NotDefined;
  public static final String PScheduler_RepositoryPurgeTask_Description;
  public static final String PScheduler_RepositoryPurgeTask_Label;
  public static final String PScheduler_Schedule_InUse_Error;
  public static final String PScheduler_Task_InUse_Error;
  public static final String PScheduler_Task_Interrupt_Confirm;
  public static final String PScheduler_Task_Interrupt_Error;
  public static final String PScheduler_Task_Interrupt_Title;
  public static final String PScheduler_Task_Pause_Confirm;
  public static final String PScheduler_Task_Pause_Title;
  public static final String PScheduler_Task_Resume_Confirm;
  public static final String PScheduler_Task_Resume_Error;
  public static final String PScheduler_Task_Resume_Title;
  public static final String PScheduler_Task_RunOnce_Confirm;
  public static final String PScheduler_Task_RunOnce_Error;
  public static final String PScheduler_Task_RunOnce_Invalid;
  public static final String PScheduler_Task_RunOnce_Selection_Confirm;
  public static final String PScheduler_Task_RunOnce_Success;
  public static final String PScheduler_Task_RunOnce_Title;
  /**
   * The three Schema_Replication_Refresh getters take no arguments and read slot pairs 148/149,
   * 325/324 and 520/521.
   */
  public static final String PSchema_Replication_Refresh_OnCommit_Label;
  public static final String PSchema_Replication_Refresh_OnDemand_Label;
  public static final String PSchema_Replication_Refresh_OnSnapshot_Label;
  /**
   * The Service getters take from zero to four arguments. Only the two ImportTable
   * ConversionError_AtPosition getters take four, and only
   * get_Service_Property_ServiceKey_DefaultLabel takes none.
   */
  public static final String PService_Failed;
  public static final String PService_Import_Update_NoRecordExist;
  public static final String PService_Import_Xml_ConversionError;
  public static final String PService_Import_Xml_Error;
  public static final String PService_ImportTable_Csv_ConstraintViolationError_AtRow;
  public static final String PService_ImportTable_Csv_ConstraintViolationError_AtRow_AtNode;
  public static final String PService_ImportTable_Csv_ConversionError_AtPosition_Format;
  public static final String PService_ImportTable_Csv_ConversionError_AtPosition_Type;
  public static final String PService_ImportTable_Csv_Error_AmbiguousHeaderLabel;
  public static final String PService_ImportTable_Csv_Error_AtPosition;
  public static final String PService_ImportTable_Csv_Error_CreateRecordNotAllowed;
  public static final String PService_ImportTable_Csv_Error_DeleteRecordNotAllowed;
  public static final String PService_ImportTable_Csv_Error_InvalidDefinitionModeField;
  public static final String PService_ImportTable_Csv_Error_InvalidFieldNumber;
  public static final String PService_ImportTable_Csv_Error_InvalidHeaderLabel;
  public static final String PService_ImportTable_Csv_Error_InvalidHeaderPath;
  public static final String PService_ImportTable_Csv_Error_InvalidTechnicalHeaderNumber;
  public static final String PService_ImportTable_Csv_Error_RecordDoesNotExist;
  public static final String PService_ImportTable_Csv_Error_TechnicalHeaderLabel_InheritanceMode;
  public static final String PService_ImportTable_Csv_Error_TechnicalHeaderPath;
  public static final String PService_ImportTable_Csv_Error_UpdateRecordNotAllowed;
  public static final String PService_Property_ServiceKey_DefaultLabel;
  /**
   * Each Severity_Type getter passes Severity.INFO as its severity, the same value every getter in
   * the class passes, whatever severity the name refers to.
   */
  public static final String PSeverity_Type_Error;
  public static final String PSeverity_Type_Fatal;
  public static final String PSeverity_Type_Info;
  public static final String PSeverity_Type_Warning;
  /**
   * The Store, Temporary and Throwable getters take no arguments and use new Object[0] for their
   * empty argument list.
   */
  public static final String PStore_Format;
  public static final String PStore_Location;
  public static final String PTemporary_Location;
  public static final String PThrowable_CausedBy;
  /**
   * Both Uilabelrenderers getters take exactly one argument, which becomes position 0 of the
   * argument array.
   */
  public static final String PUilabelrenderers_MultiOccurrenced_Path;
  public static final String PUilabelrenderers_Unknown_Path;
  public static final String PValidation_No_Messages;
  /**
   * Every Wizard getter takes no arguments.
   */
  public static final String PWizard_Archive_Label;
  public static final String PWizard_Boolean_Label;
  public static final String PWizard_DataContext_Label;
  public static final String PWizard_DataSet_Label;
  public static final String PWizard_DataSets_Label;
  public static final String PWizard_DataSpace_Label;
  public static final String PWizard_Mode_InsertAfter;
  public static final String PWizard_Mode_Replace;
  public static final String PWizard_NoValue;
  public static final String PWizard_Profile_Label;
  public static final String PWizard_Scope_Label;
  public static final String PWizard_Severity_Label;
  public static final String PWizard_Snapshot_Label;
  public static final String PWizard_View_Label;
  public static final String PWizard_Workflow_EmailTemplates_Label;
  /**
   * Both Workflow getters take no arguments and read slot pairs 345/344 and 77/76.
   */
  public static final String PWorkflow_Builtin_Key;
  public static final String PWorkflow_Service_Label_Error;

  /**
   * Filled in the static initializer and then only read. Each getter picks two entries by fixed
   * index, so the position of every entry is part of the contract with those getters. Only the
   * reference is final; no method here writes to the array after initialization.
   */
  private static final String[] messageStrings;

    // Decodes the message keys, then fills the shared table of decoded strings.
    static {
        // Built in a local first and published only once every slot is set. The length 714 covers
        // indices 0 to 713. The highest index any getter reads is 713, in
        // get_D3_Permissions_Delete_DeliveryProfile_Failed, so shrinking the array, or adding a
        // getter with a higher index, would make that getter throw ArrayIndexOutOfBoundsException.
        String[] strings = new String[714];
        // Each field is static final, so Java requires exactly one assignment to it before the
        // initializer completes; there are 367 here, one per declared field. The assignment order
        // differs from the declaration order, which is harmless because no getter runs until
        // initialization has finished. literalToChars hands decodeString a fresh character array,
        // so the in-place decoding never touches the literal.
        PDataModelPublications_Versions_Table_VersionName_Description = decodeString(literalToChars(""));
        PHistory_ReferenceBranch_Label = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Form_Slave_Description = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_XsdContent_Description = decodeString(literalToChars(""));
        PDataSet_Scheduler_Label = decodeString(literalToChars(""));
        PWizard_DataSets_Label = decodeString(literalToChars(""));
        PScheduler_Task_Pause_Confirm = decodeString(literalToChars(""));
        PCompareFilter_PersistedValuesOnly_Label = decodeString(literalToChars(""));
        PEventBroker_TopicDocumentation_Repository_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Http_Url_Resources = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_State_Down = decodeString(literalToChars(""));
        PHistory_AllBranches_Strict_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Product_Version = decodeString(literalToChars(""));
        PDataModelPublications_Publication_Name_Label = decodeString(literalToChars(""));
        PTemporary_Location = decodeString(literalToChars(""));
        PHistory_ReferenceBranch_Lax_Description = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_AtPosition = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Form_Unregister_Label = decodeString(literalToChars(""));
        PD3_Permissions_Version_Invalid = decodeString(literalToChars(""));
        PScheduler_Cron_Deactivate_Confirm = decodeString(literalToChars(""));
        // BASE_NAME is set here, in the middle of the run. Its position does not matter to the
        // getters that read it, because none of them can run before this block has completed.
        BASE_NAME = decodeString(literalToChars(""));
        // This and the next eight assignments set the nine constants that the final group of
        // getters reads directly, alongside BASE_NAME. Each is written once here and not again.
        PD3_Services_Master_Deactivation_Title = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Failed = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Title = decodeString(literalToChars(""));
        PD3_Services_Master_InitSubscription_Title = decodeString(literalToChars(""));
        PD3_Services_Master_Unregister_Title = decodeString(literalToChars(""));
        PD3_Services_Slave_Subscribe_Failed_MasterNotAccessible = decodeString(literalToChars(""));
        PD3_Services_Slave_Unregister_Failed_MasterNotAccessible = decodeString(literalToChars(""));
        PD3_Services_Slave_Unregister_Title = decodeString(literalToChars(""));
        // Last of the nine directly read constants. get_DataSet_MappingDefinition_Label returns a
        // reference built from it and BASE_NAME.
        PDataSet_MappingDefinition_Label = decodeString(literalToChars(""));
        // From here to the end of the field assignments, the constants set are not read by any
        // getter in this class. They still must be assigned, or the class would not compile, since
        // each is a blank static final.
        PAddon_Activation_LicenseKey_Expired = decodeString(literalToChars(""));
        PEventBroker_Subscriber_Unregistered = decodeString(literalToChars(""));
        PThrowable_CausedBy = decodeString(literalToChars(""));
        PService_Import_Xml_ConversionError = decodeString(literalToChars(""));
        PBranch_MergeValidation_Description = decodeString(literalToChars(""));
        PD3_Services_FullResync_DeliveryBranchNotExist = decodeString(literalToChars(""));
        PComputeEbxInformations_Logs_Dir = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Slave_Data_Failed = decodeString(literalToChars(""));
        PScheduler_Schedule_InUse_Error = decodeString(literalToChars(""));
        PScheduler_RepositoryPurgeTask_Description = decodeString(literalToChars(""));
        PComputeEbxInformations_Ext_Dir = decodeString(literalToChars(""));
        PD3_Error_Master_UiService_IllegalSlaveState = decodeString(literalToChars(""));
        PHistory_ReferenceBranch_Description = decodeString(literalToChars(""));
        PComputeEbxInformations_Smtp_Deactivated = decodeString(literalToChars(""));
        PDataModelPublications_Publication_OriginalDataModel_Label = decodeString(literalToChars(""));
        PD3_Error_Slave_VersionDeletion_DataSpace_Unfound = decodeString(literalToChars(""));
        PComputeVmInformations_Jvm_Processors = decodeString(literalToChars(""));
        PD3_Slave_Description = decodeString(literalToChars(""));
        PComputeVmInformations_Os_Name = decodeString(literalToChars(""));
        PD3_Services_FullResync_Status_Success = decodeString(literalToChars(""));
        PEventBroker_Branch_Label = decodeString(literalToChars(""));
        PD3_Permissions_Version_Already_Broadcast = decodeString(literalToChars(""));
        PWizard_Mode_InsertAfter = decodeString(literalToChars(""));
        PComputeEbxInformations_RepositoryOwnership_Current = decodeString(literalToChars(""));
        PComputeEbxInformations_Repository_Persistence_Type = decodeString(literalToChars(""));
        PDatabase_ProductName = decodeString(literalToChars(""));
        PAddon_Activation_LicenseKey_Trial = decodeString(literalToChars(""));
        PScheduler_PurgeExecutions_Description = decodeString(literalToChars(""));
        PDataSet_Workflow_Executions_Label = decodeString(literalToChars(""));
        PD3_Services_Slave_Initialization_Failed = decodeString(literalToChars(""));
        PAllProfiles_Label = decodeString(literalToChars(""));
        PDataModelPublications_Publication_DataModel_DMA_DataModel_Description = decodeString(literalToChars(""));
        PScheduler_Task_RunOnce_Selection_Confirm = decodeString(literalToChars(""));
        PComputeEbxInformations_Site_Name = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_TechnicalHeaderLabel_InheritanceMode = decodeString(literalToChars(""));
        PScheduler_Cron_Delete_Error = decodeString(literalToChars(""));
        PD3_Services_Slave_Unregister_Failed = decodeString(literalToChars(""));
        PAddon_Activation_LicenseKey_NoLicenseRequired = decodeString(literalToChars(""));
        PReadOnly_Label = decodeString(literalToChars(""));
        PD3_Constraint_Master_DeliveryBranch_SeverityThresold_Unknown = decodeString(literalToChars(""));
        PD3_Services_FullResync_Status_Failed = decodeString(literalToChars(""));
        PComputeVmInformations_Locale_Default = decodeString(literalToChars(""));
        PDataModelPublications_Publication_DataModel_DMA_CurrentVersion_Label = decodeString(literalToChars(""));
        PEventBroker_Status_Activated = decodeString(literalToChars(""));
        PBranch_DataQuality_Label = decodeString(literalToChars(""));
        PScheduler_Task_Interrupt_Error = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Slave_Header_Status = decodeString(literalToChars(""));
        PScheduler_PurgeExecutions_SinceDays_Description = decodeString(literalToChars(""));
        PScheduler_Task_InUse_Error = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_LinkToPublications_Label = decodeString(literalToChars(""));
        PD3_Branch_Description = decodeString(literalToChars(""));
        PD3_Services_FullResync_Status_Enqueued = decodeString(literalToChars(""));
        PDataModelPublications_Publication_Name_Description = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_VersionDescription_Description = decodeString(literalToChars(""));
        PD3_Constraint_Slave_BroadcastTrigger_NotAssignable = decodeString(literalToChars(""));
        PDataModelPublications_Table_Label = decodeString(literalToChars(""));
        PScheduler_Cron_Deactivated = decodeString(literalToChars(""));
        PHistory_AllBranches_Lax_Label = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Form_Slave_SelectAll = decodeString(literalToChars(""));
        PScheduler_Task_Pause_Title = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Unregister_Success = decodeString(literalToChars(""));
        PComputeVmInformations_Os_Arch = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_NotBroadcast = decodeString(literalToChars(""));
        PComputeEbxInformations_Https_Url_Resources = decodeString(literalToChars(""));
        PScheduler_PurgeExecutions_Label = decodeString(literalToChars(""));
        PWizard_Severity_Label = decodeString(literalToChars(""));
        PEventBroker_TopicDocumentation_Session_Description = decodeString(literalToChars(""));
        PWizard_Archive_Label = decodeString(literalToChars(""));
        PScheduler_PurgeExecutions_SinceDays_Error = decodeString(literalToChars(""));
        PD3_Constraint_Master_DeliveryBranch_SeverityThresold_Warning = decodeString(literalToChars(""));
        PD3_Services_Master_InitSubscription_Failed = decodeString(literalToChars(""));
        PComputeVmInformations_Jvm_FreeMemory = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_Description = decodeString(literalToChars(""));
        PAddon_Activation_LicenseKey_Invalid = decodeString(literalToChars(""));
        PDataSet_DataSpaces_Label = decodeString(literalToChars(""));
        PNumber_Branches = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_LinkToPublications_Description = decodeString(literalToChars(""));
        PD3_Services_FullResync_NotFederationMode = decodeString(literalToChars(""));
        PComputeEbxInformations_Smtp_Activated = decodeString(literalToChars(""));
        PDatabase_ProductVersion = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Common_Branch_Label = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Slave_Data_Success = decodeString(literalToChars(""));
        PScheduler_RepositoryPurgeTask_Label = decodeString(literalToChars(""));
        PComputeVmInformations_Jvm_UsedMemory = decodeString(literalToChars(""));
        PSeverity_Type_Warning = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_VersionKey_Label = decodeString(literalToChars(""));
        PUilabelrenderers_Unknown_Path = decodeString(literalToChars(""));
        PComputeEbxInformations_Locales = decodeString(literalToChars(""));
        PHistory_AllBranches_Lax_Description = decodeString(literalToChars(""));
        PHistory_Error_Delete_Reserved = decodeString(literalToChars(""));
        PD3_Permissions_Delete_DeliveryBranch_Failed = decodeString(literalToChars(""));
        PHistory_AllBranches_Strict_Description = decodeString(literalToChars(""));
        PHistory_AllBranches_Description = decodeString(literalToChars(""));
        PD3_Services_FullResync_SlaveNotRegistered = decodeString(literalToChars(""));
        PAddon_Activation_NoValidActivation = decodeString(literalToChars(""));
        PD3_Error_Slave_VersionDeletion_DataSpace_NotD3Concerned = decodeString(literalToChars(""));
        PComputeEbxInformations_Schemas_Url_Prefix = decodeString(literalToChars(""));
        PComputeEbxInformations_Https_Support = decodeString(literalToChars(""));
        PService_ImportTable_Csv_ConversionError_AtPosition_Type = decodeString(literalToChars(""));
        PDataModelPublications_Publication_OriginalPublication_Label = decodeString(literalToChars(""));
        PWorkflow_Builtin_Key = decodeString(literalToChars(""));
        PWizard_Workflow_EmailTemplates_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Cloud = decodeString(literalToChars(""));
        PSchema_Replication_Refresh_OnCommit_Label = decodeString(literalToChars(""));
        PWizard_NoValue = decodeString(literalToChars(""));
        PEventBroker_Subscriber_ModuleNotFound = decodeString(literalToChars(""));
        PEventBroker_TopicDocumentation_Session_Label = decodeString(literalToChars(""));
        PComputeVmInformations_Java_Version = decodeString(literalToChars(""));
        PDatabase_DriverVersion = decodeString(literalToChars(""));
        PEventBroker_Instance_Description = decodeString(literalToChars(""));
        PD3_Constraint_Slave_NodeMonitoring_ClassNotFound = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Unregister_Aborted = decodeString(literalToChars(""));
        PComputeEbxInformations_Http_Servlet = decodeString(literalToChars(""));
        PDataModelPublications_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Commit_Threshold = decodeString(literalToChars(""));
        PScheduler_PurgeExecutions_SinceDays_Label = decodeString(literalToChars(""));
        PHistory_ReferenceBranch_Lax_Label = decodeString(literalToChars(""));
        PBranch_MergeValidation_Label = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_CreateRecordNotAllowed = decodeString(literalToChars(""));
        PWizard_View_Label = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Form_Slave_Label = decodeString(literalToChars(""));
        PDataModelPublications_Publication_DataModel_Description = decodeString(literalToChars(""));
        PScheduler_Task_Resume_Confirm = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_DeleteRecordNotAllowed = decodeString(literalToChars(""));
        PD3_Version_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Repository_Prefix = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_NotInitialized = decodeString(literalToChars(""));
        PD3_Slave_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Repository_Url = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_InvalidFieldNumber = decodeString(literalToChars(""));
        PScheduler_Task_Resume_Error = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_DeliveryProfile = decodeString(literalToChars(""));
        PD3_Constraint_Slave_BroadcastTrigger_ClassNotFound = decodeString(literalToChars(""));
        PD3_Services_Master_Deactivation_Failed = decodeString(literalToChars(""));
        PComputeEbxInformations_Workflow_Activated = decodeString(literalToChars(""));
        PScheduler_Task_Resume_Title = decodeString(literalToChars(""));
        PDataModelPublications_Publication_DataModel_DMA_DataModel_Label = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Unregister_Description = decodeString(literalToChars(""));
        PD3_Permissions_Delete_DeliveryProfile_Failed = decodeString(literalToChars(""));
        PEventBroker_TopicDocumentation_Home_Label = decodeString(literalToChars(""));
        PScheduler_Cron_Deactivate_Title = decodeString(literalToChars(""));
        PSchema_Replication_Refresh_OnDemand_Label = decodeString(literalToChars(""));
        PService_ImportTable_Csv_ConstraintViolationError_AtRow_AtNode = decodeString(literalToChars(""));
        PArchive_Location = decodeString(literalToChars(""));
        PComputeEbxInformations_ContainerType = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Form_Slave_NoSlave = decodeString(literalToChars(""));
        // The assignments keep going in their own order. Adding a new constant means adding
        // exactly one matching assignment anywhere in this block; a second assignment to the same
        // field is a compile error.
        PEventBroker_TopicDocumentation_Home_Description = decodeString(literalToChars(""));
        PScheduler_PurgeExecutions_SinceDays_NotDefined = decodeString(literalToChars(""));
        PComputeEbxInformations_Repository_Dir = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Form_Unregister_Description = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_Branch = decodeString(literalToChars(""));
        PDataSet_DataLineage_Label = decodeString(literalToChars(""));
        PD3_Error_Master_SeverityThreshold_Unset = decodeString(literalToChars(""));
        PAddon_NotDeployed = decodeString(literalToChars(""));
        PBranch_DataQuality_Description = decodeString(literalToChars(""));
        PSeverity_Type_Info = decodeString(literalToChars(""));
        PComputeEbxInformations_Temp_Cache_Dir = decodeString(literalToChars(""));
        PComputeVmInformations_User_Home = decodeString(literalToChars(""));
        PAddon_Activation_LicenseKey_NoLicenseRequiredTrial = decodeString(literalToChars(""));
        PDataModelPublications_Publication_DataModel_DMA_Version_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Temp_Dir = decodeString(literalToChars(""));
        PComputeEbxInformations_Https_Servlet = decodeString(literalToChars(""));
        PD3_Error_Master_BroadcastTimeOut = decodeString(literalToChars(""));
        PD3_Services_Slave_Subscribe_Result = decodeString(literalToChars(""));
        PService_ImportTable_Csv_ConversionError_AtPosition_Format = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_CurrentVersionSlave = decodeString(literalToChars(""));
        PStore_Format = decodeString(literalToChars(""));
        PEventBroker_Branch_Description = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_State_Init = decodeString(literalToChars(""));
        PRepository_Label = decodeString(literalToChars(""));
        PD3_Constraint_Master_ProductVersion_Unknown = decodeString(literalToChars(""));
        PWizard_Scope_Label = decodeString(literalToChars(""));
        PD3_Services_Slave_Initialization_Result = decodeString(literalToChars(""));
        PComputeEbxInformations_Jms_Activated = decodeString(literalToChars(""));
        PEventBroker_Service_Subscriber_Unregistered = decodeString(literalToChars(""));
        PEventBroker_Instance_Label = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_VersionKey_Description = decodeString(literalToChars(""));
        PBranch_Scheduler_Label = decodeString(literalToChars(""));
        PNumber_Versions_Open = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Slave_NoSlave = decodeString(literalToChars(""));
        PD3_Services_FullResync_CurrentVersionNotExist = decodeString(literalToChars(""));
        PCache_HashCode = decodeString(literalToChars(""));
        PComputeEbxInformations_Properties_Watch_Intervall = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_ModuleName_Label = decodeString(literalToChars(""));
        PScheduler_Task_Interrupt_Title = decodeString(literalToChars(""));
        PScheduler_Cron_Activated = decodeString(literalToChars(""));
        PStore_Location = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_AmbiguousHeaderLabel = decodeString(literalToChars(""));
        PService_ImportTable_Csv_ConstraintViolationError_AtRow = decodeString(literalToChars(""));
        PEventBroker_Subscriber_CannotDelete = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_ModuleName_Description = decodeString(literalToChars(""));
        PDataSet_Views_Label = decodeString(literalToChars(""));
        PD3_Version_Description = decodeString(literalToChars(""));
        PDataModelPublications_Publication_Documentation_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Vm_StartTime = decodeString(literalToChars(""));
        PDataSet_DataModelPublications_Label = decodeString(literalToChars(""));
        PDataSet_Autoincrement_Label = decodeString(literalToChars(""));
        PRoot_Label = decodeString(literalToChars(""));
        PD3_Error_Master_BroadcastSnapshotDenied = decodeString(literalToChars(""));
        PD3_Permissions_Cannot_Broadcast_RelationalMode = decodeString(literalToChars(""));
        PEstimate_TableSize = decodeString(literalToChars(""));
        PService_Failed = decodeString(literalToChars(""));
        PAdministrator_Label = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_SrcPath_Description = decodeString(literalToChars(""));
        PComputeVmInformations_Os_Version = decodeString(literalToChars(""));
        PSchema_Replication_Refresh_OnSnapshot_Label = decodeString(literalToChars(""));
        PD3_Permissions_Branch_Lock_Reason = decodeString(literalToChars(""));
        PD3_Services_Slave_Unregister_Result = decodeString(literalToChars(""));
        PDataSpace_InitialSnapshot = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_InvalidTechnicalHeaderNumber = decodeString(literalToChars(""));
        PD3_Services_Master_ClearHistory_Result = decodeString(literalToChars(""));
        PUilabelrenderers_MultiOccurrenced_Path = decodeString(literalToChars(""));
        PComputeEbxInformations_RepositoryOwnership_Configuration = decodeString(literalToChars(""));
        PComputeEbxInformations_Directory_Factory = decodeString(literalToChars(""));
        PEventBroker_TopicDocumentation_Repository_Description = decodeString(literalToChars(""));
        PAddon_Activation_LicenseKey_Subscription = decodeString(literalToChars(""));
        PComputeVmInformations_Java_Home = decodeString(literalToChars(""));
        PArchive_Format = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_InvalidHeaderLabel = decodeString(literalToChars(""));
        PD3_Constraint_Slave_NodeMonitoring_NotAssignable = decodeString(literalToChars(""));
        PD3_Error_Slave_VersionDeletion_ContextNoLongerExists = decodeString(literalToChars(""));
        PInteraction_Error_Parameters_Name_NotFound = decodeString(literalToChars(""));
        PComputeEbxInformations_Product_Mode = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_State_Unavailable = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_InvalidDefinitionModeField = decodeString(literalToChars(""));
        PComputeEbxInformations_Validation_Threshold = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_SrcPath_Label = decodeString(literalToChars(""));
        PComputeVmInformations_User_Name = decodeString(literalToChars(""));
        PD3_Branch_Label = decodeString(literalToChars(""));
        PDataModelPublications_Publication_Documentation_Description = decodeString(literalToChars(""));
        PScheduler_Task_RunOnce_Invalid = decodeString(literalToChars(""));
        PWizard_Profile_Label = decodeString(literalToChars(""));
        PD3_Constraint_Master_DeliveryBranch_Error_DataSpaceIsRequired = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_RecordDoesNotExist = decodeString(literalToChars(""));
        PD3_Constraint_Slave_DeliveryBranch_Info_AllReplicationUnits = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_State = decodeString(literalToChars(""));
        PWizard_Snapshot_Label = decodeString(literalToChars(""));
        PArchive_Source = decodeString(literalToChars(""));
        PScheduler_Task_RunOnce_Title = decodeString(literalToChars(""));
        PComputeVmInformations_Java_Vm_Name = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_TechnicalHeaderPath = decodeString(literalToChars(""));
        PD3_Permissions_Branch_Lock_Slave_Reason = decodeString(literalToChars(""));
        PScheduler_Cron_Activate_Title = decodeString(literalToChars(""));
        PDatabase_DriverName = decodeString(literalToChars(""));
        PNumber_Branches_Open = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Slave_Label = decodeString(literalToChars(""));
        PD3_Services_Master_Unregister_Failed = decodeString(literalToChars(""));
        PD3_Master_Description = decodeString(literalToChars(""));
        PHistory_ReferenceBranch_Strict_Label = decodeString(literalToChars(""));
        PNumber_Versions = decodeString(literalToChars(""));
        PDataSet_Addon_Label = decodeString(literalToChars(""));
        PHistory_ReferenceBranch_Strict_Description = decodeString(literalToChars(""));
        PD3_Services_Slave_Subscribe_Failed = decodeString(literalToChars(""));
        PDataSet_UiConfiguration_Label = decodeString(literalToChars(""));
        PWizard_Mode_Replace = decodeString(literalToChars(""));
        PComputeEbxInformations_LocaleDefault = decodeString(literalToChars(""));
        PDataModelPublications_Publication_OriginalDataModel_Description = decodeString(literalToChars(""));
        PD3_Constraint_Common_ProductVersion_Different = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_CurrentVersionMaster = decodeString(literalToChars(""));
        PScheduler_Task_RunOnce_Success = decodeString(literalToChars(""));
        PComputeEbxInformations_D3_Mode = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_Label = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_State_Available = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Slave_Header_Slave = decodeString(literalToChars(""));
        PScheduler_Cron_Activate_Confirm = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_State_Stopped = decodeString(literalToChars(""));
        PD3_Services_Master_ClearHistory_Result_SlaveRegistrationLog = decodeString(literalToChars(""));
        PD3_Services_Master_ClearHistory_Result_BroadcastHistory = decodeString(literalToChars(""));
        PD3_Services_Slave_Subscribe_Result_Title = decodeString(literalToChars(""));
        PComputeEbxInformations_Temp_Import_Dir = decodeString(literalToChars(""));
        PCompareFilter_Description = decodeString(literalToChars(""));
        PD3_Master_Label = decodeString(literalToChars(""));
        PComputeVmInformations_Java_ClassPath = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_VersionDescription_Label = decodeString(literalToChars(""));
        PValidation_No_Messages = decodeString(literalToChars(""));
        PD3_Permissions_Version_Currently_Broadcast = decodeString(literalToChars(""));
        PD3_Error_Slave_VersionDeletion_DataSpace_Version = decodeString(literalToChars(""));
        PD3_Slave_TempVersion_Description = decodeString(literalToChars(""));
        PComputeEbxInformations_Jms_Deactivated = decodeString(literalToChars(""));
        PD3_Reference_Description = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_UpdateRecordNotAllowed = decodeString(literalToChars(""));
        PCompareFilter_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Product_Configuration_File = decodeString(literalToChars(""));
        PService_Property_ServiceKey_DefaultLabel = decodeString(literalToChars(""));
        PDataSet_Interactions_Label = decodeString(literalToChars(""));
        PD3_Error_Master_GetCurrentVersion = decodeString(literalToChars(""));
        PService_ImportTable_Csv_Error_InvalidHeaderPath = decodeString(literalToChars(""));
        PD3_Error_Slave_VersionDeletion_WizardError = decodeString(literalToChars(""));
        PHistory_AllBranches_Label = decodeString(literalToChars(""));
        PService_Import_Xml_Error = decodeString(literalToChars(""));
        POwner_Label = decodeString(literalToChars(""));
        PEventBroker_Status_Deactivated = decodeString(literalToChars(""));
        PComputeVmInformations_Java_Vendor = decodeString(literalToChars(""));
        PD3_Error_Slave_VersionDeletion_Date = decodeString(literalToChars(""));
        PComputeVmInformations_Jvm_AllocatedMemory = decodeString(literalToChars(""));
        PComputeVmInformations_LocalHost = decodeString(literalToChars(""));
        PComputeVmInformations_Jvm_MaxMemory = decodeString(literalToChars(""));
        PHistory_Warn_Deprecated = decodeString(literalToChars(""));
        PBranch_Reference_Label = decodeString(literalToChars(""));
        PAddon_Activation_LicenseKey_Mandatory = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_XsdContent_Label = decodeString(literalToChars(""));
        PDataSet_History_Label = decodeString(literalToChars(""));
        PWizard_DataSet_Label = decodeString(literalToChars(""));
        PD3_Permissions_TechnicalBranch_Invalid = decodeString(literalToChars(""));
        PSeverity_Type_Error = decodeString(literalToChars(""));
        PDataSet_Directory_Label = decodeString(literalToChars(""));
        PDataSet_GlobalPermissions_Label = decodeString(literalToChars(""));
        PDataModelPublications_Table_Description = decodeString(literalToChars(""));
        PScheduler_Task_RunOnce_Error = decodeString(literalToChars(""));
        PService_Import_Update_NoRecordExist = decodeString(literalToChars(""));
        PD3_Constraint_Slave_DeliveryBranch_Info_ReplicationUnit = decodeString(literalToChars(""));
        PWizard_Boolean_Label = decodeString(literalToChars(""));
        PDataSet_DataQuality_Label = decodeString(literalToChars(""));
        PComputeVmInformations_User_Dir = decodeString(literalToChars(""));
        PWizard_DataContext_Label = decodeString(literalToChars(""));
        PComputeEbxInformations_Vm_Identifier = decodeString(literalToChars(""));
        PScheduler_Cron_Add_Error = decodeString(literalToChars(""));
        PD3_Services_Master_CheckSlaves_DeliveryMode = decodeString(literalToChars(""));
        PScheduler_Task_RunOnce_Confirm = decodeString(literalToChars(""));
        PWizard_DataSpace_Label = decodeString(literalToChars(""));
        PComputeVmInformations_Servlet_Api = decodeString(literalToChars(""));
        PD3_Constraint_Slave_ProductVersion_Unknown = decodeString(literalToChars(""));
        PDataModelPublications_Versions_Table_VersionName_Label = decodeString(literalToChars(""));
        PScheduler_Task_Interrupt_Confirm = decodeString(literalToChars(""));
        PDataSet_Preferences_Label = decodeString(literalToChars(""));
        PD3_Permissions_User_Unallowed = decodeString(literalToChars(""));
        PD3_Services_Master_DeleteBranch_Result_Unregister_Label = decodeString(literalToChars(""));
        PD3_Constraint_Master_DeliveryBranch_Error_RelationalTables = decodeString(literalToChars(""));
        PComputeEbxInformations_Excluded_Resources_Regexps = decodeString(literalToChars(""));
        PBranch_Reference_Description = decodeString(literalToChars(""));
        PRepository_Identity = decodeString(literalToChars(""));
        PD3_Reference_Label = decodeString(literalToChars(""));
        PWorkflow_Service_Label_Error = decodeString(literalToChars(""));
        PD3_Slave_TempVersion_Label = decodeString(literalToChars(""));
        PSeverity_Type_Fatal = decodeString(literalToChars(""));
        PD3_Services_Master_ClearHistory_Result_DetailedHistory = decodeString(literalToChars(""));
        // Last field assignment. Every public constant is set before the table below starts
        // filling, so code that reads both sees complete values once initialization ends.
        PComputeVmInformations_Servlet_Container = decodeString(literalToChars(""));
        // Table filling starts at slot 0 and runs up to 713 without gaps. Slots 0 and 1 feed
        // get_Number_Branches_Open, which reads 0 first. Inserting or removing an entry would
        // shift every later slot and change which text each getter returns.
        strings[0] = decodeString(literalToChars(""));
        strings[1] = decodeString(literalToChars(""));
        // Slots 2 and 3 feed get_DataModelPublications_Versions_Table_SrcPath_Label, even slot
        // first.
        strings[2] = decodeString(literalToChars(""));
        strings[3] = decodeString(literalToChars(""));
        // Slots 4 and 5 feed get_ReadOnly_Label, even slot first.
        strings[4] = decodeString(literalToChars(""));
        strings[5] = decodeString(literalToChars(""));
        // Slots 6 and 7 feed get_D3_Services_FullResync_DeliveryBranchNotExist, which reads 7
        // first and 6 second. Within a pair the order depends on the getter, so it cannot be
        // inferred from the slot numbers alone.
        strings[6] = decodeString(literalToChars(""));
        strings[7] = decodeString(literalToChars(""));
        strings[8] = decodeString(literalToChars(""));
        strings[9] = decodeString(literalToChars(""));
        strings[10] = decodeString(literalToChars(""));
        strings[11] = decodeString(literalToChars(""));
        // Slots 12 and 13 feed get_D3_Error_Master_SeverityThreshold_Unset, which passes no
        // arguments.
        strings[12] = decodeString(literalToChars(""));
        strings[13] = decodeString(literalToChars(""));
        strings[14] = decodeString(literalToChars(""));
        strings[15] = decodeString(literalToChars(""));
        // Slots 16 and 17 feed get_D3_Constraint_Slave_DeliveryBranch_Info_AllReplicationUnits,
        // which takes one argument.
        strings[16] = decodeString(literalToChars(""));
        strings[17] = decodeString(literalToChars(""));
        strings[18] = decodeString(literalToChars(""));
        strings[19] = decodeString(literalToChars(""));
        // Slots 20 and 21 feed get_Scheduler_Task_Interrupt_Error, 20 first.
        strings[20] = decodeString(literalToChars(""));
        strings[21] = decodeString(literalToChars(""));
        strings[22] = decodeString(literalToChars(""));
        strings[23] = decodeString(literalToChars(""));
        strings[24] = decodeString(literalToChars(""));
        strings[25] = decodeString(literalToChars(""));
        strings[26] = decodeString(literalToChars(""));
        strings[27] = decodeString(literalToChars(""));
        // Slots 28 and 29 feed get_Estimate_TableSize, which reads 29 first and passes its single
        // argument.
        strings[28] = decodeString(literalToChars(""));
        strings[29] = decodeString(literalToChars(""));
        strings[30] = decodeString(literalToChars(""));
        strings[31] = decodeString(literalToChars(""));
        strings[32] = decodeString(literalToChars(""));
        strings[33] = decodeString(literalToChars(""));
        strings[34] = decodeString(literalToChars(""));
        strings[35] = decodeString(literalToChars(""));
        strings[36] = decodeString(literalToChars(""));
        strings[37] = decodeString(literalToChars(""));
        strings[38] = decodeString(literalToChars(""));
        strings[39] = decodeString(literalToChars(""));
        strings[40] = decodeString(literalToChars(""));
        strings[41] = decodeString(literalToChars(""));
        strings[42] = decodeString(literalToChars(""));
        strings[43] = decodeString(literalToChars(""));
        strings[44] = decodeString(literalToChars(""));
        strings[45] = decodeString(literalToChars(""));
        strings[46] = decodeString(literalToChars(""));
        strings[47] = decodeString(literalToChars(""));
        strings[48] = decodeString(literalToChars(""));
        strings[49] = decodeString(literalToChars(""));
        strings[50] = decodeString(literalToChars(""));
        strings[51] = decodeString(literalToChars(""));
        // Slots 52 and 53 feed get_Branch_DataQuality_Description, even slot first.
        strings[52] = decodeString(literalToChars(""));
        strings[53] = decodeString(literalToChars(""));
        // Slots 54 and 55 feed get_Service_ImportTable_Csv_ConversionError_AtPosition_Format, one
        // of the two four-argument getters.
        strings[54] = decodeString(literalToChars(""));
        strings[55] = decodeString(literalToChars(""));
        // Slots 56 and 57 feed get_D3_Permissions_Version_Currently_Broadcast.
        strings[56] = decodeString(literalToChars(""));
        strings[57] = decodeString(literalToChars(""));
        strings[58] = decodeString(literalToChars(""));
        strings[59] = decodeString(literalToChars(""));
        strings[60] = decodeString(literalToChars(""));
        strings[61] = decodeString(literalToChars(""));
        strings[62] = decodeString(literalToChars(""));
        strings[63] = decodeString(literalToChars(""));
        strings[64] = decodeString(literalToChars(""));
        strings[65] = decodeString(literalToChars(""));
        strings[66] = decodeString(literalToChars(""));
        strings[67] = decodeString(literalToChars(""));
        // Slots 68 and 69 feed get_Service_Failed, which takes one argument.
        strings[68] = decodeString(literalToChars(""));
        strings[69] = decodeString(literalToChars(""));
        strings[70] = decodeString(literalToChars(""));
        strings[71] = decodeString(literalToChars(""));
        strings[72] = decodeString(literalToChars(""));
        strings[73] = decodeString(literalToChars(""));
        strings[74] = decodeString(literalToChars(""));
        strings[75] = decodeString(literalToChars(""));
        strings[76] = decodeString(literalToChars(""));
        strings[77] = decodeString(literalToChars(""));
        // Slots 78 and 79 feed get_Service_ImportTable_Csv_Error_AmbiguousHeaderLabel, a
        // three-argument getter.
        strings[78] = decodeString(literalToChars(""));
        strings[79] = decodeString(literalToChars(""));
        strings[80] = decodeString(literalToChars(""));
        strings[81] = decodeString(literalToChars(""));
        strings[82] = decodeString(literalToChars(""));
        strings[83] = decodeString(literalToChars(""));
        strings[84] = decodeString(literalToChars(""));
        strings[85] = decodeString(literalToChars(""));
        strings[86] = decodeString(literalToChars(""));
        strings[87] = decodeString(literalToChars(""));
        strings[88] = decodeString(literalToChars(""));
        strings[89] = decodeString(literalToChars(""));
        strings[90] = decodeString(literalToChars(""));
        strings[91] = decodeString(literalToChars(""));
        strings[92] = decodeString(literalToChars(""));
        strings[93] = decodeString(literalToChars(""));
        strings[94] = decodeString(literalToChars(""));
        strings[95] = decodeString(literalToChars(""));
        strings[96] = decodeString(literalToChars(""));
        strings[97] = decodeString(literalToChars(""));
        strings[98] = decodeString(literalToChars(""));
        strings[99] = decodeString(literalToChars(""));
        // Slots 100 and 101 feed get_Scheduler_Cron_Delete_Error, which reads 101 first.
        strings[100] = decodeString(literalToChars(""));
        strings[101] = decodeString(literalToChars(""));
        strings[102] = decodeString(literalToChars(""));
        strings[103] = decodeString(literalToChars(""));
        // Slots 104 and 105 feed get_Addon_Activation_LicenseKey_NoLicenseRequiredTrial, which
        // reads 105 first and takes two arguments.
        strings[104] = decodeString(literalToChars(""));
        strings[105] = decodeString(literalToChars(""));
        strings[106] = decodeString(literalToChars(""));
        strings[107] = decodeString(literalToChars(""));
        // Slots 108 and 109 feed get_Service_ImportTable_Csv_ConversionError_AtPosition_Type,
        // which reads 109 first and takes four arguments.
        strings[108] = decodeString(literalToChars(""));
        strings[109] = decodeString(literalToChars(""));
        strings[110] = decodeString(literalToChars(""));
        strings[111] = decodeString(literalToChars(""));
        strings[112] = decodeString(literalToChars(""));
        strings[113] = decodeString(literalToChars(""));
        strings[114] = decodeString(literalToChars(""));
        strings[115] = decodeString(literalToChars(""));
        strings[116] = decodeString(literalToChars(""));
        strings[117] = decodeString(literalToChars(""));
        strings[118] = decodeString(literalToChars(""));
        strings[119] = decodeString(literalToChars(""));
        strings[120] = decodeString(literalToChars(""));
        strings[121] = decodeString(literalToChars(""));
        strings[122] = decodeString(literalToChars(""));
        strings[123] = decodeString(literalToChars(""));
        strings[124] = decodeString(literalToChars(""));
        strings[125] = decodeString(literalToChars(""));
        strings[126] = decodeString(literalToChars(""));
        strings[127] = decodeString(literalToChars(""));
        strings[128] = decodeString(literalToChars(""));
        strings[129] = decodeString(literalToChars(""));
        strings[130] = decodeString(literalToChars(""));
        strings[131] = decodeString(literalToChars(""));
        strings[132] = decodeString(literalToChars(""));
        strings[133] = decodeString(literalToChars(""));
        strings[134] = decodeString(literalToChars(""));
        strings[135] = decodeString(literalToChars(""));
        // Slots 136 and 137 feed get_DataSpace_InitialSnapshot, which reads 137 first.
        strings[136] = decodeString(literalToChars(""));
        strings[137] = decodeString(literalToChars(""));
        strings[138] = decodeString(literalToChars(""));
        strings[139] = decodeString(literalToChars(""));
        strings[140] = decodeString(literalToChars(""));
        strings[141] = decodeString(literalToChars(""));
        strings[142] = decodeString(literalToChars(""));
        strings[143] = decodeString(literalToChars(""));
        strings[144] = decodeString(literalToChars(""));
        strings[145] = decodeString(literalToChars(""));
        strings[146] = decodeString(literalToChars(""));
        strings[147] = decodeString(literalToChars(""));
        strings[148] = decodeString(literalToChars(""));
        strings[149] = decodeString(literalToChars(""));
        // Slots 150 and 151 feed get_Service_ImportTable_Csv_Error_InvalidHeaderLabel, which reads
        // 151 first.
        strings[150] = decodeString(literalToChars(""));
        strings[151] = decodeString(literalToChars(""));
        strings[152] = decodeString(literalToChars(""));
        strings[153] = decodeString(literalToChars(""));
        strings[154] = decodeString(literalToChars(""));
        strings[155] = decodeString(literalToChars(""));
        strings[156] = decodeString(literalToChars(""));
        strings[157] = decodeString(literalToChars(""));
        strings[158] = decodeString(literalToChars(""));
        strings[159] = decodeString(literalToChars(""));
        strings[160] = decodeString(literalToChars(""));
        strings[161] = decodeString(literalToChars(""));
        strings[162] = decodeString(literalToChars(""));
        strings[163] = decodeString(literalToChars(""));
        strings[164] = decodeString(literalToChars(""));
        strings[165] = decodeString(literalToChars(""));
        strings[166] = decodeString(literalToChars(""));
        strings[167] = decodeString(literalToChars(""));
        strings[168] = decodeString(literalToChars(""));
        strings[169] = decodeString(literalToChars(""));
        strings[170] = decodeString(literalToChars(""));
        strings[171] = decodeString(literalToChars(""));
        strings[172] = decodeString(literalToChars(""));
        strings[173] = decodeString(literalToChars(""));
        strings[174] = decodeString(literalToChars(""));
        strings[175] = decodeString(literalToChars(""));
        strings[176] = decodeString(literalToChars(""));
        strings[177] = decodeString(literalToChars(""));
        strings[178] = decodeString(literalToChars(""));
        strings[179] = decodeString(literalToChars(""));
        strings[180] = decodeString(literalToChars(""));
        strings[181] = decodeString(literalToChars(""));
        strings[182] = decodeString(literalToChars(""));
        strings[183] = decodeString(literalToChars(""));
        // Slots 184 and 185 feed get_Severity_Type_Error, which reads 185 first.
        strings[184] = decodeString(literalToChars(""));
        strings[185] = decodeString(literalToChars(""));
        strings[186] = decodeString(literalToChars(""));
        strings[187] = decodeString(literalToChars(""));
        // Slots 188 and 189 feed both overloads of get_History_ReferenceBranch_Strict_Description.
        // The same pair, in the same order, is read by the one-argument and the no-argument
        // version.
        strings[188] = decodeString(literalToChars(""));
        strings[189] = decodeString(literalToChars(""));
        strings[190] = decodeString(literalToChars(""));
        strings[191] = decodeString(literalToChars(""));
        strings[192] = decodeString(literalToChars(""));
        strings[193] = decodeString(literalToChars(""));
        strings[194] = decodeString(literalToChars(""));
        strings[195] = decodeString(literalToChars(""));
        strings[196] = decodeString(literalToChars(""));
        strings[197] = decodeString(literalToChars(""));
        strings[198] = decodeString(literalToChars(""));
        strings[199] = decodeString(literalToChars(""));
        // Slots 200 and 201 feed get_D3_Services_Master_ClearHistory_Result, even slot first.
        strings[200] = decodeString(literalToChars(""));
        strings[201] = decodeString(literalToChars(""));
        strings[202] = decodeString(literalToChars(""));
        strings[203] = decodeString(literalToChars(""));
        strings[204] = decodeString(literalToChars(""));
        strings[205] = decodeString(literalToChars(""));
        strings[206] = decodeString(literalToChars(""));
        strings[207] = decodeString(literalToChars(""));
        strings[208] = decodeString(literalToChars(""));
        strings[209] = decodeString(literalToChars(""));
        strings[210] = decodeString(literalToChars(""));
        strings[211] = decodeString(literalToChars(""));
        strings[212] = decodeString(literalToChars(""));
        strings[213] = decodeString(literalToChars(""));
        strings[214] = decodeString(literalToChars(""));
        strings[215] = decodeString(literalToChars(""));
        strings[216] = decodeString(literalToChars(""));
        strings[217] = decodeString(literalToChars(""));
        strings[218] = decodeString(literalToChars(""));
        strings[219] = decodeString(literalToChars(""));
        strings[220] = decodeString(literalToChars(""));
        strings[221] = decodeString(literalToChars(""));
        strings[222] = decodeString(literalToChars(""));
        strings[223] = decodeString(literalToChars(""));
        strings[224] = decodeString(literalToChars(""));
        strings[225] = decodeString(literalToChars(""));
        strings[226] = decodeString(literalToChars(""));
        strings[227] = decodeString(literalToChars(""));
        strings[228] = decodeString(literalToChars(""));
        strings[229] = decodeString(literalToChars(""));
        strings[230] = decodeString(literalToChars(""));
        strings[231] = decodeString(literalToChars(""));
        // Slots 232 and 233 feed
        // get_Service_ImportTable_Csv_ConstraintViolationError_AtRow_AtNode, which reads 233 first
        // and takes three arguments.
        strings[232] = decodeString(literalToChars(""));
        strings[233] = decodeString(literalToChars(""));
        strings[234] = decodeString(literalToChars(""));
        strings[235] = decodeString(literalToChars(""));
        strings[236] = decodeString(literalToChars(""));
        strings[237] = decodeString(literalToChars(""));
        strings[238] = decodeString(literalToChars(""));
        strings[239] = decodeString(literalToChars(""));
        strings[240] = decodeString(literalToChars(""));
        strings[241] = decodeString(literalToChars(""));
        strings[242] = decodeString(literalToChars(""));
        strings[243] = decodeString(literalToChars(""));
        strings[244] = decodeString(literalToChars(""));
        strings[245] = decodeString(literalToChars(""));
        strings[246] = decodeString(literalToChars(""));
        strings[247] = decodeString(literalToChars(""));
        strings[248] = decodeString(literalToChars(""));
        strings[249] = decodeString(literalToChars(""));
        // Slots 250 and 251 feed get_Administrator_Label, which reads 251 first.
        strings[250] = decodeString(literalToChars(""));
        strings[251] = decodeString(literalToChars(""));
        strings[252] = decodeString(literalToChars(""));
        strings[253] = decodeString(literalToChars(""));
        strings[254] = decodeString(literalToChars(""));
        strings[255] = decodeString(literalToChars(""));
        // Slots 256 and 257 feed get_ComputeEbxInformations_Cloud, the one-argument getter of that
        // group.
        strings[256] = decodeString(literalToChars(""));
        strings[257] = decodeString(literalToChars(""));
        strings[258] = decodeString(literalToChars(""));
        strings[259] = decodeString(literalToChars(""));
        strings[260] = decodeString(literalToChars(""));
        strings[261] = decodeString(literalToChars(""));
        strings[262] = decodeString(literalToChars(""));
        strings[263] = decodeString(literalToChars(""));
        strings[264] = decodeString(literalToChars(""));
        strings[265] = decodeString(literalToChars(""));
        strings[266] = decodeString(literalToChars(""));
        strings[267] = decodeString(literalToChars(""));
        strings[268] = decodeString(literalToChars(""));
        strings[269] = decodeString(literalToChars(""));
        strings[270] = decodeString(literalToChars(""));
        strings[271] = decodeString(literalToChars(""));
        strings[272] = decodeString(literalToChars(""));
        strings[273] = decodeString(literalToChars(""));
        strings[274] = decodeString(literalToChars(""));
        strings[275] = decodeString(literalToChars(""));
        strings[276] = decodeString(literalToChars(""));
        strings[277] = decodeString(literalToChars(""));
        strings[278] = decodeString(literalToChars(""));
        strings[279] = decodeString(literalToChars(""));
        strings[280] = decodeString(literalToChars(""));
        strings[281] = decodeString(literalToChars(""));
        strings[282] = decodeString(literalToChars(""));
        strings[283] = decodeString(literalToChars(""));
        strings[284] = decodeString(literalToChars(""));
        strings[285] = decodeString(literalToChars(""));
        strings[286] = decodeString(literalToChars(""));
        strings[287] = decodeString(literalToChars(""));
        strings[288] = decodeString(literalToChars(""));
        strings[289] = decodeString(literalToChars(""));
        strings[290] = decodeString(literalToChars(""));
        strings[291] = decodeString(literalToChars(""));
        strings[292] = decodeString(literalToChars(""));
        strings[293] = decodeString(literalToChars(""));
        // Slots 294 and 295 feed both overloads of get_History_AllBranches_Lax_Description, each
        // reading 295 first.
        strings[294] = decodeString(literalToChars(""));
        strings[295] = decodeString(literalToChars(""));
        strings[296] = decodeString(literalToChars(""));
        strings[297] = decodeString(literalToChars(""));
        strings[298] = decodeString(literalToChars(""));
        strings[299] = decodeString(literalToChars(""));
        // Slots 300 and 301 feed get_ComputeEbxInformations_Logs_Dir.
        strings[300] = decodeString(literalToChars(""));
        strings[301] = decodeString(literalToChars(""));
        strings[302] = decodeString(literalToChars(""));
        strings[303] = decodeString(literalToChars(""));
        strings[304] = decodeString(literalToChars(""));
        strings[305] = decodeString(literalToChars(""));
        strings[306] = decodeString(literalToChars(""));
        strings[307] = decodeString(literalToChars(""));
        strings[308] = decodeString(literalToChars(""));
        strings[309] = decodeString(literalToChars(""));
        strings[310] = decodeString(literalToChars(""));
        strings[311] = decodeString(literalToChars(""));
        strings[312] = decodeString(literalToChars(""));
        strings[313] = decodeString(literalToChars(""));
        strings[314] = decodeString(literalToChars(""));
        strings[315] = decodeString(literalToChars(""));
        strings[316] = decodeString(literalToChars(""));
        strings[317] = decodeString(literalToChars(""));
        strings[318] = decodeString(literalToChars(""));
        strings[319] = decodeString(literalToChars(""));
        strings[320] = decodeString(literalToChars(""));
        strings[321] = decodeString(literalToChars(""));
        strings[322] = decodeString(literalToChars(""));
        strings[323] = decodeString(literalToChars(""));
        strings[324] = decodeString(literalToChars(""));
        strings[325] = decodeString(literalToChars(""));
        strings[326] = decodeString(literalToChars(""));
        strings[327] = decodeString(literalToChars(""));
        strings[328] = decodeString(literalToChars(""));
        strings[329] = decodeString(literalToChars(""));
        strings[330] = decodeString(literalToChars(""));
        strings[331] = decodeString(literalToChars(""));
        // Slots 332 and 333 feed get_Severity_Type_Warning, which reads 333 first.
        strings[332] = decodeString(literalToChars(""));
        strings[333] = decodeString(literalToChars(""));
        strings[334] = decodeString(literalToChars(""));
        strings[335] = decodeString(literalToChars(""));
        strings[336] = decodeString(literalToChars(""));
        strings[337] = decodeString(literalToChars(""));
        strings[338] = decodeString(literalToChars(""));
        strings[339] = decodeString(literalToChars(""));
        strings[340] = decodeString(literalToChars(""));
        strings[341] = decodeString(literalToChars(""));
        strings[342] = decodeString(literalToChars(""));
        strings[343] = decodeString(literalToChars(""));
        strings[344] = decodeString(literalToChars(""));
        strings[345] = decodeString(literalToChars(""));
        strings[346] = decodeString(literalToChars(""));
        strings[347] = decodeString(literalToChars(""));
        strings[348] = decodeString(literalToChars(""));
        strings[349] = decodeString(literalToChars(""));
        strings[350] = decodeString(literalToChars(""));
        strings[351] = decodeString(literalToChars(""));
        strings[352] = decodeString(literalToChars(""));
        strings[353] = decodeString(literalToChars(""));
        strings[354] = decodeString(literalToChars(""));
        strings[355] = decodeString(literalToChars(""));
        strings[356] = decodeString(literalToChars(""));
        strings[357] = decodeString(literalToChars(""));
        // Slots 358 and 359 feed both overloads of get_History_AllBranches_Strict_Description,
        // each reading 359 first.
        strings[358] = decodeString(literalToChars(""));
        strings[359] = decodeString(literalToChars(""));
        strings[360] = decodeString(literalToChars(""));
        strings[361] = decodeString(literalToChars(""));
        strings[362] = decodeString(literalToChars(""));
        strings[363] = decodeString(literalToChars(""));
        strings[364] = decodeString(literalToChars(""));
        strings[365] = decodeString(literalToChars(""));
        strings[366] = decodeString(literalToChars(""));
        strings[367] = decodeString(literalToChars(""));
        strings[368] = decodeString(literalToChars(""));
        strings[369] = decodeString(literalToChars(""));
        strings[370] = decodeString(literalToChars(""));
        strings[371] = decodeString(literalToChars(""));
        strings[372] = decodeString(literalToChars(""));
        strings[373] = decodeString(literalToChars(""));
        strings[374] = decodeString(literalToChars(""));
        strings[375] = decodeString(literalToChars(""));
        strings[376] = decodeString(literalToChars(""));
        strings[377] = decodeString(literalToChars(""));
        strings[378] = decodeString(literalToChars(""));
        strings[379] = decodeString(literalToChars(""));
        // Slots 380 and 381 feed get_Severity_Type_Info, which reads 381 first.
        strings[380] = decodeString(literalToChars(""));
        strings[381] = decodeString(literalToChars(""));
        strings[382] = decodeString(literalToChars(""));
        strings[383] = decodeString(literalToChars(""));
        strings[384] = decodeString(literalToChars(""));
        strings[385] = decodeString(literalToChars(""));
        strings[386] = decodeString(literalToChars(""));
        strings[387] = decodeString(literalToChars(""));
        strings[388] = decodeString(literalToChars(""));
        strings[389] = decodeString(literalToChars(""));
        strings[390] = decodeString(literalToChars(""));
        strings[391] = decodeString(literalToChars(""));
        strings[392] = decodeString(literalToChars(""));
        strings[393] = decodeString(literalToChars(""));
        strings[394] = decodeString(literalToChars(""));
        strings[395] = decodeString(literalToChars(""));
        strings[396] = decodeString(literalToChars(""));
        strings[397] = decodeString(literalToChars(""));
        strings[398] = decodeString(literalToChars(""));
        strings[399] = decodeString(literalToChars(""));
        strings[400] = decodeString(literalToChars(""));
        strings[401] = decodeString(literalToChars(""));
        strings[402] = decodeString(literalToChars(""));
        strings[403] = decodeString(literalToChars(""));
        // Slots 404 and 405 feed get_D3_Master_Description, even slot first.
        strings[404] = decodeString(literalToChars(""));
        strings[405] = decodeString(literalToChars(""));
        strings[406] = decodeString(literalToChars(""));
        strings[407] = decodeString(literalToChars(""));
        strings[408] = decodeString(literalToChars(""));
        strings[409] = decodeString(literalToChars(""));
        strings[410] = decodeString(literalToChars(""));
        strings[411] = decodeString(literalToChars(""));
        strings[412] = decodeString(literalToChars(""));
        strings[413] = decodeString(literalToChars(""));
        strings[414] = decodeString(literalToChars(""));
        strings[415] = decodeString(literalToChars(""));
        strings[416] = decodeString(literalToChars(""));
        strings[417] = decodeString(literalToChars(""));
        strings[418] = decodeString(literalToChars(""));
        strings[419] = decodeString(literalToChars(""));
        // Slots 420 and 421 feed both overloads of get_Addon_Activation_LicenseKey_Expired, the
        // one-argument version and the no-argument version that also passes the class loader.
        strings[420] = decodeString(literalToChars(""));
        strings[421] = decodeString(literalToChars(""));
        strings[422] = decodeString(literalToChars(""));
        strings[423] = decodeString(literalToChars(""));
        strings[424] = decodeString(literalToChars(""));
        strings[425] = decodeString(literalToChars(""));
        strings[426] = decodeString(literalToChars(""));
        strings[427] = decodeString(literalToChars(""));
        strings[428] = decodeString(literalToChars(""));
        strings[429] = decodeString(literalToChars(""));
        strings[430] = decodeString(literalToChars(""));
        strings[431] = decodeString(literalToChars(""));
        strings[432] = decodeString(literalToChars(""));
        strings[433] = decodeString(literalToChars(""));
        // Slots 434 and 435 feed get_Service_ImportTable_Csv_ConstraintViolationError_AtRow, a
        // two-argument getter.
        strings[434] = decodeString(literalToChars(""));
        strings[435] = decodeString(literalToChars(""));
        strings[436] = decodeString(literalToChars(""));
        strings[437] = decodeString(literalToChars(""));
        strings[438] = decodeString(literalToChars(""));
        strings[439] = decodeString(literalToChars(""));
        // Slots 440 and 441 feed get_Service_Import_Xml_ConversionError, which reads 441 first and
        // takes three arguments.
        strings[440] = decodeString(literalToChars(""));
        strings[441] = decodeString(literalToChars(""));
        strings[442] = decodeString(literalToChars(""));
        strings[443] = decodeString(literalToChars(""));
        strings[444] = decodeString(literalToChars(""));
        strings[445] = decodeString(literalToChars(""));
        strings[446] = decodeString(literalToChars(""));
        strings[447] = decodeString(literalToChars(""));
        strings[448] = decodeString(literalToChars(""));
        strings[449] = decodeString(literalToChars(""));
        strings[450] = decodeString(literalToChars(""));
        strings[451] = decodeString(literalToChars(""));
        strings[452] = decodeString(literalToChars(""));
        strings[453] = decodeString(literalToChars(""));
        strings[454] = decodeString(literalToChars(""));
        strings[455] = decodeString(literalToChars(""));
        strings[456] = decodeString(literalToChars(""));
        strings[457] = decodeString(literalToChars(""));
        strings[458] = decodeString(literalToChars(""));
        strings[459] = decodeString(literalToChars(""));
        strings[460] = decodeString(literalToChars(""));
        strings[461] = decodeString(literalToChars(""));
        strings[462] = decodeString(literalToChars(""));
        strings[463] = decodeString(literalToChars(""));
        // Slots 464 and 465 feed get_Service_ImportTable_Csv_Error_InvalidTechnicalHeaderNumber, a
        // three-argument getter.
        strings[464] = decodeString(literalToChars(""));
        strings[465] = decodeString(literalToChars(""));
        strings[466] = decodeString(literalToChars(""));
        strings[467] = decodeString(literalToChars(""));
        strings[468] = decodeString(literalToChars(""));
        strings[469] = decodeString(literalToChars(""));
        strings[470] = decodeString(literalToChars(""));
        strings[471] = decodeString(literalToChars(""));
        strings[472] = decodeString(literalToChars(""));
        strings[473] = decodeString(literalToChars(""));
        strings[474] = decodeString(literalToChars(""));
        strings[475] = decodeString(literalToChars(""));
        strings[476] = decodeString(literalToChars(""));
        strings[477] = decodeString(literalToChars(""));
        strings[478] = decodeString(literalToChars(""));
        strings[479] = decodeString(literalToChars(""));
        strings[480] = decodeString(literalToChars(""));
        strings[481] = decodeString(literalToChars(""));
        strings[482] = decodeString(literalToChars(""));
        strings[483] = decodeString(literalToChars(""));
        strings[484] = decodeString(literalToChars(""));
        strings[485] = decodeString(literalToChars(""));
        strings[486] = decodeString(literalToChars(""));
        strings[487] = decodeString(literalToChars(""));
        // Slots 488 and 489 feed get_D3_Permissions_TechnicalBranch_Invalid, the four-argument D3
        // getter.
        strings[488] = decodeString(literalToChars(""));
        strings[489] = decodeString(literalToChars(""));
        strings[490] = decodeString(literalToChars(""));
        strings[491] = decodeString(literalToChars(""));
        strings[492] = decodeString(literalToChars(""));
        strings[493] = decodeString(literalToChars(""));
        strings[494] = decodeString(literalToChars(""));
        strings[495] = decodeString(literalToChars(""));
        strings[496] = decodeString(literalToChars(""));
        strings[497] = decodeString(literalToChars(""));
        strings[498] = decodeString(literalToChars(""));
        strings[499] = decodeString(literalToChars(""));
        strings[500] = decodeString(literalToChars(""));
        strings[501] = decodeString(literalToChars(""));
        strings[502] = decodeString(literalToChars(""));
        strings[503] = decodeString(literalToChars(""));
        strings[504] = decodeString(literalToChars(""));
        strings[505] = decodeString(literalToChars(""));
        strings[506] = decodeString(literalToChars(""));
        strings[507] = decodeString(literalToChars(""));
        strings[508] = decodeString(literalToChars(""));
        strings[509] = decodeString(literalToChars(""));
        strings[510] = decodeString(literalToChars(""));
        strings[511] = decodeString(literalToChars(""));
        strings[512] = decodeString(literalToChars(""));
        strings[513] = decodeString(literalToChars(""));
        strings[514] = decodeString(literalToChars(""));
        strings[515] = decodeString(literalToChars(""));
        strings[516] = decodeString(literalToChars(""));
        strings[517] = decodeString(literalToChars(""));
        strings[518] = decodeString(literalToChars(""));
        strings[519] = decodeString(literalToChars(""));
        strings[520] = decodeString(literalToChars(""));
        strings[521] = decodeString(literalToChars(""));
        strings[522] = decodeString(literalToChars(""));
        strings[523] = decodeString(literalToChars(""));
        strings[524] = decodeString(literalToChars(""));
        strings[525] = decodeString(literalToChars(""));
        strings[526] = decodeString(literalToChars(""));
        strings[527] = decodeString(literalToChars(""));
        strings[528] = decodeString(literalToChars(""));
        strings[529] = decodeString(literalToChars(""));
        strings[530] = decodeString(literalToChars(""));
        strings[531] = decodeString(literalToChars(""));
        strings[532] = decodeString(literalToChars(""));
        strings[533] = decodeString(literalToChars(""));
        strings[534] = decodeString(literalToChars(""));
        strings[535] = decodeString(literalToChars(""));
        strings[536] = decodeString(literalToChars(""));
        strings[537] = decodeString(literalToChars(""));
        // Slots 538 and 539 feed get_Severity_Type_Fatal, even slot first.
        strings[538] = decodeString(literalToChars(""));
        strings[539] = decodeString(literalToChars(""));
        // Slots 540 and 541 feed get_Addon_Activation_LicenseKey_Mandatory.
        strings[540] = decodeString(literalToChars(""));
        strings[541] = decodeString(literalToChars(""));
        strings[542] = decodeString(literalToChars(""));
        strings[543] = decodeString(literalToChars(""));
        strings[544] = decodeString(literalToChars(""));
        strings[545] = decodeString(literalToChars(""));
        strings[546] = decodeString(literalToChars(""));
        strings[547] = decodeString(literalToChars(""));
        strings[548] = decodeString(literalToChars(""));
        strings[549] = decodeString(literalToChars(""));
        strings[550] = decodeString(literalToChars(""));
        strings[551] = decodeString(literalToChars(""));
        strings[552] = decodeString(literalToChars(""));
        strings[553] = decodeString(literalToChars(""));
        strings[554] = decodeString(literalToChars(""));
        strings[555] = decodeString(literalToChars(""));
        strings[556] = decodeString(literalToChars(""));
        strings[557] = decodeString(literalToChars(""));
        strings[558] = decodeString(literalToChars(""));
        strings[559] = decodeString(literalToChars(""));
        strings[560] = decodeString(literalToChars(""));
        strings[561] = decodeString(literalToChars(""));
        strings[562] = decodeString(literalToChars(""));
        strings[563] = decodeString(literalToChars(""));
        strings[564] = decodeString(literalToChars(""));
        strings[565] = decodeString(literalToChars(""));
        strings[566] = decodeString(literalToChars(""));
        strings[567] = decodeString(literalToChars(""));
        strings[568] = decodeString(literalToChars(""));
        strings[569] = decodeString(literalToChars(""));
        strings[570] = decodeString(literalToChars(""));
        strings[571] = decodeString(literalToChars(""));
        strings[572] = decodeString(literalToChars(""));
        strings[573] = decodeString(literalToChars(""));
        strings[574] = decodeString(literalToChars(""));
        strings[575] = decodeString(literalToChars(""));
        strings[576] = decodeString(literalToChars(""));
        strings[577] = decodeString(literalToChars(""));
        strings[578] = decodeString(literalToChars(""));
        strings[579] = decodeString(literalToChars(""));
        strings[580] = decodeString(literalToChars(""));
        strings[581] = decodeString(literalToChars(""));
        strings[582] = decodeString(literalToChars(""));
        strings[583] = decodeString(literalToChars(""));
        strings[584] = decodeString(literalToChars(""));
        strings[585] = decodeString(literalToChars(""));
        strings[586] = decodeString(literalToChars(""));
        strings[587] = decodeString(literalToChars(""));
        strings[588] = decodeString(literalToChars(""));
        strings[589] = decodeString(literalToChars(""));
        strings[590] = decodeString(literalToChars(""));
        strings[591] = decodeString(literalToChars(""));
        strings[592] = decodeString(literalToChars(""));
        strings[593] = decodeString(literalToChars(""));
        strings[594] = decodeString(literalToChars(""));
        strings[595] = decodeString(literalToChars(""));
        strings[596] = decodeString(literalToChars(""));
        strings[597] = decodeString(literalToChars(""));
        // Slots 598 and 599 feed get_Addon_Activation_LicenseKey_Subscription, a two-argument
        // getter.
        strings[598] = decodeString(literalToChars(""));
        strings[599] = decodeString(literalToChars(""));
        strings[600] = decodeString(literalToChars(""));
        strings[601] = decodeString(literalToChars(""));
        // Slots 602 and 603 feed get_Service_Import_Xml_Error, which reads 603 first.
        strings[602] = decodeString(literalToChars(""));
        strings[603] = decodeString(literalToChars(""));
        strings[604] = decodeString(literalToChars(""));
        strings[605] = decodeString(literalToChars(""));
        strings[606] = decodeString(literalToChars(""));
        strings[607] = decodeString(literalToChars(""));
        // Slots 608 and 609 feed both overloads of get_Addon_Activation_NoValidActivation, each
        // reading 609 first.
        strings[608] = decodeString(literalToChars(""));
        strings[609] = decodeString(literalToChars(""));
        strings[610] = decodeString(literalToChars(""));
        strings[611] = decodeString(literalToChars(""));
        strings[612] = decodeString(literalToChars(""));
        strings[613] = decodeString(literalToChars(""));
        // Slots 614 and 615 feed both overloads of get_Addon_Activation_LicenseKey_Trial, the
        // two-argument and the one-argument version, each reading 615 first.
        strings[614] = decodeString(literalToChars(""));
        strings[615] = decodeString(literalToChars(""));
        strings[616] = decodeString(literalToChars(""));
        strings[617] = decodeString(literalToChars(""));
        strings[618] = decodeString(literalToChars(""));
        strings[619] = decodeString(literalToChars(""));
        strings[620] = decodeString(literalToChars(""));
        strings[621] = decodeString(literalToChars(""));
        strings[622] = decodeString(literalToChars(""));
        strings[623] = decodeString(literalToChars(""));
        strings[624] = decodeString(literalToChars(""));
        strings[625] = decodeString(literalToChars(""));
        strings[626] = decodeString(literalToChars(""));
        strings[627] = decodeString(literalToChars(""));
        strings[628] = decodeString(literalToChars(""));
        strings[629] = decodeString(literalToChars(""));
        strings[630] = decodeString(literalToChars(""));
        strings[631] = decodeString(literalToChars(""));
        strings[632] = decodeString(literalToChars(""));
        strings[633] = decodeString(literalToChars(""));
        strings[634] = decodeString(literalToChars(""));
        strings[635] = decodeString(literalToChars(""));
        strings[636] = decodeString(literalToChars(""));
        strings[637] = decodeString(literalToChars(""));
        strings[638] = decodeString(literalToChars(""));
        strings[639] = decodeString(literalToChars(""));
        strings[640] = decodeString(literalToChars(""));
        strings[641] = decodeString(literalToChars(""));
        strings[642] = decodeString(literalToChars(""));
        strings[643] = decodeString(literalToChars(""));
        strings[644] = decodeString(literalToChars(""));
        strings[645] = decodeString(literalToChars(""));
        strings[646] = decodeString(literalToChars(""));
        strings[647] = decodeString(literalToChars(""));
        // Slots 648 and 649 feed get_Scheduler_Cron_Activated, even slot first.
        strings[648] = decodeString(literalToChars(""));
        strings[649] = decodeString(literalToChars(""));
        strings[650] = decodeString(literalToChars(""));
        strings[651] = decodeString(literalToChars(""));
        strings[652] = decodeString(literalToChars(""));
        strings[653] = decodeString(literalToChars(""));
        strings[654] = decodeString(literalToChars(""));
        strings[655] = decodeString(literalToChars(""));
        strings[656] = decodeString(literalToChars(""));
        strings[657] = decodeString(literalToChars(""));
        strings[658] = decodeString(literalToChars(""));
        strings[659] = decodeString(literalToChars(""));
        strings[660] = decodeString(literalToChars(""));
        strings[661] = decodeString(literalToChars(""));
        // Slots 662 and 663 feed both overloads of get_Addon_Activation_LicenseKey_Invalid, each
        // reading 663 first.
        strings[662] = decodeString(literalToChars(""));
        strings[663] = decodeString(literalToChars(""));
        strings[664] = decodeString(literalToChars(""));
        strings[665] = decodeString(literalToChars(""));
        strings[666] = decodeString(literalToChars(""));
        strings[667] = decodeString(literalToChars(""));
        strings[668] = decodeString(literalToChars(""));
        strings[669] = decodeString(literalToChars(""));
        strings[670] = decodeString(literalToChars(""));
        strings[671] = decodeString(literalToChars(""));
        strings[672] = decodeString(literalToChars(""));
        strings[673] = decodeString(literalToChars(""));
        strings[674] = decodeString(literalToChars(""));
        strings[675] = decodeString(literalToChars(""));
        strings[676] = decodeString(literalToChars(""));
        strings[677] = decodeString(literalToChars(""));
        strings[678] = decodeString(literalToChars(""));
        strings[679] = decodeString(literalToChars(""));
        strings[680] = decodeString(literalToChars(""));
        strings[681] = decodeString(literalToChars(""));
        strings[682] = decodeString(literalToChars(""));
        strings[683] = decodeString(literalToChars(""));
        strings[684] = decodeString(literalToChars(""));
        strings[685] = decodeString(literalToChars(""));
        strings[686] = decodeString(literalToChars(""));
        strings[687] = decodeString(literalToChars(""));
        // Slots 688 and 689 feed both overloads of get_History_ReferenceBranch_Lax_Description,
        // even slot first.
        strings[688] = decodeString(literalToChars(""));
        strings[689] = decodeString(literalToChars(""));
        strings[690] = decodeString(literalToChars(""));
        strings[691] = decodeString(literalToChars(""));
        strings[692] = decodeString(literalToChars(""));
        strings[693] = decodeString(literalToChars(""));
        strings[694] = decodeString(literalToChars(""));
        strings[695] = decodeString(literalToChars(""));
        strings[696] = decodeString(literalToChars(""));
        strings[697] = decodeString(literalToChars(""));
        strings[698] = decodeString(literalToChars(""));
        strings[699] = decodeString(literalToChars(""));
        // Slots 700 and 701 feed get_DataModelPublications_Versions_Table_Label.
        strings[700] = decodeString(literalToChars(""));
        strings[701] = decodeString(literalToChars(""));
        strings[702] = decodeString(literalToChars(""));
        strings[703] = decodeString(literalToChars(""));
        strings[704] = decodeString(literalToChars(""));
        strings[705] = decodeString(literalToChars(""));
        strings[706] = decodeString(literalToChars(""));
        strings[707] = decodeString(literalToChars(""));
        strings[708] = decodeString(literalToChars(""));
        strings[709] = decodeString(literalToChars(""));
        // Slots 710 and 711 feed get_CompareFilter_Description, which reads 711 first.
        strings[710] = decodeString(literalToChars(""));
        strings[711] = decodeString(literalToChars(""));
        // Slots 712 and 713 feed get_D3_Permissions_Delete_DeliveryProfile_Failed, which reads 713
        // first.
        strings[712] = decodeString(literalToChars(""));
        // Highest slot, matching the array length of 714. An entry added after it needs the array
        // length raised to match.
        strings[713] = decodeString(literalToChars(""));
        // The table becomes visible only here, after every slot is set. Because the JVM finishes a
        // class's static initializer before any other thread can use the class, any getter sees a
        // fully filled table.
        messageStrings = strings;
    }

/**
 * Static factories building the core user messages as XML message references.
 */


    public static UserMessageRef get_Addon_Activation_LicenseKey_Expired(final Object param0)
    {
        // One-argument overload. The argument goes into position 0 of a fresh array on every call,
        // so no two references share an argument array. No null check is made; a null argument is
        // stored as given. The no-argument overload further down reads the same slots 420 and 421
        // but passes an empty array plus the class loader.
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[420],messageStrings[421],args);
    }

    /**
     * Reads 663 before 662, the reverse of the slot order. Its no-argument overload reads the same
     * pair in the same order.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Invalid(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[663],messageStrings[662],args);
    }

    /**
     * One argument. Slots 540 then 541, even slot first.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Mandatory(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[540],messageStrings[541],args);
    }

    /**
     * One argument. Slots 679 then 678, odd slot first.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_NoLicenseRequired(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[679],messageStrings[678],args);
    }

    /**
     * Two arguments, stored in call order at positions 0 and 1, so swapping them at a call site
     * swaps them in the message arguments.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_NoLicenseRequiredTrial(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[105],messageStrings[104],args);
    }

    /**
     * Two arguments in call order. Reads 598 then 599.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Subscription(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[598],messageStrings[599],args);
    }

    /**
     * Two-argument overload. A call with one argument resolves to the one-argument overload
     * further down, which reads the same slots but also passes the class loader.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Trial(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[615],messageStrings[614],args);
    }

    /**
     * One-argument overload. A call with no argument resolves to the overload that passes an empty
     * array and the class loader.
     */
    public static UserMessageRef get_Addon_Activation_NoValidActivation(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[609],messageStrings[608],args);
    }

    /**
     * One argument. Reads 619 then 618.
     */
    public static UserMessageRef get_Addon_NotDeployed(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[619],messageStrings[618],args);
    }

    /**
     * Takes no arguments, yet still builds a new empty array and a new reference on every call;
     * nothing is cached.
     */
    public static UserMessageRef get_Administrator_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[251],messageStrings[250],args);
    }

    /**
     * No arguments. Reads 646 then 647.
     */
    public static UserMessageRef get_AllProfiles_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[646],messageStrings[647],args);
    }

    /**
     * No arguments. Reads 458 then 459.
     */
    public static UserMessageRef get_Archive_Format()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[458],messageStrings[459],args);
    }

    public static UserMessageRef get_Archive_Location()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[436],messageStrings[437],args);
    }

    public static UserMessageRef get_Archive_Source()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[268],messageStrings[269],args);
    }

    /**
     * No arguments. Reads 52 then 53, slots filled early in the table.
     */
    public static UserMessageRef get_Branch_DataQuality_Description()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[52],messageStrings[53],args);
    }

    public static UserMessageRef get_Branch_DataQuality_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[637],messageStrings[636],args);
    }

    /**
     * One argument. The Label getter of the same group below also takes one.
     */
    public static UserMessageRef get_Branch_MergeValidation_Description(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[665],messageStrings[664],args);
    }

    public static UserMessageRef get_Branch_MergeValidation_Label(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[337],messageStrings[336],args);
    }

    /**
     * One argument, while get_Branch_Reference_Label below takes none.
     */
    public static UserMessageRef get_Branch_Reference_Description(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[695],messageStrings[694],args);
    }

    public static UserMessageRef get_Branch_Reference_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[479],messageStrings[478],args);
    }

    public static UserMessageRef get_Branch_Scheduler_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[122],messageStrings[123],args);
    }

    public static UserMessageRef get_Cache_HashCode()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[361],messageStrings[360],args);
    }

    /**
     * One argument, while get_CompareFilter_Label takes none.
     */
    public static UserMessageRef get_CompareFilter_Description(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[711],messageStrings[710],args);
    }

    public static UserMessageRef get_CompareFilter_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[607],messageStrings[606],args);
    }

    public static UserMessageRef get_CompareFilter_PersistedValuesOnly_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[91],messageStrings[90],args);
    }

    /**
     * The only getter at the start of the ComputeEbxInformations group that takes an argument.
     */
    public static UserMessageRef get_ComputeEbxInformations_Cloud(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[256],messageStrings[257],args);
    }

    /**
     * No arguments. Reads 84 then 85.
     */
    public static UserMessageRef get_ComputeEbxInformations_Commit_Threshold()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[84],messageStrings[85],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_ContainerType()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[379],messageStrings[378],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_D3_Mode()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[153],messageStrings[152],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Directory_Factory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[411],messageStrings[410],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Excluded_Resources_Regexps()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[502],messageStrings[503],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Ext_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[693],messageStrings[692],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Http_Servlet()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[266],messageStrings[267],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Http_Url_Resources()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[19],messageStrings[18],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Https_Servlet()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[367],messageStrings[366],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Https_Support()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[499],messageStrings[498],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Https_Url_Resources()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[173],messageStrings[172],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Jms_Activated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[545],messageStrings[544],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Jms_Deactivated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[290],messageStrings[291],args);
    }

    /**
     * One argument, placed at position 0.
     */
    public static UserMessageRef get_ComputeEbxInformations_LocaleDefault(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[304],messageStrings[305],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Locales(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[274],messageStrings[275],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Logs_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[300],messageStrings[301],args);
    }

    /**
     * One argument. Reads 284 then 285.
     */
    public static UserMessageRef get_ComputeEbxInformations_Product_Configuration_File(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[284],messageStrings[285],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Product_Mode(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[317],messageStrings[316],args);
    }

    /**
     * One argument. Reads 469 then 468.
     */
    public static UserMessageRef get_ComputeEbxInformations_Product_Version(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[469],messageStrings[468],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Properties_Watch_Intervall()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[368],messageStrings[369],args);
    }

    /**
     * One argument, the only Repository getter in this group that takes one.
     */
    public static UserMessageRef get_ComputeEbxInformations_Repository_Dir(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[415],messageStrings[414],args);
    }

    /**
     * No arguments. Reads 37 then 36.
     */
    public static UserMessageRef get_ComputeEbxInformations_Repository_Persistence_Type()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[37],messageStrings[36],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Repository_Prefix()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[106],messageStrings[107],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Repository_Url()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[439],messageStrings[438],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_RepositoryOwnership_Configuration()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[576],messageStrings[577],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_RepositoryOwnership_Current()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[297],messageStrings[296],args);
    }

    /**
     * One argument. Reads 331 then 330.
     */
    public static UserMessageRef get_ComputeEbxInformations_Schemas_Url_Prefix(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[331],messageStrings[330],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Site_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[471],messageStrings[470],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Smtp_Activated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[239],messageStrings[238],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Smtp_Deactivated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[574],messageStrings[575],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Temp_Cache_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[42],messageStrings[43],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Temp_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[400],messageStrings[401],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Temp_Import_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[146],messageStrings[147],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Validation_Threshold()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[63],messageStrings[62],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Vm_Identifier()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[530],messageStrings[531],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Vm_StartTime()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[32],messageStrings[33],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Workflow_Activated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[241],messageStrings[240],args);
    }

    /**
     * First of the ComputeVmInformations getters, none of which take arguments.
     */
    public static UserMessageRef get_ComputeVmInformations_Java_ClassPath()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[374],messageStrings[375],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Home()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[283],messageStrings[282],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Vendor()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[707],messageStrings[706],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Version()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[486],messageStrings[487],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Vm_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[508],messageStrings[509],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_AllocatedMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[426],messageStrings[427],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_FreeMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[659],messageStrings[658],args);
    }

    /**
     * No arguments. Reads 22 then 23.
     */
    public static UserMessageRef get_ComputeVmInformations_Jvm_MaxMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[22],messageStrings[23],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_Processors()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[624],messageStrings[625],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_UsedMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[26],messageStrings[27],args);
    }

    public static UserMessageRef get_ComputeVmInformations_LocalHost()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[178],messageStrings[179],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Locale_Default()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[204],messageStrings[205],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Os_Arch()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[154],messageStrings[155],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Os_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[298],messageStrings[299],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Os_Version()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[120],messageStrings[121],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Servlet_Api()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[61],messageStrings[60],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Servlet_Container()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[82],messageStrings[83],args);
    }

    public static UserMessageRef get_ComputeVmInformations_User_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[340],messageStrings[341],args);
    }

    public static UserMessageRef get_ComputeVmInformations_User_Home()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[572],messageStrings[573],args);
    }

    public static UserMessageRef get_ComputeVmInformations_User_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[519],messageStrings[518],args);
    }

    /**
     * No arguments. Reads 554 then 555.
     */
    public static UserMessageRef get_D3_Branch_Description()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[554],messageStrings[555],args);
    }

    public static UserMessageRef get_D3_Branch_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[443],messageStrings[442],args);
    }

    /**
     * One argument. Reads 675 then 674.
     */
    public static UserMessageRef get_D3_Constraint_Common_ProductVersion_Different(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[675],messageStrings[674],args);
    }

    /**
     * One argument. Reads 329 then 328.
     */
    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_Error_DataSpaceIsRequired(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[329],messageStrings[328],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_Error_RelationalTables(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[103],messageStrings[102],args);
    }

    /**
     * One argument. Reads 181 then 180.
     */
    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_SeverityThresold_Unknown(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[181],messageStrings[180],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_SeverityThresold_Warning(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[24],messageStrings[25],args);
    }

    /**
     * No arguments. The Slave counterpart, get_D3_Constraint_Slave_ProductVersion_Unknown, also
     * takes none and reads 236 then 237.
     */
    public static UserMessageRef get_D3_Constraint_Master_ProductVersion_Unknown()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[586],messageStrings[587],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_BroadcastTrigger_ClassNotFound(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[157],messageStrings[156],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_BroadcastTrigger_NotAssignable(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[210],messageStrings[211],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_DeliveryBranch_Info_AllReplicationUnits(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[16],messageStrings[17],args);
    }

    /**
     * Two arguments in call order, the only two-argument Constraint getter.
     */
    public static UserMessageRef get_D3_Constraint_Slave_DeliveryBranch_Info_ReplicationUnit(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[39],messageStrings[38],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_NodeMonitoring_ClassNotFound(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[318],messageStrings[319],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_NodeMonitoring_NotAssignable(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[349],messageStrings[348],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_ProductVersion_Unknown()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[236],messageStrings[237],args);
    }

    /**
     * One argument. Reads 96 then 97.
     */
    public static UserMessageRef get_D3_Error_Master_BroadcastSnapshotDenied(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[96],messageStrings[97],args);
    }

    public static UserMessageRef get_D3_Error_Master_BroadcastTimeOut()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[207],messageStrings[206],args);
    }

    /**
     * Two arguments in call order. Reads 364 then 365.
     */
    public static UserMessageRef get_D3_Error_Master_GetCurrentVersion(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[364],messageStrings[365],args);
    }

    public static UserMessageRef get_D3_Error_Master_SeverityThreshold_Unset()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[12],messageStrings[13],args);
    }

    /**
     * Two arguments in call order. Reads 254 then 255.
     */
    public static UserMessageRef get_D3_Error_Master_UiService_IllegalSlaveState(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[254],messageStrings[255],args);
    }

    public static UserMessageRef get_D3_Error_Slave_VersionDeletion_ContextNoLongerExists()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[565],messageStrings[564],args);
    }

    /**
     * One argument. Reads 242 then 243.
     */
    public static UserMessageRef get_D3_Error_Slave_VersionDeletion_DataSpace_NotD3Concerned(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[242],messageStrings[243],args);
    }


  // Message strings, looked up by index by the accessors below.

  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_DataSpace_Unfound(Object arg0)
  {
    // Same construction as the getters above, written with plain parameter names: a fresh
    // one-element array, then the reference built from slots 661 and 660.
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[661], messageStrings[660], args);
  }

  /**
   * One argument. Reads 583 then 582.
   */
  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_DataSpace_Version(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[583], messageStrings[582], args);
  }

  /**
   * No arguments. Reads 235 then 234.
   */
  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_Date()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[235], messageStrings[234], args);
  }

  public static UserMessageRef get_D3_Error_Slave_VersionDeletion_WizardError()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[302], messageStrings[303], args);
  }

  public static UserMessageRef get_D3_Master_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[404], messageStrings[405], args);
  }

  public static UserMessageRef get_D3_Master_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[591], messageStrings[590], args);
  }

  public static UserMessageRef get_D3_Permissions_Branch_Lock_Reason()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[227], messageStrings[226], args);
  }

  /**
   * One argument, while get_D3_Permissions_Branch_Lock_Reason above takes none.
   */
  public static UserMessageRef get_D3_Permissions_Branch_Lock_Slave_Reason(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[139], messageStrings[138], args);
  }

  public static UserMessageRef get_D3_Permissions_Cannot_Broadcast_RelationalMode()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[315], messageStrings[314], args);
  }

  /**
   * Two arguments in call order. Reads 245 then 244.
   */
  public static UserMessageRef get_D3_Permissions_Delete_DeliveryBranch_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[245], messageStrings[244], args);
  }

  /**
   * Two arguments. Reads 713, the last slot of the table, then 712.
   */
  public static UserMessageRef get_D3_Permissions_Delete_DeliveryProfile_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[713], messageStrings[712], args);
  }

  /**
   * Four arguments, filled into positions 0 to 3 in call order. Reads 488 then 489.
   */
  public static UserMessageRef get_D3_Permissions_TechnicalBranch_Invalid(Object arg0, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = new Object[4];
    args[0] = arg0;
    args[1] = arg1;
    args[2] = arg2;
    args[3] = arg3;
    return new UserMessageRefXML(Severity.INFO, messageStrings[488], messageStrings[489], args);
  }

  public static UserMessageRef get_D3_Permissions_User_Unallowed()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[448], messageStrings[449], args);
  }

  public static UserMessageRef get_D3_Permissions_Version_Already_Broadcast()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[92], messageStrings[93], args);
  }

  public static UserMessageRef get_D3_Permissions_Version_Currently_Broadcast()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[56], messageStrings[57], args);
  }

  /**
   * One argument. Reads 685 then 684.
   */
  public static UserMessageRef get_D3_Permissions_Version_Invalid(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[685], messageStrings[684], args);
  }

  public static UserMessageRef get_D3_Reference_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[409], messageStrings[408], args);
  }

  public static UserMessageRef get_D3_Reference_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[372], messageStrings[373], args);
  }

  /**
   * One argument. Reads 261 then 260.
   */
  public static UserMessageRef get_D3_Services_FullResync_CurrentVersionNotExist(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[261], messageStrings[260], args);
  }

  /**
   * One argument. Reads 7 then 6, both among the lowest slots.
   */
  public static UserMessageRef get_D3_Services_FullResync_DeliveryBranchNotExist(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[7], messageStrings[6], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_NotFederationMode(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[644], messageStrings[645], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_SlaveNotRegistered(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[517], messageStrings[516], args);
  }

  /**
   * No arguments, while the Failed status getter below takes one.
   */
  public static UserMessageRef get_D3_Services_FullResync_Status_Enqueued()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[527], messageStrings[526], args);
  }

  /**
   * One argument. Reads 277 then 276.
   */
  public static UserMessageRef get_D3_Services_FullResync_Status_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[277], messageStrings[276], args);
  }

  public static UserMessageRef get_D3_Services_FullResync_Status_Success()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[585], messageStrings[584], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_Branch()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[311], messageStrings[310], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_CurrentVersionMaster()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[535], messageStrings[534], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_CurrentVersionSlave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[690], messageStrings[691], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_DeliveryMode()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[131], messageStrings[130], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_DeliveryProfile()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[490], messageStrings[491], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_NotBroadcast()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[702], messageStrings[703], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_NotInitialized()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[223], messageStrings[222], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[195], messageStrings[194], args);
  }

  /**
   * First of the five State getters, all without arguments. Reads 10 then 11.
   */
  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Available()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[10], messageStrings[11], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Down()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[422], messageStrings[423], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Init()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[248], messageStrings[249], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Stopped()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[596], messageStrings[597], args);
  }

  public static UserMessageRef get_D3_Services_Master_CheckSlaves_State_Unavailable()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[686], messageStrings[687], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[200], messageStrings[201], args);
  }

  /**
   * One argument. Reads 145 then 144.
   */
  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result_BroadcastHistory(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[145], messageStrings[144], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result_DetailedHistory(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[165], messageStrings[164], args);
  }

  public static UserMessageRef get_D3_Services_Master_ClearHistory_Result_SlaveRegistrationLog(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[141], messageStrings[140], args);
  }

  /**
   * Two arguments in call order. Reads 343 then 342.
   */
  public static UserMessageRef get_D3_Services_Master_Deactivation_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[343], messageStrings[342], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Common_Branch_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[456], messageStrings[457], args);
  }

  /**
   * One argument. Reads 354 then 355.
   */
  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_Description(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[354], messageStrings[355], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[352], messageStrings[353], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_NoSlave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[75], messageStrings[74], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Slave_SelectAll()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[580], messageStrings[581], args);
  }

  /**
   * One argument. Reads 601 then 600.
   */
  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Unregister_Description(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[601], messageStrings[600], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Form_Unregister_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[320], messageStrings[321], args);
  }

  /**
   * One argument, while the matching Success getter below takes none.
   */
  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[629], messageStrings[628], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Data_Success()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[322], messageStrings[323], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Header_Slave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[307], messageStrings[306], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Header_Status()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[390], messageStrings[391], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[162], messageStrings[163], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Slave_NoSlave()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[309], messageStrings[308], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Aborted()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[617], messageStrings[616], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[680], messageStrings[681], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[339], messageStrings[338], args);
  }

  public static UserMessageRef get_D3_Services_Master_DeleteBranch_Result_Unregister_Success()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[402], messageStrings[403], args);
  }

  /**
   * Two arguments in call order. Reads 407 then 406.
   */
  public static UserMessageRef get_D3_Services_Master_InitSubscription_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[407], messageStrings[406], args);
  }

  /**
   * Two arguments in call order. Reads 327 then 326.
   */
  public static UserMessageRef get_D3_Services_Master_Unregister_Failed(Object arg0, Object arg1)
  {
    Object[] args = new Object[2];
    args[0] = arg0;
    args[1] = arg1;
    return new UserMessageRefXML(Severity.INFO, messageStrings[327], messageStrings[326], args);
  }

  /**
   * One argument, while get_D3_Services_Slave_Initialization_Result takes none.
   */
  public static UserMessageRef get_D3_Services_Slave_Initialization_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[477], messageStrings[476], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Initialization_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[48], messageStrings[49], args);
  }

  /**
   * One argument. The separate no-argument getter
   * get_D3_Services_Slave_Subscribe_Failed_MasterNotAccessible reads a named field instead of the
   * table.
   */
  public static UserMessageRef get_D3_Services_Slave_Subscribe_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[611], messageStrings[610], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Subscribe_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[668], messageStrings[669], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Subscribe_Result_Title()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[551], messageStrings[550], args);
  }

  /**
   * One argument. Reads 190 then 191.
   */
  public static UserMessageRef get_D3_Services_Slave_Unregister_Failed(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[190], messageStrings[191], args);
  }

  public static UserMessageRef get_D3_Services_Slave_Unregister_Result()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[45], messageStrings[44], args);
  }

  public static UserMessageRef get_D3_Slave_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[425], messageStrings[424], args);
  }

  public static UserMessageRef get_D3_Slave_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[230], messageStrings[231], args);
  }

  public static UserMessageRef get_D3_Slave_TempVersion_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[515], messageStrings[514], args);
  }

  /**
   * One argument, while the TempVersion Description getter takes none.
   */
  public static UserMessageRef get_D3_Slave_TempVersion_Label(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[556], messageStrings[557], args);
  }

  public static UserMessageRef get_D3_Version_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[570], messageStrings[571], args);
  }

  /**
   * One argument, while get_D3_Version_Description takes none.
   */
  public static UserMessageRef get_D3_Version_Label(Object arg0)
  {
    Object[] args = new Object[1];
    args[0] = arg0;
    return new UserMessageRefXML(Severity.INFO, messageStrings[413], messageStrings[412], args);
  }

  /**
   * First of the DataModelPublications getters, none of which take arguments. Reads 631 then 630.
   */
  public static UserMessageRef get_DataModelPublications_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[631], messageStrings[630], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_DataModel_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[161], messageStrings[160], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_DataModel_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[47], messageStrings[46], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_CurrentVersion_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[142], messageStrings[143], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_DMA_Version_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_DataModel_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[634], messageStrings[635], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Documentation_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[461], messageStrings[460], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Documentation_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[656], messageStrings[657], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Name_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[196], messageStrings[197], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_Name_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[30], messageStrings[31], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_OriginalDataModel_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[548], messageStrings[549], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_OriginalDataModel_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[511], messageStrings[510], args);
  }

  public static UserMessageRef get_DataModelPublications_Publication_OriginalPublication_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[651], messageStrings[650], args);
  }

  public static UserMessageRef get_DataModelPublications_Table_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[110], messageStrings[111], args);
  }

  public static UserMessageRef get_DataModelPublications_Table_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[595], messageStrings[594], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[362], messageStrings[363], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[700], messageStrings[701], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_LinkToPublications_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[501], messageStrings[500], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_LinkToPublications_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[455], messageStrings[454], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_ModuleName_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[118], messageStrings[119], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_ModuleName_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[393], messageStrings[392], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_SrcPath_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[497], messageStrings[496], args);
  }

  /**
   * No arguments. Reads slots 2 and 3.
   */
  public static UserMessageRef get_DataModelPublications_Versions_Table_SrcPath_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[2], messageStrings[3], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionDescription_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[34], messageStrings[35], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionDescription_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[224], messageStrings[225], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionKey_Description()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[528], messageStrings[529], args);
  }

  public static UserMessageRef get_DataModelPublications_Versions_Table_VersionKey_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messageStrings[219], messageStrings[218], args);
  }

/**
 * Internationalization of internal messages (errors, messages, etc.).
 */

  /** Table of message strings; each accessor passes two of its entries to the message reference. */

  public static UserMessageRef get_DataSpace_InitialSnapshot(Object dataSpace)
  {
    // Builds its one-element argument array with an array literal, which has the same effect as
    // allocating and filling it as the getters above do.
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[137],
             messageStrings[136],
             new Object[]{dataSpace});
  }
  
  /**
   * The empty literal new Object[]{} is a fresh zero-length array, the same as new Object[0] used
   * elsewhere.
   */
  public static UserMessageRef get_DataSet_Directory_Label()
  {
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
  
  /**
   * No arguments. Reads 99 then 98.
   */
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

  /**
   * First of the four Database getters, none of which take arguments. Reads 593 then 592.
   */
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
  
  /**
   * No arguments. Reads 419 then 418.
   */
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
  
  /**
   * No arguments. Reads 8 then 9.
   */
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
  
  /**
   * One argument, placed at position 0 through the array literal.
   */
  public static UserMessageRef get_EventBroker_Subscriber_CannotDelete(Object dataSpace)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[202],
             messageStrings[203],
             new Object[]{dataSpace});
  }
  
  /**
   * One argument. Reads 346 then 347.
   */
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
   * No arguments. Reads slots 0 and 1, the first pair in the table.
   */
  public static UserMessageRef get_Number_Branches_Open()
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[0],
             messageStrings[1],
             new Object[]{});
  }
  
  /**
   * One argument. Reads 29 then 28.
   */
  public static UserMessageRef get_Estimate_TableSize(Object tableSize)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[29],
             messageStrings[28],
             new Object[]{tableSize});
  }
  
  /**
   * Two arguments, stored at positions 0 and 1 in parameter order.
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
   * One argument. Reads 68 then 69.
   */
  public static UserMessageRef get_Service_Failed(Object serviceName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[68],
             messageStrings[69],
             new Object[] { serviceName });
  }

  /**
   * Two arguments in parameter order. Reads 603 then 602.
   */
  public static UserMessageRef get_Service_Import_Xml_Error(Object csvFileName, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[603],
             messageStrings[602],
             new Object[] { csvFileName, errorMessage });
  }

  /**
   * Two arguments: the event name at position 0, the subscriber label at position 1.
   */
  public static UserMessageRef get_EventBroker_Service_Subscriber_Unregistered(Object eventName, Object subscriberLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[135],
             messageStrings[134],
             new Object[] { eventName, subscriberLabel });
  }
  
  /**
   * One argument. Reads 385 then 384.
   */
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
  
  /**
   * No arguments. Reads 313 then 312.
   */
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
  
  /**
   * No arguments. Reads 87 then 86.
   */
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
    // Passes Severity.INFO like every other getter. Takes no arguments and reads 192 then 193.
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
    // One argument. Reads 553 then 552.
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[553],
             messageStrings[552],
             new Object[] { cronLabel });
  }
  
  /**
   * No arguments. Reads 169 then 168.
   */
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
    // One argument. Reads 648 then 649.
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
    // No arguments. Reads 670 then 671.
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
    // No arguments. Reads 88 then 89.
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
    // No arguments. Reads 492 then 493.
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
   * One argument. Reads 472 then 473.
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
  
  /**
   * One argument. Reads 208 then 209.
   */
  public static UserMessageRef get_Scheduler_Task_RunOnce_Error(Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[208],
             messageStrings[209],
             new Object[] { errorMessage });
  }
  
  /**
   * One argument, whatever its parameter is called. Reads 605 then 604.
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
  
  /**
   * No arguments. Reads 429 then 428.
   */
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
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[709],
             messageStrings[708],
             new Object[] {});
  }
  
  /**
   * Two arguments in parameter order. Reads 434 then 435.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConstraintViolationError_AtRow(Object csvFileName, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[434],
             messageStrings[435],
             new Object[] { csvFileName, errorMessage });
  }

  /**
   * Three arguments, kept in parameter order at positions 0, 1 and 2.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConstraintViolationError_AtRow_AtNode(Object csvFileName, Object location, Object errorMessage)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[233],
             messageStrings[232],
             new Object[] { csvFileName, location, errorMessage });
  }

  /**
   * Four arguments at positions 0 to 3. Same arity as the Format variant below, but it reads 109
   * then 108, while that variant reads 54 then 55.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConversionError_AtPosition_Type(Object csvFileName, Object position, Object objectValue, Object objectPathName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[109],
             messageStrings[108],
             new Object[] { csvFileName, position, objectValue, objectPathName });
  }

  /**
   * Four arguments in parameter order. Reads 54 then 55.
   */
  public static UserMessageRef get_Service_ImportTable_Csv_ConversionError_AtPosition_Format(Object csvFileName, Object position, Object objectValue, Object objectPathName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[54],
             messageStrings[55],
             new Object[] { csvFileName, position, objectValue, objectPathName });
  }

  /**
   * One argument. Reads 638 then 639.
   */
  public static UserMessageRef get_Service_Import_Update_NoRecordExist(Object csvFileName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[638],
             messageStrings[639],
             new Object[] { csvFileName });
  }

  /**
   * Three arguments: objectValue at 0, format at 1, objectPathName at 2.
   */
  public static UserMessageRef get_Service_Import_Xml_ConversionError(Object objectValue, Object format, Object objectPathName)
  {
    return new UserMessageRefXML(Severity.INFO,
             messageStrings[441],
             messageStrings[440],
             new Object[] { objectValue, format, objectPathName });
  }
  
  /**
   * No arguments. Reads 125 then 124.
   */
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
   * One-argument overload. The no-argument overload further down reads the same slots 359 and 358
   * and adds the class loader.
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
   * One-argument overload. Its no-argument sibling reads the same slots 295 and 294.
   */
  public static UserMessageRef get_History_AllBranches_Lax_Description(Object repositoryURL )
  {
    return new UserMessageRefXML(Severity.INFO,
                         messageStrings[295],
                         messageStrings[294],
                         new Object[] { repositoryURL });
  }
  
  /**
   * Two arguments in parameter order. Reads 293 then 292.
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
   * One-argument overload. Its no-argument sibling reads the same slots 688 and 689.
   */
  public static UserMessageRef get_History_ReferenceBranch_Lax_Description(Object repositoryURL)
  {
    return new UserMessageRefXML(Severity.INFO,
           messageStrings[688],
           messageStrings[689],
           new Object[] {repositoryURL });
  }
  
  /**
   * One-argument overload. Its no-argument sibling reads the same slots 188 and 189.
   */
  public static UserMessageRef get_History_ReferenceBranch_Strict_Description(Object repositoryURL)
  {
    return new UserMessageRefXML(Severity.INFO,
           messageStrings[188],
           messageStrings[189],
           new Object[] {repositoryURL });
  }
  
  /**
   * No arguments. Reads 523 then 522.
   */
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
   * No arguments. Reads 613 then 612.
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
   * No arguments. Reads 148 then 149.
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



  /**
   * Three arguments passed straight into an array literal, in parameter order.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_AmbiguousHeaderLabel(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[78],
        messageStrings[79], new Object[] { param0, param1, param2 });
  }

  /**
   * Three arguments. Reads 387 then 386.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_AtPosition(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[387],
        messageStrings[386], new Object[] { param0, param1, param2 });
  }

  /**
   * One argument. Reads 672 then 673.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_CreateRecordNotAllowed(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[672],
        messageStrings[673], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_DeleteRecordNotAllowed(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[270],
        messageStrings[271], new Object[] { param0 });
  }

  /**
   * Three arguments. Reads 621 then 620.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidDefinitionModeField(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[621],
        messageStrings[620], new Object[] { param0, param1, param2 });
  }

  /**
   * Three arguments. Reads 59 then 58.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidFieldNumber(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[59],
        messageStrings[58], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidHeaderLabel(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[151],
        messageStrings[150], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidHeaderPath(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[229],
        messageStrings[228], new Object[] { param0 });
  }

  /**
   * Three arguments. Reads 464 then 465.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidTechnicalHeaderNumber(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[464],
        messageStrings[465], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_RecordDoesNotExist(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[633],
        messageStrings[632], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_TechnicalHeaderLabel_InheritanceMode(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[697],
        messageStrings[696], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_TechnicalHeaderPath(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[484],
        messageStrings[485], new Object[] { param0 });
  }

  /**
   * Two arguments in parameter order, the only two-argument getter in the Csv Error set.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_UpdateRecordNotAllowed(
          final Object param0,
          final Object param1) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[542],
        messageStrings[543], new Object[] { param0, param1 });
  }

  /**
   * No arguments. Reads 399 then 398.
   */
  public static UserMessageRef
      get_Service_Property_ServiceKey_DefaultLabel() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[399],
        messageStrings[398], new Object[0]);
  }

  /**
   * First of four Severity_Type getters. All take no arguments and all pass Severity.INFO.
   */
  public static UserMessageRef get_Severity_Type_Error() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[185],
        messageStrings[184], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Fatal() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[538],
        messageStrings[539], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Info() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[381],
        messageStrings[380], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Warning() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[333],
        messageStrings[332], new Object[0]);
  }

  public static UserMessageRef get_Store_Format() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[495],
        messageStrings[494], new Object[0]);
  }

  public static UserMessageRef get_Store_Location() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[65],
        messageStrings[64], new Object[0]);
  }

  public static UserMessageRef get_Temporary_Location() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[483],
        messageStrings[482], new Object[0]);
  }

  public static UserMessageRef get_Throwable_CausedBy() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[445],
        messageStrings[444], new Object[0]);
  }

  /**
   * One argument. Reads 676 then 677.
   */
  public static UserMessageRef get_Uilabelrenderers_MultiOccurrenced_Path(
      final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[676],
        messageStrings[677], new Object[] { param0 });
  }

  public static UserMessageRef get_Uilabelrenderers_Unknown_Path(
      final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[546],
        messageStrings[547], new Object[] { param0 });
  }

  /**
   * No arguments. Reads 389 then 388.
   */
  public static UserMessageRef
      get_Validation_No_Messages() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[389],
        messageStrings[388], new Object[0]);
  }

  /**
   * First of the Wizard getters, all without arguments. Reads 112 then 113.
   */
  public static UserMessageRef get_Wizard_Archive_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[112],
        messageStrings[113], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Boolean_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[279],
        messageStrings[278], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataContext_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[451],
        messageStrings[450], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataSet_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[567],
        messageStrings[566], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataSets_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[416],
        messageStrings[417], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataSpace_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[126],
        messageStrings[127], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Mode_InsertAfter() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[273],
        messageStrings[272], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Mode_Replace() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[253],
        messageStrings[252], new Object[0]);
  }

  public static UserMessageRef get_Wizard_NoValue() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[166],
        messageStrings[167], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Profile_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[215],
        messageStrings[214], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Scope_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[350],
        messageStrings[351], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Severity_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[641],
        messageStrings[640], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Snapshot_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[626],
        messageStrings[627], new Object[0]);
  }

  /**
   * No arguments. Reads 15 then 14.
   */
  public static UserMessageRef get_Wizard_View_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[15],
        messageStrings[14], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Workflow_EmailTemplates_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[653],
        messageStrings[652], new Object[0]);
  }

  /**
   * No arguments. Reads 345 then 344.
   */
  public static UserMessageRef get_Workflow_Builtin_Key() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[345],
        messageStrings[344], new Object[0]);
  }

  /**
   * No arguments. Reads 77 then 76.
   */
  public static UserMessageRef get_Workflow_Service_Label_Error() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[77],
        messageStrings[76], new Object[0]);
  }

  // First step of decoding an encoded literal: single-character literals get an extra XOR with 7.
  private static char[] literalToChars(final String s) {
    // toCharArray returns a new array, so the in-place changes here and in decodeString never
    // alter the string passed in.
    final char[] cs = s.toCharArray();
    // For a one-character array, the single char is XORed with 7 here and later with 0x4b at
    // position 0 in decodeString, a combined XOR of 0x4c, since 7 ^ 0x4b = 0x4c.
    if (cs.length < 2) {
      cs[0] = (char) (cs[0] ^ 7);
    }

    // Arrays of two or more characters come back untouched; all of their transformation happens in
    // decodeString.
    return cs;
  }

  // Second step: XOR each character with a five-value rolling key and intern the result.
  private static String decodeString(final char[] param1) {

    // Walks every position once and rewrites the caller's array in place. The length is read once
    // before the loop, which is safe because the loop never resizes the array.
    for (int i = 0, length = param1.length; i < length; i++) {
      // These aliases refer to the same array and index; c holds the char at position i before it
      // is overwritten.
      final char[] array2 = param1;
      final int index2 = i;
      final char c = array2[index2];
      // 7 is also the key for i % 5 == 4, since the switch has no case 4. The key cycle is 0x4b,
      // 0x01, 0x44, 0x5f, 0x07. For example, i = 7 gives 7 % 5 = 2 and key 0x44, and i = 9 gives
      // 4, keeping 7.
      char c2 = 7;
      // i starts at 0 and only grows, so i % 5 is always between 0 and 4, and the switch always
      // selects a case or falls to the default of 7.
      switch (i % 5) {
        case 0: {
          c2 = '\u004b';
          break;
        }
        case 1: {
          c2 = '\1';
          break;
        }
        case 2: {
          c2 = '\u0044';
          break;
        }
        case 3: {
          c2 = '\u005f';
          break;
        }
      }

      // char ^ char produces an int in Java, so the cast is needed to store the result. The same
      // key at the same position applied twice gives back the starting char, so this step is its
      // own inverse.
      array2[index2] = (char) (c ^ c2);
    }

    // new String copies the array's chars. intern then returns the single pooled instance for that
    // text, so equal decoded strings across the table and the fields are the same object.
    return new String(param1).intern();
  }

    /**
     * No-argument overload of the one-argument getter above. It reads the same slots 420 and 421,
     * passes an empty array, and adds this class's own class loader as a fifth constructor
     * argument; Java picks an overload by argument count at each call site.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Expired() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[420], messageStrings[421], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No-argument overload reading the same 663 and 662 as the one-argument version, plus the
     * class loader.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Invalid() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[663], messageStrings[662], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * One-argument overload of the two-argument Trial getter. It reads the same 615 and 614, wraps
     * the single argument at position 0, and adds the class loader.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Trial(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, messageStrings[615], messageStrings[614], new Object[] { arg0 }, CoreMessages.class.getClassLoader());
    }

    /**
     * No-argument overload reading 609 and 608, as the one-argument version does, plus the class
     * loader.
     */
    public static UserMessageRef get_Addon_Activation_NoValidActivation() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[609], messageStrings[608], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No-argument overload of the History Lax description getter. Same slots 295 and 294, empty
     * arguments, class loader added.
     */
    public static UserMessageRef get_History_AllBranches_Lax_Description() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[295], messageStrings[294], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No-argument overload. Same slots 359 and 358 as the one-argument version, with the class
     * loader.
     */
    public static UserMessageRef get_History_AllBranches_Strict_Description() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[359], messageStrings[358], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No-argument overload. Same slots 688 and 689, with the class loader.
     */
    public static UserMessageRef get_History_ReferenceBranch_Lax_Description() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[688], messageStrings[689], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No-argument overload. Same slots 188 and 189, with the class loader.
     */
    public static UserMessageRef get_History_ReferenceBranch_Strict_Description() {
        return new UserMessageRefXML(Severity.INFO, messageStrings[188], messageStrings[189], new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * Unlike the table-based getters, this one passes the named constant decoded in the static
     * initializer, with BASE_NAME where those getters pass a second table slot, and adds the class
     * loader. The single argument goes to position 0.
     */
    public static UserMessageRef get_D3_Services_Master_Deactivation_Title(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Master_Deactivation_Title, BASE_NAME, new Object[] { arg0 }, CoreMessages.class.getClassLoader());
    }

    /**
     * Two arguments in parameter order, a named constant and BASE_NAME, plus the class loader.
     */
    public static UserMessageRef get_D3_Services_Master_DeleteBranch_Failed(Object arg0, Object arg1) {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Master_DeleteBranch_Failed, BASE_NAME, new Object[] { arg0, arg1 }, CoreMessages.class.getClassLoader());
    }

    /**
     * One argument, with the named constant, BASE_NAME and the class loader.
     */
    public static UserMessageRef get_D3_Services_Master_DeleteBranch_Title(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Master_DeleteBranch_Title, BASE_NAME, new Object[] { arg0 }, CoreMessages.class.getClassLoader());
    }

    /**
     * One argument, with the named constant, BASE_NAME and the class loader.
     */
    public static UserMessageRef get_D3_Services_Master_InitSubscription_Title(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Master_InitSubscription_Title, BASE_NAME, new Object[] { arg0 }, CoreMessages.class.getClassLoader());
    }

    /**
     * One argument, with the named constant, BASE_NAME and the class loader.
     */
    public static UserMessageRef get_D3_Services_Master_Unregister_Title(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Master_Unregister_Title, BASE_NAME, new Object[] { arg0 }, CoreMessages.class.getClassLoader());
    }

    /**
     * No arguments, with the named constant, BASE_NAME and the class loader.
     */
    public static UserMessageRef get_D3_Services_Slave_Subscribe_Failed_MasterNotAccessible() {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Slave_Subscribe_Failed_MasterNotAccessible, BASE_NAME, new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No arguments, with the named constant, BASE_NAME and the class loader.
     */
    public static UserMessageRef get_D3_Services_Slave_Unregister_Failed_MasterNotAccessible() {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Slave_Unregister_Failed_MasterNotAccessible, BASE_NAME, new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No arguments, with the named constant, BASE_NAME and the class loader.
     */
    public static UserMessageRef get_D3_Services_Slave_Unregister_Title() {
        return new UserMessageRefXML(Severity.INFO, PD3_Services_Slave_Unregister_Title, BASE_NAME, new Object[0], CoreMessages.class.getClassLoader());
    }

    /**
     * No arguments. Last of the getters that read a named constant rather than the table.
     */
    public static UserMessageRef get_DataSet_MappingDefinition_Label() {
        return new UserMessageRefXML(Severity.INFO, PDataSet_MappingDefinition_Label, BASE_NAME, new Object[0], CoreMessages.class.getClassLoader());
    }
}
