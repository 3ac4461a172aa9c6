/*
 * Holds the text table for the manager schema's user messages and hands each message out as a
 * freshly built message reference. A static initializer passes every literal through toXorChars
 * and then decodeXor, which XORs each character with a repeating five-value key and interns the
 * result. It uses this to fill the public String constants and a private 488-slot array. Every
 * getter builds a new UserMessageRefXML at Severity.INFO from one adjacent pair of array slots, an
 * even index and the odd one after it, passed in either order, together with an argument array and
 * this class's own class loader. The getters read only the array, never the public constants, so
 * slot positions decide what each getter returns. JVM class initialization runs the static block
 * to completion before any getter can execute.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Constant keys for the message strings used by the manager schema, such as labels,
 * descriptions and error messages.
 */
public class ManagerSchemaMessages
{
    /*
     * Messages content
     */

    private final static String[] messageStrings;

    /*
     * Messages access keys
     */
    public static final String BASE_NAME;
    /**
     * Every constant in this list is a blank final static, so Java requires the static block to
     * assign each one exactly once; adding a constant here without a matching assignment there, or
     * assigning it twice, fails to compile.
     */
    public static final String PManagerConfiguration_CustomCSS_ColorPicker;
    public static final String PManagerConfiguration_CustomCSS_HtmlColorConstraint_Error;
    public static final String PManagerConfiguration_CustomCSS_Color_Header_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Header_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_HeaderHighlight_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_HeaderHighlight_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_LoginPage_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_LoginPage_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Main_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Main_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_NavigationPane_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_NavigationPane_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Secondary_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Secondary_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Tabs_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Tabs_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_TabsHighlight_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_TabsHighlight_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Buttons_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Buttons_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_FormBottomBar_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_FormBottomBar_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description;
    public static final String PManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label;
    public static final String PManagerConfiguration_CustomCSS_Description;
    public static final String PManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description;
    public static final String PManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label;
    public static final String PManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description;
    public static final String PManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label;
    public static final String PManagerConfiguration_CustomCSS_Form_InputWidth_Description;
    public static final String PManagerConfiguration_CustomCSS_Form_InputWidth_Label;
    public static final String PManagerConfiguration_CustomCSS_Form_LabelWidth_Description;
    public static final String PManagerConfiguration_CustomCSS_Form_LabelWidth_Label;
    public static final String PManagerConfiguration_CustomCSS_Form_TextareaHeight_Description;
    public static final String PManagerConfiguration_CustomCSS_Form_TextareaHeight_Label;
    public static final String PManagerConfiguration_CustomCSS_Icon_Description;
    public static final String PManagerConfiguration_CustomCSS_Icon_Label;
    public static final String PManagerConfiguration_CustomCSS_Label;
    public static final String PManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description;
    public static final String PManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label;
    public static final String PManagerConfiguration_CustomCSS_Logo_Png_Url_Description;
    public static final String PManagerConfiguration_CustomCSS_Logo_Png_Url_Label;
    public static final String PManagerConfiguration_CustomCSS_Logo_Svg_Url_Description;
    public static final String PManagerConfiguration_CustomCSS_Logo_Svg_Url_Label;
    public static final String PManagerConfiguration_CustomCSS_PreviewText;
    public static final String PManagerConfiguration_CustomCSS_ResetColor;
    public static final String PManagerConfiguration_CustomCSS_ResetColorBrightness;
    public static final String PManagerConfiguration_CustomCSS_ALighterVersionOf;
    public static final String PManagerConfiguration_CustomCSS_ResetColors;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description;
    public static final String PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label;
    public static final String PManagerConfiguration_CustomCSS_TextBrightness;
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness;
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness_Dark;
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness_Light;
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness_Medium;
    public static final String PManagerConfiguration_CustomCSS_UiBean_SetNull;
    public static final String PManagerConfiguration_CustomCSS_UiBean_SetValue;
    public static final String PManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close;
    public static final String PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert;
    public static final String PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose;
    public static final String PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay;
    public static final String PManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message;
    public static final String PManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Link;
    public static final String PManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_Window_Name_Label;
    public static final String PManagerConfiguration_OptionsDefault_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label;
    public static final String PManagerConfiguration_OptionsDefault_Label;
    public static final String PManagerConfiguration_SecurityPolicy_Description;
    public static final String PManagerConfiguration_SecurityPolicy_IpRestriction_Description;
    public static final String PManagerConfiguration_SecurityPolicy_IpRestriction_Label;
    public static final String PManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description;
    public static final String PManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label;
    public static final String PManagerConfiguration_SecurityPolicy_Label;
    public static final String PManagerConfiguration_SecurityPolicy_UniqueSession_Description;
    public static final String PManagerConfiguration_SecurityPolicy_UniqueSession_Label;
    public static final String PManagerConfiguration_SecurityPolicy_Value_No;
    public static final String PManagerConfiguration_SecurityPolicy_Value_Yes;
    public static final String PManagerConfiguration_Status_Availability_Description;
    public static final String PManagerConfiguration_Status_Availability_Label;
    public static final String PManagerConfiguration_Status_Availability_Value_False;
    public static final String PManagerConfiguration_Status_Availability_Value_True;
    public static final String PManagerConfiguration_Status_Description;
    public static final String PManagerConfiguration_Status_Label;
    public static final String PManagerConfiguration_Status_UnavailabilityMessage_Description;
    public static final String PManagerConfiguration_Status_UnavailabilityMessage_Label;
    public static final String PManagerContext_ChangePassword_Label;
    public static final String PManagerContext_ChangePassword_Mandatory_ErrorMessage;
    public static final String PManagerContext_ChangePasswordConfirm_Facet_ErrorMessage;
    public static final String PManagerContext_ChangePasswordConfirm_Label;
    public static final String PManagerContext_Login_Label;
    public static final String PManagerContext_Login_Mandatory_ErrorMessage;
    public static final String PManagerContext_Manager_ErgonomicPolicy_Description;
    public static final String PManagerContext_Manager_ErgonomicPolicy_Label;
    public static final String PManagerContext_Password_Label;
    public static final String PManagerContext_Password_Mandatory_ErrorMessage;
    public static final String PManagerContext_RemindPassword_Email_Label;
    public static final String PManagerContext_RemindPassword_Email_Mandatory_ErrorMessage;
    public static final String PManagerContext_SessionLocale_Description;
    public static final String PManagerContext_SessionLocale_Label;
    public static final String PManagerContext_UserContext_Description;
    public static final String PManagerContext_UserContext_Label;
    public static final String PManagerAdminContext_CurrentSessionsTimeStamp_Label;
    public static final String PManagerAdminContext_Label;
    public static final String PManagerAdminContext_Module_Label;
    public static final String PManagerAdminContext_Module_Mandatory_ErrorMessage;
    public static final String PManagerAdminContext_Schema_Label;
    public static final String PManagerAdminContext_Schema_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_AdaptationName_Label;
    public static final String PTreeCreationContext_AdaptationName_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_ModuleName_Label;
    public static final String PTreeCreationContext_SchemaName_Label;
    public static final String PTreeCreationContext_SchemaName_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_SchemaRepository_Label;
    public static final String PTreeCreationContext_SchemaRepository_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_SchemaUri_Mandatory_ErrorMessage;

    /**
     * Constants for the views-configuration screen; like the ones above they are blank finals that
     * the static block must assign exactly once, in any order.
     */
    public static final String PViewsConfigurationContext_Type_SimpleTabular;
    public static final String PViewsConfigurationContext_Type_MultiTableTabular;
    public static final String PViewsConfigurationContext_Type_Hierarchy;
    public static final String PViewsConfigurationContext_Type_Unknown;
    public static final String PViewsConfigurationContext_Type_Label;
    public static final String PViewsConfigurationContext_Owner_Label;
    public static final String PViewsConfigurationContext_Owner_Description;
    public static final String PViewsConfigurationContext_Reader_Label;
    public static final String PViewsConfigurationContext_Reader_Description;
    public static final String PViewsConfigurationContext_Documentation_Label;
    public static final String PViewsConfigurationContext_Documentation_Description;
    public static final String PViewsConfigurationContext_Group_Label;
    public static final String PViewsConfigurationContext_Group_Description;
    public static final String PViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label;
    public static final String PViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description;
    public static final String PViewsConfigurationContext_Hierarchy_Dimension_Label;
    public static final String PViewsConfigurationContext_Hierarchy_Dimension_Description;
    public static final String PViewsConfigurationContext_Hierarchy_IsPruned_Label;
    public static final String PViewsConfigurationContext_Hierarchy_IsPruned_Description;
    public static final String PViewsConfigurationContext_Hierarchy_IsPopup_Label;
    public static final String PViewsConfigurationContext_Hierarchy_IsPopup_Description;
    public static final String PViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label;
    public static final String PViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description;
    public static final String PViewsConfigurationContext_ManageDefaultViews_ViewInput;
    public static final String PViewsConfigurationContext_ManageDefaultViews_ProfilesInput;
    public static final String PViewsConfigurationContext_PublicationName_Label;
    public static final String PViewsConfigurationContext_PublicationName_Tip;

    /**
     * The two filter-label constants follow the same blank-final rule as the rest and get their
     * values from the static block.
     */
    public static final String PPredicateEditorContext_SimpleFilter_Label;
    public static final String PPredicateEditorContext_AdvancedFilter_Label;

