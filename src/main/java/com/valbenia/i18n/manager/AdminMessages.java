/*
 * Builds administration UI messages as UserMessageRefXML objects, one static factory per message,
 * each reading two adjacent entries of a single string table and wrapping its own parameters in an
 * Object array. The table has 397 slots and is filled in a static initializer, and a second name,
 * STRINGS, refers to that same array, so the methods written against either name read the same
 * data. Every factory passes Severity.INFO and this class's own class loader, and builds a new
 * object on each call. No factory calls another, so callers may use them in any order once the
 * class is initialized. One factory, for partially marked history purges, also reads a flag on
 * UiMessages and may flip it, depending on a counter in MdpEntityOnOccurrence.
 */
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
     * Reads slot 359 for the second constructor argument and slot 358 for the third. With no
     * message arguments it passes an empty array rather than null, which keeps the argument array
     * non-null in every factory of this class.
     */
    public static UserMessageRef get_Admin_ActionsMenu_AdminTools() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[359], encodedStrings[(359 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads slot 181, then the slot below it, 180; like every factory here, it returns a fresh
     * object and keeps no reference to it.
     */
    public static UserMessageRef get_Admin_ActionsMenu_CleanUpObsoleteBlocks() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[181], encodedStrings[(181 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Here the partner slot is one above rather than below: 268, then 269. The offset changes from
     * method to method, so when adding or moving a message, copy the exact pair of indices rather
     * than assuming a fixed rule.
     */
    public static UserMessageRef get_Admin_ActionsMenu_CleanUpTools() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[268], encodedStrings[(268 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 151, then 150. Both indices sit well inside the 0 to 396 range of the table.
     */
    public static UserMessageRef get_Admin_ActionsMenu_DefinePurgeRequests() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[151], encodedStrings[(151 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 99, then 98. The expression 99 - 1 is a constant, so it adds no work at run time.
     */
    public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[99], encodedStrings[(99 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 376 and 377. At 377 this is close to the top of the table; a pair starting at 396 with
     * a +1 offset would run past the last slot and throw ArrayIndexOutOfBoundsException.
     */
    public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Question() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[376], encodedStrings[(376 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 127, then 126, with no message arguments.
     */
    public static UserMessageRef get_Admin_ActionsMenu_LaunchCleanUp_Confirm_Warning() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[127], encodedStrings[(127 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 340, then 341.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Button_Proceed() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[340], encodedStrings[(340 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 122 and 123. The two blank lines before the return carry no logic.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Close_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[122], encodedStrings[(122 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 41, then 40. Slots 40 and 41 are also read by get_Admin_CleanUp_Summary_Table? No:
     * that one reads 43 and 42; this pair is read only here, so editing it affects only this
     * message.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Delete_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[41], encodedStrings[(41 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Reopen_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[249], encodedStrings[(249 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Confirm_Warning() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[134], encodedStrings[(134 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 13, then 12, among the lowest slots used by this first group of factories.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Finish_Title() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[13], encodedStrings[(13 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_Check() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[37], encodedStrings[(37 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 11, then 10.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_Check_Definitive() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[11], encodedStrings[(11 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn() {
    	
       	
    	// Reads 395, then 394. At 395 this is the highest index read anywhere in the class, one
    	// below the last valid slot, 396.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[395], encodedStrings[(395 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_NoConcernedDataSpaces() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[255], encodedStrings[(255 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_NotesColumn() {
    	
       	
    	// Reads 50 and 51.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[50], encodedStrings[(50 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Summary_ReasonsColumn() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[65], encodedStrings[(65 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_DataspaceHasNoHistory() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[187], encodedStrings[(187 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * The one argument is placed at position 0 of a one-element array and passed on as given; this
     * method does not check it, so a null argument goes into the array unchanged.
     */
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_HomeNotFound(final Object argument) {
    	
    	
    	// Reads 244 and 245 alongside the wrapped argument.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[244], encodedStrings[(244 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_SnapshotsHaveNoHistory() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[171], encodedStrings[(171 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[79], encodedStrings[(79 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 309, then 308.
     */
    public static UserMessageRef get_Admin_CleanUp_Button_ChangeSelecton() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[309], encodedStrings[(309 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 262 and 263.
     */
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
    	
       	
    	// Reads 6 and 7; slots 6 and 7 are not read by any other factory in this class.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[6], encodedStrings[(6 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * The three arguments enter the array in parameter order, first at position 0 and third at
     * position 2, so swapping parameters at a call site changes which value lands in which
     * position.
     */
    public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm(final Object first, final Object second, final Object third) {
    	
    	
    	// Reads 242 and 243.
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[242], encodedStrings[(242 + 1)], new Object[] { first, second, third }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm_Question() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[34], encodedStrings[(34 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_DeleteForCleanUp_Confirm_Warning() {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[332], encodedStrings[(332 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Wraps its single argument, as the other failure factories do, and reads 76 and 77.
     */
    public static UserMessageRef get_Admin_CleanUp_Error_Delete_DataSpace(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[76], encodedStrings[(76 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 183, then 182; the method name and the slot index happen to match, but that is not a
     * rule the other factories follow.
     */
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
    /**
     * Reads 110 and 111 with one wrapped argument.
     */
    public static UserMessageRef get_Admin_CleanUp_LaunchCleanUp_RunningSince(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[110], encodedStrings[(110 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_LaunchCleanUp_Success() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[156], encodedStrings[(156 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 172 and 173 with one wrapped argument.
     */
    public static UserMessageRef get_Admin_CleanUp_LogFileLocation(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[172], encodedStrings[(172 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 285, then 284, with one wrapped argument.
     */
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
    /**
     * Reads 228 and 229.
     */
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
     * Three arguments in parameter order; reads 303, then 302.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge(final Object first, final Object second, final Object third) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[303], encodedStrings[(303 - 1)], new Object[] { first, second, third }, AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 366 and 367 with a single argument.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownDate(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[366], encodedStrings[(366 + 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    /**
     * Two arguments in parameter order, so the array has length 2; reads 155, then 154.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfile(final Object first, final Object second) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[155], encodedStrings[(155 - 1)], new Object[] { first, second }, AdminMessages.class.getClassLoader());
    }
    /**
     * Takes no arguments at all, unlike its sibling variants that take one to three; reads 132 and
     * 133.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_MarkedForHistoryPurge_UnknownProfileAndDate() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[132], encodedStrings[(132 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * This is the only factory that touches state outside the message it builds. It reads
     * UiMessages.countingEnabled, builds the message from slots 347 and 346 with four arguments in
     * parameter order, then may write the flag back.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge(final Object first, final Object second, final Object third, final Object fourth) {
    	// The flag is captured before the message is built, so the later write is based on this
    	// earlier value even if construction changes the flag in the meantime.
    	boolean flag = UiMessages.countingEnabled;
    	
    	UserMessageRefXML message = new UserMessageRefXML(Severity.INFO, encodedStrings[347], encodedStrings[(347 - 1)], new Object[] { first, second, third, fourth }, AdminMessages.class.getClassLoader());
    	// Inverts the shared flag whenever the counter is set.
    	if (MdpEntityOnOccurrence.controlCounter != 0) {
    		// Writes the negation of the saved value; the test is != 0, so a negative counter also
    		// triggers the write. With a nonzero counter and no other writer, two calls in a row
    		// take a true flag to false and then back to true.
    		UiMessages.countingEnabled = !flag;
    	}
    	// The message is returned whether or not the flag was written, so callers cannot tell from
    	// the result which branch ran.
    	return message;
    }
    /**
     * Two arguments; reads 343, then 342.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownDate(final Object first, final Object second) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[343], encodedStrings[(343 - 1)], new Object[] { first, second }, AdminMessages.class.getClassLoader());
    }
    /**
     * Three arguments; reads 369, then 368.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfile(final Object first, final Object second, final Object third) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[369], encodedStrings[(369 - 1)], new Object[] { first, second, third }, AdminMessages.class.getClassLoader());
    }
    /**
     * One argument; reads 27, then 26.
     */
    public static UserMessageRef get_Admin_CleanUp_Status_PartiallyMarkedForHistoryPurge_UnknownProfileAndDate(final Object argument) {
    	
    	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[27], encodedStrings[(27 - 1)], new Object[] { argument }, AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 124 and 125; the Step factories have no order of their own and can be called in any
     * sequence.
     */
    public static UserMessageRef get_Admin_CleanUp_Step1() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[124], encodedStrings[(124 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Step2() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[113], encodedStrings[(113 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 131, then 130.
     */
    public static UserMessageRef get_Admin_CleanUp_Step3() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[131], encodedStrings[(131 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Summary_Check() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[220], encodedStrings[(220 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Summary_DataSpace() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[306], encodedStrings[(306 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_InstanceRef() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[334], encodedStrings[(334 + 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
    /**
     * Reads 207, then 206; the last factory written against the encodedStrings name before the
     * static initializer.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_SchemaName() {
    	
       	
    	return new UserMessageRefXML(Severity.INFO, encodedStrings[207], encodedStrings[(207 - 1)], new Object[0], AdminMessages.class.getClassLoader());
    }
	/**
	 * Has 397 slots, indexed 0 to 396. Every index read in this class lies between 0 and 395, so
	 * every lookup stays in range. It is final, so the array reference is fixed once the static
	 * initializer has assigned it.
	 */
	private static final String[] encodedStrings;

	static {
		// Sized once here; growing the table means changing this length, and any new index must
		// stay below it.
		encodedStrings = new String[397];
		// Assigns every slot before any factory can run, because a class's static initializers
		// complete before one of its static methods executes. Without this loop each slot would
		// hold null.
		for (int i = 0; i < encodedStrings.length; i++)
			encodedStrings[i] = "";
	}

/**
 * Factory methods for the administration user messages.
 */

    private static final String[] STRINGS = encodedStrings;

    /**
     * STRINGS, declared just above, refers to the same array as encodedStrings, not a copy. It
     * comes after the static block in textual order, so it is assigned the already filled array.
     * This factory reads 167, then 166.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_ObsoleteBlocks_TablePath() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[167], STRINGS[166], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 15, then 14. Slots 14 and 15 are also read, in the opposite order, by
     * get_Admin_MappingDefinition_Summary_Column_Info, so editing either slot changes both
     * messages.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[15], STRINGS[14], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 117, then 116.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_DataspaceDeletion() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[117], STRINGS[116], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 194 and 195.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_HistoryDeletion() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[194], STRINGS[195], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 1, then 0. The same two slots are read as 0 then 1 by
     * get_Admin_MappingDefinition_Summary_AuxTableRP_AuxTablePath, so the two messages share their
     * strings with the positions swapped.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_HistoryTableDeletion() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[1], STRINGS[0], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 58 and 59.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_RelationalTableDeletion() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[58], STRINGS[59], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Summary_RequestedAction_SnapshotDeletion() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[179], STRINGS[178], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 266 and 267.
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

    /**
     * Reads 43, then 42. get_Admin_MappingDefinition_Summary_Table_Replica reads the same pair as
     * 42 then 43, so a change to either slot reaches both.
     */
    public static UserMessageRef get_Admin_CleanUp_Summary_Table() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[43], STRINGS[42], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_ClosedDataSpaces() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[339], STRINGS[338], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 108 and 109.
     */
    public static UserMessageRef get_Admin_CleanUp_Title_Dataspaces() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[108], STRINGS[109], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 28 and 29, the same pair in the same order as
     * get_Admin_MappingDefinition_Summary_Table_Info. Both therefore hand identical severity,
     * strings, empty arguments and loader to the constructor.
     */
    public static UserMessageRef get_Admin_CleanUp_Title_DeletedDataSpaces() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[28], STRINGS[29], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Title_DeletionRequests() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[96], STRINGS[97], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 331, then 330.
     */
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

    /**
     * Reads 197, then 196.
     */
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

    /**
     * Reads 199, then 198.
     */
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

    /**
     * Reads 326 and 327.
     */
    public static UserMessageRef get_Admin_CleanUp_Wait_Text() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[326], STRINGS[327], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CleanUp_Wait_Title() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[318], STRINGS[319], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 23, then 22; get_Admin_MappingDefinition_Summary_Column_Type reads this pair as 22
     * then 23.
     */
    public static UserMessageRef get_Admin_CleanUp_Warn_SelectAtLeastOneElement() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[23], STRINGS[22], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * The parameter is not final here, unlike in the earlier argument-taking factories, but it is
     * only read, so that has no effect; it is wrapped at position 0 with slots 226 and 227.
     */
    public static UserMessageRef get_Admin_CloseHomes_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[226], STRINGS[227], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 68 and 69 with one wrapped argument.
     */
    public static UserMessageRef get_Admin_CloseHomes_Fail_Snapshot(Object messageArgument) {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[68], STRINGS[69], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Finish_Fail() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[215], STRINGS[214], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 190 and 191.
     */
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

    /**
     * Reads 386 and 387.
     */
    public static UserMessageRef get_Admin_CloseHomes_Wait_Text() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[386], STRINGS[387], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Wait_Title() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[192], STRINGS[193], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 373, then 372.
     */
    public static UserMessageRef get_Admin_CloseHomes_Warning_DataSpaceAlreadyClosed() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[373], STRINGS[372], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_CloseHomes_Warning_IsReferenceBranch() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[291], STRINGS[290], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 18 and 19, the same pair in the same order as
     * get_Admin_MappingDefinition_Summary_Column_Path, so both messages change together if either
     * slot does.
     */
    public static UserMessageRef get_Admin_CloseHomes_Warning_SnapshotAlreadyClosed() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[18], STRINGS[19], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 265, then 264, with one wrapped argument.
     */
    public static UserMessageRef get_Admin_DeleteDataAndHistory_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[265], STRINGS[264], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 24 and 25, a pair also read in this order by
     * get_Admin_MappingDefinition_Summary_Table_DataModel; this one adds an argument and the other
     * does not.
     */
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

    /**
     * Reads 60 and 61.
     */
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

    /**
     * Reads 295, then 294.
     */
    public static UserMessageRef get_Admin_DeleteDataAndHistory_Wait_Title() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[295], STRINGS[294], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteDataAndHistory_Warning_IsFullyMarkedForHistoryPurge() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[305], STRINGS[304], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 321, then 320, with one wrapped argument.
     */
    public static UserMessageRef get_Admin_DeleteHistory_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[321], STRINGS[320], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Finish_Fail() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[374], STRINGS[375], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 5, then 4; get_Admin_MappingDefinition_Summary_AuxTableRP_ReplicationUnit reads the
     * same pair as 4 then 5.
     */
    public static UserMessageRef get_Admin_DeleteHistory_Finish_Success() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[5], STRINGS[4], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Summary_ChartName() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[391], STRINGS[390], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_DeleteHistory_Summary_DataSpacesToIgnore() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[311], STRINGS[310], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 39, then 38; get_Admin_MappingDefinition_Summary_Table_Path reads the pair as 38 then
     * 39.
     */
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
     * Reads 20 and 21, the same pair in the same order as
     * get_Admin_MappingDefinition_Summary_Column_State; this one also passes its argument.
     */
    public static UserMessageRef get_Admin_DeleteHomes_Fail_DataSpace(Object messageArgument) {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[20], STRINGS[21], new Object[] { messageArgument }, AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 222 and 223 with one wrapped argument.
     */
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

    /**
     * Reads 62 and 63.
     */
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
     * Reads 250 and 251, the last factory written against the STRINGS name.
     */
    public static UserMessageRef get_Admin_DeleteHomes_Warning_DataSpaceOpen() {
        return new UserMessageRefXML(

                Severity.INFO, STRINGS[250], STRINGS[251], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * From here on the factories go back to the encodedStrings name and always read slot k, then k
     * + 1, starting at 0 and 1. Many of these low slots are also read by earlier factories, so
     * check the other readers before changing one.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_AuxTableRP_AuxTablePath() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[0], encodedStrings[1], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_AuxTableRP_MasterTablepath() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[2], encodedStrings[3], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 4 and 5, shared with get_Admin_DeleteHistory_Finish_Success.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_AuxTableRP_ReplicationUnit() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[4], encodedStrings[5], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 8 and 9; slots 8 and 9 are read by no other factory in this class.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_AuxTableRP_TableNameInDB() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[8], encodedStrings[9], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 14 and 15, shared in reverse order with get_Admin_CleanUp_Summary_RequestedAction.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_Column_Info() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[14], encodedStrings[15], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Column_NameInDB() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[16], encodedStrings[17], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Column_Path() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[18], encodedStrings[19], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Column_State() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[20], encodedStrings[21], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Column_Type() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[22], encodedStrings[23], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 24 and 25, shared with get_Admin_DeleteDataAndHistory_Fail_Snapshot.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_DataModel() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[24], encodedStrings[25], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_Info() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[28], encodedStrings[29], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_NameInDB() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[30], encodedStrings[31], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 32 and 33; the pairs in this group skip some indices, for example 26, 27, 34 and 35,
     * which other factories read instead.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_NameInDBForHv() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[32], encodedStrings[33], new Object[0], AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_Path() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[38], encodedStrings[39], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * The one argument is wrapped at position 0, as elsewhere; it reads 42 and 43, the pair
     * get_Admin_CleanUp_Summary_Table reads in reverse.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_Replica(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[42], encodedStrings[43], new Object[] { arg0 }, AdminMessages.class.getClassLoader());
    }

    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_State() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[44], encodedStrings[45], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 46 and 47.
     */
    public static UserMessageRef get_Admin_MappingDefinition_Summary_Table_StateForHv() {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[46], encodedStrings[47], new Object[0], AdminMessages.class.getClassLoader());
    }

    /**
     * Reads 48 and 49 with one wrapped argument. This is the last factory, and every index read in
     * the class stays below the 397-slot length.
     */
    public static UserMessageRef get_Admin_ModulesAndSchemas_ModuleAddon_VersionInfo(Object arg0) {
        return new UserMessageRefXML(Severity.INFO, encodedStrings[48], encodedStrings[49], new Object[] { arg0 }, AdminMessages.class.getClassLoader());
    }
}
