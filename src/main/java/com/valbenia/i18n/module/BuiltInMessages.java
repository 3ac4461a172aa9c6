package com.valbenia.i18n.module;

// Message key constants of the built-in library and services.
public class BuiltInMessages
{

	/**
	 * counter is the only field that is not final. It is public and static, so every caller shares
	 * one value and any class can overwrite it.
	 */
	public static int counter;
	/**
	 * BASE_NAME and every key below are blank finals. Java requires each to be definitely assigned
	 * exactly once while the class initializes, so adding a field without that assignment fails to
	 * compile. Because none has an initializer, none is a compile-time constant. Other classes
	 * read the value at run time instead of inlining it, and the first read of any one initializes
	 * the whole class.
	 */
	public static final String BASE_NAME;

	/**
	 * Keys follow one pattern. PLibrary marks conditions and scripts, and PService marks services.
	 * Next comes the element name, then _Label for the element itself, or _Properties_<Name>_Label
	 * and _Description for each of its parameters. New keys should keep this pattern so each label
	 * stays paired with its description.
	 */
	public static final String PLibrary_Condition_IsBranchModified_Label;
	public static final String PLibrary_Condition_IsBranchModified_Properties_BranchName_Label;
	public static final String PLibrary_Condition_IsBranchModified_Properties_BranchName_Description;

	public static final String PLibrary_Condition_IsBranchValid_Label;
	public static final String PLibrary_Condition_IsBranchValid_Properties_AdaptationName_Label;
	public static final String PLibrary_Condition_IsBranchValid_Properties_AdaptationName_Description;
	public static final String PLibrary_Condition_IsBranchValid_Properties_BranchName_Label;
	public static final String PLibrary_Condition_IsBranchValid_Properties_BranchName_Description;
	public static final String PLibrary_Condition_IsBranchValid_Properties_Xpath_Label;
	public static final String PLibrary_Condition_IsBranchValid_Properties_Xpath_Description;
	public static final String PLibrary_Condition_IsBranchValid_Properties_Severity_Label;
	public static final String PLibrary_Condition_IsBranchValid_Properties_Severity_Description;

	/**
	 * This condition has only a label key and declares no parameter keys.
	 */
	public static final String PLibrary_Condition_IsLastUserTaskAccepted_Label;

	public static final String PLibrary_Condition_IsValueEqualsTo_Label;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value1_Label;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value1_Description;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value2_Label;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value2_Description;

	public static final String PLibrary_Condition_IsValueNullOrEmpty_Label;
	public static final String PLibrary_Condition_IsValueNullOrEmpty_Properties_Value_Label;
	public static final String PLibrary_Condition_IsValueNullOrEmpty_Properties_Value_Description;

	public static final String PLibrary_Script_CloseBranch_Label;
	public static final String PLibrary_Script_CloseBranch_Properties_BranchName_Label;
	public static final String PLibrary_Script_CloseBranch_Properties_BranchName_Description;

	public static final String PLibrary_Script_CreateBranch_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_Description_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_Description_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_Label_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_Label_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_Branch_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_Branch_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_NewHome_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_NewHome_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_CopyPermissionsFromParent_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_CopyPermissionsFromParent_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_Owner_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_Owner_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Description;
	public static final String PLibrary_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Label;
	public static final String PLibrary_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Description;

	/**
	 * The Obsolete variant has separate label and description parameters per language, suffixed
	 * _en and _fr. The current CreateBranch has a single Label and Description parameter instead.
	 * This variant also has none of the EnsureBranch...OnWorkflowTermination keys. The two sets
	 * are independent, so renaming a key in one does not rename it in the other.
	 */
	public static final String PLibrary_Script_CreateBranchObsolete_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Label_en_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Label_en_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Description_en_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Description_en_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Label_fr_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Label_fr_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Description_fr_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Description_fr_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Branch_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Branch_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_NewHome_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_NewHome_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Description;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Owner_Label;
	public static final String PLibrary_Script_CreateBranchObsolete_Properties_Owner_Description;

