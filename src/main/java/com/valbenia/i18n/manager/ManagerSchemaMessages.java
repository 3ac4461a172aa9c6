package com.valbenia.i18n.manager;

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
     * These fields are blank finals, not constant expressions, so callers read them at run time
     * rather than having them inlined, and none can serve as a switch case label or annotation
     * value. Each must be definitely assigned exactly once during class initialization, or the
     * class does not compile. Names run as schema prefix, node path, then a suffix such as _Label,
     * _Description, _ErrorMessage or _Value_X, so a node's label and description keys sit next to
     * each other.
     */
    public static final String PManagerConfiguration_CustomCSS_ColorPicker;
    /**
     * An error text rather than a label or description, kept beside ColorPicker under the
     * CustomCSS prefix instead of with a single color node.
     */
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
    /**
     * Unlike its neighbours, this key has no _Label or _Description suffix, so a check for label
     * and description pairs will not find a partner for it.
     */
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
    /**
     * These four keys are UI texts under the CustomCSS prefix rather than label and description
     * pairs for a schema node.
     */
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
    /**
     * The Dark, Light and Medium keys share the TextIconBrightness prefix, one per value. Adding a
     * value means adding a key here under the same prefix.
     */
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness_Dark;
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness_Light;
    public static final String PManagerConfiguration_CustomCSS_TextIconBrightness_Medium;
    /**
     * The UiBean keys carry only a SetNull and SetValue suffix, with no label or description.
     */
    public static final String PManagerConfiguration_CustomCSS_UiBean_SetNull;
    public static final String PManagerConfiguration_CustomCSS_UiBean_SetValue;
    public static final String PManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label;
    public static final String PManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label;
    /**
     * The four BottomBar button keys are separate labels, one per button, not a label and
     * description pair.
     */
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
    /**
     * The Warning keys split the text into an Advice part and a Message part, so both are needed
     * to show the full warning.
     */
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice;
    public static final String PManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message;
    public static final String PManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description;
    public static final String PManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label;
    /**
     * Collapsed, Expanded and Link are value labels for RecordFormNodesDisplayMode, grouped by the
     * _Value_ infix.
     */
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
    /**
     * These ImportExport keys sit under OptionsDefault. The PTable_Action_ImportExport keys
     * further down use matching names, so a change to one set usually calls for a matching look at
     * the other.
     */
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label;
    public static final String PManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description;
    /**
     * Unlike its sibling CSV keys, the list separator also has an Error_Constraint key.
     */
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
    /**
     * Yes and No are value labels kept under the SecurityPolicy prefix rather than under a single
     * node.
     */
    public static final String PManagerConfiguration_SecurityPolicy_Value_No;
    public static final String PManagerConfiguration_SecurityPolicy_Value_Yes;
    public static final String PManagerConfiguration_Status_Availability_Description;
    public static final String PManagerConfiguration_Status_Availability_Label;
    /**
     * The True and False value labels belong to the Availability node only, separate from the
     * SecurityPolicy Yes and No keys.
     */
    public static final String PManagerConfiguration_Status_Availability_Value_False;
    public static final String PManagerConfiguration_Status_Availability_Value_True;
    public static final String PManagerConfiguration_Status_Description;
    public static final String PManagerConfiguration_Status_Label;
    public static final String PManagerConfiguration_Status_UnavailabilityMessage_Description;
    public static final String PManagerConfiguration_Status_UnavailabilityMessage_Label;
    /**
     * The PManagerContext keys pair most input labels with a _Mandatory_ErrorMessage key.
     * ChangePasswordConfirm has a _Facet_ErrorMessage instead.
     */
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
    /**
     * The admin context keys follow the same label plus mandatory error pattern for Module and
     * Schema. CurrentSessionsTimeStamp has a label only.
     */
    public static final String PManagerAdminContext_CurrentSessionsTimeStamp_Label;
    public static final String PManagerAdminContext_Label;
    public static final String PManagerAdminContext_Module_Label;
    public static final String PManagerAdminContext_Module_Mandatory_ErrorMessage;
    public static final String PManagerAdminContext_Schema_Label;
    public static final String PManagerAdminContext_Schema_Mandatory_ErrorMessage;
    /**
     * In this group ModuleName has a label but no mandatory error, and SchemaUri has a mandatory
     * error but no label.
     */
    public static final String PTreeCreationContext_AdaptationName_Label;
    public static final String PTreeCreationContext_AdaptationName_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_ModuleName_Label;
    public static final String PTreeCreationContext_SchemaName_Label;
    public static final String PTreeCreationContext_SchemaName_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_SchemaRepository_Label;
    public static final String PTreeCreationContext_SchemaRepository_Mandatory_ErrorMessage;
    public static final String PTreeCreationContext_SchemaUri_Mandatory_ErrorMessage;

    /**
     * SimpleTabular, MultiTableTabular, Hierarchy and Unknown are the type value labels. Unknown
     * is one of the four, so a type outside the other three still has a text.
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
    /**
     * The Tabular keys nest under a Tabular segment and the Hierarchy keys under a Hierarchy
     * segment, each keeping the label and description pairing.
     */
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
    /**
     * RootNodeConfiguration adds one more path segment, so these keys are one level deeper than
     * the other Hierarchy keys.
     */
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label;
    public static final String PViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description;
    /**
     * The ManageDefaultViews and PublicationName keys use ViewInput, ProfilesInput and _Tip
     * suffixes rather than _Label and _Description.
     */
    public static final String PViewsConfigurationContext_ManageDefaultViews_ViewInput;
    public static final String PViewsConfigurationContext_ManageDefaultViews_ProfilesInput;
    public static final String PViewsConfigurationContext_PublicationName_Label;
    public static final String PViewsConfigurationContext_PublicationName_Tip;

    /**
     * Only labels are declared for the two filter modes, with no descriptions.
     */
    public static final String PPredicateEditorContext_SimpleFilter_Label;
    public static final String PPredicateEditorContext_AdvancedFilter_Label;

    /**
     * Export keys come first, Import keys next, then keys shared by both under the ImportExport
     * segment.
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
    /**
     * Here the _Description key comes before the _Label key, the reverse of the order used in the
     * surrounding pairs.
     */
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
    /**
     * These shared CSV keys mirror the names of the OptionsDefault_ImportExport keys higher up in
     * this class.
     */
    public static final String PTable_Action_ImportExport_CsvSeparator_Label;
    public static final String PTable_Action_ImportExport_CsvSeparator_Description;
    public static final String PTable_Action_ImportExport_CsvListSeparator_Label;
    public static final String PTable_Action_ImportExport_CsvListSeparator_Description;
    public static final String PTable_Action_ImportExport_CsvEncoding_Label;
    public static final String PTable_Action_ImportExport_CsvEncoding_Description;
}
