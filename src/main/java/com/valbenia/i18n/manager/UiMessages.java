package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.persistence.MdpEntityOnOccurrence;

// Resource bundle base name and the string constants that name UI message keys
// for delivery, access, adaptation, comparison, and archive screens.
public class UiMessages
{
	/**
	 * Base name for loading the bundle whose entries the keys below look up. The slash-separated
	 * form is resolved as a path, so moving or renaming the properties files requires changing
	 * this value in step.
	 */
	public static final String BASE_NAME = "messages_ui/UserInterface";

	/**
	 * Every constant's value is identical to its field name. Lookups use the string, so renaming a
	 * field alone is harmless, but changing a string value orphans its existing translation
	 * entries.
	 */
	public static final String PUIAjaxComponent_Name_Undefined                  = "PUIAjaxComponent_Name_Undefined";                  //$NON-NLS-1$
	/**
	 * The //$NON-NLS-1$ marker tells the Eclipse externalization check that the first string
	 * literal on the line is a key, not user text, so it is not flagged for translation.
	 */
	public static final String PUIAjaxComponent_Component_Undefined             = "PUIAjaxComponent_Component_Undefined";             //$NON-NLS-1$

	/**
	 * Keys for the password change screen.
	 */
	public static final String PUIChangePassword_Text      = "PUIChangePassword_Text";       //$NON-NLS-1$
	public static final String PUIChangePassword_Title     = "PUIChangePassword_Title";      //$NON-NLS-1$

	/**
	 * Button labels shared across screens. Reusing these instead of adding per-screen keys keeps
	 * one translation per label.
	 */
	public static final String PUICommon_Button_Create            = "PUICommon_Button_Create";           //$NON-NLS-1$
	public static final String PUICommon_Button_Open              = "PUICommon_Button_Open";             //$NON-NLS-1$
	public static final String PUICommon_Button_Duplicate         = "PUICommon_Button_Duplicate";        //$NON-NLS-1$
	public static final String PUICommon_Button_Delete            = "PUICommon_Button_Delete";           //$NON-NLS-1$
	public static final String PUICommon_Button_Edit              = "PUICommon_Button_Edit";             //$NON-NLS-1$
	public static final String PUICommon_Button_Revert            = "PUICommon_Button_Revert";           //$NON-NLS-1$
	public static final String PUICommon_Button_SaveAsEllipsis    = "PUICommon_Button_SaveAsEllipsis";   //$NON-NLS-1$
	public static final String PUICommon_Button_Save              = "PUICommon_Button_Save";             //$NON-NLS-1$
	public static final String PUICommon_Button_Apply             = "PUICommon_Button_Apply";            //$NON-NLS-1$
	public static final String PUICommon_Button_Close             = "PUICommon_Button_Close";            //$NON-NLS-1$
	public static final String PUICommon_Button_Next              = "PUICommon_Button_Next";             //$NON-NLS-1$
	public static final String PUICommon_Button_Finish            = "PUICommon_Button_Finish";           //$NON-NLS-1$
	public static final String PUICommon_Button_Back              = "PUICommon_Button_Back";             //$NON-NLS-1$
	public static final String PUICommon_Button_Submit            = "PUICommon_Button_Submit";           //$NON-NLS-1$
	public static final String PUICommon_Button_SubmitAndClose    = "PUICommon_Button_SubmitAndClose";   //$NON-NLS-1$
	public static final String PUICommon_Button_Cancel            = "PUICommon_Button_Cancel";           //$NON-NLS-1$
	public static final String PUICommon_Button_Reset             = "PUICommon_Button_Reset";            //$NON-NLS-1$
	public static final String PUICommon_Button_Help              = "PUICommon_Button_Help";             //$NON-NLS-1$
	public static final String PUICommon_Button_ContextSensitiveHelp = "PUICommon_Button_ContextSensitiveHelp";             //$NON-NLS-1$
	public static final String PUICommon_Button_Logout            = "PUICommon_Button_Logout";           //$NON-NLS-1$
	public static final String PUICommon_Button_Refresh           = "PUICommon_Button_Refresh";          //$NON-NLS-1$
	public static final String PUICommon_Button_Add               = "PUICommon_Button_Add";              //$NON-NLS-1$
	public static final String PUICommon_Button_Remove            = "PUICommon_Button_Remove";           //$NON-NLS-1$
	public static final String PUICommon_Button_MoveLeft          = "PUICommon_Button_MoveLeft";         //$NON-NLS-1$
	public static final String PUICommon_Button_MoveRight         = "PUICommon_Button_MoveRight";        //$NON-NLS-1$
	public static final String PUICommon_Button_MoveAllLeft       = "PUICommon_Button_MoveAllLeft";      //$NON-NLS-1$
	public static final String PUICommon_Button_MoveAllRight      = "PUICommon_Button_MoveAllRight";     //$NON-NLS-1$
	public static final String PUICommon_Button_MoveUp            = "PUICommon_Button_MoveUp";           //$NON-NLS-1$
	public static final String PUICommon_Button_MoveDown          = "PUICommon_Button_MoveDown";         //$NON-NLS-1$
	public static final String PUICommon_Button_MoveTop           = "PUICommon_Button_MoveTop";          //$NON-NLS-1$
	public static final String PUICommon_Button_MoveBottom        = "PUICommon_Button_MoveBottom";       //$NON-NLS-1$
	/**
	 * This key belongs to the shared group but names a request error rather than a button.
	 */
	public static final String PUICommon_Request_Invalid          = "PUICommon_Request_Invalid";         //$NON-NLS-1$

	/**
	 * Shared field captions for identifier and label columns.
	 */
	public static final String PUICommon_Id        = "PUICommon_Id";   //$NON-NLS-1$
	public static final String PUICommon_Label     = "PUICommon_Label"; //$NON-NLS-1$

	/**
	 * Keys for value-component widgets. The text area keys cover the limit, the current length and
	 * the over-limit message, so the three should be kept consistent when edited.
	 */
	public static final String PUIComponentVC_CheckBoxGroup_Void         = "PUIComponentVC_CheckBoxGroup_Void"; //$NON-NLS-1$
	public static final String PUIComponentVC_TextArea_MaxLength         = "PUIComponentVC_TextArea_MaxLength"; //$NON-NLS-1$
	public static final String PUIComponentVC_TextArea_ActualLength      = "PUIComponentVC_TextArea_ActualLength"; //$NON-NLS-1$
	public static final String PUIComponentVC_TextArea_ValueTooLong      = "PUIComponentVC_TextArea_ValueTooLong"; //$NON-NLS-1$
	public static final String PUIComponentVC_DateInput_OpenCalendar     = "PUIComponentVC_DateInput_OpenCalendar"; //$NON-NLS-1$

	/**
	 * Drop-down box keys. The advanced selector has separate keys for single and multiple
	 * selection, so both variants need translations.
	 */
	public static final String PUIComponent_UIDropDownBox_SelectedValueMissing             = "PUIComponent_UIDropDownBox_SelectedValueMissing"; //$NON-NLS-1$
	public static final String PUIComponent_UIDropDownBox_AdvancedSelector_Simple_Label    = "PUIComponent_UIDropDownBox_AdvancedSelector_Simple_Label"; //$NON-NLS-1$
	public static final String PUIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label  = "PUIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label"; //$NON-NLS-1$

	/**
	 * Keys for editing repeated occurrences. The add-occurrence label has a separate disabled
	 * form.
	 */
	public static final String PUIComponent_UIMultiOccurrencesEditor_NoOccurrence                = "PUIComponent_UIMultiOccurrencesEditor_NoOccurrence"; //$NON-NLS-1$
	public static final String PUIComponent_UIMultiOccurrencesEditor_AddOccurrence               = "PUIComponent_UIMultiOccurrencesEditor_AddOccurrence"; //$NON-NLS-1$
	public static final String PUIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable       = "PUIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable"; //$NON-NLS-1$
	public static final String PUIComponent_UIMultiOccurrencesEditor_AggList_Embedded            = "PUIComponent_UIMultiOccurrencesEditor_AggList_Embedded"; //$NON-NLS-1$
	public static final String PUIComponent_UIMultiOccurrencesEditor_AggList_UnderTerminalComplex = "PUIComponent_UIMultiOccurrencesEditor_AggList_UnderTerminalComplex"; //$NON-NLS-1$

	/**
	 * Single-occurrence deletion key, followed by the access-denied title and reason.
	 */
	public static final String PUIComponent_UIOccurrenceEditor_DeleteOccurrence                  = "PUIComponent_UIOccurrenceEditor_DeleteOccurrence"; //$NON-NLS-1$
	public static final String PUIAccessDenied_Title                        = "PUIAccessDenied_Title";       //$NON-NLS-1$
	public static final String PUIAccessDenied_Reason                       = "PUIAccessDenied_Reason";      	         //$NON-NLS-1$

	/**
	 * Keys for the data space creation screen, including separate success and failure outcomes.
	 */
	public static final String PUIDataSpaceCreation_Title         = "PUIDataSpaceCreation_Title";       //$NON-NLS-1$
	public static final String PUIDataSpaceCreation_Subtitle      = "PUIDataSpaceCreation_Subtitle";    //$NON-NLS-1$
	public static final String PUIDataSpaceCreation_Text          = "PUIDataSpaceCreation_Text";        //$NON-NLS-1$
	public static final String PUIDataSpaceCreation_Advice        = "PUIDataSpaceCreation_Advice";      //$NON-NLS-1$
	public static final String PUIDataSpaceCreation_Ok            = "PUIDataSpaceCreation_Ok";          //$NON-NLS-1$
	public static final String PUIDataSpaceCreation_Ko            = "PUIDataSpaceCreation_Ko";          //$NON-NLS-1$
	public static final String PUIDataSpaceCreation_SubmitButton  = "PUIDataSpaceCreation_SubmitButton";			//$NON-NLS-1$

	/**
	 * Action labels on the data space information screen.
	 */
	public static final String PUIDataSpaceInformations_Actions_CreateSnapshot    = "PUIDataSpaceInformations_Actions_CreateSnapshot";   //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_CloseSnapshot     = "PUIDataSpaceInformations_Actions_CloseSnapshot";    //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_CloseDataSpace    = "PUIDataSpaceInformations_Actions_CloseDataSpace";   //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_MergeDataSpace    = "PUIDataSpaceInformations_Actions_MergeDataSpace";   //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_EditDataSpace     = "PUIDataSpaceInformations_Actions_EditDataSpace";    //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_CreateDataSpace   = "PUIDataSpaceInformations_Actions_CreateDataSpace";  //$NON-NLS-1$

	public static final String PUIDataSpaceInformations_Actions_Compare                    = "PUIDataSpaceInformations_Actions_Compare";     //$NON-NLS-1$

	/**
	 * Broadcast action keys. Success, validation and confirmation each come in data space and
	 * snapshot variants, and failure is split into expected and unexpected cases.
	 */
	public static final String PUIDataSpaceInformations_Actions_D3                         = "PUIDataSpaceInformations_Actions_D3";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast               = "PUIDataSpaceInformations_Actions_D3_Broadcast";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace              = "PUIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot               = "PUIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation           = "PUIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm              = "PUIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation            = "PUIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm               = "PUIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected                = "PUIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected";           //$NON-NLS-1$
	public static final String PUIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected              = "PUIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected";           //$NON-NLS-1$

	/**
	 * The key string keeps its exact spelling; it must match the bundle entry character for
	 * character or the lookup misses.
	 */
	public static final String PUIAdaptationInformation_Ower                    = "PUIAdaptationInformation_Ower";     //$NON-NLS-1$
	public static final String PUIAdaptationInformation_Actions_EditInformations = "PUIAdaptationInformation_Actions_EditInformations";  //$NON-NLS-1$
	public static final String PUIAdaptationInformation_Actions_EditValues       = "PUIAdaptationInformation_Actions_EditValues";        //$NON-NLS-1$
	public static final String PUIAdaptationInformation_Actions_EditPermissions  = "PUIAdaptationInformation_Actions_EditPermissions";   //$NON-NLS-1$
	public static final String PUIAdaptationInformation_Actions_EditHistory      = "PUIAdaptationInformation_Actions_EditHistory";       //$NON-NLS-1$

	/**
	 * Tab labels on the adaptation screen.
	 */
	public static final String PUIAdaptationTabs_Option_Infos          = "PUIAdaptationTabs_Option_Infos"; //$NON-NLS-1$
	public static final String PUIAdaptationTabs_Option_Data           = "PUIAdaptationTabs_Option_Data"; //$NON-NLS-1$
	public static final String PUIAdaptationTabs_Option_Permissions    = "PUIAdaptationTabs_Option_Permissions"; //$NON-NLS-1$

	/**
	 * Keys for closing a data space: refusal, success and confirmation.
	 */
	public static final String PUIDataSpaceClose_UnauthorizedProcedure = "PUIDataSpaceClose_UnauthorizedProcedure"; //$NON-NLS-1$
	public static final String PUIDataSpaceClose_Ok                    = "PUIDataSpaceClose_Ok";                    //$NON-NLS-1$
	public static final String PUIDataSpaceClose_Confirm               = "PUIDataSpaceClose_Confirm";               //$NON-NLS-1$

	/**
	 * Archive entry screen keys for the export and import choices and the overall title.
	 */
	public static final String PUIDataSpace_Archive_Main_Export                         = "PUIDataSpace_Archive_Main_Export"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Main_Export_Label_Snapshot           = "PUIDataSpace_Archive_Main_Export_Label_Snapshot"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Main_Export_Label                   = "PUIDataSpace_Archive_Main_Export_Label"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Main_Import                         = "PUIDataSpace_Archive_Main_Import"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Main_Import_Label                   = "PUIDataSpace_Archive_Main_Import_Label"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Main_Title                          = "PUIDataSpace_Archive_Main_Title"; //$NON-NLS-1$

	/**
	 * Export flow keys, covering progress, selection, result, comparison outcome and target
	 * location messages. The already-exist confirm key is shown before an existing location is
	 * reused.
	 */
	public static final String PUIDataSpace_Archive_Export_Title                        = "PUIDataSpace_Archive_Export_Title"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Processing_Text              = "PUIDataSpace_Archive_Export_Processing_Text"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_AdaptationTreeSelector       = "PUIDataSpace_Archive_Export_AdaptationTreeSelector"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet = "PUIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Button                       = "PUIDataSpace_Archive_Export_Button"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Failed                       = "PUIDataSpace_Archive_Export_Failed"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Success                      = "PUIDataSpace_Archive_Export_Success"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Compare_Missing_Parent       = "PUIDataSpace_Archive_Export_Compare_Missing_Parent"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Compare_NoDifference         = "PUIDataSpace_Archive_Export_Compare_NoDifference"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Compare_NoInstance           = "PUIDataSpace_Archive_Export_Compare_NoInstance"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Compare_Confirmation         = "PUIDataSpace_Archive_Export_Compare_Confirmation"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Archive_Invalid              = "PUIDataSpace_Archive_Export_Archive_Invalid"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Archive_NoSelectedContent    = "PUIDataSpace_Archive_Export_Archive_NoSelectedContent"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm = "PUIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_SelectLocation_Label         = "PUIDataSpace_Archive_Export_SelectLocation_Label"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_SelectLocation_Mandatory     = "PUIDataSpace_Archive_Export_SelectLocation_Mandatory"; //$NON-NLS-1$

	/**
	 * Export option keys. The data space may be exported as a change set, a change set with
	 * content, or content only; a snapshot offers content only.
	 */
	public static final String PUIDataSpace_Archive_Export_Options_SelectionText        = "PUIDataSpace_Archive_Export_Options_SelectionText"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Options_DataSpaceChangeSet   = "PUIDataSpace_Archive_Export_Options_DataSpaceChangeSet"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent   = "PUIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Options_DataSpaceContent     = "PUIDataSpace_Archive_Export_Options_DataSpaceContent"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Options                      = "PUIDataSpace_Archive_Export_Options"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Export_Options_SnapshotContent      = "PUIDataSpace_Archive_Export_Options_SnapshotContent"; //$NON-NLS-1$

	/**
	 * Import flow keys, covering empty archives, lock and validity errors, results and the
	 * location prompt. Validity errors are split by whether the invalid data set is in the archive
	 * or in the branch.
	 */
	public static final String PUIDataSpace_Archive_Import_Title                        = "PUIDataSpace_Archive_Import_Title"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Button                       = "PUIDataSpace_Archive_Import_Button"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Empty                        = "PUIDataSpace_Archive_Import_Empty"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Error_Unlocked               = "PUIDataSpace_Archive_Import_Error_Unlocked"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive  	= "PUIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch   	= "PUIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Failed                 		= "PUIDataSpace_Archive_Import_Failed"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Success               	= "PUIDataSpace_Archive_Import_Success"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Processing_Text              = "PUIDataSpace_Archive_Import_Processing_Text"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_SelectLocation_Label         = "PUIDataSpace_Archive_Import_SelectLocation_Label"; //$NON-NLS-1$

	/**
	 * Import confirmation step keys, with separate buttons for viewing data and viewing the
	 * control result.
	 */
	public static final String PUIDataSpace_Archive_Import_Confirm_Button_SeeData       = "PUIDataSpace_Archive_Import_Confirm_Button_SeeData"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Confirm_Button_SeeControl   = "PUIDataSpace_Archive_Import_Confirm_Button_SeeControl"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Confirm_Text                 = "PUIDataSpace_Archive_Import_Confirm_Text"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_ChangeSet_Title              = "PUIDataSpace_Archive_Import_ChangeSet_Title"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_ChangeSetOnly_Title          = "PUIDataSpace_Archive_Import_ChangeSetOnly_Title"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_WithChangeSet_Label          = "PUIDataSpace_Archive_Import_WithChangeSet_Label"; //$NON-NLS-1$

	/**
	 * Comparison keys used during import, covering confirmation, a missing change set and an
	 * unreadable archive.
	 */
	public static final String PUIDataSpace_Archive_Import_Compare_Confirmation         = "PUIDataSpace_Archive_Import_Compare_Confirmation"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Compare_NoChangeSet          = "PUIDataSpace_Archive_Import_Compare_NoChangeSet"; //$NON-NLS-1$
	public static final String PUIDataSpace_Archive_Import_Compare_UnableToRead         = "PUIDataSpace_Archive_Import_Compare_UnableToRead"; //$NON-NLS-1$

	/**
	 * Titles for the two adaptation-tree creation sources: schema publication and schema
	 * repository.
	 */
	public static final String PUIAdaptationTreeCreation_SchemaPublication_Title  = "PUIAdaptationTreeCreation_SchemaPublication_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreation_SchemaRepository_Title   = "PUIAdaptationTreeCreation_SchemaRepository_Title"; //$NON-NLS-1$

	/**
	 * Subtitle and progress text for creation from a schema publication.
	 */
	public static final String PUIAdaptationTreeCreation_SchemaPublication_Subtitle   = "PUIAdaptationTreeCreation_SchemaPublication_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreation_SchemaPublication_Processing_Text = "PUIAdaptationTreeCreation_SchemaPublication_Processing_Text"; //$NON-NLS-1$

	/**
	 * Subtitle and progress text for creation from a schema repository.
	 */
	public static final String PUIAdaptationTreeCreation_SchemaRepository_Subtitle   = "PUIAdaptationTreeCreation_SchemaRepository_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreation_SchemaRepository_Processing_Text = "PUIAdaptationTreeCreation_SchemaRepository_Processing_Text"; //$NON-NLS-1$

	public static final String PUIAdaptationTreeDuplicate_Title  = "PUIAdaptationTreeDuplicate_Title"; //$NON-NLS-1$

	/**
	 * Keys for the creation menu. Each source option below has a title, text and comment triple.
	 */
	public static final String PUIAdaptationTreeCreationMenu_Title               = "PUIAdaptationTreeCreationMenu_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_Intro               = "PUIAdaptationTreeCreationMenu_Intro"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_Text                = "PUIAdaptationTreeCreationMenu_Text"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaURI_Title     = "PUIAdaptationTreeCreationMenu_SchemaURI_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaURI_Text      = "PUIAdaptationTreeCreationMenu_SchemaURI_Text"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaURI_Comment   = "PUIAdaptationTreeCreationMenu_SchemaURI_Comment"; //$NON-NLS-1$

	public static final String PUIAdaptationTreeCreationMenu_SchemaPublication_Title = "PUIAdaptationTreeCreationMenu_SchemaPublication_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaPublication_Text  = "PUIAdaptationTreeCreationMenu_SchemaPublication_Text"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaPublication_Comment  = "PUIAdaptationTreeCreationMenu_SchemaPublication_Comment"; //$NON-NLS-1$

	public static final String PUIAdaptationTreeCreationMenu_SchemaRepository_Title = "PUIAdaptationTreeCreationMenu_SchemaRepository_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaRepository_Text  = "PUIAdaptationTreeCreationMenu_SchemaRepository_Text"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaRepository_Comment  = "PUIAdaptationTreeCreationMenu_SchemaRepository_Comment"; //$NON-NLS-1$

	/**
	 * The schema path in module option adds a key for when no module exists.
	 */
	public static final String PUIAdaptationTreeCreationMenu_SchemaPathInModule_Title  = "PUIAdaptationTreeCreationMenu_SchemaPathInModule_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaPathInModule_Text   = "PUIAdaptationTreeCreationMenu_SchemaPathInModule_Text"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaPathInModule_Comment   = "PUIAdaptationTreeCreationMenu_SchemaPathInModule_Comment"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule   = "PUIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule"; //$NON-NLS-1$

	/**
	 * Keys for creation from a schema URI. The four detail comment keys are numbered and are shown
	 * as separate lines.
	 */
	public static final String PUIAdaptationTreeCreationSchemaURI_Subtitle               = "PUIAdaptationTreeCreationSchemaURI_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaURI_Title                  = "PUIAdaptationTreeCreationSchemaURI_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaURI_Processing_Text        = "PUIAdaptationTreeCreationSchemaURI_Processing_Text"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaURI_Comment_Detail1        = "PUIAdaptationTreeCreationSchemaURI_Comment_Detail1"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaURI_Comment_Detail2        = "PUIAdaptationTreeCreationSchemaURI_Comment_Detail2"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaURI_Comment_Detail3        = "PUIAdaptationTreeCreationSchemaURI_Comment_Detail3"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaURI_Comment_Detail4        = "PUIAdaptationTreeCreationSchemaURI_Comment_Detail4"; //$NON-NLS-1$

	/**
	 * Keys for creation from a schema path in a module, including the case where no schema is
	 * defined.
	 */
	public static final String PUIAdaptationTreeCreationSchemaPathInModule_Instruction   = "PUIAdaptationTreeCreationSchemaPathInModule_Instruction"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaPathInModule_Title         = "PUIAdaptationTreeCreationSchemaPathInModule_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined         = "PUIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationSchemaPathInModule_Processing_Text  = "PUIAdaptationTreeCreationSchemaPathInModule_Processing_Text"; //$NON-NLS-1$

	/**
	 * Final creation step keys. The missing root type case has its own subtitle, to-do and code
	 * keys, separate from the generic error subtitle and footer.
	 */
	public static final String PUIAdaptationTreeCreationFinalStep_Title                           = "PUIAdaptationTreeCreationFinalStep_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_NoRootType_Subtitle             = "PUIAdaptationTreeCreationFinalStep_NoRootType_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_NoRootType_Todo                 = "PUIAdaptationTreeCreationFinalStep_NoRootType_Todo"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_NoRootType_Code                 = "PUIAdaptationTreeCreationFinalStep_NoRootType_Code"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_Errors_Subtitle                 = "PUIAdaptationTreeCreationFinalStep_Errors_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_Errors_Bottom                   = "PUIAdaptationTreeCreationFinalStep_Errors_Bottom"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_Wait_Label                      = "PUIAdaptationTreeCreationFinalStep_Wait_Label"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationFinalStep_Ok_Reference_Comment            = "PUIAdaptationTreeCreationFinalStep_Ok_Reference_Comment"; //$NON-NLS-1$

	/**
	 * Final step keys with a choice of mode. The relational mode adds labelled and described
	 * inputs for data space, data set and a table prefix.
	 */
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Title                        		= "PUIAdaptationTreeCreationDMAFinalStep_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle               	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title        	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle        	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Label        	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Label"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Description  	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Description"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Label        	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Label"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Description  	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Description"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Label          	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Label"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Description  	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Description"; //$NON-NLS-1$

	/**
	 * Title and subtitle for the semantic mode alternative.
	 */
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title        	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title"; //$NON-NLS-1$
	public static final String PUIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle        	= "PUIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle"; //$NON-NLS-1$