	public static final String PLibrary_Script_CreateVersion_Label;
	public static final String PLibrary_Script_CreateVersion_Properties_Description_Label;
	public static final String PLibrary_Script_CreateVersion_Properties_Description_Description;
	public static final String PLibrary_Script_CreateVersion_Properties_Label_Label;
	public static final String PLibrary_Script_CreateVersion_Properties_Label_Description;
	public static final String PLibrary_Script_CreateVersion_Properties_Branch_Label;
	public static final String PLibrary_Script_CreateVersion_Properties_Branch_Description;
	public static final String PLibrary_Script_CreateVersion_Properties_NewHome_Label;
	public static final String PLibrary_Script_CreateVersion_Properties_NewHome_Description;

	/**
	 * As with CreateBranchObsolete, this set uses per-language _en and _fr parameters and is
	 * independent of the CreateVersion keys above.
	 */
	public static final String PLibrary_Script_CreateVersionObsolete_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Description;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Label_en_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Label_en_Description;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Description_en_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Description_en_Description;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Label_fr_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Label_fr_Description;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Description_fr_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Description_fr_Description;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Branch_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_Branch_Description;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_NewHome_Label;
	public static final String PLibrary_Script_CreateVersionObsolete_Properties_NewHome_Description;

	public static final String PLibrary_Script_ImportArchive_Label;
	public static final String PLibrary_Script_ImportArchive_Properties_BranchName_Label;
	public static final String PLibrary_Script_ImportArchive_Properties_BranchName_Description;
	public static final String PLibrary_Script_ImportArchive_Properties_ArchiveName_Label;
	public static final String PLibrary_Script_ImportArchive_Properties_ArchiveName_Description;

	public static final String PLibrary_Script_MergeBranch_Label;
	public static final String PLibrary_Script_MergeBranch_Properties_BranchName_Label;
	public static final String PLibrary_Script_MergeBranch_Properties_BranchName_Description;

	/**
	 * SendEmail is the only library script here, apart from the Obsolete variants, with a
	 * top-level _Description key.
	 */
	public static final String PLibrary_Script_SendEmail_Label;
	public static final String PLibrary_Script_SendEmail_Description;
	public static final String PLibrary_Script_SendEmail_Properties_NotificationMessageId_Label;
	public static final String PLibrary_Script_SendEmail_Properties_NotificationMessageId_Description;
	public static final String PLibrary_Script_SendEmail_Properties_EmailRecipient_Label;
	public static final String PLibrary_Script_SendEmail_Properties_EmailRecipient_Description;
	public static final String PLibrary_Script_SendEmail_Properties_EmailRecipientCC_Label;
	public static final String PLibrary_Script_SendEmail_Properties_EmailRecipientCC_Description;

	/**
	 * Compare has two parallel groups. Instance, Xpath, Branch and Version describe the first
	 * side, and the same names under Compare_ describe the second. CompareFilter exists only in
	 * the Compare_ group.
	 */
	public static final String PService_Compare_Label;
	public static final String PService_Compare_Description;
	public static final String PService_Compare_Properties_Instance_Label;
	public static final String PService_Compare_Properties_Instance_Description;
	public static final String PService_Compare_Properties_Xpath_Label;
	public static final String PService_Compare_Properties_Xpath_Description;
	public static final String PService_Compare_Properties_Branch_Label;
	public static final String PService_Compare_Properties_Branch_Description;
	public static final String PService_Compare_Properties_Version_Label;
	public static final String PService_Compare_Properties_Version_Description;
	public static final String PService_Compare_Properties_Compare_Instance_Label;
	public static final String PService_Compare_Properties_Compare_Instance_Description;
	public static final String PService_Compare_Properties_Compare_Xpath_Label;
	public static final String PService_Compare_Properties_Compare_Xpath_Description;
	public static final String PService_Compare_Properties_Compare_Branch_Label;
	public static final String PService_Compare_Properties_Compare_Branch_Description;
	public static final String PService_Compare_Properties_Compare_Version_Label;
	public static final String PService_Compare_Properties_Compare_Version_Description;
	public static final String PService_Compare_Properties_Compare_CompareFilter_Label;
	public static final String PService_Compare_Properties_Compare_CompareFilter_Description;