    /**
     * Table import/export constants; each is assigned once in the static block, and none is read
     * by the getters, which take their text from the private array instead.
     */
    public static final String PTable_Action_Export_IsInheritanceEnabled_Label;
    public static final String PTable_Action_Export_IsInheritanceEnabled_Description;
    public static final String PTable_Action_Export_IsTechDataIncluded_Label;
    public static final String PTable_Action_Export_IsTechDataIncluded_Description;
    public static final String PTable_Action_Export_IsComputedValuesIncluded_Label;
    public static final String PTable_Action_Export_IsComputedValuesIncluded_Description;
    public static final String PTable_Action_Export_IsIndented_Label;
    public static final String PTable_Action_Export_IsIndented_Description;
    public static final String PTable_Action_Export_Hierarchy_RecursiveMode_Label;
    public static final String PTable_Action_Export_Hierarchy_RecursiveMode_Description;
    public static final String PTable_Action_Export_FileName_Label;
    public static final String PTable_Action_Export_FileName_Description;
    public static final String PTable_Action_Export_IsSessionDependingDisplay_Label;
    public static final String PTable_Action_Export_IsSessionDependingDisplay_Description;
    public static final String PTable_Action_Export_IsOmitXMLComment_Description;
    public static final String PTable_Action_Export_IsOmitXMLComment_Label;
    public static final String PTable_Action_Import_IsInheritanceEnabled_Label;
    public static final String PTable_Action_Import_IsInheritanceEnabled_Description;
    public static final String PTable_Action_Import_MissingIsNull_Label;
    public static final String PTable_Action_Import_MissingIsNull_Description;
    public static final String PTable_Action_Import_BlockingConstraints_Label;
    public static final String PTable_Action_Import_BlockingConstraints_Description;
    public static final String PTable_Action_Import_FileName_Label;
    public static final String PTable_Action_Import_FileName_Description;
    public static final String PTable_Action_ImportExport_CsvSeparator_Label;
    public static final String PTable_Action_ImportExport_CsvSeparator_Description;
    public static final String PTable_Action_ImportExport_CsvListSeparator_Label;
    public static final String PTable_Action_ImportExport_CsvListSeparator_Description;
    public static final String PTable_Action_ImportExport_CsvEncoding_Label;
    public static final String PTable_Action_ImportExport_CsvEncoding_Description;

