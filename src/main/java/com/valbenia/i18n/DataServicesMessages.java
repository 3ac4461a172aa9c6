/*
 * Supplies message references for data-service handlers. Each public static getter wraps two
 * entries of a private string table, an argument array and this class's loader in a new
 * UserMessageRefXML at Severity.INFO. The table and every public String constant are filled once,
 * in the static initializer, by passing each literal through toChars and then decode. decode XORs
 * every character with a five-key cycle and interns the result. Class initialization runs that
 * block before any getter can execute, so strings is populated whenever a getter reads it; the
 * getters read only the table, never the public constants.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Has only static members. The 65 getters split the 130 table slots into even/odd pairs, and each
 * pair is read by exactly one getter. All getters build their result the same way, differing only
 * in which pair they use, the order of its two slots and whether one argument is passed.
 */
public class DataServicesMessages
{

    /**
     * Set in the static initializer right after strings is published, from its own literal rather
     * than from a table slot; no method in this class reads it.
     */
    public static final String BASE_NAME;

    /**
     * This and each constant below are blank finals assigned only in the static initializer, each
     * from a separate literal. None is read by the getter whose name it mirrors, which takes its
     * text from the private table instead, so editing a constant leaves the matching getter's
     * output unchanged.
     */
    public static final String PDataservices_Handler_Table_Version;

    public static final String PDataservices_Handler_Table_ViewPublication;

    public static final String PDataservices_Handler_Table_ViewId;

    public static final String PDataservices_Handler_Update_MessagePattern;

    public static final String PDataservices_Handler_UserInterface_Open_MessagePattern;

    public static final String PDataservices_Handler_CloseBranch_MessagePattern;

    public static final String PDataservices_Handler_Table_Predicate;

    public static final String PDataservices_Handler_Select_MessagePattern;

    public static final String PDataservices_Handler_Repository_ChildBranch;

    public static final String PDataservices_Handler_ChangesOnInstance_MessagePattern;

    public static final String PDataservices_Handler_Repository_DeleteDataOnClose;

    public static final String PDataservices_Handler_Repository_WaitForLockingDuration;

    /**
     * The pagination constants are declared apart from one another and from their getters;
     * declaration order has no effect on their values, since only the static block decides when
     * each is assigned.
     */
    public static final String PDataservices_Handler_Table_Pagination_Identifier;

    public static final String PDataservices_Handler_Table_Pagination_PreviousPageLastRecord;

    public static final String PDataservices_Handler_Table_CompareWithBranch;

    public static final String PDataservices_Handler_EndWorkflow_MessagePattern;

    public static final String PDataservices_Handler_Table_BlockingConstraintsDisabled;

    public static final String PDataservices_Handler_UserInterface_Close_MessagePattern;

    public static final String PDataservices_Handler_CreateVersion_MessagePattern;

    public static final String PDataservices_Handler_LockBranch_MessagePattern;

    public static final String PDataservices_Handler_Repository_Branch;

    public static final String PDataservices_BaseURLConfiguration_Description;

    public static final String PDataservices_Handler_UnlockBranch_MessagePattern;

    public static final String PDataservices_Handler_Insert_MessagePattern;

    public static final String PDataservices_Handler_Delete_MessagePattern;

    public static final String PDataservices_Handler_Repository_DetailedReport;

    public static final String PDataservices_BaseURLConfiguration_Error;

    public static final String PDataservices_Handler_StartWorkflow_MessagePattern;

    public static final String PDataservices_Handler_Multi_MessagePattern;

    public static final String PDataservices_Handler_Repository_InstanceToValidate;

    public static final String PDataservices_Handler_Repository_DeleteHistoryOnMerge;

    public static final String PDataservices_Handler_Repository_EnsureActivation;

    public static final String PDataservices_Handler_ReplicationRefresh_MessagePattern;

    public static final String PDataservices_Handler_MergeBranch_MessagePattern;

