package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Factory methods for the administration user messages.
 */
public class AdminMessages {
    /**
     * Holds every text this class hands out, looked up by fixed index. Each factory reads two
     * distinct slots, and the same pair is never shared between two factories, so inserting or
     * removing an entry shifts indices and silently pairs a factory with another message's texts.
     * No slot is read twice, and the highest index read is 391, so the array must hold at least
     * 392 entries or the first call touching that slot throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] STRINGS;

    /**
     * Every factory here has the same shape: a new UserMessageRefXML per call, always with
     * Severity.INFO regardless of whether the name says Fail, Warn or Warning, two strings from
     * STRINGS, an argument array and this class's own class loader. The pair's order is not fixed:
     * some factories pass the higher index first (167 then 166), others the lower one (15 then 14
     * in the next factory, but 194 then 195 further down), so when editing one copy the order must
     * be taken from the entry itself rather than from its neighbours.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_TablePath() {
        // Passing AdminMessages' class loader ties resolution of the message to the loader that
        // loaded this class, so moving the class to another module or loader changes where the
        // text is looked up from.
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[167], STRINGS[166], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Returns a fresh object on each call; callers comparing results by identity will never find
     * two equal.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[15], STRINGS[14], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_DataspaceDeletion() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[117], STRINGS[116], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_HistoryDeletion() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[194], STRINGS[195], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads slots 1 and 0, the lowest indices used, with the higher one passed first like most
     * factories in this class.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_HistoryTableDeletion() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[1], STRINGS[0], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_RelationalTableDeletion() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[58], STRINGS[59], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_SnapshotDeletion() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[179], STRINGS[178], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Despite Warning in the name, the severity passed is INFO like every other factory here; any
     * caller deciding how to present a message by its severity gets INFO for all of them.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_Warning_DataspaceHasNoHistory() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[266], STRINGS[267], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_Warning_IsFullyMarkedForHistoryPurge() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[205], STRINGS[204], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_Warning_SnapshotsHaveNoHistory() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[147], STRINGS[146], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_Table() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[43], STRINGS[42], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_ClosedDataSpaces() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[339], STRINGS[338], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_Dataspaces() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[108], STRINGS[109], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_DeletedDataSpaces() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[28], STRINGS[29], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_DeletionRequests() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[96], STRINGS[97], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_Finish() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[331], STRINGS[330], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_MappedTables() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[353], STRINGS[352], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_ObsoleteBlocks() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[312], STRINGS[313], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_ObsoleteBlocksCleanUpRequest() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[197], STRINGS[196], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_OpenDataSpaces() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[189], STRINGS[188], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_Summary() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[81], STRINGS[80], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_Summary_ObsoleteBlocks() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[274], STRINGS[275], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Tree_HistoryTablesRoot() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[199], STRINGS[198], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Tree_PurgedHomesRoot() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[104], STRINGS[105], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Tree_RelationalTablesRoot() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[289], STRINGS[288], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Wait_Text() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[326], STRINGS[327], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Wait_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[318], STRINGS[319], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Same INFO severity as the rest, even though the name marks it as a warning.
     */
    public static UserMessageRef get_Admin_CleanUp_Warn_SelectAtLeastOneElement() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[23], STRINGS[22], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * The single caller argument is wrapped into a one-element array, so the referenced text can
     * fill exactly one placeholder. A null argument is still placed in the array as it is, without
     * any check here. Factories without a parameter pass an empty array instead, so their texts
     * are given no values to substitute.
     */
    public static UserMessageRef get_Admin_CloseHomes_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[226], STRINGS[227], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    /**
     * Same single-argument form as the data space variant, but it reads its own pair (68 and 69),
     * so the two failure texts can differ.
     */
    public static UserMessageRef get_Admin_CloseHomes_Fail_Snapshot(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[68], STRINGS[69], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    /**
     * Unlike the per-item Fail factories, the Finish_Fail ones take no argument, so their text
     * receives no value to substitute.
     */
    public static UserMessageRef get_Admin_CloseHomes_Finish_Fail() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[215], STRINGS[214], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Finish_Success() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[190], STRINGS[191], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Summary_ChartName() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[271], STRINGS[270], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Summary_DataSpacesToIgnore() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[85], STRINGS[84], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[236], STRINGS[237], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Wait_Text() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[386], STRINGS[387], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Wait_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[192], STRINGS[193], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Warning_DataSpaceAlreadyClosed() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[373], STRINGS[372], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Warning_IsReferenceBranch() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[291], STRINGS[290], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Warning_SnapshotAlreadyClosed() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[18], STRINGS[19], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * One-argument form; reads slots 265 and 264, passed in that order.
     */
    public static UserMessageRef get_Admin_DeleteDataAndHistory_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[265], STRINGS[264], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Fail_Snapshot(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[24], STRINGS[25], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Finish_Fail() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[258], STRINGS[259], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Finish_Success() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[281], STRINGS[280], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Summary_ChartName() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[60], STRINGS[61], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Summary_DataSpacesToIgnore() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[287], STRINGS[286], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[364], STRINGS[365], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Wait_Text() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[253], STRINGS[252], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Wait_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[295], STRINGS[294], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Three factories carry the IsFullyMarkedForHistoryPurge suffix (CleanUp summary,
     * DeleteDataAndHistory, DeleteHistory) yet each reads a different pair of slots, so the texts
     * are held separately and changing one leaves the others untouched.
     */
    public static UserMessageRef get_Admin_DeleteDataAndHistory_Warning_IsFullyMarkedForHistoryPurge() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[305], STRINGS[304], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * The only history-deletion factory taking an argument; there is no Snapshot counterpart here,
     * unlike the CloseHomes, DeleteDataAndHistory and DeleteHomes groups.
     */
    public static UserMessageRef get_Admin_DeleteHistory_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[321], STRINGS[320], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Finish_Fail() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[374], STRINGS[375], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Finish_Success() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[5], STRINGS[4], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 391, the highest slot used in this class; shrinking the array below 392 entries breaks
     * this factory first.
     */
    public static UserMessageRef get_Admin_DeleteHistory_Summary_ChartName() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[391], STRINGS[390], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Summary_DataSpacesToIgnore() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[311], STRINGS[310], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[39], STRINGS[38], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Wait_Text() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[148], STRINGS[149], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Wait_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[159], STRINGS[158], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Warning_IsFullyMarkedForHistoryPurge() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[177], STRINGS[176], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * One-argument form like the other Fail_DataSpace factories; reads slots 20 and 21, lower
     * index first.
     */
    public static UserMessageRef get_Admin_DeleteHomes_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[20], STRINGS[21], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Fail_Snapshot(Object messageArgument) {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[222], STRINGS[223], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Finish_Fail() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[292], STRINGS[293], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Finish_Success() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[86], STRINGS[87], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Summary_ChartName() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[70], STRINGS[71], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Summary_DataSpacesToIgnore() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[75], STRINGS[74], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[62], STRINGS[63], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Wait_Text() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[163], STRINGS[162], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHomes_Wait_Title() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[93], STRINGS[92], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Last factory in the class; it reads slots 250 and 251, lower index first, and like every
     * other factory here it uses INFO severity.
     */
    public static UserMessageRef get_Admin_DeleteHomes_Warning_DataSpaceOpen() {
        return new UserMessageRefXML(


                Severity.INFO, STRINGS[250], STRINGS[251], new Object[0], AdminMessages.class.getClassLoader());
    }

}