	/**
	 * Comparison screen keys. Titles, progress text and no-difference messages are each split by
	 * context (default, merge, import, export), so adding a context means adding a key to each
	 * set.
	 */
	public static final String PUICompare_Title_Default                  = "PUICompare_Title_Default";                  //$NON-NLS-1$
	public static final String PUICompare_Title_Merge                    = "PUICompare_Title_Merge";                    //$NON-NLS-1$
	public static final String PUICompare_Title_Import                   = "PUICompare_Title_Import";                   //$NON-NLS-1$
	public static final String PUICompare_Adaptation_Title               = "PUICompare_Adaptation_Title";               //$NON-NLS-1$
	public static final String PUICompare_Adaptation_TitleVsTitle        = "PUICompare_Adaptation_TitleVsTitle";        //$NON-NLS-1$
	public static final String PUICompare_Computing_Default              = "PUICompare_Computing_Default";              //$NON-NLS-1$
	public static final String PUICompare_Computing_Import               = "PUICompare_Computing_Import";               //$NON-NLS-1$
	public static final String PUICompare_ProgressBar_Default            = "PUICompare_ProgressBar_Default";            //$NON-NLS-1$
	public static final String PUICompare_ProgressBar_Merge              = "PUICompare_ProgressBar_Merge";              //$NON-NLS-1$
	public static final String PUICompare_ProgressBar_Import             = "PUICompare_ProgressBar_Import";             //$NON-NLS-1$
	public static final String PUICompare_ProgressBar_Export             = "PUICompare_ProgressBar_Export";             //$NON-NLS-1$
	public static final String PUICompare_NoDiff_Default                 = "PUICompare_NoDiff_Default";                 //$NON-NLS-1$
	public static final String PUICompare_NoDiff_Import                  = "PUICompare_NoDiff_Import";                  //$NON-NLS-1$
	public static final String PUICompare_NoDiff_Merge                   = "PUICompare_NoDiff_Merge";                  //$NON-NLS-1$
	public static final String PUICompare_NoDiff_Export                  = "PUICompare_NoDiff_Export";                  //$NON-NLS-1$
	/**
	 * Comparison errors are split between source and target and between not found and fatal error.
	 */
	public static final String PUICompare_Computing_Error_SourceNotFound = "PUICompare_Computing_Error_SourceNotFound"; //$NON-NLS-1$
	public static final String PUICompare_Computing_Error_TargetNotFound = "PUICompare_Computing_Error_TargetNotFound"; //$NON-NLS-1$
	public static final String PUICompare_Computing_Error_SourceFatalError = "PUICompare_Computing_Error_SourceFatalError"; //$NON-NLS-1$
	public static final String PUICompare_Computing_Error_TargetFatalError = "PUICompare_Computing_Error_TargetFatalError"; //$NON-NLS-1$
	public static final String PUICompare_Snapshot_Text                  = "PUICompare_Snapshot_Text";                  //$NON-NLS-1$
	public static final String PUICompare_Table_Text                     = "PUICompare_Table_Text";                     //$NON-NLS-1$
	public static final String PUICompare_Record_Text                    = "PUICompare_Record_Text";                    //$NON-NLS-1$
	public static final String PUICompare_Record_Title                   = "PUICompare_Record_Title";                   //$NON-NLS-1$
	public static final String PUICompare_Confirm_Merge                  = "PUICompare_Confirm_Merge";                  //$NON-NLS-1$
	public static final String PUICompare_Confirm_Merge_Uncheck          = "PUICompare_Confirm_Merge_Uncheck";          //$NON-NLS-1$
	public static final String PUICompare_Record_RecordID                = "PUICompare_Record_RecordID";                //$NON-NLS-1$
	public static final String PUICompare_Record_RecordTemplate          = "PUICompare_Record_RecordTemplate";          //$NON-NLS-1$
	public static final String PUICompare_Record_Table                    = "PUICompare_Record_Table";                   //$NON-NLS-1$
	public static final String PUICompare_Record_Home                     = "PUICompare_Record_Home";                    //$NON-NLS-1$
	public static final String PUICompare_Record_Instance                = "PUICompare_Record_Instance";                //$NON-NLS-1$
	public static final String PUICompare_Extra                          = "PUICompare_Extra";                          //$NON-NLS-1$
	public static final String PUICompare_UnexistingOnTarget             = "PUICompare_UnexistingOnTarget";             //$NON-NLS-1$
	public static final String PUICompare_InstanceSchema_Different       = "PUICompare_InstanceSchema_Different";       //$NON-NLS-1$
	/**
	 * Icon tooltip keys for difference states. Each name pairs the left and right sides' changes,
	 * with Void meaning no change on that side, followed by decision states.
	 */
	public static final String PUICompare_Icons_Tooltip_State_DeleteDelete     = "PUICompare_Icons_Tooltip_State_DeleteDelete";     //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_DeleteModify     = "PUICompare_Icons_Tooltip_State_DeleteModify";     //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_ModifyDelete     = "PUICompare_Icons_Tooltip_State_ModifyDelete";     //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_ModifyModify     = "PUICompare_Icons_Tooltip_State_ModifyModify";     //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_AddAdd           = "PUICompare_Icons_Tooltip_State_AddAdd";           //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_VoidAdd          = "PUICompare_Icons_Tooltip_State_VoidAdd";          //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_DeleteVoid       = "PUICompare_Icons_Tooltip_State_DeleteVoid";       //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_AddVoid          = "PUICompare_Icons_Tooltip_State_AddVoid";          //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_VoidDelete       = "PUICompare_Icons_Tooltip_State_VoidDelete";       //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_ModifyVoid       = "PUICompare_Icons_Tooltip_State_ModifyVoid";       //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_VoidModify       = "PUICompare_Icons_Tooltip_State_VoidModify";       //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_NotDecided       = "PUICompare_Icons_Tooltip_State_NotDecided";       //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_Decided          = "PUICompare_Icons_Tooltip_State_Decided";          //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_OverwriteDecided = "PUICompare_Icons_Tooltip_State_OverwriteDecided"; //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_NoChangeDecided  = "PUICompare_Icons_Tooltip_State_NoChangeDecided";  //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_PartialOverwriteDecided = "PUICompare_Icons_Tooltip_State_PartialOverwriteDecided"; //$NON-NLS-1$
	public static final String PUICompare_Icons_Tooltip_State_Difference       = "PUICompare_Icons_Tooltip_State_Difference";       //$NON-NLS-1$
	public static final String PUICompare_SeeDetails_Confirm             = "PUICompare_SeeDetails_Confirm";             //$NON-NLS-1$

	/**
	 * Root label of the comparison tree.
	 */
	public static final String PUICompare_Tree_Root_Text                 = "PUICompare_Tree_Root_Text"; //$NON-NLS-1$

	/**
	 * Paging line keys, one per kind of listed item.
	 */
	public static final String PUICompare_PagingLine_Records              = "PUICompare_PagingLine_Records"; //$NON-NLS-1$

	public static final String PUICompare_PagingLine_Nodes              = "PUICompare_PagingLine_Nodes"; //$NON-NLS-1$

	public static final String PUICompare_PagingLine_NodesAndOrTables              = "PUICompare_PagingLine_NodesAndOrTables"; //$NON-NLS-1$

	public static final String PUICompare_PagingLine_Adaptations              = "PUICompare_PagingLine_Adaptations"; //$NON-NLS-1$

	/**
	 * Action button labels on the comparison screen.
	 */
	public static final String PUICompare_MarkAsDecidedButton            = "PUICompare_MarkAsDecidedButton"; //$NON-NLS-1$
	public static final String PUICompare_MergeButton                    = "PUICompare_MergeButton"; //$NON-NLS-1$

	/**
	 * Filter toggle keys, kept as Show and Hide pairs per filter, plus one key that shows
	 * everything.
	 */
	public static final String PUICompare_Filter_ShowAll                 = "PUICompare_Filter_ShowAll"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Similarities_Show       = "PUICompare_Filter_Similarities_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Similarities_Hide       = "PUICompare_Filter_Similarities_Hide"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Conflicts_Show          = "PUICompare_Filter_Conflicts_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Conflicts_Hide          = "PUICompare_Filter_Conflicts_Hide"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Delta_Show              = "PUICompare_Filter_Delta_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Delta_Hide              = "PUICompare_Filter_Delta_Hide"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Created_Show            = "PUICompare_Filter_Created_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Created_Hide            = "PUICompare_Filter_Created_Hide"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Deleted_Show            = "PUICompare_Filter_Deleted_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_Deleted_Hide            = "PUICompare_Filter_Deleted_Hide"; //$NON-NLS-1$
	public static final String PUICompare_Filter_ExtraOnLeft_Show        = "PUICompare_Filter_ExtraOnLeft_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_ExtraOnLeft_Hide        = "PUICompare_Filter_ExtraOnLeft_Hide"; //$NON-NLS-1$
	public static final String PUICompare_Filter_ExtraOnRight_Show       = "PUICompare_Filter_ExtraOnRight_Show"; //$NON-NLS-1$
	public static final String PUICompare_Filter_ExtraOnRight_Hide       = "PUICompare_Filter_ExtraOnRight_Hide"; //$NON-NLS-1$

	/**
	 * Subtitle used when the comparison involves an archive.
	 */
	public static final String PUICompare_Archive_Subtitle               = "PUICompare_Archive_Subtitle"; //$NON-NLS-1$

	/**
	 * Keys for choosing a target data space to compare, including the message for a missing
	 * argument.
	 */
	public static final String PUICompare_DataSpace_Title                 = "PUICompare_DataSpace_Title"; //$NON-NLS-1$
	public static final String PUICompare_DataSpace_Text                  = "PUICompare_DataSpace_Text"; //$NON-NLS-1$
	public static final String PUICompare_DataSpace_SelectTarget          = "PUICompare_DataSpace_SelectTarget"; //$NON-NLS-1$
	public static final String PUICompare_DataSpace_SelectTarget_DataSpace= "PUICompare_DataSpace_SelectTarget_DataSpace"; //$NON-NLS-1$
	public static final String PUICompare_DataSpace_Compare_MissingArgument = "PUICompare_DataSpace_Compare_MissingArgument"; //$NON-NLS-1$

	/**
	 * Association node action keys: titles, confirmations and action buttons for create,
	 * duplicate, delete, move, attach and detach.
	 */
	public static final String PUIAssociationNode_Action_Create_Title              = "PUIAssociationNode_Action_Create_Title"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Duplicate_Title           = "PUIAssociationNode_Action_Duplicate_Title"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Delete_Title              = "PUIAssociationNode_Action_Delete_Title"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Delete_Confirm            = "PUIAssociationNode_Action_Delete_Confirm"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Move_Title                = "PUIAssociationNode_Action_Move_Title"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Move_Confirm              = "PUIAssociationNode_Action_Move_Confirm"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Move_Button_DoMove        = "PUIAssociationNode_Action_Move_Button_DoMove"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Attach_Title              = "PUIAssociationNode_Action_Attach_Title"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Attach_Button_DoAttach    = "PUIAssociationNode_Action_Attach_Button_DoAttach"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Detach_Title              = "PUIAssociationNode_Action_Detach_Title"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Detach_Confirm            = "PUIAssociationNode_Action_Detach_Confirm"; //$NON-NLS-1$
	public static final String PUIAssociationNode_AttachForm_RecordToAttachSelector   = "PUIAssociationNode_AttachForm_RecordToAttachSelector"; //$NON-NLS-1$
	public static final String PUIAssociationNode_Action_Attach_Confirm            = "PUIAssociationNode_Action_Attach_Confirm"; //$NON-NLS-1$

	/**
	 * Delivery mode and status keys. Global statuses are split by P1 and P2, detailed statuses by
	 * phase and outcome, and federation has its own detailed set.
	 */
	public static final String PD3_Delivery_Mode_Federation				= "PD3_Delivery_Mode_Federation"; //$NON-NLS-1$
	public static final String PD3_Delivery_Mode_Cluster				= "PD3_Delivery_Mode_Cluster"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Global_P1_not_initialized = "PD3_Delivery_Status_Global_P1_not_initialized"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Global_P1_in_progress     = "PD3_Delivery_Status_Global_P1_in_progress"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Global_P2_rollback        = "PD3_Delivery_Status_Global_P2_rollback"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Global_P2_commit          = "PD3_Delivery_Status_Global_P2_commit"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_P1_in_progress   = "PD3_Delivery_Status_Detailed_P1_in_progress"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_P1_success       = "PD3_Delivery_Status_Detailed_P1_success"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_P1_failure       = "PD3_Delivery_Status_Detailed_P1_failure"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_P2_success       = "PD3_Delivery_Status_Detailed_P2_success"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_P2_aborted       = "PD3_Delivery_Status_Detailed_P2_aborted"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_P2_failure       = "PD3_Delivery_Status_Detailed_P2_failure"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_Federation_Success       = "PD3_Delivery_Status_Detailed_Federation_Success"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_Federation_Aborted       = "PD3_Delivery_Status_Detailed_Federation_Aborted"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_Federation_Failed        = "PD3_Delivery_Status_Detailed_Federation_Failed"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_Federation_In_progress   = "PD3_Delivery_Status_Detailed_Federation_In_progress"; //$NON-NLS-1$
	public static final String PD3_Delivery_Status_Detailed_Federation_Waiting       = "PD3_Delivery_Status_Detailed_Federation_Waiting"; //$NON-NLS-1$

/**
 * Public static final String constants holding the UI messages of the manager's screens.
 */

  /**
   * The fields are blank finals, so each one is assigned exactly once, when the class is
   * initialized, and can never be reassigned afterwards.
   */
  public static final String PUIFatalError_Button;

  public static final String PUIFatalError_LogAgain;

  public static final String PUIFatalError_Subsession_ContactAdministrator;

  public static final String PUIFatalError_Subsession_Text;

  public static final String PUIFatalError_Text;

  public static final String PUIFatalError_Title;

  public static final String PUIGlobalHeader_DataSpaceMerged;

  public static final String PUIGlobalHeader_DataSpaceMergeCancelled;

  public static final String PUIGlobalHeader_LoggedOut;

  public static final String PUIHttpManagerComponent_Error;

  public static final String PUIHttpManagerComponent_Scope_Data;

  public static final String PUIHttpManagerComponent_Scope_Dataspace;

  public static final String PUIHttpManagerComponent_Scope_Dataset;

  public static final String PUIHttpManagerComponent_Scope_Full;

  public static final String PUIHttpManagerComponent_Scope_Node;

  public static final String PUILayout_ScreenLayoutButton_Label;

  public static final String PUILayout_ScreenLayoutButton_Full;

  public static final String PUILayout_ScreenLayoutButton_Work;

  public static final String PUILayout_ScreenLayoutButton_NavWork;

  public static final String PUILayout_ScreenLayoutButton_HeadWork;

  public static final String PUILayout_TitleForAccessibility_Workspace;

  public static final String PUILayout_TitleForAccessibility_Navigation;

  public static final String PUILayout_TitleForAccessibility_Menu;

  public static final String PUILayout_TitleForAccessibility_User;

  public static final String PUILayout_TitleForAccessibility_User_Identification;

  public static final String PUILicenseExpired_Renew;

  public static final String PUILicenseExpired_Text_Trial;

  public static final String PUILicenseExpired_Text_Subscription;

  public static final String PUILicenseExpired_Title_Trial;

  public static final String PUILicenseExpired_Title_Subscription;

  public static final String PUILoginForm_BuiltOn;

  public static final String PUILoginForm_Button;

  public static final String PUILoginForm_ForgottenPassword;

  public static final String PUILoginForm_Text;

  public static final String PUILoginForm_Title;

  public static final String PUIMDMComponent_Button_Accept;

  public static final String PUIMDMComponent_Button_Comment;

  public static final String PUIMDMComponent_Button_Reject;

  public static final String PUIMDMComponent_Default_Label;

  public static final String PUIMDMComponent_Title;

  public static final String PUIMultiTableView_Filtered;

  public static final String PUINavigationTree_DisplayNode_Error_Label;

  public static final String PUIPasswordReminded_AdminCalled_Text2;

  public static final String PUIPasswordReminded_AdminCalled_Title;

  public static final String PUIPasswordReminded_Button;

  public static final String PUIPasswordReminded_Text;

  public static final String PUIPasswordReminded_Text2;

  public static final String PUIPasswordReminded_Title;

  public static final String PUIPasswordReminder_Text;

  public static final String PUIPasswordReminder_Title;

  public static final String PUIPredicateEditor_Criterion_Formula;

  public static final String PUIPredicateEditor_Criterion_Node;

  public static final String PUIPredicateEditor_Criterion_Operator;

  public static final String PUIPredicateEditor_Criterion_Options;

  public static final String PUIPredicateEditor_Criterion_Value;

  public static final String PUIPredicateEditor_Button_Add;

  public static final String PUIPredicateEditor_Button_Modify;

  public static final String PUIPredicateEditor_Service_AddCondition;

  public static final String PUIPredicateEditor_Service_AddCriterion;

  public static final String PUIPredicateEditor_Service_AddFormula;

  public static final String PUIPredicateEditor_Service_AddLogicalBloc;

  public static final String PUIPredicateEditor_Service_Delete;

  public static final String PUIPredicateEditor_Service_Delete_Confirm;

  public static final String PUIPredicateEditor_Service_Duplicate;

  public static final String PUIPredicateEditor_Service_ModifyLogicalBloc;

  public static final String PUIPredicateEditor_Service_Move;

  public static final String PUIPredicateEditor_Services;

  public static final String PUIPredicateEditor_SimpleFilter_SaveAs_Title;

  public static final String PUIPredicateEditor_SimpleFilter_DeleteFilter;

  public static final String PUIPredicateEditor_Tree_Logical_And;

  public static final String PUIPredicateEditor_Tree_Logical_AndNot;

  public static final String PUIPredicateEditor_Tree_Logical_Or;

  public static final String PUIPredicateEditor_Tree_Logical_OrNot;

  public static final String PUIPredicateEditor_Tree_Root;

  public static final String PUIPredicateEditor_Xpath_Invalid;

  public static final String PUIRecordForm_Button_SaveAndStay;

  public static final String PUIRecordForm_Button_SaveAndStay_Tooltip;

  public static final String PUIRecordForm_Button_SaveAndClose;

  public static final String PUIRecordForm_Button_SaveAndClose_Tooltip;

  public static final String PUIRefreshReplication_Text_Selection;

  public static final String PUIRefreshReplication_Title_Selection;

  public static final String PUIRefreshReplication_Title_Summary;

  public static final String PUIRefreshReplication_Steps_Step1;

  public static final String PUIRefreshReplication_Steps_Step2;

  public static final String PUIRefreshReplication_Steps_Step3;

  public static final String PUIRefreshReplication_Text_Summary;

  public static final String PUIRefreshReplication_Chart_ReplicationUnits;

  public static final String PUIRefreshReplication_Chart_Tables;

  public static final String PUIRefreshReplication_Chart_TablePath;

  public static final String PUIRefreshReplication_Chart_TableNameInDB;

  public static final String PUIRefreshReplication_Chart_TableName;

  public static final String PUIRefreshReplication_Button_ChangeSelection;

  public static final String PUIRefreshReplication_Button_Proceed;

  public static final String PUIRefreshReplication_Confirm_Question;

  public static final String PUIRefreshReplication_Wait_Title;

  public static final String PUIRefreshReplication_Wait_Text;

  public static final String PUIRefreshReplication_Message_Success;

  public static final String PUIRefreshReplication_Title_Success;

  public static final String PUIRefreshReplication_Warn_SelectAtLeastOneElement;

  public static final String PUIRefreshReplication_Button_Cancel;

  public static final String PUIRefreshReplication_Button_Refresh;

  public static final String PUIRefreshReplication_Menu_Group;

  public static final String PUIRefreshReplication_Menu_Action;

  public static final String PUIRestoreFromHistory_Text_Summary_Creation;

  public static final String PUIRestoreFromHistory_Text_Summary_Update;

  public static final String PUIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled;

  public static final String PUIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted;

  public static final String
      PUIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue;

  public static final String PUIRestoreFromHistory_Text_Summary_NotWritableField;

  public static final String PUIRestoreFromHistory_Text_Summary_NothingToDo;

  public static final String PUIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues;

  public static final String PUIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored;

  public static final String PUIRestoreFromHistory_Title_Summary;

  public static final String PUIRestoreFromHistory_Confirm_Question;

  public static final String PUIRestoreFromHistory_Confirm_Warning;

  public static final String PUIRestoreFromHistory_Wait_Title;

  public static final String PUIRestoreFromHistory_Wait_Text;

  public static final String PUIRestoreFromHistory_Message_Success;

  public static final String PUIRestoreFromHistory_Button_Cancel;

  public static final String PUIRestoreFromHistory_Button_Proceed;

  public static final String PUITableEditor_Action_MassUpdate_Title;

  public static final String PUITableEditor_Action_MassUpdate_Select;

  public static final String PUITableEditor_Action_MassUpdate_Select_Mandatory;

  public static final String PUITableEditor_Action_MassUpdate_Apply_Confirm;

  public static final String PUITableEditor_Action_MassUpdate_Applied_Success;

  public static final String PUITableEditor_Action_MassUpdate_Applying_Text;

  public static final String PUITableEditor_Action_MassUpdate_Applying_Title;

  /**
   * These four fields differ only in their 1 or X parts. Renaming one of them without the others
   * breaks that shared pattern.
   */
  public static final String PUITableEditor_Action_MassUpdate_NbChanges1Modif1Record;

  public static final String PUITableEditor_Action_MassUpdate_NbChanges1ModifXRecords;

  public static final String PUITableEditor_Action_MassUpdate_NbChangesXModifs1Record;

  public static final String PUITableEditor_Action_MassUpdate_NbChangesXModifsXRecords;

  public static final String PUITableEditor_Action_MassUpdate_NoChanges_Error;

  public static final String PUITableEditor_Action_MassUpdate_Forbidden;

  public static final String PUITableEditor_Action_MassUpdate_DeletedRecord_Error;

  public static final String PUITableEditor_Action_MassUpdateReport_Title;

  public static final String PUITableEditor_Action_MassUpdateReport_Text;

  public static final String PUITableEditor_Action_MassDelete_Applying_Title;

  /**
   * The Single and Plurial variants form a pair. The spelling Plurial is part of the field name,
   * so callers must use it as written.
   */
  public static final String PUITableEditor_Action_MassDelete_Applying_Text_Single;

  public static final String PUITableEditor_Action_MassDelete_Applying_Text_Plurial;

  public static final String PUITableEditor_Action_Select_Title;

  public static final String PUITableEditor_Action_Select_All;

  public static final String PUITableEditor_Action_Select_None;

  public static final String PUITableEditor_Action_DoSelect_Title;

  public static final String PUITableEditor_Action_UnSelect_Title;

  public static final String PUITableEditor_Action_Selected_One;

  public static final String PUITableEditor_Action_Selected_Many;

  public static final String PUITableEditor_Action_Qty_One_Error;

  public static final String PUITableEditor_Action_Qty_Two_Error;

  public static final String PUITableEditor_Action_Qty_OneOrMore_Error;

  public static final String PUITableEditor_Action_Qty_Number_Error;

  public static final String PUITableEditor_Action_ServiceOnSelection_Compare;

  public static final String PUITableEditor_Action_ServiceOnSelection_Restore;

  public static final String PUITableEditor_Action_ServiceOnSelection_MassUpdate;

  public static final String PUITableEditor_Action_ServiceOnSelection_MassDelete_Confirm;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable;

  /**
   * The Flat and Indented fields form a pair under RecursiveMode, and each names one choice within
   * it.
   */
  public static final String PUITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode;

  /**
   * Each option here has a matching field that ends in _Description. Add or remove the two
   * together.
   */
  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None;

  public static final String PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description;

  /**
   * Each import mode and its _Description field form a pair, following the same pattern as the
   * export column headers above.
   */
  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Update;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description;

  public static final String PUITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert;

  /**
   * This declaration spans two lines only because of its length. It is the same kind of field as
   * the others.
   */
  public static final String
      PUITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description;

  public static final String PUITableEditor_Filtered_Tooltip;

  public static final String PUITableEditor_Filter_ShowMatches;

  public static final String PUITableEditor_Filter_RemoveAll;

  public static final String PUITableEditor_Filter_RemoveAll_Title;

  public static final String PUITableEditor_Filter_Applying_Title;

  public static final String PUITableEditor_Filter_Resetting_Title;

  public static final String PUITableEditor_Filter_ResettingAll_Title;

  public static final String PUITableEditor_Filter_Removing_Title;

  public static final String PUITableEditor_Filter_Applying_Label;

  public static final String PUITableEditor_Filter_Resetting_Label;

  public static final String PUITableEditor_Filter_ResettingAll_Label;

  public static final String PUITableEditor_Filter_Removing_Label;

  public static final String PUITableEditor_Filter_KO;

  public static final String PUITableEditor_Occurrences_List_Errors;

  public static final String PUITableEditor_Occurrence;

  public static final String PUITableEditor_Raw_Add_Label;

  public static final String PUITableEditor_Raw_Duplicate_Confirm;

  public static final String PUITableEditor_CheckBoxAll_Title;

  public static final String PUITableEditor_Filters;

  public static final String PUIService_D3_Slave_DeleteVersion_DateInput;

  public static final String PUIService_D3_Slave_DeleteVersion_Detail;

  public static final String PUIService_D3_Slave_DeleteVersion_Message;

  public static final String PUIService_D3_Slave_DeleteVersion_VersionCount;

  public static final String PUIService_D3_Slave_DeleteVersion_StartDate;

  public static final String PUIService_D3_Slave_DeleteVersion_EndDate;

  public static final String PUIService_D3_Slave_DeleteVersion_Reason;

  public static final String PUIService_D3_Slave_DeleteVersion_VersionToDelete;

  public static final String PUIService_D3_Slave_DeleteVersion_TargetDataSpace;

  public static final String PUIService_D3_Slave_DeleteVersion_Result;

  public static final String PUIService_D3_Slave_DeleteVersion_DeletedVersion;

  public static final String PUIService_D3_Slave_DeleteVersion_FailedVersion;

  public static final String PUIServiceExtension_Error_TargetContext;

  public static final String PUIServiceExtension_Error_Service_Unexist_Request;

  public static final String PUIServiceExtension_Error_Service_Unexist_Parameters;

  public static final String PUIServiceExtension_Error_NullRequestDispatcher;

  public static final String PUIServiceExtension_Error_Webapp_Notfound;

  public static final String PUIServiceExtension_Error_IOException_Builder;

  public static final String PUIServiceExtension_Error_IOException_Log;

  public static final String PUIServiceExtension_Error_ServletException_Builder;

  public static final String PUIServiceExtension_Error_ServletException_Log;

  public static final String PUITableEditor_Filtered;

  public static final String PUITableEditor_Filter_Search_ContainsDisabledFields;

  public static final String PUITableEditor_Filter_Search_DisabledFieldsDetails;

  public static final String PUITableEditor_Filter_Search_DisabledFieldsList;

  public static final String PUITableEditor_Filter_Search_SearchCriteria_FieldContains;

  public static final String PUITableEditor_Filter_Search_FilterHasNoFields;

  public static final String PUITableEditor_Filter_Search_CheckBoxLabel;

  public static final String PUITableEditor_Filter_Search_SearchOpt_CS;

  public static final String PUITableEditor_Filter_Search_Simple_BlockCreationTitle;

  public static final String PUITableEditor_Filter_Search_Simple_BlockEditionTitle;

  public static final String PUITableEditor_Filter_Search_Simple_BlockLevelTitle;

  public static final String PUITableEditor_Filter_Search_Simple_BlockANDTitle;

  public static final String PUITableEditor_Filter_Search_Simple_BlockORTitle;

  public static final String PUITableEditor_Filter_Search_Simple_BlockNANDTitle;

  public static final String PUITableEditor_Filter_Search_Simple_BlockNORTitle;

  public static final String PUITableEditor_Filter_Search_Simple_AddBlockOption;

  public static final String PUITableEditor_Filter_Search_Simple_RemoveAllCriteria;

  public static final String PUITableEditor_Filter_Search_Simple_SwitchToAdvanced;

  public static final String PUITableEditor_Filter_Search_Simple_CriterionNotSet;

  public static final String PUITableEditor_Filter_Search_Simple_CriterionEnumIsIn;

  public static final String PUITableEditor_Filter_Validation_Severity_Errors;

  public static final String PUITableEditor_Filter_Validation_Severity_Warnings;

  public static final String PUITableEditor_Filter_Validation_Severity_Infos;

  public static final String PUITableEditor_Filter_Validation_Severity_MessageContains;

  public static final String PUITableEditor_Filter_Validation_Message_Description;

  public static final String PUITableEditor_Inheritance_Cell_Title;

  public static final String PUISnapshotCreation_Title;

  public static final String PUISnapshotCreation_SubTitle;

  public static final String PUISnapshotCreation_Text;

  public static final String PUISnapshotCreation_Ok;

  public static final String PUISnapshotCreation_Ko;

  public static final String PUISnapshotCreation_Processing_Text;

  public static final String PUISnapshotCreation_Processing_Title;

  public static final String PUISnapshotClose_Ok;

  public static final String PUISnapshotClose_Confirm;

  public static final String PUISnapshotClose_Disabled_Reason_WorkflowPublications;

  public static final String PUIDataSpaceMerge_Ok;

  public static final String PUIDataSpaceMerge_Error_UnlockedForMerge;

  public static final String PUIDataSpaceMerge_Processing_Text;

  public static final String PUIDataSpaceServices_Permission_Forbidden;

  public static final String PUIDataSpaceLocked_ForMerge_Warning;

  public static final String PUIDataSpaceLocked_UnlockButton_Label;

  public static final String PUIDataSpaceLocked_Text;

  public static final String PUIDataSpaceLocked_UnlockForMergeError;

  public static final String PUIDataSpaceLocked_UnlockError;

  public static final String PUIDataSpaceLocked_ConfirmUnlock;

  public static final String PUIDataSpaceLockedForMerge_Text;

  public static final String PUIDataSpaceUnlocked_LockError;

  public static final String PUIDataSpaceUnlocked_LockForMergeError;

  public static final String PUIDataSpaceInformations_Cartouche_Id;

  public static final String PUIDataSpaceInformations_Cartouche_ReferenceDesc;

  public static final String PUIDataSpaceInformations_Cartouche_Status;

  public static final String PUIDataSpaceInformations_Cartouche_RelationalMode;

  public static final String PUIDataSpaceInformations_Cartouche_StatusOpen;

  public static final String PUIDataSpaceInformations_Cartouche_StatusClosedDetails;

