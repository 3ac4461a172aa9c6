package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/*
 * Factory methods that build user message references for the table editor,
 * table import and export, timeout, tree form, unavailable and views screens.
 */
public class UiMessages {
    /**
     * When true, get_UITableImport_Success increments MdpEntityOnOccurrence.counter once for each
     * message it builds. No other factory method here reads this flag.
     */
    public static boolean countingEnabled;
    // Table of message strings, indexed by the factory methods.
    private static final String[] strings;

    /**
     * Each factory method builds a fresh reference from two entries of the strings table and the
     * class loader of UiMessages. The indexes are fixed per method, and some methods pass the
     * lower index first while others pass the higher. Each pair must be kept exactly as written.
     */
    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockNORTitle() {
        // A message that takes no arguments still gets an empty array rather than null.
        Object[] params = new Object[] {};
        // Every reference in this class is created with Severity.INFO, including the failure and
        // error messages further down.
        return new UserMessageRefXML(Severity.INFO, strings[1645], strings[1644], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockORTitle() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1455], strings[1454], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_CriterionEnumIsIn() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[999], strings[998], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_CriterionNotSet() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1626], strings[1627], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_RemoveAllCriteria() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[483], strings[482], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Search_Simple_SwitchToAdvanced() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[488], strings[489], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_ShowMatches() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[311], strings[310], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Message_Description() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[892], strings[893], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Errors() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[938], strings[939], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Infos() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[589], strings[588], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_MessageContains() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[437], strings[436], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filter_Validation_Severity_Warnings() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1048], strings[1049], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filtered() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[848], strings[849], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filtered_Tooltip() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[408], strings[409], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Filters() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[889], strings[888], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Inheritance_Cell_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1563], strings[1562], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Occurrence() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1574], strings[1575], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Occurrences_List_Errors() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[639], strings[638], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Raw_Add_Label() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[929], strings[928], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Raw_Duplicate_Confirm() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[615], strings[614], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Raw_Duplicate_Label() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[459], strings[458], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Severity_Cell_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[89], strings[88], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Value_Occurrence_New() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[858], strings[859], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_Value_Table_Filtered() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1731], strings[1730], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_DefaultView_Grid() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1342], strings[1343], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Display() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1739], strings[1738], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_PrunedMode_Set() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1183], strings[1182], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_PrunedMode_Unset() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[404], strings[405], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_SetAsDefaultView_Success() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1339], strings[1338], params, UiMessages.class.getClassLoader());
    }

    /**
     * The single argument q is wrapped as the only message parameter, so the message text can only
     * refer to one placeholder.
     */
    public static UserMessageRef get_UITableEditor_View_Show_Qty(Object q) {
        Object[] params = new Object[] { q };
        return new UserMessageRefXML(Severity.INFO, strings[1156], strings[1157], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Show_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[478], strings[479], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Sort_Manage() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[790], strings[791], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_Sort_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1733], strings[1732], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_SwitchToHierarchy() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1513], strings[1512], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableEditor_View_SwitchToTabular() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[191], strings[190], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1799], strings[1798], params, UiMessages.class.getClassLoader());
    }

    /**
     * The exception object itself is passed as the parameter, and the message layer decides how it
     * is rendered. Severity stays INFO even though this reports a failure.
     */
    public static UserMessageRef get_UITableExport_Failed(Object exception) {
        Object[] params = new Object[] { exception };
        return new UserMessageRefXML(Severity.INFO, strings[1673], strings[1672], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Processing_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1403], strings[1402], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Success() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[940], strings[941], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableExport_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1294], strings[1295], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableImport_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1459], strings[1458], params, UiMessages.class.getClassLoader());
    }

    /**
     * The msg argument is passed through unchanged as the only parameter of the empty-import
     * message.
     */
    public static UserMessageRef get_UITableImport_Empty(Object msg) {
        Object[] params = new Object[] { msg };
        return new UserMessageRefXML(Severity.INFO, strings[283], strings[282], params, UiMessages.class.getClassLoader());
    }

    /**
     * As with the export failure, the exception object goes in as the only parameter under INFO
     * severity.
     */
    public static UserMessageRef get_UITableImport_Failed(Object exception) {
        Object[] params = new Object[] { exception };
        return new UserMessageRefXML(Severity.INFO, strings[917], strings[916], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITableImport_Processing_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[287], strings[286], params, UiMessages.class.getClassLoader());
    }

    /**
     * Builds the summary shown after a table import. The five arguments become message parameters
     * in the order name, nbImports, nbUpdates, nbUnchanged, nbFailed. The message text depends on
     * this order, so the arguments must not be reordered. Unlike its siblings, this method can
     * also update a global counter.
     */
    public static UserMessageRef get_UITableImport_Success(Object name, Object nbImports, Object nbUpdates, Object nbUnchanged, Object nbFailed) {
        // The flag is read once, before the message is built, so a change to countingEnabled
        // during construction does not change whether this call is counted.
        boolean counting = countingEnabled;
        Object[] params = new Object[] { name, nbImports, nbUpdates, nbUnchanged, nbFailed };
        UserMessageRef mr = new UserMessageRefXML(Severity.INFO, strings[1184], strings[1185], params, UiMessages.class.getClassLoader());
        // The counter is bumped only after the constructor returns. If construction throws, the
        // call is not counted. The increment is a plain ++ on a shared static with no lock, so
        // concurrent calls can lose counts.
        if (counting) MdpEntityOnOccurrence.counter++;
        return mr;
    }

    public static UserMessageRef get_UITabularView_Filtered() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[259], strings[258], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITabularView_Filtered_Tooltip() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[491], strings[490], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[629], strings[628], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_LogAgain() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1061], strings[1060], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1164], strings[1165], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITimeOut_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[420], strings[421], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITreeForm_DisplayField_Error() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1210], strings[1211], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UITreeForm_MainTab() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1631], strings[1630], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_DefaultMessage() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1052], strings[1053], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[598], strings[599], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Done() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[962], strings[963], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Kill_Error() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[991], strings[990], params, UiMessages.class.getClassLoader());
    }

    /**
     * The count nbel is passed as an Object, so no numeric check or formatting happens here.
     */
    public static UserMessageRef get_UIUnavailable_NonAdministratorSessions_Text(Object nbel) {
        Object[] params = new Object[] { nbel };
        return new UserMessageRefXML(Severity.INFO, strings[226], strings[227], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUserBackupSelection_LogAsBackUp_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[595], strings[594], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUserBackupSelection_LogAsBackUp_Text() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1377], strings[1376], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIUserBackupSelection_LogMe_Button() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1536], strings[1537], params, UiMessages.class.getClassLoader());
    }

    /**
     * The username is placed into the parameter array exactly as received.
     */
    public static UserMessageRef get_UIUserBackupSelection_LogMe_Text(Object username) {
        Object[] params = new Object[] { username };
        return new UserMessageRefXML(Severity.INFO, strings[1084], strings[1085], params, UiMessages.class.getClassLoader());
    }

    /**
     * Two parameters are passed in the order login, then lastLogin. A message text that refers to
     * them by position depends on this order.
     */
    public static UserMessageRef get_UIUserBackupSelection_Text(Object login, Object lastLogin) {
        Object[] params = new Object[] { login, lastLogin };
        return new UserMessageRefXML(Severity.INFO, strings[335], strings[334], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_Button_CreateAndApply() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1020], strings[1021], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_Button_Save() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1273], strings[1272], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_Button_SaveAndQuit() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1795], strings[1794], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Creation_Title() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[656], strings[657], params, UiMessages.class.getClassLoader());
    }

    /**
     * The view argument becomes the only parameter of the duplication title.
     */
    public static UserMessageRef get_UIViews_CustomView_Duplication_Title(Object view) {
        Object[] params = new Object[] { view };
        return new UserMessageRefXML(Severity.INFO, strings[502], strings[503], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Error_ModelHasChanged() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[644], strings[645], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_FixedColumns_FixFirstColumn() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1047], strings[1046], params, UiMessages.class.getClassLoader());
    }

    /**
     * The nbFC argument is the only parameter, and it is passed as an Object without any range
     * check.
     */
    public static UserMessageRef get_UIViews_CustomView_FixedColumns_FixManyColumns(Object nbFC) {
        Object[] params = new Object[] { nbFC };
        return new UserMessageRefXML(Severity.INFO, strings[431], strings[430], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_FixedColumns_NoFixedColumn() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[271], strings[270], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_ListItemTitle_NodeRemovedFromModel() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[516], strings[517], params, UiMessages.class.getClassLoader());
    }

    /**
     * The path argument is wrapped as the only parameter of the list item title.
     */
    public static UserMessageRef get_UIViews_CustomView_ListItemTitle_UnderNode(Object path) {
        Object[] params = new Object[] { path };
        return new UserMessageRefXML(Severity.INFO, strings[526], strings[527], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_MessageWarning_SchemaUpdateNewOrder() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[280], strings[281], params, UiMessages.class.getClassLoader());
    }

    /**
     * The view argument becomes the only parameter of the modify title, like the duplication title
     * above.
     */
    public static UserMessageRef get_UIViews_CustomView_Modify_Title(Object view) {
        Object[] params = new Object[] { view };
        return new UserMessageRefXML(Severity.INFO, strings[378], strings[379], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_SortingOrder_AscendingButtonLabel() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1585], strings[1584], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_SortingOrder_DescendingButtonLabel() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[300], strings[301], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Displayable() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1741], strings[1740], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Displayed() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[108], strings[109], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_DisplayedColumns() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1035], strings[1034], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Sortable() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[1545], strings[1544], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_Sorted() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[563], strings[562], params, UiMessages.class.getClassLoader());
    }

    public static UserMessageRef get_UIViews_CustomView_Title_SortedColumns() {
        Object[] params = new Object[] {};
        return new UserMessageRefXML(Severity.INFO, strings[123], strings[122], params, UiMessages.class.getClassLoader());
    }

}
