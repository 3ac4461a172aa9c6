package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Each static getter builds a new UserMessageRef from two adjacent entries of messageStrings, a
 * parameter array and this class's class loader. Nothing is cached, so every call returns a fresh
 * object and callers may keep or discard it freely.
 */
public class DMAMessages
{
	/**
	 * Shared string table for every getter. Indexes are fixed literals, so reordering, inserting
	 * or removing entries silently shifts the text of every getter that points past the change. An
	 * index at or beyond the array length throws ArrayIndexOutOfBoundsException on the first call
	 * of that getter.
	 */
	private static final String[] messageStrings;

	/**
	 * Uses pair 586/587 with the higher index first. Pairs are not always ascending, so copy the
	 * order from the getter itself and never assume the lower index goes first.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label()
	{

		// The initializer is empty, so this is a zero-length array. It is never null, which keeps
		// the constructor call identical for getters with and without arguments.
		Object[] params = new Object[]
		{
								
		};

		// Every getter passes Severity.INFO, including the Fail and Error variants. The level
		// therefore does not distinguish outcomes, and callers must not rely on it for that.
		return new UserMessageRefXML(Severity.INFO,
									messageStrings[587], 
									messageStrings[586], 
									params, 
									DMAMessages.class.getClassLoader());
	}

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

	public static UserMessageRef get_Dma_Service_CreateModelInstance_Element_BranchName_Description()
	{

		Object[] params = new Object[]
		{
								
		};

		// Pair 78/79, ascending. Compare the descending pair 118/119 used elsewhere for the
		// mandatory label: each getter keeps its own order.
		return new UserMessageRefXML(Severity.INFO,
									messageStrings[78], 
									messageStrings[79], 
									params, 
									DMAMessages.class.getClassLoader());
	}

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
	 * param0 is stored unchanged as the only element of params, so the resulting array has length
	 * 1. No null check is made here; a null argument is carried into the message as it is.
	 */
	public static UserMessageRef get_Dma_Service_CreateModelInstance_Restrictions_RelationalMode_HomeNotExist(Object param0)
	{

		// The trailing comma after param0 is allowed by Java and adds no element, so the length
		// still equals the number of parameters.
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
	 * One-argument getter. The argument becomes element 0 of params; passing it to a zero-argument
	 * getter is not possible, so a mismatch shows up at compile time rather than at runtime.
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
	 * The One and Many delete variants use separate pairs (20/21 and 248/249). Only the One form
	 * takes an argument, so the Many text receives an empty array.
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
	 * Two-argument getter. params keeps call order: element 0 is param0 and element 1 is param1,
	 * so swapping the arguments swaps their positions in the message.
	 */
	public static UserMessageRef get_Dma_Service_GenerateModel_Confirmation_Expert_InModule(Object param0,
																							Object param1)
	{

		// Array length 2; the trailing comma after param1 adds nothing.
		Object[] params = new Object[]
		{
						param0, 
						param1, 
						
		};

		// Pair 4/5 passed as 5 then 4, the descending order.
		return new UserMessageRefXML(Severity.INFO,
									messageStrings[5], 
									messageStrings[4], 
									params, 
									DMAMessages.class.getClassLoader());
	}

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
	 * The Failed and Failed_TargetElementDeleted getters take the same single argument but read
	 * different pairs (564/565 and 154/155). They are not interchangeable.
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
	 * Error getters still build INFO-severity references. The single argument is element 0 of
	 * params.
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
	 * The Filters and Menu getters near here each read their own pair. No index is shared between
	 * two getters in this class, so editing one entry affects exactly one getter.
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
	 * The Option and Option_Subtitle getters use unrelated pairs (224/225 and 18/19). Neighbouring
	 * names do not imply neighbouring indexes.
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


}
