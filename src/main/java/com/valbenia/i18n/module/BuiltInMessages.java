/*
 * Builds localized user-message references for the built-in library conditions, scripts and
 * services. A static initializer first runs each encoded literal through toChars and then decode.
 * The results go to the public String constants and to the 472 slots of a local array, which is
 * published as messages only after every slot is written. Each public getter returns a new
 * INFO-severity UserMessageRefXML made from two messages entries chosen by fixed index, an empty
 * argument array and this class's loader. The getters read only messages, never the named
 * constants. The two TrackingInfo getters also read and bump this class's counter and the counter
 * of MdpEntityOnOccurrence.
 */
package com.valbenia.i18n.module;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.persistence.MdpEntityOnOccurrence;

// Message key constants of the built-in library and services.
public class BuiltInMessages
{

	/**
	 * Public and mutable, starting at the int default of 0. Among the methods here only the
	 * TrackingInfo getters touch it: get_Service_Common_Properties_TrackingInfo_Description raises
	 * it by one when MdpEntityOnOccurrence.counter is nonzero, and
	 * get_Service_Common_Properties_TrackingInfo_Label checks it before raising the other counter.
	 * Those two methods alone never move either counter off zero, because each increments only
	 * after a nonzero check.
	 */
	public static int counter;
	/**
	 * Assigned in the static initializer by the same toChars and decode path as every other
	 * constant. No getter here passes it to UserMessageRefXML; the getters take both strings from
	 * messages instead.
	 */
	public static final String BASE_NAME;

	/**
	 * Like every public String constant below, this is a blank final that the static initializer
	 * must assign exactly once, or the class does not compile. Its value comes from decode, not
	 * from a literal in the declaration.
	 */
	public static final String PLibrary_Condition_IsBranchModified_Label;
	public static final String PLibrary_Condition_IsBranchModified_Properties_BranchName_Label;
	public static final String PLibrary_Condition_IsBranchModified_Properties_BranchName_Description;

	/**
	 * The IsBranchValid group has the most property constants among the conditions, five property
	 * pairs. The initializer assigns them in scattered order, and that order has no link to the
	 * messages indices the matching getters use.
	 */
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
	 * A single label with no property constants. Its getter,
	 * get_Library_Condition_IsLastUserTaskAccepted_Label, reads messages slots 136 and 137, not
	 * this field.
	 */
	public static final String PLibrary_Condition_IsLastUserTaskAccepted_Label;

	/**
	 * The two value properties each have a label and a description. They are decoded in the static
	 * initializer independently of the table slots their getters read.
	 */
	public static final String PLibrary_Condition_IsValueEqualsTo_Label;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value1_Label;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value1_Description;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value2_Label;
	public static final String PLibrary_Condition_IsValueEqualsTo_Properties_Value2_Description;

	/**
	 * Decoded once during class initialization. Because decode interns its result, any other
	 * interned string with equal content is the same instance as this constant.
	 */
	public static final String PLibrary_Condition_IsValueNullOrEmpty_Label;
	public static final String PLibrary_Condition_IsValueNullOrEmpty_Properties_Value_Label;
	public static final String PLibrary_Condition_IsValueNullOrEmpty_Properties_Value_Description;

	/**
	 * The CloseBranch constants, like all the script constants, are read by no getter in this
	 * class. Changing one does not change what get_Library_Script_CloseBranch_Label returns.
	 */
	public static final String PLibrary_Script_CloseBranch_Label;
	public static final String PLibrary_Script_CloseBranch_Properties_BranchName_Label;
	public static final String PLibrary_Script_CloseBranch_Properties_BranchName_Description;

	/**
	 * The CreateBranch group declares the largest set of script properties here, nine label and
	 * description pairs. Each field has a matching getter that reads its own pair of messages
	 * slots.
	 */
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
	 * The CreateBranchObsolete group has a Description constant besides its Label, and duplicates
	 * most CreateBranch properties under separate names. Each is assigned separately in the static
	 * initializer.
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

	/**
	 * The four CreateVersion properties mirror the first four CreateBranch properties by name.
	 * They are still decoded and stored as separate constants with their own getters.
	 */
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
	 * Mirrors the CreateBranchObsolete layout without the permission and owner properties. Its
	 * getters read slots between 78 and 423, unrelated to this declaration order.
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

	/**
	 * The ImportArchive label and its two properties. The static initializer assigns them far
	 * apart from one another, which is harmless because each is an independent final field.
	 */
	public static final String PLibrary_Script_ImportArchive_Label;
	public static final String PLibrary_Script_ImportArchive_Properties_BranchName_Label;
	public static final String PLibrary_Script_ImportArchive_Properties_BranchName_Description;
	public static final String PLibrary_Script_ImportArchive_Properties_ArchiveName_Label;
	public static final String PLibrary_Script_ImportArchive_Properties_ArchiveName_Description;

	/**
	 * The MergeBranch label plus one property pair. The getters read slots 193/192, 12/13 and
	 * 204/205 rather than these fields.
	 */
	public static final String PLibrary_Script_MergeBranch_Label;
	public static final String PLibrary_Script_MergeBranch_Properties_BranchName_Label;
	public static final String PLibrary_Script_MergeBranch_Properties_BranchName_Description;

	/**
	 * The SendEmail constants include a Description as well as a Label, then three property pairs.
	 * All are decoded once when the class initializes.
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
	 * The Compare service declares both plain and Compare_ prefixed properties, nine pairs in all.
	 * The two sets are separate constants with separate getters.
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
	 * The Creation service constants; its Created property pair also appears under Duplicate. The
	 * two are assigned independently.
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

	/**
	 * Duplicate shares property names with Creation but has its own constants and getters reading
	 * different slots.
	 */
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

	/**
	 * The Default service has six property pairs, including DisableAutoComplete and View, which
	 * the other services here lack.
	 */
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

	/**
	 * ExportToCSV and ExportToXML, declared below, carry the same four properties. Each group is
	 * still decoded separately.
	 */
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

	/**
	 * The ExportToXML constants are assigned during class initialization like every other blank
	 * final here.
	 */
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
	 * The ImportToCSV group has three property pairs and no Version property, unlike the export
	 * groups above.
	 */
	public static final String PService_ImportToCSV_Label;
	public static final String PService_ImportToCSV_Description;
	public static final String PService_ImportToCSV_Properties_Instance_Label;
	public static final String PService_ImportToCSV_Properties_Instance_Description;
	public static final String PService_ImportToCSV_Properties_Xpath_Label;
	public static final String PService_ImportToCSV_Properties_Xpath_Description;
	public static final String PService_ImportToCSV_Properties_Branch_Label;
	public static final String PService_ImportToCSV_Properties_Branch_Description;

	/**
	 * ImportToXML mirrors ImportToCSV in property names.
	 */
	public static final String PService_ImportToXML_Label;
	public static final String PService_ImportToXML_Description;
	public static final String PService_ImportToXML_Properties_Instance_Label;
	public static final String PService_ImportToXML_Properties_Instance_Description;
	public static final String PService_ImportToXML_Properties_Xpath_Label;
	public static final String PService_ImportToXML_Properties_Xpath_Description;
	public static final String PService_ImportToXML_Properties_Branch_Label;
	public static final String PService_ImportToXML_Properties_Branch_Description;

	/**
	 * Merge is the only service here with a View label and description declared directly under the
	 * service rather than under Properties.
	 */
	public static final String PService_Merge_Label;
	public static final String PService_Merge_Description;
	public static final String PService_Merge_Properties_Branch_Label;
	public static final String PService_Merge_Properties_Branch_Description;
	public static final String PService_Merge_Properties_MergeState_Label;
	public static final String PService_Merge_Properties_MergeState_Description;
	public static final String PService_Merge_Properties_MergeResult_Label;
	public static final String PService_Merge_Properties_MergeResult_Description;
	public static final String PService_Merge_View_Label;
	public static final String PService_Merge_View_Description;

	/**
	 * SelectDataSpace carries only Branch and Version properties.
	 */
	public static final String PService_SelectDataSpace_Label;
	public static final String PService_SelectDataSpace_Description;
	public static final String PService_SelectDataSpace_Properties_Branch_Label;
	public static final String PService_SelectDataSpace_Properties_Branch_Description;
	public static final String PService_SelectDataSpace_Properties_Version_Label;
	public static final String PService_SelectDataSpace_Properties_Version_Description;

	/**
	 * The Validation group has seven property pairs, four of them the Has-prefixed flags.
	 */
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

	/**
	 * The Workflow service constants; its Scope property is separate from the common Scope pair
	 * declared next.
	 */
	public static final String PService_Workflow_Label;
	public static final String PService_Workflow_Description;
	public static final String PService_Workflow_Properties_Xpath_Label;
	public static final String PService_Workflow_Properties_Xpath_Description;
	public static final String PService_Workflow_Properties_Scope_Label;
	public static final String PService_Workflow_Properties_Scope_Description;
	public static final String PService_Workflow_Properties_WorkflowView_Label;
	public static final String PService_Workflow_Properties_WorkflowView_Description;

	/**
	 * Common Scope constants, not tied to a single service name.
	 */
	public static final String PService_Common_Properties_Scope_Label;
	public static final String PService_Common_Properties_Scope_Description;

