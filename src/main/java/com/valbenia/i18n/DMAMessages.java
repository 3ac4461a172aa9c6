/*
 * Builds user-message references for a data-model tool from a table of strings decoded once at
 * class load. The static initializer runs stringToChars then decodeString for every public String
 * constant and for each of the 822 slots of messageStrings. Each get_ accessor then wraps two
 * adjacent slots of that table, a fresh argument array and this class's loader into a new
 * UserMessageRefXML with Severity.INFO. The JVM finishes class initialization before any accessor
 * can run, and only the static block writes messageStrings. Accessors keep no state between calls
 * and pass their arguments through by position without checking them.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Localized message constants for the data model and DMA features.
 */
public class DMAMessages
{

    /**
     * Blank final like every constant below: Java requires the static block to assign each exactly
     * once, so declaring a new constant without an assignment there, or assigning one twice, is a
     * compile error.
     */
    public static final String BASE_NAME;

    /**
     * The accessors read their text from messageStrings by index, not from these public constants,
     * so changing one of these fields alters nothing an accessor returns.
     */
    public static final String PDataModel_Tree_Navigation_Configuration_Label;
    public static final String PDataModel_Hierarchy_Label;
    public static final String PDataModel_Hierarchy_Label_Pk;
    public static final String PDataModel_Hierarchy_Label_Fk;
    public static final String PDataModel_Hierarchy_Label_Unique;
    public static final String PDataModel_Hierarchy_Label_SelectionNode;
    public static final String PDataModel_Hierarchy_Label_Incremented;
    public static final String PDataModel_Hierarchy_Label_ReadOnly;
    public static final String PDataModel_Tree_Navigation_DataStructure_Label;
    public static final String PDataModel_Tree_Navigation_Type_Label;
    public static final String PDataModel_Tree_Navigation_Type_Included_Label;
    public static final String PDataModel_Tree_Navigation_SimpleTypes_Label;
    public static final String PDataModel_Tree_Navigation_SimpleTypes_Included_Label;
    public static final String PDataModel_Tree_Navigation_ComplexTypes_Label;
    public static final String PDataModel_Tree_Navigation_ComplexTypes_Included_Label;
    public static final String PDataModel_Tree_Navigation_Root_Label;

    public static final String PDataModel_Model_Properties_Label;
    public static final String PDataModel_Module_Properties_Label;
    public static final String PDataModel_Module_Path_Label;
    public static final String PDataModel_Module_Path_Documentation;

    public static final String PDataModel_Property_Record_Labelling_AccessRights_NotApplied;

    public static final String PDataModel_Type_Version;
    public static final String PDataModel_Type_Version_CreationDate;
    public static final String PDataModel_Type_Snapshot;
    public static final String PDataModel_Type_Snapshot_Description;
    public static final String PDataModel_Type_Snapshot_Name;

    public static final String PDataModel_Label;
    public static final String PDataModel_Creation_Name_SamePublicationName_Error;
    public static final String PDataModel_Export;
    public static final String PDataModel_Export_Title;
    public static final String PDataModel_Export_Subtitle;
    public static final String PDataModel_Export_FileName_Label;
    public static final String PDataModel_Export_FileName_Description;
    public static final String PDataModel_Export_Processing_Text;
    public static final String PDataModel_Export_ValidationFailed_Text;
    public static final String PDataModel_Export_Failed;
    public static final String PDataModel_Import;
    public static final String PDataModel_Import_Title;
    public static final String PDataModel_Import_FileName_Label;
    public static final String PDataModel_Import_FileName_Description;
    public static final String PDataModel_Import_Confirmation;
    public static final String PDataModel_Import_Processing_Text;

    public static final String PDma_Actions_Menu_Configuration_Label;
    public static final String PDma_Actions_Menu_LifeCycle_Label;
    public static final String PDma_Actions_Menu_LifeCycle_Publication_Label;
    public static final String PDma_Actions_Menu_LifeCycle_Versions_Label;

    public static final String PDma_DefaultView_TabularView_AssociatedTable_NotExist_Info;
    public static final String PDma_DefaultView_TabularView_Button_Edit_Label;

    public static final String PDma_DefaultView_AdvancedSelection_Label;
    public static final String PDma_DefaultView_AdvancedSelection_Description;
    public static final String PDma_DefaultView_Widget_ViewForAdvancedSelection_Label;
    public static final String PDma_DefaultView_Widget_ViewForAdvancedSelection_Description;
    public static final String PDma_DefaultView_Widget_PageSize_Label;
    public static final String PDma_DefaultView_Widget_PageSize_Description;

    public static final String PDma_Button_Submit;
    public static final String PDma_Button_Cancel;
    public static final String PDma_Button_CreateInstance;
    public static final String PDma_Button_Unbounded;

    public static final String PDma_Create_InstanceChild;

    public static final String PDma_EditButton_Title;
    public static final String PDma_EditButton_Label;

    public static final String PDma_Facet_Validation_BlocksCommit_Never;
    public static final String PDma_Facet_Validation_BlocksCommit_OnInsertUpdateOrDelete;
    public static final String PDma_Facet_Validation_BlocksCommit_OnUserSubmit_CheckModifiedValues;

    public static final String PDma_Schema_Include_Create_Title;
    public static final String PDma_Schema_Include_Layout_Tab_Information;

    public static final String PDma_Service_GenerateModel_Success;
    public static final String PDma_Service_GenerateModel_Errors_Bottom;
    public static final String PDma_Service_GenerateSchema_Check_Activation;
    public static final String PDma_Service_GenerateSchema_XSDGenerationEndSubTitle;

    public static final String PDma_Service_ImportXSD_Label;
    public static final String PDma_Service_ImportXSD_Description;

    public static final String PDma_DisplayView_Title;
    public static final String PDma_DisplayView_Render_Title;
    public static final String PDma_DisplayView_Render_Description;

    public static final String PDma_LabelRenderer_Table;
    public static final String PDma_LabelRenderer_Table_Description;
    public static final String PDma_LabelRenderer_MultiValue_Unbounded;
    public static final String PDma_LabelRenderer_MultiValue_WithMaxLimit;

    public static final String PDma_Constraint_Unique_Help;

    public static final String PDma_History_Publications_Title;
    public static final String PDma_History_Publications_Subtitle;
    public static final String PDma_History_Publications_Error;
    
    public static final String PDma_History_Publication_Version;
    public static final String PDma_History_Publication_PublicationName;
    public static final String PDma_History_Publication_Name_One;
    public static final String PDma_History_Publication_Name_Many;
    public static final String PDma_History_Publication_Datasets;
    public static final String PDma_History_Publication_Datasets_Empty;
    public static final String PDma_History_Publication_Description;
    public static final String PDma_History_Publication_CreationDate;
    public static final String PDma_History_Publication_LastUpdateDate;
    public static final String PDma_History_Publication_Actions;
    public static final String PDma_History_Publication_Actions_ByUser;
    public static final String PDma_History_Publication_Service_EditDescription;

    public static final String PDma_History_Versions_Title;
    public static final String PDma_History_Versions_Subtitle;    
    public static final String PDma_History_Versions_Version_Current_Label;
    public static final String PDma_History_Versions_Error;
    public static final String PDma_History_Versions_Actions_CreateVersion;
    public static final String PDma_History_Versions_Actions_CreateVersion_Subtitle;
    public static final String PDma_History_Versions_Actions_DefineAsCurrentVersion;
    public static final String PDma_History_Versions_Actions_DefineAsCurrentVersion_Confirm;
    public static final String PDma_History_Versions_Actions_Compare;
    public static final String PDma_History_Versions_Actions_ViewContent;
    public static final String PDma_History_Versions_Create_Ok;
    public static final String PDma_History_Versions_Delete_Button_Confirm;
    public static final String PDma_History_Versions_Delete_Button_Title;
    public static final String PDma_History_Versions_Delete_Ok;
    public static final String PDma_History_NoVersions;
    public static final String PDma_History_NoPublications;
    
    public static final String PDma_History_Publication_Button_CreatePublication;
    public static final String PDma_History_Publication_Button_CreatePublication_Confirm;
    public static final String PDma_History_Versions_Service_Compare_Subtitle;
    public static final String PDma_History_Versions_Service_Compare_Text;
    public static final String PDma_History_Versions_Service_Compare_NoDifferences_Text;
    public static final String PDma_History_Versions_Service_Compare_Model_Deleted;
    public static final String PDma_History_Versions_Service_Compare_Model_Content_Error;

    public static final String PDma_History_Versions_Service_Export_Subtitle;
    public static final String PDma_History_Versions_Service_Export_Execute_Success;
    public static final String PDma_History_Versions_Service_Export_Execute_Error;
    public static final String PDma_History_Versions_Service_Export_Error_VersionDeleted;

    public static final String PDma_History_Versions_Service_Import_Subtitle;    
    public static final String PDma_History_Versions_Service_Import_Confirmation;
    public static final String PDma_History_Versions_Service_Import_Execute_Success;
    public static final String PDma_History_Versions_Service_Import_Execute_Success_Text;
    public static final String PDma_History_Versions_Service_Import_Execute_Error;
    public static final String PDma_History_Versions_Service_Import_Error_VersionDeleted;
    public static final String PDma_History_Versions_Service_Import_Execute_Error_NoDataModel;
    public static final String PDma_History_Versions_Service_Import_Execute_Error_WrongSchema;

    public static final String PDma_History_Versions_Service_Delete_Selection_Empty;
    public static final String PDma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed;
    public static final String PDma_History_Versions_Service_Delete_Branch_Published;
    public static final String PDma_History_Versions_Service_Delete_DmaBranch_NotAllowed;
    
    
    public static final String PDma_Property_Association_Name;
    public static final String PDma_Property_Association_Definition;
    public static final String PDma_Property_Association_Constraints_Label;
    public static final String PDma_Property_Association_ForeignKey_Mode_Label;
    public static final String PDma_Property_Association_ForeignKey_Mode_Description;

    

    public static final String PDma_Property_DefinedOnType;

    public static final String PDma_Property_Inherit;
    public static final String PDma_Property_Overwrite;

    public static final String PDma_Property_MinOccurs_NotDefined;
    public static final String PDma_Property_OsdAccess_Enumeration_RW;
    public static final String PDma_Property_OsdAccess_Enumeration_CC;
    public static final String PDma_Property_OsdAccess_Enumeration_ReadOnly;
    public static final String PDma_Property_OsdAccess_Enumeration_NotTerminal;

    public static final String PDma_Node_Documentation_Path_Label;
    public static final String PDma_Node_Documentation_DefaultValue_Label;
    public static final String PDma_Node_Documentation_ValidationRules_Label;

    public static final String PDma_Node_Documentation_Constraint_Label;

    public static final String PDma_Node_Documentation_ConstraintEnumeration_Label;
    public static final String PDma_Node_Documentation_ConstraintNomenclature_Label;
    public static final String PDma_Node_Documentation_ConstraintOnTable_Label;

    public static final String PDma_Node_Documentation_Ina_Label;

    public static final String PDma_Node_Documentation_Function_Label;
    public static final String PDma_Node_Documentation_Function_ComputationRule_Label;

    public static final String PDma_Node_Documentation_Operator_GreaterThan;
    public static final String PDma_Node_Documentation_Operator_GreaterOrEqualThan;
    public static final String PDma_Node_Documentation_Operator_LessThan;
    public static final String PDma_Node_Documentation_Operator_LessOrEqualThan;

    public static final String PDma_Nsname_UnknownType;

    public static final String PDma_PathInModule_DirectoryNotExist;
    public static final String PDma_PathInModule_FileNotXSD;

    public static final String PDma_Service_GenerateModel_Title;
    public static final String PDma_Service_GenerateModel_Preparing;
    public static final String PDma_Service_GenerateModel_NoRoots;
    public static final String PDma_Service_GenerateModel_NoDatasetFound;
    public static final String PDma_Service_GenerateModel_Warnings;
    public static final String PDma_Service_GenerateModel_Errors_Subtitle;
    public static final String PDma_Service_GenerateModel_Configuration;
    public static final String PDma_Service_GenerateModel_Configuration_Change;
    public static final String PDma_Service_GenerateModel_Configuration_Change_Link;
    public static final String PDma_Service_GenerateModel_CreateNewDataSet;
    public static final String PDma_Service_GenerateModel_CreateInstance;
    

    public static final String PDma_Service_CreateModelInstance_Title;
    public static final String PDma_Service_CreateModelInstance_Text_Line1;
    public static final String PDma_Service_CreateModelInstance_Text_Line2;
    public static final String PDma_Service_CreateModelInstance_Name_Restricted;
    public static final String PDma_Service_CreateModelInstance_Branch_Name_Restricted;
    public static final String PDma_Service_CreateModelInstance_Element_Adaptation;
    public static final String PDma_Service_CreateModelInstance_Element_Adaptation_Description;
    public static final String PDma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label;
    public static final String PDma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description;
    public static final String PDma_Service_CreateModelInstance_Copy_Label;
    public static final String PDma_Service_CreateModelInstance_Copy_Description;
    public static final String PDma_Service_CreateModelInstance_Element_BranchName;
    public static final String PDma_Service_CreateModelInstance_Element_BranchName_Description;

