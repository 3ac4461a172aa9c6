package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Each getter builds a new UserMessageRefXML on every call, so callers get a fresh reference each
 * time and nothing is cached here. All getters except the exception getter use Severity.INFO,
 * whatever their name says.
 */
public class UiMessages
{
	/**
	 * Takes no arguments, so the message is built with an empty parameter array.
	 */
	public static UserMessageRef get_UIViews_CustomView_UsingDataModelOrdering()
	{
		// A zero-length array rather than null keeps the parameter count at zero for messages with
		// no placeholders.
		Object[] params = new Object[0];

		// The two string arguments come from the shared table by fixed index. The pair order
		// differs between getters: some pass n then n+1, others n+1 then n. Keep each pair exactly
		// as written when editing or copying a getter.
		return new UserMessageRefXML(Severity.INFO, strings[1728], strings[1729], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Error_NoAdaptation()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1763], strings[1762], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The single argument becomes parameter 0 of the message, in the order given.
	 */
	public static UserMessageRef get_UIViews_Error_TableUnreachable(Object pParam1)
	{
		// The array length must match the number of getter arguments, here one.
		Object[] params = new Object[1];
		params[0] = pParam1;

		// Indices 1723 and 1722 are passed in descending order, unlike the getter above.
		return new UserMessageRefXML(Severity.INFO, strings[1723], strings[1722], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Cancel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1355], strings[1354], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Create()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1393], strings[1392], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_CreateNewAssignment()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[182], strings[183], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Disclaimer()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1705], strings[1704], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_DisclaimerDetails()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[697], strings[696], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_EditAssignment()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[297], strings[296], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_IsAssignedTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1307], strings[1306], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ManageRecommendedViews()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1218], strings[1219], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Modify()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1586], strings[1587], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_Profiles()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[739], strings[738], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_View()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[396], strings[397], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ViewDeleted()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[553], strings[552], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ManageRecommendedViews_ViewDeletedLabel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[984], strings[985], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_ResetFavoriteView()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1229], strings[1228], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_RestoreFavorite()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1304], strings[1305], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_RestoreRecommended()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1224], strings[1225], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_SetFavorite()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1807], strings[1806], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument is stored as-is, so a null argument becomes a null parameter 0.
	 */
	public static UserMessageRef get_UIViews_Favorite_SetFavorite_Error_ViewIsNotFound(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		// Indices 162 and 163 are passed in ascending order.
		return new UserMessageRefXML(Severity.INFO, strings[162], strings[163], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Favorite_SetFavorite_Error_ViewIsNotValid(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[518], strings[519], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsEnumeration()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[245], strings[244], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsFK()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[453], strings[452], params, UiMessages.class.getClassLoader());
	}

	/**
	 * This is the only single-argument getter in the hierarchy level group that takes a parameter;
	 * the other level getters take none.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsJoinTable(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[14], strings[15], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsOSDSelect()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[141], strings[140], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_IsRecursive()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1352], strings[1353], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_Table(Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[72], strings[73], params, UiMessages.class.getClassLoader());
	}

	/**
	 * Two arguments are kept in call order: the first becomes parameter 0 and the second parameter
	 * 1.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_TableInContainer(
		Object pParam1,
		Object pParam2)
	{
		// The length is two so that both arguments fit; a third placeholder in the message would
		// have no value here.
		Object[] params = new Object[2];
		params[0] = pParam1;
		params[1] = pParam2;

		// Indices 1149 and 1148 are passed in descending order.
		return new UserMessageRefXML(Severity.INFO, strings[1149], strings[1148], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionLevel_XmlExpression()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[689], strings[688], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_DimensionPath_By()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1656], strings[1657], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Attach()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1017], strings[1016], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_AttachToConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1131], strings[1130], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_CollapseAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[75], strings[74], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Create_Choices()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[295], strings[294], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Create_Title()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1368], strings[1369], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Delete_Title()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1623], strings[1622], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_DeleteConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1151], strings[1150], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_Confirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1147], strings[1146], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_NotSupported()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[511], strings[510], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Detach_Title()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[50], strings[51], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Error()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1260], strings[1261], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_ExpandAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1250], strings[1251], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The one argument fills parameter 0, next to a plain ExpandAll getter that takes none.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Display_ExpandAllWithThreshold(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[1116], strings[1117], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MassMoveTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1037], strings[1036], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MassMoveToConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[987], strings[986], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Move()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[630], strings[631], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveDown()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1095], strings[1094], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[786], strings[787], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToConfirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[365], strings[364], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1345], strings[1344], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Confirm()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1651], strings[1650], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument is passed straight into parameter 0 with no check, so null is allowed through.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Failed(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[44], strings[45], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveToPosition_Target()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1476], strings[1477], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_MoveUp()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[11], strings[10], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_SelectAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[726], strings[727], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_SelectAll_Warning_RecursiveLevel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1663], strings[1662], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_Services_NoServices()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[181], strings[180], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UiLabelRenderer_EmptyLabel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[492], strings[493], params, UiMessages.class.getClassLoader());
	}

	/**
	 * This getter alone takes a Throwable and uses a different UserMessageRefXML constructor. That
	 * constructor takes no Severity argument.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Display_UiLabelRenderer_Exception(
		Throwable pParam1)
	{
		// The Throwable is not put in the parameter array, so the array stays empty.
		Object[] params = new Object[0];

		// The Throwable goes in the second position, between the two table strings, instead of a
		// Severity in the first position. Keep this argument order for this constructor.
		return new UserMessageRefXML(strings[1601], pParam1, strings[1600], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UnselectAll()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[339], strings[338], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Display_UnselectAll_Warning_RecursiveLevel()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[750], strings[751], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_GlobalError()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1550], strings[1551], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument fills parameter 0 in the order given.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Error_HierarchyNotExist(
		Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[607], strings[606], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Error_NoSelectedNode()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[337], strings[336], params, UiMessages.class.getClassLoader());
	}

	/**
	 * The argument is passed unchanged as parameter 0.
	 */
	public static UserMessageRef get_UIViews_Hierarchy_Label_MalformedLabel(Object pParam1)
	{
		Object[] params = new Object[1];
		params[0] = pParam1;

		return new UserMessageRefXML(Severity.INFO, strings[952], strings[953], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_LevelsConfiguration_OrderingNode()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[923], strings[922], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Hierarchy_Modify_Error_UnknownDimension()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[853], strings[852], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_ApplyView()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[403], strings[402], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Delete()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1774], strings[1775], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Duplicate()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[763], strings[762], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Modify()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1103], strings[1102], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Publish()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1809], strings[1808], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Button_Unpublish()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[154], strings[155], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_DefaultView()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1009], strings[1008], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_Hierarchy_MassMove()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1687], strings[1686], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_DateFrom()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[956], strings[957], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_DateTo()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[392], strings[393], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_DatesSelection()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1643], strings[1642], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_FilterName()
	{
		Object[] params = new Object[0];

		return new UserMessageRefXML(Severity.INFO, strings[1769], strings[1768], params, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIViews_Main_History_Filter_Userdatefilter_Users()
	{
		Object[] params = new Object[0];

		// Every getter passes this class's own class loader, so the message resources are looked
		// up through the loader that loaded UiMessages.
		return new UserMessageRefXML(Severity.INFO, strings[682], strings[683], params, UiMessages.class.getClassLoader());
	}

	// Message keys and bundle names used by the getters above
	private static final String[] strings;

}
