package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class DMAErrorMessages
    {
    public static final String BASE_NAME;
    public static final String PDma_Service_Error_Message;
    public static final String PDma_AutoIncrement_Restriction_CheckNullInput;
    public static final String PDma_AutoIncrement_Restriction_ComputationRule;
    public static final String PDma_AutoIncrement_Restriction_DefaultValue;
    public static final String PDma_AutoIncrement_Restriction_Function;
    public static final String PDma_AutoIncrement_Restriction_Ina;
    public static final String PDma_AutoIncrement_Restriction_List;
    public static final String PDma_AutoIncrement_Restriction_NotWritable;
    public static final String PDma_Constraint_CheckValue_InvalidPath;
    public static final String PDma_Constraint_CheckValue_PathToList;
    public static final String PDma_Constraint_OsdAccess_Invalid_Table;
    public static final String PDma_CreateElement_PrimaryKey_UnsupportedType;
    public static final String PDma_CreateElement_TypeDeleted;
    public static final String PDma_CreateModelInstance_AdaptationExist;
    public static final String PDma_CreateNode_NameNotUnique;
    public static final String PDma_CreateNodeRef_NameNotUnique;
    public static final String PDma_DefaultView_Widget_ViewForAdvancedSelection_NotExist;
    public static final String PDma_Element_Constraint_Table_Index_Duplicated;
    public static final String PDma_Element_XsUnique_Duplicated;
    public static final String PDma_Errors_Constraint_GreaterOrEqualThan;
    public static final String PDma_Errors_Constraint_LessOrEqualThan;
    public static final String PDma_Errors_Constraint_MaxOccurs_WrongValue;
    public static final String PDma_Errors_Constraint_Table_Embedded;
    public static final String PDma_Errors_Constraint_TypedValue;
    public static final String PDma_Errors_Constraint_TypedValueWithSample;
    public static final String PDma_Errors_Constraint_Uda_NoCatalog;
    public static final String PDma_Errors_Constraint_Value_NotInteger;
    public static final String PDma_Errors_Constraint_Value_NotPositive;
    public static final String PDma_Errors_Constraint_Value_NotStrictlyPositive;
    public static final String PDma_Errors_Constraint_ValuesNotEquals;
    public static final String PDma_Errors_ConstraintOnNull_Cardinality;
    public static final String PDma_Errors_Facet_Oresource;
    public static final String PDma_Errors_Input_Constraint_Uda_NoCatalog;
    public static final String PDma_Errors_Input_Facet_Oresource;
    public static final String PDma_Errors_Select_MaxOccurs_Value_NotPositive;
    public static final String PDma_Errors_Select_Xpath_Undefined;
    public static final String PDma_ExternalType_NotExist;
    public static final String PDma_Facet_Pattern_Invalid;
    public static final String PDma_GenerateModel_ValidationFailed_Text;
    public static final String PDma_HistorizedMode_BlocksCommit_Disabled;
    public static final String PDma_HistorizedMode_BlocksCommit_Disabled_IncludedElement;
    public static final String PDma_HistorizedMode_String_Unlimited;
    public static final String PDma_HistorizedMode_String_Unlimited_IncludedElement;
    public static final String PDma_History_Profile_Unknown;
    public static final String PDma_ImportSchema_File_Invalid;
    public static final String PDma_ImportSchema_ModelInvalid;
    public static final String PDma_ImportSchema_NoFileName;
    public static final String PDma_JavaBean_Component_AlreadyDefined;
    public static final String PDma_ModulePath_Module_Zipped;
    public static final String PDma_OsdAssociation_Path_Relative_Error;
    public static final String PDma_OsdSelect_MaxOccurs_UnboundedWithMessage;
    public static final String PDma_PathInModule_Check_Module_NotRegistered;
    public static final String PDma_PathInModule_Check_Module_Zipped;
    public static final String PDma_Pattern_ActivatedForPath_Number_Invalid;
    public static final String PDma_Pattern_ActivatedForPath_Path_Invalid;
    public static final String PDma_Pattern_Regexp_Invalid;
    public static final String PDma_Publish_Error_Cause_InvalidModel;
    public static final String PDma_Publish_Error_Cause_Snapshot;
    public static final String PDma_Publish_Error_Cause_Unknown;
    public static final String PDma_Publish_Evolutions_Error_Cause_PreviousModelInvalid;
    public static final String PDma_RelationalMode_BlocksCommit_Disabled;
    public static final String PDma_RelationalMode_BlocksCommit_Disabled_IncludedElement;
    public static final String PDma_RelationalMode_String_Unlimited;
    public static final String PDma_RelationalMode_String_Unlimited_IncludedElement;
    public static final String PDma_RelationalMode_Restriction_AgreggatedList_MinOccurs;
    public static final String PDma_Replication_Dataset_NotExist;
    public static final String PDma_Replication_Dataset_NotRoot;
    public static final String PDma_Replication_Dataspace_NotExist;
    public static final String PDma_Replication_Table_NameInDatabase_Duplicate;
    public static final String PDma_ReplicationMode_BlocksCommit_Disabled;
    public static final String PDma_ReplicationMode_BlocksCommit_Disabled_IncludedElement;
    public static final String PDma_ReplicationMode_String_Unlimited;
    public static final String PDma_ReplicationMode_String_Unlimited_IncludedElement;
    public static final String PDma_Schema_Included_Duplicated;
    public static final String PDma_Schema_Included_Load_Compilation_Error;
    public static final String PDma_Schema_Included_NotExisting;
    public static final String PDma_Schema_Included_Type_AlreadyExists;
    public static final String PDma_Schema_Included_Type_AlreadyIncluded;
    public static final String PDma_Schema_Module_NotExisting;
    public static final String PDma_Schema_NoPathInModule;
    public static final String PDma_Schema_NotExisting;
    public static final String PDma_Schema_PathInModule_NoModule;
    public static final String PDma_Script_Formula_Mandatory;
    public static final String PDma_Script_Xpath_Axe_Unsupported;
    public static final String PDma_Script_Xpath_Formula_Invalid;
    public static final String PDma_Script_Xpath_Path_Invalid;
    public static final String PDma_Script_Xpath_Result_Empty;
    public static final String PDma_Script_Xpath_Result_Nan;
    public static final String PDma_Script_Xpath_Syntax_Invalid;
    public static final String PDma_Service_ConvertAnonymousComplex_Execute_Error;
    public static final String PDma_Service_CreateComplexType_Execute_Error;
    public static final String PDma_Service_CreateElement_Execute_Error;
    public static final String PDma_Service_CreateElement_Execute_Error_TypeDeleted;
    public static final String PDma_Service_CreateRoot_Execute_ConcurrentCreation;
    public static final String PDma_Service_CreateSimpleType_Execute_Error;
    public static final String PDma_Service_CreateSimpleType_Execute_Error_TypeDeleted;
    public static final String PDma_Service_DeleteType_Error;
    public static final String PDma_Service_DuplicateType_Execute_Error;
    public static final String PDma_Table_Field_AlreadyDefined;
    public static final String PDma_Table_Field_Unknown;
    public static final String PDma_Table_Index_Name_AlreadyDefined;
    public static final String PDma_TableRef_Filter_PredicateAndProgrammatic;
    public static final String PDma_TableRef_Target_NotExist;
    public static final String PDma_TableRef_Target_Undefined;
    public static final String PDma_Type_Create_Name_NotUnique;
    public static final String PDma_Type_Create_Name_NotUniqueInIncludedSchemas;
    public static final String PDma_Type_NotExist;
    public static final String PDma_UpdatePrimaryKeyProperties_Failed;
    public static final String PDma_Version_Compare_Error_Cause_ModelInvalid;
    public static final String PDma_Version_Compare_Home_Deleted;
    public static final String PDma_Version_Compare_Model_Error;
    public static final String PDma_Version_Compare_WrongSelection;
    public static final String PDma_Version_Create_Failed_UnknownError;
    public static final String PDma_Version_Create_Name_NotUnique;
    public static final String PDma_Version_Delete_Failed_UnknownError;
    public static final String PDma_Version_SetCurrentVersion_Failed_Unknown;
    public static final String PDma_version_create_failed_currentDataModel_undefined;
    public static final String PDma_version_create_failed_parentDataModel_undefined;
    public static final String PDma_version_create_failed_parentVersion_undefined;
    public static final String PDma_version_deleted;

    public static UserMessageRef get_Dma_Version_Create_Failed_UnknownError()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[61],strings[60],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Type_NotExist(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[217],strings[216],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_SetCurrentVersion_Failed_Unknown()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[94],strings[95],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Xpath_Result_Empty()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[83],strings[82],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_NoPathInModule()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[203],strings[202],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ReplicationMode_String_Unlimited()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[137],strings[136],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Replication_Dataspace_NotExist(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[19],strings[18],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_CreateElement_Execute_Error_TypeDeleted(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[32],strings[33],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_Delete_Failed_UnknownError()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[230],strings[231],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_TableRef_Target_NotExist()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[161],strings[160],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Publish_Error_Cause_InvalidModel(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[191],strings[190],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_ValuesNotEquals(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[188],strings[189],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_List()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[200],strings[201],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_version_create_failed_parentVersion_undefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[13],strings[12],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_version_create_failed_parentDataModel_undefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[147],strings[146],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_Table_Embedded()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[107],strings[106],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_Included_Type_AlreadyIncluded(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[42],strings[43],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_TypedValue(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[40],strings[41],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Type_Create_Name_NotUnique(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[49],strings[48],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Xpath_Path_Invalid(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[224],strings[225],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_NotWritable()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[62],strings[63],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Replication_Table_NameInDatabase_Duplicate()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[193],strings[192],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_Value_NotStrictlyPositive()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[28],strings[29],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ExternalType_NotExist()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[145],strings[144],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_CreateSimpleType_Execute_Error_TypeDeleted(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[199],strings[198],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Publish_Evolutions_Error_Cause_PreviousModelInvalid()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[195],strings[194],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Xpath_Formula_Invalid(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[115],strings[114],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_Compare_Model_Error(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[31],strings[30],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_TableRef_Target_Undefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[197],strings[196],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_Ina()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[1],strings[0],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_GenerateModel_ValidationFailed_Text()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[183],strings[182],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_Compare_Home_Deleted(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[5],strings[4],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Constraint_OsdAccess_Invalid_Table()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[101],strings[100],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_LessOrEqualThan(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[96],strings[97],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_MaxOccurs_WrongValue()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[173],strings[172],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Xpath_Axe_Unsupported(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[179],strings[178],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Replication_Dataset_NotRoot(Object arg0,Object arg1)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[233],strings[232],new Object[]{arg0,arg1},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Type_Create_Name_NotUniqueInIncludedSchemas(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[112],strings[113],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ReplicationMode_String_Unlimited_IncludedElement(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[51],strings[50],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_OsdAssociation_Path_Relative_Error()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[35],strings[34],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_History_Profile_Unknown(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[54],strings[55],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_PathInModule_Check_Module_Zipped()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[47],strings[46],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Select_MaxOccurs_Value_NotPositive()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[131],strings[130],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ImportSchema_File_Invalid()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[148],strings[149],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Formula_Mandatory()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[109],strings[108],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_HistorizedMode_BlocksCommit_Disabled_IncludedElement(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[132],strings[133],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_PathInModule_NoModule()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[65],strings[64],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ModulePath_Module_Zipped()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[67],strings[66],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_JavaBean_Component_AlreadyDefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[156],strings[157],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_Value_NotPositive()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[128],strings[129],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Pattern_ActivatedForPath_Number_Invalid(Object arg0,Object arg1)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[212],strings[213],new Object[]{arg0,arg1},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_Create_Name_NotUnique(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[111],strings[110],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_CreateSimpleType_Execute_Error(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[223],strings[222],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_version_create_failed_currentDataModel_undefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[120],strings[121],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_CreateElement_TypeDeleted()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[221],strings[220],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ImportSchema_ModelInvalid()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[37],strings[36],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_RelationalMode_String_Unlimited()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[102],strings[103],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Pattern_Regexp_Invalid(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[75],strings[74],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_TypedValueWithSample(Object arg0,Object arg1)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[93],strings[92],new Object[]{arg0,arg1},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Table_Index_Name_AlreadyDefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[123],strings[122],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_ConstraintOnNull_Cardinality()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[104],strings[105],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_CreateRoot_Execute_ConcurrentCreation()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[180],strings[181],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_Module_NotExisting()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[164],strings[165],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_OsdSelect_MaxOccurs_UnboundedWithMessage()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[53],strings[52],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Select_Xpath_Undefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[117],strings[116],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Element_XsUnique_Duplicated(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[166],strings[167],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Constraint_CheckValue_PathToList()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[184],strings[185],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ReplicationMode_BlocksCommit_Disabled_IncludedElement(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[171],strings[170],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_HistorizedMode_BlocksCommit_Disabled()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[138],strings[139],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Publish_Error_Cause_Snapshot(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[154],strings[155],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Facet_Oresource()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[25],strings[24],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Input_Constraint_Uda_NoCatalog()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[59],strings[58],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_TableRef_Filter_PredicateAndProgrammatic()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[169],strings[168],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_CheckNullInput()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[237],strings[236],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_Function()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[140],strings[141],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_ComputationRule()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[79],strings[78],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_UpdatePrimaryKeyProperties_Failed()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[27],strings[26],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_GreaterOrEqualThan(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[158],strings[159],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_RelationalMode_Restriction_AgreggatedList_MinOccurs()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[77],strings[76],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_Included_Load_Compilation_Error()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[72],strings[73],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_RelationalMode_BlocksCommit_Disabled_IncludedElement(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[208],strings[209],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Input_Facet_Oresource()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[45],strings[44],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_Compare_WrongSelection()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[91],strings[90],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_DeleteType_Error()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[126],strings[127],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Replication_Dataset_NotExist(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[235],strings[234],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_Included_Duplicated()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[175],strings[174],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Table_Field_AlreadyDefined()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[21],strings[20],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_Value_NotInteger(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[84],strings[85],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Constraint_CheckValue_InvalidPath(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[70],strings[71],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_NotExisting()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[38],strings[39],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Pattern_ActivatedForPath_Path_Invalid(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[9],strings[8],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_RelationalMode_String_Unlimited_IncludedElement(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[80],strings[81],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Facet_Pattern_Invalid()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[68],strings[69],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_AutoIncrement_Restriction_DefaultValue()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[204],strings[205],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ImportSchema_NoFileName()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[143],strings[142],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Version_Compare_Error_Cause_ModelInvalid(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[57],strings[56],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_CreateNodeRef_NameNotUnique(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[135],strings[134],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_CreateElement_PrimaryKey_UnsupportedType()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[229],strings[228],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_CreateComplexType_Execute_Error(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[153],strings[152],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_HistorizedMode_String_Unlimited()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[207],strings[206],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Element_Constraint_Table_Index_Duplicated(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[163],strings[162],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_Included_Type_AlreadyExists(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[125],strings[124],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_DefaultView_Widget_ViewForAdvancedSelection_NotExist(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[3],strings[2],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_RelationalMode_BlocksCommit_Disabled()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[7],strings[6],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_DuplicateType_Execute_Error(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[99],strings[98],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Table_Field_Unknown(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[177],strings[176],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Errors_Constraint_Uda_NoCatalog()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[118],strings[119],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_PathInModule_Check_Module_NotRegistered()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[186],strings[187],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_ReplicationMode_BlocksCommit_Disabled()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[226],strings[227],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_CreateNode_NameNotUnique(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[14],strings[15],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_CreateModelInstance_AdaptationExist(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[89],strings[88],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Xpath_Syntax_Invalid(Object arg0,Object arg1,Object arg2,Object arg3,Object arg4)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[23],strings[22],new Object[]{arg0,arg1,arg2,arg3,arg4},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Publish_Error_Cause_Unknown(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[218],strings[219],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Schema_Included_NotExisting()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[11],strings[10],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_version_deleted()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[210],strings[211],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    private static final String[] strings;

    // Strings of length 0 or 1 get an extra XOR before decoding.
    private static char[] toCharArray(String s) { char[] tmpBuff = s.toCharArray(); if (tmpBuff.length < 2) tmpBuff[0] = (char)(tmpBuff[0]^0x17); return tmpBuff; }

    // Reverses the XOR applied to the stored strings, in place.
    private static String decodeString ( char[] in )
        {
        int            size   = in.length;
        char[]         buf    = in;
        char[]         aCreds = new char[] {'\u000f','_',']','6','\u0017'};
        for (int i = 0; i < size; ++i)
            buf[i] ^= aCreds[i % 5];
        return new String ( buf ).intern ();
        }

    static
        {
        String[] temp = new String[238];
        PDma_Errors_Constraint_TypedValue = decodeString(toCharArray(""));
        PDma_ModulePath_Module_Zipped = decodeString(toCharArray(""));
        PDma_RelationalMode_BlocksCommit_Disabled_IncludedElement = decodeString(toCharArray(""));
        PDma_Pattern_ActivatedForPath_Path_Invalid = decodeString(toCharArray(""));
        PDma_Service_CreateSimpleType_Execute_Error = decodeString(toCharArray(""));
        PDma_ImportSchema_File_Invalid = decodeString(toCharArray(""));
        PDma_CreateModelInstance_AdaptationExist = decodeString(toCharArray(""));
        PDma_RelationalMode_BlocksCommit_Disabled = decodeString(toCharArray(""));
        PDma_Version_Delete_Failed_UnknownError = decodeString(toCharArray(""));
        PDma_TableRef_Target_NotExist = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_List = decodeString(toCharArray(""));
        PDma_version_create_failed_parentVersion_undefined = decodeString(toCharArray(""));
        PDma_Errors_Constraint_ValuesNotEquals = decodeString(toCharArray(""));
        PDma_Errors_Constraint_TypedValueWithSample = decodeString(toCharArray(""));
        PDma_Errors_ConstraintOnNull_Cardinality = decodeString(toCharArray(""));
        PDma_Schema_Included_Type_AlreadyExists = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_DefaultValue = decodeString(toCharArray(""));
        PDma_Errors_Constraint_Value_NotStrictlyPositive = decodeString(toCharArray(""));
        PDma_OsdAssociation_Path_Relative_Error = decodeString(toCharArray(""));
        PDma_ReplicationMode_String_Unlimited = decodeString(toCharArray(""));
        PDma_Pattern_ActivatedForPath_Number_Invalid = decodeString(toCharArray(""));
        PDma_RelationalMode_String_Unlimited = decodeString(toCharArray(""));
        PDma_Version_Compare_Error_Cause_ModelInvalid = decodeString(toCharArray(""));
        PDma_Errors_Constraint_LessOrEqualThan = decodeString(toCharArray(""));
        PDma_Script_Xpath_Axe_Unsupported = decodeString(toCharArray(""));
        PDma_Version_Compare_Home_Deleted = decodeString(toCharArray(""));
        PDma_Schema_Included_Type_AlreadyIncluded = decodeString(toCharArray(""));
        PDma_version_create_failed_parentDataModel_undefined = decodeString(toCharArray(""));
        PDma_Errors_Constraint_Table_Embedded = decodeString(toCharArray(""));
        PDma_Type_NotExist = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_ComputationRule = decodeString(toCharArray(""));
        PDma_Errors_Constraint_Value_NotPositive = decodeString(toCharArray(""));
        PDma_RelationalMode_Restriction_AgreggatedList_MinOccurs = decodeString(toCharArray(""));
        PDma_Replication_Table_NameInDatabase_Duplicate = decodeString(toCharArray(""));
        PDma_JavaBean_Component_AlreadyDefined = decodeString(toCharArray(""));
        PDma_Type_Create_Name_NotUnique = decodeString(toCharArray(""));
        PDma_HistorizedMode_BlocksCommit_Disabled_IncludedElement = decodeString(toCharArray(""));
        PDma_Script_Xpath_Path_Invalid = decodeString(toCharArray(""));
        PDma_CreateNode_NameNotUnique = decodeString(toCharArray(""));
        PDma_Service_CreateSimpleType_Execute_Error_TypeDeleted = decodeString(toCharArray(""));
        PDma_Replication_Dataset_NotExist = decodeString(toCharArray(""));
        PDma_Errors_Constraint_GreaterOrEqualThan = decodeString(toCharArray(""));
        PDma_Constraint_CheckValue_InvalidPath = decodeString(toCharArray(""));
        PDma_Script_Xpath_Result_Empty = decodeString(toCharArray(""));
        PDma_ReplicationMode_BlocksCommit_Disabled_IncludedElement = decodeString(toCharArray(""));
        PDma_Schema_Included_Load_Compilation_Error = decodeString(toCharArray(""));
        PDma_Publish_Error_Cause_InvalidModel = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_Function = decodeString(toCharArray(""));
        PDma_Replication_Dataspace_NotExist = decodeString(toCharArray(""));
        PDma_Constraint_OsdAccess_Invalid_Table = decodeString(toCharArray(""));
        PDma_ReplicationMode_String_Unlimited_IncludedElement = decodeString(toCharArray(""));
        PDma_Publish_Error_Cause_Snapshot = decodeString(toCharArray(""));
        PDma_OsdSelect_MaxOccurs_UnboundedWithMessage = decodeString(toCharArray(""));
        PDma_Service_CreateComplexType_Execute_Error = decodeString(toCharArray(""));
        PDma_GenerateModel_ValidationFailed_Text = decodeString(toCharArray(""));
        PDma_ReplicationMode_BlocksCommit_Disabled = decodeString(toCharArray(""));
        PDma_Service_DuplicateType_Execute_Error = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_CheckNullInput = decodeString(toCharArray(""));
        PDma_Service_CreateElement_Execute_Error = decodeString(toCharArray(""));
        PDma_Schema_Module_NotExisting = decodeString(toCharArray(""));
        PDma_Service_CreateElement_Execute_Error_TypeDeleted = decodeString(toCharArray(""));
        PDma_TableRef_Target_Undefined = decodeString(toCharArray(""));
        PDma_Script_Xpath_Formula_Invalid = decodeString(toCharArray(""));
        PDma_Element_Constraint_Table_Index_Duplicated = decodeString(toCharArray(""));
        PDma_Errors_Input_Facet_Oresource = decodeString(toCharArray(""));
        PDma_HistorizedMode_BlocksCommit_Disabled = decodeString(toCharArray(""));
        PDma_Schema_PathInModule_NoModule = decodeString(toCharArray(""));
        PDma_Errors_Facet_Oresource = decodeString(toCharArray(""));
        PDma_Version_Compare_Model_Error = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_Ina = decodeString(toCharArray(""));
        PDma_Replication_Dataset_NotRoot = decodeString(toCharArray(""));
        PDma_Constraint_CheckValue_PathToList = decodeString(toCharArray(""));
        PDma_version_create_failed_currentDataModel_undefined = decodeString(toCharArray(""));
        PDma_Pattern_Regexp_Invalid = decodeString(toCharArray(""));
        PDma_Errors_Input_Constraint_Uda_NoCatalog = decodeString(toCharArray(""));
        PDma_Publish_Evolutions_Error_Cause_PreviousModelInvalid = decodeString(toCharArray(""));
        PDma_Version_Create_Failed_UnknownError = decodeString(toCharArray(""));
        PDma_Table_Field_Unknown = decodeString(toCharArray(""));
        PDma_Script_Formula_Mandatory = decodeString(toCharArray(""));
        PDma_Schema_Included_Duplicated = decodeString(toCharArray(""));
        PDma_Facet_Pattern_Invalid = decodeString(toCharArray(""));
        PDma_Version_SetCurrentVersion_Failed_Unknown = decodeString(toCharArray(""));
        PDma_Errors_Select_Xpath_Undefined = decodeString(toCharArray(""));
        PDma_Table_Index_Name_AlreadyDefined = decodeString(toCharArray(""));
        BASE_NAME = decodeString(toCharArray(""));
        PDma_Service_Error_Message = decodeString(toCharArray(""));
        PDma_HistorizedMode_String_Unlimited_IncludedElement = decodeString(toCharArray(""));
        PDma_Schema_Included_NotExisting = decodeString(toCharArray(""));
        PDma_RelationalMode_String_Unlimited_IncludedElement = decodeString(toCharArray(""));
        PDma_Version_Create_Name_NotUnique = decodeString(toCharArray(""));
        PDma_HistorizedMode_String_Unlimited = decodeString(toCharArray(""));
        PDma_CreateElement_TypeDeleted = decodeString(toCharArray(""));
        PDma_CreateNodeRef_NameNotUnique = decodeString(toCharArray(""));
        PDma_Errors_Select_MaxOccurs_Value_NotPositive = decodeString(toCharArray(""));
        PDma_ImportSchema_NoFileName = decodeString(toCharArray(""));
        PDma_ImportSchema_ModelInvalid = decodeString(toCharArray(""));
        PDma_Service_DeleteType_Error = decodeString(toCharArray(""));
        PDma_Element_XsUnique_Duplicated = decodeString(toCharArray(""));
        PDma_Errors_Constraint_Uda_NoCatalog = decodeString(toCharArray(""));
        PDma_AutoIncrement_Restriction_NotWritable = decodeString(toCharArray(""));
        PDma_Type_Create_Name_NotUniqueInIncludedSchemas = decodeString(toCharArray(""));
        PDma_Script_Xpath_Result_Nan = decodeString(toCharArray(""));
        PDma_CreateElement_PrimaryKey_UnsupportedType = decodeString(toCharArray(""));
        PDma_Script_Xpath_Syntax_Invalid = decodeString(toCharArray(""));
        PDma_ExternalType_NotExist = decodeString(toCharArray(""));
        PDma_TableRef_Filter_PredicateAndProgrammatic = decodeString(toCharArray(""));
        PDma_Errors_Constraint_Value_NotInteger = decodeString(toCharArray(""));
        PDma_Errors_Constraint_MaxOccurs_WrongValue = decodeString(toCharArray(""));
        PDma_PathInModule_Check_Module_NotRegistered = decodeString(toCharArray(""));
        PDma_Service_CreateRoot_Execute_ConcurrentCreation = decodeString(toCharArray(""));
        PDma_Schema_NoPathInModule = decodeString(toCharArray(""));
        PDma_PathInModule_Check_Module_Zipped = decodeString(toCharArray(""));
        PDma_Publish_Error_Cause_Unknown = decodeString(toCharArray(""));
        PDma_Schema_NotExisting = decodeString(toCharArray(""));
        PDma_version_deleted = decodeString(toCharArray(""));
        PDma_DefaultView_Widget_ViewForAdvancedSelection_NotExist = decodeString(toCharArray(""));
        PDma_Service_ConvertAnonymousComplex_Execute_Error = decodeString(toCharArray(""));
        PDma_History_Profile_Unknown = decodeString(toCharArray(""));
        PDma_Version_Compare_WrongSelection = decodeString(toCharArray(""));
        PDma_Table_Field_AlreadyDefined = decodeString(toCharArray(""));
        PDma_UpdatePrimaryKeyProperties_Failed = decodeString(toCharArray(""));
        temp[0] = decodeString(toCharArray(""));
        temp[1] = decodeString(toCharArray(""));
        temp[2] = decodeString(toCharArray(""));
        temp[3] = decodeString(toCharArray(""));
        temp[4] = decodeString(toCharArray(""));
        temp[5] = decodeString(toCharArray(""));
        temp[6] = decodeString(toCharArray(""));
        temp[7] = decodeString(toCharArray(""));
        temp[8] = decodeString(toCharArray(""));
        temp[9] = decodeString(toCharArray(""));
        temp[10] = decodeString(toCharArray(""));
        temp[11] = decodeString(toCharArray(""));
        temp[12] = decodeString(toCharArray(""));
        temp[13] = decodeString(toCharArray(""));
        temp[14] = decodeString(toCharArray(""));
        temp[15] = decodeString(toCharArray(""));
        temp[16] = decodeString(toCharArray(""));
        temp[17] = decodeString(toCharArray(""));
        temp[18] = decodeString(toCharArray(""));
        temp[19] = decodeString(toCharArray(""));
        temp[20] = decodeString(toCharArray(""));
        temp[21] = decodeString(toCharArray(""));
        temp[22] = decodeString(toCharArray(""));
        temp[23] = decodeString(toCharArray(""));
        temp[24] = decodeString(toCharArray(""));
        temp[25] = decodeString(toCharArray(""));
        temp[26] = decodeString(toCharArray(""));
        temp[27] = decodeString(toCharArray(""));
        temp[28] = decodeString(toCharArray(""));
        temp[29] = decodeString(toCharArray(""));
        temp[30] = decodeString(toCharArray(""));
        temp[31] = decodeString(toCharArray(""));
        temp[32] = decodeString(toCharArray(""));
        temp[33] = decodeString(toCharArray(""));
        temp[34] = decodeString(toCharArray(""));
        temp[35] = decodeString(toCharArray(""));
        temp[36] = decodeString(toCharArray(""));
        temp[37] = decodeString(toCharArray(""));
        temp[38] = decodeString(toCharArray(""));
        temp[39] = decodeString(toCharArray(""));
        temp[40] = decodeString(toCharArray(""));
        temp[41] = decodeString(toCharArray(""));
        temp[42] = decodeString(toCharArray(""));
        temp[43] = decodeString(toCharArray(""));
        temp[44] = decodeString(toCharArray(""));
        temp[45] = decodeString(toCharArray(""));
        temp[46] = decodeString(toCharArray(""));
        temp[47] = decodeString(toCharArray(""));
        temp[48] = decodeString(toCharArray(""));
        temp[49] = decodeString(toCharArray(""));
        temp[50] = decodeString(toCharArray(""));
        temp[51] = decodeString(toCharArray(""));
        temp[52] = decodeString(toCharArray(""));
        temp[53] = decodeString(toCharArray(""));
        temp[54] = decodeString(toCharArray(""));
        temp[55] = decodeString(toCharArray(""));
        temp[56] = decodeString(toCharArray(""));
        temp[57] = decodeString(toCharArray(""));
        temp[58] = decodeString(toCharArray(""));
        temp[59] = decodeString(toCharArray(""));
        temp[60] = decodeString(toCharArray(""));
        temp[61] = decodeString(toCharArray(""));
        temp[62] = decodeString(toCharArray(""));
        temp[63] = decodeString(toCharArray(""));
        temp[64] = decodeString(toCharArray(""));
        temp[65] = decodeString(toCharArray(""));
        temp[66] = decodeString(toCharArray(""));
        temp[67] = decodeString(toCharArray(""));
        temp[68] = decodeString(toCharArray(""));
        temp[69] = decodeString(toCharArray(""));
        temp[70] = decodeString(toCharArray(""));
        temp[71] = decodeString(toCharArray(""));
        temp[72] = decodeString(toCharArray(""));
        temp[73] = decodeString(toCharArray(""));
        temp[74] = decodeString(toCharArray(""));
        temp[75] = decodeString(toCharArray(""));
        temp[76] = decodeString(toCharArray(""));
        temp[77] = decodeString(toCharArray(""));
        temp[78] = decodeString(toCharArray(""));
        temp[79] = decodeString(toCharArray(""));
        temp[80] = decodeString(toCharArray(""));
        temp[81] = decodeString(toCharArray(""));
        temp[82] = decodeString(toCharArray(""));
        temp[83] = decodeString(toCharArray(""));
        temp[84] = decodeString(toCharArray(""));
        temp[85] = decodeString(toCharArray(""));
        temp[86] = decodeString(toCharArray(""));
        temp[87] = decodeString(toCharArray(""));
        temp[88] = decodeString(toCharArray(""));
        temp[89] = decodeString(toCharArray(""));
        temp[90] = decodeString(toCharArray(""));
        temp[91] = decodeString(toCharArray(""));
        temp[92] = decodeString(toCharArray(""));
        temp[93] = decodeString(toCharArray(""));
        temp[94] = decodeString(toCharArray(""));
        temp[95] = decodeString(toCharArray(""));
        temp[96] = decodeString(toCharArray(""));
        temp[97] = decodeString(toCharArray(""));
        temp[98] = decodeString(toCharArray(""));
        temp[99] = decodeString(toCharArray(""));
        temp[100] = decodeString(toCharArray(""));
        temp[101] = decodeString(toCharArray(""));
        temp[102] = decodeString(toCharArray(""));
        temp[103] = decodeString(toCharArray(""));
        temp[104] = decodeString(toCharArray(""));
        temp[105] = decodeString(toCharArray(""));
        temp[106] = decodeString(toCharArray(""));
        temp[107] = decodeString(toCharArray(""));
        temp[108] = decodeString(toCharArray(""));
        temp[109] = decodeString(toCharArray(""));
        temp[110] = decodeString(toCharArray(""));
        temp[111] = decodeString(toCharArray(""));
        temp[112] = decodeString(toCharArray(""));
        temp[113] = decodeString(toCharArray(""));
        temp[114] = decodeString(toCharArray(""));
        temp[115] = decodeString(toCharArray(""));
        temp[116] = decodeString(toCharArray(""));
        temp[117] = decodeString(toCharArray(""));
        temp[118] = decodeString(toCharArray(""));
        temp[119] = decodeString(toCharArray(""));
        temp[120] = decodeString(toCharArray(""));
        temp[121] = decodeString(toCharArray(""));
        temp[122] = decodeString(toCharArray(""));
        temp[123] = decodeString(toCharArray(""));
        temp[124] = decodeString(toCharArray(""));
        temp[125] = decodeString(toCharArray(""));
        temp[126] = decodeString(toCharArray(""));
        temp[127] = decodeString(toCharArray(""));
        temp[128] = decodeString(toCharArray(""));
        temp[129] = decodeString(toCharArray(""));
        temp[130] = decodeString(toCharArray(""));
        temp[131] = decodeString(toCharArray(""));
        temp[132] = decodeString(toCharArray(""));
        temp[133] = decodeString(toCharArray(""));
        temp[134] = decodeString(toCharArray(""));
        temp[135] = decodeString(toCharArray(""));
        temp[136] = decodeString(toCharArray(""));
        temp[137] = decodeString(toCharArray(""));
        temp[138] = decodeString(toCharArray(""));
        temp[139] = decodeString(toCharArray(""));
        temp[140] = decodeString(toCharArray(""));
        temp[141] = decodeString(toCharArray(""));
        temp[142] = decodeString(toCharArray(""));
        temp[143] = decodeString(toCharArray(""));
        temp[144] = decodeString(toCharArray(""));
        temp[145] = decodeString(toCharArray(""));
        temp[146] = decodeString(toCharArray(""));
        temp[147] = decodeString(toCharArray(""));
        temp[148] = decodeString(toCharArray(""));
        temp[149] = decodeString(toCharArray(""));
        temp[150] = decodeString(toCharArray(""));
        temp[151] = decodeString(toCharArray(""));
        temp[152] = decodeString(toCharArray(""));
        temp[153] = decodeString(toCharArray(""));
        temp[154] = decodeString(toCharArray(""));
        temp[155] = decodeString(toCharArray(""));
        temp[156] = decodeString(toCharArray(""));
        temp[157] = decodeString(toCharArray(""));
        temp[158] = decodeString(toCharArray(""));
        temp[159] = decodeString(toCharArray(""));
        temp[160] = decodeString(toCharArray(""));
        temp[161] = decodeString(toCharArray(""));
        temp[162] = decodeString(toCharArray(""));
        temp[163] = decodeString(toCharArray(""));
        temp[164] = decodeString(toCharArray(""));
        temp[165] = decodeString(toCharArray(""));
        temp[166] = decodeString(toCharArray(""));
        temp[167] = decodeString(toCharArray(""));
        temp[168] = decodeString(toCharArray(""));
        temp[169] = decodeString(toCharArray(""));
        temp[170] = decodeString(toCharArray(""));
        temp[171] = decodeString(toCharArray(""));
        temp[172] = decodeString(toCharArray(""));
        temp[173] = decodeString(toCharArray(""));
        temp[174] = decodeString(toCharArray(""));
        temp[175] = decodeString(toCharArray(""));
        temp[176] = decodeString(toCharArray(""));
        temp[177] = decodeString(toCharArray(""));
        temp[178] = decodeString(toCharArray(""));
        temp[179] = decodeString(toCharArray(""));
        temp[180] = decodeString(toCharArray(""));
        temp[181] = decodeString(toCharArray(""));
        temp[182] = decodeString(toCharArray(""));
        temp[183] = decodeString(toCharArray(""));
        temp[184] = decodeString(toCharArray(""));
        temp[185] = decodeString(toCharArray(""));
        temp[186] = decodeString(toCharArray(""));
        temp[187] = decodeString(toCharArray(""));
        temp[188] = decodeString(toCharArray(""));
        temp[189] = decodeString(toCharArray(""));
        temp[190] = decodeString(toCharArray(""));
        temp[191] = decodeString(toCharArray(""));
        temp[192] = decodeString(toCharArray(""));
        temp[193] = decodeString(toCharArray(""));
        temp[194] = decodeString(toCharArray(""));
        temp[195] = decodeString(toCharArray(""));
        temp[196] = decodeString(toCharArray(""));
        temp[197] = decodeString(toCharArray(""));
        temp[198] = decodeString(toCharArray(""));
        temp[199] = decodeString(toCharArray(""));
        temp[200] = decodeString(toCharArray(""));
        temp[201] = decodeString(toCharArray(""));
        temp[202] = decodeString(toCharArray(""));
        temp[203] = decodeString(toCharArray(""));
        temp[204] = decodeString(toCharArray(""));
        temp[205] = decodeString(toCharArray(""));
        temp[206] = decodeString(toCharArray(""));
        temp[207] = decodeString(toCharArray(""));
        temp[208] = decodeString(toCharArray(""));
        temp[209] = decodeString(toCharArray(""));
        temp[210] = decodeString(toCharArray(""));
        temp[211] = decodeString(toCharArray(""));
        temp[212] = decodeString(toCharArray(""));
        temp[213] = decodeString(toCharArray(""));
        temp[214] = decodeString(toCharArray(""));
        temp[215] = decodeString(toCharArray(""));
        temp[216] = decodeString(toCharArray(""));
        temp[217] = decodeString(toCharArray(""));
        temp[218] = decodeString(toCharArray(""));
        temp[219] = decodeString(toCharArray(""));
        temp[220] = decodeString(toCharArray(""));
        temp[221] = decodeString(toCharArray(""));
        temp[222] = decodeString(toCharArray(""));
        temp[223] = decodeString(toCharArray(""));
        temp[224] = decodeString(toCharArray(""));
        temp[225] = decodeString(toCharArray(""));
        temp[226] = decodeString(toCharArray(""));
        temp[227] = decodeString(toCharArray(""));
        temp[228] = decodeString(toCharArray(""));
        temp[229] = decodeString(toCharArray(""));
        temp[230] = decodeString(toCharArray(""));
        temp[231] = decodeString(toCharArray(""));
        temp[232] = decodeString(toCharArray(""));
        temp[233] = decodeString(toCharArray(""));
        temp[234] = decodeString(toCharArray(""));
        temp[235] = decodeString(toCharArray(""));
        temp[236] = decodeString(toCharArray(""));
        temp[237] = decodeString(toCharArray(""));
        strings = temp;
        }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Execute_Error(Object arg0,Object arg1)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[214],strings[215],new Object[]{arg0,arg1},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Script_Xpath_Result_Nan()
        {
        return new UserMessageRefXML(Severity.ERROR, strings[16],strings[17],new Object[0],DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_HistorizedMode_String_Unlimited_IncludedElement(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[87],strings[86],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }

    public static UserMessageRef get_Dma_Service_CreateElement_Execute_Error(Object arg0)
        {
        return new UserMessageRefXML(Severity.ERROR, strings[151],strings[150],new Object[]{arg0},DMAErrorMessages.class.getClassLoader());
        }
    

    public static UserMessageRef get_Dma_Service_Error_Message() {
        return new UserMessageRefXML(Severity.ERROR, PDma_Service_Error_Message, BASE_NAME, new Object[0], DMAErrorMessages.class.getClassLoader());
    }
}
