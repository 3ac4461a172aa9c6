package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * Factory methods that build the administration user messages from the shared string table.
 */
public class AdminMessages {
    /**
     * Each factory reads a pair of adjacent entries from encodedStrings: the first
     * UserMessageRefXML string at index n, and the second at n - 1 or n + 1. Here the pair is 359
     * and 358. The direction differs from method to method, so both entries must stay next to each
     * other if the table is rebuilt.
     */
    public static UserMessageRef get_Admin_ActionsMenu_AdminTools() {
    	
       	
    	// An empty Object array means the message takes no substitution arguments. The class
    	// loader of AdminMessages is passed so the message is resolved against this class's
    	// loader, not the caller's.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[359], encodedStrings[(359 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsMenu_CleanUpObsoleteBlocks() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[181], encodedStrings[(181 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsMenu_CleanUpTools() {
    	
       	
    	// This pair runs forward (268, then 269), unlike the previous methods.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[268], encodedStrings[(268 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsMenu_DefinePurgeRequests() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[151], encodedStrings[(151 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[99], encodedStrings[(99 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Question() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[376], encodedStrings[(376 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Warning() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[(127 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Button_Proceed() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[340], encodedStrings[(340 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Close_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[122], encodedStrings[(122 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Delete_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[41], encodedStrings[(41 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Reopen_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[249], encodedStrings[(249 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Warning() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[134], encodedStrings[(134 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Finish_Title() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[13], encodedStrings[(13 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_Check() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[37], encodedStrings[(37 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_Check_Definitive() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[11], encodedStrings[(11 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[395], encodedStrings[(395 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_NoConcernedDataSpaces() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[255], encodedStrings[(255 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_NotesColumn() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[50], encodedStrings[(50 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_ReasonsColumn() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[65], encodedStrings[(65 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_DataspaceHasNoHistory() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[(187 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * The single argument is wrapped in a one-element array. Its position in the array is the
     * placeholder position the message text sees.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_HomeNotFound(final Object argument) {
    	
    	
    	// A new UserMessageRef is built on every call; nothing is cached.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[244], encodedStrings[(244 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_SnapshotsHaveNoHistory() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[171], encodedStrings[(171 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[79], encodedStrings[(79 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_ChangeSelecton() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[309], encodedStrings[(309 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_DeleteDBTables() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[262], encodedStrings[(262 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_DeleteData() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[315], encodedStrings[(315 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_DeleteDataSpaceAndHistory() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[169], encodedStrings[(169 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_DeleteHistory() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[114], encodedStrings[(114 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_ObsoleteBlocksCleanUp() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[210], encodedStrings[(210 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Button_Proceed() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[6], encodedStrings[(6 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * The arguments keep their parameter order (first, second, third). Swapping them at a call
     * site changes which value fills which placeholder.
     */
    public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm(final Object first, final Object second, final Object third) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[242], encodedStrings[(242 + 1)], new Object[] { first, second, third }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[34], encodedStrings[(34 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm_Warning() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[332], encodedStrings[(332 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * This factory is named as an error but is built with Severity.INFO, the same as every other
     * factory here. Callers that branch on severity see no difference.
     */
    public static UserMessageRef get_Admin_CleanUp_Error_Delete_DataSpace(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[76], encodedStrings[(76 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Error_Delete_Snapshot(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[183], encodedStrings[(183 - 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Error_DeleteHistory(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[72], encodedStrings[(72 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Error_MarkForTableHistoryPurge(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[336], encodedStrings[(336 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Error_MarkForTablePurge(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[349], encodedStrings[(349 - 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Finish() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[216], encodedStrings[(216 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_LaunchCleanUp_RunningSince(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[(110 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_LaunchCleanUp_Success() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[156], encodedStrings[(156 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_LogFileLocation(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[172], encodedStrings[(172 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_LogFileLocation_AlreadyRunning(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[285], encodedStrings[(285 - 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_NoItems_ClosedDataspaces() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[356], encodedStrings[(356 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_NoItems_DeletedDataspaces() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[153], encodedStrings[(153 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_NoItems_MappedTables() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[89], encodedStrings[(89 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_NoItems_ObsoleteBlocks_Hint() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[228], encodedStrings[(228 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_NoItems_ObsoleteBlocks_Message() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[241], encodedStrings[(241 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_NoItems_OpenDataspaces() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[278], encodedStrings[(278 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Three positional arguments are read from the pair 303 and 302.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge(final Object first, final Object second, final Object third) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[303], encodedStrings[(303 - 1)], new Object[] { first, second, third }, AdminMessages.class.getClassLoader());
    }
    /**
     * This variant takes one argument instead of three. Callers pick it when some of the values
     * are not available.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownDate(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[366], encodedStrings[(366 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    /**
     * Two positional arguments are read from the pair 155 and 154.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfile(final Object first, final Object second) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[155], encodedStrings[(155 - 1)], new Object[] { first, second }, AdminMessages.class.getClassLoader());
    }
    /**
     * This variant takes no arguments at all.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfileAndDate() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[132], encodedStrings[(132 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * This is the only factory with a side effect besides building the message. Besides returning
     * a four-argument message from the pair 347 and 346, it may flip UiMessages.controlFlag.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge(final Object first, final Object second, final Object third, final Object fourth) {
    	// The flag is read before the message is built, so the later write is based on its value
    	// at entry. It is not re-read after construction.
    	boolean flag = UiMessages.controlFlag;
    	
    	// The message is built before the flag is touched. A failure inside the UserMessageRefXML
    	// constructor therefore leaves the flag unchanged.
    	UserMessageRefXML message = new UserMessageRefXML(Severity.INFO, encodedStrings[347], encodedStrings[(347 - 1)], new Object[] { first, second, third, fourth }, AdminMessages.class.getClassLoader());
    	// Inverts the shared flag whenever the counter is set.
    	if (MdpEntityOnOccurrence.controlCounter != 0) {
    		// When MdpEntityOnOccurrence.controlCounter is zero, the flag keeps its value. Either
    		// way the same message is returned, so the flag never affects the result.
    		UiMessages.controlFlag = !flag;
    	}
    	// The returned message does not depend on the flag or the counter.
    	return message;
    }
    /**
     * This overload of the partial-purge status takes two arguments and has no side effects,
     * unlike the four-argument variant above.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownDate(final Object first, final Object second) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[343], encodedStrings[(343 - 1)], new Object[] { first, second }, AdminMessages.class.getClassLoader());
    }
    /**
     * Three positional arguments are read from the pair 369 and 368.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfile(final Object first, final Object second, final Object third) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[369], encodedStrings[(369 - 1)], new Object[] { first, second, third }, AdminMessages.class.getClassLoader());
    }
    /**
     * One argument is read from the pair 27 and 26.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfileAndDate(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[27], encodedStrings[(27 - 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    /**
     * The step messages use unrelated table positions (124/125, 113/112, 131/130). Their numbering
     * does not follow table order.
     */
    public static UserMessageRef get_Admin_CleanUp_Step1() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[124], encodedStrings[(124 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Step2() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[113], encodedStrings[(113 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Step3() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[131], encodedStrings[(131 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Summary_Check() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[220], encodedStrings[(220 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Summary_DataSpace() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[306], encodedStrings[(306 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * This pair runs forward (334, then 335).
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_InstanceRef() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[334], encodedStrings[(334 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * This pair runs backward (207, then 206).
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_SchemaName() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[207], encodedStrings[(207 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
	/**
	 * Every factory indexes this table with hard-coded positions from 6 up to 396 (395 + 1), so it
	 * must hold at least 397 entries. Reordering or removing entries silently changes which text
	 * each method returns.
	 */
	private static final String[] encodedStrings;
}