    public static final String PDma_Service_CreateModelInstance_Text_Restrictions_RelationalMode;
    public static final String PDma_Service_CreateModelInstance_Restrictions_RelationalMode_HomeNotExist;
    
    public static final String PDma_Service_CreateModelInstance_Success;
    public static final String PDma_Service_CreateModelInstance_Fail;

    public static final String PDma_Service_GenerateModel_Element_ModelPath;
    public static final String PDma_Service_GenerateModel_Element_Module;

    public static final String PDma_Service_GenerateModel_Confirmation_Expert_InModule;

    public static final String PDma_Service_GenerateModel_Adaptations_Refresh_One;
    public static final String PDma_Service_GenerateModel_Adaptations_Refresh_One_Confirmation;
    public static final String PDma_Service_GenerateModel_Adaptations_Refresh_Many;
    public static final String PDma_Service_GenerateModel_Adaptations_Refresh_Many_Confirmation;
    public static final String PDma_Service_GenerateModel_FileAlreadyExist;

    public static final String PDma_Publication_Create_Title;
    public static final String PDma_Publication_Create_Confirmation;
    public static final String PDma_Publication_Create_Error;

    public static final String PDma_Publication_Edit_Title;
    public static final String PDma_Publication_Edit_Confirmation;
    public static final String PDma_Publication_Edit_Error;

    public static final String PDma_Publication_Compare_Text;

    public static final String PDma_Service_DeleteType_Title;
    public static final String PDma_Service_DeleteType_One_Success;
    public static final String PDma_Service_DeleteType_Many_Success;
    public static final String PDma_Service_DeleteType_Type_Used;

    public static final String PDma_Service_CreateType_Subtitle;
    public static final String PDma_Service_CreateType_TypeName_Label;
    public static final String PDma_Service_CreateType_TypeName_Description;
    public static final String PDma_Service_CreateType_BaseType_Label;
    public static final String PDma_Service_CreateType_BaseType_Description;
    public static final String PDma_Service_CreateType_Documentation_Label;
    public static final String PDma_Service_CreateType_Documentation_Description;
    public static final String PDma_Service_CreateType_Execute_Success;

    public static final String PDma_Service_CreateUDA_CatalogPath_Label;
    public static final String PDma_Service_CreateUDA_CatalogPath_Description;

    public static final String PDma_Service_CreateSimpleType_Title;

    public static final String PDma_Service_CreateComplexType_Title;
    public static final String PDma_Service_CreateComplexType_Reuse_Label;
    public static final String PDma_Service_CreateComplexType_Reuse_Description;

    public static final String PDma_Service_DeleteElement_Label;

    public static final String PDma_Service_AssociateService_Label;
    public static final String PDma_Service_AssociateService_OneOrMore;
    public static final String PDma_Service_AssociateService_Records;
    public static final String PDma_Service_AssociateService_Subtitle;
    public static final String PDma_Service_AssociateService_ServiceName;

    public static final String PDma_Service_DuplicateField_Title;

    public static final String PDma_Service_ConvertAnonymousComplex_Label;
    public static final String PDma_Service_ConvertAnonymousComplex_Description;
    public static final String PDma_Service_ConvertAnonymousComplex_CopyProperties_Label;
    public static final String PDma_Service_ConvertAnonymousComplex_CopyProperties_Description;
    public static final String PDma_Service_ConvertAnonymousComplex_Button_Convert_Title;
    public static final String PDma_Service_ConvertAnonymousComplex_Execute_Success;

    public static final String PDma_Service_CreateElement_Execute_Success;
    public static final String PDma_Service_CreateElement_Subtitle;
    public static final String PDma_Service_CreateElement_Title;
    public static final String PDma_Service_CreateElement_Kind_Label;
    public static final String PDma_Service_CreateElement_Kind_Description;
    public static final String PDma_Service_CreateElement_Kind_Table_Label;
    public static final String PDma_Service_CreateElement_Kind_Field_Label;
    public static final String PDma_Service_CreateElement_Kind_PrimaryKey_Label;
    public static final String PDma_Service_CreateElement_Kind_PrimaryKey_Description;
    public static final String PDma_Service_CreateElement_Kind_ForeignKey_Label;
    public static final String PDma_Service_CreateElement_Kind_ForeignKey_Description;
    public static final String PDma_Service_CreateElement_Kind_Group_Label;
    public static final String PDma_Service_CreateElement_Kind_Association_Label;
    public static final String PDma_Service_CreateElement_Name_Label;
    public static final String PDma_Service_CreateElement_Name_Description;
    public static final String PDma_Service_CreateElement_Type_Label;
    public static final String PDma_Service_CreateElement_Type_Description;
    public static final String PDma_Service_CreateElement_Type_Included_Label;
    public static final String PDma_Service_CreateElement_Type_Included_Description;
    public static final String PDma_Service_CreateElement_Type_Internal_True_Label;
    public static final String PDma_Service_CreateElement_Type_Internal_False_Label;

    public static final String PDma_Service_CreateTableAttribute_TableRef_Label;
    public static final String PDma_Service_CreateTableAttribute_TableRef_Description;
    public static final String PDma_Service_CreateTableAttribute_Mandatory_Label;
    public static final String PDma_Service_CreateTableAttribute_Mandatory_Description;

    public static final String PDma_Service_CreateRoot_Title;
    public static final String PDma_Service_CreateRoot_Subtitle;

    public static final String PDma_Service_CreateChild_Label;
    public static final String PDma_Service_CreateChild_Button_CreateAndCreateAnother;

    public static final String PDma_Service_CreateAfter_Label;
    public static final String PDma_Service_CreateBefore_Label;

    public static final String PDma_Service_MoveElement_Label;
    public static final String PDma_Service_MoveElement_Target;
    public static final String PDma_Service_MoveElement_Execute_Failed;
    public static final String PDma_Service_MoveElement_Execute_Failed_TargetElementDeleted;

    public static final String PDma_Service_CopyAttribute_SubTitle;

    public static final String PDma_Service_CopyType_SubTitle;
    public static final String PDma_Service_CopyType_Service_Label;
    public static final String PDma_Service_CopyType_Button_Duplicate_Title;

    public static final String PDma_Service_Publish_Button;
    public static final String PDma_Service_Publish_Description;
    public static final String PDma_Service_Publish_Evolutions_Menu_DisplayIds;
    public static final String PDma_Service_Publish_Evolutions_Filters_NoFilters;
    public static final String PDma_Service_Publish_Evolutions_Filters_OnlyUpdates;
    public static final String PDma_Service_Publish_DataSetCreation_Copy_Error_ReferenceInvalid;
    public static final String PDma_Service_Publish_DataSetCreation_Copy_Error_DataSpaceInvalid;
    public static final String PDma_Service_Publish_DataSetCreation_Error;

    public static final String PDma_DisplayMode_Default;
    public static final String PDma_DisplayMode_Collapsed;
    public static final String PDma_DisplayMode_Expanded;
    public static final String PDma_DisplayMode_Link;
    public static final String PDma_DisplayMode_Tab;
    public static final String PDma_DisplayMode_Inline;
    
    public static final String PDma_DisplayMode_Link_Enable;
    public static final String PDma_DisplayMode_Link_NotEnabled;

    public static final String PDma_DisplayMode_Table_Links_Activated;
    public static final String PDma_DisplayMode_Table_Tab_Activated;
    

    public static final String PDma_DisplayMode_Tab_Enable;
    public static final String PDma_DisplayMode_Tab_Properties;

    public static final String PDma_Javabean_Component;
    public static final String PDma_Javabean_Parameters;
    public static final String PDma_Javabean_LocalizedParameters;
    public static final String PDma_Javabean_Parameters_Empty;

    public static final String PDma_Javasources_Not_Found;

    public static final String PDma_BeanType_Constraint;
    public static final String PDma_BeanType_ValueFunction;
    public static final String PDma_BeanType_ConstraintOnTable;
    public static final String PDma_BeanType_ConstraintEnumeration;
    public static final String PDma_BeanType_ConstraintNomenclature;

    public static final String PDma_BeanType_Transform;
    public static final String PDma_BeanType_InstanceTrigger;
    public static final String PDma_BeanType_TableRefFilter;
    public static final String PDma_BeanType_TableRefDisplay;
    public static final String PDma_BeanType_TableTrigger;

    public static final String PDma_BeanType_Bean;
    public static final String PDma_BeanType_ServicePermission;
    public static final String PDma_BeanType_ServicePermissionForHierarchy;
    
    public static final String PDma_BeanType_UIBeanEditor;
    public static final String PDma_BeanType_UIFormLayout;
    public static final String PDma_BeanType_UIAjaxComponent;
    public static final String PDma_BeanType_UILabelRenderer;
    public static final String PDma_BeanType_UILabelRendererForHierarchy;
    public static final String PDma_BeanType_UITableFilter;

    public static final String PDma_BeanType_SchemaDocumentation;
    public static final String PDma_BeanType_SchemaExtensions;


    
    public static final String PDma_Service_Publish_Label;
    public static final String PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Option;
    public static final String PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title;
    public static final String PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Subtitle;
    public static final String PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous;
    public static final String PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update;
    public static final String PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New;
    public static final String PDma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique;
    
    public static final String PDma_Service_Publish_Prepare_Error;
    

    public static final String PDma_Service_Publish_Evolutions_Title;
    public static final String PDma_Service_Publish_Evolutions_NoCreations;
    public static final String PDma_Service_Publish_Evolutions_NoDeletions;
    public static final String PDma_Service_Publish_Evolutions_Model_Previous_Title;
    public static final String PDma_Service_Publish_Evolutions_Model_Current_Title;
    public static final String PDma_Service_Publish_Evolutions_Menu_ShowAll;
    public static final String PDma_Service_Publish_Evolutions_Menu_ShowOnlyUpdates;
    public static final String PDma_Service_Publish_Evolutions_Menu_DisplayLabels;
    public static final String PDma_Service_Publish_Publication_Copy_Dataset_Label;
    public static final String PDma_Service_Publish_Publication_Copy_Publication_Label;
    
    public static final String PDma_Service_Publish_Publication_Datasets_Children_Update;
    
    public static final String PDma_Service_Reverse_SubTitle;
    public static final String PDma_Service_Reverse_FromModule_Button;
    public static final String PDma_Service_Reverse_FromModule_Title;
    public static final String PDma_Service_Reverse_FromModule_Subtitle;
    public static final String PDma_Service_Reverse_FromModule_Description;
    public static final String PDma_Service_Reverse_Success_Title;
    public static final String PDma_Service_Reverse_Success_Text;
    public static final String PDma_Service_Reverse_Success_Link_Text;
    public static final String  PDma_Service_Reverse_FileName;
    public static final String PDma_Service_Reverse_Module;
    public static final String PDma_Service_Reverse_Module_Path;
    public static final String  PDma_Service_Reverse_FromLocal_Button;
    public static final String  PDma_Service_Reverse_FromLocal_Title;
    public static final String  PDma_Service_Reverse_FromLocal_Description;
    public static final String  PDma_Service_Reverse_SrcPath;
    public static final String  PDma_Service_Reverse_SrcPath_Help;
    public static final String  PDma_Service_Reverse_SchemaPath;
    public static final String  PDma_Service_Reverse_FromRepository_Button;
    public static final String  PDma_Service_Reverse_FromRepository_Title;
    public static final String  PDma_Service_Reverse_FromRepository_Subtitle;
    public static final String  PDma_Service_Reverse_FromRepository_Description;

    public static final String PDma_Trigger_StartWorkflow_Label;
    
    public static final String PDma_TypedValue_Sample;
    
    public static final String PDma_Table_Tab_Presentation_Label;
    public static final String PDma_Table_Tab_Presentation_Description;
    public static final String PDma_Table_Tab_Presentation_Rendering_Specific_Label;
    public static final String PDma_Table_Tab_Presentation_Rendering_Specific_Description;

    public static final String PDma_Table_TableRef_Mode_Label;
    public static final String PDma_Table_TableRef_Mode_Description;
    public static final String PDma_Table_TableRef_Mode_SameDataSet_Label;
    public static final String PDma_Table_TableRef_Mode_SameDataSet_Description;
    public static final String PDma_Table_TableRef_Mode_OtherDataSet_Label; 
    public static final String PDma_Table_TableRef_Mode_OtherDataSet_Description; 
    public static final String PDma_Table_TableRef_External;
    public static final String PDma_Table_TableRef_ViewForAdvancedSelection_Information;
    public static final String PDma_Table_TableRef_Mode_OtherDataSpace_Label; 
    public static final String PDma_Table_TableRef_Mode_OtherDataSpace_Description; 
    
    public static final String PDma_Table_InheritanceProperty_Value_Root_Yes; 
    public static final String PDma_Table_InheritanceProperty_Value_Root_No;
    
    public static final String PDma_Uibean_PropertyWithMessagesAndSeverity_Value_Label; 
    public static final String PDma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label; 
    
    public static final String PDma_Uibean_XsEnumeration_Items_Label;
    
    public static final String PDma_Uibean_OsdTableRef_XpathExpression_Label;
    public static final String PDma_Uibean_OsdTableRef_Filter_Label;
    public static final String PDma_Uibean_OsdTableRef_Filter_Description;    
    
