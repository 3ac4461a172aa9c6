package com.valbenia.i18n;

/**
 * Holds the interface texts as public static final String fields, grouped by the feature their
 * names start with. Each field has no constant initializer, so it is not a compile-time constant.
 * Callers therefore read it at run time instead of inlining it, and a changed value takes effect
 * without recompiling them.
 */
public class DMAMessages {

    
    /**
     * Texts for the publish service, including its embedded mode. A final field cannot be
     * reassigned, so a renamed or removed field breaks every caller at compile time.
     */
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
    
    /**
     * A single error text for the preparation step of publishing, kept apart from the
     * embedded-mode form texts above.
     */
    public static final String PDma_Service_Publish_Prepare_Error;
    

    /**
     * Texts for the evolutions view shown while publishing, which compares the previous model with
     * the current one.
     */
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
    
    /**
     * Texts for the reverse service. The FromModule, FromLocal and FromRepository groups each pair
     * a button with a title and a description, so a new source should follow the same pattern.
     */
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
    
    /**
     * Texts for table properties: the presentation tab, the table reference modes (same data set,
     * other data set, other data space) and the inheritance root values.
     */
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
    
    /**
     * Texts used by the Uibean editors: messages with severity, enumeration items, table
     * references, tree path helpers, resource wizards and the OsdSelect tabs.
     */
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
     * Private, so only this class can read or change the array's contents. Only the reference is
     * final; its elements are not.
     */
    private static final String[] messageStrings;
}
