package com.valbenia.i18n.manager;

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

}