    public static final String PDma_Uibean_TreePathHelper_Operators_Root; 
    public static final String PDma_Uibean_TreePathHelper_Field_Title; 
    public static final String PDma_Uibean_TreePathHelper_ForeignKey_Title;  
    public static final String PDma_Uibean_TreePathHelper_Functions_Root;

    public static final String PDma_Uibean_JavaResources_Wizard_Title;
    public static final String PDma_Uibean_ServiceRessourcePath_Wizard_Title;
    
    public static final String PDma_Uibean_OsdSelect_Tab_Selection;
    public static final String PDma_Uibean_OsdSelect_Tab_Cardinality; 
    public static final String PDma_Uibean_OsdSelect_Tab_Constraint; 
    public static final String PDma_Uibean_OsdSelect_XpathExpression_Label;
    public static final String PDma_Uibean_OsdSelect_XpathExpression_Description;
    public static final String PDma_Uibean_OsdSelect_SourceNode_Helper_Title;
    public static final String PDma_Uibean_OsdSelect_TargetTable_Label; 
    public static final String PDma_Uibean_OsdSelect_TargetTable_Description; 
    public static final String PDma_Uibean_OsdSelect_TargetTable_Helper_Title; 
    public static final String PDma_Uibean_OsdSelect_TargetNode_Helper_Title; 

    /**
     * Private and final, and written only by the loop at the end of the static block. Accessors
     * index it directly, so any index they use must lie between 0 and 821; an index of 822 or more
     * throws ArrayIndexOutOfBoundsException at call time.
     */
    private static final String[] messageStrings;

