/*
 * Builds user message references for the labels, descriptions and messages of the core schemas,
 * with one static getter per message. The static initializer assigns the public string constants
 * once and then fills a private table of 526 strings, encodedStrings. Each getter picks two
 * adjacent slots of that table and passes them, with Severity.INFO and an argument array, to a new
 * UserMessageRefXML. The JVM finishes the static initializer before the first getter call can run,
 * so no getter sees an unfilled table. The getters keep no state between calls, and the ones from
 * get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Key_Label onward also pass this
 * class's class loader.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Public string constants holding the localized labels, descriptions and
 * messages of the core schemas.
 */
public class CoreSchemasMessages {

	/**
	 * BASE_NAME is a static blank final, like every constant below it, so Java requires the static
	 * initializer to assign it exactly once. Because it is assigned there and not at its
	 * declaration, it is not a compile-time constant: other classes read it at run time rather
	 * than inlining it, and it cannot serve as a switch case label or annotation value.
	 */
	public static final String BASE_NAME;
	/**
	 * The constants are sorted in plain character order, which puts capital letters before
	 * lower-case ones. The getters are named after them with the leading P dropped and get_ put in
	 * front, for example PMtv_Rowid_Label and get_Mtv_Rowid_Label.
	 */
	public static final String PAccessRightOnAllServices_ListServices_Rights_On_Services_Label;
	public static final String PAccessRightOnService_ServicesAccess_Access_Label;
	public static final String PAccessRightOnService_ServicesAccess_Rights_On_Services_Label;
	public static final String PAccessRightOnService_ServicesAccess_Service_Label;
	public static final String PAccessRightsSchemaDefinition_AccessRights_Description;
	public static final String PAccessRightsSchemaDefinition_AccessRights_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Default_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Description;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Node_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstances_Description;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstances_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnTableNodes_SpecificPolicy_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnTables_DefaultPolicy_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnTables_Policy_Description;
	public static final String PAccessRightsSchemaDefinition_ActionsOnTables_Policy_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Table_Label;
	public static final String PAccessRightsSchemaDefinition_TableAccessRights_Profile_Description;
	public static final String PAccessRightsSchemaDefinition_TableAccessRights_Profile_Label;
	public static final String PAccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Description;
	public static final String PAccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Label;
	/**
	 * Constants of the Addons group, which like the others stay unset until class initialization
	 * assigns them.
	 */
	public static final String PAddonsSchemaDefinition_Addon_Activated;
	public static final String PAddonsSchemaDefinition_Addon_Bundle;
	public static final String PAddonsSchemaDefinition_Addon_Catalog_Description;
	public static final String PAddonsSchemaDefinition_Addon_Catalog_Label;
	public static final String PAddonsSchemaDefinition_Addon_Description;
	public static final String PAddonsSchemaDefinition_Addon_Id;
	public static final String PAddonsSchemaDefinition_Addon_Label;
	public static final String PAddonsSchemaDefinition_Addon_LicenseKey;
	public static final String PAddonsSchemaDefinition_Addon_Version;
	/**
	 * The GlobalPermissions constants start here; the sort order places the UserSessionManagement
	 * label ahead of the Usersession description because capital S sorts before lower-case s.
	 */
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissions;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UserSessionManagement_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UsersessionManagement_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Constraint_AdministratorMessage;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Label;
	/**
	 * Header group constants; each is written once in the static block, and reading any of them
	 * first triggers that block.
	 */
	public static final String PHeaderSchemaDefinition_Activated_Description;
	public static final String PHeaderSchemaDefinition_Activated_Label;
	public static final String PHeaderSchemaDefinition_Documentation_Label;
	public static final String PHeaderSchemaDefinition_Head_Description;
	public static final String PHeaderSchemaDefinition_Head_Label;
	public static final String PHeaderSchemaDefinition_Owner_Description;
	public static final String PHeaderSchemaDefinition_Owner_Label;
	public static final String PHeaderSchemaDefinition_ParentAdaptation_Description;
	public static final String PHeaderSchemaDefinition_ParentAdaptation_Label;
	public static final String PHeaderSchemaDefinition_Reference_Description;
	public static final String PHeaderSchemaDefinition_Reference_Label;
	public static final String PHeaderSchemaDefinition_Schema_Class_Description;
	public static final String PHeaderSchemaDefinition_Schema_Class_Label;
	public static final String PHeaderSchemaDefinition_Schema_Description;
	public static final String PHeaderSchemaDefinition_Schema_Label;
	public static final String PHeaderSchemaDefinition_Schema_Module_Description;
	public static final String PHeaderSchemaDefinition_Schema_Module_Label;
	public static final String PHeaderSchemaDefinition_Schema_PathInModule_Description;
	public static final String PHeaderSchemaDefinition_Schema_PathInModule_Label;
	public static final String PHeaderSchemaDefinition_Schema_Publication_Description;
	public static final String PHeaderSchemaDefinition_Schema_Publication_Label;
	public static final String PHeaderSchemaDefinition_Schema_Repository_Description;
	public static final String PHeaderSchemaDefinition_Schema_Repository_Label;
	public static final String PHeaderSchemaDefinition_Schema_Uri_Description;
	public static final String PHeaderSchemaDefinition_Schema_Uri_Label;
	/**
	 * The LabelDescription constants come before the LabelDescriptionForLocale ones because the
	 * shorter prefix sorts first.
	 */
	public static final String PLabelDescription_LocalizedDocumentation_Label;
	public static final String PLabelDescriptionForLocale_Description_Label;
	public static final String PLabelDescriptionForLocale_Label_Label;
	public static final String PLabelDescriptionForLocale_Locale_Label;
	/**
	 * This is the single Mtv constant, and it sits between the LabelDescription and
	 * NomenclatureItemValue groups in sort order.
	 */
	public static final String PMtv_Rowid_Label;
	public static final String PNomenclatureItemValue_Facade_Label;
	public static final String PNomenclatureItemValue_Value_Label;
	/**
	 * Rta group constants; they are declared in the same order as their assignments in the static
	 * block.
	 */
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Documentation_Label;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_HistoryPurgeRequest;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Purge_Date_Label;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Purge_Profile_Label;
	public static final String PRtaSchemaDefinition_Facade_Change_Owner_Description;
	public static final String PRtaSchemaDefinition_Facade_Change_Owner_Label;
	public static final String PRtaSchemaDefinition_Facade_Change_Permissions_Description;
	public static final String PRtaSchemaDefinition_Facade_Change_Permissions_Label;
	public static final String PRtaSchemaDefinition_History_Repository_History_Description;
	public static final String PRtaSchemaDefinition_History_Repository_History_Label;
	public static final String PRtaSchemaDefinition_PermissionsOnChildBranch_Description;
	public static final String PRtaSchemaDefinition_PermissionsOnChildBranch_Label;
	public static final String PRtaSchemaDefinition_PermissionsTable_Branch_Access_Label;
	public static final String PRtaSchemaDefinition_PermissionsTable_Branch_Id_Label;
	public static final String PRtaSchemaDefinition_PermissionsTable_Branches_Permissions_Description;
	public static final String PRtaSchemaDefinition_PermissionsTable_Branches_Permissions_Label;
	public static final String PRtaSchemaDefinition_PermissionsTable_Instance_Creation_Label;
	public static final String PRtaSchemaDefinition_PermissionsTable_Profile_Label;
	public static final String PRtaSchemaDefinition_PermissionsTable_Restriction_Policy_Description;
	public static final String PRtaSchemaDefinition_PermissionsTable_Restriction_Policy_Label;
	public static final String PRtaSchemaDefinition_Repository_Description;
	public static final String PRtaSchemaDefinition_Repository_Label;
	public static final String PRtaSchemaDefinition_Sequences_Auto_Increments_Description;
	public static final String PRtaSchemaDefinition_Sequences_Auto_Increments_Label;
	public static final String PRtaSchemaDefinition_Sequences_Current_Value_Description;
	public static final String PRtaSchemaDefinition_Sequences_Current_Value_Label;
	public static final String PRtaSchemaDefinition_Sequences_Path_Description;
	public static final String PRtaSchemaDefinition_Sequences_Path_Label;
	public static final String PRtaSchemaDefinition_Sequences_Schema_Description;
	public static final String PRtaSchemaDefinition_Sequences_Schema_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Branch_Version_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Branches_Versions_Description;
	public static final String PRtaSchemaDefinition_TableBranch_Branches_Versions_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Description;
	public static final String PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation;
	public static final String PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateAsc_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateDesc_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_Description;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_LabelAsc_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Creator_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Current_Owner_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Documentation_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ForMerge_Label;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Description;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Label;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_Forced;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_ForcedAndValidate;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_OnDemand;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalNone;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalValidate;
	/**
	 * The Scheduler constants start here; several of their names spell Specifiation, and callers
	 * must use that spelling as it stands.
	 */
	public static final String PSchedulerSchemaDefinition_CronTable_Activated_Label;
	public static final String PSchedulerSchemaDefinition_CronTable_Label;
	public static final String PSchedulerSchemaDefinition_CronTable_Schedule_Label;
	public static final String PSchedulerSchemaDefinition_CronTable_Task_Configuration_Error;
	public static final String PSchedulerSchemaDefinition_CronTable_Task_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Cron_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Duration_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_End_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Report_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Start_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Ended_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Failed_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_InterruptFailed_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_InterruptRequested_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Interrupted_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_PauseFailed_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_PauseRequested_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Paused_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_ResumeFailed_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_ResumeRequested_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Resumed_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Status_Started_Label;
	public static final String PSchedulerSchemaDefinition_ScheduleTable_Documentation_Label;
	public static final String PSchedulerSchemaDefinition_ScheduleTable_Label;
	public static final String PSchedulerSchemaDefinition_ScheduleTable_Name_Label;
	public static final String PSchedulerSchemaDefinition_ScheduleTable_NextRun_Label;
	public static final String PSchedulerSchemaDefinition_ScheduleTable_Pattern_Label;
	public static final String PSchedulerSchemaDefinition_Scheduler_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Documentation_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Name_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_CannotInstantiate;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotAssignable;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotFound;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_InvalidValue;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Module_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Module_NotFound;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Key_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Value_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Description;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Label;
	public static final String PSchedulerSchemaDefinition_TaskTable_Specifiation_UserName_NotFound;
	/**
	 * Of these two ScriptUserMessage constants, the second is spelled Severitylabel with no
	 * underscore before label.
	 */
	public static final String PScriptUserMessage_Message_Label;
	public static final String PScriptUserMessage_Severitylabel;
	/**
	 * ServerPath constants; entries such as the FacetMax and FacetMin error messages sit among the
	 * labels in sort order.
	 */
	public static final String PServerPath_Host_FacetPattern_ErrorMessage;
	public static final String PServerPath_Host_Label;
	public static final String PServerPath_Http_Label;
	public static final String PServerPath_Http_UseHttpsSettings_Label;
	public static final String PServerPath_Https_Label;
	public static final String PServerPath_Internal_Label;
	public static final String PServerPath_Path_Label;
	public static final String PServerPath_Port_FacetMax_ErrorMessage;
	public static final String PServerPath_Port_FacetMin_ErrorMessage;
	public static final String PServerPath_Port_Label;
	public static final String PServerPath_UseLocalUrl_Label;
	/**
	 * The UDA constants run from UDAAttribute to UDACatalogDefinition, again in sorted order.
	 */
	public static final String PUDAAttribute_Label;
	public static final String PUDAAttribute_Name_Label;
	public static final String PUDAAttribute_Value_Label;
	public static final String PUDACatalogDefinition_Documentation_Label;
	public static final String PUDACatalogDefinition_Label;
	public static final String PUDACatalogDefinition_Name_Label;
	public static final String PUDACatalogDefinition_Type_Label;
	/**
	 * These four UrlRedirection constants are the Target and Url labels and descriptions.
	 */
	public static final String PUrlRedirection_Target_Description;
	public static final String PUrlRedirection_Target_Label;
	public static final String PUrlRedirection_Url_Description;
	public static final String PUrlRedirection_Url_Label;
	/**
	 * The UserSession constants start with the capitalised segments, and the entry, exit,
	 * interface, session and url configuration names follow because lower-case letters sort after
	 * capitals.
	 */
	public static final String PUserSession_AdaptationDataModel_Label;
	public static final String PUserSession_InterfaceConfiguration_Label;
	public static final String PUserSession_SessionConfiguration_Label;
	public static final String PUserSession_entryConfiguration_LoginURL_Description;
	public static final String PUserSession_entryConfiguration_LoginURL_Label;
	public static final String PUserSession_exitConfiguration_ErrorRedirection_Description;
	public static final String PUserSession_exitConfiguration_ErrorRedirection_Label;
	public static final String PUserSession_exitConfiguration_NormalRedirection_Description;
	public static final String PUserSession_exitConfiguration_NormalRedirection_Label;
	public static final String PUserSession_interfaceConfiguration_EntryPolicy_Description;
	public static final String PUserSession_interfaceConfiguration_EntryPolicy_Label;
	public static final String PUserSession_interfaceConfiguration_ExitPolicy_Description;
	public static final String PUserSession_interfaceConfiguration_ExitPolicy_Label;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Description;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Label;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Specific_FullURL_Label;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Specific_Label;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Description;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Label;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_Specific_Path_Label;
	public static final String PUserSession_interfaceConfiguration_UrlPolicy_UseHTTPS_Label;
	public static final String PUserSession_sessionInfo_ActivationId_Label;
	public static final String PUserSession_sessionInfo_DefaultLocale_Description;
	public static final String PUserSession_sessionInfo_DefaultLocale_Label;
	public static final String PUserSession_sessionInfo_LastRequestTime_Label;
	public static final String PUserSession_sessionInfo_SessionId_Label;
	public static final String PUserSession_sessionInfo_StartTime_Label;
	public static final String PUserSession_sessionInfo_Timeout_Description;
	public static final String PUserSession_sessionInfo_Timeout_Label;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttp_Description;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttp_Label;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttps_Description;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttps_Label;
	public static final String PUserSession_urlConfiguration_ServletHttp_Description;
	public static final String PUserSession_urlConfiguration_ServletHttp_Label;
	public static final String PUserSession_urlConfiguration_ServletHttps_Description;
	public static final String PUserSession_urlConfiguration_ServletHttps_Label;

