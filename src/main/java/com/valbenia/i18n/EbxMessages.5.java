package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static accessors that each build a message reference from two entries of encodedStrings, an INFO
 * severity and this class's loader. Every accessor returns a new UserMessageRefXML on each call.
 */
public class EbxMessages {

    // Encoded lookup strings, indexed by the message accessors below.
    private static final String encodedStrings[];

    public static UserMessageRef get_FunctionalCategory_Workflow_Label_WithOverdueTasks(
    ){
        // Accessors without arguments still pass an empty array, never null, so the message
        // reference always gets a parameter array.
        Object[] msgParams = {};
        // Many accessors read adjacent pairs in either order, such as 191 then 190 here and 436
        // then 437 below. The order of the two indexes is deliberate per message and must be kept
        // when editing.
        return new UserMessageRefXML(Severity.INFO,encodedStrings[191],encodedStrings[190],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_Default_Description(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[436],encodedStrings[437],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_Default_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[14],encodedStrings[15],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_OrphanNode_Label(
    final Object arg){
        // The argument is passed through as given, with no null check or conversion. Formatting
        // depends on the message reference.
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[252],encodedStrings[253],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Hierarchy_RootNode_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[621],encodedStrings[620],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_CloseDate_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[94],encodedStrings[95],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_Closed_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[428],encodedStrings[429],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_Locked_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[206],encodedStrings[207],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Function_Parent_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[233],encodedStrings[232],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_RelationalMode_Description(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[311],encodedStrings[310],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_RelationalMode_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[401],encodedStrings[400],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Branch_Unknown(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[89],encodedStrings[88],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Parameter order in msgParams follows the argument order first, second, third. Callers must
     * pass them in the positions the message text expects.
     */
    public static UserMessageRef get_Home_Status_Display_Closed(
    final Object first, final Object second, final Object third){
        Object[] msgParams = {first,second,third};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[56],encodedStrings[57],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Closed_UnknownDate(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[665],encodedStrings[664],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Variants named UnknownProfile take one argument fewer than the full form.
     * UnknownProfileAndDate takes none, so callers choose the variant by which values are
     * available.
     */
    public static UserMessageRef get_Home_Status_Display_Closed_UnknownProfile(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[443],encodedStrings[442],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Closed_UnknownProfileAndDate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[614],encodedStrings[615],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Locked(
    final Object first, final Object second, final Object third){
        Object[] msgParams = {first,second,third};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[631],encodedStrings[630],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Locked_UnknownDate(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[512],encodedStrings[513],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Locked_UnknownProfile(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[456],encodedStrings[457],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Locked_UnknownProfileAndDate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[327],encodedStrings[326],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Open(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[264],encodedStrings[265],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_NoRequest(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[636],encodedStrings[637],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_Request(
    final Object first, final Object second, final Object third){
        Object[] msgParams = {first,second,third};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[351],encodedStrings[350],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_Request_UnknownDate(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[392],encodedStrings[393],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_Request_UnknownProfile(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[503],encodedStrings[502],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Purge_History_Request_UnknownProfileAndDate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[346],encodedStrings[347],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Reason_ImportArchive(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[532],encodedStrings[533],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Reason_Label(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[559],encodedStrings[558],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Reason_Merge(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[554],encodedStrings[555],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Display_Reason_Merged(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[155],encodedStrings[154],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[296],encodedStrings[297],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Home_Status_Version_Unknown(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[236],encodedStrings[237],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Already_Locked(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[360],encodedStrings[361],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Already_Unlocked(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[548],encodedStrings[549],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Already_UowCurrentlyRunning(
    final Object arg){
        // This accessor reads index 3 before index 2, the reverse of its neighbors. The pairing is
        // per message, not a fixed even-odd rule.
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[3],encodedStrings[2],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_No_Sufficient_Rights(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[268],encodedStrings[269],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_Setlock(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[153],encodedStrings[152],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_Unlocked_Reason(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[241],encodedStrings[240],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Lock_Unable_Unlocked_RetrieveMergeValidationSource(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[142],encodedStrings[143],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_MergeCANCEL(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[121],encodedStrings[120],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_MergeDONE(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[122],encodedStrings[123],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_MergeERROR(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[432],encodedStrings[433],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_NothingToMerge(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[427],encodedStrings[426],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_ManagerComponent_ReturnCode_Unknown(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[474],encodedStrings[475],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Occurrence_StringPrimaryKeyDefaultFormat(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[583],encodedStrings[582],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Password_Ask_Confirm(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[465],encodedStrings[464],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Password_Match(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[148],encodedStrings[149],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Password_Must_Confirm(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[78],encodedStrings[79],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Schema_Property_DefaultView_HiddenInSearch_False_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[314],encodedStrings[315],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Schema_Property_DefaultView_HiddenInSearch_TextSearchOnly_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[644],encodedStrings[645],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Schema_Property_DefaultView_HiddenInSearch_True_Label(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[20],encodedStrings[21],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Builder(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[119],encodedStrings[118],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_FileName(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[650],encodedStrings[651],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_PathInModule(
    final Object first, final Object second){
        Object[] msgParams = {first,second};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[628],encodedStrings[629],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Publication(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[84],encodedStrings[85],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Uri(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[210],encodedStrings[211],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_SchemaLocation_Virtual(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[638],encodedStrings[639],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ConfirmationFromLabel(
    final Object arg){
        Object[] msgParams = {arg};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[358],encodedStrings[359],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Comma(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[479],encodedStrings[478],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_LineSeparator(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[162],encodedStrings[163],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * Despite the Error in its name, this message is created with Severity.INFO like every other
     * accessor in this class.
     */
    public static UserMessageRef get_Service_ExportTable_Csv_Null_Error(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[9],encodedStrings[8],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Other(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[204],encodedStrings[205],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_SemiColon(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[561],encodedStrings[560],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Space(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[441],encodedStrings[440],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Service_ExportTable_Csv_Tabulation(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[183],encodedStrings[182],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * This is the only accessor here with four parameters. They are placed in msgParams in
     * declaration order.
     */
    public static UserMessageRef get_Service_OptimizeAndRefactor_Statistics(
    final Object first, final Object second, final Object third, final Object fourth){
        Object[] msgParams = {first,second,third,fourth};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[34],encodedStrings[35],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Archive_Import_Changeset(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[26],encodedStrings[27],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Archive_Import_Nochangeset(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[83],encodedStrings[82],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Dataset_Delete(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[99],encodedStrings[98],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Dataspace_Merge(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[250],encodedStrings[251],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Create(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[506],encodedStrings[507],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Delete(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[652],encodedStrings[653],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Occult(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[590],encodedStrings[591],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Record_Update(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[257],encodedStrings[256],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_RestoreFromHistory(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[286],encodedStrings[287],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Table_Import(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[128],encodedStrings[129],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Table_MassDelete(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[247],encodedStrings[246],msgParams,EbxMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Uiaction_Table_MassUpdate(
    ){
        Object[] msgParams = {};
        return new UserMessageRefXML(Severity.INFO,encodedStrings[77],encodedStrings[76],msgParams,EbxMessages.class.getClassLoader());
    }

    /**
     * First decoding step: single-character strings get their character XOR-ed with 93.
     */
    private static char[] toXorChars (final String chStr){
        // A length-one input is XOR-ed twice, first here with 93 and then by the rotating key
        // below. At index 0 that key is 20, so the net mask is 93 ^ 20 = 73. For example 'A' (65)
        // becomes 65 ^ 93 = 28, then 28 ^ 20 = 8.
        char[] chArr = chStr.toCharArray ();
        // Only arrays shorter than two get this extra step. Longer inputs are returned with their
        // characters untouched and are decoded only by the rotating key.
        if (chArr.length < 2) {
            chArr[0] ^= 93;
        }

        return chArr;
    }

    /**
     * Second decoding step: XOR each character with a five-value rotating key and intern the result.
     */
    private static String decodeStrings (final char[] chArr) {
        // The key depends on each character's position, not its value. Shifting or dropping a
        // character changes the key for every later one, so encoded text must be stored exactly as
        // produced.
        final int l = chArr.length;
        for (int i = 0;i < l;i ++) {
            // The five masks repeat every five characters: index 0 uses 20, 1 uses 100, 2 uses 1,
            // 3 uses 30 and 4 uses 93. Index 7 therefore uses the index-2 mask, 1. For example 'A'
            // (65) at index 1 becomes 65 ^ 100 = 37.
            switch (i % 5) {
                case 0: chArr[i] ^= 20; break;
                case 1: chArr[i] ^= 100; break;
                case 2: chArr[i] ^= 1; break;
                case 3: chArr[i] ^= 30; break;
                // Indexes with remainder 4 fall through to this mask. Adding a case elsewhere in
                // the switch must keep remainder 4 on 93, or every fifth character decodes
                // differently.
                default: chArr[i] ^= 93; break;
            }
        }

        // XOR with the same mask is its own inverse, so running this loop twice on one array gives
        // the input back. The array is changed in place, and the caller's array holds the decoded
        // characters after the call. Interning makes equal decoded texts share one String
        // instance.
        return (new String (chArr)).intern ();
    }

}
