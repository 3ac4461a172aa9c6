package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

// Factory methods that build user message references for the table editor's mass update,
// action, filter and search messages.
public class UiMessages {
  // Encoded string table, assigned by the class's static initializer.
  private static final String[] strings;

  /**
   * Each factory builds a new reference on every call and keeps no state, so callers may hold or
   * discard the result freely. The two strings come from adjacent slots of the shared table; here
   * the higher index is passed first, and keeping that order per method matters because swapping
   * them hands the constructor its values in the wrong positions.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Apply_Confirm() {
    // An empty array, not null, is passed when the message takes no arguments, so every reference
    // is built with an argument list of length zero or more.
    Object[] objs = {};
    // The class loader of this class is handed over so lookups made through the reference go
    // through the same loader that loaded these factories.
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1231],
        strings[1230],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The two arguments are stored in the order received, so the first parameter always fills the
   * first position and the second the next; callers must pass them in that order.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applying_Text(
      Object firstArgument, Object secondArgument) {
    // No copy or null check is made here; null arguments go into the array as they are.
    Object[] objs = {firstArgument, secondArgument};
    // Unlike the confirm message above, this pair is passed lower index first, so the order of the
    // two table slots is fixed per method and cannot be inferred from its neighbours.
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1464],
        strings[1465],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The pair uses table slots 3 and 2, higher first, following the same shape as the other
   * no-argument factories.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Applying_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[3], strings[2], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_DeletedRecord_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1028],
        strings[1029],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Forbidden() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1678],
        strings[1679],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * This variant takes no arguments, so both counts are implied by the choice of method; callers
   * with other counts pick one of the three sibling methods below instead.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChanges1Modif1Record() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1783],
        strings[1782],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The single argument fills the only position; with one modification assumed, callers pass the
   * record count alone.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChanges1ModifXRecords(
      Object recordCount) {
    Object[] objs = {recordCount};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[441],
        strings[440],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Mirror of the method above: here the single argument is the modification count and the record
   * count of one is implied by the method chosen.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChangesXModifs1Record(
      Object modificationCount) {
    Object[] objs = {modificationCount};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1541],
        strings[1540],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Argument order is modification count then record count; swapping them would show each number
   * in the other's place without any error.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NbChangesXModifsXRecords(
      Object modificationCount, Object recordCount) {
    // Both counts are kept as plain objects, so formatting of the numbers is left to whatever
    // consumes the reference.
    Object[] objs = {modificationCount, recordCount};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[653],
        strings[652],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_NoChanges_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1340],
        strings[1341],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Select() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1291],
        strings[1290],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Select_Mandatory() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[39], strings[38], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdate_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[23], strings[22], objs, UiMessages.class.getClassLoader());
  }

  /**
   * The single argument is stored unchanged in a one-element array.
   */
  public static UserMessageRef get_UITableEditor_Action_MassUpdateReport_Text(Object argument) {
    Object[] objs = {argument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[706],
        strings[707],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_MassUpdateReport_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[549],
        strings[548],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The quantity error factories take no arguments; the expected quantity is implied by which one
   * is called, so the selection count is not shown in the message.
   */
  public static UserMessageRef get_UITableEditor_Action_Qty_Number_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1753],
        strings[1752],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Qty_One_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1098],
        strings[1099],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Qty_OneOrMore_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1652],
        strings[1653],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Qty_Two_Error() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1413],
        strings[1412],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Shorter factories like this one follow the same rule as the rest: two adjacent table slots, an
   * argument array and this class's loader, with slot order fixed per method.
   */
  public static UserMessageRef get_UITableEditor_Action_Select_All() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[46], strings[47], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Select_None() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[263], strings[262], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Select_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1473], strings[1472], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Selected_Many() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1256], strings[1257], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_Selected_One() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1488], strings[1489], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_Compare() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[830], strings[831], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_MassDelete_Confirm() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1161],
        strings[1160],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_MassUpdate() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1700], strings[1701], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnSelection_Restore() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1203], strings[1202], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1031],
        strings[1030],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The description factories pair with the label factories next to them; each uses its own pair
   * of table slots, so changing one does not affect the other.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1542],
        strings[1543],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[328], strings[329], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[816],
        strings[817],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1727],
        strings[1726],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1367],
        strings[1366],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[603], strings[602], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[609],
        strings[608],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The hierarchy node is passed as given, with no conversion, as the only argument.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_Description_HierarchyNode(
          Object hierarchyNode) {
    Object[] objs = {hierarchyNode};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[664],
        strings[665],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1777],
        strings[1776],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[776],
        strings[777],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Two arguments are stored in the order received; the whole-table variant below takes one, so
   * the selected-records form carries one extra value in its first or second position.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_SelectedRecords(
          Object firstArgument, Object secondArgument) {
    Object[] objs = {firstArgument, secondArgument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1716],
        strings[1717],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * One argument only, against two for the selected-records form above; a caller switching between
   * them must change the argument list too.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_Table_Description_WholeTable(Object argument) {
    Object[] objs = {argument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[870],
        strings[871],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Same argument shape as the table form with selected records, but it reads its own pair of
   * table slots, so the two texts can differ.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_View_Description_SelectedRecords(
          Object firstArgument, Object secondArgument) {
    Object[] objs = {firstArgument, secondArgument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[551],
        strings[550],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Counterpart of the whole-table form for tables, again with its own pair of slots.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Export_View_Description_WholeTable(Object argument) {
    Object[] objs = {argument};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[759],
        strings[758],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * The import mode factories come in label and description pairs for each mode: insert, replace,
   * update, and update or insert.
   */
  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[865], strings[864], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[855],
        strings[854],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1504],
        strings[1505],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[462],
        strings[463],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[424],
        strings[425],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[261],
        strings[260],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[624],
        strings[625],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[399],
        strings[398],
        objs,
        UiMessages.class.getClassLoader());
  }

  /**
   * Update or insert has its own slots, separate from the plain update and insert modes, so
   * changing those does not change this one.
   */
  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[627],
        strings[626],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef
      get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO,
        strings[1062],
        strings[1063],
        objs,
        UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Action_UnSelect_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1159], strings[1158], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_CheckBoxAll_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[802], strings[803], objs, UiMessages.class.getClassLoader());
  }

  /**
   * The filter factories take no arguments; each label and title pair below reads two separate
   * pairs of slots.
   */
  public static UserMessageRef get_UITableEditor_Filter_KO() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1667], strings[1666], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Applying_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[83], strings[82], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Applying_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1813], strings[1812], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_RemoveAll() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1680], strings[1681], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_RemoveAll_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1319], strings[1318], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Removing_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1019], strings[1018], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Removing_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[288], strings[289], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Resetting_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1419], strings[1418], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Resetting_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[533], strings[532], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_ResettingAll_Label() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[925], strings[924], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_ResettingAll_Title() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[507], strings[506], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_CheckBoxLabel() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[268], strings[269], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_ContainsDisabledFields() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1770], strings[1771], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_DisabledFieldsDetails() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1632], strings[1633], objs, UiMessages.class.getClassLoader());
  }

  /**
   * Uses the first two slots of the table, 1 then 0, so the table must hold at least two entries
   * for this call to succeed.
   */
  public static UserMessageRef get_UITableEditor_Filter_Search_DisabledFieldsList() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1], strings[0], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_FilterHasNoFields() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1010], strings[1011], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_SearchCriteria_FieldContains() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1721], strings[1720], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_SearchOpt_CS() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[880], strings[881], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_AddBlockOption() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[899], strings[898], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockANDTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[293], strings[292], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockCreationTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1569], strings[1568], objs, UiMessages.class.getClassLoader());
  }

  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockEditionTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[1209], strings[1208], objs, UiMessages.class.getClassLoader());
  }

  /**
   * The level is the only argument and is stored unchanged, so any object, including a number, may
   * be passed.
   */
  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockLevelTitle(Object level) {
    Object[] objs = {level};
    return new UserMessageRefXML(
        Severity.INFO, strings[620], strings[621], objs, UiMessages.class.getClassLoader());
  }

  /**
   * All factories here pass Severity.INFO, so the severity never depends on the arguments given.
   */
  public static UserMessageRef get_UITableEditor_Filter_Search_Simple_BlockNANDTitle() {
    Object[] objs = {};
    return new UserMessageRefXML(
        Severity.INFO, strings[247], strings[246], objs, UiMessages.class.getClassLoader());
  }
}