  // Decodes every message constant, then fills the message table.
  static 
  {
    // The getters index slots 0 through 487, so this length must stay at least 488; a smaller
    // array would make a later slot assignment throw during class initialization, and the class
    // would then fail to load.
    String[] messages = new String[488];
    // The public constants are assigned in an order unrelated to their declaration order; that
    // does not matter because each final field is independent and no getter reads them, unlike the
    // array slots further down, whose positions are fixed.
    PManagerConfiguration_CustomCSS_UiBean_SetValue = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_UniqueSession_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_Value_No = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Reader_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Group_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TextIconBrightness_Medium = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Documentation_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_NavigationPane_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_Value_Yes = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_InputWidth_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_IsInheritanceEnabled_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_HtmlColorConstraint_Error = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_UniqueSession_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Logo_Png_Url_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description = decodeXor(toXorChars(""));
    PTable_Action_Export_IsOmitXMLComment_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_LoginPage_Description = decodeXor(toXorChars(""));
    PManagerContext_ChangePasswordConfirm_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close = decodeXor(toXorChars(""));
    PManagerAdminContext_CurrentSessionsTimeStamp_Label = decodeXor(toXorChars(""));
    PTable_Action_ImportExport_CsvEncoding_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_LabelWidth_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_Hierarchy_RecursiveMode_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TextIconBrightness = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label = decodeXor(toXorChars(""));
    PManagerContext_UserContext_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_ColorPicker = decodeXor(toXorChars(""));
    PTable_Action_Export_IsTechDataIncluded_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Type_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_TextareaHeight_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description = decodeXor(toXorChars(""));
    PTable_Action_Export_IsIndented_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_IsOmitXMLComment_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Buttons_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Icon_Description = decodeXor(toXorChars(""));
    PTable_Action_Import_IsInheritanceEnabled_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_PublicationName_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label = decodeXor(toXorChars(""));
    PTreeCreationContext_SchemaUri_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PTable_Action_Export_IsComputedValuesIncluded_Label = decodeXor(toXorChars(""));
    PPredicateEditorContext_AdvancedFilter_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_Hierarchy_RecursiveMode_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_ResetColor = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description = decodeXor(toXorChars(""));
    PTable_Action_Import_BlockingConstraints_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Tabs_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_ALighterVersionOf = decodeXor(toXorChars(""));
    PTable_Action_ImportExport_CsvListSeparator_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_IsPopup_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_TextareaHeight_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_ResetColorBrightness = decodeXor(toXorChars(""));
    PManagerContext_RemindPassword_Email_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_IsPruned_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_UnavailabilityMessage_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Logo_Svg_Url_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Group_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Type_SimpleTabular = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description = decodeXor(toXorChars(""));
    PTable_Action_Import_FileName_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_TabsHighlight_Description = decodeXor(toXorChars(""));
    PManagerContext_RemindPassword_Email_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_ResetColors = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TextIconBrightness_Light = decodeXor(toXorChars(""));
    PManagerContext_ChangePassword_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Type_MultiTableTabular = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_FileName_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Logo_Png_Url_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Buttons_Description = decodeXor(toXorChars(""));
    PManagerContext_Password_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_IsTechDataIncluded_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_Label = decodeXor(toXorChars(""));
    PManagerAdminContext_Module_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Logo_Svg_Url_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label = decodeXor(toXorChars(""));
    PTable_Action_ImportExport_CsvSeparator_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_HeaderHighlight_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_Dimension_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_IsComputedValuesIncluded_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_TabsHighlight_Label = decodeXor(toXorChars(""));
    PTable_Action_Export_IsSessionDependingDisplay_Label = decodeXor(toXorChars(""));
    PManagerAdminContext_Schema_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Secondary_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description = decodeXor(toXorChars(""));
    PTable_Action_Import_BlockingConstraints_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_HeaderHighlight_Description = decodeXor(toXorChars(""));
    PManagerContext_SessionLocale_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_Availability_Value_False = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Link = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_UiBean_SetNull = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_Availability_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Icon_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Main_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message = decodeXor(toXorChars(""));
    PManagerContext_Password_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_Availability_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Type_Hierarchy = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_UnavailabilityMessage_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Owner_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_Description = decodeXor(toXorChars(""));
    PManagerContext_ChangePassword_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Header_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label = decodeXor(toXorChars(""));
    PManagerContext_Login_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_Window_Name_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label = decodeXor(toXorChars(""));
    PManagerContext_SessionLocale_Label = decodeXor(toXorChars(""));
    PTable_Action_ImportExport_CsvListSeparator_Description = decodeXor(toXorChars(""));
    PManagerAdminContext_Schema_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Header_Description = decodeXor(toXorChars(""));
    PTable_Action_Import_MissingIsNull_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_ManageDefaultViews_ProfilesInput = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Reader_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_PublicationName_Tip = decodeXor(toXorChars(""));
    PTable_Action_Import_MissingIsNull_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_ManageDefaultViews_ViewInput = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Main_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description = decodeXor(toXorChars(""));
    PManagerContext_Manager_ErgonomicPolicy_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_Availability_Value_True = decodeXor(toXorChars(""));
    PTreeCreationContext_SchemaRepository_Label = decodeXor(toXorChars(""));
    PTreeCreationContext_AdaptationName_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PTable_Action_Import_FileName_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded = decodeXor(toXorChars(""));
    PTable_Action_Export_IsSessionDependingDisplay_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_InputWidth_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_IsPopup_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_LabelWidth_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_IpRestriction_Label = decodeXor(toXorChars(""));
    PTable_Action_ImportExport_CsvSeparator_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_FormBottomBar_Description = decodeXor(toXorChars(""));
    PTreeCreationContext_AdaptationName_Label = decodeXor(toXorChars(""));
    PManagerAdminContext_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label = decodeXor(toXorChars(""));
    PManagerContext_ChangePasswordConfirm_Facet_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Tabs_Description = decodeXor(toXorChars(""));
    PManagerContext_Manager_ErgonomicPolicy_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label = decodeXor(toXorChars(""));
    PTreeCreationContext_SchemaName_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_Description = decodeXor(toXorChars(""));
    PPredicateEditorContext_SimpleFilter_Label = decodeXor(toXorChars(""));
    PTreeCreationContext_SchemaRepository_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TextBrightness = decodeXor(toXorChars(""));
    PManagerContext_Login_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description = decodeXor(toXorChars(""));
    PTable_Action_Export_FileName_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Owner_Description = decodeXor(toXorChars(""));
    PTreeCreationContext_SchemaName_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_PreviewText = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description = decodeXor(toXorChars(""));
    PTable_Action_ImportExport_CsvEncoding_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_SecurityPolicy_IpRestriction_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_FormBottomBar_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Secondary_Label = decodeXor(toXorChars(""));
    PTable_Action_Import_IsInheritanceEnabled_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description = decodeXor(toXorChars(""));
    PTable_Action_Export_IsInheritanceEnabled_Label = decodeXor(toXorChars(""));
    PManagerContext_UserContext_Description = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_Dimension_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_NavigationPane_Description = decodeXor(toXorChars(""));
    // BASE_NAME is decoded the same way as the message constants, through toXorChars and then
    // decodeXor, and it is assigned here among them.
    BASE_NAME = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Documentation_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose = decodeXor(toXorChars(""));
    PManagerConfiguration_Status_Label = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Type_Unknown = decodeXor(toXorChars(""));
    PTreeCreationContext_ModuleName_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Color_LoginPage_Label = decodeXor(toXorChars(""));
    PManagerConfiguration_CustomCSS_Label = decodeXor(toXorChars(""));
    PManagerAdminContext_Module_Mandatory_ErrorMessage = decodeXor(toXorChars(""));
    PViewsConfigurationContext_Hierarchy_IsPruned_Description = decodeXor(toXorChars(""));
    PTable_Action_Export_IsIndented_Description = decodeXor(toXorChars(""));
    PManagerConfiguration_ErgonomicPolicy_ListEditor_Description = decodeXor(toXorChars(""));
    // Last of the public constants; from the next line on, every assignment goes into an array
    // slot whose index the getters hard-code.
    PManagerConfiguration_CustomCSS_TextIconBrightness_Dark = decodeXor(toXorChars(""));
    // Slot 0 is paired with slot 1 by
    // get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description, so reordering these
    // fills would silently hand that getter other strings.
    messages[0] = decodeXor(toXorChars(""));
    messages[1] = decodeXor(toXorChars(""));
    messages[2] = decodeXor(toXorChars(""));
    messages[3] = decodeXor(toXorChars(""));
    messages[4] = decodeXor(toXorChars(""));
    messages[5] = decodeXor(toXorChars(""));
    messages[6] = decodeXor(toXorChars(""));
    messages[7] = decodeXor(toXorChars(""));
    messages[8] = decodeXor(toXorChars(""));
    messages[9] = decodeXor(toXorChars(""));
    messages[10] = decodeXor(toXorChars(""));
    messages[11] = decodeXor(toXorChars(""));
    messages[12] = decodeXor(toXorChars(""));
    messages[13] = decodeXor(toXorChars(""));
    messages[14] = decodeXor(toXorChars(""));
    messages[15] = decodeXor(toXorChars(""));
    messages[16] = decodeXor(toXorChars(""));
    messages[17] = decodeXor(toXorChars(""));
    messages[18] = decodeXor(toXorChars(""));
    messages[19] = decodeXor(toXorChars(""));
    messages[20] = decodeXor(toXorChars(""));
    messages[21] = decodeXor(toXorChars(""));
    messages[22] = decodeXor(toXorChars(""));
    messages[23] = decodeXor(toXorChars(""));
    messages[24] = decodeXor(toXorChars(""));
    messages[25] = decodeXor(toXorChars(""));
    messages[26] = decodeXor(toXorChars(""));
    messages[27] = decodeXor(toXorChars(""));
    messages[28] = decodeXor(toXorChars(""));
    messages[29] = decodeXor(toXorChars(""));
    messages[30] = decodeXor(toXorChars(""));
    messages[31] = decodeXor(toXorChars(""));
    messages[32] = decodeXor(toXorChars(""));
    messages[33] = decodeXor(toXorChars(""));
    messages[34] = decodeXor(toXorChars(""));
    messages[35] = decodeXor(toXorChars(""));
    messages[36] = decodeXor(toXorChars(""));
    messages[37] = decodeXor(toXorChars(""));
    messages[38] = decodeXor(toXorChars(""));
    messages[39] = decodeXor(toXorChars(""));
    messages[40] = decodeXor(toXorChars(""));
    messages[41] = decodeXor(toXorChars(""));
    messages[42] = decodeXor(toXorChars(""));
    messages[43] = decodeXor(toXorChars(""));
    messages[44] = decodeXor(toXorChars(""));
    messages[45] = decodeXor(toXorChars(""));
    messages[46] = decodeXor(toXorChars(""));
    messages[47] = decodeXor(toXorChars(""));
    messages[48] = decodeXor(toXorChars(""));
    messages[49] = decodeXor(toXorChars(""));
    messages[50] = decodeXor(toXorChars(""));
    messages[51] = decodeXor(toXorChars(""));
    messages[52] = decodeXor(toXorChars(""));
    messages[53] = decodeXor(toXorChars(""));
    messages[54] = decodeXor(toXorChars(""));
    messages[55] = decodeXor(toXorChars(""));
    messages[56] = decodeXor(toXorChars(""));
    messages[57] = decodeXor(toXorChars(""));
    messages[58] = decodeXor(toXorChars(""));
    messages[59] = decodeXor(toXorChars(""));
    messages[60] = decodeXor(toXorChars(""));
    messages[61] = decodeXor(toXorChars(""));
    messages[62] = decodeXor(toXorChars(""));
    messages[63] = decodeXor(toXorChars(""));
    messages[64] = decodeXor(toXorChars(""));
    messages[65] = decodeXor(toXorChars(""));
    messages[66] = decodeXor(toXorChars(""));
    messages[67] = decodeXor(toXorChars(""));
    messages[68] = decodeXor(toXorChars(""));
    messages[69] = decodeXor(toXorChars(""));
    messages[70] = decodeXor(toXorChars(""));
    messages[71] = decodeXor(toXorChars(""));
    messages[72] = decodeXor(toXorChars(""));
    messages[73] = decodeXor(toXorChars(""));
    messages[74] = decodeXor(toXorChars(""));
    messages[75] = decodeXor(toXorChars(""));
    messages[76] = decodeXor(toXorChars(""));
    messages[77] = decodeXor(toXorChars(""));
    messages[78] = decodeXor(toXorChars(""));
    messages[79] = decodeXor(toXorChars(""));
    messages[80] = decodeXor(toXorChars(""));
    messages[81] = decodeXor(toXorChars(""));
    messages[82] = decodeXor(toXorChars(""));
    messages[83] = decodeXor(toXorChars(""));
    messages[84] = decodeXor(toXorChars(""));
    messages[85] = decodeXor(toXorChars(""));
    messages[86] = decodeXor(toXorChars(""));
    messages[87] = decodeXor(toXorChars(""));
    messages[88] = decodeXor(toXorChars(""));
    messages[89] = decodeXor(toXorChars(""));
    messages[90] = decodeXor(toXorChars(""));
    messages[91] = decodeXor(toXorChars(""));
    messages[92] = decodeXor(toXorChars(""));
    messages[93] = decodeXor(toXorChars(""));
    messages[94] = decodeXor(toXorChars(""));
    messages[95] = decodeXor(toXorChars(""));
    messages[96] = decodeXor(toXorChars(""));
    messages[97] = decodeXor(toXorChars(""));
    messages[98] = decodeXor(toXorChars(""));
    messages[99] = decodeXor(toXorChars(""));
    messages[100] = decodeXor(toXorChars(""));
    messages[101] = decodeXor(toXorChars(""));
    messages[102] = decodeXor(toXorChars(""));
    messages[103] = decodeXor(toXorChars(""));
    messages[104] = decodeXor(toXorChars(""));
    messages[105] = decodeXor(toXorChars(""));
    messages[106] = decodeXor(toXorChars(""));
    messages[107] = decodeXor(toXorChars(""));
    messages[108] = decodeXor(toXorChars(""));
    messages[109] = decodeXor(toXorChars(""));
    messages[110] = decodeXor(toXorChars(""));
    messages[111] = decodeXor(toXorChars(""));
    messages[112] = decodeXor(toXorChars(""));
    messages[113] = decodeXor(toXorChars(""));
    messages[114] = decodeXor(toXorChars(""));
    messages[115] = decodeXor(toXorChars(""));
    messages[116] = decodeXor(toXorChars(""));
    messages[117] = decodeXor(toXorChars(""));
    messages[118] = decodeXor(toXorChars(""));
    messages[119] = decodeXor(toXorChars(""));
    messages[120] = decodeXor(toXorChars(""));
    messages[121] = decodeXor(toXorChars(""));
    messages[122] = decodeXor(toXorChars(""));
    messages[123] = decodeXor(toXorChars(""));
    messages[124] = decodeXor(toXorChars(""));
    messages[125] = decodeXor(toXorChars(""));
    messages[126] = decodeXor(toXorChars(""));
    messages[127] = decodeXor(toXorChars(""));
    messages[128] = decodeXor(toXorChars(""));
    messages[129] = decodeXor(toXorChars(""));
    messages[130] = decodeXor(toXorChars(""));
    messages[131] = decodeXor(toXorChars(""));
    messages[132] = decodeXor(toXorChars(""));
    messages[133] = decodeXor(toXorChars(""));
    messages[134] = decodeXor(toXorChars(""));
    messages[135] = decodeXor(toXorChars(""));
    messages[136] = decodeXor(toXorChars(""));
    messages[137] = decodeXor(toXorChars(""));
    messages[138] = decodeXor(toXorChars(""));
    messages[139] = decodeXor(toXorChars(""));
    messages[140] = decodeXor(toXorChars(""));
    messages[141] = decodeXor(toXorChars(""));
    messages[142] = decodeXor(toXorChars(""));
    messages[143] = decodeXor(toXorChars(""));
    messages[144] = decodeXor(toXorChars(""));
    messages[145] = decodeXor(toXorChars(""));
    messages[146] = decodeXor(toXorChars(""));
    messages[147] = decodeXor(toXorChars(""));
    messages[148] = decodeXor(toXorChars(""));
    messages[149] = decodeXor(toXorChars(""));
    messages[150] = decodeXor(toXorChars(""));
    messages[151] = decodeXor(toXorChars(""));
    messages[152] = decodeXor(toXorChars(""));
    messages[153] = decodeXor(toXorChars(""));
    messages[154] = decodeXor(toXorChars(""));
    messages[155] = decodeXor(toXorChars(""));
    messages[156] = decodeXor(toXorChars(""));
    messages[157] = decodeXor(toXorChars(""));
    messages[158] = decodeXor(toXorChars(""));
    messages[159] = decodeXor(toXorChars(""));
    messages[160] = decodeXor(toXorChars(""));
    messages[161] = decodeXor(toXorChars(""));
    messages[162] = decodeXor(toXorChars(""));
    messages[163] = decodeXor(toXorChars(""));
    messages[164] = decodeXor(toXorChars(""));
    messages[165] = decodeXor(toXorChars(""));
    messages[166] = decodeXor(toXorChars(""));
    messages[167] = decodeXor(toXorChars(""));
    messages[168] = decodeXor(toXorChars(""));
    messages[169] = decodeXor(toXorChars(""));
    messages[170] = decodeXor(toXorChars(""));
    messages[171] = decodeXor(toXorChars(""));
    messages[172] = decodeXor(toXorChars(""));
    messages[173] = decodeXor(toXorChars(""));
    messages[174] = decodeXor(toXorChars(""));
    messages[175] = decodeXor(toXorChars(""));
    messages[176] = decodeXor(toXorChars(""));
    messages[177] = decodeXor(toXorChars(""));
    messages[178] = decodeXor(toXorChars(""));
    messages[179] = decodeXor(toXorChars(""));
    messages[180] = decodeXor(toXorChars(""));
    messages[181] = decodeXor(toXorChars(""));
    messages[182] = decodeXor(toXorChars(""));
    messages[183] = decodeXor(toXorChars(""));
    messages[184] = decodeXor(toXorChars(""));
    messages[185] = decodeXor(toXorChars(""));
    messages[186] = decodeXor(toXorChars(""));
    messages[187] = decodeXor(toXorChars(""));
    messages[188] = decodeXor(toXorChars(""));
    messages[189] = decodeXor(toXorChars(""));
    messages[190] = decodeXor(toXorChars(""));
    messages[191] = decodeXor(toXorChars(""));
    messages[192] = decodeXor(toXorChars(""));
    messages[193] = decodeXor(toXorChars(""));
    messages[194] = decodeXor(toXorChars(""));
    messages[195] = decodeXor(toXorChars(""));
    messages[196] = decodeXor(toXorChars(""));
    messages[197] = decodeXor(toXorChars(""));
    messages[198] = decodeXor(toXorChars(""));
    messages[199] = decodeXor(toXorChars(""));
    messages[200] = decodeXor(toXorChars(""));
    messages[201] = decodeXor(toXorChars(""));
    messages[202] = decodeXor(toXorChars(""));
    messages[203] = decodeXor(toXorChars(""));
    messages[204] = decodeXor(toXorChars(""));
    messages[205] = decodeXor(toXorChars(""));
    messages[206] = decodeXor(toXorChars(""));
    messages[207] = decodeXor(toXorChars(""));
    messages[208] = decodeXor(toXorChars(""));
    messages[209] = decodeXor(toXorChars(""));
    messages[210] = decodeXor(toXorChars(""));
    messages[211] = decodeXor(toXorChars(""));
    messages[212] = decodeXor(toXorChars(""));
    messages[213] = decodeXor(toXorChars(""));
    messages[214] = decodeXor(toXorChars(""));
    messages[215] = decodeXor(toXorChars(""));
    messages[216] = decodeXor(toXorChars(""));
    messages[217] = decodeXor(toXorChars(""));
    messages[218] = decodeXor(toXorChars(""));
    messages[219] = decodeXor(toXorChars(""));
    messages[220] = decodeXor(toXorChars(""));
    messages[221] = decodeXor(toXorChars(""));
    messages[222] = decodeXor(toXorChars(""));
    messages[223] = decodeXor(toXorChars(""));
    messages[224] = decodeXor(toXorChars(""));
    messages[225] = decodeXor(toXorChars(""));
    messages[226] = decodeXor(toXorChars(""));
    messages[227] = decodeXor(toXorChars(""));
    messages[228] = decodeXor(toXorChars(""));
    messages[229] = decodeXor(toXorChars(""));
    messages[230] = decodeXor(toXorChars(""));
    messages[231] = decodeXor(toXorChars(""));
    messages[232] = decodeXor(toXorChars(""));
    messages[233] = decodeXor(toXorChars(""));
    messages[234] = decodeXor(toXorChars(""));
    messages[235] = decodeXor(toXorChars(""));
    messages[236] = decodeXor(toXorChars(""));
    messages[237] = decodeXor(toXorChars(""));
    messages[238] = decodeXor(toXorChars(""));
    messages[239] = decodeXor(toXorChars(""));
    messages[240] = decodeXor(toXorChars(""));
    messages[241] = decodeXor(toXorChars(""));
    messages[242] = decodeXor(toXorChars(""));
    // Slots are filled strictly by index; a getter reading slots 244 and 245 depends only on those
    // positions, not on where in this list the lines sit.
    messages[243] = decodeXor(toXorChars(""));
    messages[244] = decodeXor(toXorChars(""));
    messages[245] = decodeXor(toXorChars(""));
    messages[246] = decodeXor(toXorChars(""));
    messages[247] = decodeXor(toXorChars(""));
    messages[248] = decodeXor(toXorChars(""));
    messages[249] = decodeXor(toXorChars(""));
    messages[250] = decodeXor(toXorChars(""));
    messages[251] = decodeXor(toXorChars(""));
    messages[252] = decodeXor(toXorChars(""));
    messages[253] = decodeXor(toXorChars(""));
    messages[254] = decodeXor(toXorChars(""));
    messages[255] = decodeXor(toXorChars(""));
    messages[256] = decodeXor(toXorChars(""));
    messages[257] = decodeXor(toXorChars(""));
    messages[258] = decodeXor(toXorChars(""));
    messages[259] = decodeXor(toXorChars(""));
    messages[260] = decodeXor(toXorChars(""));
    messages[261] = decodeXor(toXorChars(""));
    messages[262] = decodeXor(toXorChars(""));
    messages[263] = decodeXor(toXorChars(""));
    messages[264] = decodeXor(toXorChars(""));
    messages[265] = decodeXor(toXorChars(""));
    messages[266] = decodeXor(toXorChars(""));
    messages[267] = decodeXor(toXorChars(""));
    messages[268] = decodeXor(toXorChars(""));
    messages[269] = decodeXor(toXorChars(""));
    messages[270] = decodeXor(toXorChars(""));
    messages[271] = decodeXor(toXorChars(""));
    messages[272] = decodeXor(toXorChars(""));
    messages[273] = decodeXor(toXorChars(""));
    messages[274] = decodeXor(toXorChars(""));
    messages[275] = decodeXor(toXorChars(""));
    messages[276] = decodeXor(toXorChars(""));
    messages[277] = decodeXor(toXorChars(""));
    messages[278] = decodeXor(toXorChars(""));
    messages[279] = decodeXor(toXorChars(""));
    messages[280] = decodeXor(toXorChars(""));
    messages[281] = decodeXor(toXorChars(""));
    messages[282] = decodeXor(toXorChars(""));
    messages[283] = decodeXor(toXorChars(""));
    messages[284] = decodeXor(toXorChars(""));
    messages[285] = decodeXor(toXorChars(""));
    messages[286] = decodeXor(toXorChars(""));
    messages[287] = decodeXor(toXorChars(""));
    messages[288] = decodeXor(toXorChars(""));
    messages[289] = decodeXor(toXorChars(""));
    messages[290] = decodeXor(toXorChars(""));
    messages[291] = decodeXor(toXorChars(""));
    messages[292] = decodeXor(toXorChars(""));
    messages[293] = decodeXor(toXorChars(""));
    messages[294] = decodeXor(toXorChars(""));
    messages[295] = decodeXor(toXorChars(""));
    messages[296] = decodeXor(toXorChars(""));
    messages[297] = decodeXor(toXorChars(""));
    messages[298] = decodeXor(toXorChars(""));
    messages[299] = decodeXor(toXorChars(""));
    messages[300] = decodeXor(toXorChars(""));
    messages[301] = decodeXor(toXorChars(""));
    messages[302] = decodeXor(toXorChars(""));
    messages[303] = decodeXor(toXorChars(""));
    messages[304] = decodeXor(toXorChars(""));
    messages[305] = decodeXor(toXorChars(""));
    messages[306] = decodeXor(toXorChars(""));
    messages[307] = decodeXor(toXorChars(""));
    messages[308] = decodeXor(toXorChars(""));
    messages[309] = decodeXor(toXorChars(""));
    messages[310] = decodeXor(toXorChars(""));
    messages[311] = decodeXor(toXorChars(""));
    messages[312] = decodeXor(toXorChars(""));
    messages[313] = decodeXor(toXorChars(""));
    messages[314] = decodeXor(toXorChars(""));
    messages[315] = decodeXor(toXorChars(""));
    messages[316] = decodeXor(toXorChars(""));
    messages[317] = decodeXor(toXorChars(""));
    messages[318] = decodeXor(toXorChars(""));
    messages[319] = decodeXor(toXorChars(""));
    messages[320] = decodeXor(toXorChars(""));
    messages[321] = decodeXor(toXorChars(""));
    messages[322] = decodeXor(toXorChars(""));
    messages[323] = decodeXor(toXorChars(""));
    messages[324] = decodeXor(toXorChars(""));
    messages[325] = decodeXor(toXorChars(""));
    messages[326] = decodeXor(toXorChars(""));
    messages[327] = decodeXor(toXorChars(""));
    messages[328] = decodeXor(toXorChars(""));
    messages[329] = decodeXor(toXorChars(""));
    messages[330] = decodeXor(toXorChars(""));
    messages[331] = decodeXor(toXorChars(""));
    messages[332] = decodeXor(toXorChars(""));
    messages[333] = decodeXor(toXorChars(""));
    messages[334] = decodeXor(toXorChars(""));
    messages[335] = decodeXor(toXorChars(""));
    messages[336] = decodeXor(toXorChars(""));
    messages[337] = decodeXor(toXorChars(""));
    messages[338] = decodeXor(toXorChars(""));
    messages[339] = decodeXor(toXorChars(""));
    messages[340] = decodeXor(toXorChars(""));
    messages[341] = decodeXor(toXorChars(""));
    messages[342] = decodeXor(toXorChars(""));
    messages[343] = decodeXor(toXorChars(""));
    messages[344] = decodeXor(toXorChars(""));
    messages[345] = decodeXor(toXorChars(""));
    messages[346] = decodeXor(toXorChars(""));
    messages[347] = decodeXor(toXorChars(""));
    messages[348] = decodeXor(toXorChars(""));
    messages[349] = decodeXor(toXorChars(""));
    messages[350] = decodeXor(toXorChars(""));
    messages[351] = decodeXor(toXorChars(""));
    messages[352] = decodeXor(toXorChars(""));
    messages[353] = decodeXor(toXorChars(""));
    messages[354] = decodeXor(toXorChars(""));
    messages[355] = decodeXor(toXorChars(""));
    messages[356] = decodeXor(toXorChars(""));
    messages[357] = decodeXor(toXorChars(""));
    messages[358] = decodeXor(toXorChars(""));
    messages[359] = decodeXor(toXorChars(""));
    messages[360] = decodeXor(toXorChars(""));
    messages[361] = decodeXor(toXorChars(""));
    messages[362] = decodeXor(toXorChars(""));
    messages[363] = decodeXor(toXorChars(""));
    messages[364] = decodeXor(toXorChars(""));
    messages[365] = decodeXor(toXorChars(""));
    messages[366] = decodeXor(toXorChars(""));
    messages[367] = decodeXor(toXorChars(""));
    messages[368] = decodeXor(toXorChars(""));
    messages[369] = decodeXor(toXorChars(""));
    messages[370] = decodeXor(toXorChars(""));
    messages[371] = decodeXor(toXorChars(""));
    messages[372] = decodeXor(toXorChars(""));
    messages[373] = decodeXor(toXorChars(""));
    messages[374] = decodeXor(toXorChars(""));
    messages[375] = decodeXor(toXorChars(""));
    messages[376] = decodeXor(toXorChars(""));
    messages[377] = decodeXor(toXorChars(""));
    messages[378] = decodeXor(toXorChars(""));
    messages[379] = decodeXor(toXorChars(""));
    messages[380] = decodeXor(toXorChars(""));
    messages[381] = decodeXor(toXorChars(""));
    messages[382] = decodeXor(toXorChars(""));
    messages[383] = decodeXor(toXorChars(""));
    messages[384] = decodeXor(toXorChars(""));
    messages[385] = decodeXor(toXorChars(""));
    messages[386] = decodeXor(toXorChars(""));
    messages[387] = decodeXor(toXorChars(""));
    messages[388] = decodeXor(toXorChars(""));
    messages[389] = decodeXor(toXorChars(""));
    messages[390] = decodeXor(toXorChars(""));
    messages[391] = decodeXor(toXorChars(""));
    messages[392] = decodeXor(toXorChars(""));
    messages[393] = decodeXor(toXorChars(""));
    messages[394] = decodeXor(toXorChars(""));
    messages[395] = decodeXor(toXorChars(""));
    messages[396] = decodeXor(toXorChars(""));
    messages[397] = decodeXor(toXorChars(""));
    messages[398] = decodeXor(toXorChars(""));
    messages[399] = decodeXor(toXorChars(""));
    messages[400] = decodeXor(toXorChars(""));
    messages[401] = decodeXor(toXorChars(""));
    messages[402] = decodeXor(toXorChars(""));
    messages[403] = decodeXor(toXorChars(""));
    messages[404] = decodeXor(toXorChars(""));
    messages[405] = decodeXor(toXorChars(""));
    messages[406] = decodeXor(toXorChars(""));
    messages[407] = decodeXor(toXorChars(""));
    messages[408] = decodeXor(toXorChars(""));
    messages[409] = decodeXor(toXorChars(""));
    messages[410] = decodeXor(toXorChars(""));
    messages[411] = decodeXor(toXorChars(""));
    messages[412] = decodeXor(toXorChars(""));
    messages[413] = decodeXor(toXorChars(""));
    messages[414] = decodeXor(toXorChars(""));
    messages[415] = decodeXor(toXorChars(""));
    messages[416] = decodeXor(toXorChars(""));
    messages[417] = decodeXor(toXorChars(""));
    messages[418] = decodeXor(toXorChars(""));
    messages[419] = decodeXor(toXorChars(""));
    messages[420] = decodeXor(toXorChars(""));
    messages[421] = decodeXor(toXorChars(""));
    messages[422] = decodeXor(toXorChars(""));
    messages[423] = decodeXor(toXorChars(""));
    messages[424] = decodeXor(toXorChars(""));
    messages[425] = decodeXor(toXorChars(""));
    messages[426] = decodeXor(toXorChars(""));
    messages[427] = decodeXor(toXorChars(""));
    messages[428] = decodeXor(toXorChars(""));
    messages[429] = decodeXor(toXorChars(""));
    messages[430] = decodeXor(toXorChars(""));
    messages[431] = decodeXor(toXorChars(""));
    messages[432] = decodeXor(toXorChars(""));
    messages[433] = decodeXor(toXorChars(""));
    messages[434] = decodeXor(toXorChars(""));
    messages[435] = decodeXor(toXorChars(""));
    messages[436] = decodeXor(toXorChars(""));
    messages[437] = decodeXor(toXorChars(""));
    messages[438] = decodeXor(toXorChars(""));
    messages[439] = decodeXor(toXorChars(""));
    messages[440] = decodeXor(toXorChars(""));
    messages[441] = decodeXor(toXorChars(""));
    messages[442] = decodeXor(toXorChars(""));
    messages[443] = decodeXor(toXorChars(""));
    messages[444] = decodeXor(toXorChars(""));
    messages[445] = decodeXor(toXorChars(""));
    messages[446] = decodeXor(toXorChars(""));
    messages[447] = decodeXor(toXorChars(""));
    messages[448] = decodeXor(toXorChars(""));
    messages[449] = decodeXor(toXorChars(""));
    messages[450] = decodeXor(toXorChars(""));
    messages[451] = decodeXor(toXorChars(""));
    messages[452] = decodeXor(toXorChars(""));
    messages[453] = decodeXor(toXorChars(""));
    messages[454] = decodeXor(toXorChars(""));
    messages[455] = decodeXor(toXorChars(""));
    messages[456] = decodeXor(toXorChars(""));
    messages[457] = decodeXor(toXorChars(""));
    messages[458] = decodeXor(toXorChars(""));
    messages[459] = decodeXor(toXorChars(""));
    messages[460] = decodeXor(toXorChars(""));
    messages[461] = decodeXor(toXorChars(""));
    messages[462] = decodeXor(toXorChars(""));
    messages[463] = decodeXor(toXorChars(""));
    messages[464] = decodeXor(toXorChars(""));
    messages[465] = decodeXor(toXorChars(""));
    messages[466] = decodeXor(toXorChars(""));
    messages[467] = decodeXor(toXorChars(""));
    messages[468] = decodeXor(toXorChars(""));
    messages[469] = decodeXor(toXorChars(""));
    messages[470] = decodeXor(toXorChars(""));
    messages[471] = decodeXor(toXorChars(""));
    messages[472] = decodeXor(toXorChars(""));
    messages[473] = decodeXor(toXorChars(""));
    messages[474] = decodeXor(toXorChars(""));
    messages[475] = decodeXor(toXorChars(""));
    messages[476] = decodeXor(toXorChars(""));
    messages[477] = decodeXor(toXorChars(""));
    messages[478] = decodeXor(toXorChars(""));
    messages[479] = decodeXor(toXorChars(""));
    messages[480] = decodeXor(toXorChars(""));
    messages[481] = decodeXor(toXorChars(""));
    messages[482] = decodeXor(toXorChars(""));
    messages[483] = decodeXor(toXorChars(""));
    messages[484] = decodeXor(toXorChars(""));
    messages[485] = decodeXor(toXorChars(""));
    messages[486] = decodeXor(toXorChars(""));
    // Slot 487 is the highest index any getter reads;
    // get_ViewsConfigurationContext_Hierarchy_Dimension_Label passes it first and then 486.
    messages[487] = decodeXor(toXorChars(""));
    // The field is set only after all 488 slots are filled, and class initialization completes
    // before any getter runs, so getters never see a partly filled table.
    messageStrings = messages;
  }


