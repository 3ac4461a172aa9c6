package com.valbenia.i18n;

/**
 * Localized message constants for the data model and DMA features.
 */
public class DMAMessages
{

    /**
     * Every field here is a blank static final, so the Java language requires each one to be
     * assigned exactly once while the class initializes. Reading a field before that assignment is
     * rejected at compile time. Assigning one twice is also an error.
     */
    public static final String BASE_NAME;

    /**
     * Because these are not constant variables, they cannot be used as switch case labels or as
     * annotation element values.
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
    /**
     * The _One and _Many variants are separate fields, so a caller picks one of them. Adding a
     * third form means adding and assigning a new field.
     */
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

    /**
     * Each field in this group is a distinct blank final. Adding a new field here without
     * assigning it stops the class from compiling.
     */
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

    /**
     * The _One and _Many variants, and their matching _Confirmation fields, come in pairs. Each of
     * the four must be assigned on its own.
     */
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
    /**
     * The _One and _Many success fields are separate, and each must be assigned on its own.
     */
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

}