  public static final String PUIDataSpaceInformations_Relational_Restrictions_Text;

  public static final String PUIDataSpaceInformations_Cartouche_CreatorNull;

  public static final String PUIDataSpaceInformations_Cartouche_Owner;

  public static final String PUIDataSpaceInformations_Cartouche_HistoryPurge;

  public static final String PUIDataSpaceInformations_Snapshot_Label;

  public static final String PUIDataSpaceInformations_Snapshot_Description;

  public static final String PUIDataSpaceInformations_Snapshot_Date;

  public static final String PUIDataSpaceInformations_Snapshot_LastBroadcastSnapshot;

  public static final String PUIDataSpaceInformations_Snapshot_None;

  public static final String PUIDataSpaceInformations_Actions_MergeInProgress_Title;

  public static final String PUIDataSpaceInformations_Actions_MergeInProgress_Continue;

  public static final String PUIDataSpaceInformations_Actions_MergeInProgress_Cancel;

  public static final String PUIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm;

  public static final String PUIDataSpaceInformations_Actions_ModifyInfo;

  public static final String PUIDataSpaceInformations_Actions_Permissions;

  public static final String PUIDataSpaceInformations_Actions_ViewDataSpace;

  public static final String PUIDataSpaceInformations_Actions_ViewSnapshot;

  public static final String PUIDataSpaceInformations_Children_Title_Snapshot;

  public static final String PUIDevelopmentTools_Button_GenerateJava;

  public static final String PUIDevelopmentTools_Button_GenerateJava_Confirm;

  public static final String PUIDownload_StartInProgress;

  public static final String PUIDownload_DownloadInProgress;

  public static final String PUIDownload_RelaunchDownload;

/**
 * Public string constants for the UI messages, plus a static flag and a static string table.
 */

    /**
     * The reference is final but the array's elements are not, so code in this class can still
     * change entries after initialization. Being private, it can only be reached through this
     * class.
     */
    private static final String[] strings;

    static
    {
        PUIFatalError_Button = decode(toChars(""));
        PUIFatalError_LogAgain = decode(toChars(""));
        PUIFatalError_Subsession_ContactAdministrator = decode(toChars(""));
        PUIFatalError_Subsession_Text = decode(toChars(""));
        PUIFatalError_Text = decode(toChars(""));
        PUIFatalError_Title = decode(toChars(""));
        PUIGlobalHeader_DataSpaceMerged = decode(toChars(""));
        PUIGlobalHeader_DataSpaceMergeCancelled = decode(toChars(""));
        PUIGlobalHeader_LoggedOut = decode(toChars(""));
        PUIHttpManagerComponent_Error = decode(toChars(""));
        PUIHttpManagerComponent_Scope_Data = decode(toChars(""));
        PUIHttpManagerComponent_Scope_Dataspace = decode(toChars(""));
        PUIHttpManagerComponent_Scope_Dataset = decode(toChars(""));
        PUIHttpManagerComponent_Scope_Full = decode(toChars(""));
        PUIHttpManagerComponent_Scope_Node = decode(toChars(""));
        PUILayout_ScreenLayoutButton_Label = decode(toChars(""));
        PUILayout_ScreenLayoutButton_Full = decode(toChars(""));
        PUILayout_ScreenLayoutButton_Work = decode(toChars(""));
        PUILayout_ScreenLayoutButton_NavWork = decode(toChars(""));
        PUILayout_ScreenLayoutButton_HeadWork = decode(toChars(""));
        PUILayout_TitleForAccessibility_Workspace = decode(toChars(""));
        PUILayout_TitleForAccessibility_Navigation = decode(toChars(""));
        PUILayout_TitleForAccessibility_Menu = decode(toChars(""));
        PUILayout_TitleForAccessibility_User = decode(toChars(""));
        PUILayout_TitleForAccessibility_User_Identification = decode(toChars(""));
        PUILicenseExpired_Renew = decode(toChars(""));
        PUILicenseExpired_Text_Trial = decode(toChars(""));
        PUILicenseExpired_Text_Subscription = decode(toChars(""));
        PUILicenseExpired_Title_Trial = decode(toChars(""));
        PUILicenseExpired_Title_Subscription = decode(toChars(""));
        PUILoginForm_BuiltOn = decode(toChars(""));
        PUILoginForm_Button = decode(toChars(""));
        PUILoginForm_ForgottenPassword = decode(toChars(""));
        PUILoginForm_Text = decode(toChars(""));
        PUILoginForm_Title = decode(toChars(""));
        PUIMDMComponent_Button_Accept = decode(toChars(""));
        PUIMDMComponent_Button_Comment = decode(toChars(""));
        PUIMDMComponent_Button_Reject = decode(toChars(""));
        PUIMDMComponent_Default_Label = decode(toChars(""));
        PUIMDMComponent_Title = decode(toChars(""));
        PUIMultiTableView_Filtered = decode(toChars(""));
        PUINavigationTree_DisplayNode_Error_Label = decode(toChars(""));
        PUIPasswordReminded_AdminCalled_Text2 = decode(toChars(""));
        PUIPasswordReminded_AdminCalled_Title = decode(toChars(""));
        PUIPasswordReminded_Button = decode(toChars(""));
        PUIPasswordReminded_Text = decode(toChars(""));
        PUIPasswordReminded_Text2 = decode(toChars(""));
        PUIPasswordReminded_Title = decode(toChars(""));
        PUIPasswordReminder_Text = decode(toChars(""));
        PUIPasswordReminder_Title = decode(toChars(""));
        PUIPredicateEditor_Criterion_Formula = decode(toChars(""));
        PUIPredicateEditor_Criterion_Node = decode(toChars(""));
        PUIPredicateEditor_Criterion_Operator = decode(toChars(""));
        PUIPredicateEditor_Criterion_Options = decode(toChars(""));
        PUIPredicateEditor_Criterion_Value = decode(toChars(""));
        PUIPredicateEditor_Button_Add = decode(toChars(""));
        PUIPredicateEditor_Button_Modify = decode(toChars(""));
        PUIPredicateEditor_Service_AddCondition = decode(toChars(""));
        PUIPredicateEditor_Service_AddCriterion = decode(toChars(""));
        PUIPredicateEditor_Service_AddFormula = decode(toChars(""));
        PUIPredicateEditor_Service_AddLogicalBloc = decode(toChars(""));
        PUIPredicateEditor_Service_Delete = decode(toChars(""));
        PUIPredicateEditor_Service_Delete_Confirm = decode(toChars(""));
        PUIPredicateEditor_Service_Duplicate = decode(toChars(""));
        PUIPredicateEditor_Service_ModifyLogicalBloc = decode(toChars(""));
        PUIPredicateEditor_Service_Move = decode(toChars(""));
        PUIPredicateEditor_Services = decode(toChars(""));
        PUIPredicateEditor_SimpleFilter_SaveAs_Title = decode(toChars(""));
        PUIPredicateEditor_SimpleFilter_DeleteFilter = decode(toChars(""));
        PUIPredicateEditor_Tree_Logical_And = decode(toChars(""));
        PUIPredicateEditor_Tree_Logical_AndNot = decode(toChars(""));
        PUIPredicateEditor_Tree_Logical_Or = decode(toChars(""));
        PUIPredicateEditor_Tree_Logical_OrNot = decode(toChars(""));
        PUIPredicateEditor_Tree_Root = decode(toChars(""));
        PUIPredicateEditor_Xpath_Invalid = decode(toChars(""));
        PUIRecordForm_Button_SaveAndStay = decode(toChars(""));
        PUIRecordForm_Button_SaveAndStay_Tooltip = decode(toChars(""));
        PUIRecordForm_Button_SaveAndClose = decode(toChars(""));
        PUIRecordForm_Button_SaveAndClose_Tooltip = decode(toChars(""));
        PUIRefreshReplication_Text_Selection = decode(toChars(""));
        PUIRefreshReplication_Title_Selection = decode(toChars(""));
        PUIRefreshReplication_Title_Summary = decode(toChars(""));
        PUIRefreshReplication_Steps_Step1 = decode(toChars(""));
        PUIRefreshReplication_Steps_Step2 = decode(toChars(""));
        PUIRefreshReplication_Steps_Step3 = decode(toChars(""));
        PUIRefreshReplication_Text_Summary = decode(toChars(""));
        PUIRefreshReplication_Chart_ReplicationUnits = decode(toChars(""));
        PUIRefreshReplication_Chart_Tables = decode(toChars(""));
        PUIRefreshReplication_Chart_TablePath = decode(toChars(""));
        PUIRefreshReplication_Chart_TableNameInDB = decode(toChars(""));
        PUIRefreshReplication_Chart_TableName = decode(toChars(""));
        PUIRefreshReplication_Button_ChangeSelection = decode(toChars(""));
        PUIRefreshReplication_Button_Proceed = decode(toChars(""));
        PUIRefreshReplication_Confirm_Question = decode(toChars(""));
        PUIRefreshReplication_Wait_Title = decode(toChars(""));
        PUIRefreshReplication_Wait_Text = decode(toChars(""));
        PUIRefreshReplication_Message_Success = decode(toChars(""));
        PUIRefreshReplication_Title_Success = decode(toChars(""));
        PUIRefreshReplication_Warn_SelectAtLeastOneElement = decode(toChars(""));
        PUIRefreshReplication_Button_Cancel = decode(toChars(""));
        PUIRefreshReplication_Button_Refresh = decode(toChars(""));
        PUIRefreshReplication_Menu_Group = decode(toChars(""));
        PUIRefreshReplication_Menu_Action = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_Creation = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_Update = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_NotWritableField = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_NothingToDo = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues = decode(toChars(""));
        PUIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored = decode(toChars(""));
        PUIRestoreFromHistory_Title_Summary = decode(toChars(""));
        PUIRestoreFromHistory_Confirm_Question = decode(toChars(""));
        PUIRestoreFromHistory_Confirm_Warning = decode(toChars(""));
        PUIRestoreFromHistory_Wait_Title = decode(toChars(""));
        PUIRestoreFromHistory_Wait_Text = decode(toChars(""));
        PUIRestoreFromHistory_Message_Success = decode(toChars(""));
        PUIRestoreFromHistory_Button_Cancel = decode(toChars(""));
        PUIRestoreFromHistory_Button_Proceed = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Title = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Select = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Select_Mandatory = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Apply_Confirm = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Applied_Success = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Applying_Text = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Applying_Title = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_NbChanges1Modif1Record = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_NbChanges1ModifXRecords = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_NbChangesXModifs1Record = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_NbChangesXModifsXRecords = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_NoChanges_Error = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_Forbidden = decode(toChars(""));
        PUITableEditor_Action_MassUpdate_DeletedRecord_Error = decode(toChars(""));
        PUITableEditor_Action_MassUpdateReport_Title = decode(toChars(""));
        PUITableEditor_Action_MassUpdateReport_Text = decode(toChars(""));
        PUITableEditor_Action_MassDelete_Applying_Title = decode(toChars(""));
        PUITableEditor_Action_MassDelete_Applying_Text_Single = decode(toChars(""));
        PUITableEditor_Action_MassDelete_Applying_Text_Plurial = decode(toChars(""));
        PUITableEditor_Action_Select_Title = decode(toChars(""));
        PUITableEditor_Action_Select_All = decode(toChars(""));
        PUITableEditor_Action_Select_None = decode(toChars(""));
        PUITableEditor_Action_DoSelect_Title = decode(toChars(""));
        PUITableEditor_Action_UnSelect_Title = decode(toChars(""));
        PUITableEditor_Action_Selected_One = decode(toChars(""));
        PUITableEditor_Action_Selected_Many = decode(toChars(""));
        PUITableEditor_Action_Qty_One_Error = decode(toChars(""));
        PUITableEditor_Action_Qty_Two_Error = decode(toChars(""));
        PUITableEditor_Action_Qty_OneOrMore_Error = decode(toChars(""));
        PUITableEditor_Action_Qty_Number_Error = decode(toChars(""));
        PUITableEditor_Action_ServiceOnSelection_Compare = decode(toChars(""));
        PUITableEditor_Action_ServiceOnSelection_Restore = decode(toChars(""));
        PUITableEditor_Action_ServiceOnSelection_MassUpdate = decode(toChars(""));
        PUITableEditor_Action_ServiceOnSelection_MassDelete_Confirm = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Update = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert = decode(toChars(""));
        PUITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description = decode(toChars(""));
        PUITableEditor_Filtered_Tooltip = decode(toChars(""));
        PUITableEditor_Filter_ShowMatches = decode(toChars(""));
        PUITableEditor_Filter_RemoveAll = decode(toChars(""));
        PUITableEditor_Filter_RemoveAll_Title = decode(toChars(""));
        PUITableEditor_Filter_Applying_Title = decode(toChars(""));
        PUITableEditor_Filter_Resetting_Title = decode(toChars(""));
        PUITableEditor_Filter_ResettingAll_Title = decode(toChars(""));
        PUITableEditor_Filter_Removing_Title = decode(toChars(""));
        PUITableEditor_Filter_Applying_Label = decode(toChars(""));
        PUITableEditor_Filter_Resetting_Label = decode(toChars(""));
        PUITableEditor_Filter_ResettingAll_Label = decode(toChars(""));
        PUITableEditor_Filter_Removing_Label = decode(toChars(""));
        PUITableEditor_Filter_KO = decode(toChars(""));
        PUITableEditor_Occurrences_List_Errors = decode(toChars(""));
        PUITableEditor_Occurrence = decode(toChars(""));
        PUITableEditor_Raw_Add_Label = decode(toChars(""));
        PUITableEditor_Raw_Duplicate_Confirm = decode(toChars(""));
        PUITableEditor_CheckBoxAll_Title = decode(toChars(""));
        PUITableEditor_Filters = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_DateInput = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_Detail = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_Message = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_VersionCount = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_StartDate = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_EndDate = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_Reason = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_VersionToDelete = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_TargetDataSpace = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_Result = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_DeletedVersion = decode(toChars(""));
        PUIService_D3_Slave_DeleteVersion_FailedVersion = decode(toChars(""));
        PUIServiceExtension_Error_TargetContext = decode(toChars(""));
        PUIServiceExtension_Error_Service_Unexist_Request = decode(toChars(""));
        PUIServiceExtension_Error_Service_Unexist_Parameters = decode(toChars(""));
        PUIServiceExtension_Error_NullRequestDispatcher = decode(toChars(""));
        PUIServiceExtension_Error_Webapp_Notfound = decode(toChars(""));
        PUIServiceExtension_Error_IOException_Builder = decode(toChars(""));
        PUIServiceExtension_Error_IOException_Log = decode(toChars(""));
        PUIServiceExtension_Error_ServletException_Builder = decode(toChars(""));
        PUIServiceExtension_Error_ServletException_Log = decode(toChars(""));
        PUITableEditor_Filtered = decode(toChars(""));
        PUITableEditor_Filter_Search_ContainsDisabledFields = decode(toChars(""));
        PUITableEditor_Filter_Search_DisabledFieldsDetails = decode(toChars(""));
        PUITableEditor_Filter_Search_DisabledFieldsList = decode(toChars(""));
        PUITableEditor_Filter_Search_SearchCriteria_FieldContains = decode(toChars(""));
        PUITableEditor_Filter_Search_FilterHasNoFields = decode(toChars(""));
        PUITableEditor_Filter_Search_CheckBoxLabel = decode(toChars(""));
        PUITableEditor_Filter_Search_SearchOpt_CS = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockCreationTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockEditionTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockLevelTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockANDTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockORTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockNANDTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_BlockNORTitle = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_AddBlockOption = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_RemoveAllCriteria = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_SwitchToAdvanced = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_CriterionNotSet = decode(toChars(""));
        PUITableEditor_Filter_Search_Simple_CriterionEnumIsIn = decode(toChars(""));
        PUITableEditor_Filter_Validation_Severity_Errors = decode(toChars(""));
        PUITableEditor_Filter_Validation_Severity_Warnings = decode(toChars(""));
        PUITableEditor_Filter_Validation_Severity_Infos = decode(toChars(""));
        PUITableEditor_Filter_Validation_Severity_MessageContains = decode(toChars(""));
        PUITableEditor_Filter_Validation_Message_Description = decode(toChars(""));
        PUITableEditor_Inheritance_Cell_Title = decode(toChars(""));
        PUISnapshotCreation_Title = decode(toChars(""));
        PUISnapshotCreation_SubTitle = decode(toChars(""));
        PUISnapshotCreation_Text = decode(toChars(""));
        PUISnapshotCreation_Ok = decode(toChars(""));
        PUISnapshotCreation_Ko = decode(toChars(""));
        PUISnapshotCreation_Processing_Text = decode(toChars(""));
        PUISnapshotCreation_Processing_Title = decode(toChars(""));
        PUISnapshotClose_Ok = decode(toChars(""));
        PUISnapshotClose_Confirm = decode(toChars(""));
        PUISnapshotClose_Disabled_Reason_WorkflowPublications = decode(toChars(""));
        PUIDataSpaceMerge_Ok = decode(toChars(""));
        PUIDataSpaceMerge_Error_UnlockedForMerge = decode(toChars(""));
        PUIDataSpaceMerge_Processing_Text = decode(toChars(""));
        PUIDataSpaceServices_Permission_Forbidden = decode(toChars(""));
        PUIDataSpaceLocked_ForMerge_Warning = decode(toChars(""));
        PUIDataSpaceLocked_UnlockButton_Label = decode(toChars(""));
        PUIDataSpaceLocked_Text = decode(toChars(""));
        PUIDataSpaceLocked_UnlockForMergeError = decode(toChars(""));
        PUIDataSpaceLocked_UnlockError = decode(toChars(""));
        PUIDataSpaceLocked_ConfirmUnlock = decode(toChars(""));
        PUIDataSpaceLockedForMerge_Text = decode(toChars(""));
        PUIDataSpaceUnlocked_LockError = decode(toChars(""));
        PUIDataSpaceUnlocked_LockForMergeError = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_Id = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_ReferenceDesc = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_Status = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_RelationalMode = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_StatusOpen = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_StatusClosedDetails = decode(toChars(""));
        PUIDataSpaceInformations_Relational_Restrictions_Text = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_CreatorNull = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_Owner = decode(toChars(""));
        PUIDataSpaceInformations_Cartouche_HistoryPurge = decode(toChars(""));
        PUIDataSpaceInformations_Snapshot_Label = decode(toChars(""));
        PUIDataSpaceInformations_Snapshot_Description = decode(toChars(""));
        PUIDataSpaceInformations_Snapshot_Date = decode(toChars(""));
        PUIDataSpaceInformations_Snapshot_LastBroadcastSnapshot = decode(toChars(""));
        PUIDataSpaceInformations_Snapshot_None = decode(toChars(""));
        PUIDataSpaceInformations_Actions_MergeInProgress_Title = decode(toChars(""));
        PUIDataSpaceInformations_Actions_MergeInProgress_Continue = decode(toChars(""));
        PUIDataSpaceInformations_Actions_MergeInProgress_Cancel = decode(toChars(""));
        PUIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm = decode(toChars(""));
        PUIDataSpaceInformations_Actions_ModifyInfo = decode(toChars(""));
        PUIDataSpaceInformations_Actions_Permissions = decode(toChars(""));
        PUIDataSpaceInformations_Actions_ViewDataSpace = decode(toChars(""));
        PUIDataSpaceInformations_Actions_ViewSnapshot = decode(toChars(""));
        PUIDataSpaceInformations_Children_Title_Snapshot = decode(toChars(""));
        PUIDevelopmentTools_Button_GenerateJava = decode(toChars(""));
        PUIDevelopmentTools_Button_GenerateJava_Confirm = decode(toChars(""));
        PUIDownload_StartInProgress = decode(toChars(""));
        PUIDownload_DownloadInProgress = decode(toChars(""));
        PUIDownload_RelaunchDownload = decode(toChars(""));
        PUITableEditor_Raw_Duplicate_Label = decode(toChars(""));
        PUITableEditor_Severity_Cell_Title = decode(toChars(""));
        PUITableEditor_Value_Occurrence_New = decode(toChars(""));
        PUITableEditor_Value_Table_Filtered = decode(toChars(""));
        PUITableEditor_View_DefaultView_Grid = decode(toChars(""));
        PUITableEditor_View_Display = decode(toChars(""));
        PUITableEditor_View_PrunedMode_Set = decode(toChars(""));
        PUITableEditor_View_PrunedMode_Unset = decode(toChars(""));
        PUITableEditor_View_SetAsDefaultView_Success = decode(toChars(""));
        PUITableEditor_View_Show_Qty = decode(toChars(""));
        PUITableEditor_View_Show_Title = decode(toChars(""));
        PUITableEditor_View_Sort_Manage = decode(toChars(""));
        PUITableEditor_View_Sort_Title = decode(toChars(""));
        PUITableEditor_View_SwitchToHierarchy = decode(toChars(""));
        PUITableEditor_View_SwitchToTabular = decode(toChars(""));
        PUITableExport_Button = decode(toChars(""));
        PUITableExport_Failed = decode(toChars(""));
        PUITableExport_Processing_Text = decode(toChars(""));
        PUITableExport_Success = decode(toChars(""));
        PUITableExport_Title = decode(toChars(""));
        PUITableImport_Button = decode(toChars(""));
        PUITableImport_Empty = decode(toChars(""));
        PUITableImport_Failed = decode(toChars(""));
        PUITableImport_Processing_Text = decode(toChars(""));
        PUITableImport_Success = decode(toChars(""));
        PUITabularView_Filtered = decode(toChars(""));
        PUITabularView_Filtered_Tooltip = decode(toChars(""));
        PUITimeOut_Button = decode(toChars(""));
        PUITimeOut_LogAgain = decode(toChars(""));
        PUITimeOut_Text = decode(toChars(""));
        PUITimeOut_Title = decode(toChars(""));
        PUITreeForm_DisplayField_Error = decode(toChars(""));
        PUITreeForm_MainTab = decode(toChars(""));
        PUIUnavailable_DefaultMessage = decode(toChars(""));
        PUIUnavailable_NonAdministratorSessions_Kill_Button = decode(toChars(""));
        PUIUnavailable_NonAdministratorSessions_Kill_Done = decode(toChars(""));
        PUIUnavailable_NonAdministratorSessions_Kill_Error = decode(toChars(""));
        PUIUnavailable_NonAdministratorSessions_Text = decode(toChars(""));
        PUIUserBackupSelection_LogAsBackUp_Button = decode(toChars(""));
        PUIUserBackupSelection_LogAsBackUp_Text = decode(toChars(""));
        PUIUserBackupSelection_LogMe_Button = decode(toChars(""));
        PUIUserBackupSelection_LogMe_Text = decode(toChars(""));
        PUIUserBackupSelection_Text = decode(toChars(""));
        PUIViews_Button_CreateAndApply = decode(toChars(""));
        PUIViews_Button_Save = decode(toChars(""));
        PUIViews_Button_SaveAndQuit = decode(toChars(""));
        PUIViews_CustomView_Creation_Title = decode(toChars(""));
        PUIViews_CustomView_Duplication_Title = decode(toChars(""));
        PUIViews_CustomView_Error_ModelHasChanged = decode(toChars(""));
        PUIViews_CustomView_FixedColumns_FixFirstColumn = decode(toChars(""));
        PUIViews_CustomView_FixedColumns_FixManyColumns = decode(toChars(""));
        PUIViews_CustomView_FixedColumns_NoFixedColumn = decode(toChars(""));
        PUIViews_CustomView_ListItemTitle_NodeRemovedFromModel = decode(toChars(""));
        PUIViews_CustomView_ListItemTitle_UnderNode = decode(toChars(""));
        PUIViews_CustomView_MessageWarning_SchemaUpdateNewOrder = decode(toChars(""));
        PUIViews_CustomView_Modify_Title = decode(toChars(""));
        PUIViews_CustomView_SortingOrder_AscendingButtonLabel = decode(toChars(""));
        PUIViews_CustomView_SortingOrder_DescendingButtonLabel = decode(toChars(""));
        PUIViews_CustomView_Title_Displayable = decode(toChars(""));
        PUIViews_CustomView_Title_Displayed = decode(toChars(""));
        PUIViews_CustomView_Title_DisplayedColumns = decode(toChars(""));
        PUIViews_CustomView_Title_Sortable = decode(toChars(""));
        PUIViews_CustomView_Title_Sorted = decode(toChars(""));
        PUIViews_CustomView_Title_SortedColumns = decode(toChars(""));
        PUIViews_CustomView_UsingDataModelOrdering = decode(toChars(""));
        PUIViews_Error_NoAdaptation = decode(toChars(""));
        PUIViews_Error_TableUnreachable = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_Cancel = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_Create = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_CreateNewAssignment = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_Disclaimer = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_DisclaimerDetails = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_EditAssignment = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_IsAssignedTo = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_Modify = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_Profiles = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_View = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_ViewDeleted = decode(toChars(""));
        PUIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel = decode(toChars(""));
        PUIViews_Favorite_ResetFavoriteView = decode(toChars(""));
        PUIViews_Favorite_RestoreFavorite = decode(toChars(""));
        PUIViews_Favorite_RestoreRecommended = decode(toChars(""));
        PUIViews_Favorite_SetFavorite = decode(toChars(""));
        PUIViews_Favorite_SetFavorite_Error_ViewIsNotFound = decode(toChars(""));
        PUIViews_Favorite_SetFavorite_Error_ViewIsNotValid = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_IsEnumeration = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_IsFK = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_IsJoinTable = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_IsOSDSelect = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_IsRecursive = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_Table = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_TableInContainer = decode(toChars(""));
        PUIViews_Hierarchy_DimensionLevel_XmlExpression = decode(toChars(""));
        PUIViews_Hierarchy_DimensionPath_By = decode(toChars(""));
        PUIViews_Hierarchy_Display_Attach = decode(toChars(""));
        PUIViews_Hierarchy_Display_AttachToConfirm = decode(toChars(""));
        PUIViews_Hierarchy_Display_CollapseAll = decode(toChars(""));
        PUIViews_Hierarchy_Display_Create_Choices = decode(toChars(""));
        PUIViews_Hierarchy_Display_Create_Title = decode(toChars(""));
        PUIViews_Hierarchy_Display_Delete_Title = decode(toChars(""));
        PUIViews_Hierarchy_Display_DeleteConfirm = decode(toChars(""));
        PUIViews_Hierarchy_Display_Detach_Confirm = decode(toChars(""));
        PUIViews_Hierarchy_Display_Detach_NotSupported = decode(toChars(""));
        PUIViews_Hierarchy_Display_Detach_Title = decode(toChars(""));
        PUIViews_Hierarchy_Display_Error = decode(toChars(""));
        PUIViews_Hierarchy_Display_ExpandAll = decode(toChars(""));
        PUIViews_Hierarchy_Display_ExpandAllWithThreshold = decode(toChars(""));
        PUIViews_Hierarchy_Display_MassMoveTo = decode(toChars(""));
        PUIViews_Hierarchy_Display_MassMoveToConfirm = decode(toChars(""));
        PUIViews_Hierarchy_Display_Move = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveDown = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveTo = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveToConfirm = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveToPosition = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveToPosition_Confirm = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveToPosition_Failed = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveToPosition_Target = decode(toChars(""));
        PUIViews_Hierarchy_Display_MoveUp = decode(toChars(""));
        PUIViews_Hierarchy_Display_SelectAll = decode(toChars(""));
        PUIViews_Hierarchy_Display_SelectAll_Warning_RecursiveLevel = decode(toChars(""));
        PUIViews_Hierarchy_Display_Services_NoServices = decode(toChars(""));
        PUIViews_Hierarchy_Display_UiLabelRenderer_EmptyLabel = decode(toChars(""));
        PUIViews_Hierarchy_Display_UiLabelRenderer_Exception = decode(toChars(""));
        PUIViews_Hierarchy_Display_UnselectAll = decode(toChars(""));
        PUIViews_Hierarchy_Display_UnselectAll_Warning_RecursiveLevel = decode(toChars(""));
        PUIViews_Hierarchy_Error_GlobalError = decode(toChars(""));
        PUIViews_Hierarchy_Error_HierarchyNotExist = decode(toChars(""));
        PUIViews_Hierarchy_Error_NoSelectedNode = decode(toChars(""));
        PUIViews_Hierarchy_Label_MalformedLabel = decode(toChars(""));
        PUIViews_Hierarchy_LevelsConfiguration_OrderingNode = decode(toChars(""));
        PUIViews_Hierarchy_Modify_Error_UnknownDimension = decode(toChars(""));
        PUIViews_Main_ApplyView = decode(toChars(""));
        PUIViews_Main_Button_Delete = decode(toChars(""));
        PUIViews_Main_Button_Duplicate = decode(toChars(""));
        PUIViews_Main_Button_Modify = decode(toChars(""));
        PUIViews_Main_Button_Publish = decode(toChars(""));
        PUIViews_Main_Button_Unpublish = decode(toChars(""));
        PUIViews_Main_DefaultView = decode(toChars(""));
        PUIViews_Main_Hierarchy_MassMove = decode(toChars(""));
        PUIViews_Main_History_Filter_Userdatefilter_DateFrom = decode(toChars(""));
        PUIViews_Main_History_Filter_Userdatefilter_DateTo = decode(toChars(""));
        PUIViews_Main_History_Filter_Userdatefilter_DatesSelection = decode(toChars(""));
        PUIViews_Main_History_Filter_Userdatefilter_FilterName = decode(toChars(""));
        PUIViews_Main_History_Filter_Userdatefilter_Users = decode(toChars(""));
        PUIViews_Main_History_Group_Label = decode(toChars(""));
        PUIViews_Main_History_Item_Label = decode(toChars(""));
        PUIViews_Main_History_Mode_AllDataSpaces = decode(toChars(""));
        PUIViews_Main_History_Mode_CurrentDataSpace = decode(toChars(""));
        PUIViews_Main_History_Mode_CurrentDataSpaceAndAncestors = decode(toChars(""));
        PUIViews_Main_History_Mode_CurrentDataSpaceAndMergedChildren = decode(toChars(""));
        PUIViews_Main_History_Mode_MergedChildren = decode(toChars(""));
        PUIViews_Main_History_Record_Column_Category_Technical_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_Category_Technical_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Column_DataSpace_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_DataSpace_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Column_DataspaceClosed = decode(toChars(""));
        PUIViews_Main_History_Record_Column_DataspacePurged = decode(toChars(""));
        PUIViews_Main_History_Record_Column_MergeInfo_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_MergeInfo_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Text = decode(toChars(""));
        PUIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Tooltip = decode(toChars(""));
        PUIViews_Main_History_Record_Column_Operation_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_Operation_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationType_Creation = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationType_Deletion = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationType_Modification = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationTypeInfo_Created = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationTypeInfo_Deleted = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationTypeInfo_Inherited = decode(toChars(""));
        PUIViews_Main_History_Record_Column_OperationTypeInfo_ModifiedToNonInherited = decode(toChars(""));
        PUIViews_Main_History_Record_Column_Timestamp_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_Timestamp_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Column_TxId_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_TxId_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Column_User_Description = decode(toChars(""));
        PUIViews_Main_History_Record_Column_User_Label = decode(toChars(""));
        PUIViews_Main_History_Record_Label_Warn = decode(toChars(""));
        PUIViews_Main_History_Table_DefaultLabel_Transaction = decode(toChars(""));
        PUIViews_Main_History_Warning_DataModelInError = decode(toChars(""));
        PUIViews_Main_History_Warning_DataSetDeleted = decode(toChars(""));
        PUIViews_Main_History_Warning_DataSpaceClosed = decode(toChars(""));
        PUIViews_Main_History_Warning_DataSpacePurged = decode(toChars(""));
        PUIViews_Main_History_Warning_TableNoLongerHistorized = decode(toChars(""));
        PUIViews_Main_History_Warning_TableNotAccessible = decode(toChars(""));
        PUIViews_Main_History_Warning_TableNotFound = decode(toChars(""));
        PUIViews_Main_Root = decode(toChars(""));
        PUIViews_Main_TabularView_Create = decode(toChars(""));
        PUIViews_Main_TabularView_Delete_Confirm = decode(toChars(""));
        PUIViews_Main_TabularViews_CustomViewsManagement = decode(toChars(""));
        PUIViews_Main_TabularViews_ManageViews = decode(toChars(""));
        PUIViews_Main_TabularViews_Views = decode(toChars(""));
        PUIViews_Main_TabularViews_ViewsGroups = decode(toChars(""));
        PUIViews_Main_WithdrawView = decode(toChars(""));
        PUIViews_Publish_Description = decode(toChars(""));
        PUIViews_Refresh_Wait_Text = decode(toChars(""));
        PUIViews_Refresh_Wait_Title = decode(toChars(""));
        PUIViews_TabularView_Display_Wait_Text = decode(toChars(""));
        PUIViews_TabularView_Display_Wait_Title = decode(toChars(""));
        PUIViews_TabularView_Error_ViewNotExist = decode(toChars(""));
        PUIViews_TabularView_InvalidFilter = decode(toChars(""));
        PUIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks = decode(toChars(""));
        PUIViews_TabularView_TableFieldColumnConfiguration_SortAscending = decode(toChars(""));
        PUIViews_TabularView_TableFieldColumnConfiguration_SortCriteria = decode(toChars(""));
        PUIViews_TabularView_TableFieldColumnConfiguration_SortDescending = decode(toChars(""));
        PUIViews_TabularView_TableFieldColumnConfiguration_SortLinks = decode(toChars(""));
        PUIViewsConfiguration_Column = decode(toChars(""));
        PUIViewsConfiguration_Filter = decode(toChars(""));
        PUIViewsConfiguration_Labels = decode(toChars(""));
        PUIViewsConfiguration_Publication_Title = decode(toChars(""));
        PUIViewsConfiguration_PublicationName_Uniqueness_Error = decode(toChars(""));
        PUIViewsConfiguration_Sort = decode(toChars(""));
        PUIWorkflowModelSnapshot_Actions_ViewWorkflowModels = decode(toChars(""));
        PUIWorkflowModels_Actions_MessageTemplates = decode(toChars(""));
        PViewportSize_Button = decode(toChars(""));
        PViewportSize_Size_Big = decode(toChars(""));
        PViewportSize_Size_Bigger = decode(toChars(""));
        PViewportSize_Size_Normal = decode(toChars(""));
        PButton_Actions = decode(toChars(""));
        PField_Mandatory_Error_Message = decode(toChars(""));
        PForm_ConfirmLine2Popup = decode(toChars(""));
        PForm_ConfirmLosingModifications = decode(toChars(""));
        PForm_ConfirmLosingModificationsTitle = decode(toChars(""));
        PForm_Create_ForbiddenLink_Line1 = decode(toChars(""));
        PForm_Create_ForbiddenLink_Line2 = decode(toChars(""));
        PInstance_Edit_Header = decode(toChars(""));
        PInstance_Edit_History = decode(toChars(""));
        PInstance_Edit_Permissions = decode(toChars(""));
        PInstance_Node_NotFound = decode(toChars(""));
        PJson_Error = decode(toChars(""));
        PLabel_ObjectNotFound = decode(toChars(""));
        PLabel_ShowDetails = decode(toChars(""));
        PMenuButton_CategoryFiltering = decode(toChars(""));
        PMenuButton_SelectPerspective = decode(toChars(""));
        PMenuButton_SwitchLocale = decode(toChars(""));
        PNoscript_DocLink = decode(toChars(""));
        PNoscript_Message = decode(toChars(""));
        PPagination_Action_ComputeSize = decode(toChars(""));
        PPagination_Action_ComputingSize_Text = decode(toChars(""));
        PPagination_Action_ComputingSize_Title = decode(toChars(""));
        PPagination_EmptyView = decode(toChars(""));
        PPagination_PositionUnknown = decode(toChars(""));
        PPagination_PositionsAndSize = decode(toChars(""));
        PPagination_PositionsOnly = decode(toChars(""));
        PPagination_Title = decode(toChars(""));
        PPerspectives_Action_Error_WebComponent = decode(toChars(""));
        PRecord_Unavailable = decode(toChars(""));
        PRescueMode_Text = decode(toChars(""));
        PRescueMode_Title = decode(toChars(""));
        PServices_Menu_Category_Common = decode(toChars(""));
        PServices_Menu_Category_OnInstance_DevTools = decode(toChars(""));
        PServices_Menu_Category_OnInstance_DevTools_RefreshSchemaAll = decode(toChars(""));
        PServices_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated = decode(toChars(""));
        PServices_Menu_Category_OnSelectedRecord = decode(toChars(""));
        PServices_Menu_Category_OnTable = decode(toChars(""));
        PServices_Title = decode(toChars(""));
        PTable_DeleteRecord_Action = decode(toChars(""));
        PTable_DeleteRecord_Confirm = decode(toChars(""));
        PTable_Empty = decode(toChars(""));
        PTable_Error = decode(toChars(""));
        PTable_Error_TableNameParameterMissing = decode(toChars(""));
        PTable_Error_TableNotFound = decode(toChars(""));
        PTable_HiddenCellValue_Title = decode(toChars(""));
        PTable_Inheritance_Inherit_Action = decode(toChars(""));
        PTable_Inheritance_Inherit_Confirm = decode(toChars(""));
        PTable_Inheritance_Inherit_RecordLabel = decode(toChars(""));
        PTable_Inheritance_Occult_RecordLabel = decode(toChars(""));
        PTable_Inheritance_Overwrite_Action = decode(toChars(""));
        PTable_Inheritance_Overwrite_Confirm = decode(toChars(""));
        PTable_Inheritance_Overwrite_RecordLabel = decode(toChars(""));
        PTable_Inheritance_ToInherit = decode(toChars(""));
        PTable_Inheritance_ToOverwrite = decode(toChars(""));
        PTable_InheritedCellValue_Title = decode(toChars(""));
        PTable_Loading = decode(toChars(""));
        PTable_Logout = decode(toChars(""));
        PTable_NoDisplayableColumns = decode(toChars(""));
        PTable_Sortasc = decode(toChars(""));
        PTable_Sortdesc = decode(toChars(""));
        PTable_Warning_Select_PageChanged = decode(toChars(""));
        PValidation_Common_Action_ReportReseted = decode(toChars(""));
        PValidation_Common_Action_ResetReport_Confirm = decode(toChars(""));
        PValidation_Common_Action_ResetReport_Label = decode(toChars(""));
        PValidation_Common_Action_Revalidate_Label = decode(toChars(""));
        PValidation_Common_Action_Validate_Label = decode(toChars(""));
        PValidation_Common_Action_ViewReport_Label = decode(toChars(""));
        PValidation_Common_Group_Label = decode(toChars(""));
        PValidation_Common_HasError = decode(toChars(""));
        PValidation_Common_HasFatal = decode(toChars(""));
        PValidation_Common_HasInfo = decode(toChars(""));
        PValidation_Common_HasWarning = decode(toChars(""));
        PValidation_DataSet_Validating = decode(toChars(""));
        PValidation_DataSpace_Validating = decode(toChars(""));
        PValidation_Report_DataModel_Title = decode(toChars(""));
        PValidation_Report_DataSet_Title = decode(toChars(""));
        PValidation_Report_DataSpace_Error = decode(toChars(""));
        PValidation_Report_DataSpace_Fatal = decode(toChars(""));
        PValidation_Report_DataSpace_NoError = decode(toChars(""));
        PValidation_Report_DataSpace_Warning = decode(toChars(""));
        PValidation_Report_Module_Subtitle = decode(toChars(""));
        PValidation_Report_Module_Title = decode(toChars(""));
        PValidation_Report_NoMessage = decode(toChars(""));
        PValidation_Report_Schema_Title = decode(toChars(""));
        PValidation_Report_Snapshot_Error = decode(toChars(""));
        PValidation_Report_Snapshot_Fatal = decode(toChars(""));
        PValidation_Report_Snapshot_NoError = decode(toChars(""));
        PValidation_Report_Snapshot_Warning = decode(toChars(""));
        PValidation_Report_Table_Title = decode(toChars(""));
        PValidation_Report_Title = decode(toChars(""));
        PValidation_Report_WorkflowModel_Title = decode(toChars(""));
        PValidation_Snapshot_Validating = decode(toChars(""));
        PValidation_Table_Validating = decode(toChars(""));
        strings = new String[1814];
        for (int i = 0; i < strings.length; i++)
            strings[i] = decode(toChars(""));
    }