  // Lookup strings used by the message accessors, indexed by position

  public static UserMessageRef get_ManagerAdminContext_CurrentSessionsTimeStamp_Label()
  {
    // Passes slot 56 and then slot 57 in ascending order with an empty argument array; each call
    // builds a new reference rather than reusing one.
    return new UserMessageRefXML(Severity.INFO, messageStrings[56], messageStrings[57], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes the pair in descending order, 137 and then 136, so the odd slot goes into the first
   * string parameter; swapping them would change which string fills each constructor slot.
   */
  public static UserMessageRef get_ManagerAdminContext_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[137], messageStrings[136], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 310 and 311 in ascending order and passes no arguments; the class loader handed
   * over is always this class's own.
   */
  public static UserMessageRef get_ManagerAdminContext_Module_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[310], messageStrings[311], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Takes slot 89 first and slot 88 second, the reverse of slot order, with no arguments; despite
   * the error-message name it uses Severity.INFO like every getter here.
   */
  public static UserMessageRef get_ManagerAdminContext_Module_Mandatory_ErrorMessage()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[89], messageStrings[88], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 68 and 69, lower index first, and an empty argument array that is allocated
   * anew on each call.
   */
  public static UserMessageRef get_ManagerAdminContext_Schema_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[68], messageStrings[69], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 249 before slot 248, reversed like the module error getter above, with no
   * arguments and the INFO severity shared by all getters.
   */
  public static UserMessageRef get_ManagerAdminContext_Schema_Mandatory_ErrorMessage()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[249], messageStrings[248], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * The only argument is wrapped in a one-element array, and a null argument is stored as that
   * element without any check here; slots 247 then 246 supply the strings, odd index first.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ALighterVersionOf(Object argument)
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[247], messageStrings[246], new Object[] { argument }, ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 206 and 207 in ascending order and passes no arguments, so it gives the caller
   * nothing to substitute into the message.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Buttons_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[206], messageStrings[207], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slot 382 and then 383, ascending, with no arguments; changing either index would point
   * this getter at another pair's text.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Buttons_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[382], messageStrings[383], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes the pair in reverse, 411 then 410, together with an empty argument array and this
   * class's loader.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[411], messageStrings[410], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slot 403 first and slot 402 second, odd before even, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[403], messageStrings[402], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 462 and 463 in slot order and passes an empty argument array; a new reference is
   * created on every call.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_FormBottomBar_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[462], messageStrings[463], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 479 before 478, the reverse of slot order, and no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_FormBottomBar_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[479], messageStrings[478], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 92 and 93, lower index first, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Header_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[92], messageStrings[93], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 269 then 268, odd index first, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Header_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[269], messageStrings[268], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 361 and then 360, reversed, and passes no arguments to the message reference.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_HeaderHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[361], messageStrings[360], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 243 then 242, the odd slot in the first string position, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_HeaderHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[243], messageStrings[242], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 473 before 472 and an empty argument array; like every getter it uses Severity.INFO and
   * this class's loader.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_LoginPage_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[473], messageStrings[472], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slot 199 and then 198, descending, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_LoginPage_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[199], messageStrings[198], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 281 then 280, odd index first, and no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Main_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[281], messageStrings[280], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 174 and 175 in ascending order with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Main_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[174], messageStrings[175], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 225 before 224, reversed, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_NavigationPane_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[225], messageStrings[224], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 257 and then 256, odd before even, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_NavigationPane_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[257], messageStrings[256], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 464 and 465 in ascending order, passing an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[464], messageStrings[465], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 30 and 31, lower first, with no arguments; this pair sits near the start of the
   * table.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPane_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[30], messageStrings[31], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 331 then 330, descending, and no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[331], messageStrings[330], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 228 and 229 in slot order and an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneExpanded_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[228], messageStrings[229], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slot 42 then slot 43, ascending, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[42], messageStrings[43], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 308 before 309 in slot order and no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[308], messageStrings[309], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 144 and 145, lower first, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Secondary_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[144], messageStrings[145], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 362 and then 363, ascending; HeaderHighlight_Description uses the neighbouring pair 360
   * and 361.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Secondary_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[362], messageStrings[363], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 428 and 429 in ascending order and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Tabs_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[428], messageStrings[429], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 352 then 353, in slot order, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Tabs_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[352], messageStrings[353], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 320 and 321, lower first, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_TabsHighlight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[320], messageStrings[321], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 283 before 282, odd index first, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_TabsHighlight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[283], messageStrings[282], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 416 and 417 in ascending order and an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[416], messageStrings[417], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 76 and 77, ascending, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[76], messageStrings[77], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slot 22 and then 23 in slot order and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[22], messageStrings[23], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 181 then 180, the reverse of slot order, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[181], messageStrings[180], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 230 and 231, lower first, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[230], messageStrings[231], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses 286 before 287 in ascending order and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[286], messageStrings[287], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 445 first and 444 second, descending, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[445], messageStrings[444], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 113 then 112, odd index first, and an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[113], messageStrings[112], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 99 before slot 98, reversed, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[99], messageStrings[98], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses 215 and then 214, descending, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[215], messageStrings[214], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slot 211 then 210, odd before even, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[211], messageStrings[210], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 460 and 461 in slot order and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ColorPicker()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[460], messageStrings[461], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Wraps the single argument in a one-element array, passing null through unchanged as that
   * element; the text comes from slots 400 and 401, lower first.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Description(Object argument)
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[400], messageStrings[401], new Object[] { argument }, ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 0 and 1, the first pair in the table, in ascending order with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[0], messageStrings[1], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 450 then 451, in slot order, and an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[450], messageStrings[451], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 332 and 333, lower first, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[332], messageStrings[333], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 54 and then 55, ascending, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[54], messageStrings[55], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 483 before 482, descending, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_InputWidth_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[483], messageStrings[482], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 82 and 83 in slot order with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_InputWidth_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[82], messageStrings[83], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 149 then 148, odd index first, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[149], messageStrings[148], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 378 and 379, ascending, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[378], messageStrings[379], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 254 then 255 in slot order and no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[254], messageStrings[255], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 134 and then 135, lower first, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[134], messageStrings[135], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 126 and 127 in ascending order; this constraint-error text still carries
   * Severity.INFO, as every getter in this class does.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_HtmlColorConstraint_Error()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[126], messageStrings[127], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 216 before 217, in slot order, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Icon_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[216], messageStrings[217], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slot 399 then 398, descending, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Icon_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[399], messageStrings[398], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from 191 and then 190, odd index first, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[191], messageStrings[190], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 466 and 467 in ascending order and an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[466], messageStrings[467], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 251 then 250, reversed, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[251], messageStrings[250], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 381 before 380, descending, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[381], messageStrings[380], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses slots 252 and 253, lower first, with an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[252], messageStrings[253], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes slot 21 then 20, odd before even, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[21], messageStrings[20], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads 266 and then 267 in slot order and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[266], messageStrings[267], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Uses 295 before 294, descending, and an empty argument array.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_PreviewText()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[295], messageStrings[294], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Builds from slots 452 and 453, ascending, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColor()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[452], messageStrings[453], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 413 then 412, odd index first, and no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColorBrightness()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[413], messageStrings[412], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slots 114 and 115 in slot order with an empty argument array; ResetColor, despite its
   * similar name, uses the separate pair 452 and 453.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_ResetColors()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[114], messageStrings[115], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Passes 319 before 318, descending, with no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[319], messageStrings[318], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }
  
  /**
   * Reads slot 447 then 446, reversed, and passes no arguments.
   */
  public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label()
  {
    return new UserMessageRefXML(Severity.INFO, messageStrings[447], messageStrings[446], new Object[0], ManagerSchemaMessages.class.getClassLoader());
  }

// Builds the user-facing message references for the manager's schema configuration settings.
// Each getter pairs two entries of the shared string table into an INFO-level message.


	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description() {
		// The brace initializer makes a zero-length array, the same as new Object[0] elsewhere;
		// the text comes from slots 471 then 470, odd index first.
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[471], messageStrings[470], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses slots 111 and 110 in descending order; args is empty, so no values are supplied for
	 * substitution.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[111], messageStrings[110], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 226 and then 227 in slot order and passes an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[226], messageStrings[227], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 151 before 150, odd first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[151], messageStrings[150], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 25 then 24, descending, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[25], messageStrings[24], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 192 and 193, lower first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[192], messageStrings[193], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 323 before 322, reversed, and no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextBrightness() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[323], messageStrings[322], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Builds from 171 then 170, odd index first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[171], messageStrings[170], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 94 and 95 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[94], messageStrings[95], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 439 then 438, descending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[439], messageStrings[438], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 419 before 418, odd first, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[419], messageStrings[418], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 356 and 357 in slot order with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_UiBean_SetNull() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[356], messageStrings[357], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 177 then 176, reversed, and passes no arguments; UiBean_SetNull, by contrast, reads its
	 * pair in ascending order.
	 */
	public static UserMessageRef get_ManagerConfiguration_CustomCSS_UiBean_SetValue() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[177], messageStrings[176], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slots 78 and 79, lower first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[78], messageStrings[79], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 219 before 218, descending, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[219], messageStrings[218], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 201 then 200, odd index first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[201], messageStrings[200], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 101 before 100, reversed, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[101], messageStrings[100], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 44 and 45 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[44], messageStrings[45], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 102 then 103, in slot order, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[102], messageStrings[103], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 449 before 448, descending, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[449], messageStrings[448], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 348 and 349, lower first, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[348], messageStrings[349], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 188 and then 189 in ascending order with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[188], messageStrings[189], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 19 then 18, odd before even, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[19], messageStrings[18], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 41 before 40, descending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[41], messageStrings[40], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 241 then 240, reversed, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[241], messageStrings[240], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 9 then slot 8, odd index first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[9], messageStrings[8], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 389 before 388, descending, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[389], messageStrings[388], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses slots 457 then 456, odd first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[457], messageStrings[456], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 265 before 264, reversed, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[265], messageStrings[264], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 328 and 329 in ascending order with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[328], messageStrings[329], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 154 then 155 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[154], messageStrings[155], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 39 before 38, descending, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[39], messageStrings[38], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slot 61 then 60, odd first, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[61], messageStrings[60], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 15 and then 14, reversed, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[15], messageStrings[14], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slots 186 and 187, lower first, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Puts the caller's object into a one-element array, null included, so the message gets
	 * exactly one argument; the strings come from slots 290 and 291 in ascending order.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice(Object o) {
		Object[] args = { o };
		return new UserMessageRefXML(Severity.INFO, messageStrings[290], messageStrings[291], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 53 then 52, odd index first, and passes no arguments; unlike Warning_Advice just
	 * above, it supplies no argument.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[53], messageStrings[52], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses slots 406 and 407 in slot order with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[406], messageStrings[407], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 414 before 415, ascending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[414], messageStrings[415], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 48 and 49, lower first, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[48], messageStrings[49], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 178 then 179 in ascending order with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[178], messageStrings[179], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 213 before 212, descending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[213], messageStrings[212], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 64 and then 65 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Link() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[64], messageStrings[65], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 197 then 196, odd first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[197], messageStrings[196], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slots 370 and 371, ascending, and no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[370], messageStrings[371], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 369 before 368, descending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[369], messageStrings[368], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses slot 37 then 36, reversed, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[37], messageStrings[36], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 351 then 350, odd index first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[351], messageStrings[350], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 140 and 141 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[140], messageStrings[141], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 28 then 29, lower first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_ErgonomicPolicy_Window_Name_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[28], messageStrings[29], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 109 before 108, descending, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[109], messageStrings[108], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 384 and 385 in slot order with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[384], messageStrings[385], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 303 then 302, reversed, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[303], messageStrings[302], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 436 before 437, ascending, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[436], messageStrings[437], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 46 and 47, lower first, with no arguments; this constraint text is also built at
	 * Severity.INFO.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[46], messageStrings[47], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 235 then 234, odd first, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[235], messageStrings[234], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes slot 13 before 12, descending, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[13], messageStrings[12], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 468 and then 469 in slot order with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[468], messageStrings[469], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 377 then 376, reversed, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[377], messageStrings[376], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 289 before 288, odd index first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[289], messageStrings[288], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads slots 120 and 121 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[120], messageStrings[121], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses 51 then 50, descending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[51], messageStrings[50], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 344 and then 345, lower first, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[344], messageStrings[345], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 477 before 476, reversed, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[477], messageStrings[476], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses slot 325 then 324, odd first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_OptionsDefault_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[325], messageStrings[324], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Wraps the one argument in a single-element array and does not check it for null; the strings
	 * are slots 301 then 300, odd index first.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Description(Object o) {
		Object[] args = { o };
		return new UserMessageRefXML(Severity.INFO, messageStrings[301], messageStrings[300], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 386 and 387 in ascending order with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestriction_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[386], messageStrings[387], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 165 before 164, descending, and no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestriction_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[165], messageStrings[164], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Uses slot 441 then 440, reversed, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[441], messageStrings[440], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Reads 326 and then 327 in slot order and passes an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[326], messageStrings[327], args, ManagerSchemaMessages.class.getClassLoader());
	}

	/**
	 * Passes 275 before 274, odd first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Label() {
		Object[] args = {};
		return new UserMessageRefXML(Severity.INFO, messageStrings[275], messageStrings[274], args, ManagerSchemaMessages.class.getClassLoader());
	}


	// Indexed by the accessors below, two entries per message

	
	
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_UniqueSession_Description(Object value) {
		// Allocates a one-slot array and stores the caller's value in it, so null is passed on
		// unchanged; the strings are slots 161 then 160, odd index first.
		Object[] args = new Object[1];
		args[0]=value;
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[161],
															messageStrings[160],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slots 392 and 393 in ascending order with a zero-length argument array; the local
	 * variable only holds the reference until it is returned.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_UniqueSession_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[392],
															messageStrings[393],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 422 then 423 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Value_No() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[422],
															messageStrings[423],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 158 and 159, lower first, with an empty argument array; Value_No uses the
	 * separate pair 422 and 423.
	 */
	public static UserMessageRef get_ManagerConfiguration_SecurityPolicy_Value_Yes() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[158],
															messageStrings[159],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 343 before 342, descending, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[343],
															messageStrings[342],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 366 and 367 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[366],
															messageStrings[367],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 195 then 194, odd first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Value_False() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[195],
															messageStrings[194],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 420 and then 421 in slot order with no arguments; Value_False reads its pair in the
	 * opposite order.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Availability_Value_True() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[420],
															messageStrings[421],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Places the caller's value into a one-element array without checking it, then reads slots 341
	 * and 340, odd index first.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Description(Object value) {
		Object[] args = new Object[1];
		args[0]=value;
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[341],
															messageStrings[340],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 405 before 404, descending, and an empty argument array.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[405],
															messageStrings[404],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 306 and 307, lower first, with no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_UnavailabilityMessage_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[306],
															messageStrings[307],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 16 then 17 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerConfiguration_Status_UnavailabilityMessage_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[16],
															messageStrings[17],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slot 11 before slot 10, reversed, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerContext_ChangePassword_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[11],
															messageStrings[10],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 276 and then 277 in slot order; the mandatory-field text carries Severity.INFO like
	 * every other getter.
	 */
	public static UserMessageRef get_ManagerContext_ChangePassword_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[276],
															messageStrings[277],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 87 then 86, odd first, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerContext_ChangePasswordConfirm_Facet_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[87],
															messageStrings[86],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 75 before 74, descending, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerContext_ChangePasswordConfirm_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[75],
															messageStrings[74],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 133 then 132, reversed, with no arguments.
	 */
	public static UserMessageRef get_ManagerContext_Login_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[133],
															messageStrings[132],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 260 and 261 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerContext_Login_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[260],
															messageStrings[261],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Stores the single value in a one-slot argument array, null allowed, and reads slots 263 then
	 * 262, odd index first.
	 */
	public static UserMessageRef get_ManagerContext_Manager_ErgonomicPolicy_Description(Object value) {
		Object[] args = new Object[1];
		args[0]=value;
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[263],
															messageStrings[262],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 236 and then 237 in slot order with a zero-length argument array.
	 */
	public static UserMessageRef get_ManagerContext_Manager_ErgonomicPolicy_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[236],
															messageStrings[237],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 81 before 80, descending, and passes no arguments.
	 */
	public static UserMessageRef get_ManagerContext_Password_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[81],
															messageStrings[80],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slots 244 and 245, lower first, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerContext_Password_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[244],
															messageStrings[245],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 434 then 435 in ascending order with no arguments.
	 */
	public static UserMessageRef get_ManagerContext_RemindPassword_Email_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[434],
															messageStrings[435],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 184 and 185 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_ManagerContext_RemindPassword_Email_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[184],
															messageStrings[185],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 299 before 298, reversed, with an empty argument array.
	 */
	public static UserMessageRef get_ManagerContext_SessionLocale_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[299],
															messageStrings[298],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 284 and 285, ascending, and no arguments.
	 */
	public static UserMessageRef get_ManagerContext_SessionLocale_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[284],
															messageStrings[285],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 85 then 84, odd first, with no arguments.
	 */
	public static UserMessageRef get_ManagerContext_UserContext_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[85],
															messageStrings[84],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 163 before 162, descending, and passes an empty argument array.
	 */
	public static UserMessageRef get_ManagerContext_UserContext_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[163],
															messageStrings[162],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 304 and 305 in ascending order with no arguments.
	 */
	public static UserMessageRef get_PredicateEditorContext_AdvancedFilter_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[304],
															messageStrings[305],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 432 and then 433 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_PredicateEditorContext_SimpleFilter_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[432],
															messageStrings[433],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 279 then 278, odd index first, with an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Export_FileName_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[279],
															messageStrings[278],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 354 and 355, lower first, and no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_FileName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[354],
															messageStrings[355],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 209 before 208, descending, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_Hierarchy_RecursiveMode_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[209],
															messageStrings[208],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 316 and then 317 in ascending order and passes an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Export_Hierarchy_RecursiveMode_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[316],
															messageStrings[317],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 391 then 390, reversed, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsComputedValuesIncluded_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[391],
															messageStrings[390],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 272 and 273 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsComputedValuesIncluded_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[272],
															messageStrings[273],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 431 before 430, odd first, with an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Export_IsIndented_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[431],
															messageStrings[430],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 293 then 292, descending, and no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsIndented_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[293],
															messageStrings[292],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 173 before 172, reversed, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsInheritanceEnabled_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[173],
															messageStrings[172],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slots 130 and 131 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsInheritanceEnabled_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[130],
															messageStrings[131],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 408 and then 409, lower first, with an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Export_IsOmitXMLComment_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[408],
															messageStrings[409],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 222 and 223 in slot order with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsOmitXMLComment_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[222],
															messageStrings[223],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 129 then 128, odd index first, and passes no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsSessionDependingDisplay_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[129],
															messageStrings[128],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 358 and 359 in ascending order with an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Export_IsSessionDependingDisplay_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[358],
															messageStrings[359],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 397 before 396, descending, and passes no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsTechDataIncluded_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[397],
															messageStrings[396],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slots 116 and 117, lower first, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Export_IsTechDataIncluded_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[116],
															messageStrings[117],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 204 then 205 in slot order and an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Import_BlockingConstraints_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[204],
															messageStrings[205],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 107 before 106, reversed, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Import_BlockingConstraints_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[107],
															messageStrings[106],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slots 124 and 125 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_Table_Action_Import_FileName_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[124],
															messageStrings[125],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 142 then 143, lower first, with an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Import_FileName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[142],
															messageStrings[143],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 373 before 372, odd first, and passes no arguments; the export variant of this setting
	 * uses 173 and 172 instead.
	 */
	public static UserMessageRef get_Table_Action_Import_IsInheritanceEnabled_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[373],
															messageStrings[372],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slots 484 and 485 in slot order with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Import_IsInheritanceEnabled_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[484],
															messageStrings[485],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 220 and then 221, ascending, and an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_Import_MissingIsNull_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[220],
															messageStrings[221],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 314 and 315, lower first, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_Import_MissingIsNull_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[314],
															messageStrings[315],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 346 then 347 in ascending order and passes no arguments; the OptionsDefault encoding
	 * description uses a different pair, 384 and 385.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvEncoding_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[346],
															messageStrings[347],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 119 before 118, descending, with an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvEncoding_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[119],
															messageStrings[118],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slot 7 then slot 6, odd index first, and passes no arguments.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvListSeparator_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[7],
															messageStrings[6],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 481 then 480, reversed, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvListSeparator_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[481],
															messageStrings[480],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 90 and 91 in slot order and an empty argument array.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvSeparator_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[90],
															messageStrings[91],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 182 and then 183, lower first, with no arguments.
	 */
	public static UserMessageRef get_Table_Action_ImportExport_CsvSeparator_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[182],
															messageStrings[183],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 339 before 338, descending, and passes no arguments.
	 */
	public static UserMessageRef get_TreeCreationContext_AdaptationName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[339],
															messageStrings[338],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slot 3 then slot 2, odd first, with an empty argument array.
	 */
	public static UserMessageRef get_TreeCreationContext_AdaptationName_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[3],
															messageStrings[2],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 27 before 26, reversed, with no arguments.
	 */
	public static UserMessageRef get_TreeCreationContext_ModuleName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[27],
															messageStrings[26],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 375 then 374, odd index first, and passes no arguments.
	 */
	public static UserMessageRef get_TreeCreationContext_SchemaName_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[375],
															messageStrings[374],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 239 before 238, descending, with an empty argument array.
	 */
	public static UserMessageRef get_TreeCreationContext_SchemaName_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[239],
															messageStrings[238],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 232 and 233 in ascending order with no arguments.
	 */
	public static UserMessageRef get_TreeCreationContext_SchemaRepository_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[232],
															messageStrings[233],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses slot 4 and then 5 in slot order and passes no arguments.
	 */
	public static UserMessageRef get_TreeCreationContext_SchemaRepository_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[4],
															messageStrings[5],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 71 then 70, reversed, with an empty argument array.
	 */
	public static UserMessageRef get_TreeCreationContext_SchemaUri_Mandatory_ErrorMessage() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[71],
															messageStrings[70],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 32 and 33, lower first, with no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Documentation_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[32],
															messageStrings[33],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 202 and then 203 in ascending order and passes no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Documentation_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[202],
															messageStrings[203],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 104 and 105 in slot order with an empty argument array.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Group_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[104],
															messageStrings[105],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads 123 before 122, odd first, with no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Group_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[123],
															messageStrings[122],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 427 then 426, descending, and passes no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_Dimension_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[427],
															messageStrings[426],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 487, the highest slot in the table, before 486, so this getter fails if the array
	 * ever shrinks below 488 slots.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_Dimension_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[487],
															messageStrings[486],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 66 and 67 in ascending order with no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[66],
															messageStrings[67],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 424 and then 425 in slot order and passes an empty argument array.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[424],
															messageStrings[425],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes 459 before 458, reversed, with no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPopup_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[459],
															messageStrings[458],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Reads slots 270 and 271, lower first, and passes no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPopup_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[270],
															messageStrings[271],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Uses 139 then 138, odd index first, with an empty argument array.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruned_Description() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[139],
															messageStrings[138],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}

	/**
	 * Passes slots 96 and 97 in ascending order with no arguments.
	 */
	public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_IsPruned_Label() {
		Object[] args = new Object[0];
		UserMessageRef label = new UserMessageRefXML(Severity.INFO,
															messageStrings[96],
															messageStrings[97],
															args,
															ManagerSchemaMessages.class.getClassLoader()
														);
		return label;
	}


  // Strings passed to the message references built below.

  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description() {
    // The final local is only handed to the constructor; with zero length no arguments are passed,
    // and the strings come from slots 259 then 258, odd first.
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[259], 
    												messageStrings[258], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Reads slots 156 and 157 in ascending order with an empty argument array.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[156], 
    												messageStrings[157], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Uses 395 before 394, descending, and passes no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[395], 
    												messageStrings[394], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Passes slots 166 and 167, lower first, with no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[166], 
    												messageStrings[167], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Reads 152 and then 153 in slot order and passes an empty argument array.
   */
  public static UserMessageRef get_ViewsConfigurationContext_ManageDefaultViews_ProfilesInput() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[152], 
    												messageStrings[153], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Uses slots 454 and 455 in ascending order with no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_ManageDefaultViews_ViewInput() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[454], 
    												messageStrings[455], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Passes 336 then 337, lower first, and no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Owner_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[336], 
    												messageStrings[337], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Reads 297 before 296, reversed, with an empty argument array.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Owner_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[297], 
    												messageStrings[296], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Uses slots 34 and 35 in slot order and passes no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_PublicationName_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[34], 
    												messageStrings[35], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Passes 73 then 72, odd index first, with no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_PublicationName_Tip() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[73], 
    												messageStrings[72], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Reads 443 before 442, descending, and passes an empty argument array.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Reader_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[443], 
    												messageStrings[442], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Uses slots 146 and 147, ascending, with no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Reader_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[146], 
    												messageStrings[147], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Passes 58 and then 59 in slot order and no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[58], 
    												messageStrings[59], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Reads 63 before 62, reversed, with an empty argument array.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[63], 
    												messageStrings[62], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Uses 313 then 312, odd first, and passes no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Type_Hierarchy() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[313], 
    												messageStrings[312], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Passes slots 474 and 475 in ascending order with no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Type_Label() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[474], 
    												messageStrings[475], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Reads 168 and then 169, lower first, with an empty argument array.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Type_MultiTableTabular() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[168], 
    												messageStrings[169], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Uses slots 364 and 365 in slot order and passes no arguments.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Type_SimpleTabular() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[364], 
    												messageStrings[365], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }

  /**
   * Passes 335 before 334, descending, with no arguments; each call builds a new reference, so
   * callers can hold or discard it freely.
   */
  public static UserMessageRef get_ViewsConfigurationContext_Type_Unknown() {
    final Object[] arguments = new Object[0];
    return new UserMessageRefXML(Severity.INFO, 
    												messageStrings[335], 
    												messageStrings[334], 
    												arguments,
    												ManagerSchemaMessages.class.getClassLoader() );
  }
  
  /**
   * Turns a literal into the mutable char array that decodeXor works on. An input of two or more
   * characters comes back unchanged, while a one-character input has that character XORed with
   * 0x5B first, so it goes through two XOR steps in all: 0x5B here, then key value 80 at position
   * 0 in decodeXor.
   */
  private static char[] toXorChars(final String asciiString) {
  	// String.toCharArray returns a newly allocated array, so the in-place XOR in decodeXor never
  	// changes the literal itself.
  	final char[] charBuffer = asciiString.toCharArray();
  	
  	// a string shorter than two characters gets its first character XORed with 0x5B
  	if (charBuffer.length<2) charBuffer[0]^=0x5B;
  	// The same buffer is returned, not a copy, so decodeXor is its only other user and overwrites
  	// it.
  	return charBuffer;  	
  }	

  
  // XORs the characters in place with a repeating five-value key and returns the interned result
  private static String decodeXor(final char[] charBuffer) {
  	// The length is read once and bounds the loop, so each character is processed exactly once,
  	// whatever its length.
  	final int charBufferSize = charBuffer.length;
  	// The key repeats every five positions: position i uses xor[i % 5], so position 7 uses xor[2],
  	// which is 62, and position 5 wraps back to xor[0], which is 80.
  	final char[] xor={80,54,62,104,91};
  	// The loop writes the result back into the caller's array, so the buffer from toXorChars is
  	// overwritten and not reused elsewhere.
  	for (int i=0;i<charBufferSize;i++) {
  		// char XOR int promotes to int, so the cast back to char is required; every key value is
  		// below 128, so only the low seven bits of each character can flip and the upper bits stay
  		// as they were.
  		charBuffer[i]=(char) (charBuffer[i]^xor[i%5]);
  	}
  	// intern returns the JVM's canonical instance, so two decoded results with equal contents,
  	// whether constants or array slots, end up as one shared String object.
  	return new String(charBuffer).intern();  	
  }
}