    public static final String PDataservices_Handler_Changes_MessagePattern;

    public static final String PDataservices_Handler_Credentials_MessagePattern;

    public static final String PDataservices_Handler_Repository_HomeOwner;

    public static final String PDataservices_Handler_UserInterface_Closed_DisplayMessage;

    public static final String PDataservices_Handler_Repository_Version;

    public static final String PDataservices_Handler_Table_Pagination_Context;

    public static final String PDataservices_Handler_Table_Branch;

    public static final String PDataservices_Handler_CreateBranch_MessagePattern;

    public static final String PDataservices_Handler_Repository_LockedMessage;

    public static final String PDataservices_Handler_Table_Pagination_PageNumber;

    public static final String PDataservices_Handler_Repository_SeverityThreshold;

    public static final String PDataservices_Handler_Table_Pagination_LastRecordPredicate;

    public static final String PDataservices_Handler_Table_Instance;

    public static final String PDataservices_Handler_Table_Pagination_TotalPages;

    public static final String PDataservices_Handler_Table_ExportCredentials;

    public static final String PDataservices_Handler_ResumeWorkflow_MessagePattern;

    public static final String PDataservices_Handler_Repository_BranchToCopyPermissionsFrom;

    public static final String PDataservices_Handler_Table_DisableRedirectionToLastBroadcast;

    public static final String PDataservices_Handler_Table_TechnicalInformation;

    public static final String PDataservices_Handler_Repository_DeleteHistoryOnClose;

    public static final String PDataservices_Handler_Repository_DeleteDataOnMerge;

    public static final String PDataservices_Handler_Table_Pagination_PageSize;

    public static final String PDataservices_Handler_Table_CompareWithVersion;

    public static final String PDataservices_Handler_Table_CompareWithInstance;

    public static final String PDataservices_Handler_Count_MessagePattern;

    public static final String PDataservices_Handler_Table_ResolvedMode;

    public static final String PDataservices_Handler_ValidateInstance_MessagePattern;

    public static final String PDataservices_Handler_ValidateBranch_MessagePattern;

    public static final String PDataservices_Handler_ReplicationRefresh_UnitName;

    public static final String PDataservices_Handler_Table_ByDelta;