	/**
	 * The TrackingInfo pair whose getters are the only ones that touch the shared counters.
	 */
	public static final String PService_Common_Properties_TrackingInfo_Label;
	public static final String PService_Common_Properties_TrackingInfo_Description;

	/**
	 * Filled from the local array ss at the end of the static initializer. Every getter indexes
	 * into it with constant indices from 0 to 471. It is private, so callers reach its strings
	 * only through the getters.
	 */
	private static final String[] messages;

  // Decodes every message key and fills the shared message table.
  static
  {
    // Sized to 472, so indices 0 through 471 exist. The highest index any getter reads is 471, in
    // get_Service_Merge_View_Label, so an array smaller than 472 would make that getter throw
    // ArrayIndexOutOfBoundsException.
    String[] ss = new String[472];
    // Each assignment hands a fresh char array from toChars to decode, which rewrites it in place
    // and returns an interned String. The assignment order here is unrelated to the declaration
    // order and to the messages indices, so reordering these lines changes nothing but the order
    // of decoding.
    PLibrary_Script_CreateVersion_Properties_Description_Label = decode(toChars(""));
    PService_ImportToCSV_Properties_Xpath_Description = decode(toChars(""));
    PService_Default_Properties_Xpath_Description = decode(toChars(""));
    PService_Duplicate_Properties_Created_Description = decode(toChars(""));
    PService_Compare_Properties_Xpath_Description = decode(toChars(""));
    PService_Compare_Properties_Compare_Branch_Label = decode(toChars(""));
    PService_Compare_Properties_Compare_Branch_Description = decode(toChars(""));
    PLibrary_Script_ImportArchive_Label = decode(toChars(""));
    PLibrary_Condition_IsValueNullOrEmpty_Properties_Value_Description = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_Severity_Description = decode(toChars(""));
    PService_Duplicate_Properties_Branch_Description = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_BranchName_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_BranchName_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Description_en_Label = decode(toChars(""));
    PService_Creation_Properties_Xpath_Description = decode(toChars(""));
    PService_ExportToCSV_Description = decode(toChars(""));
    PService_ImportToXML_Properties_Branch_Description = decode(toChars(""));
    PService_Default_Properties_Xpath_Label = decode(toChars(""));
    PService_Compare_Properties_Compare_Version_Label = decode(toChars(""));
    PService_Common_Properties_TrackingInfo_Description = decode(toChars(""));
    PService_Validation_Properties_Version_Label = decode(toChars(""));
    PService_Merge_View_Description = decode(toChars(""));
    PService_ImportToCSV_Properties_Instance_Label = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Branch_Label = decode(toChars(""));
    PService_Validation_Properties_Version_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_NewHome_Label = decode(toChars(""));
    PService_ImportToCSV_Label = decode(toChars(""));
    PService_SelectDataSpace_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_CopyPermissionsFromParent_Label = decode(toChars(""));
    PService_ExportToXML_Properties_Version_Description = decode(toChars(""));
    PService_Compare_Properties_Compare_Instance_Label = decode(toChars(""));
    PService_ImportToCSV_Properties_Branch_Label = decode(toChars(""));
    PLibrary_Script_CloseBranch_Label = decode(toChars(""));
    PService_Creation_Properties_Created_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Label_Description = decode(toChars(""));
    PService_Merge_View_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_Label_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Owner_Description = decode(toChars(""));
    PService_Compare_Properties_Instance_Label = decode(toChars(""));
    PService_Default_Properties_Branch_Label = decode(toChars(""));
    PService_Validation_Properties_Instance_Description = decode(toChars(""));
    PLibrary_Script_ImportArchive_Properties_BranchName_Label = decode(toChars(""));
    PService_Validation_Properties_HasWarning_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Label_en_Label = decode(toChars(""));
    PService_SelectDataSpace_Properties_Branch_Label = decode(toChars(""));
    PLibrary_Script_MergeBranch_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchModified_Properties_BranchName_Label = decode(toChars(""));
    PService_ImportToCSV_Properties_Instance_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Description_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Description = decode(toChars(""));
    PService_ExportToCSV_Properties_Branch_Description = decode(toChars(""));
    PService_Creation_Description = decode(toChars(""));
    PService_Default_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Owner_Label = decode(toChars(""));
    PService_Validation_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Label_en_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Label_en_Label = decode(toChars(""));
    PService_Common_Properties_Scope_Description = decode(toChars(""));
    PService_ImportToXML_Description = decode(toChars(""));
    PLibrary_Script_SendEmail_Properties_EmailRecipientCC_Label = decode(toChars(""));
    PLibrary_Script_SendEmail_Properties_NotificationMessageId_Description = decode(toChars(""));
    PService_ExportToXML_Label = decode(toChars(""));
    PService_Validation_Properties_HasFatal_Description = decode(toChars(""));
    PService_Validation_Properties_Instance_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_Branch_Label = decode(toChars(""));
    PService_Merge_Properties_Branch_Description = decode(toChars(""));
    PService_Compare_Properties_Branch_Description = decode(toChars(""));
    PService_Merge_Properties_MergeState_Label = decode(toChars(""));
    PService_Creation_Properties_Branch_Description = decode(toChars(""));
    PLibrary_Script_ImportArchive_Properties_ArchiveName_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Owner_Description = decode(toChars(""));
    PService_Compare_Properties_Xpath_Label = decode(toChars(""));
    PService_ExportToCSV_Properties_Xpath_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Label_Label = decode(toChars(""));
    PService_Compare_Properties_Branch_Label = decode(toChars(""));
    PService_ImportToXML_Properties_Instance_Description = decode(toChars(""));
    // BASE_NAME is decoded in the middle of the named constants, on the same path as the message
    // keys. Its position in this sequence has no effect on its value.
    BASE_NAME = decode(toChars(""));
    PLibrary_Condition_IsBranchModified_Label = decode(toChars(""));
    PService_ExportToCSV_Properties_Branch_Label = decode(toChars(""));
    PService_Default_Properties_DisableAutoComplete_Label = decode(toChars(""));
    PLibrary_Script_SendEmail_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Description_fr_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Description_en_Description = decode(toChars(""));
    PService_ExportToXML_Properties_Instance_Label = decode(toChars(""));
    PService_ExportToCSV_Label = decode(toChars(""));
    PService_ExportToXML_Description = decode(toChars(""));
    PService_Duplicate_Properties_Created_Label = decode(toChars(""));
    PService_ImportToXML_Properties_Branch_Label = decode(toChars(""));
    PService_Default_Properties_View_Description = decode(toChars(""));
    PService_Default_Properties_Branch_Description = decode(toChars(""));
    PService_Creation_Properties_Branch_Label = decode(toChars(""));
    PService_ExportToCSV_Properties_Instance_Label = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Description = decode(toChars(""));
    PService_Validation_Properties_HasWarning_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Description_Description = decode(toChars(""));
    PService_Compare_Properties_Compare_Instance_Description = decode(toChars(""));
    PLibrary_Script_MergeBranch_Properties_BranchName_Description = decode(toChars(""));
    PLibrary_Condition_IsValueEqualsTo_Properties_Value2_Label = decode(toChars(""));
    PLibrary_Condition_IsValueEqualsTo_Label = decode(toChars(""));
    PService_Default_Properties_Instance_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_NewHome_Description = decode(toChars(""));
    PService_Compare_Properties_Compare_CompareFilter_Description = decode(toChars(""));
    PService_Merge_Properties_MergeResult_Label = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Label_fr_Description = decode(toChars(""));
    PService_Duplicate_Properties_Xpath_Description = decode(toChars(""));
    PService_Validation_Properties_Branch_Label = decode(toChars(""));
    PService_Merge_Properties_Branch_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_Description_Description = decode(toChars(""));
    PLibrary_Condition_IsBranchModified_Properties_BranchName_Description = decode(toChars(""));
    PService_Merge_Properties_MergeState_Description = decode(toChars(""));
    PService_Creation_Properties_Created_Description = decode(toChars(""));
    PService_Compare_Description = decode(toChars(""));
    PService_Validation_Properties_HasError_Description = decode(toChars(""));
    PService_Workflow_Properties_Scope_Label = decode(toChars(""));
    PService_Creation_Label = decode(toChars(""));
    PService_Validation_Properties_HasError_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_AdaptationName_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_CopyPermissionsFromParent_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Description = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_NewHome_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Branch_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Label = decode(toChars(""));
    PService_Validation_Properties_HasInfo_Label = decode(toChars(""));
    PService_Default_Properties_Version_Description = decode(toChars(""));
    PService_SelectDataSpace_Properties_Version_Description = decode(toChars(""));
    PLibrary_Script_SendEmail_Properties_EmailRecipient_Description = decode(toChars(""));
    PService_Duplicate_Description = decode(toChars(""));
    PService_Duplicate_Properties_Xpath_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Description_fr_Description = decode(toChars(""));
    PService_Compare_Properties_Compare_CompareFilter_Label = decode(toChars(""));
    PService_Workflow_Properties_Xpath_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Branch_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Label_fr_Label = decode(toChars(""));
    PService_ExportToXML_Properties_Branch_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Description_en_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Label = decode(toChars(""));
    PService_ImportToCSV_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Label = decode(toChars(""));
    PLibrary_Script_CloseBranch_Properties_BranchName_Label = decode(toChars(""));
    PLibrary_Script_SendEmail_Properties_NotificationMessageId_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Description = decode(toChars(""));
    PService_Default_Properties_View_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_NewHome_Label = decode(toChars(""));
    PService_SelectDataSpace_Properties_Version_Label = decode(toChars(""));
    PService_Compare_Properties_Compare_Xpath_Label = decode(toChars(""));
    PService_ImportToXML_Label = decode(toChars(""));
    PService_Default_Properties_Version_Label = decode(toChars(""));
    PService_Merge_Properties_MergeResult_Description = decode(toChars(""));
    PService_ImportToCSV_Properties_Branch_Description = decode(toChars(""));
    PService_Default_Properties_Instance_Label = decode(toChars(""));
    PService_Default_Label = decode(toChars(""));
    PLibrary_Condition_IsValueEqualsTo_Properties_Value1_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Description = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_Xpath_Label = decode(toChars(""));
    PService_Common_Properties_Scope_Label = decode(toChars(""));
    PService_SelectDataSpace_Label = decode(toChars(""));
    PService_Default_Properties_DisableAutoComplete_Description = decode(toChars(""));
    PService_Compare_Label = decode(toChars(""));
    PLibrary_Condition_IsValueEqualsTo_Properties_Value2_Description = decode(toChars(""));
    PService_Validation_Properties_HasInfo_Description = decode(toChars(""));
    PService_Validation_Properties_Branch_Description = decode(toChars(""));
    PService_ExportToXML_Properties_Instance_Description = decode(toChars(""));
    PService_Merge_Description = decode(toChars(""));
    PService_ImportToXML_Properties_Instance_Label = decode(toChars(""));
    PService_Creation_Properties_Instance_Description = decode(toChars(""));
    PLibrary_Script_SendEmail_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Label = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Description_en_Description = decode(toChars(""));
    PService_Workflow_Description = decode(toChars(""));
    PLibrary_Script_CloseBranch_Properties_BranchName_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Label_en_Description = decode(toChars(""));
    PService_Compare_Properties_Compare_Xpath_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Branch_Description = decode(toChars(""));
    PService_SelectDataSpace_Properties_Branch_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Label = decode(toChars(""));
    PService_Duplicate_Properties_Branch_Label = decode(toChars(""));
    PService_Compare_Properties_Version_Description = decode(toChars(""));
    PService_Workflow_Properties_WorkflowView_Label = decode(toChars(""));
    PLibrary_Script_SendEmail_Properties_EmailRecipientCC_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Label_fr_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Branch_Label = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_NewHome_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Description = decode(toChars(""));
    PLibrary_Condition_IsLastUserTaskAccepted_Label = decode(toChars(""));
    PLibrary_Condition_IsValueNullOrEmpty_Label = decode(toChars(""));
    PService_ExportToXML_Properties_Branch_Description = decode(toChars(""));
    PLibrary_Script_ImportArchive_Properties_BranchName_Description = decode(toChars(""));
    PService_ExportToCSV_Properties_Instance_Description = decode(toChars(""));
    PService_ExportToCSV_Properties_Version_Description = decode(toChars(""));
    PLibrary_Condition_IsValueNullOrEmpty_Properties_Value_Label = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Description_fr_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_Xpath_Description = decode(toChars(""));
    PService_ExportToXML_Properties_Xpath_Description = decode(toChars(""));
    PService_Creation_Properties_Xpath_Label = decode(toChars(""));
    PService_Workflow_Label = decode(toChars(""));
    PService_Compare_Properties_Instance_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Properties_Branch_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_NewHome_Description = decode(toChars(""));
    PService_ExportToCSV_Properties_Xpath_Description = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_NewHome_Label = decode(toChars(""));
    PService_Compare_Properties_Version_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_Branch_Description = decode(toChars(""));
    PService_Duplicate_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_AdaptationName_Description = decode(toChars(""));
    PLibrary_Script_CreateVersionObsolete_Label = decode(toChars(""));
    PService_ExportToXML_Properties_Xpath_Label = decode(toChars(""));
    PLibrary_Script_SendEmail_Properties_EmailRecipient_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_Owner_Label = decode(toChars(""));
    PLibrary_Script_CreateBranch_Properties_NewHome_Label = decode(toChars(""));
    PService_ImportToCSV_Properties_Xpath_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Label_fr_Description = decode(toChars(""));
    PLibrary_Script_ImportArchive_Properties_ArchiveName_Description = decode(toChars(""));
    PService_ExportToXML_Properties_Version_Label = decode(toChars(""));
    PService_Merge_Label = decode(toChars(""));
    PService_Validation_Properties_HasFatal_Label = decode(toChars(""));
    PLibrary_Script_CreateBranchObsolete_Properties_Description_fr_Label = decode(toChars(""));
    PLibrary_Script_MergeBranch_Properties_BranchName_Label = decode(toChars(""));
    PService_Compare_Properties_Compare_Version_Description = decode(toChars(""));
    PService_Duplicate_Properties_Instance_Description = decode(toChars(""));
    PService_ImportToXML_Properties_Xpath_Description = decode(toChars(""));
    PService_Workflow_Properties_WorkflowView_Description = decode(toChars(""));
    PService_ExportToCSV_Properties_Version_Label = decode(toChars(""));
    PService_Workflow_Properties_Xpath_Description = decode(toChars(""));
    PService_ImportToXML_Properties_Xpath_Label = decode(toChars(""));
    PService_Workflow_Properties_Scope_Description = decode(toChars(""));
    PLibrary_Script_CreateBranch_Label = decode(toChars(""));
    PLibrary_Condition_IsValueEqualsTo_Properties_Value1_Description = decode(toChars(""));
    PService_Creation_Properties_Instance_Label = decode(toChars(""));
    PService_Duplicate_Properties_Instance_Label = decode(toChars(""));
    PLibrary_Condition_IsBranchValid_Properties_Severity_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Label = decode(toChars(""));
    PLibrary_Script_CreateVersion_Properties_Label_Description = decode(toChars(""));
    PService_Common_Properties_TrackingInfo_Label = decode(toChars(""));
    PService_Validation_Label = decode(toChars(""));
    // From here on each result goes into a numbered slot of ss, and slot k becomes messages[k] for
    // the getters. Reordering or dropping one of these assignments would silently change, or null
    // out, the text a getter carries.
    ss[0] = decode(toChars(""));
    ss[1] = decode(toChars(""));
    ss[2] = decode(toChars(""));
    ss[3] = decode(toChars(""));
    ss[4] = decode(toChars(""));
    ss[5] = decode(toChars(""));
    ss[6] = decode(toChars(""));
    ss[7] = decode(toChars(""));
    ss[8] = decode(toChars(""));
    ss[9] = decode(toChars(""));
    ss[10] = decode(toChars(""));
    ss[11] = decode(toChars(""));
    ss[12] = decode(toChars(""));
    ss[13] = decode(toChars(""));
    ss[14] = decode(toChars(""));
    ss[15] = decode(toChars(""));
    ss[16] = decode(toChars(""));
    ss[17] = decode(toChars(""));
    ss[18] = decode(toChars(""));
    ss[19] = decode(toChars(""));
    ss[20] = decode(toChars(""));
    ss[21] = decode(toChars(""));
    ss[22] = decode(toChars(""));
    ss[23] = decode(toChars(""));
    ss[24] = decode(toChars(""));
    ss[25] = decode(toChars(""));
    ss[26] = decode(toChars(""));
    ss[27] = decode(toChars(""));
    ss[28] = decode(toChars(""));
    ss[29] = decode(toChars(""));
    ss[30] = decode(toChars(""));
    ss[31] = decode(toChars(""));
    ss[32] = decode(toChars(""));
    ss[33] = decode(toChars(""));
    ss[34] = decode(toChars(""));
    ss[35] = decode(toChars(""));
    ss[36] = decode(toChars(""));
    ss[37] = decode(toChars(""));
    ss[38] = decode(toChars(""));
    ss[39] = decode(toChars(""));
    ss[40] = decode(toChars(""));
    ss[41] = decode(toChars(""));
    ss[42] = decode(toChars(""));
    ss[43] = decode(toChars(""));
    ss[44] = decode(toChars(""));
    ss[45] = decode(toChars(""));
    ss[46] = decode(toChars(""));
    ss[47] = decode(toChars(""));
    ss[48] = decode(toChars(""));
    ss[49] = decode(toChars(""));
    ss[50] = decode(toChars(""));
    ss[51] = decode(toChars(""));
    ss[52] = decode(toChars(""));
    ss[53] = decode(toChars(""));
    ss[54] = decode(toChars(""));
    ss[55] = decode(toChars(""));
    ss[56] = decode(toChars(""));
    ss[57] = decode(toChars(""));
    ss[58] = decode(toChars(""));
    ss[59] = decode(toChars(""));
    ss[60] = decode(toChars(""));
    ss[61] = decode(toChars(""));
    ss[62] = decode(toChars(""));
    ss[63] = decode(toChars(""));
    ss[64] = decode(toChars(""));
    ss[65] = decode(toChars(""));
    ss[66] = decode(toChars(""));
    ss[67] = decode(toChars(""));
    ss[68] = decode(toChars(""));
    ss[69] = decode(toChars(""));
    ss[70] = decode(toChars(""));
    ss[71] = decode(toChars(""));
    ss[72] = decode(toChars(""));
    ss[73] = decode(toChars(""));
    ss[74] = decode(toChars(""));
    ss[75] = decode(toChars(""));
    ss[76] = decode(toChars(""));
    ss[77] = decode(toChars(""));
    ss[78] = decode(toChars(""));
    ss[79] = decode(toChars(""));
    ss[80] = decode(toChars(""));
    ss[81] = decode(toChars(""));
    ss[82] = decode(toChars(""));
    ss[83] = decode(toChars(""));
    ss[84] = decode(toChars(""));
    ss[85] = decode(toChars(""));
    ss[86] = decode(toChars(""));
    ss[87] = decode(toChars(""));
    ss[88] = decode(toChars(""));
    ss[89] = decode(toChars(""));
    ss[90] = decode(toChars(""));
    ss[91] = decode(toChars(""));
    ss[92] = decode(toChars(""));
    ss[93] = decode(toChars(""));
    ss[94] = decode(toChars(""));
    ss[95] = decode(toChars(""));
    ss[96] = decode(toChars(""));
    ss[97] = decode(toChars(""));
    ss[98] = decode(toChars(""));
    ss[99] = decode(toChars(""));
    ss[100] = decode(toChars(""));
    ss[101] = decode(toChars(""));
    ss[102] = decode(toChars(""));
    ss[103] = decode(toChars(""));
    ss[104] = decode(toChars(""));
    ss[105] = decode(toChars(""));
    ss[106] = decode(toChars(""));
    ss[107] = decode(toChars(""));
    ss[108] = decode(toChars(""));
    ss[109] = decode(toChars(""));
    ss[110] = decode(toChars(""));
    ss[111] = decode(toChars(""));
    ss[112] = decode(toChars(""));
    ss[113] = decode(toChars(""));
    ss[114] = decode(toChars(""));
    ss[115] = decode(toChars(""));
    ss[116] = decode(toChars(""));
    ss[117] = decode(toChars(""));
    ss[118] = decode(toChars(""));
    ss[119] = decode(toChars(""));
    ss[120] = decode(toChars(""));
    ss[121] = decode(toChars(""));
    ss[122] = decode(toChars(""));
    ss[123] = decode(toChars(""));
    ss[124] = decode(toChars(""));
    ss[125] = decode(toChars(""));
    ss[126] = decode(toChars(""));
    ss[127] = decode(toChars(""));
    ss[128] = decode(toChars(""));
    ss[129] = decode(toChars(""));
    ss[130] = decode(toChars(""));
    ss[131] = decode(toChars(""));
    ss[132] = decode(toChars(""));
    ss[133] = decode(toChars(""));
    ss[134] = decode(toChars(""));
    ss[135] = decode(toChars(""));
    ss[136] = decode(toChars(""));
    ss[137] = decode(toChars(""));
    ss[138] = decode(toChars(""));
    ss[139] = decode(toChars(""));
    ss[140] = decode(toChars(""));
    ss[141] = decode(toChars(""));
    ss[142] = decode(toChars(""));
    ss[143] = decode(toChars(""));
    ss[144] = decode(toChars(""));
    ss[145] = decode(toChars(""));
    ss[146] = decode(toChars(""));
    ss[147] = decode(toChars(""));
    ss[148] = decode(toChars(""));
    ss[149] = decode(toChars(""));
    ss[150] = decode(toChars(""));
    ss[151] = decode(toChars(""));
    ss[152] = decode(toChars(""));
    ss[153] = decode(toChars(""));
    ss[154] = decode(toChars(""));
    ss[155] = decode(toChars(""));
    ss[156] = decode(toChars(""));
    ss[157] = decode(toChars(""));
    ss[158] = decode(toChars(""));
    ss[159] = decode(toChars(""));
    ss[160] = decode(toChars(""));
    ss[161] = decode(toChars(""));
    ss[162] = decode(toChars(""));
    ss[163] = decode(toChars(""));
    ss[164] = decode(toChars(""));
    ss[165] = decode(toChars(""));
    ss[166] = decode(toChars(""));
    ss[167] = decode(toChars(""));
    ss[168] = decode(toChars(""));
    ss[169] = decode(toChars(""));
    ss[170] = decode(toChars(""));
    ss[171] = decode(toChars(""));
    ss[172] = decode(toChars(""));
    ss[173] = decode(toChars(""));
    ss[174] = decode(toChars(""));
    ss[175] = decode(toChars(""));
    ss[176] = decode(toChars(""));
    ss[177] = decode(toChars(""));
    ss[178] = decode(toChars(""));
    ss[179] = decode(toChars(""));
    ss[180] = decode(toChars(""));
    ss[181] = decode(toChars(""));
    ss[182] = decode(toChars(""));
    ss[183] = decode(toChars(""));
    ss[184] = decode(toChars(""));
    ss[185] = decode(toChars(""));
    ss[186] = decode(toChars(""));
    ss[187] = decode(toChars(""));
    ss[188] = decode(toChars(""));
    ss[189] = decode(toChars(""));
    ss[190] = decode(toChars(""));
    ss[191] = decode(toChars(""));
    ss[192] = decode(toChars(""));
    ss[193] = decode(toChars(""));
    ss[194] = decode(toChars(""));
    ss[195] = decode(toChars(""));
    ss[196] = decode(toChars(""));
    ss[197] = decode(toChars(""));
    ss[198] = decode(toChars(""));
    ss[199] = decode(toChars(""));
    ss[200] = decode(toChars(""));
    ss[201] = decode(toChars(""));
    ss[202] = decode(toChars(""));
    ss[203] = decode(toChars(""));
    ss[204] = decode(toChars(""));
    ss[205] = decode(toChars(""));
    ss[206] = decode(toChars(""));
    ss[207] = decode(toChars(""));
    ss[208] = decode(toChars(""));
    ss[209] = decode(toChars(""));
    ss[210] = decode(toChars(""));
    ss[211] = decode(toChars(""));
    ss[212] = decode(toChars(""));
    ss[213] = decode(toChars(""));
    ss[214] = decode(toChars(""));
    ss[215] = decode(toChars(""));
    ss[216] = decode(toChars(""));
    ss[217] = decode(toChars(""));
    ss[218] = decode(toChars(""));
    ss[219] = decode(toChars(""));
    ss[220] = decode(toChars(""));
    ss[221] = decode(toChars(""));
    ss[222] = decode(toChars(""));
    ss[223] = decode(toChars(""));
    ss[224] = decode(toChars(""));
    ss[225] = decode(toChars(""));
    ss[226] = decode(toChars(""));
    ss[227] = decode(toChars(""));
    ss[228] = decode(toChars(""));
    ss[229] = decode(toChars(""));
    ss[230] = decode(toChars(""));
    ss[231] = decode(toChars(""));
    ss[232] = decode(toChars(""));
    ss[233] = decode(toChars(""));
    ss[234] = decode(toChars(""));
    ss[235] = decode(toChars(""));
    ss[236] = decode(toChars(""));
    ss[237] = decode(toChars(""));
    ss[238] = decode(toChars(""));
    ss[239] = decode(toChars(""));
    ss[240] = decode(toChars(""));
    ss[241] = decode(toChars(""));
    ss[242] = decode(toChars(""));
    ss[243] = decode(toChars(""));
    ss[244] = decode(toChars(""));
    ss[245] = decode(toChars(""));
    ss[246] = decode(toChars(""));
    ss[247] = decode(toChars(""));
    ss[248] = decode(toChars(""));
    ss[249] = decode(toChars(""));
    ss[250] = decode(toChars(""));
    ss[251] = decode(toChars(""));
    ss[252] = decode(toChars(""));
    ss[253] = decode(toChars(""));
    ss[254] = decode(toChars(""));
    ss[255] = decode(toChars(""));
    ss[256] = decode(toChars(""));
    ss[257] = decode(toChars(""));
    ss[258] = decode(toChars(""));
    ss[259] = decode(toChars(""));
    ss[260] = decode(toChars(""));
    ss[261] = decode(toChars(""));
    ss[262] = decode(toChars(""));
    ss[263] = decode(toChars(""));
    ss[264] = decode(toChars(""));
    ss[265] = decode(toChars(""));
    ss[266] = decode(toChars(""));
    ss[267] = decode(toChars(""));
    ss[268] = decode(toChars(""));
    ss[269] = decode(toChars(""));
    ss[270] = decode(toChars(""));
    ss[271] = decode(toChars(""));
    ss[272] = decode(toChars(""));
    ss[273] = decode(toChars(""));
    ss[274] = decode(toChars(""));
    ss[275] = decode(toChars(""));
    ss[276] = decode(toChars(""));
    ss[277] = decode(toChars(""));
    ss[278] = decode(toChars(""));
    ss[279] = decode(toChars(""));
    ss[280] = decode(toChars(""));
    ss[281] = decode(toChars(""));
    ss[282] = decode(toChars(""));
    ss[283] = decode(toChars(""));
    ss[284] = decode(toChars(""));
    ss[285] = decode(toChars(""));
    ss[286] = decode(toChars(""));
    ss[287] = decode(toChars(""));
    ss[288] = decode(toChars(""));
    ss[289] = decode(toChars(""));
    ss[290] = decode(toChars(""));
    ss[291] = decode(toChars(""));
    ss[292] = decode(toChars(""));
    ss[293] = decode(toChars(""));
    ss[294] = decode(toChars(""));
    ss[295] = decode(toChars(""));
    ss[296] = decode(toChars(""));
    ss[297] = decode(toChars(""));
    ss[298] = decode(toChars(""));
    ss[299] = decode(toChars(""));
    ss[300] = decode(toChars(""));
    ss[301] = decode(toChars(""));
    ss[302] = decode(toChars(""));
    ss[303] = decode(toChars(""));
    ss[304] = decode(toChars(""));
    ss[305] = decode(toChars(""));
    ss[306] = decode(toChars(""));
    ss[307] = decode(toChars(""));
    ss[308] = decode(toChars(""));
    ss[309] = decode(toChars(""));
    ss[310] = decode(toChars(""));
    ss[311] = decode(toChars(""));
    ss[312] = decode(toChars(""));
    ss[313] = decode(toChars(""));
    ss[314] = decode(toChars(""));
    ss[315] = decode(toChars(""));
    ss[316] = decode(toChars(""));
    ss[317] = decode(toChars(""));
    ss[318] = decode(toChars(""));
    ss[319] = decode(toChars(""));
    ss[320] = decode(toChars(""));
    ss[321] = decode(toChars(""));
    ss[322] = decode(toChars(""));
    ss[323] = decode(toChars(""));
    ss[324] = decode(toChars(""));
    ss[325] = decode(toChars(""));
    ss[326] = decode(toChars(""));
    ss[327] = decode(toChars(""));
    ss[328] = decode(toChars(""));
    ss[329] = decode(toChars(""));
    ss[330] = decode(toChars(""));
    ss[331] = decode(toChars(""));
    ss[332] = decode(toChars(""));
    ss[333] = decode(toChars(""));
    ss[334] = decode(toChars(""));
    ss[335] = decode(toChars(""));
    ss[336] = decode(toChars(""));
    ss[337] = decode(toChars(""));
    ss[338] = decode(toChars(""));
    ss[339] = decode(toChars(""));
    ss[340] = decode(toChars(""));
    ss[341] = decode(toChars(""));
    ss[342] = decode(toChars(""));
    ss[343] = decode(toChars(""));
    ss[344] = decode(toChars(""));
    ss[345] = decode(toChars(""));
    ss[346] = decode(toChars(""));
    ss[347] = decode(toChars(""));
    ss[348] = decode(toChars(""));
    ss[349] = decode(toChars(""));
    ss[350] = decode(toChars(""));
    ss[351] = decode(toChars(""));
    ss[352] = decode(toChars(""));
    ss[353] = decode(toChars(""));
    ss[354] = decode(toChars(""));
    ss[355] = decode(toChars(""));
    ss[356] = decode(toChars(""));
    ss[357] = decode(toChars(""));
    ss[358] = decode(toChars(""));
    ss[359] = decode(toChars(""));
    ss[360] = decode(toChars(""));
    ss[361] = decode(toChars(""));
    ss[362] = decode(toChars(""));
    ss[363] = decode(toChars(""));
    ss[364] = decode(toChars(""));
    ss[365] = decode(toChars(""));
    ss[366] = decode(toChars(""));
    ss[367] = decode(toChars(""));
    ss[368] = decode(toChars(""));
    ss[369] = decode(toChars(""));
    ss[370] = decode(toChars(""));
    ss[371] = decode(toChars(""));
    ss[372] = decode(toChars(""));
    ss[373] = decode(toChars(""));
    ss[374] = decode(toChars(""));
    ss[375] = decode(toChars(""));
    ss[376] = decode(toChars(""));
    ss[377] = decode(toChars(""));
    ss[378] = decode(toChars(""));
    ss[379] = decode(toChars(""));
    ss[380] = decode(toChars(""));
    ss[381] = decode(toChars(""));
    ss[382] = decode(toChars(""));
    ss[383] = decode(toChars(""));
    ss[384] = decode(toChars(""));
    ss[385] = decode(toChars(""));
    ss[386] = decode(toChars(""));
    ss[387] = decode(toChars(""));
    ss[388] = decode(toChars(""));
    ss[389] = decode(toChars(""));
    ss[390] = decode(toChars(""));
    ss[391] = decode(toChars(""));
    ss[392] = decode(toChars(""));
    ss[393] = decode(toChars(""));
    ss[394] = decode(toChars(""));
    ss[395] = decode(toChars(""));
    ss[396] = decode(toChars(""));
    ss[397] = decode(toChars(""));
    ss[398] = decode(toChars(""));
    ss[399] = decode(toChars(""));
    ss[400] = decode(toChars(""));
    ss[401] = decode(toChars(""));
    ss[402] = decode(toChars(""));
    ss[403] = decode(toChars(""));
    ss[404] = decode(toChars(""));
    ss[405] = decode(toChars(""));
    ss[406] = decode(toChars(""));
    ss[407] = decode(toChars(""));
    ss[408] = decode(toChars(""));
    ss[409] = decode(toChars(""));
    ss[410] = decode(toChars(""));
    ss[411] = decode(toChars(""));
    ss[412] = decode(toChars(""));
    ss[413] = decode(toChars(""));
    ss[414] = decode(toChars(""));
    ss[415] = decode(toChars(""));
    ss[416] = decode(toChars(""));
    ss[417] = decode(toChars(""));
    ss[418] = decode(toChars(""));
    ss[419] = decode(toChars(""));
    ss[420] = decode(toChars(""));
    ss[421] = decode(toChars(""));
    ss[422] = decode(toChars(""));
    ss[423] = decode(toChars(""));
    ss[424] = decode(toChars(""));
    ss[425] = decode(toChars(""));
    ss[426] = decode(toChars(""));
    ss[427] = decode(toChars(""));
    ss[428] = decode(toChars(""));
    ss[429] = decode(toChars(""));
    ss[430] = decode(toChars(""));
    ss[431] = decode(toChars(""));
    ss[432] = decode(toChars(""));
    ss[433] = decode(toChars(""));
    ss[434] = decode(toChars(""));
    ss[435] = decode(toChars(""));
    ss[436] = decode(toChars(""));
    ss[437] = decode(toChars(""));
    ss[438] = decode(toChars(""));
    ss[439] = decode(toChars(""));
    ss[440] = decode(toChars(""));
    ss[441] = decode(toChars(""));
    ss[442] = decode(toChars(""));
    ss[443] = decode(toChars(""));
    ss[444] = decode(toChars(""));
    ss[445] = decode(toChars(""));
    ss[446] = decode(toChars(""));
    ss[447] = decode(toChars(""));
    ss[448] = decode(toChars(""));
    ss[449] = decode(toChars(""));
    ss[450] = decode(toChars(""));
    ss[451] = decode(toChars(""));
    ss[452] = decode(toChars(""));
    ss[453] = decode(toChars(""));
    ss[454] = decode(toChars(""));
    ss[455] = decode(toChars(""));
    ss[456] = decode(toChars(""));
    ss[457] = decode(toChars(""));
    ss[458] = decode(toChars(""));
    ss[459] = decode(toChars(""));
    ss[460] = decode(toChars(""));
    ss[461] = decode(toChars(""));
    ss[462] = decode(toChars(""));
    ss[463] = decode(toChars(""));
    ss[464] = decode(toChars(""));
    ss[465] = decode(toChars(""));
    ss[466] = decode(toChars(""));
    ss[467] = decode(toChars(""));
    ss[468] = decode(toChars(""));
    ss[469] = decode(toChars(""));
    ss[470] = decode(toChars(""));
    ss[471] = decode(toChars(""));
    // Published only after all 472 slots are written. Because messages is a static final assigned
    // in the static initializer, JVM class initialization makes a getter called from another class
    // wait until this assignment has happened, so no such caller sees a half-filled table.
    messages = ss;
  }

/**
 * Externalized messages for 'BuiltInMessages' module.
 */