    /**
     * Every constant from here on is a blank final. Java requires each one to be assigned exactly
     * once during class initialization. Because none has an initializer expression, none is a
     * compile-time constant. Callers therefore read the field at run time instead of having its
     * text inlined, so changing a message takes effect without recompiling them.
     */
    public static final String PUITableEditor_Raw_Duplicate_Label;
    public static final String PUITableEditor_Severity_Cell_Title;
    public static final String PUITableEditor_Value_Occurrence_New;
    public static final String PUITableEditor_Value_Table_Filtered;
    public static final String PUITableEditor_View_DefaultView_Grid;
    public static final String PUITableEditor_View_Display;
    public static final String PUITableEditor_View_PrunedMode_Set;
    public static final String PUITableEditor_View_PrunedMode_Unset;
    public static final String PUITableEditor_View_SetAsDefaultView_Success;
    public static final String PUITableEditor_View_Show_Qty;
    public static final String PUITableEditor_View_Show_Title;
    public static final String PUITableEditor_View_Sort_Manage;
    public static final String PUITableEditor_View_Sort_Title;
    public static final String PUITableEditor_View_SwitchToHierarchy;
    public static final String PUITableEditor_View_SwitchToTabular;
    public static final String PUITableExport_Button;
    public static final String PUITableExport_Failed;
    public static final String PUITableExport_Processing_Text;
    public static final String PUITableExport_Success;
    public static final String PUITableExport_Title;
    public static final String PUITableImport_Button;
    public static final String PUITableImport_Empty;
    public static final String PUITableImport_Failed;
    public static final String PUITableImport_Processing_Text;
    public static final String PUITableImport_Success;
    public static final String PUITabularView_Filtered;
    public static final String PUITabularView_Filtered_Tooltip;
    public static final String PUITimeOut_Button;
    public static final String PUITimeOut_LogAgain;
    public static final String PUITimeOut_Text;
    public static final String PUITimeOut_Title;
    public static final String PUITreeForm_DisplayField_Error;
    public static final String PUITreeForm_MainTab;
    public static final String PUIUnavailable_DefaultMessage;
    public static final String PUIUnavailable_NonAdministratorSessions_Kill_Button;
    public static final String PUIUnavailable_NonAdministratorSessions_Kill_Done;
    public static final String PUIUnavailable_NonAdministratorSessions_Kill_Error;
    public static final String PUIUnavailable_NonAdministratorSessions_Text;
    public static final String PUIUserBackupSelection_LogAsBackUp_Button;
    public static final String PUIUserBackupSelection_LogAsBackUp_Text;
    public static final String PUIUserBackupSelection_LogMe_Button;
    public static final String PUIUserBackupSelection_LogMe_Text;
    public static final String PUIUserBackupSelection_Text;
    public static final String PUIViews_Button_CreateAndApply;
    public static final String PUIViews_Button_Save;
    public static final String PUIViews_Button_SaveAndQuit;
    public static final String PUIViews_CustomView_Creation_Title;
    public static final String PUIViews_CustomView_Duplication_Title;
    public static final String PUIViews_CustomView_Error_ModelHasChanged;
    public static final String PUIViews_CustomView_FixedColumns_FixFirstColumn;
    public static final String PUIViews_CustomView_FixedColumns_FixManyColumns;
    public static final String PUIViews_CustomView_FixedColumns_NoFixedColumn;
    public static final String PUIViews_CustomView_ListItemTitle_NodeRemovedFromModel;
    public static final String PUIViews_CustomView_ListItemTitle_UnderNode;
    public static final String PUIViews_CustomView_MessageWarning_SchemaUpdateNewOrder;
    public static final String PUIViews_CustomView_Modify_Title;
    public static final String PUIViews_CustomView_SortingOrder_AscendingButtonLabel;
    public static final String PUIViews_CustomView_SortingOrder_DescendingButtonLabel;
    public static final String PUIViews_CustomView_Title_Displayable;
    public static final String PUIViews_CustomView_Title_Displayed;
    public static final String PUIViews_CustomView_Title_DisplayedColumns;
    public static final String PUIViews_CustomView_Title_Sortable;
    public static final String PUIViews_CustomView_Title_Sorted;
    public static final String PUIViews_CustomView_Title_SortedColumns;
    public static final String PUIViews_CustomView_UsingDataModelOrdering;
    public static final String PUIViews_Error_NoAdaptation;
    public static final String PUIViews_Error_TableUnreachable;
    public static final String PUIViews_Favorite_ManageRecommendedViews_Cancel;
    public static final String PUIViews_Favorite_ManageRecommendedViews_Create;
    public static final String PUIViews_Favorite_ManageRecommendedViews_CreateNewAssignment;
    public static final String PUIViews_Favorite_ManageRecommendedViews_Disclaimer;
    public static final String PUIViews_Favorite_ManageRecommendedViews_DisclaimerDetails;
    public static final String PUIViews_Favorite_ManageRecommendedViews_EditAssignment;
    public static final String PUIViews_Favorite_ManageRecommendedViews_IsAssignedTo;
    public static final String PUIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews;
    public static final String PUIViews_Favorite_ManageRecommendedViews_Modify;
    public static final String PUIViews_Favorite_ManageRecommendedViews_Profiles;
    public static final String PUIViews_Favorite_ManageRecommendedViews_View;
    public static final String PUIViews_Favorite_ManageRecommendedViews_ViewDeleted;
    public static final String PUIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel;
    public static final String PUIViews_Favorite_ResetFavoriteView;
    public static final String PUIViews_Favorite_RestoreFavorite;
    public static final String PUIViews_Favorite_RestoreRecommended;
    public static final String PUIViews_Favorite_SetFavorite;
    public static final String PUIViews_Favorite_SetFavorite_Error_ViewIsNotFound;
    public static final String PUIViews_Favorite_SetFavorite_Error_ViewIsNotValid;
    public static final String PUIViews_Hierarchy_DimensionLevel_IsEnumeration;
    public static final String PUIViews_Hierarchy_DimensionLevel_IsFK;
    public static final String PUIViews_Hierarchy_DimensionLevel_IsJoinTable;
    public static final String PUIViews_Hierarchy_DimensionLevel_IsOSDSelect;
    public static final String PUIViews_Hierarchy_DimensionLevel_IsRecursive;
    public static final String PUIViews_Hierarchy_DimensionLevel_Table;
    public static final String PUIViews_Hierarchy_DimensionLevel_TableInContainer;
    public static final String PUIViews_Hierarchy_DimensionLevel_XmlExpression;
    public static final String PUIViews_Hierarchy_DimensionPath_By;
    public static final String PUIViews_Hierarchy_Display_Attach;
    public static final String PUIViews_Hierarchy_Display_AttachToConfirm;
    public static final String PUIViews_Hierarchy_Display_CollapseAll;
    public static final String PUIViews_Hierarchy_Display_Create_Choices;
    public static final String PUIViews_Hierarchy_Display_Create_Title;
    public static final String PUIViews_Hierarchy_Display_Delete_Title;
    public static final String PUIViews_Hierarchy_Display_DeleteConfirm;
    public static final String PUIViews_Hierarchy_Display_Detach_Confirm;
    public static final String PUIViews_Hierarchy_Display_Detach_NotSupported;
    public static final String PUIViews_Hierarchy_Display_Detach_Title;
    public static final String PUIViews_Hierarchy_Display_Error;
    public static final String PUIViews_Hierarchy_Display_ExpandAll;
    public static final String PUIViews_Hierarchy_Display_ExpandAllWithThreshold;
    public static final String PUIViews_Hierarchy_Display_MassMoveTo;
    public static final String PUIViews_Hierarchy_Display_MassMoveToConfirm;
    public static final String PUIViews_Hierarchy_Display_Move;
    public static final String PUIViews_Hierarchy_Display_MoveDown;
    public static final String PUIViews_Hierarchy_Display_MoveTo;
    public static final String PUIViews_Hierarchy_Display_MoveToConfirm;
    public static final String PUIViews_Hierarchy_Display_MoveToPosition;
    public static final String PUIViews_Hierarchy_Display_MoveToPosition_Confirm;
    public static final String PUIViews_Hierarchy_Display_MoveToPosition_Failed;
    public static final String PUIViews_Hierarchy_Display_MoveToPosition_Target;
    public static final String PUIViews_Hierarchy_Display_MoveUp;
    public static final String PUIViews_Hierarchy_Display_SelectAll;
    public static final String PUIViews_Hierarchy_Display_SelectAll_Warning_RecursiveLevel;
    public static final String PUIViews_Hierarchy_Display_Services_NoServices;
    public static final String PUIViews_Hierarchy_Display_UiLabelRenderer_EmptyLabel;
    public static final String PUIViews_Hierarchy_Display_UiLabelRenderer_Exception;
    public static final String PUIViews_Hierarchy_Display_UnselectAll;
    public static final String PUIViews_Hierarchy_Display_UnselectAll_Warning_RecursiveLevel;
    public static final String PUIViews_Hierarchy_Error_GlobalError;
    public static final String PUIViews_Hierarchy_Error_HierarchyNotExist;
    public static final String PUIViews_Hierarchy_Error_NoSelectedNode;
    public static final String PUIViews_Hierarchy_Label_MalformedLabel;
    public static final String PUIViews_Hierarchy_LevelsConfiguration_OrderingNode;
    public static final String PUIViews_Hierarchy_Modify_Error_UnknownDimension;
    /**
     * The constants are grouped by key prefix rather than sorted as a single list. When adding
     * one, place it beside its prefix group and give it exactly one assignment like the others.
     */
    public static final String PUIViews_Main_ApplyView;
    public static final String PUIViews_Main_Button_Delete;
    public static final String PUIViews_Main_Button_Duplicate;
    public static final String PUIViews_Main_Button_Modify;
    public static final String PUIViews_Main_Button_Publish;
    public static final String PUIViews_Main_Button_Unpublish;
    public static final String PUIViews_Main_DefaultView;
    public static final String PUIViews_Main_Hierarchy_MassMove;
    public static final String PUIViews_Main_History_Filter_Userdatefilter_DateFrom;
    public static final String PUIViews_Main_History_Filter_Userdatefilter_DateTo;
    public static final String PUIViews_Main_History_Filter_Userdatefilter_DatesSelection;
    public static final String PUIViews_Main_History_Filter_Userdatefilter_FilterName;
    public static final String PUIViews_Main_History_Filter_Userdatefilter_Users;
    public static final String PUIViews_Main_History_Group_Label;
    public static final String PUIViews_Main_History_Item_Label;
    public static final String PUIViews_Main_History_Mode_AllDataSpaces;
    public static final String PUIViews_Main_History_Mode_CurrentDataSpace;
    public static final String PUIViews_Main_History_Mode_CurrentDataSpaceAndAncestors;
    public static final String PUIViews_Main_History_Mode_CurrentDataSpaceAndMergedChildren;
    public static final String PUIViews_Main_History_Mode_MergedChildren;
    public static final String PUIViews_Main_History_Record_Column_Category_Technical_Description;
    public static final String PUIViews_Main_History_Record_Column_Category_Technical_Label;
    public static final String PUIViews_Main_History_Record_Column_DataSpace_Description;
    public static final String PUIViews_Main_History_Record_Column_DataSpace_Label;
    public static final String PUIViews_Main_History_Record_Column_DataspaceClosed;
    public static final String PUIViews_Main_History_Record_Column_DataspacePurged;
    public static final String PUIViews_Main_History_Record_Column_MergeInfo_Description;
    public static final String PUIViews_Main_History_Record_Column_MergeInfo_Label;
    public static final String PUIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Text;
    public static final String PUIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Tooltip;
    public static final String PUIViews_Main_History_Record_Column_Operation_Description;
    public static final String PUIViews_Main_History_Record_Column_Operation_Label;
    public static final String PUIViews_Main_History_Record_Column_OperationType_Creation;
    public static final String PUIViews_Main_History_Record_Column_OperationType_Deletion;
    public static final String PUIViews_Main_History_Record_Column_OperationType_Modification;
    public static final String PUIViews_Main_History_Record_Column_OperationTypeInfo_Created;
    public static final String PUIViews_Main_History_Record_Column_OperationTypeInfo_Deleted;
    public static final String PUIViews_Main_History_Record_Column_OperationTypeInfo_Inherited;
    public static final String PUIViews_Main_History_Record_Column_OperationTypeInfo_ModifiedToNonInherited;
    public static final String PUIViews_Main_History_Record_Column_Timestamp_Description;
    public static final String PUIViews_Main_History_Record_Column_Timestamp_Label;
    public static final String PUIViews_Main_History_Record_Column_TxId_Description;
    public static final String PUIViews_Main_History_Record_Column_TxId_Label;
    public static final String PUIViews_Main_History_Record_Column_User_Description;
    public static final String PUIViews_Main_History_Record_Column_User_Label;
    public static final String PUIViews_Main_History_Record_Label_Warn;
    public static final String PUIViews_Main_History_Table_DefaultLabel_Transaction;
    public static final String PUIViews_Main_History_Warning_DataModelInError;
    public static final String PUIViews_Main_History_Warning_DataSetDeleted;
    public static final String PUIViews_Main_History_Warning_DataSpaceClosed;
    public static final String PUIViews_Main_History_Warning_DataSpacePurged;
    public static final String PUIViews_Main_History_Warning_TableNoLongerHistorized;
    public static final String PUIViews_Main_History_Warning_TableNotAccessible;
    public static final String PUIViews_Main_History_Warning_TableNotFound;
    public static final String PUIViews_Main_Root;
    public static final String PUIViews_Main_TabularView_Create;
    public static final String PUIViews_Main_TabularView_Delete_Confirm;
    public static final String PUIViews_Main_TabularViews_CustomViewsManagement;
    public static final String PUIViews_Main_TabularViews_ManageViews;
    public static final String PUIViews_Main_TabularViews_Views;
    public static final String PUIViews_Main_TabularViews_ViewsGroups;
    public static final String PUIViews_Main_WithdrawView;
    public static final String PUIViews_Publish_Description;
    public static final String PUIViews_Refresh_Wait_Text;
    public static final String PUIViews_Refresh_Wait_Title;
    public static final String PUIViews_TabularView_Display_Wait_Text;
    public static final String PUIViews_TabularView_Display_Wait_Title;
    public static final String PUIViews_TabularView_Error_ViewNotExist;
    public static final String PUIViews_TabularView_InvalidFilter;
    public static final String PUIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks;
    public static final String PUIViews_TabularView_TableFieldColumnConfiguration_SortAscending;
    public static final String PUIViews_TabularView_TableFieldColumnConfiguration_SortCriteria;
    public static final String PUIViews_TabularView_TableFieldColumnConfiguration_SortDescending;
    public static final String PUIViews_TabularView_TableFieldColumnConfiguration_SortLinks;
    public static final String PUIViewsConfiguration_Column;
    public static final String PUIViewsConfiguration_Filter;
    public static final String PUIViewsConfiguration_Labels;
    public static final String PUIViewsConfiguration_Publication_Title;
    public static final String PUIViewsConfiguration_PublicationName_Uniqueness_Error;
    public static final String PUIViewsConfiguration_Sort;
    public static final String PUIWorkflowModelSnapshot_Actions_ViewWorkflowModels;
    public static final String PUIWorkflowModels_Actions_MessageTemplates;
    public static final String PViewportSize_Button;
    public static final String PViewportSize_Size_Big;
    public static final String PViewportSize_Size_Bigger;
    public static final String PViewportSize_Size_Normal;
    /**
     * This group and the following P-prefixed groups come after the PUI and PViewportSize groups.
     * Only the name matters to callers, so declaration order carries no meaning.
     */
    public static final String PButton_Actions;
    public static final String PField_Mandatory_Error_Message;
    public static final String PForm_ConfirmLine2Popup;
    public static final String PForm_ConfirmLosingModifications;
    public static final String PForm_ConfirmLosingModificationsTitle;
    public static final String PForm_Create_ForbiddenLink_Line1;
    public static final String PForm_Create_ForbiddenLink_Line2;
    public static final String PInstance_Edit_Header;
    public static final String PInstance_Edit_History;
    public static final String PInstance_Edit_Permissions;
    public static final String PInstance_Node_NotFound;
    public static final String PJson_Error;
    public static final String PLabel_ObjectNotFound;
    public static final String PLabel_ShowDetails;
    public static final String PMenuButton_CategoryFiltering;
    public static final String PMenuButton_SelectPerspective;
    public static final String PMenuButton_SwitchLocale;
    public static final String PNoscript_DocLink;
    public static final String PNoscript_Message;
    public static final String PPagination_Action_ComputeSize;
    public static final String PPagination_Action_ComputingSize_Text;
    public static final String PPagination_Action_ComputingSize_Title;
    public static final String PPagination_EmptyView;
    public static final String PPagination_PositionUnknown;
    public static final String PPagination_PositionsAndSize;
    public static final String PPagination_PositionsOnly;
    public static final String PPagination_Title;
    public static final String PPerspectives_Action_Error_WebComponent;
    public static final String PRecord_Unavailable;
    public static final String PRescueMode_Text;
    public static final String PRescueMode_Title;
    public static final String PServices_Menu_Category_Common;
    public static final String PServices_Menu_Category_OnInstance_DevTools;
    public static final String PServices_Menu_Category_OnInstance_DevTools_RefreshSchemaAll;
    public static final String PServices_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated;
    public static final String PServices_Menu_Category_OnSelectedRecord;
    public static final String PServices_Menu_Category_OnTable;
    public static final String PServices_Title;
    public static final String PTable_DeleteRecord_Action;
    public static final String PTable_DeleteRecord_Confirm;
    public static final String PTable_Empty;
    public static final String PTable_Error;
    public static final String PTable_Error_TableNameParameterMissing;
    public static final String PTable_Error_TableNotFound;
    public static final String PTable_HiddenCellValue_Title;
    public static final String PTable_Inheritance_Inherit_Action;
    public static final String PTable_Inheritance_Inherit_Confirm;
    public static final String PTable_Inheritance_Inherit_RecordLabel;
    public static final String PTable_Inheritance_Occult_RecordLabel;
    public static final String PTable_Inheritance_Overwrite_Action;
    public static final String PTable_Inheritance_Overwrite_Confirm;
    public static final String PTable_Inheritance_Overwrite_RecordLabel;
    public static final String PTable_Inheritance_ToInherit;
    public static final String PTable_Inheritance_ToOverwrite;
    public static final String PTable_InheritedCellValue_Title;
    public static final String PTable_Loading;
    public static final String PTable_Logout;
    public static final String PTable_NoDisplayableColumns;
    public static final String PTable_Sortasc;
    public static final String PTable_Sortdesc;
    public static final String PTable_Warning_Select_PageChanged;
    public static final String PValidation_Common_Action_ReportReseted;
    public static final String PValidation_Common_Action_ResetReport_Confirm;
    public static final String PValidation_Common_Action_ResetReport_Label;
    public static final String PValidation_Common_Action_Revalidate_Label;
    public static final String PValidation_Common_Action_Validate_Label;
    public static final String PValidation_Common_Action_ViewReport_Label;
    public static final String PValidation_Common_Group_Label;
    public static final String PValidation_Common_HasError;
    public static final String PValidation_Common_HasFatal;
    public static final String PValidation_Common_HasInfo;
    public static final String PValidation_Common_HasWarning;
    public static final String PValidation_DataSet_Validating;
    public static final String PValidation_DataSpace_Validating;
    public static final String PValidation_Report_DataModel_Title;
    public static final String PValidation_Report_DataSet_Title;
    public static final String PValidation_Report_DataSpace_Error;
    public static final String PValidation_Report_DataSpace_Fatal;
    public static final String PValidation_Report_DataSpace_NoError;
    public static final String PValidation_Report_DataSpace_Warning;
    public static final String PValidation_Report_Module_Subtitle;
    public static final String PValidation_Report_Module_Title;
    public static final String PValidation_Report_NoMessage;
    public static final String PValidation_Report_Schema_Title;
    public static final String PValidation_Report_Snapshot_Error;
    public static final String PValidation_Report_Snapshot_Fatal;
    public static final String PValidation_Report_Snapshot_NoError;
    public static final String PValidation_Report_Snapshot_Warning;
    public static final String PValidation_Report_Table_Title;
    public static final String PValidation_Report_Title;
    public static final String PValidation_Report_WorkflowModel_Title;
    public static final String PValidation_Snapshot_Validating;
    public static final String PValidation_Table_Validating;