    /**
     * Passes slots 109 and 108, higher index first. The order within a pair varies between getters
     * (ChangesOnInstance reads 2 then 3), so each call's argument order must be kept exactly as
     * written when editing.
     */
    public static UserMessageRef get_Dataservices_BaseURLConfiguration_Description()
    {
        // Messages without placeholders still get an array, of length zero, allocated anew on
        // every call rather than shared between calls.
        Object arguments[] = new Object[0];
        // The loader handed over is always that of DataServicesMessages, not the caller's loader
        // or the thread's context loader.
        return new UserMessageRefXML(Severity.INFO,strings[109],strings[108],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Reads pair 6/7 in descending order. The Severity.INFO here is fixed in code, as in every
     * getter of this class, and is not taken from the table.
     */
    public static UserMessageRef get_Dataservices_BaseURLConfiguration_Error()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[7],strings[6],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * First of nine getters taking one argument. arg0 is stored by reference at position 0 with no
     * null check, so a null from the caller is forwarded unchanged.
     */
    public static UserMessageRef get_Dataservices_Handler_Changes_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        // Slots 120 and 121 are used by no other getter, so renumbering the table would silently
        // give this message another message's text.
        return new UserMessageRefXML(Severity.INFO,strings[121],strings[120],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Takes its pair in ascending order, 2 then 3, the reverse of the getter above; neighbouring
     * getters do not share an order.
     */
    public static UserMessageRef get_Dataservices_Handler_ChangesOnInstance_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[2],strings[3],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Each call constructs a new UserMessageRefXML, so references are neither cached nor shared
     * between callers.
     */
    public static UserMessageRef get_Dataservices_Handler_CloseBranch_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[25],strings[24],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * For a call with 42, autoboxing turns 42 into an Integer and the array passed on is {42}, of
     * length 1, together with slots 22 and 23.
     */
    public static UserMessageRef get_Dataservices_Handler_Count_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[22],strings[23],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Uses slots 89 and 88, descending, and passes an empty argument array.
     */
    public static UserMessageRef get_Dataservices_Handler_CreateBranch_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[89],strings[88],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Ascending pair 36/37; with no parameters, the array it builds has length 0.
     */
    public static UserMessageRef get_Dataservices_Handler_CreateVersion_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[36],strings[37],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Single-argument getter over slots 82/83. The argument object itself is what the message
     * reference receives, not a copy or a string form of it.
     */
    public static UserMessageRef get_Dataservices_Handler_Credentials_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[82],strings[83],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Takes one argument and the descending pair 19/18. The parameter is typed Object, and this
     * method performs no conversion or check on it.
     */
    public static UserMessageRef get_Dataservices_Handler_Delete_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[19],strings[18],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * No-argument getter over slots 87/86; it shares no slot with the StartWorkflow or
     * ResumeWorkflow getters.
     */
    public static UserMessageRef get_Dataservices_Handler_EndWorkflow_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[87],strings[86],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * One argument, stored at position 0, with the ascending pair 70/71.
     */
    public static UserMessageRef get_Dataservices_Handler_Insert_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[70],strings[71],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Lock and unlock messages use separate, non-adjacent pairs: 40/41 here and 35/34 in the
     * UnlockBranch getter.
     */
    public static UserMessageRef get_Dataservices_Handler_LockBranch_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[40],strings[41],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_MergeBranch_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[77],strings[76],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Uses slots 5 and 4 and no arguments, unlike the Insert, Update and Delete getters, which
     * each take one.
     */
    public static UserMessageRef get_Dataservices_Handler_Multi_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[5],strings[4],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Takes one argument with the descending pair 55/54. The related UnitName getter below uses an
     * unrelated pair, 68/69, and no argument.
     */
    public static UserMessageRef get_Dataservices_Handler_ReplicationRefresh_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[55],strings[54],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_ReplicationRefresh_UnitName()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[68],strings[69],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * The repository-level Branch message (51/50) and the table-level Branch message (52/53) are
     * distinct, with adjacent but separate pairs.
     */
    public static UserMessageRef get_Dataservices_Handler_Repository_Branch()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[51],strings[50],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_BranchToCopyPermissionsFrom()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[100],strings[101],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Reads 111 then 110. The parent Branch getter above uses 51/50, so the two share nothing in
     * the table.
     */
    public static UserMessageRef get_Dataservices_Handler_Repository_ChildBranch()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[111],strings[110],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * The four delete-on-close or delete-on-merge getters use scattered pairs (38/39, 90/91,
     * 56/57, 102/103), so table position says nothing about how getters are grouped by name.
     */
    public static UserMessageRef get_Dataservices_Handler_Repository_DeleteDataOnClose()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[38],strings[39],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_DeleteDataOnMerge()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[90],strings[91],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_DeleteHistoryOnClose()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[56],strings[57],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_DeleteHistoryOnMerge()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[102],strings[103],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_DetailedReport()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[116],strings[117],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_EnsureActivation()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[61],strings[60],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_HomeOwner()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[98],strings[99],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_InstanceToValidate()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[84],strings[85],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Reads 33 then 32 and, like the other Repository getters, passes an empty argument array.
     */
    public static UserMessageRef get_Dataservices_Handler_Repository_LockedMessage()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[33],strings[32],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_SeverityThreshold()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[95],strings[94],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Repository_Version()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[96],strings[97],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Reads slots 106/107 in ascending order and takes no duration value; the arguments array it
     * passes is empty.
     */
    public static UserMessageRef get_Dataservices_Handler_Repository_WaitForLockingDuration()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[106],strings[107],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_ResumeWorkflow_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[104],strings[105],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * One argument, stored unmodified at index 0, with the ascending pair 92/93.
     */
    public static UserMessageRef get_Dataservices_Handler_Select_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[92],strings[93],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_StartWorkflow_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[44],strings[45],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_BlockingConstraintsDisabled()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[75],strings[74],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Branch()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[52],strings[53],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Uses slots 67 and 66, higher first, with no arguments.
     */
    public static UserMessageRef get_Dataservices_Handler_Table_ByDelta()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[67],strings[66],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_CompareWithBranch()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[122],strings[123],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_CompareWithInstance()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[16],strings[17],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Slot 129, read here, is the last index of the table, so adding a message means growing the
     * array in the static block beyond 130 entries.
     */
    public static UserMessageRef get_Dataservices_Handler_Table_CompareWithVersion()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[128],strings[129],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_DisableRedirectionToLastBroadcast()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[112],strings[113],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_ExportCredentials()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[119],strings[118],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Instance()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[115],strings[114],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * The seven pagination getters (Context, Identifier, LastRecordPredicate, PageNumber,
     * PageSize, PreviousPageLastRecord, TotalPages) all take no argument, so none of them receives
     * a page number or size value.
     */
    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_Context()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[72],strings[73],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_Identifier()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[42],strings[43],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_LastRecordPredicate()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[46],strings[47],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_PageNumber()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[48],strings[49],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_PageSize()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[28],strings[29],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_PreviousPageLastRecord()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[59],strings[58],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Pagination_TotalPages()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[79],strings[78],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Predicate()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[64],strings[65],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_ResolvedMode()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[14],strings[15],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Reads 127 then 126; the neighbouring Table_Version getter uses 124/125 in the opposite
     * order.
     */
    public static UserMessageRef get_Dataservices_Handler_Table_TechnicalInformation()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[127],strings[126],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_Version()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[124],strings[125],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_ViewId()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[21],strings[20],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_Table_ViewPublication()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[30],strings[31],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_UnlockBranch_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[35],strings[34],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Last of the nine one-argument getters in source order; it pairs slots 10 and 11 in ascending
     * order.
     */
    public static UserMessageRef get_Dataservices_Handler_Update_MessagePattern(Object arg0)
    {
        Object arguments[] = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO,strings[10],strings[11],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * The three UserInterface getters use separate pairs: Close 13/12, Closed display 63/62 and
     * Open 80/81.
     */
    public static UserMessageRef get_Dataservices_Handler_UserInterface_Close_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[13],strings[12],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_UserInterface_Closed_DisplayMessage()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[63],strings[62],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_UserInterface_Open_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[80],strings[81],arguments,DataServicesMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Dataservices_Handler_ValidateBranch_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[27],strings[26],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Reads slots 0 and 1, the first pair of the table, in ascending order.
     */
    public static UserMessageRef get_Dataservices_Handler_ValidateInstance_MessagePattern()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[0],strings[1],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Declared here rather than with the other constants, but assigned last in the static block;
     * for a blank static final, only the order of assignments in that block matters.
     */
    public static final String PDataservices_Wsdl_Download;

    /**
     * Uses pair 8/9 in ascending order with no arguments, following the same pattern as the
     * getters above.
     */
    public static UserMessageRef get_Dataservices_Wsdl_Download()
    {
        Object arguments[] = new Object[0];
        return new UserMessageRefXML(Severity.INFO,strings[8],strings[9],arguments,DataServicesMessages.class.getClassLoader());
    }

    /**
     * Holds 130 entries, assigned once in the static initializer after every slot is filled. Valid
     * indexes run from 0 to 129, and each getter hard-codes its pair, so the array length and the
     * getters' indices must change together.
     */
    private static final String strings[];

    /**
     * Turns the literal into a char array that decode then rewrites in place. For a one-character
     * literal, the sole character is first XORed with 3; with decode's position-0 key of 20, its
     * net change is XOR 23 (3 ^ 20). Longer literals reach decode unchanged.
     */
    private static char[] toChars(String s)
    {
        // toCharArray returns a newly allocated array, so the in-place XOR in decode never alters
        // the literal's own String.
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 3);
        return ac;
    }

    // XOR with a repeating five-character key
    private static String decode(char ac[])
    {
        // Visits every position once and replaces each character in place. The key depends only on
        // position modulo 5, so position 7 uses key 15 and position 10 wraps back to key 20.
        for(int i = 0; i < (ac = ac).length; i++)
        {
            int key;
            // The keys repeat in the cycle 20, 122, 15, 62, 3. Because XOR is its own inverse,
            // running this loop twice over the same array restores the original characters.
            switch(i % 5)
            {
            case 0:
                key = 20;
                break;
            case 1:
                key = 122;
                break;
            case 2:
                key = 15;
                break;
            case 3:
                key = 62;
                break;
            default:
                key = 3;
                break;
            }
            // Every key is below 128, so only the low seven bits of a character can change; the
            // cast back to char keeps the result within the 16-bit char range.
            ac[i] = (char)(ac[i] ^ key);
        }

        // Interning returns the pooled canonical instance, so equal decoded values across this
        // class share one String object and compare equal by reference.
        return (new String(ac)).intern();
    }

    /**
     * Builds the whole table in a local array, then publishes it to strings, then assigns the
     * public constants, each from its own literal. An exception in any call here makes class
     * initialization fail with ExceptionInInitializerError, and later uses of the class then fail
     * with NoClassDefFoundError.
     */
    static 
    {
        // Sized to 130 to match the highest index read by a getter, 129, plus one.
        String as[] = new String[130];
        // Each slot index here must match the index a getter reads; slot 0 starts the pair used by
        // the ValidateInstance getter.
        as[0] = decode(toChars(""));
        as[1] = decode(toChars(""));
        as[2] = decode(toChars(""));
        as[3] = decode(toChars(""));
        as[4] = decode(toChars(""));
        as[5] = decode(toChars(""));
        as[6] = decode(toChars(""));
        as[7] = decode(toChars(""));
        as[8] = decode(toChars(""));
        as[9] = decode(toChars(""));
        as[10] = decode(toChars(""));
        as[11] = decode(toChars(""));
        as[12] = decode(toChars(""));
        as[13] = decode(toChars(""));
        as[14] = decode(toChars(""));
        as[15] = decode(toChars(""));
        as[16] = decode(toChars(""));
        as[17] = decode(toChars(""));
        as[18] = decode(toChars(""));
        as[19] = decode(toChars(""));
        as[20] = decode(toChars(""));
        as[21] = decode(toChars(""));
        as[22] = decode(toChars(""));
        as[23] = decode(toChars(""));
        as[24] = decode(toChars(""));
        as[25] = decode(toChars(""));
        as[26] = decode(toChars(""));
        as[27] = decode(toChars(""));
        as[28] = decode(toChars(""));
        as[29] = decode(toChars(""));
        as[30] = decode(toChars(""));
        as[31] = decode(toChars(""));
        as[32] = decode(toChars(""));
        as[33] = decode(toChars(""));
        as[34] = decode(toChars(""));
        as[35] = decode(toChars(""));
        as[36] = decode(toChars(""));
        as[37] = decode(toChars(""));
        as[38] = decode(toChars(""));
        as[39] = decode(toChars(""));
        as[40] = decode(toChars(""));
        as[41] = decode(toChars(""));
        as[42] = decode(toChars(""));
        as[43] = decode(toChars(""));
        as[44] = decode(toChars(""));
        as[45] = decode(toChars(""));
        as[46] = decode(toChars(""));
        as[47] = decode(toChars(""));
        as[48] = decode(toChars(""));
        as[49] = decode(toChars(""));
        as[50] = decode(toChars(""));
        as[51] = decode(toChars(""));
        as[52] = decode(toChars(""));
        as[53] = decode(toChars(""));
        as[54] = decode(toChars(""));
        as[55] = decode(toChars(""));
        as[56] = decode(toChars(""));
        as[57] = decode(toChars(""));
        as[58] = decode(toChars(""));
        as[59] = decode(toChars(""));
        as[60] = decode(toChars(""));
        as[61] = decode(toChars(""));
        as[62] = decode(toChars(""));
        as[63] = decode(toChars(""));
        as[64] = decode(toChars(""));
        as[65] = decode(toChars(""));
        as[66] = decode(toChars(""));
        as[67] = decode(toChars(""));
        as[68] = decode(toChars(""));
        as[69] = decode(toChars(""));
        as[70] = decode(toChars(""));
        as[71] = decode(toChars(""));
        as[72] = decode(toChars(""));
        as[73] = decode(toChars(""));
        as[74] = decode(toChars(""));
        as[75] = decode(toChars(""));
        as[76] = decode(toChars(""));
        as[77] = decode(toChars(""));
        as[78] = decode(toChars(""));
        as[79] = decode(toChars(""));
        as[80] = decode(toChars(""));
        as[81] = decode(toChars(""));
        as[82] = decode(toChars(""));
        as[83] = decode(toChars(""));
        as[84] = decode(toChars(""));
        as[85] = decode(toChars(""));
        as[86] = decode(toChars(""));
        as[87] = decode(toChars(""));
        as[88] = decode(toChars(""));
        as[89] = decode(toChars(""));
        as[90] = decode(toChars(""));
        as[91] = decode(toChars(""));
        as[92] = decode(toChars(""));
        as[93] = decode(toChars(""));
        as[94] = decode(toChars(""));
        as[95] = decode(toChars(""));
        as[96] = decode(toChars(""));
        as[97] = decode(toChars(""));
        as[98] = decode(toChars(""));
        as[99] = decode(toChars(""));
        as[100] = decode(toChars(""));
        as[101] = decode(toChars(""));
        as[102] = decode(toChars(""));
        as[103] = decode(toChars(""));
        as[104] = decode(toChars(""));
        as[105] = decode(toChars(""));
        as[106] = decode(toChars(""));
        as[107] = decode(toChars(""));
        as[108] = decode(toChars(""));
        as[109] = decode(toChars(""));
        as[110] = decode(toChars(""));
        as[111] = decode(toChars(""));
        as[112] = decode(toChars(""));
        as[113] = decode(toChars(""));
        as[114] = decode(toChars(""));
        as[115] = decode(toChars(""));
        as[116] = decode(toChars(""));
        as[117] = decode(toChars(""));
        as[118] = decode(toChars(""));
        as[119] = decode(toChars(""));
        as[120] = decode(toChars(""));
        as[121] = decode(toChars(""));
        as[122] = decode(toChars(""));
        as[123] = decode(toChars(""));
        as[124] = decode(toChars(""));
        as[125] = decode(toChars(""));
        as[126] = decode(toChars(""));
        as[127] = decode(toChars(""));
        as[128] = decode(toChars(""));
        // Slot 129 is the highest index and forms a pair with slot 128 in the CompareWithVersion
        // getter.
        as[129] = decode(toChars(""));
        // Assigned only after the last slot is filled, so the field never refers to a partly built
        // table.
        strings = as;
        // BASE_NAME is set before the other constants, but no statement in this block reads any
        // constant, so their relative order carries no dependency.
        BASE_NAME = decode(toChars(""));
        PDataservices_Handler_Table_Version = decode(toChars(""));
        PDataservices_Handler_Table_ViewPublication = decode(toChars(""));
        PDataservices_Handler_Table_ViewId = decode(toChars(""));
        PDataservices_Handler_Update_MessagePattern = decode(toChars(""));
        PDataservices_Handler_UserInterface_Open_MessagePattern = decode(toChars(""));
        PDataservices_Handler_CloseBranch_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Table_Predicate = decode(toChars(""));
        PDataservices_Handler_Select_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_ChildBranch = decode(toChars(""));
        PDataservices_Handler_ChangesOnInstance_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_DeleteDataOnClose = decode(toChars(""));
        PDataservices_Handler_Repository_WaitForLockingDuration = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_Identifier = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_PreviousPageLastRecord = decode(toChars(""));
        PDataservices_Handler_Table_CompareWithBranch = decode(toChars(""));
        PDataservices_Handler_EndWorkflow_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Table_BlockingConstraintsDisabled = decode(toChars(""));
        PDataservices_Handler_UserInterface_Close_MessagePattern = decode(toChars(""));
        PDataservices_Handler_CreateVersion_MessagePattern = decode(toChars(""));
        PDataservices_Handler_LockBranch_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_Branch = decode(toChars(""));
        PDataservices_BaseURLConfiguration_Description = decode(toChars(""));
        PDataservices_Handler_UnlockBranch_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Insert_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Delete_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_DetailedReport = decode(toChars(""));
        PDataservices_BaseURLConfiguration_Error = decode(toChars(""));
        PDataservices_Handler_StartWorkflow_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Multi_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_InstanceToValidate = decode(toChars(""));
        PDataservices_Handler_Repository_DeleteHistoryOnMerge = decode(toChars(""));
        PDataservices_Handler_Repository_EnsureActivation = decode(toChars(""));
        PDataservices_Handler_ReplicationRefresh_MessagePattern = decode(toChars(""));
        PDataservices_Handler_MergeBranch_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Changes_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Credentials_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_HomeOwner = decode(toChars(""));
        PDataservices_Handler_UserInterface_Closed_DisplayMessage = decode(toChars(""));
        PDataservices_Handler_Repository_Version = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_Context = decode(toChars(""));
        PDataservices_Handler_Table_Branch = decode(toChars(""));
        PDataservices_Handler_CreateBranch_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_LockedMessage = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_PageNumber = decode(toChars(""));
        PDataservices_Handler_Repository_SeverityThreshold = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_LastRecordPredicate = decode(toChars(""));
        PDataservices_Handler_Table_Instance = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_TotalPages = decode(toChars(""));
        PDataservices_Handler_Table_ExportCredentials = decode(toChars(""));
        PDataservices_Handler_ResumeWorkflow_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Repository_BranchToCopyPermissionsFrom = decode(toChars(""));
        PDataservices_Handler_Table_DisableRedirectionToLastBroadcast = decode(toChars(""));
        PDataservices_Handler_Table_TechnicalInformation = decode(toChars(""));
        PDataservices_Handler_Repository_DeleteHistoryOnClose = decode(toChars(""));
        PDataservices_Handler_Repository_DeleteDataOnMerge = decode(toChars(""));
        PDataservices_Handler_Table_Pagination_PageSize = decode(toChars(""));
        PDataservices_Handler_Table_CompareWithVersion = decode(toChars(""));
        PDataservices_Handler_Table_CompareWithInstance = decode(toChars(""));
        PDataservices_Handler_Count_MessagePattern = decode(toChars(""));
        PDataservices_Handler_Table_ResolvedMode = decode(toChars(""));
        PDataservices_Handler_ValidateInstance_MessagePattern = decode(toChars(""));
        PDataservices_Handler_ValidateBranch_MessagePattern = decode(toChars(""));
        PDataservices_Handler_ReplicationRefresh_UnitName = decode(toChars(""));
        PDataservices_Handler_Table_ByDelta = decode(toChars(""));
        // Last assignment in the block. Every blank static final must be definitely assigned
        // exactly once here or the class will not compile, so a new constant needs its own line in
        // this block.
        PDataservices_Wsdl_Download = decode(toChars(""));
    }
}