	/**
	 * Creation and Duplicate declare the same property names, Instance, Xpath, Branch and Created,
	 * but each has its own keys.
	 */
	public static final String PService_Creation_Label;
	public static final String PService_Creation_Description;
	public static final String PService_Creation_Properties_Instance_Label;
	public static final String PService_Creation_Properties_Instance_Description;
	public static final String PService_Creation_Properties_Xpath_Label;
	public static final String PService_Creation_Properties_Xpath_Description;
	public static final String PService_Creation_Properties_Branch_Label;
	public static final String PService_Creation_Properties_Branch_Description;
	public static final String PService_Creation_Properties_Created_Label;
	public static final String PService_Creation_Properties_Created_Description;

	public static final String PService_Duplicate_Label;
	public static final String PService_Duplicate_Description;
	public static final String PService_Duplicate_Properties_Instance_Label;
	public static final String PService_Duplicate_Properties_Instance_Description;
	public static final String PService_Duplicate_Properties_Xpath_Label;
	public static final String PService_Duplicate_Properties_Xpath_Description;
	public static final String PService_Duplicate_Properties_Branch_Label;
	public static final String PService_Duplicate_Properties_Branch_Description;
	public static final String PService_Duplicate_Properties_Created_Label;
	public static final String PService_Duplicate_Properties_Created_Description;

	public static final String PService_Default_Label;
	public static final String PService_Default_Description;
	public static final String PService_Default_Properties_Instance_Label;
	public static final String PService_Default_Properties_Instance_Description;
	public static final String PService_Default_Properties_Xpath_Label;
	public static final String PService_Default_Properties_Xpath_Description;
	public static final String PService_Default_Properties_Branch_Label;
	public static final String PService_Default_Properties_Branch_Description;
	public static final String PService_Default_Properties_Version_Label;
	public static final String PService_Default_Properties_Version_Description;
	public static final String PService_Default_Properties_DisableAutoComplete_Label;
	public static final String PService_Default_Properties_DisableAutoComplete_Description;
	public static final String PService_Default_Properties_View_Label;
	public static final String PService_Default_Properties_View_Description;

	public static final String PService_ExportToCSV_Label;
	public static final String PService_ExportToCSV_Description;
	public static final String PService_ExportToCSV_Properties_Instance_Label;
	public static final String PService_ExportToCSV_Properties_Instance_Description;
	public static final String PService_ExportToCSV_Properties_Xpath_Label;
	public static final String PService_ExportToCSV_Properties_Xpath_Description;
	public static final String PService_ExportToCSV_Properties_Branch_Label;
	public static final String PService_ExportToCSV_Properties_Branch_Description;
	public static final String PService_ExportToCSV_Properties_Version_Label;
	public static final String PService_ExportToCSV_Properties_Version_Description;

	public static final String PService_ExportToXML_Label;
	public static final String PService_ExportToXML_Description;
	public static final String PService_ExportToXML_Properties_Instance_Label;
	public static final String PService_ExportToXML_Properties_Instance_Description;
	public static final String PService_ExportToXML_Properties_Xpath_Label;
	public static final String PService_ExportToXML_Properties_Xpath_Description;
	public static final String PService_ExportToXML_Properties_Branch_Label;
	public static final String PService_ExportToXML_Properties_Branch_Description;
	public static final String PService_ExportToXML_Properties_Version_Label;
	public static final String PService_ExportToXML_Properties_Version_Description;

	/**
	 * Neither import service declares a Version property key, unlike the two export services.
	 */
	public static final String PService_ImportToCSV_Label;
	public static final String PService_ImportToCSV_Description;
	public static final String PService_ImportToCSV_Properties_Instance_Label;
	public static final String PService_ImportToCSV_Properties_Instance_Description;
	public static final String PService_ImportToCSV_Properties_Xpath_Label;
	public static final String PService_ImportToCSV_Properties_Xpath_Description;
	public static final String PService_ImportToCSV_Properties_Branch_Label;
	public static final String PService_ImportToCSV_Properties_Branch_Description;

