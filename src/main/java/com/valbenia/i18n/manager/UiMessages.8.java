package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Factory methods that build user message references for data space merge, locking,
// downloads, fatal errors, login, passwords, layout and predicate editor texts.
public class UiMessages
{
	/**
	 * Shared lookup table for every factory below. Each method reads two entries from it, always a
	 * neighbouring pair (n and n+1), sometimes in ascending and sometimes in descending order. The
	 * order inside each pair is deliberate: swapping the two indices passes the entries to
	 * UserMessageRefXML in the wrong positions. Any index must stay below strings.length, or the
	 * call throws ArrayIndexOutOfBoundsException when the message is built.
	 */
	private static final String[] strings;

	/**
	 * Builds a fresh INFO message from entries 473 and 472 on every call. The arguments go into
	 * the array as startDate, then endDate. Callers must keep that order, because the message text
	 * refers to its arguments by position and not by name.
	 */
	public static UserMessageRef get_UIDataSpaceLockedForMerge_Text(Object startDate, Object endDate)
	{
		// UiMessages.class.getClassLoader() is the loader used here and in every method below. The
		// message data must be reachable from the loader that loaded this class, not from the
		// caller's loader.
		return new UserMessageRefXML(Severity.INFO, strings[473], strings[472], new Object[] {startDate, endDate}, UiMessages.class.getClassLoader());
	}

