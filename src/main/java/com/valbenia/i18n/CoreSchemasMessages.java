package com.valbenia.i18n;

/**
 * Public string constants holding the localized labels, descriptions and
 * messages of the core schemas.
 */
public class CoreSchemasMessages {

	/**
	 * None of these fields has an initializer, so each must be assigned exactly once while the
	 * class initializes, or the class does not compile. Because of that, none is a compile-time
	 * constant. Callers read the current value at run time instead of having it inlined, and no
	 * field here can serve as a switch case label or an annotation element value.
	 */
	public static final String BASE_NAME;
	/**
	 * The fields are in case-sensitive ASCII order by name, grouped by the schema prefix before
	 * the first underscore. Each name ends with the role of its text, mostly Label or Description.
	 */
	public static final String PAccessRightOnAllServices_ListServices_Rights_On_Services_Label;
	public static final String PAccessRightOnService_ServicesAccess_Access_Label;
	public static final String PAccessRightOnService_ServicesAccess_Rights_On_Services_Label;
	public static final String PAccessRightOnService_ServicesAccess_Service_Label;
	/**
	 * The access rights group splits actions on instances, instance nodes and tables. Each has a
	 * default-policy and a specific-policy label, plus the node or table label for the specific
	 * case.
	 */
	public static final String PAccessRightsSchemaDefinition_AccessRights_Description;
	public static final String PAccessRightsSchemaDefinition_AccessRights_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Default_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Description;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstanceNodes_Policy_Specific_Node_Label;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstances_Description;
	public static final String PAccessRightsSchemaDefinition_ActionsOnInstances_Label;
	/**
	 * This name uses ActionsOnTableNodes while its neighbours use ActionsOnTables. Reference each
	 * field exactly as it is spelled here.
	 */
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
	 * Except for the Catalog pair, the Addon entries carry no Label or Description suffix. The
	 * field name alone identifies the attribute.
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
	 * Most global permission areas have a Label and Description pair. The table itself, its
	 * profile field and the GlobalPermissions entry have single strings.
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
	/**
	 * A constraint message for the profile field rather than a label or description.
	 */
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Constraint_AdministratorMessage;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Profile_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Restriction_Policy_Label;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Description;
	public static final String PGlobalPermissionsSchemaDefinition_GlobalPermissionsTable_Workflow_Label;
	/**
	 * Header schema entries come in Label and Description pairs, except Documentation. The Schema_
	 * sub-entries cover class, module, path in module, publication, repository and URI.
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
	 * Localized documentation entries: one label for the list, and per-locale labels for locale,
	 * label and description.
	 */
	public static final String PLabelDescription_LocalizedDocumentation_Label;
	public static final String PLabelDescriptionForLocale_Description_Label;
	public static final String PLabelDescriptionForLocale_Label_Label;
	public static final String PLabelDescriptionForLocale_Locale_Label;
	public static final String PMtv_Rowid_Label;
	public static final String PNomenclatureItemValue_Facade_Label;
	public static final String PNomenclatureItemValue_Value_Label;
	/**
	 * The repository schema group spans deleted branches, facade actions, history, branch
	 * permissions, sequences and the branch table.
	 */
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Branch_Version_Label;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Description;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Deleted_Branches_Versions_Label;
	public static final String PRtaSchemaDefinition_DeletedHomesTable_Documentation_Label;
	/**
	 * A message for a history purge request, kept in the deleted homes group.
	 */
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
	/**
	 * The sequence entries describe auto-increment state by schema, path and current value, each
	 * with a Label and Description.
	 */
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
	/**
	 * Value_ entries label the individual choices of the child merge policy, one constant per
	 * choice.
	 */
	public static final String PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation;
	public static final String PRtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None;
	/**
	 * Sort policy labels name each ordering choice: creation date ascending, creation date
	 * descending and label ascending.
	 */
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateAsc_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateDesc_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_Description;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ChildSortPolicy_LabelAsc_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Creator_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Current_Owner_Label;
	public static final String PRtaSchemaDefinition_TableBranch_Documentation_Label;
	public static final String PRtaSchemaDefinition_TableBranch_ForMerge_Label;
	/**
	 * The loading strategy has five value labels: forced, forced with validation, on demand, and
	 * the two relational choices. Each has its own Value_ constant below.
	 */
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Description;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Label;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_Forced;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_ForcedAndValidate;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_OnDemand;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalNone;
	public static final String PRtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalValidate;
	public static final String PSchedulerSchemaDefinition_CronTable_Activated_Label;
	public static final String PSchedulerSchemaDefinition_CronTable_Label;
	public static final String PSchedulerSchemaDefinition_CronTable_Schedule_Label;
	/**
	 * An error message for the task reference of a cron entry, kept apart from the field labels of
	 * the same table.
	 */
	public static final String PSchedulerSchemaDefinition_CronTable_Task_Configuration_Error;
	public static final String PSchedulerSchemaDefinition_CronTable_Task_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Cron_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Duration_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_End_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Report_Label;
	public static final String PSchedulerSchemaDefinition_ResultTable_Start_Label;
	/**
	 * Status labels follow the states of a run: Started, then Ended or Failed. Pause, resume and
	 * interrupt each have a Requested, a done and a Failed variant, so the three actions form
	 * three parallel triples.
	 */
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
	/**
	 * These are validation messages for a task specification rather than field labels. They cover
	 * a class that is not found, not assignable or cannot be instantiated, a module or user name
	 * that is not found, and a configuration value that is missing or invalid.
	 */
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
	public static final String PScriptUserMessage_Message_Label;
	public static final String PScriptUserMessage_Severitylabel;
	/**
	 * This message belongs to the pattern facet on the host field, and the two Port messages
	 * belong to its minimum and maximum facets. The bound values and the pattern are not held in
	 * this class.
	 */
	public static final String PServerPath_Host_FacetPattern_ErrorMessage;
	public static final String PServerPath_Host_Label;
	public static final String PServerPath_Http_Label;
	public static final String PServerPath_Http_UseHttpsSettings_Label;
	public static final String PServerPath_Https_Label;
	public static final String PServerPath_Internal_Label;
	public static final String PServerPath_Path_Label;
	/**
	 * There is one message per side of the port range, so a change to either bound may call for
	 * its own text.
	 */
	public static final String PServerPath_Port_FacetMax_ErrorMessage;
	public static final String PServerPath_Port_FacetMin_ErrorMessage;
	public static final String PServerPath_Port_Label;
	public static final String PServerPath_UseLocalUrl_Label;
	/**
	 * User defined attribute entries: attribute name and value, and the catalog definition with
	 * its name, type and documentation.
	 */
	public static final String PUDAAttribute_Label;
	public static final String PUDAAttribute_Name_Label;
	public static final String PUDAAttribute_Value_Label;
	public static final String PUDACatalogDefinition_Documentation_Label;
	public static final String PUDACatalogDefinition_Label;
	public static final String PUDACatalogDefinition_Name_Label;
	public static final String PUDACatalogDefinition_Type_Label;
	/**
	 * URL redirection has a Label and Description pair for both the source URL and the target.
	 */
	public static final String PUrlRedirection_Target_Description;
	public static final String PUrlRedirection_Target_Label;
	public static final String PUrlRedirection_Url_Description;
	public static final String PUrlRedirection_Url_Label;
	/**
	 * Under ASCII order, the capitalised segments after PUserSession_ sort before the lower-case
	 * entryConfiguration, exitConfiguration, interfaceConfiguration, sessionInfo and
	 * urlConfiguration segments. A new field belongs by that rule, not by meaning.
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
	/**
	 * Session info labels. Only the default locale and timeout also have a description.
	 */
	public static final String PUserSession_sessionInfo_ActivationId_Label;
	public static final String PUserSession_sessionInfo_DefaultLocale_Description;
	public static final String PUserSession_sessionInfo_DefaultLocale_Label;
	public static final String PUserSession_sessionInfo_LastRequestTime_Label;
	public static final String PUserSession_sessionInfo_SessionId_Label;
	public static final String PUserSession_sessionInfo_StartTime_Label;
	public static final String PUserSession_sessionInfo_Timeout_Description;
	public static final String PUserSession_sessionInfo_Timeout_Label;
	/**
	 * URL configuration has a Label and Description pair for the HTTP and HTTPS forms of both the
	 * servlet and external resource URLs.
	 */
	public static final String PUserSession_urlConfiguration_ExternalResourceHttp_Description;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttp_Label;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttps_Description;
	public static final String PUserSession_urlConfiguration_ExternalResourceHttps_Label;
	public static final String PUserSession_urlConfiguration_ServletHttp_Description;
	public static final String PUserSession_urlConfiguration_ServletHttp_Label;
	public static final String PUserSession_urlConfiguration_ServletHttps_Description;
	public static final String PUserSession_urlConfiguration_ServletHttps_Label;

	/**
	 * Private, so only code in this class can reach it. Final fixes the array reference but not
	 * its elements, so a write to any slot changes what every later read in this class sees.
	 */
	private static final String[] encodedStrings;

}