    /**
     * This flag is public, static and mutable, and starts as false until some code sets it. It is
     * not volatile and no lock guards it, so a write from one thread is not guaranteed to be seen
     * by another. It is also shared by every user of this class in the same class loader.
     */
    public static boolean countingEnabled = false;

// Factory methods that build user message references for the delivery status and the
// adaptation tree creation screens.

  /**
   * Holds the two keys per message that each factory reads at fixed indices; the table is filled
   * where this field is initialized, so reordering or shrinking it silently changes which text
   * every method returns, or throws ArrayIndexOutOfBoundsException at call time.
   */

  /**
   * The two table entries are not always passed in ascending index order; here it is 600 then 601,
   * while other factories pass the higher index first, so each pair must be copied exactly as
   * written when adding or editing a factory.
   */
  public static UserMessageRef get_D3_Delivery_Mode_Cluster()
  {
    Object[] params = new Object[0];
    // Every no-argument factory builds a fresh empty params array and passes the class loader of
    // UiMessages, so the message is resolved against resources visible to this class rather than
    // to the caller.
    return new UserMessageRefXML(
      Severity.INFO,
      strings[600],
      strings[601],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Mode_Federation()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[508],
      strings[509],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * The lookup order here is 1659 then 1658, the higher index first; the pairs are not uniformly
   * ordered, so no factory can be derived from its neighbour's indices.
   */
  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Aborted()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1659],
      strings[1658],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Failed()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1556],
      strings[1557],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_In_progress()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1404],
      strings[1405],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Success()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[578],
      strings[579],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_Federation_Waiting()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[309],
      strings[308],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Unlike the other factories this one passes no Severity and takes a Throwable, so it uses the
   * constructor that carries a cause; the cause reaches the message as given, including null.
   */
  public static UserMessageRef get_D3_Delivery_Status_Detailed_P1_failure(Throwable cause)
  {
    Object[] params = new Object[0];
    // The first two arguments are both strings looked up from the table, with the cause between
    // them; keeping this argument order is required because it selects a different constructor
    // from the Severity-first form used elsewhere.
    return new UserMessageRefXML(
      strings[1177],
      cause,
      strings[1176],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P1_in_progress()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[961],
      strings[960],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P1_success()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[240],
      strings[241],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P2_aborted()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[61],
      strings[60],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Same cause-carrying form as the P1 failure factory: no Severity argument, the Throwable sits
   * between the two looked-up strings, and it is forwarded unchanged.
   */
  public static UserMessageRef get_D3_Delivery_Status_Detailed_P2_failure(Throwable cause)
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      strings[1707],
      cause,
      strings[1706],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Detailed_P2_success()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1067],
      strings[1066],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Global and detailed delivery statuses use separate index pairs, so a global P1 message and a
   * detailed P1 message never resolve to the same entries.
   */
  public static UserMessageRef get_D3_Delivery_Status_Global_P1_in_progress()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[313],
      strings[312],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Global_P1_not_initialized()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[847],
      strings[846],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Global_P2_commit()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[209],
      strings[208],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_D3_Delivery_Status_Global_P2_rollback()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1675],
      strings[1674],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Takes one substitution argument, stored as the only element of the params array; whatever is
   * passed, null included, is forwarded as that single parameter.
   */
  public static UserMessageRef get_UIAccessDenied_Reason(Object argument)
  {
    // The array length is the number of placeholders the message expects; a size-one array here
    // versus the empty arrays in the other factories is what lets the text receive the argument.
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[120],
      strings[121],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAccessDenied_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[318],
      strings[319],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditHistory()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[702],
      strings[703],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditInformations()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[632],
      strings[633],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditPermissions()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1041],
      strings[1040],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationInformation_Actions_EditValues()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1169],
      strings[1168],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Reads 372 then 373 with no parameters; the method name is kept as it stands because callers
   * bind to it.
   */
  public static UserMessageRef get_UIAdaptationInformation_Ower()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[372],
      strings[373],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTabs_Option_Data()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[255],
      strings[254],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTabs_Option_Infos()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1401],
      strings[1400],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTabs_Option_Permissions()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1519],
      strings[1518],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Each tree-creation source (publication, repository, path in module, URI) has its own
   * Processing_Text, Subtitle and Title factories with distinct index pairs; they are separate
   * entries in the table and are not shared between sources.
   */
  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[882],
      strings[883],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[152],
      strings[153],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaPublication_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[705],
      strings[704],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1264],
      strings[1265],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[856],
      strings[857],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreation_SchemaRepository_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1394],
      strings[1395],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * One substitution argument, forwarded as the single element of params; the two keys are read as
   * 59 then 58.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Description(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[59],
      strings[58],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSet_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1330],
      strings[1331],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Description()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[126],
      strings[127],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_DataSpace_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1533],
      strings[1532],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[411],
      strings[410],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * One substitution argument, forwarded as the single element of params; the keys are read as
   * 1787 then 1786, the highest indices used in this class, so the table must hold at least 1788
   * entries.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Description(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1787],
      strings[1786],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_TablesPrefix_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[267],
      strings[266],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Relational_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[40],
      strings[41],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1287],
      strings[1286],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Semantic_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1092],
      strings[1093],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Mode_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[167],
      strings[166],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationDMAFinalStep_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1547],
      strings[1546],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Built with Severity.INFO like every Severity-first factory in this class; the severity is
   * fixed here and is not taken from the caller.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Errors_Bottom()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1765],
      strings[1764],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Errors_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[9],
      strings[8],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Code()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[382],
      strings[383],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[536],
      strings[537],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Reads indices 6 then 7; every message is always built with Severity.INFO here, including this
   * one, despite its place among the error screens.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_NoRootType_Todo()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[6],
      strings[7],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1407],
      strings[1406],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[862],
      strings[863],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationFinalStep_Wait_Label()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1486],
      strings[1487],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Reads 1592 then 1593 and takes no argument, unlike the NoSchemaDefined message for the same
   * screen, which carries one parameter.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_NoModule()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1592],
      strings[1593],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1375],
      strings[1374],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[690],
      strings[691],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_Intro()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1269],
      strings[1268],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1372],
      strings[1373],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPathInModule_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[471],
      strings[470],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1467],
      strings[1466],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1109],
      strings[1108],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaPublication_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[932],
      strings[933],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1380],
      strings[1381],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaRepository_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[192],
      strings[193],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Comment()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1065],
      strings[1064],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[242],
      strings[243],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_SchemaURI_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1045],
      strings[1044],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[782],
      strings[783],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationMenu_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[720],
      strings[721],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * One substitution argument, forwarded as the single element of params, with the keys read as
   * 1529 then 1528.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_NoSchemaDefined(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1529],
      strings[1528],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Instruction()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1660],
      strings[1661],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1491],
      strings[1490],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaPathInModule_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[13],
      strings[12],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail1()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[947],
      strings[946],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail2()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1725],
      strings[1724],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail3()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1535],
      strings[1534],
      params,
      UiMessages.class.getClassLoader());
  }

  /**
   * Only the fourth of the schema URI comment details takes an argument; it is forwarded as the
   * single element of params, so callers of the other three details pass nothing.
   */
  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Comment_Detail4(
    Object argument)
  {
    Object[] params = new Object[1];
    params[0] = argument;
    return new UserMessageRefXML(
      Severity.INFO,
      strings[216],
      strings[217],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Processing_Text()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[90],
      strings[91],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Subtitle()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[654],
      strings[655],
      params,
      UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAdaptationTreeCreationSchemaURI_Title()
  {
    Object[] params = new Object[0];
    return new UserMessageRefXML(
      Severity.INFO,
      strings[1507],
      strings[1506],
      params,
      UiMessages.class.getClassLoader());
  }

/**
 * Every accessor here builds a fresh UserMessageRefXML from a pair of entries in the shared string
 * table plus its own arguments. Each call returns a new object, so callers can keep or pass the
 * result without it being shared.
 */

  // Assigned in the static initializer.

  
  /**
   * This takes no arguments and reads entries 1408 and 1409, ascending.
   */
  public static UserMessageRef get_UIAdaptationTreeDuplicate_Title()
  {
    // A zero-length array is used rather than null, so the constructor always gets a non-null
    // parameter list even when the message takes no arguments.
    Object[] parameters=new Object[0];
    // Severity is INFO here and in every other accessor, including the ones for errors and invalid
    // requests below. Any change to that level has to be made at the call that builds the message.
    return new UserMessageRefXML(Severity.INFO,strings[1408],strings[1409],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The single argument is placed into the array as given.
   */
  public static UserMessageRef get_UIAjaxComponent_Component_Undefined(Object component)
  {
    // The arguments go into the array in the order they are declared. Position 0 holds the
    // component. If the method signature is reordered, the values bound to the message text move
    // with it.
    Object[] parameters=new Object[]{component};
    return new UserMessageRefXML(Severity.INFO,strings[256],strings[257],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAjaxComponent_Name_Undefined()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[512],strings[513],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Attach_Button_DoAttach()
  {
    Object[] parameters=new Object[0];
    // The first index here is higher than the second (523, then 522). Keep this order, because the
    // constructor takes its two string arguments by position.
    return new UserMessageRefXML(Severity.INFO,strings[523],strings[522],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The destination is the only argument, at position 0. This pair is read in descending order
   * (1101, then 1100).
   */
  public static UserMessageRef get_UIAssociationNode_Action_Attach_Confirm(Object destination)
  {
    Object[] parameters=new Object[]{destination};
    return new UserMessageRefXML(Severity.INFO,strings[1101],strings[1100],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Attach_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1362],strings[1363],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Create_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[16],strings[17],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Delete_Confirm()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1443],strings[1442],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Delete_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[717],strings[716],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Detach_Confirm()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1514],strings[1515],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Detach_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[877],strings[876],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Duplicate_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[368],strings[369],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Move_Button_DoMove()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1636],strings[1637],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Move_Confirm()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[860],strings[861],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIAssociationNode_Action_Move_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1217],strings[1216],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * There are two arguments, and their order in the array is the order of this signature.
   */
  public static UserMessageRef get_UIAssociationNode_AttachForm_RecordToAttachSelector(Object concept,Object association)
  {
    // The concept is at position 0 and the association at position 1. Passing them the other way
    // round still compiles, but binds each value to the other slot.
    Object[] parameters=new Object[]{concept,association};
    return new UserMessageRefXML(Severity.INFO,strings[1298],strings[1299],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIChangePassword_Text()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[586],strings[587],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIChangePassword_Title()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[978],strings[979],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * Many of the common button accessors read their pair in descending order (85, then 84). Check
   * the order for each method before editing, because the methods do not share a pattern.
   */
  public static UserMessageRef get_UICommon_Button_Add()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[85],strings[84],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Apply()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[185],strings[184],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Back()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1137],strings[1136],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Cancel()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[448],strings[449],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Close()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1190],strings[1191],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_ContextSensitiveHelp()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1625],strings[1624],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Create()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[400],strings[401],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Delete()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[31],strings[30],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Duplicate()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1411],strings[1410],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Edit()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1133],strings[1132],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Finish()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1709],strings[1708],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Help()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[172],strings[173],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Logout()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[585],strings[584],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveAllLeft()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1475],strings[1474],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveAllRight()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[35],strings[34],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveBottom()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1074],strings[1075],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveDown()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1430],strings[1431],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveLeft()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1566],strings[1567],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveRight()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[542],strings[543],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveTop()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[921],strings[920],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_MoveUp()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[958],strings[959],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Next()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[113],strings[112],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Open()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1302],strings[1303],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Refresh()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[111],strings[110],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Remove()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[168],strings[169],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Reset()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1581],strings[1580],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Revert()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1196],strings[1197],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Save()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[467],strings[466],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_SaveAsEllipsis()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[99],strings[98],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_Submit()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1598],strings[1599],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Button_SubmitAndClose()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1263],strings[1262],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * This reads 521 then 520, the entries just below the attach button pair of 523 then 522.
   * Changes near these indices can affect both messages.
   */
  public static UserMessageRef get_UICommon_Id()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[521],strings[520],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Label()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[81],strings[80],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICommon_Request_Invalid()
  {
    Object[] parameters=new Object[0];
    // This is built with INFO severity like every other accessor. Any caller that needs a
    // different level has to handle that outside this method.
    return new UserMessageRefXML(Severity.INFO,strings[1437],strings[1436],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The reference is the only argument, at position 0.
   */
  public static UserMessageRef get_UICompare_Adaptation_Title(Object reference)
  {
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[324],strings[325],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Adaptation_TitleVsTitle(Object dataSpace,Object title)
  {
    // The data space is at position 0 and the title at position 1. Both are plain Object, so
    // nothing checks their types at compile time.
    Object[] parameters=new Object[]{dataSpace,title};
    return new UserMessageRefXML(Severity.INFO,strings[835],strings[834],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Archive_Subtitle()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1590],strings[1591],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * This takes no arguments and reads entries 1780 and 1781, the highest indices used in this part
   * of the class.
   */
  public static UserMessageRef get_UICompare_Computing_Default()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1780],strings[1781],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Error_SourceFatalError(Object stacktrace)
  {
    // The stack trace is stored as given and is only turned into text later, when the message is
    // rendered. A null value is kept as a null element, not rejected here.
    Object[] parameters=new Object[]{stacktrace};
    return new UserMessageRefXML(Severity.INFO,strings[326],strings[327],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Error_SourceNotFound(Object stacktrace)
  {
    Object[] parameters=new Object[]{stacktrace};
    return new UserMessageRefXML(Severity.INFO,strings[604],strings[605],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Error_TargetFatalError(Object stacktrace)
  {
    Object[] parameters=new Object[]{stacktrace};
    return new UserMessageRefXML(Severity.INFO,strings[1483],strings[1482],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * Unlike the other computing errors, which take a stack trace, this one takes a reference. Its
   * single argument is still at position 0.
   */
  public static UserMessageRef get_UICompare_Computing_Error_TargetNotFound(Object reference)
  {
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[1485],strings[1484],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Computing_Import()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[117],strings[116],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Confirm_Merge(Object leftDataSpace,Object rightDataSpace)
  {
    // The left data space is at position 0 and the right at position 1, the same order as the
    // parameter list. The uncheck variant below uses the same order with a different pair of
    // entries.
    Object[] parameters=new Object[]{leftDataSpace,rightDataSpace};
    return new UserMessageRefXML(Severity.INFO,strings[1690],strings[1691],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Confirm_Merge_Uncheck(Object leftDataSpace,Object rightDataSpace)
  {
    // This uses the same two-argument layout as the merge confirmation above but reads entries 732
    // and 733. Keeping both layouts identical lets callers switch between the two messages without
    // reordering their arguments.
    Object[] parameters=new Object[]{leftDataSpace,rightDataSpace};
    return new UserMessageRefXML(Severity.INFO,strings[732],strings[733],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * There are no arguments. The message text alone has to describe which argument is missing.
   */
  public static UserMessageRef get_UICompare_DataSpace_Compare_MissingArgument()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1246],strings[1247],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_DataSpace_SelectTarget(Object reference)
  {
    // Only one argument is expected here. The data-space variant below takes none.
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[1439],strings[1438],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_DataSpace_SelectTarget_DataSpace()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1153],strings[1152],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The reference is the only argument, at position 0.
   */
  public static UserMessageRef get_UICompare_DataSpace_Text(Object reference)
  {
    Object[] parameters=new Object[]{reference};
    return new UserMessageRefXML(Severity.INFO,strings[896],strings[897],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_DataSpace_Title(Object currentDataSpace,Object reference)
  {
    // The current data space is at position 0 and the reference at position 1.
    Object[] parameters=new Object[]{currentDataSpace,reference};
    return new UserMessageRefXML(Severity.INFO,strings[1244],strings[1245],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Extra()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1232],strings[1233],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The hide and show accessors for each compare filter read separate entry pairs, for example
   * 381/380 against 1685/1684. Changing one of them never affects the other.
   */
  public static UserMessageRef get_UICompare_Filter_Conflicts_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[381],strings[380],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Conflicts_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1685],strings[1684],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Created_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[78],strings[79],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Created_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[886],strings[887],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Deleted_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[693],strings[692],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Deleted_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1457],strings[1456],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Delta_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[278],strings[279],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Delta_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[832],strings[833],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnLeft_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1275],strings[1274],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnLeft_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[55],strings[54],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnRight_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[905],strings[904],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_ExtraOnRight_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[965],strings[964],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * This method reads its own pair of entries and is not built by combining the individual show
   * messages.
   */
  public static UserMessageRef get_UICompare_Filter_ShowAll()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1314],strings[1315],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Similarities_Hide()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1492],strings[1493],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Filter_Similarities_Show()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[798],strings[799],parameters,UiMessages.class.getClassLoader());
  }

  /**
   * The tooltip state accessors take no arguments, so the text for each state comes entirely from
   * the table entries.
   */
  public static UserMessageRef get_UICompare_Icons_Tooltip_State_AddAdd()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[1572],strings[1573],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Icons_Tooltip_State_AddVoid()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[179],strings[178],parameters,UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UICompare_Icons_Tooltip_State_Decided()
  {
    Object[] parameters=new Object[0];
    return new UserMessageRefXML(Severity.INFO,strings[945],strings[944],parameters,UiMessages.class.getClassLoader());
  }

/**
 * Every accessor here follows one shape: an argument array sized to the accessor's parameters,
 * then a UserMessageRefXML built with Severity.INFO, two entries from the shared string table,
 * that array and this class's own class loader. Keep that shape when adding accessors, since
 * callers only ever see the UserMessageRef interface.
 */

// Shared string table for the message references; assigned in the static initializer.

/**
 * Takes no parameters, so the argument array is empty. The two table entries 866 and 867 are a
 * neighbouring pair, lower index first.
 */
public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteDelete() 
{
// A fresh empty array is built on every call rather than shared, so no caller can see another
// caller's arguments through a common instance.
Object[] args=new Object[]{};

// The class loader passed is the one that loaded UiMessages, not the caller's. The reference is
// therefore tied to this class's loader whichever module asks for the message.
return new UserMessageRefXML(Severity.INFO,strings[866],strings[867],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteModify() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[930],strings[931],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_DeleteVoid() 
{
Object[] args=new Object[]{};

// Here the pair is passed higher index first, 67 then 66. The order differs from one accessor to
// the next, so each pair must be copied exactly as written and never sorted into ascending order.
return new UserMessageRefXML(Severity.INFO,strings[67],strings[66],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_Difference() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[316],strings[317],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyDelete() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[748],strings[749],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyModify() 
{
Object[] args=new Object[]{};

// Same reversed order as above: 1647 before 1646. Swapping the two entries would hand the
// constructor its two string arguments in the wrong positions.
return new UserMessageRefXML(Severity.INFO,strings[1647],strings[1646],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_ModifyVoid() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1511],strings[1510],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_NoChangeDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1755],strings[1754],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_NotDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[789],strings[788],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_OverwriteDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[387],strings[386],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_PartialOverwriteDecided() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1779],strings[1778],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidAdd() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1365],strings[1364],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidDelete() 
{
Object[] args=new Object[]{};

// Ascending pair again, 1576 then 1577. Which way a pair runs cannot be predicted from the
// accessor's name.
return new UserMessageRefXML(Severity.INFO,strings[1576],strings[1577],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Icons_Tooltip_State_VoidModify() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1620],strings[1621],args,UiMessages.class.getClassLoader());
}

/**
 * First accessor in the file with a parameter; its value is carried in the argument array and
 * nowhere else.
 */
public static UserMessageRef get_UICompare_InstanceSchema_Different(Object paramArg0) 
{
// The array length matches the parameter count, one here. A null argument is stored as it is,
// because nothing in this method checks it.
Object[] args=new Object[]{paramArg0};

// Reversed pair, 927 before 926. The single argument travels alongside the two table entries
// unchanged.
return new UserMessageRefXML(Severity.INFO,strings[927],strings[926],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_MarkAsDecidedButton() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[903],strings[902],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_MergeButton() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[582],strings[583],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Default() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1423],strings[1422],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Export() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[253],strings[252],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Import() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[323],strings[322],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_NoDiff_Merge() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1105],strings[1104],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_Adaptations() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[747],strings[746],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_Nodes() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1312],strings[1313],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_NodesAndOrTables() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[943],strings[942],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_PagingLine_Records() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[415],strings[414],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Default() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[501],strings[500],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Export() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1297],strings[1296],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Import() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[469],strings[468],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_ProgressBar_Merge() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1069],strings[1068],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Home() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[474],strings[475],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Instance() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1221],strings[1220],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_RecordID() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[285],strings[284],args,UiMessages.class.getClassLoader());
}

/**
 * One parameter, and the pair runs ascending, 356 then 357. So the parameter count does not decide
 * the order either.
 */
public static UserMessageRef get_UICompare_Record_RecordTemplate(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[356],strings[357],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Table() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[361],strings[360],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Text() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[699],strings[698],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Record_Title() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[838],strings[839],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_SeeDetails_Confirm() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[21],strings[20],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with an ascending pair, 524 then 525.
 */
public static UserMessageRef get_UICompare_Snapshot_Text(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[524],strings[525],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with an ascending pair, 814 then 815.
 */
public static UserMessageRef get_UICompare_Table_Text(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[814],strings[815],args,UiMessages.class.getClassLoader());
}

/**
 * Two parameters. Their order in the array follows their order in the signature, so the first
 * parameter is element 0 and the second is element 1.
 */
public static UserMessageRef get_UICompare_Title_Default(Object paramArg0,Object paramArg1) 
{
// Reordering these two elements changes which value lands in which position of the argument array,
// even though the method signature would stay the same.
Object[] args=new Object[]{paramArg0,paramArg1};

// Ascending pair, 376 then 377, passed with the two-element argument array.
return new UserMessageRefXML(Severity.INFO,strings[376],strings[377],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Title_Import(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[505],strings[504],args,UiMessages.class.getClassLoader());
}

/**
 * Two parameters in signature order, as above, with an ascending pair, 1468 then 1469.
 */
public static UserMessageRef get_UICompare_Title_Merge(Object paramArg0,Object paramArg1) 
{
Object[] args=new Object[]{paramArg0,paramArg1};

return new UserMessageRefXML(Severity.INFO,strings[1468],strings[1469],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_Tree_Root_Text() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1710],strings[1711],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UICompare_UnexistingOnTarget() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[647],strings[646],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIDropDownBox_AdvancedSelector_Multiple_Label() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[742],strings[743],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIDropDownBox_AdvancedSelector_Simple_Label() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[878],strings[879],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIDropDownBox_SelectedValueMissing() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1023],strings[1022],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1193],strings[1192],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1463],strings[1462],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AggList_Embedded() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[433],strings[432],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_AggList_UnderTerminalComplex() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[725],strings[724],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIMultiOccurrencesEditor_NoOccurrence() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1461],strings[1460],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponent_UIOccurrenceEditor_DeleteOccurrence() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[151],strings[150],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_CheckBoxGroup_Void() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1655],strings[1654],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_DateInput_OpenCalendar() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1414],strings[1415],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_TextArea_ActualLength() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1138],strings[1139],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_TextArea_MaxLength() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1391],strings[1390],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIComponentVC_TextArea_ValueTooLong() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1336],strings[1337],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_AdaptationTreeSelector() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[222],strings[223],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_AdaptationTreeSelector_NoDataSet() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1421],strings[1420],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with an ascending pair, 1428 then 1429.
 */