	/**
	 * The label is the only argument, at position 0. Passing null is allowed at this point and is
	 * simply stored in the array.
	 */
	public static UserMessageRef get_UIDataSpaceMerge_Error_UnlockedForMerge(Object label)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1129], strings[1128], new Object[] {label}, UiMessages.class.getClassLoader());
	}

	/**
	 * Methods whose messages take no arguments pass an empty array rather than null. This keeps
	 * the argument array non-null for every message this class builds.
	 */
	public static UserMessageRef get_UIDataSpaceMerge_Ok()
	{
		return new UserMessageRefXML(Severity.INFO, strings[906], strings[907], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * Same argument layout as the locked-for-merge text above, using startDate and then endDate,
	 * but it uses the table pair 1478/1479.
	 */
	public static UserMessageRef get_UIDataSpaceMerge_Processing_Text(Object startDate, Object endDate)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1478], strings[1479], new Object[] {startDate, endDate}, UiMessages.class.getClassLoader());
	}

	/**
	 * Every message in this class uses Severity.INFO, including the error, forbidden and fatal
	 * ones. Any visible difference in severity has to come from the message text itself, not from
	 * this value.
	 */
	public static UserMessageRef get_UIDataSpaceServices_Permission_Forbidden()
	{
		return new UserMessageRefXML(Severity.INFO, strings[767], strings[766], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIDataSpaceUnlocked_LockError(Object label)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1603], strings[1602], new Object[] {label}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * Takes two positional arguments: label at position 0 and recordCreation at position 1.
	 */
	public static UserMessageRef get_UIDataSpaceUnlocked_LockForMergeError(Object label, Object recordCreation)
	{
		return new UserMessageRefXML(Severity.INFO, strings[101], strings[100], new Object[] {label, recordCreation}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIDevelopmentTools_Button_GenerateJava()
	{
		return new UserMessageRefXML(Severity.INFO, strings[981], strings[980], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * The confirmation text is a separate message from the button label above. It reads the
	 * neighbouring pair 1140/1141 rather than reusing 980/981.
	 */
	public static UserMessageRef get_UIDevelopmentTools_Button_GenerateJava_Confirm()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1140], strings[1141], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIDownload_DownloadInProgress()
	{
		return new UserMessageRefXML(Severity.INFO, strings[667], strings[666], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIDownload_RelaunchDownload()
	{
		return new UserMessageRefXML(Severity.INFO, strings[674], strings[675], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIDownload_StartInProgress()
	{
		return new UserMessageRefXML(Severity.INFO, strings[658], strings[659], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * The fatal-error messages that follow are built on demand like all the others. Each call
	 * returns a new object and nothing is cached, so there is no shared state between callers.
	 */
	public static UserMessageRef get_UIFatalError_Button()
	{
		return new UserMessageRefXML(Severity.INFO, strings[618], strings[619], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_LogAgain()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1055], strings[1054], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Subsession_ContactAdministrator()
	{
		return new UserMessageRefXML(Severity.INFO, strings[570], strings[571], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Subsession_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[740], strings[741], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[358], strings[359], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIFatalError_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[641], strings[640], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * These header notices take no arguments, so any detail shown with them must already be in the
	 * stored text.
	 */
	public static UserMessageRef get_UIGlobalHeader_DataSpaceMergeCancelled()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1594], strings[1595], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIGlobalHeader_DataSpaceMerged()
	{
		return new UserMessageRefXML(Severity.INFO, strings[456], strings[457], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIGlobalHeader_LoggedOut()
	{
		return new UserMessageRefXML(Severity.INFO, strings[622], strings[623], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIHttpManagerComponent_Error()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1058], strings[1059], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * The scope messages come from scattered pairs: Data 142/143, Dataset 1320/1321, Dataspace
	 * 1284/1285, Full 1714/1715 and Node 642/643. Adding a new scope needs its own unused pair in
	 * the table.
	 */
	public static UserMessageRef get_UIHttpManagerComponent_Scope_Data()
	{
		return new UserMessageRefXML(Severity.INFO, strings[143], strings[142], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Dataset()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1321], strings[1320], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Dataspace()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1284], strings[1285], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Full()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1715], strings[1714], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIHttpManagerComponent_Scope_Node()
	{
		return new UserMessageRefXML(Severity.INFO, strings[643], strings[642], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_Full()
	{
		return new UserMessageRefXML(Severity.INFO, strings[996], strings[997], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_HeadWork()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1697], strings[1696], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_Label()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1097], strings[1096], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_NavWork()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1554], strings[1555], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_ScreenLayoutButton_Work()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1015], strings[1014], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * The accessibility titles are looked up the same way as the visible labels. Only the table
	 * pair differs.
	 */
	public static UserMessageRef get_UILayout_TitleForAccessibility_Menu()
	{
		return new UserMessageRefXML(Severity.INFO, strings[418], strings[419], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Navigation()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1719], strings[1718], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UILayout_TitleForAccessibility_User()
	{
		return new UserMessageRefXML(Severity.INFO, strings[805], strings[804], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_User_Identification()
	{
		return new UserMessageRefXML(Severity.INFO, strings[104], strings[105], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILayout_TitleForAccessibility_Workspace()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1784], strings[1785], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UILicenseExpired_Renew()
	{
		return new UserMessageRefXML(Severity.INFO, strings[597], strings[596], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Text_Subscription()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1796], strings[1797], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Text_Trial()
	{
		return new UserMessageRefXML(Severity.INFO, strings[250], strings[251], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Title_Subscription()
	{
		return new UserMessageRefXML(Severity.INFO, strings[366], strings[367], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILicenseExpired_Title_Trial()
	{
		return new UserMessageRefXML(Severity.INFO, strings[851], strings[850], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * Takes version at position 0 and buildId at position 1. Swapping the two arguments shows them
	 * in each other's places in the text.
	 */
	public static UserMessageRef get_UILoginForm_BuiltOn(Object version, Object buildId)
	{
		return new UserMessageRefXML(Severity.INFO, strings[24], strings[25], new Object[] {version, buildId}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILoginForm_Button()
	{
		return new UserMessageRefXML(Severity.INFO, strings[908], strings[909], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UILoginForm_ForgottenPassword()
	{
		return new UserMessageRefXML(Severity.INFO, strings[198], strings[199], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * licenseInfo is passed through as given, at position 0. Its formatting is left to the
	 * message, not done here.
	 */
	public static UserMessageRef get_UILoginForm_Text(Object licenseInfo)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1360], strings[1361], new Object[] {licenseInfo}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * serverName is the only argument, at position 0. Passing null is allowed at this point and is
	 * simply stored in the array.
	 */
	public static UserMessageRef get_UILoginForm_Title(Object serverName)
	{
		return new UserMessageRefXML(Severity.INFO, strings[1589], strings[1588], new Object[] {serverName}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIMDMComponent_Button_Accept()
	{
		return new UserMessageRefXML(Severity.INFO, strings[315], strings[314], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Button_Comment()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1281], strings[1280], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Button_Reject()
	{
		return new UserMessageRefXML(Severity.INFO, strings[95], strings[94], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Default_Label()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1804], strings[1805], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMDMComponent_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[233], strings[232], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIMultiTableView_Filtered()
	{
		return new UserMessageRefXML(Severity.INFO, strings[362], strings[363], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UINavigationTree_DisplayNode_Error_Label()
	{
		return new UserMessageRefXML(Severity.INFO, strings[302], strings[303], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	/**
	 * Text2 variants are separate messages with their own table pairs, not continuations appended
	 * to the matching Text message.
	 */
	public static UserMessageRef get_UIPasswordReminded_AdminCalled_Text2()
	{
		return new UserMessageRefXML(Severity.INFO, strings[558], strings[559], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_AdminCalled_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1699], strings[1698], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPasswordReminded_Button()
	{
		return new UserMessageRefXML(Severity.INFO, strings[276], strings[277], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1039], strings[1038], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_Text2()
	{
		return new UserMessageRefXML(Severity.INFO, strings[616], strings[617], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPasswordReminded_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[340], strings[341], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPasswordReminder_Text()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1692], strings[1693], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPasswordReminder_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1126], strings[1127], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPredicateEditor_Button_Add()
	{
		return new UserMessageRefXML(Severity.INFO, strings[138], strings[139], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Button_Modify()
	{
		return new UserMessageRefXML(Severity.INFO, strings[196], strings[197], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Formula()
	{
		return new UserMessageRefXML(Severity.INFO, strings[753], strings[752], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Node()
	{
		return new UserMessageRefXML(Severity.INFO, strings[891], strings[890], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Operator()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1083], strings[1082], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Options()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1494], strings[1495], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Criterion_Value()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1178], strings[1179], new Object[] {}, UiMessages.class.getClassLoader());
	}
	
	public static UserMessageRef get_UIPredicateEditor_Service_AddCondition()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1329], strings[1328], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddCriterion()
	{
		return new UserMessageRefXML(Severity.INFO, strings[391], strings[390], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddFormula()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1004], strings[1005], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_AddLogicalBloc()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1186], strings[1187], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Delete()
	{
		return new UserMessageRefXML(Severity.INFO, strings[235], strings[234], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * The delete confirmation reads 1323/1322, the pair next to the Dataset scope pair 1320/1321.
	 * Keep the indices distinct when inserting entries near them.
	 */
	public static UserMessageRef get_UIPredicateEditor_Service_Delete_Confirm()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1323], strings[1322], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Duplicate()
	{
		return new UserMessageRefXML(Severity.INFO, strings[28], strings[29], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_ModifyLogicalBloc()
	{
		return new UserMessageRefXML(Severity.INFO, strings[353], strings[352], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Service_Move()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1612], strings[1613], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Services()
	{
		return new UserMessageRefXML(Severity.INFO, strings[499], strings[498], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_SimpleFilter_DeleteFilter()
	{
		return new UserMessageRefXML(Severity.INFO, strings[298], strings[299], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_SimpleFilter_SaveAs_Title()
	{
		return new UserMessageRefXML(Severity.INFO, strings[913], strings[912], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * Each logical operator label has its own pair: And 1292/1293, AndNot 1560/1561, Or 894/895
	 * and OrNot 348/349. The negated forms are not built from the plain ones.
	 */
	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_And()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1293], strings[1292], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_AndNot()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1561], strings[1560], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_Or()
	{
		return new UserMessageRefXML(Severity.INFO, strings[894], strings[895], new Object[] {}, UiMessages.class.getClassLoader());
	}

	public static UserMessageRef get_UIPredicateEditor_Tree_Logical_OrNot()
	{
		return new UserMessageRefXML(Severity.INFO, strings[348], strings[349], new Object[] {}, UiMessages.class.getClassLoader());
	}

	/**
	 * Last factory in the class. Like every other method here it has no parameters to check, and
	 * it only fails if the strings table is unset or too short.
	 */
	public static UserMessageRef get_UIPredicateEditor_Tree_Root()
	{
		return new UserMessageRefXML(Severity.INFO, strings[1480], strings[1481], new Object[] {}, UiMessages.class.getClassLoader());
	}
}
