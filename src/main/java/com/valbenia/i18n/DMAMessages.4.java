package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static accessors that each build a message reference from two entries of messageStrings and a
 * fixed class loader. Every accessor returns a new UserMessageRefXML on each call, so callers
 * never share a returned reference through this class.
 */
public class DMAMessages
{
    // Encoded message keys and bundle names, looked up by index in the accessors below
    private static final String[] messageStrings;

    public static UserMessageRef get_Dma_Node_Documentation_DefaultValue_Label()
    {

        // An empty parameters array marks a message that takes no arguments; passing null in its
        // place is not done anywhere in this class.
        Object[] parameters = new Object[0];

        // The two messageStrings indices differ per accessor and are not always in ascending
        // order: here 523 comes before 522, while other accessors pass the lower index first.
        // Changing either index or swapping them changes which message is looked up, and an index
        // past the end of messageStrings throws ArrayIndexOutOfBoundsException on the call, not at
        // class load.
        return new UserMessageRefXML( Severity.INFO, messageStrings[523], messageStrings[522], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Function_ComputationRule_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[675], messageStrings[674], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Function_Label(Object gp0)
    {

        // The array length must match the number of gpN arguments; each argument goes into the
        // slot matching its suffix, gp0 at index 0.
        Object[] parameters = new Object[1];
        // gp0 is stored as given, including null; the class applies no check or conversion to it.
        parameters[0] = gp0;

        // Unlike most accessors, this one passes the lower index first (368, then 369), so the
        // pair order cannot be inferred from neighbouring methods and must be kept exactly as
        // written.
        return new UserMessageRefXML( Severity.INFO, messageStrings[368], messageStrings[369], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Ina_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[250], messageStrings[251], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Operator_GreaterOrEqualThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[311], messageStrings[310], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Operator_GreaterThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[221], messageStrings[220], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Operator_LessOrEqualThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[455], messageStrings[454], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Operator_LessThan()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[271], messageStrings[270], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_Path_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[350], messageStrings[351], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Node_Documentation_ValidationRules_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[85], messageStrings[84], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Nsname_UnknownType()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[234], messageStrings[235], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_PathInModule_DirectoryNotExist(Object gp0)
    {

        Object[] parameters = new Object[1];
        // gp0 is stored unchanged at slot 0, so whatever the caller passes is what the message
        // receives.
        parameters[0] = gp0;

        // Here the higher index, 377, is passed first, the opposite of the ascending order used by
        // some other accessors.
        return new UserMessageRefXML( Severity.INFO, messageStrings[377], messageStrings[376], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_PathInModule_FileNotXSD()
    {

        Object[] parameters = new Object[0];

        // This accessor uses 819 and 818, the highest indices in this class, so messageStrings
        // must hold at least 820 entries for it to return without an exception.
        return new UserMessageRefXML( Severity.INFO, messageStrings[819], messageStrings[818], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Association_Constraints_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[117], messageStrings[116], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Association_Definition()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[338], messageStrings[339], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Association_ForeignKey_Mode_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[444], messageStrings[445], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Association_ForeignKey_Mode_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[490], messageStrings[491], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Association_Name()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[527], messageStrings[526], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_DefinedOnType(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // gp0 is passed through as the message's single argument; the pair 798 and 799 is used in
        // ascending order.
        return new UserMessageRefXML( Severity.INFO, messageStrings[798], messageStrings[799], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Inherit(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // Higher index first (277, then 276); each accessor's pair order is independent of its
        // neighbours.
        return new UserMessageRefXML( Severity.INFO, messageStrings[277], messageStrings[276], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_MinOccurs_NotDefined()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[672], messageStrings[673], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_CC()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[106], messageStrings[107], parameters, DMAMessages.class.getClassLoader() );
    }


    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_RW()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[504], messageStrings[505], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_ReadOnly()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[730], messageStrings[731], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_OsdAccess_Enumeration_NotTerminal()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[170], messageStrings[171], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Property_Overwrite()
    {

        Object[] parameters = new Object[0];

        // The lowest indices in use here, 11 and 10, appear in this accessor with the higher one
        // first.
        return new UserMessageRefXML( Severity.INFO, messageStrings[11], messageStrings[10], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Compare_Text()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[197], messageStrings[196], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Create_Confirmation(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // Ascending pair order (604, then 605), unlike the error accessor just below that uses
        // descending order.
        return new UserMessageRefXML( Severity.INFO, messageStrings[604], messageStrings[605], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Create_Error(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // Although this message is named as an error, the severity passed is still Severity.INFO;
        // callers that need a different severity get none from this accessor.
        return new UserMessageRefXML( Severity.INFO, messageStrings[217], messageStrings[216], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Create_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[424], messageStrings[425], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Edit_Confirmation(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[328], messageStrings[329], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Edit_Error(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // As with the create error accessor, the severity is Severity.INFO despite the name.
        return new UserMessageRefXML( Severity.INFO, messageStrings[509], messageStrings[508], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Publication_Edit_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[109], messageStrings[108], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Schema_Include_Create_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[58], messageStrings[59], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Schema_Include_Layout_Tab_Information()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[548], messageStrings[549], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_AssociateService_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[265], messageStrings[264], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_AssociateService_OneOrMore()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[279], messageStrings[278], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_AssociateService_Records()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[331], messageStrings[330], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_AssociateService_ServiceName()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[808], messageStrings[809], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_AssociateService_Subtitle()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[371], messageStrings[370], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Button_Convert_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[26], messageStrings[27], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[131], messageStrings[130], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[259], messageStrings[258], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[617], messageStrings[616], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Execute_Success(Object gp0,Object gp1)
    {

        // Two-element parameter array: gp0 goes to slot 0 and gp1 to slot 1, so argument order at
        // the call site sets placeholder order in the message.
        Object[] parameters = new Object[2];
        parameters[0] = gp0;
        parameters[1] = gp1;

        // Indices 238 and 239 are used here in ascending order; keep that order when editing.
        return new UserMessageRefXML( Severity.INFO, messageStrings[238], messageStrings[239], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_ConvertAnonymousComplex_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[389], messageStrings[388], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CopyAttribute_SubTitle(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // Ascending pair 324 and 325 with one argument; the sibling CopyType accessor uses its
        // pair in descending order.
        return new UserMessageRefXML( Severity.INFO, messageStrings[324], messageStrings[325], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CopyType_SubTitle(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        // Descending pair 463 then 462, the reverse of the CopyAttribute accessor above.
        return new UserMessageRefXML( Severity.INFO, messageStrings[463], messageStrings[462], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CopyType_Button_Duplicate_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[65], messageStrings[64], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CopyType_Service_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[499], messageStrings[498], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateAfter_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[38], messageStrings[39], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateBefore_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[255], messageStrings[254], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateChild_Button_CreateAndCreateAnother()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[579], messageStrings[578], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateChild_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[195], messageStrings[194], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateComplexType_Reuse_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[212], messageStrings[213], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateComplexType_Reuse_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[697], messageStrings[696], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateComplexType_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[489], messageStrings[488], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Execute_Success(Object gp0)
    {

        Object[] parameters = new Object[1];
        parameters[0] = gp0;

        return new UserMessageRefXML( Severity.INFO, messageStrings[139], messageStrings[138], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Association_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[263], messageStrings[262], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[506], messageStrings[507], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Field_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[757], messageStrings[756], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_ForeignKey_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[66], messageStrings[67], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_ForeignKey_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[75], messageStrings[74], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Group_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[416], messageStrings[417], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[134], messageStrings[135], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_PrimaryKey_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[583], messageStrings[582], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_PrimaryKey_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[266], messageStrings[267], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Kind_Table_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[762], messageStrings[763], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Name_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[637], messageStrings[636], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Name_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[112], messageStrings[113], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Subtitle()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[538], messageStrings[539], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Title()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[468], messageStrings[469], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Type_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[340], messageStrings[341], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Type_Included_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[364], messageStrings[365], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Type_Included_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[124], messageStrings[125], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Type_Internal_False_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[495], messageStrings[494], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Type_Internal_True_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[679], messageStrings[678], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateElement_Type_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[817], messageStrings[816], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateModelInstance_Branch_Name_Restricted()
    {

        Object[] parameters = new Object[0];

        // Ascending pair 792 and 793; no arguments are passed even though the message is about a
        // restriction.
        return new UserMessageRefXML( Severity.INFO, messageStrings[792], messageStrings[793], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateModelInstance_Copy_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[741], messageStrings[740], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateModelInstance_Copy_Label()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[253], messageStrings[252], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[480], messageStrings[481], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Description()
    {

        Object[] parameters = new Object[0];

        return new UserMessageRefXML( Severity.INFO, messageStrings[478], messageStrings[479], parameters, DMAMessages.class.getClassLoader() );
    }

    public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description()
    {

        Object[] parameters = new Object[0];

        // Ascending pair 670 and 671, the last accessor in the class; the adaptation accessors
        // above it also use ascending pairs.
        return new UserMessageRefXML( Severity.INFO, messageStrings[670], messageStrings[671], parameters, DMAMessages.class.getClassLoader() );
    }

}