public static UserMessageRef get_UIDataSpace_Archive_Export_Archive_Invalid(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[1428],strings[1429],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Archive_NoSelectedContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1134],strings[1135],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Button() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1609],strings[1608],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_Confirmation() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1121],strings[1120],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_Missing_Parent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[755],strings[754],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_NoDifference() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[187],strings[186],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Compare_NoInstance() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1761],strings[1760],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with a reversed pair, 1327 before 1326.
 */
public static UserMessageRef get_UIDataSpace_Archive_Export_Failed(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[1327],strings[1326],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1702],strings[1703],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSet() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1145],strings[1144],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1123],strings[1122],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_DataSpaceContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[264],strings[265],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_SelectionText() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[611],strings[610],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Options_SnapshotContent() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[823],strings[822],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Processing_Text() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1434],strings[1435],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_AlreadyExist_Confirm() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[555],strings[554],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_Label() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1359],strings[1358],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_SelectLocation_Mandatory() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[344],strings[345],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Success() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[205],strings[204],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Export_Title() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1300],strings[1301],args,UiMessages.class.getClassLoader());
}

public static UserMessageRef get_UIDataSpace_Archive_Import_Button() 
{
Object[] args=new Object[]{};

return new UserMessageRefXML(Severity.INFO,strings[1166],strings[1167],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with a reversed pair, 1759 before 1758.
 */
public static UserMessageRef get_UIDataSpace_Archive_Import_ChangeSet_Title(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[1759],strings[1758],args,UiMessages.class.getClassLoader());
}

/**
 * One-argument accessor with a reversed pair, 837 before 836. Every index used here must lie
 * within the table assigned in the static initializer. An index past its end throws
 * ArrayIndexOutOfBoundsException when the accessor is called, not when the class is loaded.
 */
public static UserMessageRef get_UIDataSpace_Archive_Import_ChangeSetOnly_Title(Object paramArg0) 
{
Object[] args=new Object[]{paramArg0};

return new UserMessageRefXML(Severity.INFO,strings[837],strings[836],args,UiMessages.class.getClassLoader());
}

/**
 * Holds one static factory per UI message key. Every factory builds a new UserMessageRefXML from
 * two entries of strings, with Severity.INFO, the caller's arguments and this class's class
 * loader. Nothing is cached, so each call returns a distinct object, and callers should not rely
 * on identity between two calls for the same message.
 */

    /**
     * Shared lookup table for all factories below. Each factory reads two entries that sit next to
     * each other, such as 973 and 972, or 744 and 745. The table must hold at least 1790 entries,
     * because the highest index read is 1789. Reordering or shrinking it breaks every factory
     * whose indices move, and the failure shows up only when that message is first requested.
     */

    
    /**
     * The pair order is not uniform: here the higher index comes first (973, then 972), while
     * other factories pass the lower one first (744, then 745 below). Each pair must keep the
     * order written, because swapping the two entries passes them to the other constructor slot.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_Confirmation() { return new UserMessageRefXML(Severity.INFO, strings[973], strings[972], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_NoChangeSet() { return new UserMessageRefXML(Severity.INFO, strings[1283], strings[1282], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * Factories that take a value pass it through unchanged as the single element of the argument
     * array. Factories with no value pass an empty array rather than null, so the message object
     * always receives a non-null array.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_UnableToRead(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[744], strings[745], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Button_SeeControl() { return new UserMessageRefXML(Severity.INFO, strings[843], strings[842], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Button_SeeData() { return new UserMessageRefXML(Severity.INFO, strings[395], strings[394], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * The argument count here (one) has to match what the referenced message expects. Adding or
     * removing a parameter without changing the message text leaves a placeholder unfilled or an
     * argument unused.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Text(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[983], strings[982], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Empty() { return new UserMessageRefXML(Severity.INFO, strings[914], strings[915], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * Severity is INFO even though the name says Error. Every factory in this class uses INFO, so
     * any distinction between errors and notices has to come from the caller, not from the
     * returned object.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[5], strings[4], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * Two arguments are passed in declaration order, firstArgument then secondArgument. Swapping
     * the parameters at a call site swaps the values in the rendered message without any compile
     * error, because both are typed Object.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[710], strings[711], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Error_Unlocked(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1357], strings[1356], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Failed(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[455], strings[454], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Processing_Text() { return new UserMessageRefXML(Severity.INFO, strings[274], strings[275], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_SelectLocation_Label() { return new UserMessageRefXML(Severity.INFO, strings[132], strings[133], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Success() { return new UserMessageRefXML(Severity.INFO, strings[773], strings[772], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Title() { return new UserMessageRefXML(Severity.INFO, strings[343], strings[342], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_WithChangeSet_Label() { return new UserMessageRefXML(Severity.INFO, strings[650], strings[651], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Export() { return new UserMessageRefXML(Severity.INFO, strings[1370], strings[1371], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Export_Label(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[781], strings[780], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Export_Label_Snapshot(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[428], strings[429], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Import() { return new UserMessageRefXML(Severity.INFO, strings[1317], strings[1316], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Import_Label(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1001], strings[1000], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Title() { return new UserMessageRefXML(Severity.INFO, strings[807], strings[806], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceClose_Confirm(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[541], strings[540], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceClose_Ok(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[975], strings[974], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * This pair reads the highest indices used in the class (1789 and 1788), which sets the
     * minimum length of strings.
     */
    public static UserMessageRef get_UIDataSpaceClose_UnauthorizedProcedure() { return new UserMessageRefXML(Severity.INFO, strings[1789], strings[1788], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Advice() { return new UserMessageRefXML(Severity.INFO, strings[576], strings[577], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Ko(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[561], strings[560], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Ok(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1500], strings[1501], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_SubmitButton() { return new UserMessageRefXML(Severity.INFO, strings[566], strings[567], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Subtitle(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[813], strings[812], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Text() { return new UserMessageRefXML(Severity.INFO, strings[714], strings[715], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Title() { return new UserMessageRefXML(Severity.INFO, strings[496], strings[497], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * Every other factory here passes the class loader from UiMessages.class. Using a different
     * loader could make the referenced resource unresolvable when this class is loaded by a
     * module-specific loader.
     */
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3() { return new UserMessageRefXML(Severity.INFO, strings[76], strings[77], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast() { return new UserMessageRefXML(Severity.INFO, strings[52], strings[53], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[661], strings[660], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation() { return new UserMessageRefXML(Severity.INFO, strings[1385], strings[1384], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[574], strings[575], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * Unlike the Expected variant above it, this factory takes no argument, so the referenced
     * message cannot depend on any caller detail.
     */
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected() { return new UserMessageRefXML(Severity.INFO, strings[1772], strings[1773], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[228], strings[229], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation() { return new UserMessageRefXML(Severity.INFO, strings[1115], strings[1114], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1043], strings[1042], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[128], strings[129], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CloseDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[1539], strings[1538], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CloseSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1325], strings[1324], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_Compare() { return new UserMessageRefXML(Severity.INFO, strings[1619], strings[1618], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CreateDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[1057], strings[1056], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CreateSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1024], strings[1025], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_EditDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[901], strings[900], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[796], strings[797], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel() { return new UserMessageRefXML(Severity.INFO, strings[1204], strings[1205], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm() { return new UserMessageRefXML(Severity.INFO, strings[237], strings[236], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Continue() { return new UserMessageRefXML(Severity.INFO, strings[1649], strings[1648], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Title() { return new UserMessageRefXML(Severity.INFO, strings[43], strings[42], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_ModifyInfo() { return new UserMessageRefXML(Severity.INFO, strings[1279], strings[1278], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_Permissions() { return new UserMessageRefXML(Severity.INFO, strings[1171], strings[1170], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_ViewDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[826], strings[827], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_ViewSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1223], strings[1222], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_CreatorNull() { return new UserMessageRefXML(Severity.INFO, strings[844], strings[845], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_HistoryPurge() { return new UserMessageRefXML(Severity.INFO, strings[581], strings[580], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Id() { return new UserMessageRefXML(Severity.INFO, strings[948], strings[949], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Owner() { return new UserMessageRefXML(Severity.INFO, strings[547], strings[546], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_ReferenceDesc() { return new UserMessageRefXML(Severity.INFO, strings[476], strings[477], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_RelationalMode() { return new UserMessageRefXML(Severity.INFO, strings[1427], strings[1426], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Status() { return new UserMessageRefXML(Severity.INFO, strings[779], strings[778], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_StatusClosedDetails(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[37], strings[36], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_StatusOpen() { return new UserMessageRefXML(Severity.INFO, strings[1213], strings[1212], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Children_Title_Snapshot() { return new UserMessageRefXML(Severity.INFO, strings[1634], strings[1635], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Relational_Restrictions_Text() { return new UserMessageRefXML(Severity.INFO, strings[1332], strings[1333], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Date() { return new UserMessageRefXML(Severity.INFO, strings[708], strings[709], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Description() { return new UserMessageRefXML(Severity.INFO, strings[613], strings[612], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Label() { return new UserMessageRefXML(Severity.INFO, strings[1252], strings[1253], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_LastBroadcastSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1089], strings[1088], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_None() { return new UserMessageRefXML(Severity.INFO, strings[416], strings[417], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_ConfirmUnlock(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[465], strings[464], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * Two-argument factories (this one, Locked_Text and UnlockForMergeError) all take Object. A
     * null argument is stored in the array as is. How it is then rendered depends on
     * UserMessageRefXML.
     */
    public static UserMessageRef get_UIDataSpaceLocked_ForMerge_Warning(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[446], strings[447], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_Text(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[565], strings[564], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_UnlockButton_Label() { return new UserMessageRefXML(Severity.INFO, strings[480], strings[481], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_UnlockError(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[107], strings[106], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * The pair 331 and 330 is read here in descending order, like most of the Locked group. Adding
     * a factory means choosing an unused adjacent pair and keeping its order consistent with how
     * the table stores the two entries.
     */
    public static UserMessageRef get_UIDataSpaceLocked_UnlockForMergeError(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[331], strings[330], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }

// Factory methods that build user message references for data space merge, locking,
// downloads, fatal errors, login, passwords, layout and predicate editor texts.

	/**
	 * Shared lookup table for every factory below. Each method reads two entries from it, always a
	 * neighbouring pair (n and n+1), sometimes in ascending and sometimes in descending order. The
	 * order inside each pair is deliberate: swapping the two indices passes the entries to
	 * UserMessageRefXML in the wrong positions. Any index must stay below strings.length, or the
	 * call throws ArrayIndexOutOfBoundsException when the message is built.
	 */

	/**
	 * Builds a fresh INFO message from entries 473 and 472 on every call. The arguments go into
	 * the array as startDate, then endDate. Callers must keep that order, because the message text
	 * refers to its arguments by position and not by name.
	 */
	public static UserMessageRef get_UIDataSpaceLockedForMerge_Text(Object startDate, Object endDate)
	{
		// UiMessages.class.getClassLoader() is the loader used here and in every method below. The
		// message data must be reachable from the loader that loaded this class, not from the
		// caller's loader.
		return new UserMessageRefXML(Severity.INFO, strings[473], strings[472], new Object[] {startDate, endDate}, UiMessages.class.getClassLoader());
	}

	/**
	 * The label is the only argument, at position 0. Passing null is allowed at this point and is
	 * simply stored in the array.
	 */
	public static UserMessageRef get_UIDataSpaceMerge_Error_UnlockedForMerge(Object label)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1129], strings[1128], new Object[] {label}, UiMessages.class.getClassLoader());
	}

	/**
	 * Methods whose messages take no arguments pass an empty array rather than null. This keeps
	 * the argument array non-null for every message this class builds.
	 */
	public static UserMessageRef get_UIDataSpaceMerge_Ok()
	{
		return new UserMessageRefXML(Severity.INFO, strings[906], strings[907], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * Same argument layout as the locked-for-merge text above, using startDate and then endDate,
	 * but it uses the table pair 1478/1479.
	 */
	public static UserMessageRef get_UIDataSpaceMerge_Processing_Text(Object startDate, Object endDate)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1478], strings[1479], new Object[] {startDate, endDate}, UiMessages.class.getClassLoader());
	}

	/**
	 * Every message in this class uses Severity.INFO, including the error, forbidden and fatal
	 * ones. Any visible difference in severity has to come from the message text itself, not from
	 * this value.
	 */
	public static UserMessageRef get_UIDataSpaceServices_Permission_Forbidden()
	{
		return new UserMessageRefXML(Severity.INFO, strings[767], strings[766], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIDataSpaceUnlocked_LockError(Object label)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1603], strings[1602], new Object[] {label}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * Takes two positional arguments: label at position 0 and recordCreation at position 1.
	 */
	public static UserMessageRef get_UIDataSpaceUnlocked_LockForMergeError(Object label, Object recordCreation)
	{
		return new UserMessageRefXML(Severity.INFO, strings[101], strings[100], new Object[] {label, recordCreation}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIDevelopmentTools_Button_GenerateJava()
	{
		return new UserMessageRefXML(Severity.INFO, strings[981], strings[980], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * The confirmation text is a separate message from the button label above. It reads the
	 * neighbouring pair 1140/1141 rather than reusing 980/981.
	 */
	public static UserMessageRef get_UIDevelopmentTools_Button_GenerateJava_Confirm()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1140], strings[1141], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIDownload_DownloadInProgress()
	{
		return new UserMessageRefXML(Severity.INFO, strings[667], strings[666], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIDownload_RelaunchDownload()
	{
		return new UserMessageRefXML(Severity.INFO, strings[674], strings[675], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIDownload_StartInProgress()
	{
		return new UserMessageRefXML(Severity.INFO, strings[658], strings[659], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * The fatal-error messages that follow are built on demand like all the others. Each call
	 * returns a new object and nothing is cached, so there is no shared state between callers.
	 */
	public static UserMessageRef get_UIFatalError_Button()
	{
		return new UserMessageRefXML(Severity.INFO, strings[618], strings[619], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_LogAgain()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1055], strings[1054], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Subsession_ContactAdministrator()
	{
		return new UserMessageRefXML(Severity.INFO, strings[570], strings[571], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Subsession_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[740], strings[741], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[358], strings[359], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[641], strings[640], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * These header notices take no arguments, so any detail shown with them must already be in the
	 * stored text.
	 */
	public static UserMessageRef get_UIGlobalHeader_DataSpaceMergeCancelled()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1594], strings[1595], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIGlobalHeader_DataSpaceMerged()
	{
		return new UserMessageRefXML(Severity.INFO, strings[456], strings[457], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIGlobalHeader_LoggedOut()
	{
		return new UserMessageRefXML(Severity.INFO, strings[622], strings[623], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIHttpManagerComponent_Error()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1058], strings[1059], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * The scope messages come from scattered pairs: Data 142/143, Dataset 1320/1321, Dataspace
	 * 1284/1285, Full 1714/1715 and Node 642/643. Adding a new scope needs its own unused pair in
	 * the table.
	 */
	public static UserMessageRef get_UIHttpManagerComponent_Scope_Data()
	{
		return new UserMessageRefXML(Severity.INFO, strings[143], strings[142], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Dataset()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1321], strings[1320], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Dataspace()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1284], strings[1285], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Full()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1715], strings[1714], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Node()
	{
		return new UserMessageRefXML(Severity.INFO, strings[643], strings[642], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_Full()
	{
		return new UserMessageRefXML(Severity.INFO, strings[996], strings[997], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_HeadWork()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1697], strings[1696], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_Label()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1097], strings[1096], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_NavWork()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1554], strings[1555], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_Work()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1015], strings[1014], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * The accessibility titles are looked up the same way as the visible labels. Only the table
	 * pair differs.
	 */
	public static UserMessageRef get_UILayout_TitleForAccessibility_Menu()
	{
		return new UserMessageRefXML(Severity.INFO, strings[418], strings[419], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Navigation()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1719], strings[1718], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UILayout_TitleForAccessibility_User()
	{
		return new UserMessageRefXML(Severity.INFO, strings[805], strings[804], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_User_Identification()
	{
		return new UserMessageRefXML(Severity.INFO, strings[104], strings[105], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Workspace()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1784], strings[1785], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UILicenseExpired_Renew()
	{
		return new UserMessageRefXML(Severity.INFO, strings[597], strings[596], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Text_Subscription()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1796], strings[1797], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Text_Trial()
	{
		return new UserMessageRefXML(Severity.INFO, strings[250], strings[251], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Title_Subscription()
	{
		return new UserMessageRefXML(Severity.INFO, strings[366], strings[367], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Title_Trial()
	{
		return new UserMessageRefXML(Severity.INFO, strings[851], strings[850], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * Takes version at position 0 and buildId at position 1. Swapping the two arguments shows them
	 * in each other's places in the text.
	 */
	public static UserMessageRef get_UILoginForm_BuiltOn(Object version, Object buildId)
	{
		return new UserMessageRefXML(Severity.INFO, strings[24], strings[25], new Object[] {version, buildId}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILoginForm_Button()
	{
		return new UserMessageRefXML(Severity.INFO, strings[908], strings[909], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILoginForm_ForgottenPassword()
	{
		return new UserMessageRefXML(Severity.INFO, strings[198], strings[199], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * licenseInfo is passed through as given, at position 0. Its formatting is left to the
	 * message, not done here.
	 */
	public static UserMessageRef get_UILoginForm_Text(Object licenseInfo)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1360], strings[1361], new Object[] {licenseInfo}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * serverName is the only argument, at position 0. Passing null is allowed at this point and is
	 * simply stored in the array.
	 */
	public static UserMessageRef get_UILoginForm_Title(Object serverName)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1589], strings[1588], new Object[] {serverName}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIMDMComponent_Button_Accept()
	{
		return new UserMessageRefXML(Severity.INFO, strings[315], strings[314], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Button_Comment()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1281], strings[1280], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Button_Reject()
	{
		return new UserMessageRefXML(Severity.INFO, strings[95], strings[94], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Default_Label()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1804], strings[1805], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[233], strings[232], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMultiTableView_Filtered()
	{
		return new UserMessageRefXML(Severity.INFO, strings[362], strings[363], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UINavigationTree_DisplayNode_Error_Label()
	{
		return new UserMessageRefXML(Severity.INFO, strings[302], strings[303], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * Text2 variants are separate messages with their own table pairs, not continuations appended
	 * to the matching Text message.
	 */
	public static UserMessageRef get_UIPasswordReminded_AdminCalled_Text2()
	{
		return new UserMessageRefXML(Severity.INFO, strings[558], strings[559], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_AdminCalled_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1699], strings[1698], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPasswordReminded_Button()
	{
		return new UserMessageRefXML(Severity.INFO, strings[276], strings[277], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1039], strings[1038], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_Text2()
	{
		return new UserMessageRefXML(Severity.INFO, strings[616], strings[617], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[340], strings[341], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPasswordReminder_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1692], strings[1693], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPasswordReminder_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1126], strings[1127], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPredicateEditor_Button_Add()
	{
		return new UserMessageRefXML(Severity.INFO, strings[138], strings[139], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Button_Modify()
	{
		return new UserMessageRefXML(Severity.INFO, strings[196], strings[197], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Formula()
	{
		return new UserMessageRefXML(Severity.INFO, strings[753], strings[752], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Node()
	{
		return new UserMessageRefXML(Severity.INFO, strings[891], strings[890], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Operator()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1083], strings[1082], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Options()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1494], strings[1495], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Value()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1178], strings[1179], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPredicateEditor_Service_AddCondition()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1329], strings[1328], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddCriterion()
	{
		return new UserMessageRefXML(Severity.INFO, strings[391], strings[390], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddFormula()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1004], strings[1005], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddLogicalBloc()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1186], strings[1187], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Delete()
	{
		return new UserMessageRefXML(Severity.INFO, strings[235], strings[234], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * The delete confirmation reads 1323/1322, the pair next to the Dataset scope pair 1320/1321.
	 * Keep the indices distinct when inserting entries near them.
	 */
	public static UserMessageRef get_UIPredicateEditor_Service_Delete_Confirm()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1323], strings[1322], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Duplicate()
	{
		return new UserMessageRefXML(Severity.INFO, strings[28], strings[29], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_ModifyLogicalBloc()
	{
		return new UserMessageRefXML(Severity.INFO, strings[353], strings[352], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Move()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1612], strings[1613], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Services()
	{
		return new UserMessageRefXML(Severity.INFO, strings[499], strings[498], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_SimpleFilter_DeleteFilter()
	{
		return new UserMessageRefXML(Severity.INFO, strings[298], strings[299], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_SimpleFilter_SaveAs_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[913], strings[912], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * Each logical operator label has its own pair: And 1292/1293, AndNot 1560/1561, Or 894/895
	 * and OrNot 348/349. The negated forms are not built from the plain ones.
	 */
	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_And()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1293], strings[1292], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_AndNot()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1561], strings[1560], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_Or()
	{
		return new UserMessageRefXML(Severity.INFO, strings[894], strings[895], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_OrNot()
	{
		return new UserMessageRefXML(Severity.INFO, strings[348], strings[349], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * Last factory in the class. Like every other method here it has no parameters to check, and
	 * it only fails if the strings table is unset or too short.
	 */
	public static UserMessageRef get_UIPredicateEditor_Tree_Root()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1480], strings[1481], new Object[] {}, UiMessages.class.getClassLoader());
	}

/**
 * Each getter builds a fresh message reference on every call and keeps no state of its own, so
 * callers may call them repeatedly and from any thread. Every entry reads two neighbouring slots
 * of the shared string table, one just above or below the other.
 */

    /**
     * Shared lookup table indexed by fixed positions throughout this class. Inserting, removing or
     * reordering entries shifts every index used below, so the table and the getters must change
     * together.
     */

    /**
     * Error for "UIPredicateEditor_Xpath_Invalid"
     */
    public static UserMessageRef get_UIPredicateEditor_Xpath_Invalid()  {
 
          // An empty array rather than null is passed for messages without arguments. This keeps
          // the call shape the same as the parameterised getters.
          Object[] parameters = new Object[] {   };
          // The two table slots are read in the order written here, and that order differs from
          // getter to getter (higher first here, lower first elsewhere). Swapping them hands the
          // constructor the wrong value in each argument position.
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1671 ], 
             strings[ 1670 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRecordForm_Button_SaveAndClose"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndClose()  {
 
          // Label and tooltip for the same button are separate entries reading separate slot
          // pairs. Updating one does not update the other.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1444 ], 
             strings[ 1445 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Tooltip for "UIRecordForm_Button_SaveAndClose_Tooltip"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndClose_Tooltip()  {
 
          // The tooltip entry reads its own pair of slots, independent of the label getter above.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 97 ], 
             strings[ 96 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRecordForm_Button_SaveAndStay"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndStay()  {
 
          // The stay-on-page label pairs with its tooltip below in the same way as the
          // save-and-close pair.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 354 ], 
             strings[ 355 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Tooltip for "UIRecordForm_Button_SaveAndStay_Tooltip"
     */
    public static UserMessageRef get_UIRecordForm_Button_SaveAndStay_Tooltip()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 919 ], 
             strings[ 918 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRefreshReplication_Button_Cancel"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_Cancel()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1347 ], 
             strings[ 1346 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRefreshReplication_Button_ChangeSelection"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_ChangeSelection()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1033 ], 
             strings[ 1032 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRefreshReplication_Button_Proceed"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_Proceed()  {
 
          // Proceed, cancel, refresh and change-selection are each their own entry, so each button
          // label can be changed without touching the others.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1530 ], 
             strings[ 1531 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRefreshReplication_Button_Refresh"
     */
    public static UserMessageRef get_UIRefreshReplication_Button_Refresh()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 811 ], 
             strings[ 810 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * diagram legend for "UIRefreshReplication_Chart_ReplicationUnits"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_ReplicationUnits()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 49 ], 
             strings[ 48 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * label for "UIRefreshReplication_Chart_TableName"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_TableName()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1006 ], 
             strings[ 1007 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * label for "UIRefreshReplication_Chart_TableNameInDB"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_TableNameInDB()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1743 ], 
             strings[ 1742 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * label for "UIRefreshReplication_Chart_TablePath"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_TablePath()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1793 ], 
             strings[ 1792 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * diagram legend for "UIRefreshReplication_Chart_Tables"
     */
    public static UserMessageRef get_UIRefreshReplication_Chart_Tables()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1081 ], 
             strings[ 1080 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Confirm message for "UIRefreshReplication_Confirm_Question"
     */
    public static UserMessageRef get_UIRefreshReplication_Confirm_Question()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1448 ], 
             strings[ 1449 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * contextual menu action for "UIRefreshReplication_Menu_Action"
     */
    public static UserMessageRef get_UIRefreshReplication_Menu_Action()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 731 ], 
             strings[ 730 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * contextual menu group for "UIRefreshReplication_Menu_Group"
     */
    public static UserMessageRef get_UIRefreshReplication_Menu_Group()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 134 ], 
             strings[ 135 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UIRefreshReplication_Message_Success"
     */
    public static UserMessageRef get_UIRefreshReplication_Message_Success()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 460 ], 
             strings[ 461 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * step label for "UIRefreshReplication_Steps_Step1"
     */
    public static UserMessageRef get_UIRefreshReplication_Steps_Step1()  {
 
          // The three step labels are independent entries. Their numbering lives only in the
          // getter names, not in any shared counter.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1748 ], 
             strings[ 1749 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * step label for "UIRefreshReplication_Steps_Step2"
     */
    public static UserMessageRef get_UIRefreshReplication_Steps_Step2()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1509 ], 
             strings[ 1508 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * step label for "UIRefreshReplication_Steps_Step3"
     */
    public static UserMessageRef get_UIRefreshReplication_Steps_Step3()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 529 ], 
             strings[ 528 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * text for "UIRefreshReplication_Text_Selection"
     */
    public static UserMessageRef get_UIRefreshReplication_Text_Selection()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 768 ], 
             strings[ 769 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UIRefreshReplication_Text_Summary"
     */
    public static UserMessageRef get_UIRefreshReplication_Text_Summary()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1523 ], 
             strings[ 1522 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UIRefreshReplication_Title_Selection"
     */
    public static UserMessageRef get_UIRefreshReplication_Title_Selection()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 728 ], 
             strings[ 729 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UIRefreshReplication_Title_Success"
     */
    public static UserMessageRef get_UIRefreshReplication_Title_Success()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1106 ], 
             strings[ 1107 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * title for "UIRefreshReplication_Title_Summary"
     */
    public static UserMessageRef get_UIRefreshReplication_Title_Summary()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1073 ], 
             strings[ 1072 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * text for "UIRefreshReplication_Wait_Text"
     */
    public static UserMessageRef get_UIRefreshReplication_Wait_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 442 ], 
             strings[ 443 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * title for "UIRefreshReplication_Wait_Title"
     */
    public static UserMessageRef get_UIRefreshReplication_Wait_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 673 ], 
             strings[ 672 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * warning for "UIRefreshReplication_Warn_SelectAtLeastOneElement"
     */
    public static UserMessageRef get_UIRefreshReplication_Warn_SelectAtLeastOneElement()  {
 
          // Built with Severity.INFO like every other argument-free entry in this class, despite
          // being a warning.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1382 ], 
             strings[ 1383 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRestoreFromHistory_Button_Cancel"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Button_Cancel()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1350 ], 
             strings[ 1351 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIRestoreFromHistory_Button_Proceed"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Button_Proceed()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 737 ], 
             strings[ 736 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Confirm message for "UIRestoreFromHistory_Confirm_Question"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Confirm_Question()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1750 ], 
             strings[ 1751 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Confirm message for "UIRestoreFromHistory_Confirm_Warning"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Confirm_Warning()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1527 ], 
             strings[ 1526 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Message for "UIRestoreFromHistory_Message_Success"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Message_Success()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 757 ], 
             strings[ 756 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Creation"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Creation()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1669 ], 
             strings[ 1668 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_NotWritableField"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_NotWritableField()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 676 ], 
             strings[ 677 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_NothingToDo"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_NothingToDo()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1712 ], 
             strings[ 1713 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_ComputedValue()  {
 
          // The unsupported-by-history reasons (computed value, disabled, encrypted) are separate
          // entries. A caller needing a new reason needs a new getter and table slots.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1425 ], 
             strings[ 1424 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Disabled()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1155 ], 
             strings[ 1154 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_UnsupportedByHistory_Encrypted()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 407 ], 
             strings[ 406 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Update"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 712 ], 
             strings[ 713 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues()  {
 
          // The two column headers, current values and values to be restored, are separate entries
          // so that each column can be labelled on its own.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 350 ], 
             strings[ 351 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 164 ], 
             strings[ 165 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Title_Summary"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Title_Summary()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1521 ], 
             strings[ 1520 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Wait_Text"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Wait_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 971 ], 
             strings[ 970 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Doc for "UIRestoreFromHistory_Wait_Title"
     */
    public static UserMessageRef get_UIRestoreFromHistory_Wait_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 694 ], 
             strings[ 695 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_DateInput"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_DateInput()  {
 
          // The delete-version labels that follow take no arguments. Dates, counts and results are
          // shown next to the labels rather than inside them.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1583 ], 
             strings[ 1582 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_DeletedVersion"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_DeletedVersion()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 423 ], 
             strings[ 422 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Detail label for "UIService_D3_Slave_DeleteVersion_Detail"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Detail()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 62 ], 
             strings[ 63 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_EndDate"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_EndDate()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1243 ], 
             strings[ 1242 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_FailedVersion"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_FailedVersion()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 57 ], 
             strings[ 56 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Message for "UIService_D3_Slave_DeleteVersion_Message"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Message()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1450 ], 
             strings[ 1451 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_Reason"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Reason()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 219 ], 
             strings[ 218 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_Result"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_Result()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 145 ], 
             strings[ 144 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_StartDate"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_StartDate()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 291 ], 
             strings[ 290 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_TargetDataSpace"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_TargetDataSpace( Object effectiveDataSpaceLabel)  {
 
          // The single argument is passed through as given, with no conversion or null check. A
          // null label is handed on unchanged.
          Object[] parameters = new Object[] { effectiveDataSpaceLabel };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 103 ], 
             strings[ 102 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_VersionCount"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_VersionCount()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 385 ], 
             strings[ 384 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Label for "UIService_D3_Slave_DeleteVersion_VersionToDelete"
     */
    public static UserMessageRef get_UIService_D3_Slave_DeleteVersion_VersionToDelete()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 119 ], 
             strings[ 118 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_IOException_Builder"
     */
    public static UserMessageRef get_UIServiceExtension_Error_IOException_Builder( Throwable e,  Object filePath,  Object serviceKey,  Object rootCauseDetailedMessage )  {
 
          // The Throwable is passed to the constructor on its own and is not placed in this array,
          // so it takes no argument position. Argument order is filePath, serviceKey,
          // rootCauseDetailedMessage. Changing this order moves each value to a different position
          // in the message.
          Object[] parameters = new Object[] { filePath, serviceKey, rootCauseDetailedMessage };
          // This constructor form takes a table string, then the cause, then a second table
          // string, and no Severity. Unlike the other getters, the Throwable sits between the two
          // lookups, so they must not be folded into the common pattern.
          return new UserMessageRefXML( 
             strings[ 1076 ], 
             e, 
             strings[ 1077 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_IOException_Log"
     */
    public static UserMessageRef get_UIServiceExtension_Error_IOException_Log( Throwable e,  Object filePath,  Object rootCauseInternalMessage )  {
 
          // Only two arguments here, filePath then rootCauseInternalMessage. The cause again
          // travels separately from the array.
          Object[] parameters = new Object[] { filePath, rootCauseInternalMessage };
          // The cause-carrying constructor again, with the higher slot read first. Keep the cause
          // in the middle position.
          return new UserMessageRefXML( 
             strings[ 911 ], 
             e, 
             strings[ 910 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_NullRequestDispatcher"
     */
    public static UserMessageRef get_UIServiceExtension_Error_NullRequestDispatcher( Object fileName)  {
 
          // fileName is the only argument. Although this is an error entry, it is built with the
          // same Severity.INFO form as the plain labels.
          Object[] parameters = new Object[] { fileName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1387 ], 
             strings[ 1386 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_Service_Unexist_Parameters"
     */
    public static UserMessageRef get_UIServiceExtension_Error_Service_Unexist_Parameters()  {
 
          // The two "unexist" errors differ only by slot pair and take no arguments, so they carry
          // no detail about which service or request was involved.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1616 ], 
             strings[ 1617 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_Service_Unexist_Request"
     */
    public static UserMessageRef get_UIServiceExtension_Error_Service_Unexist_Request()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 951 ], 
             strings[ 950 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_ServletException_Builder"
     */
    public static UserMessageRef get_UIServiceExtension_Error_ServletException_Builder( Throwable e,  Object filePath,  Object serviceKey,  Object probeForm )  {
 
          // Order is filePath, serviceKey, probeForm. This differs from the IOException builder
          // only in the third value, so callers must not reuse one argument list for both.
          Object[] parameters = new Object[] { filePath, serviceKey, probeForm };
          // The cause-carrying form, with the lower slot read first. The ordering of slots is per
          // entry and cannot be inferred from the neighbouring getters.
          return new UserMessageRefXML( 
             strings[ 1578 ], 
             e, 
             strings[ 1579 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_ServletException_Log"
     */
    public static UserMessageRef get_UIServiceExtension_Error_ServletException_Log( Throwable e,  Object rootCauseMessage,  Object serviceKey )  {
 
          // Here rootCauseMessage comes before serviceKey, the reverse of the builder variants,
          // where serviceKey is second after filePath.
          Object[] parameters = new Object[] { rootCauseMessage, serviceKey };
          // The cause-carrying form. The Throwable is passed only through the constructor and
          // never appears in the argument array.
          return new UserMessageRefXML( 
             strings[ 494 ], 
             e, 
             strings[ 495 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_TargetContext"
     */
    public static UserMessageRef get_UIServiceExtension_Error_TargetContext( Object targetContextString)  {
 
          // The target context is expected already rendered as a string by the caller. It is
          // stored as the sole argument, unchanged.
          Object[] parameters = new Object[] { targetContextString };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 215 ], 
             strings[ 214 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Error for "UIServiceExtension_Error_Webapp_Notfound"
     */
    public static UserMessageRef get_UIServiceExtension_Error_Webapp_Notfound( Object serviceKey,  Object formParamKey)  {
 
          // Argument order is serviceKey, then formParamKey. Callers must pass them in this order
          // because both are typed Object and the compiler cannot catch a swap.
          Object[] parameters = new Object[] { serviceKey, formParamKey };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 977 ], 
             strings[ 976 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Confirm message for "UISnapshotClose_Confirm"
     */
    public static UserMessageRef get_UISnapshotClose_Confirm( Object snapshotName)  {
 
          // The snapshot name is the only argument. Null is not rejected here.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 569 ], 
             strings[ 568 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Disabled reason for "UISnapshotClose_Disabled_Reason_WorkflowPublications"
     */
    public static UserMessageRef get_UISnapshotClose_Disabled_Reason_WorkflowPublications()  {
 
          // Takes no argument, so the message cannot name the workflow publications involved.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1051 ], 
             strings[ 1050 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UISnapshotClose_Ok"
     */
    public static UserMessageRef get_UISnapshotClose_Ok( Object snapshotName)  {
 
          // Same single-argument shape as the close confirmation, but it reads different table
          // slots, so the two getters are not interchangeable.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1471 ], 
             strings[ 1470 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UISnapshotCreation_Ko"
     */
    public static UserMessageRef get_UISnapshotCreation_Ko( Object snapshotName)  {
 
          // Failure and success variants of snapshot creation take the same argument and differ
          // only in which table slots they read.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1124 ], 
             strings[ 1125 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * message for "UISnapshotCreation_Ok"
     */
    public static UserMessageRef get_UISnapshotCreation_Ok( Object snapshotName)  {
 
          // Same argument as the failure variant. The slots are read in the opposite order from
          // it.
          Object[] parameters = new Object[] { snapshotName };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 177 ], 
             strings[ 176 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * text for "UISnapshotCreation_Processing_Text"
     */
    public static UserMessageRef get_UISnapshotCreation_Processing_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 840 ], 
             strings[ 841 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * title for "UISnapshotCreation_Processing_Title"
     */
    public static UserMessageRef get_UISnapshotCreation_Processing_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 231 ], 
             strings[ 230 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Creation subtitle for "UISnapshotCreation_SubTitle"
     */
    public static UserMessageRef get_UISnapshotCreation_SubTitle()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1235 ], 
             strings[ 1234 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Creation text for "UISnapshotCreation_Text"
     */
    public static UserMessageRef get_UISnapshotCreation_Text()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1255 ], 
             strings[ 1254 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * title for "UISnapshotCreation_Title"
     */
    public static UserMessageRef get_UISnapshotCreation_Title( Object snapshotLabel)  {
 
          // The argument is a label rather than a name, so callers pass whatever display value
          // they hold. It is forwarded unchanged.
          Object[] parameters = new Object[] { snapshotLabel };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 966 ], 
             strings[ 967 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * title for "UITableEditor_Action_DoSelect_Title"
     */
    public static UserMessageRef get_UITableEditor_Action_DoSelect_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 1517 ], 
             strings[ 1516 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Text for "UITableEditor_Action_MassDelete_Applying_Text_Plurial"
     */
    public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Text_Plurial( Object nbRecords)  {
 
          // nbRecords is passed as an Object, so any count type is accepted. Choosing between this
          // plural entry and the single-record entry is left to the caller; nothing here checks
          // the count.
          Object[] parameters = new Object[] { nbRecords };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 515 ], 
             strings[ 514 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Text for "UITableEditor_Action_MassDelete_Applying_Text_Single"
     */
    public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Text_Single()  {
 
          // The single-record variant takes no count, so callers pick it when exactly one record
          // is affected instead of passing 1 to the plural form.
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 114 ], 
             strings[ 115 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Title for "UITableEditor_Action_MassDelete_Applying_Title"
     */
    public static UserMessageRef get_UITableEditor_Action_MassDelete_Applying_Title()  {
 
          Object[] parameters = new Object[] {   };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 248 ], 
             strings[ 249 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

    /**
     * Text for "UITableEditor_Action_MassUpdate_Applied_Success"
     */
    public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applied_Success( Object nbRecords,  Object nbUpdatedRecords)  {
 
          // Order is nbRecords, then nbUpdatedRecords, for example 10 selected and 7 updated gives
          // {10, 7}. Both are untyped Objects, so a swapped call still compiles and shows the
          // numbers reversed.
          Object[] parameters = new Object[] { nbRecords, nbUpdatedRecords };
          return new UserMessageRefXML( 
             Severity.INFO, 
             strings[ 194 ], 
             strings[ 195 ], 
          parameters, UiMessages.class.getClassLoader() );
    }

// Factory methods that build user message references for the table editor's mass update,
// action, filter and search messages.

  // Encoded string table, assigned by the class's static initializer.

  /**
   * Each factory builds a new reference on every call and keeps no state, so callers may hold or
   * discard the result freely. The two strings come from adjacent slots of the shared table; here
   * the higher index is passed first, and keeping that order per method matters because swapping
   * them hands the constructor its values in the wrong positions.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Apply_Confirm() {
    // An empty array, not null, is passed when the message takes no arguments, so every reference
    // is built with an argument list of length zero or more.
    Object[] objs = {};
    // The class loader of this class is handed over so lookups made through the reference go
    // through the same loader that loaded these factories.
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1231],
        strings[1230],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The two arguments are stored in the order received, so the first parameter always fills the
   * first position and the second the next; callers must pass them in that order.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applying_Text(
      Object firstArgument, Object secondArgument) {
    // No copy or null check is made here; null arguments go into the array as they are.
    Object[] objs = {firstArgument, secondArgument};
    // Unlike the confirm message above, this pair is passed lower index first, so the order of the
    // two table slots is fixed per method and cannot be inferred from its neighbours.
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1464],
        strings[1465],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The pair uses table slots 3 and 2, higher first, following the same shape as the other
   * no-argument factories.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applying_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[3], strings[2], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_DeletedRecord_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1028],
        strings[1029],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Forbidden() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1678],
        strings[1679],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * This variant takes no arguments, so both counts are implied by the choice of method; callers
   * with other counts pick one of the three sibling methods below instead.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChanges1Modif1Record() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1783],
        strings[1782],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The single argument fills the only position; with one modification assumed, callers pass the
   * record count alone.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChanges1ModifXRecords(
      Object recordCount) {
    Object[] objs = {recordCount};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[441],
        strings[440],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Mirror of the method above: here the single argument is the modification count and the record
   * count of one is implied by the method chosen.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChangesXModifs1Record(
      Object modificationCount) {
    Object[] objs = {modificationCount};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1541],
        strings[1540],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Argument order is modification count then record count; swapping them would show each number
   * in the other's place without any error.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChangesXModifsXRecords(
      Object modificationCount, Object recordCount) {
    // Both counts are kept as plain objects, so formatting of the numbers is left to whatever
    // consumes the reference.
    Object[] objs = {modificationCount, recordCount};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[653],
        strings[652],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NoChanges_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1340],
        strings[1341],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Select() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1291],
        strings[1290],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Select_Mandatory() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[39], strings[38], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[23], strings[22], objs, UiMessages.class.getClassLoader());
  }

  /**
   * The single argument is stored unchanged in a one-element array.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdateReport_Text(Object argument) {
    Object[] objs = {argument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[706],
        strings[707],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdateReport_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[549],
        strings[548],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The quantity error factories take no arguments; the expected quantity is implied by which one
   * is called, so the selection count is not shown in the message.
   */
  public static UserMessageRef get_UITableEditor_Action_Qty_Number_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1753],
        strings[1752],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Qty_One_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1098],
        strings[1099],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Qty_OneOrMore_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1652],
        strings[1653],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Qty_Two_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1413],
        strings[1412],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Shorter factories like this one follow the same rule as the rest: two adjacent table slots, an
   * argument array and this class's loader, with slot order fixed per method.
   */
  public static UserMessageRef get_UITableEditor_Action_Select_All() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[46], strings[47], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Select_None() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[263], strings[262], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Select_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1473], strings[1472], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Selected_Many() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1256], strings[1257], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Selected_One() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1488], strings[1489], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_Compare() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[830], strings[831], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_MassDelete_Confirm() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1161],
        strings[1160],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_MassUpdate() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1700], strings[1701], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_Restore() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1203], strings[1202], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1031],
        strings[1030],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The description factories pair with the label factories next to them; each uses its own pair
   * of table slots, so changing one does not affect the other.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1542],
        strings[1543],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[328], strings[329], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[816],
        strings[817],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1727],
        strings[1726],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1367],
        strings[1366],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[603], strings[602], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[609],
        strings[608],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The hierarchy node is passed as given, with no conversion, as the only argument.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode(
          Object hierarchyNode) {
    Object[] objs = {hierarchyNode};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[664],
        strings[665],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1777],
        strings[1776],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[776],
        strings[777],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Two arguments are stored in the order received; the whole-table variant below takes one, so
   * the selected-records form carries one extra value in its first or second position.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords(
          Object firstArgument, Object secondArgument) {
    Object[] objs = {firstArgument, secondArgument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1716],
        strings[1717],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * One argument only, against two for the selected-records form above; a caller switching between
   * them must change the argument list too.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable(Object argument) {
    Object[] objs = {argument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[870],
        strings[871],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Same argument shape as the table form with selected records, but it reads its own pair of
   * table slots, so the two texts can differ.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords(
          Object firstArgument, Object secondArgument) {
    Object[] objs = {firstArgument, secondArgument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[551],
        strings[550],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Counterpart of the whole-table form for tables, again with its own pair of slots.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable(Object argument) {
    Object[] objs = {argument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[759],
        strings[758],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The import mode factories come in label and description pairs for each mode: insert, replace,
   * update, and update or insert.
   */
  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[865], strings[864], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[855],
        strings[854],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1504],
        strings[1505],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[462],
        strings[463],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[424],
        strings[425],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[261],
        strings[260],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[624],
        strings[625],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[399],
        strings[398],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Update or insert has its own slots, separate from the plain update and insert modes, so
   * changing those does not change this one.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[627],
        strings[626],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1062],
        strings[1063],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_UnSelect_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1159], strings[1158], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_CheckBoxAll_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[802], strings[803], objs, UiMessages.class.getClassLoader());
  }

  /**
   * The filter factories take no arguments; each label and title pair below reads two separate
   * pairs of slots.
   */
  public static UserMessageRef get_UITableEditor_Filter_KO() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1667], strings[1666], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Applying_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[83], strings[82], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Applying_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1813], strings[1812], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_RemoveAll() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1680], strings[1681], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_RemoveAll_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1319], strings[1318], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Removing_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1019], strings[1018], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Removing_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[288], strings[289], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Resetting_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1419], strings[1418], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Resetting_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[533], strings[532], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_ResettingAll_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[925], strings[924], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_ResettingAll_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[507], strings[506], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_CheckBoxLabel() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[268], strings[269], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_ContainsDisabledFields() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1770], strings[1771], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_DisabledFieldsDetails() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1632], strings[1633], objs, UiMessages.class.getClassLoader());
  }

  /**
   * Uses the first two slots of the table, 1 then 0, so the table must hold at least two entries
   * for this call to succeed.
   */
  public static UserMessageRef get_UITableEditor_Filter_Search_DisabledFieldsList() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1], strings[0], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_FilterHasNoFields() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1010], strings[1011], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_SearchCriteria_FieldContains() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1721], strings[1720], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_SearchOpt_CS() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[880], strings[881], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_AddBlockOption() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[899], strings[898], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockANDTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[293], strings[292], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockCreationTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1569], strings[1568], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockEditionTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1209], strings[1208], objs, UiMessages.class.getClassLoader());
  }

  /**
   * The level is the only argument and is stored unchanged, so any object, including a number, may
   * be passed.
   */
  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockLevelTitle(Object level) {
    Object[] objs = {level};
    return new UserMessageRefXML(
        Severity.INFO, strings[620], strings[621], objs, UiMessages.class.getClassLoader());
  }

  /**
   * All factories here pass Severity.INFO, so the severity never depends on the arguments given.
   */
  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockNANDTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[247], strings[246], objs, UiMessages.class.getClassLoader());
  }

/*
 * Factory methods that build user message references for the table editor,
 * table import and export, timeout, tree form, unavailable and views screens.
 */

    /**
     * When true, get_UITableImport_Success increments MdpEntityOnOccurrence.counter once for each
     * message it builds. No other factory method here reads this flag.
     */

    // Table of message strings, indexed by the factory methods.

    /**
     * Each factory method builds a fresh reference from two entries of the strings table and the
     * class loader of UiMessages. The indexes are fixed per method, and some methods pass the
     * lower index first while others pass the higher. Each pair must be kept exactly as written.
     */
    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockNORTitle() {
        // A message that takes no arguments still gets an empty array rather than null.
        Object[] params = new Object[] {};
        // Every reference in this class is created with Severity.INFO, including the failure and
        // error messages further down.
        return new UserMessageRefXML(Severity.INFO, strings[1645], strings[1644], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockORTitle() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1455], strings[1454], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_CriterionEnumIsIn() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[999], strings[998], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_CriterionNotSet() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1626], strings[1627], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_RemoveAllCriteria() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[483], strings[482], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_SwitchToAdvanced() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[488], strings[489], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_ShowMatches() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[311], strings[310], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Message_Description() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[892], strings[893], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Errors() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[938], strings[939], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Infos() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[589], strings[588], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_MessageContains() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[437], strings[436], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Warnings() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1048], strings[1049], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filtered() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[848], strings[849], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filtered_Tooltip() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[408], strings[409], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filters() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[889], strings[888], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Inheritance_Cell_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1563], strings[1562], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Occurrence() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1574], strings[1575], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Occurrences_List_Errors() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[639], strings[638], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Raw_Add_Label() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[929], strings[928], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Raw_Duplicate_Confirm() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[615], strings[614], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Raw_Duplicate_Label() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[459], strings[458], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Severity_Cell_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[89], strings[88], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Value_Occurrence_New() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[858], strings[859], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Value_Table_Filtered() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1731], strings[1730], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_DefaultView_Grid() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1342], strings[1343], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Display() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1739], strings[1738], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_PrunedMode_Set() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1183], strings[1182], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_PrunedMode_Unset() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[404], strings[405], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_SetAsDefaultView_Success() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1339], strings[1338], params, UiMessages.class.getClassLoader());
    }

    /**
     * The single argument q is wrapped as the only message parameter, so the message text can only
     * refer to one placeholder.
     */
    public static UserMessageRef get_UITableEditor_View_Show_Qty(Object q) {
        Object[] params = new Object[] { q };
        return new UserMessageRefXML(Severity.INFO, strings[1156], strings[1157], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Show_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[478], strings[479], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Sort_Manage() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[790], strings[791], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Sort_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1733], strings[1732], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_SwitchToHierarchy() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1513], strings[1512], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_SwitchToTabular() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[191], strings[190], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1799], strings[1798], params, UiMessages.class.getClassLoader());
    }

    /**
     * The exception object itself is passed as the parameter, and the message layer decides how it
     * is rendered. Severity stays INFO even though this reports a failure.
     */
    public static UserMessageRef get_UITableExport_Failed(Object exception) {
        Object[] params = new Object[] { exception };
        return new UserMessageRefXML(Severity.INFO, strings[1673], strings[1672], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Processing_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1403], strings[1402], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Success() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[940], strings[941], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1294], strings[1295], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableImport_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1459], strings[1458], params, UiMessages.class.getClassLoader());
    }

    /**
     * The msg argument is passed through unchanged as the only parameter of the empty-import
     * message.
     */
    public static UserMessageRef get_UITableImport_Empty(Object msg) {
        Object[] params = new Object[] { msg };
        return new UserMessageRefXML(Severity.INFO, strings[283], strings[282], params, UiMessages.class.getClassLoader());
    }

    /**
     * As with the export failure, the exception object goes in as the only parameter under INFO
     * severity.
     */
    public static UserMessageRef get_UITableImport_Failed(Object exception) {
        Object[] params = new Object[] { exception };
        return new UserMessageRefXML(Severity.INFO, strings[917], strings[916], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableImport_Processing_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[287], strings[286], params, UiMessages.class.getClassLoader());
    }

    /**
     * Builds the summary shown after a table import. The five arguments become message parameters
     * in the order name, nbImports, nbUpdates, nbUnchanged, nbFailed. The message text depends on
     * this order, so the arguments must not be reordered. Unlike its siblings, this method can
     * also update a global counter.
     */
    public static UserMessageRef get_UITableImport_Success(Object name, Object nbImports, Object nbUpdates, Object nbUnchanged, Object nbFailed) {
        // The flag is read once, before the message is built, so a change to countingEnabled
        // during construction does not change whether this call is counted.
        boolean counting = countingEnabled;
        Object[] params = new Object[] { name, nbImports, nbUpdates, nbUnchanged, nbFailed };
        UserMessageRef mr = new UserMessageRefXML(Severity.INFO, strings[1184], strings[1185], params, UiMessages.class.getClassLoader());
        // The counter is bumped only after the constructor returns. If construction throws, the
        // call is not counted. The increment is a plain ++ on a shared static with no lock, so
        // concurrent calls can lose counts.
        if (counting) MdpEntityOnOccurrence.counter++;
        return mr;
    }

    public static UserMessageRef get_UITabularView_Filtered() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[259], strings[258], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITabularView_Filtered_Tooltip() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[491], strings[490], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[629], strings[628], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_LogAgain() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1061], strings[1060], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1164], strings[1165], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[420], strings[421], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITreeForm_DisplayField_Error() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1210], strings[1211], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITreeForm_MainTab() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1631], strings[1630], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_DefaultMessage() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1052], strings[1053], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[598], strings[599], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Done() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[962], strings[963], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Error() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[991], strings[990], params, UiMessages.class.getClassLoader());
    }

    /**
     * The count nbel is passed as an Object, so no numeric check or formatting happens here.
     */
    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Text(Object nbel) {
        Object[] params = new Object[] { nbel };
        return new UserMessageRefXML(Severity.INFO, strings[226], strings[227], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUserBackupSelection_LogAsBackUp_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[595], strings[594], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUserBackupSelection_LogAsBackUp_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1377], strings[1376], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUserBackupSelection_LogMe_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1536], strings[1537], params, UiMessages.class.getClassLoader());
    }

    /**
     * The username is placed into the parameter array exactly as received.
     */
    public static UserMessageRef get_UIUserBackupSelection_LogMe_Text(Object username) {
        Object[] params = new Object[] { username };
        return new UserMessageRefXML(Severity.INFO, strings[1084], strings[1085], params, UiMessages.class.getClassLoader());
    }

    /**
     * Two parameters are passed in the order login, then lastLogin. A message text that refers to
     * them by position depends on this order.
     */
    public static UserMessageRef get_UIUserBackupSelection_Text(Object login, Object lastLogin) {
        Object[] params = new Object[] { login, lastLogin };
        return new UserMessageRefXML(Severity.INFO, strings[335], strings[334], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_Button_CreateAndApply() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1020], strings[1021], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_Button_Save() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1273], strings[1272], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_Button_SaveAndQuit() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1795], strings[1794], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Creation_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[656], strings[657], params, UiMessages.class.getClassLoader());
    }

    /**
     * The view argument becomes the only parameter of the duplication title.
     */
    public static UserMessageRef get_UIViews_CustomView_Duplication_Title(Object view) {
        Object[] params = new Object[] { view };
        return new UserMessageRefXML(Severity.INFO, strings[502], strings[503], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Error_ModelHasChanged() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[644], strings[645], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_FixedColumns_FixFirstColumn() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1047], strings[1046], params, UiMessages.class.getClassLoader());
    }

    /**
     * The nbFC argument is the only parameter, and it is passed as an Object without any range
     * check.
     */
    public static UserMessageRef get_UIViews_CustomView_FixedColumns_FixManyColumns(Object nbFC) {
        Object[] params = new Object[] { nbFC };
        return new UserMessageRefXML(Severity.INFO, strings[431], strings[430], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_FixedColumns_NoFixedColumn() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[271], strings[270], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_ListItemTitle_NodeRemovedFromModel() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[516], strings[517], params, UiMessages.class.getClassLoader());
    }

    /**
     * The path argument is wrapped as the only parameter of the list item title.
     */
    public static UserMessageRef get_UIViews_CustomView_ListItemTitle_UnderNode(Object path) {
        Object[] params = new Object[] { path };
        return new UserMessageRefXML(Severity.INFO, strings[526], strings[527], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_MessageWarning_SchemaUpdateNewOrder() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[280], strings[281], params, UiMessages.class.getClassLoader());
    }

    /**
     * The view argument becomes the only parameter of the modify title, like the duplication title
     * above.
     */
    public static UserMessageRef get_UIViews_CustomView_Modify_Title(Object view) {
        Object[] params = new Object[] { view };
        return new UserMessageRefXML(Severity.INFO, strings[378], strings[379], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_SortingOrder_AscendingButtonLabel() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1585], strings[1584], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_SortingOrder_DescendingButtonLabel() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[300], strings[301], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Displayable() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1741], strings[1740], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Displayed() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[108], strings[109], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_DisplayedColumns() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1035], strings[1034], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Sortable() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1545], strings[1544], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Sorted() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[563], strings[562], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_SortedColumns() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[123], strings[122], params, UiMessages.class.getClassLoader());
    }

/**
 * Each getter builds a new UserMessageRefXML on every call, so callers get a fresh reference each
 * time and nothing is cached here. All getters except the exception getter use Severity.INFO,
 * whatever their name says.
 */

	/**
	 * Takes no arguments, so the message is built with an empty parameter array.
	 */
	public static UserMessageRef get_UIViews_CustomView_UsingDataModelOrdering()
	{
		// A zero-length array rather than null keeps the parameter count at zero for messages with
		// no placeholders.
		Object[] params = new Object[0];

		// The two string arguments come from the shared table by fixed index. The pair order
		// differs between getters: some pass n then n+1, others n+1 then n. Keep each pair exactly
		// as written when editing or copying a getter.
		return new UserMessageRefXML(Severity.INFO, strings[1728], strings[1729], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Error_NoAdaptation()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1763], strings[1762], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The single argument becomes parameter 0 of the message, in the order given.
	 */
	public static UserMessageRef get_UIViews_Error_TableUnreachable(Object pParam1)
	{
		// The array length must match the number of getter arguments, here one.
		Object[] params = new Object[1];
		params[0] = pParam1;

		// Indices 1723 and 1722 are passed in descending order, unlike the getter above.
		return new UserMessageRefXML(Severity.INFO, strings[1723], strings[1722], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Cancel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1355], strings[1354], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Create()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1393], strings[1392], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_CreateNewAssignment()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[182], strings[183], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Disclaimer()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1705], strings[1704], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_DisclaimerDetails()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[697], strings[696], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_EditAssignment()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[297], strings[296], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_IsAssignedTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1307], strings[1306], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1218], strings[1219], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Modify()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1586], strings[1587], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Profiles()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[739], strings[738], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_View()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[396], strings[397], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ViewDeleted()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[553], strings[552], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[984], strings[985], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ResetFavoriteView()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1229], strings[1228], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_RestoreFavorite()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1304], strings[1305], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_RestoreRecommended()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1224], strings[1225], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_SetFavorite()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1807], strings[1806], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument is stored as-is, so a null argument becomes a null parameter 0.
	 */
	public static UserMessageRef get_UIViews_Favorite_SetFavorite_Error_ViewIsNotFound(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		// Indices 162 and 163 are passed in ascending order.
		return new UserMessageRefXML(Severity.INFO, strings[162], strings[163], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_SetFavorite_Error_ViewIsNotValid(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[518], strings[519], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsEnumeration()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[245], strings[244], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsFK()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[453], strings[452], params, UiMessages.class.getClassLoader());
	}

	/**
	 * This is the only single-argument getter in the hierarchy level group that takes a parameter;
	 * the other level getters take none.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsJoinTable(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[14], strings[15], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsOSDSelect()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[141], strings[140], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsRecursive()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1352], strings[1353], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_Table(Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[72], strings[73], params, UiMessages.class.getClassLoader());
	}

	/**
	 * Two arguments are kept in call order: the first becomes parameter 0 and the second parameter
	 * 1.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_TableInContainer(
		Object pParam1,
		Object pParam2)
	{
		// The length is two so that both arguments fit; a third placeholder in the message would
		// have no value here.
		Object[] params = new Object[2];
		params[0] = pParam1;
		params[1] = pParam2;

		// Indices 1149 and 1148 are passed in descending order.
		return new UserMessageRefXML(Severity.INFO, strings[1149], strings[1148], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_XmlExpression()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[689], strings[688], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionPath_By()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1656], strings[1657], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Attach()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1017], strings[1016], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_AttachToConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1131], strings[1130], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_CollapseAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[75], strings[74], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Create_Choices()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[295], strings[294], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Create_Title()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1368], strings[1369], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Delete_Title()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1623], strings[1622], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_DeleteConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1151], strings[1150], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_Confirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1147], strings[1146], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_NotSupported()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[511], strings[510], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_Title()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[50], strings[51], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Error()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1260], strings[1261], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_ExpandAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1250], strings[1251], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The one argument fills parameter 0, next to a plain ExpandAll getter that takes none.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Display_ExpandAllWithThreshold(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[1116], strings[1117], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MassMoveTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1037], strings[1036], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MassMoveToConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[987], strings[986], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Move()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[630], strings[631], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveDown()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1095], strings[1094], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[786], strings[787], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[365], strings[364], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1345], strings[1344], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Confirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1651], strings[1650], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument is passed straight into parameter 0 with no check, so null is allowed through.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Failed(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[44], strings[45], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Target()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1476], strings[1477], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveUp()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[11], strings[10], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_SelectAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[726], strings[727], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_SelectAll_Warning_RecursiveLevel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1663], strings[1662], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Services_NoServices()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[181], strings[180], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UiLabelRenderer_EmptyLabel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[492], strings[493], params, UiMessages.class.getClassLoader());
	}

	/**
	 * This getter alone takes a Throwable and uses a different UserMessageRefXML constructor. That
	 * constructor takes no Severity argument.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Display_UiLabelRenderer_Exception(
		Throwable pParam1)
	{
		// The Throwable is not put in the parameter array, so the array stays empty.
		Object[] params = new Object[0];

		// The Throwable goes in the second position, between the two table strings, instead of a
		// Severity in the first position. Keep this argument order for this constructor.
		return new UserMessageRefXML(strings[1601], pParam1, strings[1600], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UnselectAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[339], strings[338], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UnselectAll_Warning_RecursiveLevel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[750], strings[751], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_GlobalError()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1550], strings[1551], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument fills parameter 0 in the order given.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Error_HierarchyNotExist(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[607], strings[606], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_NoSelectedNode()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[337], strings[336], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument is passed unchanged as parameter 0.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Label_MalformedLabel(Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[952], strings[953], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_OrderingNode()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[923], strings[922], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Modify_Error_UnknownDimension()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[853], strings[852], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_ApplyView()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[403], strings[402], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Delete()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1774], strings[1775], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Duplicate()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[763], strings[762], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Modify()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1103], strings[1102], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Publish()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1809], strings[1808], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Unpublish()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[154], strings[155], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_DefaultView()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1009], strings[1008], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Hierarchy_MassMove()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1687], strings[1686], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_DateFrom()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[956], strings[957], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_DateTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[392], strings[393], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_DatesSelection()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1643], strings[1642], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_FilterName()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1769], strings[1768], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_Users()
	{
		Object[] params = new Object[0];

		// Every getter passes this class's own class loader, so the message resources are looked
		// up through the loader that loaded UiMessages.
		return new UserMessageRefXML(Severity.INFO, strings[682], strings[683], params, UiMessages.class.getClassLoader());
	}

	// Message keys and bundle names used by the getters above

// Static getters that build UserMessageRef objects for the user interface,
// each one looking up its two message strings in a shared string table.

  /**
   * Shared table that every getter reads by fixed index. Each getter reads two neighbouring
   * entries, such as 1334 and 1335. Reordering or removing entries shifts every index after the
   * change, so each getter would then pick up another message's strings. An index past the end
   * throws ArrayIndexOutOfBoundsException when that getter is called, not when the class loads.
   */

  /**
   * Each getter builds a new UserMessageRef on every call and keeps no cached instance. The first
   * table argument here is 1335 and the second is 1334. The order within a pair is not always
   * ascending across getters, so copy each pair exactly as written.
   */
  public static UserMessageRef get_UIViews_Main_History_Group_Label()
  {
    // An empty array, rather than null, is passed when the message takes no arguments. This keeps
    // the constructor call the same shape in every getter.
    Object[] parameters ={
      };
    // Every getter passes Severity.INFO and this class's own loader. The loader decides where the
    // message is looked up, so the class that defines the text and the class that resolves it stay
    // tied together.
    return new UserMessageRefXML(Severity.INFO, strings[1335], strings[1334], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * The pair here is 69 then 68, the reverse of ascending order. Keep it as written.
   */
  public static UserMessageRef get_UIViews_Main_History_Item_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[69], strings[68], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * The pair here is 1200 then 1201, in ascending order. Pairs are not ordered the same way across
   * the class.
   */
  public static UserMessageRef get_UIViews_Main_History_Mode_AllDataSpaces()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1200], strings[1201], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_CurrentDataSpace()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[800], strings[801], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_CurrentDataSpaceAndAncestors()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[371], strings[370], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_CurrentDataSpaceAndMergedChildren()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1026], strings[1027], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Mode_MergedChildren()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[207], strings[206], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Category_Technical_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[320], strings[321], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Category_Technical_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[304], strings[305], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataSpace_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1277], strings[1276], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataSpace_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[684], strings[685], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataspaceClosed()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1676], strings[1677], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_DataspacePurged()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1688], strings[1689], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[374], strings[375], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1811], strings[1810], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes one argument, carried as the single element of the parameter array. It is passed on
   * unchanged, with no null check, so a null argument goes straight into the message.
   */
  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Text(Object p_param0)
  {
    // The array position becomes the argument's placeholder index, so p_param0 fills the first
    // slot of the message.
    Object[] parameters ={
      p_param0
      };
    // The pair is 1791 then 1790. It is not the same pair as the related Label getter, which reads
    // 1811 and 1810.
    return new UserMessageRefXML(Severity.INFO, strings[1791], strings[1790], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_MergeInfo_MergedDataSpaces_Tooltip()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1800], strings[1801], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Operation_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[444], strings[445], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Operation_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[158], strings[159], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationType_Creation()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[662], strings[663], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationType_Deletion()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1639], strings[1638], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationType_Modification()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[770], strings[771], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Created()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[635], strings[634], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1194], strings[1195], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_Inherited()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[821], strings[820], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_OperationTypeInfo_ModifiedToNonInherited()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1271], strings[1270], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Timestamp_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[544], strings[545], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_Timestamp_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[818], strings[819], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_TxId_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[157], strings[156], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_TxId_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[18], strings[19], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_User_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1446], strings[1447], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Record_Column_User_Label()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1378], strings[1379], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * This getter is named as a warning but passes Severity.INFO, as every getter in the class does.
   */
  public static UserMessageRef get_UIViews_Main_History_Record_Label_Warn()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[174], strings[175], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Table_DefaultLabel_Transaction()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[671], strings[670], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Only Severity.INFO is passed here, as in every getter, whatever the name suggests.
   */
  public static UserMessageRef get_UIViews_Main_History_Warning_DataModelInError()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[92], strings[93], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_DataSetDeleted()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[649], strings[648], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_DataSpaceClosed()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[681], strings[680], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_DataSpacePurged()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1596], strings[1597], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_TableNoLongerHistorized()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[872], strings[873], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_TableNotAccessible()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1757], strings[1756], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_History_Warning_TableNotFound()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[668], strings[669], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_Root()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[538], strings[539], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularView_Create()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1615], strings[1614], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularView_Delete_Confirm()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[869], strings[868], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_CustomViewsManagement()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[388], strings[389], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_ManageViews()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[774], strings[775], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_Views()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1767], strings[1766], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_TabularViews_ViewsGroups()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[700], strings[701], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Main_WithdrawView()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[412], strings[413], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Publish_Description()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[969], strings[968], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Refresh_Wait_Text()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[535], strings[534], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_Refresh_Wait_Title()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[808], strings[809], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_Display_Wait_Text()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[212], strings[213], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_Display_Wait_Title()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[935], strings[934], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes one argument that fills the message's first slot. It is stored as given, with no check
   * for null.
   */
  public static UserMessageRef get_UIViews_TabularView_Error_ViewNotExist(Object p_param0)
  {
    Object[] parameters ={
      p_param0
      };
    return new UserMessageRefXML(Severity.INFO, strings[992], strings[993], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_InvalidFilter()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[687], strings[686], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes four arguments, kept in declaration order. p_param0 to p_param3 map to array positions 0
   * to 3. Swapping two parameters swaps what appears in those slots of the message.
   */
  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks(Object p_param0, Object p_param1, Object p_param2, Object p_param3)
  {
    // The order in this array must match the order the message expects for its placeholders.
    Object[] parameters ={
      p_param0, p_param1, p_param2, p_param3
      };
    return new UserMessageRefXML(Severity.INFO, strings[1249], strings[1248], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortAscending()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1441], strings[1440], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortCriteria()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1237], strings[1236], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortDescending()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[825], strings[824], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Same four-argument shape as the AddRemoveLinks getter, but it reads its own pair, 1735 then
   * 1734. The two getters do not share message text.
   */
  public static UserMessageRef get_UIViews_TabularView_TableFieldColumnConfiguration_SortLinks(Object p_param0, Object p_param1, Object p_param2, Object p_param3)
  {
    Object[] parameters ={
      p_param0, p_param1, p_param2, p_param3
      };
    return new UserMessageRefXML(Severity.INFO, strings[1735], strings[1734], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Column()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[556], strings[557], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Filter()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1142], strings[1143], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Labels()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[439], strings[438], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Takes one argument, passed through unchanged as the message's first slot.
   */
  public static UserMessageRef get_UIViewsConfiguration_Publication_Title(Object p_param0)
  {
    Object[] parameters ={
      p_param0
      };
    return new UserMessageRefXML(Severity.INFO, strings[1174], strings[1175], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_PublicationName_Uniqueness_Error()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1012], strings[1013], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIViewsConfiguration_Sort()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[885], strings[884], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIWorkflowModelSnapshot_Actions_ViewWorkflowModels()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[989], strings[988], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UIWorkflowModels_Actions_MessageTemplates()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[434], strings[435], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Button()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[161], strings[160], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Size_Big()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1206], strings[1207], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Size_Bigger()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1641], strings[1640], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_ViewportSize_Size_Normal()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[679], strings[678], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * The pair here is 27 then 26, again read in descending order.
   */
  public static UserMessageRef get_Button_Actions()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[27], strings[26], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Field_Mandatory_Error_Message()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1570], strings[1571], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Form_ConfirmLine2Popup()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[149], strings[148], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Form_ConfirmLosingModifications()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[239], strings[238], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * This Title variant takes one argument, while the related ConfirmLosingModifications getter
   * takes none. Callers of the two getters are not interchangeable.
   */
  public static UserMessageRef get_Form_ConfirmLosingModificationsTitle(Object p_param0)
  {
    Object[] parameters ={
      p_param0
      };
    return new UserMessageRefXML(Severity.INFO, strings[1610], strings[1611], parameters, UiMessages.class.getClassLoader());
  }

  /**
   * Line1 reads 593 then 592, but Line2 reads 486 then 487. Each getter keeps its own order within
   * its pair.
   */
  public static UserMessageRef get_Form_Create_ForbiddenLink_Line1()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[593], strings[592], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Form_Create_ForbiddenLink_Line2()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[486], strings[487], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Instance_Edit_Header()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[792], strings[793], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Instance_Edit_History()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[1289], strings[1288], parameters, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Instance_Edit_Permissions()
  {
    Object[] parameters ={
      };
    return new UserMessageRefXML(Severity.INFO, strings[273], strings[272], parameters, UiMessages.class.getClassLoader());
  }

// Factory methods that build the UI's user message references, and the helpers
// that decode the class's XOR-encoded strings.

	/**
	 * Every factory reads two entries of this array by fixed index, so entries must never be
	 * reordered, inserted or removed. An index past its length makes that factory throw
	 * ArrayIndexOutOfBoundsException when it is called.
	 */

  /**
   * Each factory builds a new reference on every call. Severity is always INFO, and the loader
   * passed is always this class's own loader. The two string arguments are always an adjacent
   * pair, such as 202 and 203.
   */
  public static UserMessageRef get_Instance_Node_NotFound()
  {
      // Factories without placeholders pass an empty array rather than null, so the argument list
      // is always a non-null array.
      return new UserMessageRefXML(Severity.INFO, strings[202], strings[203], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Json_Error()
  {
      // The pair is passed higher index first here (1189 then 1188), while some factories pass it
      // lower first. Keep each call's order exactly as written; swapping the two arguments changes
      // which string goes into which parameter.
      return new UserMessageRefXML(Severity.INFO, strings[1189], strings[1188], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Label_ObjectNotFound()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1110], strings[1111], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Label_ShowDetails()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1452], strings[1453], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_MenuButton_CategoryFiltering()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1628], strings[1629], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_MenuButton_SelectPerspective()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1607], strings[1606], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_MenuButton_SwitchLocale()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1802], strings[1803], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * Arguments go into the array in parameter order, so pLangPack is position 0 and pUrl is
   * position 1. Reordering the parameters or the array entries changes which value fills which
   * position. Null values are put into the array as given.
   */
  public static UserMessageRef get_Noscript_DocLink(Object pLangPack, Object pUrl)
  {
      return new UserMessageRefXML(Severity.INFO, strings[637], strings[636], new Object[]
      {
          pLangPack,
          pUrl
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Noscript_Message()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1524], strings[1525], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Action_ComputeSize()
  {
      return new UserMessageRefXML(Severity.INFO, strings[760], strings[761], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Action_ComputingSize_Text()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1605], strings[1604], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Action_ComputingSize_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[765], strings[764], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_EmptyView()
  {
      return new UserMessageRefXML(Severity.INFO, strings[86], strings[87], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * pPosition fills position 0 and pPositionRange fills position 1.
   */
  public static UserMessageRef get_Pagination_PositionUnknown(Object pPosition, Object pPositionRange)
  {
      return new UserMessageRefXML(Severity.INFO, strings[590], strings[591], new Object[]
      {
          pPosition,
          pPositionRange
      }, UiMessages.class.getClassLoader());
  }

  /**
   * Three positions in this order: minimum, maximum, total size. For example (1, 20, 135) puts 1
   * at position 0, 20 at position 1 and 135 at position 2.
   */
  public static UserMessageRef get_Pagination_PositionsAndSize(Object pPositionMin, Object pPositionMax, Object pTotalSize)
  {
      return new UserMessageRefXML(Severity.INFO, strings[995], strings[994], new Object[]
      {
          pPositionMin,
          pPositionMax,
          pTotalSize
      }, UiMessages.class.getClassLoader());
  }

  /**
   * Same first two positions as get_Pagination_PositionsAndSize, but with no total, so a message
   * that expects a third value gets none.
   */
  public static UserMessageRef get_Pagination_PositionsOnly(Object pPositionMin, Object pPositionMax)
  {
      return new UserMessageRefXML(Severity.INFO, strings[734], strings[735], new Object[]
      {
          pPositionMin,
          pPositionMax
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Pagination_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[33], strings[32], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Perspectives_Action_Error_WebComponent(Object pLocalURI)
  {
      return new UserMessageRefXML(Severity.INFO, strings[125], strings[124], new Object[]
      {
          pLocalURI
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Record_Unavailable()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1309], strings[1308], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * The Text and Title rescue mode messages each take the instance id as their only position.
   */
  public static UserMessageRef get_RescueMode_Text(Object pInstanceId)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1397], strings[1396], new Object[]
      {
          pInstanceId
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_RescueMode_Title(Object pInstanceId)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1118], strings[1119], new Object[]
      {
          pInstanceId
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_Common()
  {
      return new UserMessageRefXML(Severity.INFO, strings[306], strings[307], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools()
  {
      return new UserMessageRefXML(Severity.INFO, strings[200], strings[201], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaAll()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1112], strings[1113], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnInstance_DevTools_RefreshSchemaUpdated()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1071], strings[1070], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnSelectedRecord()
  {
      return new UserMessageRefXML(Severity.INFO, strings[347], strings[346], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Menu_Category_OnTable()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1258], strings[1259], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Services_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[573], strings[572], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_DeleteRecord_Action()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1549], strings[1548], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_DeleteRecord_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[64], strings[65], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Empty()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1432], strings[1433], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Error()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1172], strings[1173], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Error_TableNameParameterMissing()
  {
      return new UserMessageRefXML(Severity.INFO, strings[333], strings[332], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Error_TableNotFound()
  {
      return new UserMessageRefXML(Severity.INFO, strings[785], strings[784], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_HiddenCellValue_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1389], strings[1388], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Inherit_Action()
  {
      return new UserMessageRefXML(Severity.INFO, strings[426], strings[427], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Inherit_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[450], strings[451], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Inherit_RecordLabel()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1241], strings[1240], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Occult_RecordLabel()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1349], strings[1348], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Overwrite_Action()
  {
      return new UserMessageRefXML(Severity.INFO, strings[210], strings[211], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Overwrite_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1214], strings[1215], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_Overwrite_RecordLabel()
  {
      return new UserMessageRefXML(Severity.INFO, strings[719], strings[718], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_ToInherit()
  {
      return new UserMessageRefXML(Severity.INFO, strings[875], strings[874], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Inheritance_ToOverwrite()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1198], strings[1199], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_InheritedCellValue_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1180], strings[1181], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Loading()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1079], strings[1078], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Logout()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1683], strings[1682], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_NoDisplayableColumns()
  {
      return new UserMessageRefXML(Severity.INFO, strings[954], strings[955], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Sortasc()
  {
      return new UserMessageRefXML(Severity.INFO, strings[70], strings[71], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Sortdesc()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1267], strings[1266], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Table_Warning_Select_PageChanged()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1737], strings[1736], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ReportReseted()
  {
      return new UserMessageRefXML(Severity.INFO, strings[937], strings[936], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ResetReport_Confirm()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1238], strings[1239], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ResetReport_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1559], strings[1558], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_Revalidate_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[189], strings[188], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_Validate_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1552], strings[1553], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Action_ViewReport_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[531], strings[530], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_Group_Label()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1086], strings[1087], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasError()
  {
      return new UserMessageRefXML(Severity.INFO, strings[137], strings[136], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasFatal()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1564], strings[1565], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasInfo()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1091], strings[1090], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Common_HasWarning()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1695], strings[1694], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_DataSet_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1664], strings[1665], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_DataSpace_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[170], strings[171], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataModel_Title(Object pDataModelLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[221], strings[220], new Object[]
      {
          pDataModelLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSet_Title(Object pDataSetLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1399], strings[1398], new Object[]
      {
          pDataSetLabel
      }, UiMessages.class.getClassLoader());
  }

  /**
   * The Error, Fatal and Warning data space variants all take the data space label first and the
   * data set label second. NoError takes only the data space label.
   */
  public static UserMessageRef get_Validation_Report_DataSpace_Error(Object pDataSpaceLabel, Object pDataSetForErrorLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[723], strings[722], new Object[]
      {
          pDataSpaceLabel,
          pDataSetForErrorLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSpace_Fatal(Object pDataSpaceLabel, Object pDataSetForErrorLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1744], strings[1745], new Object[]
      {
          pDataSpaceLabel,
          pDataSetForErrorLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSpace_NoError(Object pDataSpaceLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1003], strings[1002], new Object[]
      {
          pDataSpaceLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_DataSpace_Warning(Object pDataSpaceLabel, Object pDataSetForErrorLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[131], strings[130], new Object[]
      {
          pDataSpaceLabel,
          pDataSetForErrorLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Module_Subtitle(Object pModuleLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1310], strings[1311], new Object[]
      {
          pModuleLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Module_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1747], strings[1746], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_NoMessage()
  {
      return new UserMessageRefXML(Severity.INFO, strings[484], strings[485], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Schema_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[147], strings[146], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * The snapshot Error, Fatal and Warning variants all put the snapshot label at position 0 and
   * the table label at position 1.
   */
  public static UserMessageRef get_Validation_Report_Snapshot_Error(Object pSnapshotLabel, Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1497], strings[1496], new Object[]
      {
          pSnapshotLabel,
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Snapshot_Fatal(Object pSnapshotLabel, Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1227], strings[1226], new Object[]
      {
          pSnapshotLabel,
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  /**
   * This takes a single label, unlike the two-label snapshot variants above it.
   */
  public static UserMessageRef get_Validation_Report_Snapshot_NoError(Object pLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[795], strings[794], new Object[]
      {
          pLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Snapshot_Warning(Object pSnapshotLabel, Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[829], strings[828], new Object[]
      {
          pSnapshotLabel,
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Table_Title(Object pTableLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[1498], strings[1499], new Object[]
      {
          pTableLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_Title()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1417], strings[1416], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Report_WorkflowModel_Title(Object pWorkflowModelLabel)
  {
      return new UserMessageRefXML(Severity.INFO, strings[225], strings[224], new Object[]
      {
          pWorkflowModelLabel
      }, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Snapshot_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1502], strings[1503], new Object[0], UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Validation_Table_Validating()
  {
      return new UserMessageRefXML(Severity.INFO, strings[1163], strings[1162], new Object[0], UiMessages.class.getClassLoader());
  }

  /**
   * This returns the same characters as the input. Input of length 1 is first XORed with 0xc, and
   * decode then XORs it again.
   */
  private static char[] toChars(String encoded)
  {
      char[] chars = encoded.toCharArray();
      // single-character strings get an extra XOR with 0xc
      if (chars.length < 2)
      {
          // A single character therefore gets 0xc here and then 68 from decode's index-0 key. The
          // net mask is 68 ^ 12 = 72 (0x48).
          chars[0] ^= 0xc;
      }
      return chars;
  }

  // XORs each character with a five-value repeating key and interns the result
  private static String decode(char[] chars)
  {
      for (int i = 0; i < chars.length; i++)
      {
          int key;
          // The key depends only on the position modulo 5, so it repeats every five characters.
          // For example, index 7 gives 7 % 5 = 2 and key 41, and index 10 gives key 68 again.
          // Changing any key value or the modulus changes the decoding of every string that uses
          // it.
          switch (i % 5)
          {
              case 0:
                  key = 68;
                  break;
              case 1:
                  key = 62;
                  break;
              case 2:
                  key = 41;
                  break;
              case 3:
                  key = 79;
                  break;
              // This branch covers only remainder 4, because remainders 0 to 3 are handled above
              // and i is never negative.
              default:
                  key = 12;
                  break;
          }
          // The cast keeps the result in char range. Every key is below 128, so XOR changes only
          // the low seven bits and leaves the high bits of each character as they were.
          chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal decoded strings share one canonical instance. Comparing results with
      // == then holds for equal contents, and repeated decodes add no duplicate copies.
      return new String(chars).intern();
  }
}
