package com.valbenia.i18n.manager;

/**
 * Public static final String constants holding the UI messages of the manager's screens.
 */
public class UiMessages {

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
}