	/**
	 * Private table read by every getter, which uses two adjacent slots 2k and 2k+1 of it. The
	 * reference is final, but only the static block below writes its elements.
	 */
	private static final String[] encodedStrings;

	static {
		// These assignments run once, in textual order, when the class is initialized. Since every
		// target is a blank final, deleting or duplicating a line here makes the class fail to
		// compile.
		BASE_NAME = "";
		PAccessRightOnAllServices_ListServices_Rights_On_Services_Label = "";
		PAccessRightOnService_ServicesAccess_Access_Label = "";
		PAccessRightOnService_ServicesAccess_Rights_On_Services_Label = "";
		PAccessRightOnService_ServicesAccess_Service_Label = "";
		PAccessRightsSchemaDefinition_AccessRights_Description = "";
		PAccessRightsSchemaDefinition_AccessRights_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Default_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Description = "";
		PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Node_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnInstances_Description = "";
		PAccessRightsSchemaDefinition_ActionsOnInstances_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnTableNodes_SpecificPolicy_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnTables_DefaultPolicy_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnTables_Policy_Description = "";
		PAccessRightsSchemaDefinition_ActionsOnTables_Policy_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Label = "";
		PAccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Table_Label = "";
		PAccessRightsSchemaDefinition_TableAccessRights_Profile_Description = "";
		PAccessRightsSchemaDefinition_TableAccessRights_Profile_Label = "";
		PAccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Description = "";
		PAccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Label = "";
		PAddonsSchemaDefinition_Addon_Activated = "";
		PAddonsSchemaDefinition_Addon_Bundle = "";
		PAddonsSchemaDefinition_Addon_Catalog_Description = "";
		PAddonsSchemaDefinition_Addon_Catalog_Label = "";
		PAddonsSchemaDefinition_Addon_Description = "";
		PAddonsSchemaDefinition_Addon_Id = "";
		PAddonsSchemaDefinition_Addon_Label = "";
		PAddonsSchemaDefinition_Addon_LicenseKey = "";
		PAddonsSchemaDefinition_Addon_Version = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissions = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UserSessionManagement_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UsersessionManagement_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Constraint_AdministratorMessage = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Label = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Description = "";
		PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Label = "";
		PHeaderSchemaDefinition_Activated_Description = "";
		PHeaderSchemaDefinition_Activated_Label = "";
		PHeaderSchemaDefinition_Documentation_Label = "";
		PHeaderSchemaDefinition_Head_Description = "";
		PHeaderSchemaDefinition_Head_Label = "";
		PHeaderSchemaDefinition_Owner_Description = "";
		PHeaderSchemaDefinition_Owner_Label = "";
		PHeaderSchemaDefinition_ParentAdaptation_Description = "";
		PHeaderSchemaDefinition_ParentAdaptation_Label = "";
		PHeaderSchemaDefinition_Reference_Description = "";
		PHeaderSchemaDefinition_Reference_Label = "";
		PHeaderSchemaDefinition_Schema_Class_Description = "";
		PHeaderSchemaDefinition_Schema_Class_Label = "";
		PHeaderSchemaDefinition_Schema_Description = "";
		PHeaderSchemaDefinition_Schema_Label = "";
		PHeaderSchemaDefinition_Schema_Module_Description = "";
		PHeaderSchemaDefinition_Schema_Module_Label = "";
		PHeaderSchemaDefinition_Schema_PathInModule_Description = "";
		PHeaderSchemaDefinition_Schema_PathInModule_Label = "";
		PHeaderSchemaDefinition_Schema_Publication_Description = "";
		PHeaderSchemaDefinition_Schema_Publication_Label = "";
		PHeaderSchemaDefinition_Schema_Repository_Description = "";
		PHeaderSchemaDefinition_Schema_Repository_Label = "";
		PHeaderSchemaDefinition_Schema_Uri_Description = "";
		PHeaderSchemaDefinition_Schema_Uri_Label = "";
		PLabelDescription_LocalizedDocumentation_Label = "";
		PLabelDescriptionForLocale_Description_Label = "";
		PLabelDescriptionForLocale_Label_Label = "";
		PLabelDescriptionForLocale_Locale_Label = "";
		PMtv_Rowid_Label = "";
		PNomenclatureItemValue_Facade_Label = "";
		PNomenclatureItemValue_Value_Label = "";
		PRtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label = "";
		PRtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description = "";
		PRtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label = "";
		PRtaSchemaDefinition_DeletedHomesTable_Documentation_Label = "";
		PRtaSchemaDefinition_DeletedHomesTable_HistoryPurgeRequest = "";
		PRtaSchemaDefinition_DeletedHomesTable_Purge_Date_Label = "";
		PRtaSchemaDefinition_DeletedHomesTable_Purge_Profile_Label = "";
		PRtaSchemaDefinition_Facade_Change_Owner_Description = "";
		PRtaSchemaDefinition_Facade_Change_Owner_Label = "";
		PRtaSchemaDefinition_Facade_Change_Permissions_Description = "";
		PRtaSchemaDefinition_Facade_Change_Permissions_Label = "";
		PRtaSchemaDefinition_History_Repository_History_Description = "";
		PRtaSchemaDefinition_History_Repository_History_Label = "";
		PRtaSchemaDefinition_PermissionsOnChildBranch_Description = "";
		PRtaSchemaDefinition_PermissionsOnChildBranch_Label = "";
		PRtaSchemaDefinition_PermissionsTable_Branch_Access_Label = "";
		PRtaSchemaDefinition_PermissionsTable_Branch_Id_Label = "";
		PRtaSchemaDefinition_PermissionsTable_Branches_Permissions_Description = "";
		PRtaSchemaDefinition_PermissionsTable_Branches_Permissions_Label = "";
		PRtaSchemaDefinition_PermissionsTable_Instance_Creation_Label = "";
		PRtaSchemaDefinition_PermissionsTable_Profile_Label = "";
		PRtaSchemaDefinition_PermissionsTable_Restriction_Policy_Description = "";
		PRtaSchemaDefinition_PermissionsTable_Restriction_Policy_Label = "";
		PRtaSchemaDefinition_Repository_Description = "";
		PRtaSchemaDefinition_Repository_Label = "";
		PRtaSchemaDefinition_Sequences_Auto_Increments_Description = "";
		PRtaSchemaDefinition_Sequences_Auto_Increments_Label = "";
		PRtaSchemaDefinition_Sequences_Current_Value_Description = "";
		PRtaSchemaDefinition_Sequences_Current_Value_Label = "";
		PRtaSchemaDefinition_Sequences_Path_Description = "";
		PRtaSchemaDefinition_Sequences_Path_Label = "";
		PRtaSchemaDefinition_Sequences_Schema_Description = "";
		PRtaSchemaDefinition_Sequences_Schema_Label = "";
		PRtaSchemaDefinition_TableBranch_Branch_Version_Label = "";
		PRtaSchemaDefinition_TableBranch_Branches_Versions_Description = "";
		PRtaSchemaDefinition_TableBranch_Branches_Versions_Label = "";
		PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Description = "";
		PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Label = "";
		PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation = "";
		PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None = "";
		PRtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateAsc_Label = "";
		PRtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateDesc_Label = "";
		PRtaSchemaDefinition_TableBranch_ChildSortPolicy_Description = "";
		PRtaSchemaDefinition_TableBranch_ChildSortPolicy_Label = "";
		PRtaSchemaDefinition_TableBranch_ChildSortPolicy_LabelAsc_Label = "";
		PRtaSchemaDefinition_TableBranch_Creator_Label = "";
		PRtaSchemaDefinition_TableBranch_Current_Owner_Label = "";
		PRtaSchemaDefinition_TableBranch_Documentation_Label = "";
		PRtaSchemaDefinition_TableBranch_ForMerge_Label = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Description = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Label = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_Forced = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_ForcedAndValidate = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_OnDemand = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalNone = "";
		PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalValidate = "";
		PSchedulerSchemaDefinition_CronTable_Activated_Label = "";
		PSchedulerSchemaDefinition_CronTable_Label = "";
		PSchedulerSchemaDefinition_CronTable_Schedule_Label = "";
		PSchedulerSchemaDefinition_CronTable_Task_Configuration_Error = "";
		PSchedulerSchemaDefinition_CronTable_Task_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Cron_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Duration_Label = "";
		PSchedulerSchemaDefinition_ResultTable_End_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Report_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Start_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Ended_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Failed_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_InterruptFailed_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_InterruptRequested_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Interrupted_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_PauseFailed_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_PauseRequested_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Paused_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_ResumeFailed_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_ResumeRequested_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Resumed_Label = "";
		PSchedulerSchemaDefinition_ResultTable_Status_Started_Label = "";
		PSchedulerSchemaDefinition_ScheduleTable_Documentation_Label = "";
		PSchedulerSchemaDefinition_ScheduleTable_Label = "";
		PSchedulerSchemaDefinition_ScheduleTable_Name_Label = "";
		PSchedulerSchemaDefinition_ScheduleTable_NextRun_Label = "";
		PSchedulerSchemaDefinition_ScheduleTable_Pattern_Label = "";
		PSchedulerSchemaDefinition_Scheduler_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Documentation_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Name_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_CannotInstantiate = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotAssignable = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotFound = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_InvalidValue = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Module_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Module_NotFound = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Key_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Value_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Description = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Label = "";
		PSchedulerSchemaDefinition_TaskTable_Specifiation_UserName_NotFound = "";
		PScriptUserMessage_Message_Label = "";
		PScriptUserMessage_Severitylabel = "";
		PServerPath_Host_FacetPattern_ErrorMessage = "";
		PServerPath_Host_Label = "";
		PServerPath_Http_Label = "";
		PServerPath_Http_UseHttpsSettings_Label = "";
		PServerPath_Https_Label = "";
		PServerPath_Internal_Label = "";
		PServerPath_Path_Label = "";
		PServerPath_Port_FacetMax_ErrorMessage = "";
		PServerPath_Port_FacetMin_ErrorMessage = "";
		PServerPath_Port_Label = "";
		PServerPath_UseLocalUrl_Label = "";
		PUDAAttribute_Label = "";
		PUDAAttribute_Name_Label = "";
		PUDAAttribute_Value_Label = "";
		PUDACatalogDefinition_Documentation_Label = "";
		PUDACatalogDefinition_Label = "";
		PUDACatalogDefinition_Name_Label = "";
		PUDACatalogDefinition_Type_Label = "";
		PUrlRedirection_Target_Description = "";
		PUrlRedirection_Target_Label = "";
		PUrlRedirection_Url_Description = "";
		PUrlRedirection_Url_Label = "";
		PUserSession_AdaptationDataModel_Label = "";
		PUserSession_InterfaceConfiguration_Label = "";
		PUserSession_SessionConfiguration_Label = "";
		PUserSession_entryConfiguration_LoginURL_Description = "";
		PUserSession_entryConfiguration_LoginURL_Label = "";
		PUserSession_exitConfiguration_ErrorRedirection_Description = "";
		PUserSession_exitConfiguration_ErrorRedirection_Label = "";
		PUserSession_exitConfiguration_NormalRedirection_Description = "";
		PUserSession_exitConfiguration_NormalRedirection_Label = "";
		PUserSession_interfaceConfiguration_EntryPolicy_Description = "";
		PUserSession_interfaceConfiguration_EntryPolicy_Label = "";
		PUserSession_interfaceConfiguration_ExitPolicy_Description = "";
		PUserSession_interfaceConfiguration_ExitPolicy_Label = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Description = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Label = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Specific_FullURL_Label = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Specific_Label = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Description = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Label = "";
		PUserSession_interfaceConfiguration_UrlPolicy_Specific_Path_Label = "";
		PUserSession_interfaceConfiguration_UrlPolicy_UseHTTPS_Label = "";
		PUserSession_sessionInfo_ActivationId_Label = "";
		PUserSession_sessionInfo_DefaultLocale_Description = "";
		PUserSession_sessionInfo_DefaultLocale_Label = "";
		PUserSession_sessionInfo_LastRequestTime_Label = "";
		PUserSession_sessionInfo_SessionId_Label = "";
		PUserSession_sessionInfo_StartTime_Label = "";
		PUserSession_sessionInfo_Timeout_Description = "";
		PUserSession_sessionInfo_Timeout_Label = "";
		PUserSession_urlConfiguration_ExternalResourceHttp_Description = "";
		PUserSession_urlConfiguration_ExternalResourceHttp_Label = "";
		PUserSession_urlConfiguration_ExternalResourceHttps_Description = "";
		PUserSession_urlConfiguration_ExternalResourceHttps_Label = "";
		PUserSession_urlConfiguration_ServletHttp_Description = "";
		PUserSession_urlConfiguration_ServletHttp_Label = "";
		PUserSession_urlConfiguration_ServletHttps_Description = "";
		PUserSession_urlConfiguration_ServletHttps_Label = "";
		// The length 526 must stay above the highest slot any getter reads, 525 in
		// get_RtaSchemaDefinition_Facade_Change_Permissions_Label. If a getter indexed 526 or
		// more, it would throw ArrayIndexOutOfBoundsException on every call.
		encodedStrings = new String[526];
		// The loop fills all 526 slots before any getter can run, so no getter reads a null
		// element. Its bound is encodedStrings.length, so it keeps up if the 526 above changes.
		for (int i = 0; i < encodedStrings.length; i++)
			encodedStrings[i] = "";
	}



