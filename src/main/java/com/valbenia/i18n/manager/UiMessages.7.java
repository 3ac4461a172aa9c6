package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Holds one static factory per UI message key. Every factory builds a new UserMessageRefXML from
 * two entries of strings, with Severity.INFO, the caller's arguments and this class's class
 * loader. Nothing is cached, so each call returns a distinct object, and callers should not rely
 * on identity between two calls for the same message.
 */
public class UiMessages 
{
    /**
     * Shared lookup table for all factories below. Each factory reads two entries that sit next to
     * each other, such as 973 and 972, or 744 and 745. The table must hold at least 1790 entries,
     * because the highest index read is 1789. Reordering or shrinking it breaks every factory
     * whose indices move, and the failure shows up only when that message is first requested.
     */
    private static final String[] strings;
    
    /**
     * The pair order is not uniform: here the higher index comes first (973, then 972), while
     * other factories pass the lower one first (744, then 745 below). Each pair must keep the
     * order written, because swapping the two entries passes them to the other constructor slot.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_Confirmation() { return new UserMessageRefXML(Severity.INFO, strings[973], strings[972], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_NoChangeSet() { return new UserMessageRefXML(Severity.INFO, strings[1283], strings[1282], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * Factories that take a value pass it through unchanged as the single element of the argument
     * array. Factories with no value pass an empty array rather than null, so the message object
     * always receives a non-null array.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Compare_UnableToRead(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[744], strings[745], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Button_SeeControl() { return new UserMessageRefXML(Severity.INFO, strings[843], strings[842], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Button_SeeData() { return new UserMessageRefXML(Severity.INFO, strings[395], strings[394], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * The argument count here (one) has to match what the referenced message expects. Adding or
     * removing a parameter without changing the message text leaves a placeholder unfilled or an
     * argument unused.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Confirm_Text(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[983], strings[982], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Empty() { return new UserMessageRefXML(Severity.INFO, strings[914], strings[915], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * Severity is INFO even though the name says Error. Every factory in this class uses INFO, so
     * any distinction between errors and notices has to come from the caller, not from the
     * returned object.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[5], strings[4], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * Two arguments are passed in declaration order, firstArgument then secondArgument. Swapping
     * the parameters at a call site swaps the values in the rendered message without any compile
     * error, because both are typed Object.
     */
    public static UserMessageRef get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[710], strings[711], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Error_Unlocked(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1357], strings[1356], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Failed(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[455], strings[454], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Processing_Text() { return new UserMessageRefXML(Severity.INFO, strings[274], strings[275], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_SelectLocation_Label() { return new UserMessageRefXML(Severity.INFO, strings[132], strings[133], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Success() { return new UserMessageRefXML(Severity.INFO, strings[773], strings[772], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_Title() { return new UserMessageRefXML(Severity.INFO, strings[343], strings[342], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Import_WithChangeSet_Label() { return new UserMessageRefXML(Severity.INFO, strings[650], strings[651], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Export() { return new UserMessageRefXML(Severity.INFO, strings[1370], strings[1371], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Export_Label(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[781], strings[780], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Export_Label_Snapshot(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[428], strings[429], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Import() { return new UserMessageRefXML(Severity.INFO, strings[1317], strings[1316], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Import_Label(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1001], strings[1000], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpace_Archive_Main_Title() { return new UserMessageRefXML(Severity.INFO, strings[807], strings[806], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceClose_Confirm(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[541], strings[540], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceClose_Ok(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[975], strings[974], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * This pair reads the highest indices used in the class (1789 and 1788), which sets the
     * minimum length of strings.
     */
    public static UserMessageRef get_UIDataSpaceClose_UnauthorizedProcedure() { return new UserMessageRefXML(Severity.INFO, strings[1789], strings[1788], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Advice() { return new UserMessageRefXML(Severity.INFO, strings[576], strings[577], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Ko(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[561], strings[560], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Ok(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1500], strings[1501], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_SubmitButton() { return new UserMessageRefXML(Severity.INFO, strings[566], strings[567], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Subtitle(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[813], strings[812], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Text() { return new UserMessageRefXML(Severity.INFO, strings[714], strings[715], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceCreation_Title() { return new UserMessageRefXML(Severity.INFO, strings[496], strings[497], new Object[] {},      UiMessages.class.getClassLoader()); }
    /**
     * Every other factory here passes the class loader from UiMessages.class. Using a different
     * loader could make the referenced resource unresolvable when this class is loaded by a
     * module-specific loader.
     */
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3() { return new UserMessageRefXML(Severity.INFO, strings[76], strings[77], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast() { return new UserMessageRefXML(Severity.INFO, strings[52], strings[53], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Confirm(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[661], strings[660], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_DataSpace_Validation() { return new UserMessageRefXML(Severity.INFO, strings[1385], strings[1384], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Expected(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[574], strings[575], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * Unlike the Expected variant above it, this factory takes no argument, so the referenced
     * message cannot depend on any caller detail.
     */
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Failed_Unexpected() { return new UserMessageRefXML(Severity.INFO, strings[1772], strings[1773], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Confirm(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[228], strings[229], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Snapshot_Validation() { return new UserMessageRefXML(Severity.INFO, strings[1115], strings[1114], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_DataSpace(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[1043], strings[1042], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_D3_Broadcast_Success_Snapshot(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[128], strings[129], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CloseDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[1539], strings[1538], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CloseSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1325], strings[1324], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_Compare() { return new UserMessageRefXML(Severity.INFO, strings[1619], strings[1618], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CreateDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[1057], strings[1056], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_CreateSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1024], strings[1025], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_EditDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[901], strings[900], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[796], strings[797], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel() { return new UserMessageRefXML(Severity.INFO, strings[1204], strings[1205], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Cancel_Confirm() { return new UserMessageRefXML(Severity.INFO, strings[237], strings[236], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Continue() { return new UserMessageRefXML(Severity.INFO, strings[1649], strings[1648], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_MergeInProgress_Title() { return new UserMessageRefXML(Severity.INFO, strings[43], strings[42], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_ModifyInfo() { return new UserMessageRefXML(Severity.INFO, strings[1279], strings[1278], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_Permissions() { return new UserMessageRefXML(Severity.INFO, strings[1171], strings[1170], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_ViewDataSpace() { return new UserMessageRefXML(Severity.INFO, strings[826], strings[827], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Actions_ViewSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1223], strings[1222], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_CreatorNull() { return new UserMessageRefXML(Severity.INFO, strings[844], strings[845], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_HistoryPurge() { return new UserMessageRefXML(Severity.INFO, strings[581], strings[580], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Id() { return new UserMessageRefXML(Severity.INFO, strings[948], strings[949], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Owner() { return new UserMessageRefXML(Severity.INFO, strings[547], strings[546], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_ReferenceDesc() { return new UserMessageRefXML(Severity.INFO, strings[476], strings[477], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_RelationalMode() { return new UserMessageRefXML(Severity.INFO, strings[1427], strings[1426], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_Status() { return new UserMessageRefXML(Severity.INFO, strings[779], strings[778], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_StatusClosedDetails(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[37], strings[36], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Cartouche_StatusOpen() { return new UserMessageRefXML(Severity.INFO, strings[1213], strings[1212], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Children_Title_Snapshot() { return new UserMessageRefXML(Severity.INFO, strings[1634], strings[1635], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Relational_Restrictions_Text() { return new UserMessageRefXML(Severity.INFO, strings[1332], strings[1333], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Date() { return new UserMessageRefXML(Severity.INFO, strings[708], strings[709], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Description() { return new UserMessageRefXML(Severity.INFO, strings[613], strings[612], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_Label() { return new UserMessageRefXML(Severity.INFO, strings[1252], strings[1253], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_LastBroadcastSnapshot() { return new UserMessageRefXML(Severity.INFO, strings[1089], strings[1088], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceInformations_Snapshot_None() { return new UserMessageRefXML(Severity.INFO, strings[416], strings[417], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_ConfirmUnlock(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[465], strings[464], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * Two-argument factories (this one, Locked_Text and UnlockForMergeError) all take Object. A
     * null argument is stored in the array as is. How it is then rendered depends on
     * UserMessageRefXML.
     */
    public static UserMessageRef get_UIDataSpaceLocked_ForMerge_Warning(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[446], strings[447], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_Text(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[565], strings[564], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_UnlockButton_Label() { return new UserMessageRefXML(Severity.INFO, strings[480], strings[481], new Object[] {},      UiMessages.class.getClassLoader()); }
    public static UserMessageRef get_UIDataSpaceLocked_UnlockError(Object argument) { return new UserMessageRefXML(Severity.INFO, strings[107], strings[106], new Object[] {argument},      UiMessages.class.getClassLoader()); }
    /**
     * The pair 331 and 330 is read here in descending order, like most of the Locked group. Adding
     * a factory means choosing an unused adjacent pair and keeping its order consistent with how
     * the table stores the two entries.
     */
    public static UserMessageRef get_UIDataSpaceLocked_UnlockForMergeError(Object firstArgument, Object secondArgument) { return new UserMessageRefXML(Severity.INFO, strings[331], strings[330], new Object[] {firstArgument, secondArgument},      UiMessages.class.getClassLoader()); }
}