  public static UserMessageRef get_Library_Condition_IsBranchModified_Label()
  {
    // A zero-length argument array, since this message takes no substitution values. Each getter
    // builds its own empty array on every call rather than sharing one.
    Object[] arguments = new Object[]
    {
    };
    // Passes messages[371] and then messages[370], the two adjacent slots written as ss[370] and
    // ss[371], with INFO severity and this class's own loader. The new keyword makes a fresh
    // reference object on each call.
    return new UserMessageRefXML(Severity.INFO,messages[371],messages[370],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Returns a new reference from messages[63] followed by messages[62]: the odd slot first, then
   * its even neighbour. The severity is always INFO and there are no arguments.
   */
  public static UserMessageRef get_Library_Condition_IsBranchModified_Properties_BranchName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[63],messages[62],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Reads slot 143 and then slot 142. As in the previous getter, the higher index of the pair goes
   * first, so swapping them would exchange the roles of the two strings in UserMessageRefXML.
   */
  public static UserMessageRef get_Library_Condition_IsBranchModified_Properties_BranchName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[143],messages[142],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Builds the IsBranchValid label reference from messages[305] and then messages[304], both
   * filled near the end of the static initializer.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[305],messages[304],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Here the even slot comes first: messages[158], then messages[159]. The getters do not follow
   * one fixed order, so each index pair must be kept exactly as written.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_AdaptationName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[158],messages[159],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Uses slots 466 and 467 in ascending order. These are among the highest slots, so they need the
   * full 472-entry table.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_AdaptationName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[466],messages[467],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair again, messages[129] then messages[128], with an empty argument array and INFO
   * severity.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_BranchName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[129],messages[128],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair, messages[104] then messages[105], for the branch-name label of the
   * IsBranchValid condition.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_BranchName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[104],messages[105],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Reads slot 451 before slot 450. The method has no parameters, so it returns an equivalent
   * reference on every call, each time as a new object.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Severity_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[451],messages[450],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Severity here is only the name of a property. The reference itself is still built with
   * Severity.INFO from messages[369] and messages[368].
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Severity_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[369],messages[368],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 256 and 257. Both were decoded into ss before messages was published, so the
   * getter never reads an unfilled slot.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Xpath_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[256],messages[257],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Passes messages[331] then messages[330], the higher index first.
   */
  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Xpath_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[331],messages[330],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Label for IsLastUserTaskAccepted from slots 136 and 137 in ascending order. It is the only
   * getter of that condition, since the condition declares no properties.
   */
  public static UserMessageRef get_Library_Condition_IsLastUserTaskAccepted_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[136],messages[137],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 406, 407, passed with INFO severity and the loader of BuiltInMessages.
   */
  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[406],messages[407],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 57, 56. The empty arguments array means nothing is substituted into this
   * message.
   */
  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value1_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[57],messages[56],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Slots 118 and 119 in ascending order for the first value label.
   */
  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value1_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[118],messages[119],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Slots 327 and 326, higher first, for the second value description.
   */
  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value2_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[327],messages[326],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Slots 201 and 200, higher first. The Value2 getters use different slots from the Value1
   * getters, so the pairs are not interchangeable.
   */
  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value2_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[201],messages[200],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 360, 361 for the IsValueNullOrEmpty label.
   */
  public static UserMessageRef get_Library_Condition_IsValueNullOrEmpty_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[360],messages[361],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 279, 278.
   */
  public static UserMessageRef get_Library_Condition_IsValueNullOrEmpty_Properties_Value_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[279],messages[278],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 355, 354. Each call builds a fresh argument array and a fresh
   * UserMessageRefXML.
   */
  public static UserMessageRef get_Library_Condition_IsValueNullOrEmpty_Properties_Value_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[355],messages[354],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * First script getter: messages[365] and then messages[364], INFO severity, this class's loader.
   */
  public static UserMessageRef get_Library_Script_CloseBranch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[365],messages[364],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 358, 359 for the CloseBranch branch-name description.
   */
  public static UserMessageRef get_Library_Script_CloseBranch_Properties_BranchName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[358],messages[359],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 321, 320.
   */
  public static UserMessageRef get_Library_Script_CloseBranch_Properties_BranchName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[321],messages[320],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * CreateBranch label from slots 244 and 245 in ascending order.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[244],messages[245],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Slots 59 and 58, higher first, with no arguments.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[59],messages[58],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Slots 441 and 440, higher first.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[441],messages[440],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 366, 367. The neighbouring pair 364 and 365 belongs to the CloseBranch label,
   * so an off-by-two edit here would quietly pick up the wrong text.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[366],messages[367],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 446, 447.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[446],messages[447],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 65, 64.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_CopyPermissionsFromParent_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[65],messages[64],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Uses the very first table slots, messages[0] then messages[1], which are also the first ss
   * assignments in the static initializer.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_CopyPermissionsFromParent_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[0],messages[1],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 291, 290.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Description_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[291],messages[290],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 176, 177.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Description_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[176],messages[177],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 289, 288. It sits next to the 290/291 pair used two getters above, which is
   * another place where an index slip would go unnoticed.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[289],messages[288],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 47, 46.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[47],messages[46],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 386, 387.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[386],messages[387],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 324, 325.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[324],messages[325],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 25, 24 for the CreateBranch Label-property description.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Label_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[25],messages[24],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 169, 168.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Label_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[169],messages[168],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 363, 362.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_NewHome_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[363],messages[362],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 295, 294.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_NewHome_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[295],messages[294],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 382, 383.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Owner_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[382],messages[383],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 242, 243. It is next to the 244/245 pair of the CreateBranch label.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Owner_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[242],messages[243],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * CreateBranchObsolete description from slots 60 and 61 in ascending order, built the same way
   * as the labels.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[60],messages[61],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 152, 153.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[152],messages[153],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 314, 315.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[314],messages[315],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 53, 52.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[53],messages[52],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 414, 415.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[414],messages[415],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 216, 217.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[216],messages[217],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 417, 416, directly after the 414/415 pair used by the description two getters
   * above.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[417],messages[416],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 127, 126.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[127],messages[126],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 436, 437.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_en_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[436],messages[437],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 342, 343.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_en_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[342],messages[343],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 237, 236.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_fr_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[237],messages[236],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 351, 350.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_fr_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[351],messages[350],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 40, 41.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_en_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[40],messages[41],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 102, 103.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_en_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[102],messages[103],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 226, 227.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_fr_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[226],messages[227],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 380, 381.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_fr_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[380],messages[381],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 334, 335.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_NewHome_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[334],messages[335],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 316, 317.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_NewHome_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[316],messages[317],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 345, 344.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Owner_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[345],messages[344],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 123, 122.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Owner_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[123],messages[122],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * CreateVersion label from messages[22] then messages[23].
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[22],messages[23],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 298, 299.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[298],messages[299],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 95, 94.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[95],messages[94],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 101, 100.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Description_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[101],messages[100],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 49, 48.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Description_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[49],messages[48],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 151, 150.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Label_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[151],messages[150],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 379, 378, next to the 380/381 pair of an obsolete-branch label.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Label_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[379],messages[378],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 349, 348.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_NewHome_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[349],messages[348],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 347, 346. The two NewHome getters of CreateVersion use adjacent pairs, 346/347
   * and 348/349.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Properties_NewHome_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[347],messages[346],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 333, 332 for the CreateVersionObsolete description.
   */
  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[333],messages[332],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 208, 209.
   */
  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[208],messages[209],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Ascending pair 308, 309.
   */
  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[308],messages[309],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Descending pair 131, 130.
   */
  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[131],messages[130],arguments,BuiltInMessages.class.getClassLoader());
  }