    static
    {
        // Runs once during class initialization, before any accessor executes. Each assignment
        // decodes one literal in two steps: stringToChars copies it into a fresh char array, and
        // decodeString XORs that array in place and interns the result.
        BASE_NAME = decodeString(stringToChars(""));
        // Statement order in this block matters only for the final loop, because accessors address
        // messageStrings by position; the constants can be reordered freely as long as each is
        // still assigned once.
        PDataModel_Tree_Navigation_Configuration_Label = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label_Pk = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label_Fk = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label_Unique = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label_SelectionNode = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label_Incremented = decodeString(stringToChars(""));
        PDataModel_Hierarchy_Label_ReadOnly = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_DataStructure_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_Type_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_Type_Included_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_SimpleTypes_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_SimpleTypes_Included_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_ComplexTypes_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_ComplexTypes_Included_Label = decodeString(stringToChars(""));
        PDataModel_Tree_Navigation_Root_Label = decodeString(stringToChars(""));
        PDataModel_Model_Properties_Label = decodeString(stringToChars(""));
        PDataModel_Module_Properties_Label = decodeString(stringToChars(""));
        PDataModel_Module_Path_Label = decodeString(stringToChars(""));
        PDataModel_Module_Path_Documentation = decodeString(stringToChars(""));
        PDataModel_Property_Record_Labelling_AccessRights_NotApplied = decodeString(stringToChars(""));
        PDataModel_Type_Version = decodeString(stringToChars(""));
        PDataModel_Type_Version_CreationDate = decodeString(stringToChars(""));
        PDataModel_Type_Snapshot = decodeString(stringToChars(""));
        PDataModel_Type_Snapshot_Description = decodeString(stringToChars(""));
        PDataModel_Type_Snapshot_Name = decodeString(stringToChars(""));
        PDataModel_Label = decodeString(stringToChars(""));
        PDataModel_Creation_Name_SamePublicationName_Error = decodeString(stringToChars(""));
        PDataModel_Export = decodeString(stringToChars(""));
        PDataModel_Export_Title = decodeString(stringToChars(""));
        PDataModel_Export_Subtitle = decodeString(stringToChars(""));
        PDataModel_Export_FileName_Label = decodeString(stringToChars(""));
        PDataModel_Export_FileName_Description = decodeString(stringToChars(""));
        PDataModel_Export_Processing_Text = decodeString(stringToChars(""));
        PDataModel_Export_ValidationFailed_Text = decodeString(stringToChars(""));
        PDataModel_Export_Failed = decodeString(stringToChars(""));
        PDataModel_Import = decodeString(stringToChars(""));
        PDataModel_Import_Title = decodeString(stringToChars(""));
        PDataModel_Import_FileName_Label = decodeString(stringToChars(""));
        PDataModel_Import_FileName_Description = decodeString(stringToChars(""));
        PDataModel_Import_Confirmation = decodeString(stringToChars(""));
        PDataModel_Import_Processing_Text = decodeString(stringToChars(""));
        PDma_Actions_Menu_Configuration_Label = decodeString(stringToChars(""));
        PDma_Actions_Menu_LifeCycle_Label = decodeString(stringToChars(""));
        PDma_Actions_Menu_LifeCycle_Publication_Label = decodeString(stringToChars(""));
        PDma_Actions_Menu_LifeCycle_Versions_Label = decodeString(stringToChars(""));
        PDma_DefaultView_TabularView_AssociatedTable_NotExist_Info = decodeString(stringToChars(""));
        PDma_DefaultView_TabularView_Button_Edit_Label = decodeString(stringToChars(""));
        PDma_DefaultView_AdvancedSelection_Label = decodeString(stringToChars(""));
        PDma_DefaultView_AdvancedSelection_Description = decodeString(stringToChars(""));
        PDma_DefaultView_Widget_ViewForAdvancedSelection_Label = decodeString(stringToChars(""));
        PDma_DefaultView_Widget_ViewForAdvancedSelection_Description = decodeString(stringToChars(""));
        PDma_DefaultView_Widget_PageSize_Label = decodeString(stringToChars(""));
        PDma_DefaultView_Widget_PageSize_Description = decodeString(stringToChars(""));
        PDma_Button_Submit = decodeString(stringToChars(""));
        PDma_Button_Cancel = decodeString(stringToChars(""));
        PDma_Button_CreateInstance = decodeString(stringToChars(""));
        PDma_Button_Unbounded = decodeString(stringToChars(""));
        PDma_Create_InstanceChild = decodeString(stringToChars(""));
        PDma_EditButton_Title = decodeString(stringToChars(""));
        PDma_EditButton_Label = decodeString(stringToChars(""));
        PDma_Facet_Validation_BlocksCommit_Never = decodeString(stringToChars(""));
        PDma_Facet_Validation_BlocksCommit_OnInsertUpdateOrDelete = decodeString(stringToChars(""));
        PDma_Facet_Validation_BlocksCommit_OnUserSubmit_CheckModifiedValues = decodeString(stringToChars(""));
        PDma_Schema_Include_Create_Title = decodeString(stringToChars(""));
        PDma_Schema_Include_Layout_Tab_Information = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Success = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Errors_Bottom = decodeString(stringToChars(""));
        PDma_Service_GenerateSchema_Check_Activation = decodeString(stringToChars(""));
        PDma_Service_GenerateSchema_XSDGenerationEndSubTitle = decodeString(stringToChars(""));
        PDma_Service_ImportXSD_Label = decodeString(stringToChars(""));
        PDma_Service_ImportXSD_Description = decodeString(stringToChars(""));
        PDma_DisplayView_Title = decodeString(stringToChars(""));
        PDma_DisplayView_Render_Title = decodeString(stringToChars(""));
        PDma_DisplayView_Render_Description = decodeString(stringToChars(""));
        PDma_LabelRenderer_Table = decodeString(stringToChars(""));
        PDma_LabelRenderer_Table_Description = decodeString(stringToChars(""));
        PDma_LabelRenderer_MultiValue_Unbounded = decodeString(stringToChars(""));
        PDma_LabelRenderer_MultiValue_WithMaxLimit = decodeString(stringToChars(""));
        PDma_Constraint_Unique_Help = decodeString(stringToChars(""));
        PDma_History_Publications_Title = decodeString(stringToChars(""));
        PDma_History_Publications_Subtitle = decodeString(stringToChars(""));
        PDma_History_Publications_Error = decodeString(stringToChars(""));
        PDma_History_Publication_Version = decodeString(stringToChars(""));
        PDma_History_Publication_PublicationName = decodeString(stringToChars(""));
        PDma_History_Publication_Name_One = decodeString(stringToChars(""));
        PDma_History_Publication_Name_Many = decodeString(stringToChars(""));
        PDma_History_Publication_Datasets = decodeString(stringToChars(""));
        PDma_History_Publication_Datasets_Empty = decodeString(stringToChars(""));
        PDma_History_Publication_Description = decodeString(stringToChars(""));
        PDma_History_Publication_CreationDate = decodeString(stringToChars(""));
        PDma_History_Publication_LastUpdateDate = decodeString(stringToChars(""));
        PDma_History_Publication_Actions = decodeString(stringToChars(""));
        PDma_History_Publication_Actions_ByUser = decodeString(stringToChars(""));
        PDma_History_Publication_Service_EditDescription = decodeString(stringToChars(""));
        PDma_History_Versions_Title = decodeString(stringToChars(""));
        PDma_History_Versions_Subtitle = decodeString(stringToChars(""));
        PDma_History_Versions_Version_Current_Label = decodeString(stringToChars(""));
        PDma_History_Versions_Error = decodeString(stringToChars(""));
        PDma_History_Versions_Actions_CreateVersion = decodeString(stringToChars(""));
        PDma_History_Versions_Actions_CreateVersion_Subtitle = decodeString(stringToChars(""));
        PDma_History_Versions_Actions_DefineAsCurrentVersion = decodeString(stringToChars(""));
        PDma_History_Versions_Actions_DefineAsCurrentVersion_Confirm = decodeString(stringToChars(""));
        PDma_History_Versions_Actions_Compare = decodeString(stringToChars(""));
        PDma_History_Versions_Actions_ViewContent = decodeString(stringToChars(""));
        PDma_History_Versions_Create_Ok = decodeString(stringToChars(""));
        PDma_History_Versions_Delete_Button_Confirm = decodeString(stringToChars(""));
        PDma_History_Versions_Delete_Button_Title = decodeString(stringToChars(""));
        PDma_History_Versions_Delete_Ok = decodeString(stringToChars(""));
        PDma_History_NoVersions = decodeString(stringToChars(""));
        PDma_History_NoPublications = decodeString(stringToChars(""));
        PDma_History_Publication_Button_CreatePublication = decodeString(stringToChars(""));
        PDma_History_Publication_Button_CreatePublication_Confirm = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Compare_Subtitle = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Compare_Text = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Compare_NoDifferences_Text = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Compare_Model_Deleted = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Compare_Model_Content_Error = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Export_Subtitle = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Export_Execute_Success = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Export_Execute_Error = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Export_Error_VersionDeleted = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Subtitle = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Confirmation = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Execute_Success = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Execute_Success_Text = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Execute_Error = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Error_VersionDeleted = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Execute_Error_NoDataModel = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Import_Execute_Error_WrongSchema = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Delete_Selection_Empty = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Delete_Branch_Published = decodeString(stringToChars(""));
        PDma_History_Versions_Service_Delete_DmaBranch_NotAllowed = decodeString(stringToChars(""));
        PDma_Property_Association_Name = decodeString(stringToChars(""));
        PDma_Property_Association_Definition = decodeString(stringToChars(""));
        PDma_Property_Association_Constraints_Label = decodeString(stringToChars(""));
        PDma_Property_Association_ForeignKey_Mode_Label = decodeString(stringToChars(""));
        PDma_Property_Association_ForeignKey_Mode_Description = decodeString(stringToChars(""));
        PDma_Property_DefinedOnType = decodeString(stringToChars(""));
        PDma_Property_Inherit = decodeString(stringToChars(""));
        PDma_Property_Overwrite = decodeString(stringToChars(""));
        PDma_Property_MinOccurs_NotDefined = decodeString(stringToChars(""));
        PDma_Property_OsdAccess_Enumeration_RW = decodeString(stringToChars(""));
        PDma_Property_OsdAccess_Enumeration_CC = decodeString(stringToChars(""));
        PDma_Property_OsdAccess_Enumeration_ReadOnly = decodeString(stringToChars(""));
        PDma_Property_OsdAccess_Enumeration_NotTerminal = decodeString(stringToChars(""));
        PDma_Node_Documentation_Path_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_DefaultValue_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_ValidationRules_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_Constraint_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_ConstraintEnumeration_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_ConstraintNomenclature_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_ConstraintOnTable_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_Ina_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_Function_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_Function_ComputationRule_Label = decodeString(stringToChars(""));
        PDma_Node_Documentation_Operator_GreaterThan = decodeString(stringToChars(""));
        PDma_Node_Documentation_Operator_GreaterOrEqualThan = decodeString(stringToChars(""));
        PDma_Node_Documentation_Operator_LessThan = decodeString(stringToChars(""));
        PDma_Node_Documentation_Operator_LessOrEqualThan = decodeString(stringToChars(""));
        PDma_Nsname_UnknownType = decodeString(stringToChars(""));
        PDma_PathInModule_DirectoryNotExist = decodeString(stringToChars(""));
        PDma_PathInModule_FileNotXSD = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Title = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Preparing = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_NoRoots = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_NoDatasetFound = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Warnings = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Errors_Subtitle = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Configuration = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Configuration_Change = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Configuration_Change_Link = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_CreateNewDataSet = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_CreateInstance = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Title = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Text_Line1 = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Text_Line2 = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Name_Restricted = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Branch_Name_Restricted = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Element_Adaptation = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Element_Adaptation_Description = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Copy_Label = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Copy_Description = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Element_BranchName = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Element_BranchName_Description = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Text_Restrictions_RelationalMode = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Restrictions_RelationalMode_HomeNotExist = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Success = decodeString(stringToChars(""));
        PDma_Service_CreateModelInstance_Fail = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Element_ModelPath = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Element_Module = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Confirmation_Expert_InModule = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Adaptations_Refresh_One = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Adaptations_Refresh_One_Confirmation = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Adaptations_Refresh_Many = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_Adaptations_Refresh_Many_Confirmation = decodeString(stringToChars(""));
        PDma_Service_GenerateModel_FileAlreadyExist = decodeString(stringToChars(""));
        PDma_Publication_Create_Title = decodeString(stringToChars(""));
        PDma_Publication_Create_Confirmation = decodeString(stringToChars(""));
        PDma_Publication_Create_Error = decodeString(stringToChars(""));
        PDma_Publication_Edit_Title = decodeString(stringToChars(""));
        PDma_Publication_Edit_Confirmation = decodeString(stringToChars(""));
        PDma_Publication_Edit_Error = decodeString(stringToChars(""));
        PDma_Publication_Compare_Text = decodeString(stringToChars(""));
        PDma_Service_DeleteType_Title = decodeString(stringToChars(""));
        PDma_Service_DeleteType_One_Success = decodeString(stringToChars(""));
        PDma_Service_DeleteType_Many_Success = decodeString(stringToChars(""));
        PDma_Service_DeleteType_Type_Used = decodeString(stringToChars(""));
        PDma_Service_CreateType_Subtitle = decodeString(stringToChars(""));
        PDma_Service_CreateType_TypeName_Label = decodeString(stringToChars(""));
        PDma_Service_CreateType_TypeName_Description = decodeString(stringToChars(""));
        PDma_Service_CreateType_BaseType_Label = decodeString(stringToChars(""));
        PDma_Service_CreateType_BaseType_Description = decodeString(stringToChars(""));
        PDma_Service_CreateType_Documentation_Label = decodeString(stringToChars(""));
        PDma_Service_CreateType_Documentation_Description = decodeString(stringToChars(""));
        PDma_Service_CreateType_Execute_Success = decodeString(stringToChars(""));
        PDma_Service_CreateUDA_CatalogPath_Label = decodeString(stringToChars(""));
        PDma_Service_CreateUDA_CatalogPath_Description = decodeString(stringToChars(""));
        PDma_Service_CreateSimpleType_Title = decodeString(stringToChars(""));
        PDma_Service_CreateComplexType_Title = decodeString(stringToChars(""));
        PDma_Service_CreateComplexType_Reuse_Label = decodeString(stringToChars(""));
        PDma_Service_CreateComplexType_Reuse_Description = decodeString(stringToChars(""));
        PDma_Service_DeleteElement_Label = decodeString(stringToChars(""));
        PDma_Service_AssociateService_Label = decodeString(stringToChars(""));
        PDma_Service_AssociateService_OneOrMore = decodeString(stringToChars(""));
        PDma_Service_AssociateService_Records = decodeString(stringToChars(""));
        PDma_Service_AssociateService_Subtitle = decodeString(stringToChars(""));
        PDma_Service_AssociateService_ServiceName = decodeString(stringToChars(""));
        PDma_Service_DuplicateField_Title = decodeString(stringToChars(""));
        PDma_Service_ConvertAnonymousComplex_Label = decodeString(stringToChars(""));
        PDma_Service_ConvertAnonymousComplex_Description = decodeString(stringToChars(""));
        PDma_Service_ConvertAnonymousComplex_CopyProperties_Label = decodeString(stringToChars(""));
        PDma_Service_ConvertAnonymousComplex_CopyProperties_Description = decodeString(stringToChars(""));
        PDma_Service_ConvertAnonymousComplex_Button_Convert_Title = decodeString(stringToChars(""));
        PDma_Service_ConvertAnonymousComplex_Execute_Success = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Execute_Success = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Subtitle = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Title = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_Description = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_Table_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_Field_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_PrimaryKey_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_PrimaryKey_Description = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_ForeignKey_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_ForeignKey_Description = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_Group_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Kind_Association_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Name_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Name_Description = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Type_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Type_Description = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Type_Included_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Type_Included_Description = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Type_Internal_True_Label = decodeString(stringToChars(""));
        PDma_Service_CreateElement_Type_Internal_False_Label = decodeString(stringToChars(""));
        PDma_Service_CreateTableAttribute_TableRef_Label = decodeString(stringToChars(""));
        PDma_Service_CreateTableAttribute_TableRef_Description = decodeString(stringToChars(""));
        PDma_Service_CreateTableAttribute_Mandatory_Label = decodeString(stringToChars(""));
        PDma_Service_CreateTableAttribute_Mandatory_Description = decodeString(stringToChars(""));
        PDma_Service_CreateRoot_Title = decodeString(stringToChars(""));
        PDma_Service_CreateRoot_Subtitle = decodeString(stringToChars(""));
        PDma_Service_CreateChild_Label = decodeString(stringToChars(""));
        PDma_Service_CreateChild_Button_CreateAndCreateAnother = decodeString(stringToChars(""));
        PDma_Service_CreateAfter_Label = decodeString(stringToChars(""));
        PDma_Service_CreateBefore_Label = decodeString(stringToChars(""));
        PDma_Service_MoveElement_Label = decodeString(stringToChars(""));
        PDma_Service_MoveElement_Target = decodeString(stringToChars(""));
        PDma_Service_MoveElement_Execute_Failed = decodeString(stringToChars(""));
        PDma_Service_MoveElement_Execute_Failed_TargetElementDeleted = decodeString(stringToChars(""));
        PDma_Service_CopyAttribute_SubTitle = decodeString(stringToChars(""));
        PDma_Service_CopyType_SubTitle = decodeString(stringToChars(""));
        PDma_Service_CopyType_Service_Label = decodeString(stringToChars(""));
        PDma_Service_CopyType_Button_Duplicate_Title = decodeString(stringToChars(""));
        PDma_Service_Publish_Button = decodeString(stringToChars(""));
        PDma_Service_Publish_Description = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Menu_DisplayIds = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Filters_NoFilters = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Filters_OnlyUpdates = decodeString(stringToChars(""));
        PDma_Service_Publish_DataSetCreation_Copy_Error_ReferenceInvalid = decodeString(stringToChars(""));
        PDma_Service_Publish_DataSetCreation_Copy_Error_DataSpaceInvalid = decodeString(stringToChars(""));
        PDma_Service_Publish_DataSetCreation_Error = decodeString(stringToChars(""));
        PDma_DisplayMode_Default = decodeString(stringToChars(""));
        PDma_DisplayMode_Collapsed = decodeString(stringToChars(""));
        PDma_DisplayMode_Expanded = decodeString(stringToChars(""));
        PDma_DisplayMode_Link = decodeString(stringToChars(""));
        PDma_DisplayMode_Tab = decodeString(stringToChars(""));
        PDma_DisplayMode_Inline = decodeString(stringToChars(""));
        PDma_DisplayMode_Link_Enable = decodeString(stringToChars(""));
        PDma_DisplayMode_Link_NotEnabled = decodeString(stringToChars(""));
        PDma_DisplayMode_Table_Links_Activated = decodeString(stringToChars(""));
        PDma_DisplayMode_Table_Tab_Activated = decodeString(stringToChars(""));
        PDma_DisplayMode_Tab_Enable = decodeString(stringToChars(""));
        PDma_DisplayMode_Tab_Properties = decodeString(stringToChars(""));
        PDma_Javabean_Component = decodeString(stringToChars(""));
        PDma_Javabean_Parameters = decodeString(stringToChars(""));
        PDma_Javabean_LocalizedParameters = decodeString(stringToChars(""));
        PDma_Javabean_Parameters_Empty = decodeString(stringToChars(""));
        PDma_Javasources_Not_Found = decodeString(stringToChars(""));
        PDma_BeanType_Constraint = decodeString(stringToChars(""));
        PDma_BeanType_ValueFunction = decodeString(stringToChars(""));
        PDma_BeanType_ConstraintOnTable = decodeString(stringToChars(""));
        PDma_BeanType_ConstraintEnumeration = decodeString(stringToChars(""));
        PDma_BeanType_ConstraintNomenclature = decodeString(stringToChars(""));
        PDma_BeanType_Transform = decodeString(stringToChars(""));
        PDma_BeanType_InstanceTrigger = decodeString(stringToChars(""));
        PDma_BeanType_TableRefFilter = decodeString(stringToChars(""));
        PDma_BeanType_TableRefDisplay = decodeString(stringToChars(""));
        PDma_BeanType_TableTrigger = decodeString(stringToChars(""));
        PDma_BeanType_Bean = decodeString(stringToChars(""));
        PDma_BeanType_ServicePermission = decodeString(stringToChars(""));
        PDma_BeanType_ServicePermissionForHierarchy = decodeString(stringToChars(""));
        PDma_BeanType_UIBeanEditor = decodeString(stringToChars(""));
        PDma_BeanType_UIFormLayout = decodeString(stringToChars(""));
        PDma_BeanType_UIAjaxComponent = decodeString(stringToChars(""));
        PDma_BeanType_UILabelRenderer = decodeString(stringToChars(""));
        PDma_BeanType_UILabelRendererForHierarchy = decodeString(stringToChars(""));
        PDma_BeanType_UITableFilter = decodeString(stringToChars(""));
        PDma_BeanType_SchemaDocumentation = decodeString(stringToChars(""));
        PDma_BeanType_SchemaExtensions = decodeString(stringToChars(""));
        PDma_Service_Publish_Label = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Option = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Subtitle = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New = decodeString(stringToChars(""));
        PDma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique = decodeString(stringToChars(""));
        PDma_Service_Publish_Prepare_Error = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Title = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_NoCreations = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_NoDeletions = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Model_Previous_Title = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Model_Current_Title = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Menu_ShowAll = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Menu_ShowOnlyUpdates = decodeString(stringToChars(""));
        PDma_Service_Publish_Evolutions_Menu_DisplayLabels = decodeString(stringToChars(""));
        PDma_Service_Publish_Publication_Copy_Dataset_Label = decodeString(stringToChars(""));
        PDma_Service_Publish_Publication_Copy_Publication_Label = decodeString(stringToChars(""));
        PDma_Service_Publish_Publication_Datasets_Children_Update = decodeString(stringToChars(""));
        PDma_Service_Reverse_SubTitle = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromModule_Button = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromModule_Title = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromModule_Subtitle = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromModule_Description = decodeString(stringToChars(""));
        PDma_Service_Reverse_Success_Title = decodeString(stringToChars(""));
        PDma_Service_Reverse_Success_Text = decodeString(stringToChars(""));
        PDma_Service_Reverse_Success_Link_Text = decodeString(stringToChars(""));
        PDma_Service_Reverse_FileName = decodeString(stringToChars(""));
        PDma_Service_Reverse_Module = decodeString(stringToChars(""));
        PDma_Service_Reverse_Module_Path = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromLocal_Button = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromLocal_Title = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromLocal_Description = decodeString(stringToChars(""));
        PDma_Service_Reverse_SrcPath = decodeString(stringToChars(""));
        PDma_Service_Reverse_SrcPath_Help = decodeString(stringToChars(""));
        PDma_Service_Reverse_SchemaPath = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromRepository_Button = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromRepository_Title = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromRepository_Subtitle = decodeString(stringToChars(""));
        PDma_Service_Reverse_FromRepository_Description = decodeString(stringToChars(""));
        PDma_Trigger_StartWorkflow_Label = decodeString(stringToChars(""));
        PDma_TypedValue_Sample = decodeString(stringToChars(""));
        PDma_Table_Tab_Presentation_Label = decodeString(stringToChars(""));
        PDma_Table_Tab_Presentation_Description = decodeString(stringToChars(""));
        PDma_Table_Tab_Presentation_Rendering_Specific_Label = decodeString(stringToChars(""));
        PDma_Table_Tab_Presentation_Rendering_Specific_Description = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_Label = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_Description = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_SameDataSet_Label = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_SameDataSet_Description = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_OtherDataSet_Label = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_OtherDataSet_Description = decodeString(stringToChars(""));
        PDma_Table_TableRef_External = decodeString(stringToChars(""));
        PDma_Table_TableRef_ViewForAdvancedSelection_Information = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_OtherDataSpace_Label = decodeString(stringToChars(""));
        PDma_Table_TableRef_Mode_OtherDataSpace_Description = decodeString(stringToChars(""));
        PDma_Table_InheritanceProperty_Value_Root_Yes = decodeString(stringToChars(""));
        PDma_Table_InheritanceProperty_Value_Root_No = decodeString(stringToChars(""));
        PDma_Uibean_PropertyWithMessagesAndSeverity_Value_Label = decodeString(stringToChars(""));
        PDma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label = decodeString(stringToChars(""));
        PDma_Uibean_XsEnumeration_Items_Label = decodeString(stringToChars(""));
        PDma_Uibean_OsdTableRef_XpathExpression_Label = decodeString(stringToChars(""));
        PDma_Uibean_OsdTableRef_Filter_Label = decodeString(stringToChars(""));
        PDma_Uibean_OsdTableRef_Filter_Description = decodeString(stringToChars(""));
        PDma_Uibean_TreePathHelper_Operators_Root = decodeString(stringToChars(""));
        PDma_Uibean_TreePathHelper_Field_Title = decodeString(stringToChars(""));
        PDma_Uibean_TreePathHelper_ForeignKey_Title = decodeString(stringToChars(""));
        PDma_Uibean_TreePathHelper_Functions_Root = decodeString(stringToChars(""));
        PDma_Uibean_JavaResources_Wizard_Title = decodeString(stringToChars(""));
        PDma_Uibean_ServiceRessourcePath_Wizard_Title = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_Tab_Selection = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_Tab_Cardinality = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_Tab_Constraint = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_XpathExpression_Label = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_XpathExpression_Description = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_SourceNode_Helper_Title = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_TargetTable_Label = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_TargetTable_Description = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_TargetTable_Helper_Title = decodeString(stringToChars(""));
        PDma_Uibean_OsdSelect_TargetNode_Helper_Title = decodeString(stringToChars(""));
        // A length of 822 puts the last valid slot at 821, which is the highest index any accessor
        // here reads (get_Dma_Facet_Validation_BlocksCommit_OnUserSubmit_CheckModifiedValues).
        messageStrings = new String[822];
        // Fills slots in ascending index order with the same two-step decode used for the
        // constants. If any decode throws, class initialization fails, and every later use of the
        // class fails too.
        for (int i = 0; i < messageStrings.length; i++)
            messageStrings[i] = decodeString(stringToChars(""));
    }



	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Link_Enable(){
		// Builds a new reference on every call, with nothing cached. The first string argument is
		// slot 477 and the second is slot 476, the higher index first. The empty array means no
		// placeholders are filled.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[477], messageStrings[476], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Link_NotEnabled(){
		// Passes slot 630 then slot 631, lower index first, which is the reverse of the previous
		// accessor; the order within each pair is decided per accessor.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[630], messageStrings[631], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Tab(){
		// Passes slot 96 then slot 97 with a length-0 argument array, so the resulting reference
		// carries no parameters.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[96], messageStrings[97], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Tab_Enable(){
		// Passes slot 496 then slot 497. Like the others it returns a fresh UserMessageRefXML, so
		// two calls return distinct objects.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[496], messageStrings[497], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Tab_Properties(){
		// Passes slot 72 then slot 73, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[72], messageStrings[73], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Table_Links_Activated(){
		// Passes slot 41 then slot 40, higher index first. The pairs here are an even slot and the
		// odd slot right after it.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[41], messageStrings[40], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Table_Tab_Activated(){
		// Passes slot 788 then slot 789, ascending, with an empty argument array.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[788], messageStrings[789], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayView_Render_Description(){
		// Passes slot 515 then slot 514, descending, and no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[515], messageStrings[514], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayView_Render_Title(){
		// Passes slot 408 then slot 409, ascending, and no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[408], messageStrings[409], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_DisplayView_Title(){
		// Passes slot 613 then slot 612, descending, with a length-0 array.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[613], messageStrings[612], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_EditButton_Label(){
		// Passes slot 717 then slot 716, descending; no argument is substituted.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[717], messageStrings[716], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_EditButton_Title(){
		// Passes slot 57 then slot 56, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[57], messageStrings[56], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Facet_Validation_BlocksCommit_Never(){
		// Passes slot 83 then slot 82, descending. Severity is fixed at INFO here as in every
		// accessor.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[83], messageStrings[82], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Facet_Validation_BlocksCommit_OnInsertUpdateOrDelete(){
		// Passes slot 95 then slot 94, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[95], messageStrings[94], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Facet_Validation_BlocksCommit_OnUserSubmit_CheckModifiedValues(){
		// Reads slot 821, the last one the 822-entry table has, and then slot 820. Moving this
		// pair up by two would run past the end of the array.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[821], messageStrings[820], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_NoPublications(){
		// Passes slot 413 then slot 412, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[413], messageStrings[412], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_NoVersions(){
		// Passes slot 159 then slot 158, descending, with an empty argument array.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[159], messageStrings[158], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Actions(){
		// Passes slot 778 then slot 779, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[778], messageStrings[779], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Publication_Actions_ByUser(Object exp1){
		// The counter i starts at 0 and arr[i++] stores exp1 at index 0, leaving i at 1, which
		// equals the array length, so no slot is left null by the method itself. exp1 is stored
		// unchecked, even if null. Reads slot 334 then slot 335.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[334], messageStrings[335], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication(){
		// Passes slot 80 then slot 81, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[80], messageStrings[81], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Publication_Button_CreatePublication_Confirm(Object exp1){
		// exp1 goes to index 0 through the post-increment; the strings are slot 659 then slot 658,
		// descending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[659], messageStrings[658], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_CreationDate(){
		// Passes slot 551 then slot 550, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[551], messageStrings[550], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Datasets(){
		// Passes slot 768 then slot 769, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[768], messageStrings[769], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Datasets_Empty(){
		// Passes slot 465 then slot 464, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[465], messageStrings[464], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Description(){
		// Passes slot 290 then slot 291, ascending, with a length-0 array.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[290], messageStrings[291], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_LastUpdateDate(){
		// Passes slot 127 then slot 126, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[127], messageStrings[126], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Name_Many(){
		// Passes slot 386 then slot 387, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[386], messageStrings[387], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Name_One(){
		// Passes slot 148 then slot 149, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[148], messageStrings[149], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_PublicationName(){
		// Passes slot 628 then slot 629, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[628], messageStrings[629], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Service_EditDescription(){
		// Passes slot 484 then slot 485, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[484], messageStrings[485], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publication_Version(){
		// Passes slot 400 then slot 401, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[400], messageStrings[401], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publications_Error(){
		// Passes slot 54 then slot 55, ascending. Its severity is INFO like the rest; the name
		// does not change the level.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[54], messageStrings[55], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Publications_Subtitle(Object exp1){
		// exp1 becomes argument 0. The strings are slot 89 then slot 88, descending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[89], messageStrings[88], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Publications_Title(){
		// Passes slot 302 then slot 303, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[302], messageStrings[303], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_Compare(){
		// Passes slot 603 then slot 602, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[603], messageStrings[602], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_CreateVersion(){
		// Passes slot 785 then slot 784, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[785], messageStrings[784], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_CreateVersion_Subtitle(Object exp1){
		// exp1 is stored at index 0 before the reference is built from slot 702 then slot 703.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[702], messageStrings[703], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_DefineAsCurrentVersion(){
		// Passes slot 299 then slot 298, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[299], messageStrings[298], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_DefineAsCurrentVersion_Confirm(){
		// Passes slot 308 then slot 309, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[308], messageStrings[309], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Actions_ViewContent(){
		// Passes slot 183 then slot 182, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[183], messageStrings[182], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Create_Ok(Object exp1){
		// exp1 fills index 0 of a one-element array. The strings are slot 433 then slot 432.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[433], messageStrings[432], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Delete_Button_Confirm(Object exp1){
		// exp1 fills index 0; the strings are slot 294 then slot 295, ascending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[294], messageStrings[295], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Delete_Button_Title(){
		// Passes slot 589 then slot 588, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[589], messageStrings[588], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Delete_Ok(Object exp1){
		// exp1 fills index 0; the strings are slot 729 then slot 728, descending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[729], messageStrings[728], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Error(){
		// Passes slot 69 then slot 68, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[69], messageStrings[68], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Model_Content_Error(Object exp1){
		// exp1 fills index 0. Reads slots 8 then 9, near the start of the table.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[8], messageStrings[9], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Model_Deleted(Object exp1){
		// exp1 fills index 0; the strings are slot 90 then slot 91, ascending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[90], messageStrings[91], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 2 number of arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_NoDifferences_Text(Object exp1, Object exp2){
		// Two arguments keep their call order: the first i++ puts exp1 at index 0, the second puts
		// exp2 at index 1, leaving i at 2. The strings are slot 61 then slot 60.
		Object[] arr = new Object[2];
		int i = 0;
		arr[i++]=exp1;
		arr[i++]=exp2;
		return new UserMessageRefXML(Severity.INFO, messageStrings[61], messageStrings[60], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Subtitle(){
		// Passes slot 393 then slot 392, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[393], messageStrings[392], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Compare_Text(){
		// Passes slot 381 then slot 380, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[381], messageStrings[380], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_Branch_Published(Object exp1){
		// exp1 fills index 0; the strings are slot 639 then slot 638.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[639], messageStrings[638], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed(Object exp1){
		// exp1 fills index 0; the strings are slot 120 then slot 121, ascending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[120], messageStrings[121], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_DmaBranch_NotAllowed(){
		// Passes slot 471 then slot 470, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[471], messageStrings[470], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Delete_Selection_Empty(){
		// Passes slot 651 then slot 650, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[651], messageStrings[650], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Error_VersionDeleted(){
		// Passes slot 571 then slot 570, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[571], messageStrings[570], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Execute_Error(Object exp1){
		// exp1 fills index 0; the strings are slot 304 then slot 305.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[304], messageStrings[305], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 2 number of arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Execute_Success(Object exp1, Object exp2){
		// exp1 lands at index 0 and exp2 at index 1, so swapping the call arguments swaps the
		// placeholders. The strings are slot 606 then slot 607.
		Object[] arr = new Object[2];
		int i = 0;
		arr[i++]=exp1;
		arr[i++]=exp2;
		return new UserMessageRefXML(Severity.INFO, messageStrings[606], messageStrings[607], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Export_Subtitle(Object exp1){
		// exp1 fills index 0; the strings are slot 237 then slot 236, descending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[237], messageStrings[236], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Confirmation(){
		// Passes slot 12 then slot 13, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[12], messageStrings[13], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Error_VersionDeleted(){
		// Passes slot 288 then slot 289, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[288], messageStrings[289], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error(Object exp1){
		// exp1 fills index 0; the strings are slot 163 then slot 162.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[163], messageStrings[162], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error_NoDataModel(Object exp1){
		// exp1 fills index 0; the strings are slot 649 then slot 648.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[649], messageStrings[648], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Error_WrongSchema(){
		// Passes slot 180 then slot 181, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[180], messageStrings[181], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Success(Object exp1){
		// exp1 fills index 0; the strings are slot 192 then slot 193.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[192], messageStrings[193], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Execute_Success_Text(Object exp1){
		// exp1 fills index 0; the strings are slot 293 then slot 292.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[293], messageStrings[292], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Service_Import_Subtitle(Object exp1){
		// exp1 fills index 0; the strings are slot 188 then slot 189.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[188], messageStrings[189], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_History_Versions_Subtitle(Object exp1){
		// exp1 fills index 0; the strings are slot 191 then slot 190.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[191], messageStrings[190], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Title(){
		// Passes slot 512 then slot 513, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[512], messageStrings[513], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_History_Versions_Version_Current_Label(){
		// Passes slot 382 then slot 383, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[382], messageStrings[383], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_Component(){
		// Passes slot 15 then slot 14, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[15], messageStrings[14], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_LocalizedParameters(){
		// Passes slot 208 then slot 209, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[208], messageStrings[209], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_Parameters(){
		// Passes slot 611 then slot 610, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[611], messageStrings[610], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javabean_Parameters_Empty(){
		// Passes slot 421 then slot 420, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[421], messageStrings[420], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_Javasources_Not_Found(){
		// Passes slot 723 then slot 722, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[723], messageStrings[722], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_MultiValue_Unbounded(){
		// Passes slot 245 then slot 244, descending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[245], messageStrings[244], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_MultiValue_WithMaxLimit(Object exp1){
		// exp1 fills index 0 of the argument array; the strings are slot 663 then slot 662.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[663], messageStrings[662], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_Table(){
		// Passes slot 186 then slot 187, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[186], messageStrings[187], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with no arguments.
	 */
	public static UserMessageRef get_Dma_LabelRenderer_Table_Description(){
		// Passes slot 24 then slot 25, ascending, with no arguments.
		Object[] arr = new Object[0];
		return new UserMessageRefXML(Severity.INFO, messageStrings[24], messageStrings[25], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_Constraint_Label(Object exp1){
		// exp1 fills index 0; the strings are slot 115 then slot 114.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[115], messageStrings[114], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_ConstraintEnumeration_Label(Object exp1){
		// exp1 fills index 0; the strings are slot 367 then slot 366.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[367], messageStrings[366], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_ConstraintNomenclature_Label(Object exp1){
		// exp1 fills index 0; the strings are slot 287 then slot 286.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[287], messageStrings[286], arr, DMAMessages.class.getClassLoader());
	}

	/**
	 * i18n message with 1 number of argument.
	 */
	public static UserMessageRef get_Dma_Node_Documentation_ConstraintOnTable_Label(Object exp1){
		// exp1 fills index 0; the strings are slot 52 then slot 53, ascending.
		Object[] arr = new Object[1];
		int i = 0;
		arr[i++]=exp1;
		return new UserMessageRefXML(Severity.INFO, messageStrings[52], messageStrings[53], arr, DMAMessages.class.getClassLoader());
	}


    // Encoded message keys and bundle names, looked up by index in the accessors below

    public static UserMessageRef get_Dma_Node_Documentation_DefaultValue_Label()
    {

        // From here the accessors name their array parameters; the empty array means no
        // substitution. Reads slot 523 then slot 522.
        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[523], messageStrings[522], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Same pattern with no arguments, reading slot 675 then slot 674.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Function_ComputationRule_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[675], messageStrings[674], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 is written straight to index 0 with no counter; the strings are slot 368 then slot 369.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Function_Label(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[368], messageStrings[369], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 250 then slot 251, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Ina_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[250], messageStrings[251], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 311 then slot 310, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Operator_GreaterOrEqualThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[311], messageStrings[310], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 221 then slot 220, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Operator_GreaterThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[221], messageStrings[220], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 455 then slot 454, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Operator_LessOrEqualThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[455], messageStrings[454], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 271 then slot 270, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Operator_LessThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[271], messageStrings[270], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 350 then slot 351, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_Path_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[350], messageStrings[351], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 85 then slot 84, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Node_Documentation_ValidationRules_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[85], messageStrings[84], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 234 then slot 235, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Nsname_UnknownType()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[234], messageStrings[235], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 is placed at index 0 unchecked; the strings are slot 377 then slot 376.
     */
    public static UserMessageRef get_Dma_PathInModule_DirectoryNotExist(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[377], messageStrings[376], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 819 then slot 818, just below the end of the table, with no arguments.
     */
    public static UserMessageRef get_Dma_PathInModule_FileNotXSD()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[819], messageStrings[818], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 117 then slot 116, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_Association_Constraints_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[117], messageStrings[116], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 338 then slot 339, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_Association_Definition()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[338], messageStrings[339], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 444 then slot 445, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_Association_ForeignKey_Mode_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[444], messageStrings[445], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 490 then slot 491, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_Association_ForeignKey_Mode_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[490], messageStrings[491], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 527 then slot 526, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_Association_Name()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[527], messageStrings[526], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 798 then slot 799.
     */
    public static UserMessageRef get_Dma_Property_DefinedOnType(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[798], messageStrings[799], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 277 then slot 276.
     */
    public static UserMessageRef get_Dma_Property_Inherit(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[277], messageStrings[276], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 672 then slot 673, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_MinOccurs_NotDefined()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[672], messageStrings[673], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 106 then slot 107, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_CC()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[106], messageStrings[107], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 504 then slot 505, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_RW()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[504], messageStrings[505], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 730 then slot 731, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_ReadOnly()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[730], messageStrings[731], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 170 then slot 171, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_NotTerminal()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[170], messageStrings[171], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 11 then slot 10, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Property_Overwrite()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[11], messageStrings[10], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 197 then slot 196, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Publication_Compare_Text()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[197], messageStrings[196], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 604 then slot 605.
     */
    public static UserMessageRef get_Dma_Publication_Create_Confirmation(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[604], messageStrings[605], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 217 then slot 216.
     */
    public static UserMessageRef get_Dma_Publication_Create_Error(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[217], messageStrings[216], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 424 then slot 425, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Publication_Create_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[424], messageStrings[425], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 328 then slot 329.
     */
    public static UserMessageRef get_Dma_Publication_Edit_Confirmation(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[328], messageStrings[329], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 509 then slot 508.
     */
    public static UserMessageRef get_Dma_Publication_Edit_Error(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[509], messageStrings[508], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 109 then slot 108, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Publication_Edit_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[109], messageStrings[108], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 58 then slot 59, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Schema_Include_Create_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[58], messageStrings[59], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 548 then slot 549, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Schema_Include_Layout_Tab_Information()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[548], messageStrings[549], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 265 then slot 264, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_AssociateService_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[265], messageStrings[264], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 279 then slot 278, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_AssociateService_OneOrMore()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[279], messageStrings[278], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 331 then slot 330, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_AssociateService_Records()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[331], messageStrings[330], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 808 then slot 809, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_AssociateService_ServiceName()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[808], messageStrings[809], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 371 then slot 370, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_AssociateService_Subtitle()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[371], messageStrings[370], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 26 then slot 27, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Button_Convert_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[26], messageStrings[27], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 131 then slot 130, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[131], messageStrings[130], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 259 then slot 258, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[259], messageStrings[258], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 617 then slot 616, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[617], messageStrings[616], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 becomes argument 0 and gp1 argument 1 by explicit index, so the parameter order is the
     * placeholder order. The strings are slot 238 then slot 239.
     */
    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Execute_Success(Object gp0,Object gp1)
    {

        Object[] parameters = new Object[2];
        parameters[0] = gp0;
        parameters[1] = gp1;

        return new UserMessageRefXML( Severity.INFO, messageStrings[238], messageStrings[239], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 389 then slot 388, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[389], messageStrings[388], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 324 then slot 325.
     */
    public static UserMessageRef get_Dma_Service_CopyAttribute_SubTitle(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[324], messageStrings[325], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 463 then slot 462.
     */
    public static UserMessageRef get_Dma_Service_CopyType_SubTitle(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[463], messageStrings[462], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 65 then slot 64, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CopyType_Button_Duplicate_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[65], messageStrings[64], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 499 then slot 498, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CopyType_Service_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[499], messageStrings[498], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 38 then slot 39, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateAfter_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[38], messageStrings[39], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 255 then slot 254, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateBefore_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[255], messageStrings[254], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 579 then slot 578, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateChild_Button_CreateAndCreateAnother()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[579], messageStrings[578], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 195 then slot 194, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateChild_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[195], messageStrings[194], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 212 then slot 213, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateComplexType_Reuse_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[212], messageStrings[213], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 697 then slot 696, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateComplexType_Reuse_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[697], messageStrings[696], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 489 then slot 488, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateComplexType_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[489], messageStrings[488], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * gp0 goes to index 0; the strings are slot 139 then slot 138.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Execute_Success(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[139], messageStrings[138], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 263 then slot 262, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Association_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[263], messageStrings[262], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 506 then slot 507, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[506], messageStrings[507], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 757 then slot 756, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Field_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[757], messageStrings[756], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 66 then slot 67, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_ForeignKey_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[66], messageStrings[67], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 75 then slot 74, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_ForeignKey_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[75], messageStrings[74], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 416 then slot 417, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Group_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[416], messageStrings[417], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 134 then slot 135, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[134], messageStrings[135], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 583 then slot 582, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_PrimaryKey_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[583], messageStrings[582], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 266 then slot 267, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_PrimaryKey_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[266], messageStrings[267], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 762 then slot 763, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Table_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[762], messageStrings[763], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 637 then slot 636, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Name_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[637], messageStrings[636], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 112 then slot 113, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Name_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[112], messageStrings[113], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 538 then slot 539, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Subtitle()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[538], messageStrings[539], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 468 then slot 469, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[468], messageStrings[469], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 340 then slot 341, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Type_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[340], messageStrings[341], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 364 then slot 365, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Type_Included_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[364], messageStrings[365], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 124 then slot 125, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Type_Included_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[124], messageStrings[125], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 495 then slot 494, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Type_Internal_False_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[495], messageStrings[494], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 679 then slot 678, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Type_Internal_True_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[679], messageStrings[678], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 817 then slot 816, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateElement_Type_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[817], messageStrings[816], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 792 then slot 793, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateModelInstance_Branch_Name_Restricted()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[792], messageStrings[793], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 741 then slot 740, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateModelInstance_Copy_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[741], messageStrings[740], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 253 then slot 252, descending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateModelInstance_Copy_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[253], messageStrings[252], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 480 then slot 481, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[480], messageStrings[481], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 478 then slot 479, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[478], messageStrings[479], parameters, DMAMessages.class.getClassLoader() );
    }

    /**
     * Passes slot 670 then slot 671, ascending, with no arguments.
     */
    public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[670], messageStrings[671], parameters, DMAMessages.class.getClassLoader() );
    }



	/**
	 * An array initializer whose braces hold only whitespace yields length 0, the same as new
	 * Object[0] above. The strings are slot 587 then slot 586.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[587], 
									messageStrings[586], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer, so no arguments; the strings are slot 185 then slot 184.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_BranchName()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[185], 
									messageStrings[184], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 78 then slot 79, ascending.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_BranchName_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[78], 
									messageStrings[79], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 594 then slot 595. The level is still INFO.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Fail()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[594], 
									messageStrings[595], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 336 then slot 337.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Name_Restricted()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[336], 
									messageStrings[337], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Java allows a trailing comma in an array initializer without adding an element, so params
	 * holds only param0 and has length 1. The strings are slot 446 then slot 447.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Restrictions_RelationalMode_HomeNotExist(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[446], 
									messageStrings[447], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 714 then slot 715.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Success()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[714], 
									messageStrings[715], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 710 then slot 711.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Text_Line1()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[710], 
									messageStrings[711], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 529 then slot 528, descending.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Text_Line2()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[529], 
									messageStrings[528], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 764 then slot 765.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Text_Restrictions_RelationalMode()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[764], 
									messageStrings[765], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 561 then slot 560.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[561], 
									messageStrings[560], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 390 then slot 391.
	 */
	public static UserMessageRef get_Dma_Service_CreateRoot_Subtitle()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[390], 
									messageStrings[391], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 164 then slot 165.
	 */
	public static UserMessageRef get_Dma_Service_CreateRoot_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[164], 
									messageStrings[165], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 760 then slot 761.
	 */
	public static UserMessageRef get_Dma_Service_CreateSimpleType_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[760], 
									messageStrings[761], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 805 then slot 804.
	 */
	public static UserMessageRef get_Dma_Service_CreateTableAttribute_Mandatory_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[805], 
									messageStrings[804], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 118 then slot 119.
	 */
	public static UserMessageRef get_Dma_Service_CreateTableAttribute_Mandatory_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[118], 
									messageStrings[119], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 100 then slot 101.
	 */
	public static UserMessageRef get_Dma_Service_CreateTableAttribute_TableRef_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[100], 
									messageStrings[101], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 356 then slot 357.
	 */
	public static UserMessageRef get_Dma_Service_CreateTableAttribute_TableRef_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[356], 
									messageStrings[357], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 695 then slot 694.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_Documentation_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[695], 
									messageStrings[694], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 431 then slot 430.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_Documentation_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[431], 
									messageStrings[430], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 531 then slot 530.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_BaseType_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[531], 
									messageStrings[530], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 621 then slot 620.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_BaseType_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[621], 
									messageStrings[620], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * The trailing comma leaves params at length 1, with param0 at index 0. The strings are slot
	 * 200 then slot 201.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_Execute_Success(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[200], 
									messageStrings[201], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 355 then slot 354.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_Subtitle()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[355], 
									messageStrings[354], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 415 then slot 414.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_TypeName_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[415], 
									messageStrings[414], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 318 then slot 319.
	 */
	public static UserMessageRef get_Dma_Service_CreateType_TypeName_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[318], 
									messageStrings[319], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 725 then slot 724.
	 */
	public static UserMessageRef get_Dma_Service_CreateUDA_CatalogPath_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[725], 
									messageStrings[724], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 346 then slot 347.
	 */
	public static UserMessageRef get_Dma_Service_CreateUDA_CatalogPath_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[346], 
									messageStrings[347], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 721 then slot 720.
	 */
	public static UserMessageRef get_Dma_Service_DeleteElement_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[721], 
									messageStrings[720], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Takes no count argument, unlike the One_Success variant below. Empty initializer; the
	 * strings are slot 248 then slot 249.
	 */
	public static UserMessageRef get_Dma_Service_DeleteType_Many_Success()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[248], 
									messageStrings[249], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element despite the trailing comma. The strings are slot 20 then slot
	 * 21.
	 */
	public static UserMessageRef get_Dma_Service_DeleteType_One_Success(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[20], 
									messageStrings[21], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 326 then slot 327.
	 */
	public static UserMessageRef get_Dma_Service_DeleteType_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[326], 
									messageStrings[327], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element at index 0. The strings are slot 157 then slot 156.
	 */
	public static UserMessageRef get_Dma_Service_DeleteType_Type_Used(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[157], 
									messageStrings[156], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 681 then slot 680.
	 */
	public static UserMessageRef get_Dma_Service_DuplicateField_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[681], 
									messageStrings[680], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 665 then slot 664.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_Many()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[665], 
									messageStrings[664], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 569 then slot 568.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_Many_Confirmation()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[569], 
									messageStrings[568], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 546 then slot 547.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_One()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[546], 
									messageStrings[547], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 619 then slot 618.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Adaptations_Refresh_One_Confirmation()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[619], 
									messageStrings[618], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 407 then slot 406.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Configuration()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[407], 
									messageStrings[406], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 656 then slot 657.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Configuration_Change()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[656], 
									messageStrings[657], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 422 then slot 423.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Configuration_Change_Link()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[422], 
									messageStrings[423], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * The initializer yields length 2, with param0 at index 0 and param1 at index 1; the trailing
	 * comma adds nothing. The strings are slot 5 then slot 4.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Confirmation_Expert_InModule(Object param0,
																							Object param1)
	{

		Object[] params = new Object[]
		{
						param0, 
						param1, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[5], 
									messageStrings[4], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 227 then slot 226.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_CreateInstance()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[227], 
									messageStrings[226], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 17 then slot 16.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_CreateNewDataSet()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[17], 
									messageStrings[16], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 300 then slot 301.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Element_ModelPath()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[300], 
									messageStrings[301], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 102 then slot 103.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Element_Module()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[102], 
									messageStrings[103], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 576 then slot 577.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Errors_Bottom()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[576], 
									messageStrings[577], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 247 then slot 246.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Errors_Subtitle()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[247], 
									messageStrings[246], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the only element at index 0. The strings are slot 435 then slot 434.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_FileAlreadyExist(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[435], 
									messageStrings[434], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 727 then slot 726.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_NoDatasetFound()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[727], 
									messageStrings[726], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 161 then slot 160.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_NoRoots()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[161], 
									messageStrings[160], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 748 then slot 749.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Preparing()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[748], 
									messageStrings[749], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 150 then slot 151.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Success()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[150], 
									messageStrings[151], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 439 then slot 438.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[439], 
									messageStrings[438], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 563 then slot 562.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Warnings()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[563], 
									messageStrings[562], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 395 then slot 394.
	 */
	public static UserMessageRef get_Dma_Service_GenerateSchema_XSDGenerationEndSubTitle()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[395], 
									messageStrings[394], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 647 then slot 646.
	 */
	public static UserMessageRef get_Dma_Service_GenerateSchema_Check_Activation()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[647], 
									messageStrings[646], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 669 then slot 668.
	 */
	public static UserMessageRef get_Dma_Service_ImportXSD_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[669], 
									messageStrings[668], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 666 then slot 667.
	 */
	public static UserMessageRef get_Dma_Service_ImportXSD_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[666], 
									messageStrings[667], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element at index 0. The strings are slot 564 then slot 565.
	 */
	public static UserMessageRef get_Dma_Service_MoveElement_Execute_Failed(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[564], 
									messageStrings[565], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element at index 0. The strings are slot 154 then slot 155.
	 */
	public static UserMessageRef get_Dma_Service_MoveElement_Execute_Failed_TargetElementDeleted(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[154], 
									messageStrings[155], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 750 then slot 751.
	 */
	public static UserMessageRef get_Dma_Service_MoveElement_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[750], 
									messageStrings[751], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element at index 0. The strings are slot 483 then slot 482.
	 */
	public static UserMessageRef get_Dma_Service_MoveElement_Target(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[483], 
									messageStrings[482], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 49 then slot 48.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Button()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[49], 
									messageStrings[48], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element at index 0. The strings are slot 285 then slot 284.
	 */
	public static UserMessageRef get_Dma_Service_Publish_DataSetCreation_Copy_Error_DataSpaceInvalid(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[285], 
									messageStrings[284], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * param0 is the single element at index 0. The strings are slot 228 then slot 229.
	 */
	public static UserMessageRef get_Dma_Service_Publish_DataSetCreation_Copy_Error_ReferenceInvalid(Object param0)
	{

		Object[] params = new Object[]
		{
						param0, 
						
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[228], 
									messageStrings[229], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 644 then slot 645.
	 */
	public static UserMessageRef get_Dma_Service_Publish_DataSetCreation_Error()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[644], 
									messageStrings[645], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 734 then slot 735.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[734], 
									messageStrings[735], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 7 then slot 6.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Filters_NoFilters()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[7], 
									messageStrings[6], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 738 then slot 739.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Filters_OnlyUpdates()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[738], 
									messageStrings[739], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 780 then slot 781.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_DisplayIds()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[780], 
									messageStrings[781], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 813 then slot 812.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_DisplayLabels()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[813], 
									messageStrings[812], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 405 then slot 404.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_ShowAll()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[405], 
									messageStrings[404], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 653 then slot 652.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Menu_ShowOnlyUpdates()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[653], 
									messageStrings[652], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 592 then slot 593.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Model_Current_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[592], 
									messageStrings[593], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 143 then slot 142.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Model_Previous_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[143], 
									messageStrings[142], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 501 then slot 500.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_NoCreations()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[501], 
									messageStrings[500], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 634 then slot 635.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_NoDeletions()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[634], 
									messageStrings[635], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 599 then slot 598.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Evolutions_Title()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[599], 
									messageStrings[598], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 782 then slot 783.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Label()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[782], 
									messageStrings[783], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 225 then slot 224.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[225], 
									messageStrings[224], 
									params, 
									DMAMessages.class.getClassLoader());
	}

	/**
	 * Empty initializer; the strings are slot 18 then slot 19.
	 */
	public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Subtitle()
	{

		Object[] params = new Object[]
		{
								
		};

		return new UserMessageRefXML(Severity.INFO,
									messageStrings[18], 
									messageStrings[19], 
									params, 
									DMAMessages.class.getClassLoader());
	}

// @formatter:off

    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title()
    {
		// Compact form: new Object[]{} is a length-0 array. The strings are slot 608 then slot
		// 609.
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[608], messageStrings[609], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 452 then slot 453.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[452], messageStrings[453], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 372 then slot 373.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[372], messageStrings[373], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 3 then slot 2.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[3], messageStrings[2], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 345 then slot 344.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[345], messageStrings[344], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 707 then slot 706.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[707], messageStrings[706], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 152 then slot 153.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[152], messageStrings[153], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 437 then slot 436.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[437], messageStrings[436], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 535 then slot 534.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[535], messageStrings[534], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 274 then slot 275.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[274], messageStrings[275], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * The only three-argument accessor here. initDepth, targetTable and publicationDataset take
     * indices 0, 1 and 2 in that order, so callers must pass them in the order of the message's
     * placeholders. The strings are slot 223 then slot 222.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default(Object initDepth, Object targetTable, Object publicationDataset)
    {
		Object[] parameters = new Object[]{initDepth, targetTable, publicationDataset};
		return new UserMessageRefXML(Severity.INFO,messageStrings[223], messageStrings[222], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * uname is the single element at index 0. The strings are slot 775 then slot 774.
     */
    public static UserMessageRef get_Dma_Service_Publish_Mode_Embedded_Name_Constraint_NotUnique(Object uname)
    {
		Object[] parameters = new Object[]{uname};
		return new UserMessageRefXML(Severity.INFO,messageStrings[775], messageStrings[774], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 643 then slot 642.
     */
    public static UserMessageRef get_Dma_Service_Publish_Prepare_Error()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[643], messageStrings[642], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 205 then slot 204.
     */
    public static UserMessageRef get_Dma_Service_Publish_Publication_Copy_Dataset_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[205], messageStrings[204], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 713 then slot 712.
     */
    public static UserMessageRef get_Dma_Service_Publish_Publication_Copy_Publication_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[713], messageStrings[712], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 322 then slot 323.
     */
    public static UserMessageRef get_Dma_Service_Publish_Publication_Datasets_Children_Update()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[322], messageStrings[323], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 35 then slot 34.
     */
    public static UserMessageRef get_Dma_Service_Reverse_SubTitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[35], messageStrings[34], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 105 then slot 104.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FileName()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[105], messageStrings[104], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 459 then slot 458.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Button()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[459], messageStrings[458], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 175 then slot 174.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[175], messageStrings[174], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 47 then slot 46.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromLocal_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[47], messageStrings[46], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 660 then slot 661.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Button()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[660], messageStrings[661], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 772 then slot 773.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[772], messageStrings[773], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 63 then slot 62.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Subtitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[63], messageStrings[62], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 521 then slot 520.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromModule_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[521], messageStrings[520], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 685 then slot 684.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Button()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[685], messageStrings[684], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * path is stored as argument 0 without inspection. The strings are slot 683 then slot 682.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Description(Object path)
    {
		Object[] parameters = new Object[]{path};
		return new UserMessageRefXML(Severity.INFO,messageStrings[683], messageStrings[682], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 93 then slot 92.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Subtitle()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[93], messageStrings[92], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * title is stored as argument 0. The strings are slot 718 then slot 719.
     */
    public static UserMessageRef get_Dma_Service_Reverse_FromRepository_Title(Object title)
    {
		Object[] parameters = new Object[]{title};
		return new UserMessageRefXML(Severity.INFO,messageStrings[718], messageStrings[719], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 403 then slot 402.
     */
    public static UserMessageRef get_Dma_Service_Reverse_Module()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[403], messageStrings[402], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 545 then slot 544.
     */
    public static UserMessageRef get_Dma_Service_Reverse_Module_Path()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[545], messageStrings[544], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 145 then slot 144.
     */
    public static UserMessageRef get_Dma_Service_Reverse_SchemaPath()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[145], messageStrings[144], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 261 then slot 260.
     */
    public static UserMessageRef get_Dma_Service_Reverse_SrcPath()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[261], messageStrings[260], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 698 then slot 699.
     */
    public static UserMessageRef get_Dma_Service_Reverse_SrcPath_Help()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[698], messageStrings[699], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 362 then slot 363.
     */
    public static UserMessageRef get_Dma_Service_Reverse_Success_Link_Text()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[362], messageStrings[363], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * link is stored as argument 0 as given. The strings are slot 207 then slot 206.
     */
    public static UserMessageRef get_Dma_Service_Reverse_Success_Text(Object link)
    {
		Object[] parameters = new Object[]{link};
		return new UserMessageRefXML(Severity.INFO,messageStrings[207], messageStrings[206], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 770 then slot 771.
     */
    public static UserMessageRef get_Dma_Service_Reverse_Success_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[770], messageStrings[771], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 50 then slot 51.
     */
    public static UserMessageRef get_Dma_Table_InheritanceProperty_Value_Root_No()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[50], messageStrings[51], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 754 then slot 755.
     */
    public static UserMessageRef get_Dma_Table_InheritanceProperty_Value_Root_Yes()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[754], messageStrings[755], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 281 then slot 280.
     */
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[281], messageStrings[280], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 492 then slot 493.
     */
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[492], messageStrings[493], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 256 then slot 257.
     */
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Rendering_Specific_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[256], messageStrings[257], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 349 then slot 348.
     */
    public static UserMessageRef get_Dma_Table_Tab_Presentation_Rendering_Specific_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[349], messageStrings[348], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * Reads the lowest pair in the table: slot 1 first, then slot 0.
     */
    public static UserMessageRef get_Dma_Table_TableRef_External()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[1], messageStrings[0], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 591 then slot 590.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[591], messageStrings[590], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 692 then slot 693.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[692], messageStrings[693], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 29 then slot 28.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSet_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[29], messageStrings[28], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 487 then slot 486.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSet_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[487], messageStrings[486], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 806 then slot 807.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSpace_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[806], messageStrings[807], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 353 then slot 352.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_OtherDataSpace_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[353], messageStrings[352], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 776 then slot 777.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_SameDataSet_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[776], messageStrings[777], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 623 then slot 622.
     */
    public static UserMessageRef get_Dma_Table_TableRef_Mode_SameDataSet_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[623], messageStrings[622], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * target goes to index 0 and advancedSelection to index 1. The strings are slot 442 then slot
     * 443.
     */
    public static UserMessageRef get_Dma_Table_TableRef_ViewForAdvancedSelection_Information(Object target, Object advancedSelection)
    {
		Object[] parameters = new Object[]{target, advancedSelection};
		return new UserMessageRefXML(Severity.INFO,messageStrings[442], messageStrings[443], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 815 then slot 814.
     */
    public static UserMessageRef get_Dma_Trigger_StartWorkflow_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[815], messageStrings[814], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * type is stored as argument 0. The strings are slot 449 then slot 448.
     */
    public static UserMessageRef get_Dma_TypedValue_Sample(Object type)
    {
		Object[] parameters = new Object[]{type};
		return new UserMessageRefXML(Severity.INFO,messageStrings[449], messageStrings[448], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 518 then slot 519.
     */
    public static UserMessageRef get_Dma_Uibean_OsdTableRef_Filter_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[518], messageStrings[519], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 333 then slot 332.
     */
    public static UserMessageRef get_Dma_Uibean_OsdTableRef_Filter_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[333], messageStrings[332], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 178 then slot 179.
     */
    public static UserMessageRef get_Dma_Uibean_OsdTableRef_XpathExpression_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[178], messageStrings[179], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 797 then slot 796.
     */
    public static UserMessageRef get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[797], messageStrings[796], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 790 then slot 791.
     */
    public static UserMessageRef get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[790], messageStrings[791], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 87 then slot 86.
     */
    public static UserMessageRef get_Dma_Uibean_JavaResources_Wizard_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[87], messageStrings[86], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 686 then slot 687.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_SourceNode_Helper_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[686], messageStrings[687], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 457 then slot 456.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_Tab_Cardinality()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[457], messageStrings[456], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 321 then slot 320.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_Tab_Constraint()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[321], messageStrings[320], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 22 then slot 23.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_Tab_Selection()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[22], messageStrings[23], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 167 then slot 166.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetNode_Helper_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[167], messageStrings[166], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 532 then slot 533.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[532], messageStrings[533], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 700 then slot 701.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[700], messageStrings[701], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 633 then slot 632.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_TargetTable_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[633], messageStrings[632], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 203 then slot 202.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_XpathExpression_Description()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[203], messageStrings[202], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 473 then slot 472.
     */
    public static UserMessageRef get_Dma_Uibean_OsdSelect_XpathExpression_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[473], messageStrings[472], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 736 then slot 737.
     */
    public static UserMessageRef get_Dma_Uibean_ServiceRessourcePath_Wizard_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[736], messageStrings[737], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 759 then slot 758.
     */
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_Field_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[759], messageStrings[758], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 691 then slot 690.
     */
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_ForeignKey_Title()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[691], messageStrings[690], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 137 then slot 136.
     */
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_Functions_Root()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[137], messageStrings[136], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 640 then slot 641.
     */
    public static UserMessageRef get_Dma_Uibean_TreePathHelper_Operators_Root()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[640], messageStrings[641], parameters,DMAMessages.class.getClassLoader());
    }
    /**
     * No arguments; the strings are slot 241 then slot 240.
     */
    public static UserMessageRef get_Dma_Uibean_XsEnumeration_Items_Label()
    {
		Object[] parameters = new Object[]{};
		return new UserMessageRefXML(Severity.INFO,messageStrings[241], messageStrings[240], parameters,DMAMessages.class.getClassLoader());
    }


    // Converts an encoded string to chars; a single-char string gets an extra XOR with 0x63
    private static char[] stringToChars(String s)
    {
        // toCharArray returns a new array, so the in-place XOR here and in decodeString never
        // alters the String passed in.
        char[] chars = s.toCharArray();
        // A one-character input gets this XOR with 0x63, and decodeString later XORs position 0
        // with 115, so the net change to that character is 0x63 ^ 115 = 99 ^ 115 = 16. Longer
        // inputs skip this step.
        if(chars.length<2)
            chars[0] ^= 0x63;
        return chars;
    }
    // Decodes the chars in place by XOR with a repeating five-value key, returning the interned string
    private static String decodeString(char[] s)
    {
        // Aliases the caller's array instead of copying it, so the array returned by stringToChars
        // is overwritten with the decoded characters.
        char[] chars = s;
        int max=chars.length;
        // The key depends only on position modulo 5. Positions 0 to 4 use 115, 42, 28, 59 and 99,
        // and position 5 starts again at 115, so a 7-character input is XORed with 115, 42, 28,
        // 59, 99, 115, 42. XOR undoes itself, so applying the same key twice returns the original
        // characters.
        for(int i=0;i<max;++i)
            chars[i] ^= (((i%5==0)?115:(i%5==1)?42:(i%5==2)?28:(i%5==3)?59:99));
        // intern makes equal decoded texts share one pooled instance, so two constants that decode
        // to the same text are the same object.
        return new String(chars).intern();
    }

	/**
	 * Four arguments, arg0 to arg3, keep their call order in a fresh array. The strings are slot
	 * 30 then slot 31, and every pair from here down is passed lower index first.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label(Object arg0, Object arg1, Object arg2, Object arg3) {
		return new UserMessageRefXML(Severity.INFO, messageStrings[30], messageStrings[31], new Object[] { arg0, arg1, arg2, arg3 }, DMAMessages.class.getClassLoader());
	}

	/**
	 * Inlines new Object[0] instead of using a local; the strings are slot 32 then slot 33.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label_Fk() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[32], messageStrings[33], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 36 then slot 37.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label_Incremented() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[36], messageStrings[37], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 42 then slot 43.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label_Pk() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[42], messageStrings[43], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 44 then slot 45.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label_ReadOnly() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[44], messageStrings[45], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 70 then slot 71.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label_SelectionNode() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[70], messageStrings[71], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 76 then slot 77.
	 */
	public static UserMessageRef get_DataModel_Hierarchy_Label_Unique() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[76], messageStrings[77], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 98 then slot 99.
	 */
	public static UserMessageRef get_DataModel_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[98], messageStrings[99], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 110 then slot 111.
	 */
	public static UserMessageRef get_DataModel_Model_Properties_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[110], messageStrings[111], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 122 then slot 123.
	 */
	public static UserMessageRef get_DataModel_Module_Path_Documentation() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[122], messageStrings[123], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 128 then slot 129.
	 */
	public static UserMessageRef get_DataModel_Module_Path_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[128], messageStrings[129], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 132 then slot 133.
	 */
	public static UserMessageRef get_DataModel_Module_Properties_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[132], messageStrings[133], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 140 then slot 141.
	 */
	public static UserMessageRef get_DataModel_Property_Record_Labelling_AccessRights_NotApplied() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[140], messageStrings[141], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 146 then slot 147.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_ComplexTypes_Included_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[146], messageStrings[147], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 168 then slot 169.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_ComplexTypes_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[168], messageStrings[169], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 172 then slot 173.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_Configuration_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[172], messageStrings[173], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 176 then slot 177.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_DataStructure_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[176], messageStrings[177], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 198 then slot 199.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_Root_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[198], messageStrings[199], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 210 then slot 211.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_SimpleTypes_Included_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[210], messageStrings[211], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 214 then slot 215.
	 */
	public static UserMessageRef get_DataModel_Tree_Navigation_SimpleTypes_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[214], messageStrings[215], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 218 then slot 219.
	 */
	public static UserMessageRef get_Dma_Actions_Menu_LifeCycle_Publication_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[218], messageStrings[219], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 230 then slot 231.
	 */
	public static UserMessageRef get_Dma_Actions_Menu_LifeCycle_Versions_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[230], messageStrings[231], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 232 then slot 233.
	 */
	public static UserMessageRef get_Dma_BeanType_Bean() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[232], messageStrings[233], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 242 then slot 243.
	 */
	public static UserMessageRef get_Dma_BeanType_Constraint() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[242], messageStrings[243], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 268 then slot 269.
	 */
	public static UserMessageRef get_Dma_BeanType_ConstraintEnumeration() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[268], messageStrings[269], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 272 then slot 273.
	 */
	public static UserMessageRef get_Dma_BeanType_ConstraintNomenclature() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[272], messageStrings[273], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 282 then slot 283.
	 */
	public static UserMessageRef get_Dma_BeanType_ConstraintOnTable() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[282], messageStrings[283], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 296 then slot 297.
	 */
	public static UserMessageRef get_Dma_BeanType_InstanceTrigger() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[296], messageStrings[297], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 306 then slot 307.
	 */
	public static UserMessageRef get_Dma_BeanType_SchemaDocumentation() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[306], messageStrings[307], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 312 then slot 313.
	 */
	public static UserMessageRef get_Dma_BeanType_SchemaExtensions() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[312], messageStrings[313], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 314 then slot 315.
	 */
	public static UserMessageRef get_Dma_BeanType_ServicePermission() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[314], messageStrings[315], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 316 then slot 317.
	 */
	public static UserMessageRef get_Dma_BeanType_ServicePermissionForHierarchy() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[316], messageStrings[317], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 342 then slot 343.
	 */
	public static UserMessageRef get_Dma_BeanType_TableRefDisplay() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[342], messageStrings[343], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 358 then slot 359.
	 */
	public static UserMessageRef get_Dma_BeanType_TableRefFilter() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[358], messageStrings[359], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 360 then slot 361.
	 */
	public static UserMessageRef get_Dma_BeanType_TableTrigger() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[360], messageStrings[361], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 374 then slot 375.
	 */
	public static UserMessageRef get_Dma_BeanType_Transform() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[374], messageStrings[375], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 378 then slot 379.
	 */
	public static UserMessageRef get_Dma_BeanType_UIAjaxComponent() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[378], messageStrings[379], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 384 then slot 385.
	 */
	public static UserMessageRef get_Dma_BeanType_UIBeanEditor() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[384], messageStrings[385], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 396 then slot 397.
	 */
	public static UserMessageRef get_Dma_BeanType_UIFormLayout() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[396], messageStrings[397], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 398 then slot 399.
	 */
	public static UserMessageRef get_Dma_BeanType_UILabelRenderer() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[398], messageStrings[399], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 410 then slot 411.
	 */
	public static UserMessageRef get_Dma_BeanType_UILabelRendererForHierarchy() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[410], messageStrings[411], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 418 then slot 419.
	 */
	public static UserMessageRef get_Dma_BeanType_UITableFilter() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[418], messageStrings[419], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 426 then slot 427.
	 */
	public static UserMessageRef get_Dma_BeanType_ValueFunction() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[426], messageStrings[427], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 428 then slot 429.
	 */
	public static UserMessageRef get_Dma_Button_Cancel() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[428], messageStrings[429], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 440 then slot 441. No public constant above shares this
	 * accessor's name.
	 */
	public static UserMessageRef get_Dma_Button_No() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[440], messageStrings[441], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 450 then slot 451.
	 */
	public static UserMessageRef get_Dma_Button_Submit() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[450], messageStrings[451], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 460 then slot 461.
	 */
	public static UserMessageRef get_Dma_Button_Unbounded() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[460], messageStrings[461], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 466 then slot 467.
	 */
	public static UserMessageRef get_Dma_Button_Yes() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[466], messageStrings[467], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 474 then slot 475.
	 */
	public static UserMessageRef get_Dma_Constraint_Unique_Help() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[474], messageStrings[475], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 502 then slot 503.
	 */
	public static UserMessageRef get_Dma_Create_InstanceChild() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[502], messageStrings[503], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 510 then slot 511.
	 */
	public static UserMessageRef get_Dma_DefaultView_AdvancedSelection_Description() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[510], messageStrings[511], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 516 then slot 517.
	 */
	public static UserMessageRef get_Dma_DefaultView_AdvancedSelection_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[516], messageStrings[517], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 524 then slot 525.
	 */
	public static UserMessageRef get_Dma_DefaultView_TabularView_AssociatedTable_NotExist_Info() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[524], messageStrings[525], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 536 then slot 537.
	 */
	public static UserMessageRef get_Dma_DefaultView_TabularView_Button_Edit_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[536], messageStrings[537], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 540 then slot 541.
	 */
	public static UserMessageRef get_Dma_DefaultView_Widget_PageSize_Description() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[540], messageStrings[541], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 542 then slot 543.
	 */
	public static UserMessageRef get_Dma_DefaultView_Widget_PageSize_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[542], messageStrings[543], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 552 then slot 553.
	 */
	public static UserMessageRef get_Dma_DefaultView_Widget_ViewForAdvancedSelection_Description() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[552], messageStrings[553], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 554 then slot 555.
	 */
	public static UserMessageRef get_Dma_DefaultView_Widget_ViewForAdvancedSelection_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[554], messageStrings[555], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 556 then slot 557.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Collapsed() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[556], messageStrings[557], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 558 then slot 559.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Default() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[558], messageStrings[559], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 566 then slot 567.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Expanded() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[566], messageStrings[567], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 572 then slot 573.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Inline() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[572], messageStrings[573], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 574 then slot 575.
	 */
	public static UserMessageRef get_Dma_DisplayMode_Link() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[574], messageStrings[575], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 580 then slot 581.
	 */
	public static UserMessageRef get_Dma_Property_NotDefined() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[580], messageStrings[581], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 584 then slot 585.
	 */
	public static UserMessageRef get_Dma_Service_Boolean_No() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[584], messageStrings[585], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 596 then slot 597.
	 */
	public static UserMessageRef get_Dma_Service_Boolean_Yes() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[596], messageStrings[597], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 600 then slot 601.
	 */
	public static UserMessageRef get_Dma_Service_CreateField_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[600], messageStrings[601], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 614 then slot 615.
	 */
	public static UserMessageRef get_Dma_Service_CreateForeignKey_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[614], messageStrings[615], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 624 then slot 625.
	 */
	public static UserMessageRef get_Dma_Service_CreateGroup_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[624], messageStrings[625], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 626 then slot 627.
	 */
	public static UserMessageRef get_Dma_Service_CreatePrimaryKey_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[626], messageStrings[627], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 654 then slot 655.
	 */
	public static UserMessageRef get_Dma_Service_CreateTable_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[654], messageStrings[655], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 676 then slot 677.
	 */
	public static UserMessageRef get_Dma_Service_CreateUDACatalog_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[676], messageStrings[677], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 688 then slot 689.
	 */
	public static UserMessageRef get_Dma_Service_CreateUDA_Title() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[688], messageStrings[689], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 704 then slot 705.
	 */
	public static UserMessageRef get_Dma_Service_DeleteNodes_SubTitle() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[704], messageStrings[705], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 708 then slot 709.
	 */
	public static UserMessageRef get_Dma_Service_DeleteNodes_Warning() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[708], messageStrings[709], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * No arguments; the strings are slot 732 then slot 733.
	 */
	public static UserMessageRef get_Dma_Service_ExportXSD_Description() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[732], messageStrings[733], new Object[0], DMAMessages.class.getClassLoader());
	}

	/**
	 * The last accessor reads slot 742 then slot 743, both well inside the 822-entry table, and
	 * like the others returns a new reference on each call.
	 */
	public static UserMessageRef get_Dma_Service_ExportXSD_Label() {
		return new UserMessageRefXML(Severity.INFO, messageStrings[742], messageStrings[743], new Object[0], DMAMessages.class.getClassLoader());
	}
}