  /**
   * Each getter reads one aligned pair of slots, 2k and 2k+1. Here k is 73, so the slots are 146
   * and 147, and the even slot is passed first. The order differs from getter to getter, so an
   * edit must keep each getter's own order.
   */
  public static UserMessageRef get_AccessRightOnAllServices_ListServices_Rights_On_Services_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[146], encodedStrings[147], new Object[0]);
  }

  /**
   * Pair k = 186: slot 373 is passed first and 372 second, the reverse of the getter above. The
   * empty array marks a message that takes no arguments.
   */
  public static UserMessageRef get_AccessRightOnService_ServicesAccess_Access_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[373], encodedStrings[372], new Object[0]);
  }

  /**
   * Passes slots 215 then 214 (k = 107); each call builds a new UserMessageRefXML instead of
   * reusing one.
   */
  public static UserMessageRef get_AccessRightOnService_ServicesAccess_Rights_On_Services_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[215], encodedStrings[214], new Object[0]);
  }

  /**
   * Passes slots 408 then 409 (k = 204), even slot first; with no parameters, it passes a fresh
   * zero-length argument array.
   */
  public static UserMessageRef get_AccessRightOnService_ServicesAccess_Service_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[408], encodedStrings[409], new Object[0]);
  }

  /**
   * Passes slots 294 then 295 (k = 147); the severity is fixed at INFO, as it is in every getter
   * of this class.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_AccessRights_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[294], encodedStrings[295], new Object[0]);
  }

  /**
   * Passes slots 237 then 236 (k = 118), odd slot first, with no message arguments.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_AccessRights_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[237], encodedStrings[236], new Object[0]);
  }

  /**
   * Passes slots 521 then 520 (k = 260), one of the highest pairs in the 526-slot table, odd slot
   * first.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Default_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[521], encodedStrings[520], new Object[0]);
  }

  /**
   * Passes slots 69 then 68 (k = 34); the pair's position in the table does not follow the
   * alphabetical order of the getter names.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[69], encodedStrings[68], new Object[0]);
  }

  /**
   * Passes slots 425 then 424 (k = 212), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[425], encodedStrings[424], new Object[0]);
  }

  /**
   * Passes slots 188 then 189 (k = 94), even slot first this time, with no arguments.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[188], encodedStrings[189], new Object[0]);
  }

  /**
   * The empty parameter list wraps onto the next line but takes nothing. The body passes slots 403
   * then 402 (k = 201).
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Node_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[403], encodedStrings[402], new Object[0]);
  }

  /**
   * Passes slots 343 then 342 (k = 171), the odd slot ahead of the even one.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstances_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[343], encodedStrings[342], new Object[0]);
  }

  /**
   * Passes slots 11 then 10 (k = 5), a pair near the start of the table.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnInstances_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[11], encodedStrings[10], new Object[0]);
  }

  /**
   * The parameter list is split over two lines and is empty. The getter passes slots 286 then 287
   * (k = 143), even slot first.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTableNodes_SpecificPolicy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[286], encodedStrings[287], new Object[0]);
  }

  /**
   * Passes slots 515 then 514 (k = 257), odd slot first, with a zero-length argument array.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_DefaultPolicy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[515], encodedStrings[514], new Object[0]);
  }

  /**
   * Passes slots 501 then 500 (k = 250); it returns a new object on every call.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_Policy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[501], encodedStrings[500], new Object[0]);
  }

  /**
   * Passes slots 337 then 336 (k = 168), odd first, INFO severity.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_Policy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[337], encodedStrings[336], new Object[0]);
  }

  /**
   * Passes slots 280 then 281 (k = 140), even slot first, with no arguments.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[280], encodedStrings[281], new Object[0]);
  }

  /**
   * Passes slots 464 then 465 (k = 232); the even slot comes first here too.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_ActionsOnTables_SpecificPolicy_Table_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[464], encodedStrings[465], new Object[0]);
  }

  /**
   * Passes slots 34 then 35 (k = 17), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_Profile_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[34], encodedStrings[35], new Object[0]);
  }

  /**
   * Passes slots 77 then 76 (k = 38), the reverse order of the Description getter just above.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_Profile_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[77], encodedStrings[76], new Object[0]);
  }

  /**
   * Passes slots 190 then 191 (k = 95), even slot first, with no arguments.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[190], encodedStrings[191], new Object[0]);
  }

  /**
   * Passes slots 65 then 64 (k = 32), odd slot first, with a fresh empty array.
   */
  public static UserMessageRef get_AccessRightsSchemaDefinition_TableAccessRights_RestrictionPolicy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[65], encodedStrings[64], new Object[0]);
  }

  /**
   * Passes slots 364 then 365 (k = 182), even slot first, for a message with no arguments.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Activated() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[364], encodedStrings[365], new Object[0]);
  }

  /**
   * Passes slots 400 then 401 (k = 200); each call allocates a new zero-length array.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Bundle() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[400], encodedStrings[401], new Object[0]);
  }

  /**
   * The single parameter catalog becomes the only element of a new argument array, held by
   * reference rather than copied. The slots are 82 then 83 (k = 41), and this class keeps no
   * reference once the getter returns.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Catalog_Description(Object catalog) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[82], encodedStrings[83], new Object[] {
      catalog
    });
  }

  /**
   * Passes slots 108 then 109 (k = 54), even slot first, with no arguments, unlike the Description
   * getter above.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Catalog_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[108], encodedStrings[109], new Object[0]);
  }

  /**
   * addon is wrapped as the sole array element, with no null check here, so a null addon becomes a
   * null element. The slots are 308 then 309 (k = 154).
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Description(Object addon) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[308], encodedStrings[309], new Object[] {
      addon
    });
  }

  /**
   * Passes slots 414 then 415 (k = 207), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Id() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[414], encodedStrings[415], new Object[0]);
  }

  /**
   * Passes slots 482 then 483 (k = 241); its severity is INFO, and it is called with no arguments.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[482], encodedStrings[483], new Object[0]);
  }

  /**
   * Passes slots 41 then 40 (k = 20), odd slot first, with a fresh empty array.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_LicenseKey() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[41], encodedStrings[40], new Object[0]);
  }

  /**
   * Passes slots 315 then 314 (k = 157), odd slot first, with no arguments.
   */
  public static UserMessageRef get_AddonsSchemaDefinition_Addon_Version() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[315], encodedStrings[314], new Object[0]);
  }

  /**
   * Passes slots 27 then 26 (k = 13), the first of the GlobalPermissions getters, odd slot first.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissions() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[27], encodedStrings[26], new Object[0]);
  }

  /**
   * Passes slots 217 then 216 (k = 108); the empty parameter list is split over two lines.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[217], encodedStrings[216], new Object[0]);
  }

  /**
   * Passes slots 405 then 404 (k = 202), odd slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[405], encodedStrings[404], new Object[0]);
  }

  /**
   * Passes slots 136 then 137 (k = 68), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[136], encodedStrings[137], new Object[0]);
  }

  /**
   * Passes slots 285 then 284 (k = 142), odd slot first, returning a new object each call.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_RepositoryManagement_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[285], encodedStrings[284], new Object[0]);
  }

  /**
   * This name has a capital S, while the Description getter that follows spells Usersession with a
   * lower-case s; callers must use each spelling as it stands. The slots are 463 then 462 (k =
   * 231).
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UserSessionManagement_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[463], encodedStrings[462], new Object[0]);
  }

  /**
   * Passes slots 211 then 210 (k = 105), odd slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Administration_UsersessionManagement_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[211], encodedStrings[210], new Object[0]);
  }

  /**
   * Passes slots 371 then 370 (k = 185), with a zero-length argument array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[371], encodedStrings[370], new Object[0]);
  }

  /**
   * Passes slots 47 then 46 (k = 23), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Data_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[47], encodedStrings[46], new Object[0]);
  }

  /**
   * Passes slots 503 then 502 (k = 251), odd slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[503], encodedStrings[502], new Object[0]);
  }

  /**
   * Passes slots 17 then 16 (k = 8), one of the low pairs, odd slot first.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[17], encodedStrings[16], new Object[0]);
  }

  /**
   * Passes slots 25 then 24 (k = 12), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[25], encodedStrings[24], new Object[0]);
  }

  /**
   * Passes slots 363 then 362 (k = 181), odd slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataServices_Wsdl_Connector_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[363], encodedStrings[362], new Object[0]);
  }

  /**
   * Passes slots 187 then 186 (k = 93); a new UserMessageRefXML is built on each call.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[186], new Object[0]);
  }

  /**
   * Passes slots 174 then 175 (k = 87), even slot first, the reverse of the Description getter
   * above.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataSpaces_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[174], encodedStrings[175], new Object[0]);
  }

  /**
   * Passes slots 257 then 256 (k = 128), odd slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[257], encodedStrings[256], new Object[0]);
  }

  /**
   * Passes slots 311 then 310 (k = 155), odd slot first, with a fresh empty array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_CompletedWorkflows_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[311], encodedStrings[310], new Object[0]);
  }

  /**
   * Passes slots 320 then 321 (k = 160), even slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[320], encodedStrings[321], new Object[0]);
  }

  /**
   * Passes slots 204 then 205 (k = 102), even slot first, like its Description getter above.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Launchers_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[204], encodedStrings[205], new Object[0]);
  }

  /**
   * Passes slots 345 then 344 (k = 172), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[345], encodedStrings[344], new Object[0]);
  }

  /**
   * Passes slots 143 then 142 (k = 71), odd slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_DataWorkflow_Monitoring_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[143], encodedStrings[142], new Object[0]);
  }

  /**
   * Passes slots 325 then 324 (k = 162), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[325], encodedStrings[324], new Object[0]);
  }

  /**
   * Passes slots 260 then 261 (k = 130), even slot first, with a zero-length array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_GlobalAccess_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[260], encodedStrings[261], new Object[0]);
  }

  /**
   * Passes slots 223 then 222 (k = 111), odd slot first, for a message with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[223], encodedStrings[222], new Object[0]);
  }

  /**
   * Passes slots 487 then 486 (k = 243), odd slot first, returning a new object per call.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[487], encodedStrings[486], new Object[0]);
  }

  /**
   * Passes slots 326 then 327 (k = 163), even slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingDMA_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[326], encodedStrings[327], new Object[0]);
  }

  /**
   * Passes slots 407 then 406 (k = 203), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[407], encodedStrings[406], new Object[0]);
  }

  /**
   * Passes slots 110 then 111 (k = 55), even slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_ModelingWorkflow_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[111], new Object[0]);
  }

  /**
   * Takes two arguments and stores them in parameter order, profile at index 0 and administrator
   * at index 1, so swapping them at a call site swaps them in the array. The slots are 351 then
   * 350 (k = 175).
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Constraint_AdministratorMessage(
      Object profile, Object administrator) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[351], encodedStrings[350], new Object[] {
      profile, administrator
    });
  }

  /**
   * Passes slots 3 then 2 (k = 1), the second pair of the table, odd slot first.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[3], encodedStrings[2], new Object[0]);
  }

  /**
   * Passes slots 242 then 243 (k = 121), even slot first, with no arguments.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[242], encodedStrings[243], new Object[0]);
  }

  /**
   * Passes slots 451 then 450 (k = 225), odd slot first, with a fresh empty array.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[451], encodedStrings[450], new Object[0]);
  }

  /**
   * Passes slots 176 then 177 (k = 88), even slot first, with INFO severity.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Description(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[176], encodedStrings[177], new Object[0]);
  }

  /**
   * Passes slots 94 then 95 (k = 47), the last of the GlobalPermissions getters, even slot first.
   */
  public static UserMessageRef get_GlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Label(
      ) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[94], encodedStrings[95], new Object[0]);
  }

  /**
   * Passes slots 498 then 499 (k = 249), the first Header getter, even slot first.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Activated_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[498], encodedStrings[499], new Object[0]);
  }

  /**
   * Passes slots 335 then 334 (k = 167), odd slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Activated_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[335], encodedStrings[334], new Object[0]);
  }

  /**
   * Passes slots 397 then 396 (k = 198), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Documentation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[397], encodedStrings[396], new Object[0]);
  }

  /**
   * Passes slots 33 then 32 (k = 16), odd slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Head_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], new Object[0]);
  }

  /**
   * Passes slots 199 then 198 (k = 99), odd slot first, returning a new object.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Head_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[199], encodedStrings[198], new Object[0]);
  }

  /**
   * Passes slots 519 then 518 (k = 259), odd slot first, with a zero-length array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Owner_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[519], encodedStrings[518], new Object[0]);
  }

  /**
   * Passes slots 479 then 478 (k = 239), odd slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Owner_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[479], encodedStrings[478], new Object[0]);
  }

  /**
   * Passes slots 293 then 292 (k = 146), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_ParentAdaptation_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[293], encodedStrings[292], new Object[0]);
  }

  /**
   * Passes slots 454 then 455 (k = 227), even slot first, the reverse of the Description getter
   * above.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_ParentAdaptation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[454], encodedStrings[455], new Object[0]);
  }

  /**
   * Passes slots 138 then 139 (k = 69), even slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Reference_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[138], encodedStrings[139], new Object[0]);
  }

  /**
   * Passes slots 107 then 106 (k = 53), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Reference_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[107], encodedStrings[106], new Object[0]);
  }

  /**
   * Passes slots 170 then 171 (k = 85), even slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Class_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[170], encodedStrings[171], new Object[0]);
  }

  /**
   * Passes slots 259 then 258 (k = 129), odd slot first, with a fresh empty array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Class_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[259], encodedStrings[258], new Object[0]);
  }

  /**
   * Passes slots 267 then 266 (k = 133), odd slot first, for a message without arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[267], encodedStrings[266], new Object[0]);
  }

  /**
   * Passes slots 165 then 164 (k = 82), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[165], encodedStrings[164], new Object[0]);
  }

  /**
   * Passes slots 485 then 484 (k = 242), odd slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Module_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[485], encodedStrings[484], new Object[0]);
  }

  /**
   * Passes slots 516 then 517 (k = 258), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Module_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[516], encodedStrings[517], new Object[0]);
  }

  /**
   * Passes slots 133 then 132 (k = 66), odd slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_PathInModule_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[133], encodedStrings[132], new Object[0]);
  }

  /**
   * Passes slots 329 then 328 (k = 164), odd slot first, returning a new object per call.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_PathInModule_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[329], encodedStrings[328], new Object[0]);
  }

  /**
   * Passes slots 340 then 341 (k = 170), even slot first, with a zero-length array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Publication_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[340], encodedStrings[341], new Object[0]);
  }

  /**
   * Passes slots 318 then 319 (k = 159), even slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Publication_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[318], encodedStrings[319], new Object[0]);
  }

  /**
   * Passes slots 212 then 213 (k = 106), even slot first, with INFO severity.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Repository_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[212], encodedStrings[213], new Object[0]);
  }

  /**
   * Passes slots 231 then 230 (k = 115), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Repository_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[231], encodedStrings[230], new Object[0]);
  }

  /**
   * Passes slots 333 then 332 (k = 166), odd slot first, with no arguments.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Uri_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[333], encodedStrings[332], new Object[0]);
  }

  /**
   * Passes slots 50 then 51 (k = 25), even slot first, the last Header getter.
   */
  public static UserMessageRef get_HeaderSchemaDefinition_Schema_Uri_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[50], encodedStrings[51], new Object[0]);
  }

  /**
   * Passes slots 398 then 399 (k = 199), even slot first, with no arguments.
   */
  public static UserMessageRef get_LabelDescription_LocalizedDocumentation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[398], encodedStrings[399], new Object[0]);
  }

  /**
   * Passes slots 81 then 80 (k = 40), odd slot first, with a fresh empty array.
   */
  public static UserMessageRef get_LabelDescriptionForLocale_Description_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[81], encodedStrings[80], new Object[0]);
  }

  /**
   * Passes slots 471 then 470 (k = 235), odd slot first, with no arguments.
   */
  public static UserMessageRef get_LabelDescriptionForLocale_Label_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[471], encodedStrings[470], new Object[0]);
  }

  /**
   * Passes slots 22 then 23 (k = 11), even slot first, with INFO severity.
   */
  public static UserMessageRef get_LabelDescriptionForLocale_Locale_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[22], encodedStrings[23], new Object[0]);
  }

  /**
   * Passes slots 513 then 512 (k = 256), odd slot first, the only Mtv getter.
   */
  public static UserMessageRef get_Mtv_Rowid_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[513], encodedStrings[512], new Object[0]);
  }

  /**
   * Passes slots 55 then 54 (k = 27), odd slot first, with an empty argument array.
   */
  public static UserMessageRef get_NomenclatureItemValue_Facade_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[55], encodedStrings[54], new Object[0]);
  }

  /**
   * Passes slots 90 then 91 (k = 45), even slot first, with no arguments.
   */
  public static UserMessageRef get_NomenclatureItemValue_Value_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[90], encodedStrings[91], new Object[0]);
  }


  // Encoded string table, assigned once in the class's static initializer

  
  
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label()
  {
    // This getter passes slots 269 then 268 (k = 134). The empty initializer builds a fresh
    // zero-length array, which is the same as the new Object[0] used above; the local variable
    // only names it.
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[269], encodedStrings[268], args);
  }
  
  /**
   * Passes slots 149 then 148 (k = 74), odd slot first, through the same empty args local.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[149], encodedStrings[148], args);
  }
  
  /**
   * Passes slots 354 then 355 (k = 177), even slot first, the reverse of the getter above.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[354], encodedStrings[355], args);
  }
  
  /**
   * Passes slots 1 then 0 (k = 0), the very first pair of the table, odd slot first.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[1], encodedStrings[0], args);
  }
  
  /**
   * Passes slots 29 then 28 (k = 14), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_HistoryPurgeRequest()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[29], encodedStrings[28], args);
  }
  
  /**
   * Passes slots 226 then 227 (k = 113), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Purge_Date_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[226], encodedStrings[227], args);
  }
  
  /**
   * Passes slots 162 then 163 (k = 81), even slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_DeletedHomesTable_Purge_Profile_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[162], encodedStrings[163], args);
  }
  
  /**
   * Passes slots 347 then 346 (k = 173), odd slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Owner_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[347], encodedStrings[346], args);
  }
  
  /**
   * Passes slots 461 then 460 (k = 230), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Owner_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[461], encodedStrings[460], args);
  }
  
  /**
   * Passes slots 427 then 426 (k = 213), odd slot first, returning a new object each call.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Permissions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[427], encodedStrings[426], args);
  }
  
  /**
   * Passes slots 525 then 524 (k = 262), the last pair. 525 is the highest index read anywhere,
   * one below the array length of 526.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Facade_Change_Permissions_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[525], encodedStrings[524], args);
  }
  
  /**
   * Passes slots 361 then 360 (k = 180), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_History_Repository_History_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[361], encodedStrings[360], args);
  }
  
  /**
   * Passes slots 134 then 135 (k = 67), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_History_Repository_History_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[134], encodedStrings[135], args);
  }
  
  /**
   * Passes slots 102 then 103 (k = 51), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsOnChildBranch_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[102], encodedStrings[103], args);
  }
  
  /**
   * Passes slots 155 then 154 (k = 77), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsOnChildBranch_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[155], encodedStrings[154], args);
  }
  
  /**
   * Passes slots 145 then 144 (k = 72), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branch_Access_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[145], encodedStrings[144], args);
  }
  
  /**
   * Passes slots 235 then 234 (k = 117), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branch_Id_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[235], encodedStrings[234], args);
  }
  
  /**
   * Passes slots 52 then 53 (k = 26), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[52], encodedStrings[53], args);
  }
  
  /**
   * Passes slots 376 then 377 (k = 188), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Branches_Permissions_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[376], encodedStrings[377], args);
  }
  
  /**
   * Passes slots 274 then 275 (k = 137), even slot first, returning a new object.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Instance_Creation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[274], encodedStrings[275], args);
  }
  
  /**
   * Passes slots 193 then 192 (k = 96), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Profile_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[193], encodedStrings[192], args);
  }
  
  /**
   * Passes slots 383 then 382 (k = 191), odd slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[383], encodedStrings[382], args);
  }
  
  /**
   * Passes slots 508 then 509 (k = 254), even slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_PermissionsTable_Restriction_Policy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[508], encodedStrings[509], args);
  }
  
  /**
   * Passes slots 182 then 183 (k = 91), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Repository_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[182], encodedStrings[183], args);
  }
  
  /**
   * Unlike the Description getter above it, this label takes one argument. The slots are 100 then
   * 101 (k = 50), even slot first.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Repository_Label(Object argument)
  {
    // The length of 1 matches the single parameter, and the argument goes into index 0; the array
    // is new on each call, so calls never share it.
    Object[] args = new Object[1];
    args[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[100], encodedStrings[101], args);
  }
  
  /**
   * Passes slots 395 then 394 (k = 197), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Auto_Increments_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[395], encodedStrings[394], args);
  }
  
  /**
   * Passes slots 416 then 417 (k = 208), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Auto_Increments_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[416], encodedStrings[417], args);
  }
  
  /**
   * Passes slots 87 then 86 (k = 43), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Current_Value_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[87], encodedStrings[86], args);
  }
  
  /**
   * Passes slots 120 then 121 (k = 60), even slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Current_Value_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[120], encodedStrings[121], args);
  }
  
  /**
   * Passes slots 472 then 473 (k = 236), even slot first, with a zero-length args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Path_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[472], encodedStrings[473], args);
  }
  
  /**
   * Passes slots 169 then 168 (k = 84), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Path_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[169], encodedStrings[168], args);
  }
  
  /**
   * Passes slots 225 then 224 (k = 112), odd slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Schema_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[225], encodedStrings[224], args);
  }
  
  /**
   * Passes slots 49 then 48 (k = 24), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_Sequences_Schema_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[49], encodedStrings[48], args);
  }
  
  /**
   * Passes slots 453 then 452 (k = 226), odd slot first, returning a new object.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Branch_Version_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[453], encodedStrings[452], args);
  }
  
  /**
   * Passes slots 375 then 374 (k = 187), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Branches_Versions_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[375], encodedStrings[374], args);
  }
  
  /**
   * Passes slots 66 then 67 (k = 33), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Branches_Versions_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[66], encodedStrings[67], args);
  }
  
  /**
   * Passes slots 264 then 265 (k = 132), even slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[264], encodedStrings[265], args);
  }
  
  /**
   * Passes slots 459 then 458 (k = 229), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[459], encodedStrings[458], args);
  }
  
  /**
   * Passes slots 523 then 522 (k = 261), the second-highest pair, odd slot first.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[523], encodedStrings[522], args);
  }
  
  /**
   * Passes slots 469 then 468 (k = 234), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[469], encodedStrings[468], args);
  }
  
  /**
   * Passes slots 368 then 369 (k = 184), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateAsc_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[368], encodedStrings[369], args);
  }
  
  /**
   * Passes slots 166 then 167 (k = 83), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateDesc_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[166], encodedStrings[167], args);
  }
  
  /**
   * Passes slots 195 then 194 (k = 97), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[195], encodedStrings[194], args);
  }
  
  /**
   * Passes slots 220 then 221 (k = 110), even slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[220], encodedStrings[221], args);
  }
  
  /**
   * Passes slots 305 then 304 (k = 152), odd slot first, returning a new object.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_LabelAsc_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[305], encodedStrings[304], args);
  }
  
  /**
   * Passes slots 14 then 15 (k = 7), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Creator_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[14], encodedStrings[15], args);
  }
  
  /**
   * Passes slots 180 then 181 (k = 90), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Current_Owner_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[180], encodedStrings[181], args);
  }
  
  /**
   * Passes slots 442 then 443 (k = 221), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[442], encodedStrings[443], args);
  }
  
  /**
   * Passes slots 495 then 494 (k = 247), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_ForMerge_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[495], encodedStrings[494], args);
  }
  
  /**
   * Passes slots 71 then 70 (k = 35), odd slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Description()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[71], encodedStrings[70], args);
  }
  
  /**
   * Passes slots 127 then 126 (k = 63), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[126], args);
  }
  
  /**
   * Passes slots 380 then 381 (k = 190), even slot first, with an empty args array.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_Forced()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[380], encodedStrings[381], args);
  }
  
  /**
   * Passes slots 392 then 393 (k = 196), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_ForcedAndValidate()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[392], encodedStrings[393], args);
  }
  
  /**
   * Passes slots 246 then 247 (k = 123), even slot first, returning a new object.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_OnDemand()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[246], encodedStrings[247], args);
  }
  
  /**
   * Passes slots 276 then 277 (k = 138), even slot first, with no arguments.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalNone()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[276], encodedStrings[277], args);
  }
  
  /**
   * Passes slots 493 then 492 (k = 246), odd slot first, the last Rta getter.
   */
  public static UserMessageRef get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalValidate()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[493], encodedStrings[492], args);
  }
  
  /**
   * Passes slots 105 then 104 (k = 52), the first Scheduler getter, odd slot first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Activated_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[105], encodedStrings[104], args);
  }
  
  /**
   * Passes slots 160 then 161 (k = 80), even slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[160], encodedStrings[161], args);
  }
  
  /**
   * Passes slots 432 then 433 (k = 216), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Schedule_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[432], encodedStrings[433], args);
  }
  
  /**
   * Passes slots 511 then 510 (k = 255), odd slot first, with INFO severity and no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Task_Configuration_Error()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[511], encodedStrings[510], args);
  }
  
  /**
   * Passes slots 299 then 298 (k = 149), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_CronTable_Task_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[299], encodedStrings[298], args);
  }
  
  /**
   * Passes slots 438 then 439 (k = 219), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Cron_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[438], encodedStrings[439], args);
  }
  
  /**
   * Passes slots 38 then 39 (k = 19), even slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Duration_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[38], encodedStrings[39], args);
  }
  
  /**
   * Passes slots 30 then 31 (k = 15), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_End_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[30], encodedStrings[31], args);
  }
  
  /**
   * Passes slots 466 then 467 (k = 233), even slot first, returning a new object.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[466], encodedStrings[467], args);
  }
  
  /**
   * Passes slots 434 then 435 (k = 217), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Report_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[434], encodedStrings[435], args);
  }
  
  /**
   * Passes slots 88 then 89 (k = 44), even slot first, with INFO severity.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Start_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[88], encodedStrings[89], args);
  }
  
  /**
   * Passes slots 251 then 250 (k = 125), odd slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Ended_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[251], encodedStrings[250], args);
  }
  
  /**
   * Passes slots 389 then 388 (k = 194), odd slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Failed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[389], encodedStrings[388], args);
  }
  
  /**
   * Passes slots 79 then 78 (k = 39), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_InterruptFailed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[79], encodedStrings[78], args);
  }
  
  /**
   * Passes slots 440 then 441 (k = 220), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_InterruptRequested_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[440], encodedStrings[441], args);
  }
  
  /**
   * Passes slots 131 then 130 (k = 65), odd slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Interrupted_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[131], encodedStrings[130], args);
  }
  
  /**
   * Passes slots 56 then 57 (k = 28), even slot first, with INFO severity.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[56], encodedStrings[57], args);
  }
  
  /**
   * Passes slots 208 then 209 (k = 104), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_PauseFailed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[208], encodedStrings[209], args);
  }
  
  /**
   * Passes slots 185 then 184 (k = 92), odd slot first, returning a new object.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_PauseRequested_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[185], encodedStrings[184], args);
  }
  
  /**
   * Passes slots 63 then 62 (k = 31), odd slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Paused_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[63], encodedStrings[62], args);
  }
  
  /**
   * Passes slots 4 then 5 (k = 2), even slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_ResumeFailed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[4], encodedStrings[5], args);
  }
  
  /**
   * Passes slots 313 then 312 (k = 156), odd slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_ResumeRequested_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[313], encodedStrings[312], args);
  }
  
  /**
   * Passes slots 151 then 150 (k = 75), odd slot first, with a zero-length args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Resumed_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[151], encodedStrings[150], args);
  }
  
  /**
   * Passes slots 301 then 300 (k = 150), odd slot first, with INFO severity.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ResultTable_Status_Started_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[301], encodedStrings[300], args);
  }
  
  /**
   * Passes slots 85 then 84 (k = 42), odd slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[85], encodedStrings[84], args);
  }
  
  /**
   * Passes slots 456 then 457 (k = 228), even slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[456], encodedStrings[457], args);
  }
  
  /**
   * Passes slots 429 then 428 (k = 214), odd slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Name_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[429], encodedStrings[428], args);
  }
  
  /**
   * Passes slots 289 then 288 (k = 144), odd slot first, returning a new object.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_NextRun_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[289], encodedStrings[288], args);
  }
  
  /**
   * Passes slots 43 then 42 (k = 21), odd slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_ScheduleTable_Pattern_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[43], encodedStrings[42], args);
  }
  
  /**
   * Passes slots 476 then 477 (k = 238), even slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_Scheduler_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[476], encodedStrings[477], args);
  }
  
  /**
   * Passes slots 366 then 367 (k = 183), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Documentation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[366], encodedStrings[367], args);
  }
  
  /**
   * Passes slots 262 then 263 (k = 131), even slot first, with INFO severity.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[262], encodedStrings[263], args);
  }
  
  /**
   * Passes slots 352 then 353 (k = 176), even slot first, with a zero-length args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Name_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[352], encodedStrings[353], args);
  }
  
  /**
   * Takes two arguments and passes slots 302 then 303 (k = 151), even slot first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_CannotInstantiate(Object firstArgument, Object secondArgument)
  {
    // The array is sized to the two parameters and filled in parameter order, firstArgument at 0
    // and secondArgument at 1, so a call site that swaps them swaps them here too.
    Object[] args = new Object[2];
    args[0] = firstArgument;
    args[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[302], encodedStrings[303], args);
  }
  
  /**
   * Passes slots 152 then 153 (k = 76), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[152], encodedStrings[153], args);
  }
  
  /**
   * One argument stored at index 0, with slots 386 then 387 (k = 193), even slot first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotAssignable(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[386], encodedStrings[387], args);
  }
  
  /**
   * One argument stored at index 0, with slots 200 then 201 (k = 100), even slot first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_ClassName_NotFound(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[200], encodedStrings[201], args);
  }
  
  /**
   * Two arguments in parameter order, first at index 0 and second at index 1, with slots 241 then
   * 240 (k = 120), odd slot first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_InvalidValue(Object firstArgument, Object secondArgument)
  {
    Object[] args = new Object[2];
    args[0] = firstArgument;
    args[1] = secondArgument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[241], encodedStrings[240], args);
  }
  
  /**
   * One argument stored at index 0, with slots 45 then 44 (k = 22), odd slot first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Configuration_Error_NotDefined(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[45], encodedStrings[44], args);
  }
  
  /**
   * Passes slots 74 then 75 (k = 37), even slot first, with an empty args array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[74], encodedStrings[75], args);
  }
  
  /**
   * Passes slots 60 then 61 (k = 30), even slot first, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Module_Label()
  {
    Object[] args = { };
    return new UserMessageRefXML(Severity.INFO, encodedStrings[60], encodedStrings[61], args);
  }
  
  /**
   * One argument stored at index 0 of a new array, with slots 306 then 307 (k = 153), even slot
   * first.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Module_NotFound(Object argument)
  {
    Object[] args = new Object[1];
    args[0] = argument;
    return new UserMessageRefXML(Severity.INFO, encodedStrings[306], encodedStrings[307], args);
  }

  /**
   * From here to the end, getters use the five-argument constructor and add the class loader that
   * loaded CoreSchemasMessages; Class.getClassLoader returns null for a class loaded by the
   * bootstrap loader. In this group the even slot always comes first and the slots rise with each
   * getter, starting here with 6 and 7 (k = 3).
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Key_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[6], encodedStrings[7], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 8 then 9 (k = 4) together with this class's loader, with no arguments.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[8], encodedStrings[9], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 12 then 13 (k = 6); the empty array and the class loader are passed as before.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_Parameters_Value_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[12], encodedStrings[13], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 18 then 19 (k = 9), with the class loader and a zero-length argument array.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[18], encodedStrings[19], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 20 then 21 (k = 10), even slot first, with no arguments and this class's loader.
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_UserName_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[20], encodedStrings[21], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * arg0 is the only element of a new array, placed before the class loader argument. The slots
   * are 36 then 37 (k = 18).
   */
  public static UserMessageRef get_SchedulerSchemaDefinition_TaskTable_Specifiation_UserName_NotFound(Object arg0) {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[36], encodedStrings[37], new Object[] { arg0 }, CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 58 then 59 (k = 29) with the class loader, for a message with no arguments.
   */
  public static UserMessageRef get_ScriptUserMessage_Message_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[58], encodedStrings[59], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 72 then 73 (k = 36), the name spelled Severitylabel as it stands, with the class
   * loader.
   */
  public static UserMessageRef get_ScriptUserMessage_Severitylabel() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[72], encodedStrings[73], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 92 then 93 (k = 46), with INFO severity, the class loader and no arguments.
   */
  public static UserMessageRef get_ServerPath_Host_FacetPattern_ErrorMessage() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[92], encodedStrings[93], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 96 then 97 (k = 48), even slot first, with the class loader.
   */
  public static UserMessageRef get_ServerPath_Host_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[96], encodedStrings[97], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 98 then 99 (k = 49) with an empty argument array and the class loader.
   */
  public static UserMessageRef get_ServerPath_Http_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[98], encodedStrings[99], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 112 then 113 (k = 56), with a new object built per call, even slot first.
   */
  public static UserMessageRef get_ServerPath_Http_UseHttpsSettings_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[112], encodedStrings[113], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 114 then 115 (k = 57) with this class's loader and no arguments.
   */
  public static UserMessageRef get_ServerPath_Https_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[114], encodedStrings[115], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 116 then 117 (k = 58), even slot first, with a zero-length array.
   */
  public static UserMessageRef get_ServerPath_Internal_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[116], encodedStrings[117], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 118 then 119 (k = 59) with the class loader, with no arguments.
   */
  public static UserMessageRef get_ServerPath_Path_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[118], encodedStrings[119], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 122 then 123 (k = 61) with INFO severity and no arguments; slots 120 and 121
   * belong to a Sequences getter above.
   */
  public static UserMessageRef get_ServerPath_Port_FacetMax_ErrorMessage() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[122], encodedStrings[123], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 124 then 125 (k = 62), even slot first, with the class loader.
   */
  public static UserMessageRef get_ServerPath_Port_FacetMin_ErrorMessage() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[124], encodedStrings[125], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 128 then 129 (k = 64); slots 126 and 127 are read by the LoadingStrategy label
   * getter above.
   */
  public static UserMessageRef get_ServerPath_Port_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[128], encodedStrings[129], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 140 then 141 (k = 70) with the class loader and an empty argument array.
   */
  public static UserMessageRef get_ServerPath_UseLocalUrl_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[140], encodedStrings[141], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 156 then 157 (k = 78), even slot first, with no arguments.
   */
  public static UserMessageRef get_UDAAttribute_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[156], encodedStrings[157], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 158 then 159 (k = 79) with this class's loader, returning a new object.
   */
  public static UserMessageRef get_UDAAttribute_Name_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[158], encodedStrings[159], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 172 then 173 (k = 86), even slot first, with a zero-length array.
   */
  public static UserMessageRef get_UDAAttribute_Value_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[172], encodedStrings[173], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 178 then 179 (k = 89) with the class loader and no arguments.
   */
  public static UserMessageRef get_UDACatalogDefinition_Documentation_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[178], encodedStrings[179], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 196 then 197 (k = 98), with INFO severity, even slot first.
   */
  public static UserMessageRef get_UDACatalogDefinition_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[196], encodedStrings[197], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 202 then 203 (k = 101) with the class loader and an empty argument array.
   */
  public static UserMessageRef get_UDACatalogDefinition_Name_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[202], encodedStrings[203], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 206 then 207 (k = 103), even slot first, with no arguments.
   */
  public static UserMessageRef get_UDACatalogDefinition_Type_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[206], encodedStrings[207], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 218 then 219 (k = 109) with this class's loader.
   */
  public static UserMessageRef get_UrlRedirection_Target_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[218], encodedStrings[219], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 228 then 229 (k = 114), even slot first, with a zero-length array.
   */
  public static UserMessageRef get_UrlRedirection_Target_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[228], encodedStrings[229], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 232 then 233 (k = 116) with the class loader and no arguments.
   */
  public static UserMessageRef get_UrlRedirection_Url_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[232], encodedStrings[233], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 238 then 239 (k = 119), even slot first, returning a new object.
   */
  public static UserMessageRef get_UrlRedirection_Url_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[238], encodedStrings[239], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 244 then 245 (k = 122), the first UserSession getter, with the class loader.
   */
  public static UserMessageRef get_UserSession_AdaptationDataModel_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[244], encodedStrings[245], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 248 then 249 (k = 124) with an empty argument array.
   */
  public static UserMessageRef get_UserSession_InterfaceConfiguration_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[248], encodedStrings[249], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 252 then 253 (k = 126), even slot first, with INFO severity.
   */
  public static UserMessageRef get_UserSession_SessionConfiguration_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[252], encodedStrings[253], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 254 then 255 (k = 127) with the class loader and no arguments.
   */
  public static UserMessageRef get_UserSession_entryConfiguration_LoginURL_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[254], encodedStrings[255], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 270 then 271 (k = 135), even slot first, with a zero-length array.
   */
  public static UserMessageRef get_UserSession_entryConfiguration_LoginURL_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[270], encodedStrings[271], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 272 then 273 (k = 136) with this class's loader.
   */
  public static UserMessageRef get_UserSession_exitConfiguration_ErrorRedirection_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[272], encodedStrings[273], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 278 then 279 (k = 139), even slot first, with no arguments.
   */
  public static UserMessageRef get_UserSession_exitConfiguration_ErrorRedirection_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[278], encodedStrings[279], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 282 then 283 (k = 141) with the class loader and an empty argument array.
   */
  public static UserMessageRef get_UserSession_exitConfiguration_NormalRedirection_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[282], encodedStrings[283], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 290 then 291 (k = 145), even slot first, returning a new object.
   */
  public static UserMessageRef get_UserSession_exitConfiguration_NormalRedirection_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[290], encodedStrings[291], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 296 then 297 (k = 148) with the class loader and no arguments.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_EntryPolicy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[296], encodedStrings[297], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 316 then 317 (k = 158), even slot first, with INFO severity.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_EntryPolicy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[316], encodedStrings[317], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 322 then 323 (k = 161) with a zero-length array and the class loader.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_ExitPolicy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[322], encodedStrings[323], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 330 then 331 (k = 165), even slot first, with no arguments.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_ExitPolicy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[330], encodedStrings[331], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 338 then 339 (k = 169) with this class's loader.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[338], encodedStrings[339], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 348 then 349 (k = 174), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[348], encodedStrings[349], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 356 then 357 (k = 178) with the class loader and no arguments.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Specific_FullURL_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[356], encodedStrings[357], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 358 then 359 (k = 179), even slot first, returning a new object.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Specific_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[358], encodedStrings[359], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 378 then 379 (k = 189) with the class loader and a zero-length array.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[378], encodedStrings[379], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 384 then 385 (k = 192), even slot first, with no arguments.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Specific_LocalURL_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[384], encodedStrings[385], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 390 then 391 (k = 195) with INFO severity and the class loader.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_Specific_Path_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[390], encodedStrings[391], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 410 then 411 (k = 205), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_UserSession_interfaceConfiguration_UrlPolicy_UseHTTPS_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[410], encodedStrings[411], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 412 then 413 (k = 206) with the class loader and no arguments.
   */
  public static UserMessageRef get_UserSession_sessionInfo_ActivationId_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[412], encodedStrings[413], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 418 then 419 (k = 209), even slot first, with this class's loader.
   */
  public static UserMessageRef get_UserSession_sessionInfo_DefaultLocale_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[418], encodedStrings[419], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 420 then 421 (k = 210) with a zero-length array.
   */
  public static UserMessageRef get_UserSession_sessionInfo_DefaultLocale_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[420], encodedStrings[421], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 422 then 423 (k = 211), even slot first, returning a new object.
   */
  public static UserMessageRef get_UserSession_sessionInfo_LastRequestTime_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[422], encodedStrings[423], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 430 then 431 (k = 215) with the class loader and no arguments.
   */
  public static UserMessageRef get_UserSession_sessionInfo_SessionId_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[430], encodedStrings[431], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 436 then 437 (k = 218), even slot first, with an empty argument array.
   */
  public static UserMessageRef get_UserSession_sessionInfo_StartTime_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[436], encodedStrings[437], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 444 then 445 (k = 222) with INFO severity and the class loader.
   */
  public static UserMessageRef get_UserSession_sessionInfo_Timeout_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[444], encodedStrings[445], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 446 then 447 (k = 223), even slot first, with no arguments.
   */
  public static UserMessageRef get_UserSession_sessionInfo_Timeout_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[446], encodedStrings[447], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 448 then 449 (k = 224) with this class's loader and a zero-length array.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ExternalResourceHttp_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[448], encodedStrings[449], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 474 then 475 (k = 237), even slot first, with no arguments.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ExternalResourceHttp_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[474], encodedStrings[475], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 480 then 481 (k = 240) with the class loader and an empty argument array.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ExternalResourceHttps_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[480], encodedStrings[481], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 488 then 489 (k = 244), even slot first, returning a new object.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ExternalResourceHttps_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[488], encodedStrings[489], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 490 then 491 (k = 245) with the class loader and no arguments.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ServletHttp_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[490], encodedStrings[491], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 496 then 497 (k = 248), even slot first, with INFO severity.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ServletHttp_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[496], encodedStrings[497], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 504 then 505 (k = 252) with a zero-length array and this class's loader.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ServletHttps_Description() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[504], encodedStrings[505], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }

  /**
   * Passes slots 506 then 507 (k = 253), the highest pair in the class-loader group, even slot
   * first.
   */
  public static UserMessageRef get_UserSession_urlConfiguration_ServletHttps_Label() {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[506], encodedStrings[507], new Object[0], CoreSchemasMessages.class.getClassLoader());
  }
}