	// Message strings looked up by index in the getters below

    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_en_Description() {
        // Written in a different layout from the getters above, but new Object[]{ } is the same
        // zero-length array, so nothing different is passed.
        Object[] messageParameters = new Object[]{ };
        // Ascending pair 232, 233, INFO severity, this class's loader, and a new reference each
        // call.
        return new UserMessageRefXML(Severity.INFO,
                messages[232],
                messages[233],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 78, 79.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_en_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[78],
                messages[79],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 423, 422.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_fr_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[423],
                messages[422],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 229, 228.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Description_fr_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[229],
                messages[228],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 281, 280.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_en_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[281],
                messages[280],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 273, 272.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_en_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[273],
                messages[272],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 107, 106.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_fr_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[107],
                messages[106],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 181, 180.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Label_fr_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[181],
                messages[180],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 219, 218.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_NewHome_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[219],
                messages[218],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 404, 405, next to the 406/407 pair of the IsValueEqualsTo label.
     */
    public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_NewHome_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[404],
                messages[405],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * ImportArchive label from messages[297] then messages[296].
     */
    public static UserMessageRef get_Library_Script_ImportArchive_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[297],
                messages[296],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 145, 144.
     */
    public static UserMessageRef get_Library_Script_ImportArchive_Properties_ArchiveName_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[145],
                messages[144],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 89, 88.
     */
    public static UserMessageRef get_Library_Script_ImportArchive_Properties_ArchiveName_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[89],
                messages[88],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 73, 72.
     */
    public static UserMessageRef get_Library_Script_ImportArchive_Properties_BranchName_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[73],
                messages[72],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 80, 81.
     */
    public static UserMessageRef get_Library_Script_ImportArchive_Properties_BranchName_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[80],
                messages[81],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * MergeBranch label from slots 193 and 192, higher first.
     */
    public static UserMessageRef get_Library_Script_MergeBranch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[193],
                messages[192],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 12, 13, among the lowest slots of the table.
     */
    public static UserMessageRef get_Library_Script_MergeBranch_Properties_BranchName_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[12],
                messages[13],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 204, 205.
     */
    public static UserMessageRef get_Library_Script_MergeBranch_Properties_BranchName_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[204],
                messages[205],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * SendEmail description from slots 154 and 155 in ascending order.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[154],
                messages[155],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 50, 51.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[50],
                messages[51],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 174, 175.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipient_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[174],
                messages[175],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 33, 32.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipient_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[33],
                messages[32],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 260, 261.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipientCC_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[260],
                messages[261],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 433, 432.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Properties_EmailRecipientCC_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[433],
                messages[432],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 264, 265.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Properties_NotificationMessageId_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[264],
                messages[265],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 92, 93; this getter ends the library section, and the service getters start
     * after it.
     */
    public static UserMessageRef get_Library_Script_SendEmail_Properties_NotificationMessageId_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[92],
                messages[93],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * First service getter: messages[44] then messages[45], still INFO severity and no arguments.
     */
    public static UserMessageRef get_Service_Compare_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[44],
                messages[45],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 231, 230.
     */
    public static UserMessageRef get_Service_Compare_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[231],
                messages[230],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 465, 464.
     */
    public static UserMessageRef get_Service_Compare_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[465],
                messages[464],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 214, 215.
     */
    public static UserMessageRef get_Service_Compare_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[214],
                messages[215],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 196, 197.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[196],
                messages[197],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 313, 312. The Compare_ prefixed branch properties use slots separate from
     * the plain Branch properties, 464/465 and 214/215.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[313],
                messages[312],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 139, 138.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_CompareFilter_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[139],
                messages[138],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 252, 253.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_CompareFilter_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[252],
                messages[253],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 6, 7.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[6],
                messages[7],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 18, 19.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[18],
                messages[19],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 11, 10.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Version_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[11],
                messages[10],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 429, 428.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Version_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[429],
                messages[428],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 292, 293.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[292],
                messages[293],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 403, 402.
     */
    public static UserMessageRef get_Service_Compare_Properties_Compare_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[403],
                messages[402],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 270, 271.
     */
    public static UserMessageRef get_Service_Compare_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[270],
                messages[271],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 66, 67.
     */
    public static UserMessageRef get_Service_Compare_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[66],
                messages[67],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 97, 96.
     */
    public static UserMessageRef get_Service_Compare_Properties_Version_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[97],
                messages[96],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 235, 234.
     */
    public static UserMessageRef get_Service_Compare_Properties_Version_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[235],
                messages[234],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 391, 390.
     */
    public static UserMessageRef get_Service_Compare_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[391],
                messages[390],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 339, 338.
     */
    public static UserMessageRef get_Service_Compare_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[339],
                messages[338],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Creation description from slots 90 and 91 in ascending order.
     */
    public static UserMessageRef get_Service_Creation_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[90],
                messages[91],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 148, 149.
     */
    public static UserMessageRef get_Service_Creation_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[148],
                messages[149],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 125, 124.
     */
    public static UserMessageRef get_Service_Creation_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[125],
                messages[124],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 303, 302.
     */
    public static UserMessageRef get_Service_Creation_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[303],
                messages[302],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 376, 377.
     */
    public static UserMessageRef get_Service_Creation_Properties_Created_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[376],
                messages[377],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 185, 184.
     */
    public static UserMessageRef get_Service_Creation_Properties_Created_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[185],
                messages[184],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 341, 340.
     */
    public static UserMessageRef get_Service_Creation_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[341],
                messages[340],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 15, 14.
     */
    public static UserMessageRef get_Service_Creation_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[15],
                messages[14],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 269, 268.
     */
    public static UserMessageRef get_Service_Creation_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[269],
                messages[268],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 277, 276.
     */
    public static UserMessageRef get_Service_Creation_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[277],
                messages[276],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Default description from slots 76 and 77 in ascending order.
     */
    public static UserMessageRef get_Service_Default_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[76],
                messages[77],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 117, 116.
     */
    public static UserMessageRef get_Service_Default_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[117],
                messages[116],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 375, 374.
     */
    public static UserMessageRef get_Service_Default_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[375],
                messages[374],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 267, 266.
     */
    public static UserMessageRef get_Service_Default_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[267],
                messages[266],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 430, 431.
     */
    public static UserMessageRef get_Service_Default_Properties_DisableAutoComplete_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[430],
                messages[431],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 411, 410.
     */
    public static UserMessageRef get_Service_Default_Properties_DisableAutoComplete_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[411],
                messages[410],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 8, 9.
     */
    public static UserMessageRef get_Service_Default_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[8],
                messages[9],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 114, 115.
     */
    public static UserMessageRef get_Service_Default_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[114],
                messages[115],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 287, 286.
     */
    public static UserMessageRef get_Service_Default_Properties_Version_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[287],
                messages[286],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 318, 319.
     */
    public static UserMessageRef get_Service_Default_Properties_Version_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[318],
                messages[319],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 389, 388.
     */
    public static UserMessageRef get_Service_Default_Properties_View_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[389],
                messages[388],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 212, 213.
     */
    public static UserMessageRef get_Service_Default_Properties_View_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[212],
                messages[213],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 85, 84.
     */
    public static UserMessageRef get_Service_Default_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[85],
                messages[84],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 328, 329.
     */
    public static UserMessageRef get_Service_Default_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[328],
                messages[329],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Duplicate description from slots 418 and 419 in ascending order.
     */
    public static UserMessageRef get_Service_Duplicate_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[418],
                messages[419],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 207, 206.
     */
    public static UserMessageRef get_Service_Duplicate_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[207],
                messages[206],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 83, 82.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Branch_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[83],
                messages[82],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 457, 456.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Branch_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[457],
                messages[456],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 224, 225.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Created_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[224],
                messages[225],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 195, 194.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Created_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[195],
                messages[194],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 156, 157.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Instance_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[156],
                messages[157],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 254, 255.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Instance_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[254],
                messages[255],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 69, 68.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Xpath_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[69],
                messages[68],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 373, 372.
     */
    public static UserMessageRef get_Service_Duplicate_Properties_Xpath_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[373],
                messages[372],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * ExportToCSV description from slots 400 and 401 in ascending order.
     */
    public static UserMessageRef get_Service_ExportToCSV_Description() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[400],
                messages[401],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 283, 282.
     */
    public static UserMessageRef get_Service_ExportToCSV_Label() {
        Object[] messageParameters = new Object[]{ };
        return new UserMessageRefXML(Severity.INFO,
                messages[283],
                messages[282],
                messageParameters,
                BuiltInMessages.class.getClassLoader());
    }

/**
 * Static getters that build the built-in user messages, plus the helpers that decode the
 * encoded message strings.
 */


    public static UserMessageRef get_Service_ExportToCSV_Properties_Branch_Description() {
        // new Object[0] is the same zero-length array as the brace forms above, so this compact
        // layout passes the same kinds of values as every earlier getter.
        Object[] args = new Object[0];
        // Descending pair 409, 408, INFO severity, this class's loader, and a new reference each
        // call.
        return new UserMessageRefXML(Severity.INFO, messages[409], messages[408], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 133, 132.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[133], messages[132], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 98, 99.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[98], messages[99], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 86, 87.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[86], messages[87], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 165, 164.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[165], messages[164], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 251, 250.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[251], messages[250], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 163, 162.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[163], messages[162], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 413, 412.
     */
    public static UserMessageRef get_Service_ExportToCSV_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[413], messages[412], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * ExportToXML description from messages[311] then messages[310].
     */
    public static UserMessageRef get_Service_ExportToXML_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[311], messages[310], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 393, 392.
     */
    public static UserMessageRef get_Service_ExportToXML_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[393], messages[392], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 160, 161.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[160], messages[161], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 258, 259.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[258], messages[259], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 39, 38.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[39], messages[38], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 426, 427.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[426], messages[427], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 398, 399.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[398], messages[399], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 274, 275.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[274], messages[275], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 74, 75.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[74], messages[75], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 241, 240.
     */
    public static UserMessageRef get_Service_ExportToXML_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[241], messages[240], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * ImportToCSV description from slots 444 and 445 in ascending order.
     */
    public static UserMessageRef get_Service_ImportToCSV_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[444], messages[445], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 353, 352.
     */
    public static UserMessageRef get_Service_ImportToCSV_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[353], messages[352], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 323, 322.
     */
    public static UserMessageRef get_Service_ImportToCSV_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[323], messages[322], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 146, 147.
     */
    public static UserMessageRef get_Service_ImportToCSV_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[146], messages[147], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 453, 452.
     */
    public static UserMessageRef get_Service_ImportToCSV_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[453], messages[452], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 29, 28.
     */
    public static UserMessageRef get_Service_ImportToCSV_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[29], messages[28], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 249, 248.
     */
    public static UserMessageRef get_Service_ImportToCSV_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[249], messages[248], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 395, 394.
     */
    public static UserMessageRef get_Service_ImportToCSV_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[395], messages[394], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * ImportToXML description from messages[191] then messages[190].
     */
    public static UserMessageRef get_Service_ImportToXML_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[191], messages[190], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 449, 448.
     */
    public static UserMessageRef get_Service_ImportToXML_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[449], messages[448], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 384, 385.
     */
    public static UserMessageRef get_Service_ImportToXML_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[384], messages[385], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 301, 300.
     */
    public static UserMessageRef get_Service_ImportToXML_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[301], messages[300], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 356, 357.
     */
    public static UserMessageRef get_Service_ImportToXML_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[356], messages[357], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 71, 70.
     */
    public static UserMessageRef get_Service_ImportToXML_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[71], messages[70], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 463, 462.
     */
    public static UserMessageRef get_Service_ImportToXML_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[463], messages[462], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 442, 443.
     */
    public static UserMessageRef get_Service_ImportToXML_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[442], messages[443], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Merge description from messages[109] then messages[108].
     */
    public static UserMessageRef get_Service_Merge_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[109], messages[108], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 189, 188.
     */
    public static UserMessageRef get_Service_Merge_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[189], messages[188], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 396, 397.
     */
    public static UserMessageRef get_Service_Merge_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[396], messages[397], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 34, 35.
     */
    public static UserMessageRef get_Service_Merge_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[34], messages[35], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 42, 43.
     */
    public static UserMessageRef get_Service_Merge_Properties_MergeResult_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[42], messages[43], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 306, 307.
     */
    public static UserMessageRef get_Service_Merge_Properties_MergeResult_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[306], messages[307], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 202, 203.
     */
    public static UserMessageRef get_Service_Merge_Properties_MergeState_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[202], messages[203], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 179, 178.
     */
    public static UserMessageRef get_Service_Merge_Properties_MergeState_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[179], messages[178], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 336, 337.
     */
    public static UserMessageRef get_Service_Merge_View_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[336], messages[337], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Reads messages[471], the last slot of the 472-entry table, then messages[470]. This is the
     * getter that fixes the minimum table size.
     */
    public static UserMessageRef get_Service_Merge_View_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[471], messages[470], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * SelectDataSpace description from slots 170 and 171 in ascending order.
     */
    public static UserMessageRef get_Service_SelectDataSpace_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[170], messages[171], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 110, 111.
     */
    public static UserMessageRef get_Service_SelectDataSpace_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[110], messages[111], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 238, 239.
     */
    public static UserMessageRef get_Service_SelectDataSpace_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[238], messages[239], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 3, 2, the second pair of the table after the 0/1 pair of a CreateBranch
     * label.
     */
    public static UserMessageRef get_Service_SelectDataSpace_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[3], messages[2], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 461, 460.
     */
    public static UserMessageRef get_Service_SelectDataSpace_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[461], messages[460], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 112, 113, next to the 110/111 pair of the SelectDataSpace label.
     */
    public static UserMessageRef get_Service_SelectDataSpace_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[112], messages[113], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Validation description from slots 458 and 459 in ascending order.
     */
    public static UserMessageRef get_Service_Validation_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[458], messages[459], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 27, 26.
     */
    public static UserMessageRef get_Service_Validation_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[27], messages[26], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 37, 36.
     */
    public static UserMessageRef get_Service_Validation_Properties_Branch_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[37], messages[36], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 172, 173.
     */
    public static UserMessageRef get_Service_Validation_Properties_Branch_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[172], messages[173], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 140, 141.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasError_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[140], messages[141], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 30, 31.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasError_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[30], messages[31], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 21, 20.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasFatal_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[21], messages[20], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 210, 211.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasFatal_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[210], messages[211], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 223, 222.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasInfo_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[223], messages[222], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 247, 246.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasInfo_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[247], messages[246], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 5, 4.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasWarning_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[5], messages[4], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 54, 55.
     */
    public static UserMessageRef get_Service_Validation_Properties_HasWarning_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[54], messages[55], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 262, 263.
     */
    public static UserMessageRef get_Service_Validation_Properties_Instance_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[262], messages[263], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 221, 220.
     */
    public static UserMessageRef get_Service_Validation_Properties_Instance_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[221], messages[220], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 435, 434.
     */
    public static UserMessageRef get_Service_Validation_Properties_Version_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[435], messages[434], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 183, 182.
     */
    public static UserMessageRef get_Service_Validation_Properties_Version_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[183], messages[182], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Workflow description from messages[469] then messages[468].
     */
    public static UserMessageRef get_Service_Workflow_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[469], messages[468], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 421, 420.
     */
    public static UserMessageRef get_Service_Workflow_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[421], messages[420], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 135, 134.
     */
    public static UserMessageRef get_Service_Workflow_Properties_Scope_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[135], messages[134], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 199, 198.
     */
    public static UserMessageRef get_Service_Workflow_Properties_Scope_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[199], messages[198], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 439, 438.
     */
    public static UserMessageRef get_Service_Workflow_Properties_WorkflowView_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[439], messages[438], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 17, 16.
     */
    public static UserMessageRef get_Service_Workflow_Properties_WorkflowView_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[17], messages[16], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 121, 120.
     */
    public static UserMessageRef get_Service_Workflow_Properties_Xpath_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[121], messages[120], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 187, 186.
     */
    public static UserMessageRef get_Service_Workflow_Properties_Xpath_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[187], messages[186], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Common Scope description from messages[455] then messages[454]; unlike the two TrackingInfo
     * getters after it, it touches no counter.
     */
    public static UserMessageRef get_Service_Common_Properties_Scope_Description() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[455], messages[454], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Descending pair 285, 284.
     */
    public static UserMessageRef get_Service_Common_Properties_Scope_Label() {
        Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, messages[285], messages[284], args, BuiltInMessages.class.getClassLoader());
    }

    /**
     * Builds its reference like the plain getters, then may raise this class's counter, depending
     * on MdpEntityOnOccurrence.counter. The returned reference is the same whether or not the
     * counter moves.
     */
    public static UserMessageRef get_Service_Common_Properties_TrackingInfo_Description() {
        // Takes the current value before the reference is built, and any increment below starts
        // from this copy. For example, if counter is 3 here it becomes 4 below, whatever the field
        // holds by then.
        int localCounter = BuiltInMessages.counter;
        Object[] args = new Object[0];
        // Ascending pair 424, 425, INFO severity, no arguments, and this class's loader, built
        // before the counter check runs.
        UserMessageRefXML userMessageRef = new UserMessageRefXML(Severity.INFO, messages[424], messages[425], args,
                BuiltInMessages.class.getClassLoader());
        // Only a nonzero counter in MdpEntityOnOccurrence triggers the increment. For example, if
        // that counter is 1 and this one is 3, this one becomes 4; if that counter is 0, this one
        // stays 3.
        if (MdpEntityOnOccurrence.counter != 0) {
            localCounter++;
            BuiltInMessages.counter = localCounter;
        }
        // Returns the reference built above; the counter step never changes which strings it
        // carries.
        return userMessageRef;
    }

    /**
     * Mirror of the description getter: here this class's counter is the one checked, and
     * MdpEntityOnOccurrence.counter is the one raised.
     */
    public static UserMessageRef get_Service_Common_Properties_TrackingInfo_Label() {
        // Snapshot of this class's counter. This getter only reads this counter and never writes
        // it.
        int localCounter = BuiltInMessages.counter;
        Object[] args = new Object[0];
        // Descending pair 167, 166, made before the counter check so it does not depend on either
        // counter.
        UserMessageRefXML userMessageRef = new UserMessageRefXML(Severity.INFO, messages[167], messages[166], args,
                BuiltInMessages.class.getClassLoader());
        // Raises the other class's counter only when this class's counter is nonzero. For example,
        // counter 2 here and 5 there gives 6 there; counter 0 here leaves 5 there unchanged.
        if (localCounter != 0) {
            // Read, increment and write-back of the foreign counter go through a local in three
            // separate steps.
            int otherCounter = MdpEntityOnOccurrence.counter;
            otherCounter++;
            MdpEntityOnOccurrence.counter = otherCounter;
        }
        // The reference is returned unchanged by the counter logic above.
        return userMessageRef;
    }

    /**
     * Turns a literal into the char array that decode rewrites in place. toCharArray gives a new
     * array on each call, so decode's edits never touch the string literal itself.
     */
    private static char[] toChars(String stringKey) {
        // A private array per call, so two constants decoded from equal literals do not share
        // state during decoding.
        char[] keyChars = stringKey.toCharArray();
        // Only inputs shorter than two characters get this extra step. A one-character input has
        // its only character XORed with 21 here and then with 'E' in decode; inputs of two or more
        // characters reach decode untouched.
        if (keyChars.length < 2) {
            keyChars[0] = (char) (keyChars[0] ^ 21);
        }
        // Returns the same array it created; decode then takes it over and changes it in place.
        return keyChars;
    }

    // XORs the characters in place with a repeating five-value key.
    private static String decode(char[] cipherText) {
        // Each position is XORed with a value chosen by its index modulo 5. For example, in a
        // seven-character array, indices 0 and 5 use 'E', 1 and 6 use 23, 2 and 3 use 'j', and 4
        // uses 21. XOR is its own inverse, so running the loop twice on one array would restore
        // its contents.
        for (int i = 0; i < cipherText.length; i++)
            switch (i % 5) {
                // Remainder 0, at indices 0, 5, 10 and so on, takes the 'E' key.
                case 0:
                    cipherText[i] = (char) (cipherText[i] ^ 'E');
                    break;
                // Remainder 1, at indices 1, 6, 11 and so on, takes 23.
                case 1:
                    cipherText[i] = (char) (cipherText[i] ^ 23);
                    break;
                // Remainder 2, at indices 2, 7, 12 and so on, takes 'j'.
                case 2:
                    cipherText[i] = (char) (cipherText[i] ^ 'j');
                    break;
                // Remainder 3 also takes 'j', so two of the five positions share one key value.
                case 3:
                    cipherText[i] = (char) (cipherText[i] ^ 'j');
                    break;
                // Only remainder 4 is left for default, at indices 4, 9, 14 and so on, and it
                // takes 21.
                default:
                    cipherText[i] = (char) (cipherText[i] ^ 21);
                    break;
            }
        // Copies the rewritten array into a new String and interns it, so every decoded constant
        // and table slot with equal text is one shared instance. Later edits to the char array
        // cannot affect the returned string.
        return new String(cipherText).intern();
    }

    // Decoded message strings, indexed by the getters above.
}