	public static final String PService_ImportToXML_Label;
	public static final String PService_ImportToXML_Description;
	public static final String PService_ImportToXML_Properties_Instance_Label;
	public static final String PService_ImportToXML_Properties_Instance_Description;
	public static final String PService_ImportToXML_Properties_Xpath_Label;
	public static final String PService_ImportToXML_Properties_Xpath_Description;
	public static final String PService_ImportToXML_Properties_Branch_Label;
	public static final String PService_ImportToXML_Properties_Branch_Description;

	public static final String PService_Merge_Label;
	public static final String PService_Merge_Description;
	public static final String PService_Merge_Properties_Branch_Label;
	public static final String PService_Merge_Properties_Branch_Description;
	public static final String PService_Merge_Properties_MergeState_Label;
	public static final String PService_Merge_Properties_MergeState_Description;
	public static final String PService_Merge_Properties_MergeResult_Label;
	public static final String PService_Merge_Properties_MergeResult_Description;
	/**
	 * The Merge View keys sit outside the _Properties_ group, so they do not follow the parameter
	 * naming above.
	 */
	public static final String PService_Merge_View_Label;
	public static final String PService_Merge_View_Description;

	public static final String PService_SelectDataSpace_Label;
	public static final String PService_SelectDataSpace_Description;
	public static final String PService_SelectDataSpace_Properties_Branch_Label;
	public static final String PService_SelectDataSpace_Properties_Branch_Description;
	public static final String PService_SelectDataSpace_Properties_Version_Label;
	public static final String PService_SelectDataSpace_Properties_Version_Description;

	public static final String PService_Validation_Label;
	public static final String PService_Validation_Description;
	public static final String PService_Validation_Properties_Instance_Label;
	public static final String PService_Validation_Properties_Instance_Description;
	public static final String PService_Validation_Properties_Branch_Label;
	public static final String PService_Validation_Properties_Branch_Description;
	public static final String PService_Validation_Properties_Version_Label;
	public static final String PService_Validation_Properties_Version_Description;
	public static final String PService_Validation_Properties_HasInfo_Label;
	public static final String PService_Validation_Properties_HasInfo_Description;
	public static final String PService_Validation_Properties_HasWarning_Label;
	public static final String PService_Validation_Properties_HasWarning_Description;
	public static final String PService_Validation_Properties_HasError_Label;
	public static final String PService_Validation_Properties_HasError_Description;
	public static final String PService_Validation_Properties_HasFatal_Label;
	public static final String PService_Validation_Properties_HasFatal_Description;

	public static final String PService_Workflow_Label;
	public static final String PService_Workflow_Description;
	public static final String PService_Workflow_Properties_Xpath_Label;
	public static final String PService_Workflow_Properties_Xpath_Description;
	/**
	 * Workflow has its own Scope keys in addition to PService_Common_Properties_Scope, so changing
	 * one leaves the other as it was.
	 */
	public static final String PService_Workflow_Properties_Scope_Label;
	public static final String PService_Workflow_Properties_Scope_Description;
	public static final String PService_Workflow_Properties_WorkflowView_Label;
	public static final String PService_Workflow_Properties_WorkflowView_Description;

	/**
	 * The Common keys carry no service name and are shared across services rather than tied to
	 * one.
	 */
	public static final String PService_Common_Properties_Scope_Label;
	public static final String PService_Common_Properties_Scope_Description;

	public static final String PService_Common_Properties_TrackingInfo_Label;
	public static final String PService_Common_Properties_TrackingInfo_Description;

	/**
	 * messages is private, so only this class can touch it. final fixes only the array reference,
	 * and its elements can still be replaced from inside this class.
	 */
	private static final String[] messages;
}
