/*
 * Builds message references on demand. Each public static getter packs zero to three caller
 * values, or a Throwable plus one or no value, into an Object array. It returns a new
 * UserMessageRefXML built from two entries of the private messages table and the class loader that
 * loaded RulesMessages. The messages table and the public P-prefixed and BASE_NAME strings are all
 * computed during class initialization: each literal goes through toChars, then decode, which XORs
 * every character with a repeating five-value key and interns the result. Getters read only the
 * messages table, never the public string fields. No instance state exists, so every call depends
 * only on its arguments and the tables filled at initialization.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Every member is static and there are no instance fields, so the implicit public constructor
 * yields an object with nothing in it. The first use of a getter or constant triggers class
 * initialization, which runs every field initializer and the static block before any getter body
 * executes.
 */
public class RulesMessages
{
  /**
   * Zero-value form: args is an empty array, never null, so the reference always gets an array
   * whose length matches the values this getter supplies, here none. It reads slots 67 then 66.
   * Every getter uses one adjacent pair 2k and 2k+1, but the order within the pair differs from
   * getter to getter. A new getter must copy the exact order its pair needs rather than assume the
   * lower index comes first.
   */
  public static UserMessageRef get_UIViews_Error_TableColumsToDisplayAtLeastOne() {
    // A fresh array and a fresh UserMessageRefXML are created on every call, and nothing is
    // cached. Two calls with the same input return two distinct objects, and callers never share
    // one reference.
    Object[] args = new Object[0];
    // The loader passed is always the one that loaded RulesMessages, whichever thread or class
    // calls the getter. Both table entries are String, so swapping the two indexes would still
    // compile while handing the constructor its strings in reversed positions.
    return new UserMessageRefXML(Severity.INFO, messages[67], messages[66], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Reads the lower slot 214 before 215, the opposite order from the getter above. Both shapes
   * occur throughout the class, so the order cannot be inferred from the pair alone and must be
   * checked against this source when editing.
   */
  public static UserMessageRef get_WebComponent_Init_Perspective_ScopeNotSupported() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[214], messages[215], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Reads 283 then 282. Valid slots run from 0 to 285 because messages holds 286 entries, and any
   * index outside that range would throw ArrayIndexOutOfBoundsException when the getter runs, not
   * when the class loads.
   */
  public static UserMessageRef get__adaptationTableManager_Error_NoFocusedRecord() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[283], messages[282], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__adaptationTableManager_Error_NotTableNode() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[120], messages[121], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * One-value form: the caller's object becomes args[0] without being inspected or converted. A
   * null value is stored as a null element, while the array itself is still non-null with length
   * 1.
   */
  public static UserMessageRef get__adaptationTableManager_Error_RecordNotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[83], messages[82], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__ajaxTree_Error_NoTreeLineID() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[13], messages[12], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__ajaxTree_Warn_NodeNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[19], messages[18], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Uses the other UserMessageRefXML constructor, which takes a string, the Throwable cause and a
   * second string, with no Severity argument. The cause is handed over unchanged, so a null cause
   * reaches that constructor as null. The value still travels separately as args[0].
   */
  public static UserMessageRef get__checkLogAs_Failure(Throwable cause, Object value) {
    Object[] args = { value };
    // Slot 248 fills the first string position and slot 249 the third, with the cause between
    // them. This is a different argument layout from the Severity-first calls, so a copied
    // Severity call cannot be adapted by changing indexes alone.
    return new UserMessageRefXML(messages[248], cause, messages[249], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Like get__checkLogAs_Failure this takes a cause, but it supplies no values. args is empty, and
   * only the cause travels with the strings from slots 253 and 252. These two are the only getters
   * here that omit Severity.
   */
  public static UserMessageRef get__checkLogin_LoginPasswordFailure(Throwable cause) {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[253], cause, messages[252], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__checkLogin_UniqueSessionPolicy_ErrorMessage() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[143], messages[142], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__checkPasswordChanged_PasswordNotModified() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[158], messages[159], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__checkRemindLogin_EmailVoid() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[149], messages[148], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__checkRemindLogin_UserUnknown() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[256], messages[257], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__checkViews_HasBeenDeleted(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[63], messages[62], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * One value, read order 194 then 195. The value is passed as given, so any formatting of it for
   * display is left to UserMessageRefXML and to whoever renders the reference.
   */
  public static UserMessageRef get__computeHomesDifferences_Error_CannotCreateSafeMergeDataSpace(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[194], messages[195], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__computeHomesDifferences_Error_UnavailableContent() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[187], messages[186], args, RulesMessages.class.getClassLoader());
  }


  /**
   * Although the name says Error, the severity passed is Severity.INFO. That is the same constant
   * every Severity-taking getter in this class passes, so the name of a getter tells nothing about
   * the severity its reference carries.
   */
  public static UserMessageRef get__generateCurrentSchemaBindings_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[185], messages[184], args, RulesMessages.class.getClassLoader());
  }

  /**
   * Success takes no value and reads slots 171 and 170. Success_Detail below takes one value and
   * reads 144 and 145, so neither getter reuses the other's strings, and a caller wanting both
   * must call both.
   */
  public static UserMessageRef get__generateCurrentSchemaBindings_Success() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[171], messages[170], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__generateCurrentSchemaBindings_Success_Detail(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[144], messages[145], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__handleObsoleteContext_Message() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[176], messages[177], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__hierarchyAttach_TargetNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[235], messages[234], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__hierarchyExpandCollapse_Error_NoCurrentHierarchy() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[132], messages[133], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Reads 223 then 222. The getter after it reads 52 then 53, so two getters with nearly identical
   * names sit far apart in the table and use opposite pair orders.
   */
  public static UserMessageRef get__hierarchyLevelConfig_selectLevel_Error_DimensionPathInvalid() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[223], messages[222], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__hierarchyLevelConfig_selectLevel_Error_NoDimensionPath() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[52], messages[53], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__hierarchyServicesForNode_Error_MustRefresh() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[5], messages[4], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__initial_init_mdmComponent_Error_AlreadyTerminated() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[226], messages[227], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__initial_init_mdmComponent_Error_Create() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[59], messages[58], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__initializeNewUserSession_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[231], messages[230], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__isIPAuthorized_AccessDenied() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[232], messages[233], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__isInitialServiceCreate_Create_NoSelectedTable() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[255], messages[254], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__isInitialServiceCreate_Create_NotATable() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[221], messages[220], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__isInitialServiceCreate_Duplicate_NoSelectedTable() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[49], messages[48], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Reads 74 before 75, while its neighbours under the same prefix read their upper slot first.
   * The pair order follows no naming pattern in this class.
   */
  public static UserMessageRef get__isInitialServiceCreate_Duplicate_NotARecord() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[74], messages[75], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__isInitialServiceCreate_Duplicate_NotATable() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[55], messages[54], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__mailLogin_Subject(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[251], messages[250], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__mdmComponent_Interaction_NotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[163], messages[162], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Reads 263 then 262, while get__mdmComponent_reject_Error reads 260 then 261. Even getters with
   * parallel names and the same one-value shape use opposite pair orders.
   */
  public static UserMessageRef get__mdmComponent_accept_Error(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[263], messages[262], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__mdmComponent_accept_Error_CommentMandatory() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[182], messages[183], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__mdmComponent_reject_Error(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[260], messages[261], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__mdmComponent_reject_Error_CommentMandatory() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[201], messages[200], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__mdmComponent_setComment_Error(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[126], messages[127], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__optimizeAndRefactorAdaptations_Error(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[266], messages[267], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__parameter_TableExport_Run_UnknownFormat(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[277], messages[276], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * One value, wrapped as args[0] and read from slots 24 then 25. The neighbouring ErrorUploading
   * getter has the same shape but uses slots 270 and 271, so the two references carry different
   * table strings.
   */
  public static UserMessageRef get__parameter_TableImport_Run_ErrorImporting(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[24], messages[25], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__parameter_TableImport_Run_ErrorUploading(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[270], messages[271], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__parameter_TableImport_Run_FileNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[101], messages[100], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__parameter_TableImport_Run_FileTooLarge() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[40], messages[41], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__parameter_TableImport_Run_NotMultipart() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[204], messages[205], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__parameter_TableImport_Run_SelectFile() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[102], messages[103], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__refresh_DeletedContent() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[265], messages[264], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Done_0 takes no value, while Done_1 and Done_N each take one. Nothing in this class picks
   * among the three by count, so the caller decides which getter applies. Their slot pairs are
   * 69/68, 2/3 and 154/155.
   */
  public static UserMessageRef get__refreshSchemas_Done_0() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[69], messages[68], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__refreshSchemas_Done_1(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[2], messages[3], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__refreshSchemas_Done_N(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[154], messages[155], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectDifferenceStuff_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[43], messages[42], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * The three NoDifference getters all take exactly one value but read separate pairs, 73/72,
   * 80/81 and 174/175. They share no strings even though their argument shape is identical.
   */
  public static UserMessageRef get__selectDifferenceStuff_NoDifference_Instance(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[73], messages[72], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectDifferenceStuff_NoDifference_Table(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[80], messages[81], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectDifferenceStuff_NoDifference_TableRecord(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[174], messages[175], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Two-value form: first and second land in args[0] and args[1] in call order. Swapping the call
   * arguments swaps what the reference receives, and the compiler cannot catch it because both
   * parameters are Object.
   */
  public static UserMessageRef get__selectTModuleServiceSpecification_ModuleNotRegistered(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[117], messages[116], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectTModuleServiceSpecification_ServiceNoModule() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[137], messages[136], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * The only getter here that takes three values, built as { first, second, third } with length 3.
   * Slot 22 is read before 23.
   */
  public static UserMessageRef get__selectTModuleServiceSpecification_ServiceNotDefined(Object first, Object second, Object third) {
    Object[] args = { first, second, third };
    return new UserMessageRefXML(Severity.INFO, messages[22], messages[23], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectTServiceSpecification_InvalidCallMode(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[268], messages[269], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectTServiceSpecification_InvalidPathForAdaptation(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[86], messages[87], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectTServiceSpecification_MissingParameter(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[39], messages[38], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectTServiceSpecification_ServiceNotAvailable(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[131], messages[130], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectTServiceSpecification_ServiceNotAvailableForOccurrence(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[218], messages[219], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__selectView_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[123], messages[122], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Zero-value getters like this one still build a new empty array per call instead of sharing one
   * constant array. Each reference therefore gets its own args instance.
   */
  public static UserMessageRef get__servicesRouting_CannotCompare_PrimaryKeySpecDifferent() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[160], messages[161], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_SourceOccurrenceNotSelected() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[78], messages[79], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_SourceTableNotSelected() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[89], messages[88], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_TargetAdaptationNotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[238], messages[239], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_TargetMalformedPredicate(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[178], messages[179], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_TargetOccurrenceNotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[190], messages[191], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_TargetPredicateOnMoreThanOneRecord(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[275], messages[274], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotCompare_TargetTableNotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[95], messages[94], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotExport_NotTableContext() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[208], messages[209], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotImport_NotTableContext() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[118], messages[119], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * CannotMerge takes one value, CannotMerge_Reason_Error takes none and CannotMerge_WithReason
   * takes two. They read independent pairs, 110/111, 212/213 and 30/31, and none calls another, so
   * any combining of their results happens in the caller.
   */
  public static UserMessageRef get__servicesRouting_CannotMerge(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[110], messages[111], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotMerge_Reason_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[212], messages[213], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_CannotMerge_WithReason(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[30], messages[31], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__servicesRouting_InteractionId_ServiceKeyNotAllowed(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[169], messages[168], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * The two submitParameters getters both take one value and read pairs 150/151 and 61/60.
   * Whichever the caller picks, the value is passed through untouched as args[0].
   */
  public static UserMessageRef get__submitParameters_Message(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[150], messages[151], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get__submitParameters_Void_Message(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[61], messages[60], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_AssociationNode_Error_ComponentNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[91], messages[90], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Comparator_NoDecisionForInstance(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[34], messages[35], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Error_MissingParameter(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[77], messages[76], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * The count of values is fixed per getter by the size of args, here { first, second } of length
   * 2. Passing fewer meaningful values means passing null explicitly for the unused parameter.
   */
  public static UserMessageRef get_HesChecker_DataSpace_Closed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[181], messages[180], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_DataSpace_Closed_SafeMerge(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[242], messages[243], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_DataSpace_NotAllowed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[281], messages[280], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_DataSpace_NotExist(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[217], messages[216], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Instance_HasError(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[45], messages[44], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Instance_NotAllowed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[128], messages[129], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Instance_NotExist(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[193], messages[192], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Node_NotAllowed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[273], messages[272], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Node_NotFoundInInstance(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[11], messages[10], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Node_NotFoundInRecord(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[57], messages[56], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Only two HesChecker getters here take no value: this one and get_HesChecker_WorkItem_NotFound.
   * By contrast get_HesChecker_Workflow_WorkItem_NotFound takes one value, so the similar names do
   * not share an argument shape.
   */
  public static UserMessageRef get_HesChecker_Record_Inherit_ParentRecord_NotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[167], messages[166], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Record_NotAllowed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[198], messages[199], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Record_WithPK_NotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[113], messages[112], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Record_WithPredicate_NotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[108], messages[109], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Snapshot_Closed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[228], messages[229], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Snapshot_NotAllowed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[157], messages[156], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Snapshot_NotExist(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[153], messages[152], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_TableNode_NotAllowed(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[106], messages[107], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_WorkItem_NotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[225], messages[224], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Workflow_ProcessInstance_NotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[51], messages[50], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Workflow_Publication_NotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[165], messages[164], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_HesChecker_Workflow_WorkItem_NotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[140], messages[141], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Two values, read order 237 then 236. args[0] is first and args[1] is second, so call sites
   * must keep that order.
   */
  public static UserMessageRef get_HesChecker_Workflow_WorkItem_WrongWorkflowMode(Object first, Object second) {
    Object[] args = { first, second };
    return new UserMessageRefXML(Severity.INFO, messages[237], messages[236], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Perspective_Action_Select_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[202], messages[203], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Perspective_Select_Error_DefaultIsAdvanced() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[240], messages[241], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Perspective_Select_Error_DefaultIsFirst() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[125], messages[124], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Perspective_Select_Error_NoDefault() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[93], messages[92], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Condition_Creation_Failed_ParentIsAtomic() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[211], messages[210], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Criterion_Create_Failed_Attachement() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[197], messages[196], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Criterion_Create_Failed_Creation() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[258], messages[259], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * A success getter built exactly like the failure getters, Severity.INFO and an empty args.
   * Nothing in the reference itself marks it as success or failure beyond the two table strings it
   * carries.
   */
  public static UserMessageRef get_PredicateEditor_Criterion_Create_Success() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[84], messages[85], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Criterion_Modify_Failed_LogicalFilter() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[284], messages[285], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Criterion_Modify_Success() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[27], messages[26], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * The malformed index is passed as an Object and wrapped as is, so an Integer, a String or null
   * all reach args[0] unchanged. No range check happens here.
   */
  public static UserMessageRef get_PredicateEditor_Filter_Delete_Failed_MalformedIndex(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[37], messages[36], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_NewParentIsADescendant() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[96], messages[97], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_NewParentNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[278], messages[279], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_NotLogicalFilter() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[9], messages[8], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Filter_Move_Failed_OldParentNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[32], messages[33], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Formula_Create_Error(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[114], messages[115], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Formula_Create_Success() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[6], messages[7], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Formula_Modify_Error(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[138], messages[139], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Formula_Modify_Success() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[70], messages[71], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_Formula_NotAFormula() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[206], messages[207], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Uses the very first pair of the table, slot 0 then slot 1. This confirms that slot numbering
   * starts at zero and that the lowest pair is in use.
   */
  public static UserMessageRef get_PredicateEditor_LogicalBloc_Creation_Failed_ParentIsAtomic() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[0], messages[1], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_MalformedPredicateForLevel(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[99], messages[98], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_PredicateEditor_SelectContent_Error() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[16], messages[17], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Table_Filter_ErrorOnSave() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[247], messages[246], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Table_Filter_IncorrectSaveLabel() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[21], messages[20], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Table_Filter_NoFilterSelected() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[65], messages[64], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * One value in args[0], read order 135 then 134. As with every getter, the index is not
   * validated here and is carried as the caller's object.
   */
  public static UserMessageRef get_Table_Filter_WrongFilterIndex(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[135], messages[134], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_Table_Prefilter_Malformed() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[245], messages[244], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_View_Filter_FilterNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[172], messages[173], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_View_Filter_Save_EmptyPredicate() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[104], messages[105], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_View_Filter_Save_MalformedPredicate() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[47], messages[46], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_View_Filter_Simple_Save_MalformedPredicateOrEmpty() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[29], messages[28], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_View_Tabular_TableColumnConfigurator_Error_NodeNotFound() {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, messages[189], messages[188], args, RulesMessages.class.getClassLoader());
  }
  
  public static UserMessageRef get_View_Tabular_ViewNotFound(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[147], messages[146], args, RulesMessages.class.getClassLoader());
  }
  
  /**
   * Last getter, reading 14 then 15. Everything after it is field state that class initialization
   * fills before any getter can run.
   */
  public static UserMessageRef get_View_UnableToApplyOnSchema(Object value) {
    Object[] args = { value };
    return new UserMessageRefXML(Severity.INFO, messages[14], messages[15], args, RulesMessages.class.getClassLoader());
  }

  /**
   * Computed at class initialization by the same toChars-then-decode path as the messages table.
   * Because a method call produces the value, it is not a compile-time constant and is not inlined
   * into other classes, so callers see a changed value without recompiling. The getters above read
   * messages, not these fields, so changing this field alone does not change what a getter
   * returns.
   */
  public static final String PUIViews_Error_TableColumsToDisplayAtLeastOne = decode(toChars(""));
  public static final String PWebComponent_Init_Perspective_ScopeNotSupported = decode(toChars(""));
  public static final String P_adaptationTableManager_Error_NoFocusedRecord = decode(toChars(""));
  public static final String P_adaptationTableManager_Error_NotTableNode = decode(toChars(""));
  public static final String P_adaptationTableManager_Error_RecordNotFound = decode(toChars(""));
  public static final String P_ajaxTree_Error_NoTreeLineID = decode(toChars(""));
  public static final String P_ajaxTree_Warn_NodeNotFound = decode(toChars(""));
  public static final String P_checkLogAs_Failure = decode(toChars(""));
  public static final String P_checkLogin_LoginPasswordFailure = decode(toChars(""));
  public static final String P_checkLogin_UniqueSessionPolicy_ErrorMessage = decode(toChars(""));
  public static final String P_checkPasswordChanged_PasswordNotModified = decode(toChars(""));
  public static final String P_checkRemindLogin_EmailVoid = decode(toChars(""));
  public static final String P_checkRemindLogin_UserUnknown = decode(toChars(""));
  public static final String P_checkViews_HasBeenDeleted = decode(toChars(""));
  public static final String P_computeHomesDifferences_Error_CannotCreateSafeMergeDataSpace = decode(toChars(""));
  public static final String P_computeHomesDifferences_Error_UnavailableContent = decode(toChars(""));
  public static final String P_generateCurrentSchemaBindings_Error = decode(toChars(""));
  public static final String P_generateCurrentSchemaBindings_Success = decode(toChars(""));
  public static final String P_generateCurrentSchemaBindings_Success_Detail = decode(toChars(""));
  public static final String P_handleObsoleteContext_Message = decode(toChars(""));
  public static final String P_hierarchyAttach_TargetNotFound = decode(toChars(""));
  public static final String P_hierarchyExpandCollapse_Error_NoCurrentHierarchy = decode(toChars(""));
  public static final String P_hierarchyLevelConfig_selectLevel_Error_DimensionPathInvalid = decode(toChars(""));
  public static final String P_hierarchyLevelConfig_selectLevel_Error_NoDimensionPath = decode(toChars(""));
  public static final String P_hierarchyServicesForNode_Error_MustRefresh = decode(toChars(""));
  public static final String P_initial_init_mdmComponent_Error_AlreadyTerminated = decode(toChars(""));
  public static final String P_initial_init_mdmComponent_Error_Create = decode(toChars(""));
  public static final String P_initializeNewUserSession_Error = decode(toChars(""));
  public static final String P_isIPAuthorized_AccessDenied = decode(toChars(""));
  public static final String P_isInitialServiceCreate_Create_NoSelectedTable = decode(toChars(""));
  public static final String P_isInitialServiceCreate_Create_NotATable = decode(toChars(""));
  public static final String P_isInitialServiceCreate_Duplicate_NoSelectedTable = decode(toChars(""));
  public static final String P_isInitialServiceCreate_Duplicate_NotARecord = decode(toChars(""));
  public static final String P_isInitialServiceCreate_Duplicate_NotATable = decode(toChars(""));
  /**
   * Each initializer calls toChars on its own literal, and String.toCharArray allocates a new
   * array every time. decode's in-place writes therefore stay inside that one call and never carry
   * into another constant.
   */
  public static final String P_mailLogin_Subject = decode(toChars(""));
  public static final String P_mdmComponent_Interaction_NotFound = decode(toChars(""));
  public static final String P_mdmComponent_accept_Error = decode(toChars(""));
  public static final String P_mdmComponent_accept_Error_CommentMandatory = decode(toChars(""));
  public static final String P_mdmComponent_reject_Error = decode(toChars(""));
  public static final String P_mdmComponent_reject_Error_CommentMandatory = decode(toChars(""));
  public static final String P_mdmComponent_setComment_Error = decode(toChars(""));
  public static final String P_optimizeAndRefactorAdaptations_Error = decode(toChars(""));
  public static final String P_parameter_TableExport_Run_UnknownFormat = decode(toChars(""));
  public static final String P_parameter_TableImport_Run_ErrorImporting = decode(toChars(""));
  public static final String P_parameter_TableImport_Run_ErrorUploading = decode(toChars(""));
  public static final String P_parameter_TableImport_Run_FileNotFound = decode(toChars(""));
  public static final String P_parameter_TableImport_Run_FileTooLarge = decode(toChars(""));
  public static final String P_parameter_TableImport_Run_NotMultipart = decode(toChars(""));
  public static final String P_parameter_TableImport_Run_SelectFile = decode(toChars(""));
  public static final String P_refresh_DeletedContent = decode(toChars(""));
  public static final String P_refreshSchemas_Done_0 = decode(toChars(""));
  public static final String P_refreshSchemas_Done_1 = decode(toChars(""));
  public static final String P_refreshSchemas_Done_N = decode(toChars(""));
  public static final String P_selectDifferenceStuff_Error = decode(toChars(""));
  public static final String P_selectDifferenceStuff_NoDifference_Instance = decode(toChars(""));
  public static final String P_selectDifferenceStuff_NoDifference_Table = decode(toChars(""));
  public static final String P_selectDifferenceStuff_NoDifference_TableRecord = decode(toChars(""));
  public static final String P_selectTModuleServiceSpecification_ModuleNotRegistered = decode(toChars(""));
  public static final String P_selectTModuleServiceSpecification_ServiceNoModule = decode(toChars(""));
  public static final String P_selectTModuleServiceSpecification_ServiceNotDefined = decode(toChars(""));
  public static final String P_selectTServiceSpecification_InvalidCallMode = decode(toChars(""));
  public static final String P_selectTServiceSpecification_InvalidPathForAdaptation = decode(toChars(""));
  public static final String P_selectTServiceSpecification_MissingParameter = decode(toChars(""));
  public static final String P_selectTServiceSpecification_ServiceNotAvailable = decode(toChars(""));
  public static final String P_selectTServiceSpecification_ServiceNotAvailableForOccurrence = decode(toChars(""));
  public static final String P_selectView_Error = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_PrimaryKeySpecDifferent = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_SourceOccurrenceNotSelected = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_SourceTableNotSelected = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_TargetAdaptationNotFound = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_TargetMalformedPredicate = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_TargetOccurrenceNotFound = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_TargetPredicateOnMoreThanOneRecord = decode(toChars(""));
  public static final String P_servicesRouting_CannotCompare_TargetTableNotFound = decode(toChars(""));
  public static final String P_servicesRouting_CannotExport_NotTableContext = decode(toChars(""));
  public static final String P_servicesRouting_CannotImport_NotTableContext = decode(toChars(""));
  public static final String P_servicesRouting_CannotMerge = decode(toChars(""));
  public static final String P_servicesRouting_CannotMerge_Reason_Error = decode(toChars(""));
  public static final String P_servicesRouting_CannotMerge_WithReason = decode(toChars(""));
  public static final String P_servicesRouting_InteractionId_ServiceKeyNotAllowed = decode(toChars(""));
  public static final String P_submitParameters_Message = decode(toChars(""));
  public static final String P_submitParameters_Void_Message = decode(toChars(""));
  public static final String PAssociationNode_Error_ComponentNotFound = decode(toChars(""));
  public static final String PComparator_NoDecisionForInstance = decode(toChars(""));
  public static final String PError_MissingParameter = decode(toChars(""));
  /**
   * decode interns its result, so two constants with equal text are the same String object and ==
   * agrees with equals between them. Values from outside this class should still be compared with
   * equals.
   */
  public static final String PHesChecker_DataSpace_Closed = decode(toChars(""));
  public static final String PHesChecker_DataSpace_Closed_SafeMerge = decode(toChars(""));
  public static final String PHesChecker_DataSpace_NotAllowed = decode(toChars(""));
  public static final String PHesChecker_DataSpace_NotExist = decode(toChars(""));
  public static final String PHesChecker_Instance_HasError = decode(toChars(""));
  public static final String PHesChecker_Instance_NotAllowed = decode(toChars(""));
  public static final String PHesChecker_Instance_NotExist = decode(toChars(""));
  public static final String PHesChecker_Node_NotAllowed = decode(toChars(""));
  public static final String PHesChecker_Node_NotFoundInInstance = decode(toChars(""));
  public static final String PHesChecker_Node_NotFoundInRecord = decode(toChars(""));
  public static final String PHesChecker_Record_Inherit_ParentRecord_NotFound = decode(toChars(""));
  public static final String PHesChecker_Record_NotAllowed = decode(toChars(""));
  public static final String PHesChecker_Record_WithPK_NotFound = decode(toChars(""));
  public static final String PHesChecker_Record_WithPredicate_NotFound = decode(toChars(""));
  public static final String PHesChecker_Snapshot_Closed = decode(toChars(""));
  public static final String PHesChecker_Snapshot_NotAllowed = decode(toChars(""));
  public static final String PHesChecker_Snapshot_NotExist = decode(toChars(""));
  public static final String PHesChecker_TableNode_NotAllowed = decode(toChars(""));
  public static final String PHesChecker_WorkItem_NotFound = decode(toChars(""));
  public static final String PHesChecker_Workflow_ProcessInstance_NotFound = decode(toChars(""));
  public static final String PHesChecker_Workflow_Publication_NotFound = decode(toChars(""));
  public static final String PHesChecker_Workflow_WorkItem_NotFound = decode(toChars(""));
  public static final String PHesChecker_Workflow_WorkItem_WrongWorkflowMode = decode(toChars(""));
  public static final String PPerspective_Action_Select_Error = decode(toChars(""));
  public static final String PPerspective_Select_Error_DefaultIsAdvanced = decode(toChars(""));
  public static final String PPerspective_Select_Error_DefaultIsFirst = decode(toChars(""));
  public static final String PPerspective_Select_Error_NoDefault = decode(toChars(""));
  public static final String PPredicateEditor_Condition_Creation_Failed_ParentIsAtomic = decode(toChars(""));
  public static final String PPredicateEditor_Criterion_Create_Failed_Attachement = decode(toChars(""));
  /**
   * No initializer in this block reads another field, so their relative order changes no value.
   * What matters is only that all of them, like every field initializer, finish before the static
   * block assigns messages.
   */
  public static final String PPredicateEditor_Criterion_Create_Failed_Creation = decode(toChars(""));
  public static final String PPredicateEditor_Criterion_Create_Success = decode(toChars(""));
  public static final String PPredicateEditor_Criterion_Modify_Failed_LogicalFilter = decode(toChars(""));
  public static final String PPredicateEditor_Criterion_Modify_Success = decode(toChars(""));
  public static final String PPredicateEditor_Filter_Delete_Failed_MalformedIndex = decode(toChars(""));
  public static final String PPredicateEditor_Filter_Move_Failed_NewParentIsADescendant = decode(toChars(""));
  public static final String PPredicateEditor_Filter_Move_Failed_NewParentNotFound = decode(toChars(""));
  public static final String PPredicateEditor_Filter_Move_Failed_NotLogicalFilter = decode(toChars(""));
  public static final String PPredicateEditor_Filter_Move_Failed_OldParentNotFound = decode(toChars(""));
  public static final String PPredicateEditor_Formula_Create_Error = decode(toChars(""));
  public static final String PPredicateEditor_Formula_Create_Success = decode(toChars(""));
  public static final String PPredicateEditor_Formula_Modify_Error = decode(toChars(""));
  public static final String PPredicateEditor_Formula_Modify_Success = decode(toChars(""));
  public static final String PPredicateEditor_Formula_NotAFormula = decode(toChars(""));
  public static final String PPredicateEditor_LogicalBloc_Creation_Failed_ParentIsAtomic = decode(toChars(""));
  public static final String PPredicateEditor_MalformedPredicateForLevel = decode(toChars(""));
  public static final String PPredicateEditor_SelectContent_Error = decode(toChars(""));
  public static final String PTable_Filter_ErrorOnSave = decode(toChars(""));
  public static final String PTable_Filter_IncorrectSaveLabel = decode(toChars(""));
  public static final String PTable_Filter_NoFilterSelected = decode(toChars(""));
  public static final String PTable_Filter_WrongFilterIndex = decode(toChars(""));
  public static final String PTable_Prefilter_Malformed = decode(toChars(""));
  public static final String PView_Filter_FilterNotFound = decode(toChars(""));
  public static final String PView_Filter_Save_EmptyPredicate = decode(toChars(""));
  public static final String PView_Filter_Save_MalformedPredicate = decode(toChars(""));
  public static final String PView_Filter_Simple_Save_MalformedPredicateOrEmpty = decode(toChars(""));
  public static final String PView_Tabular_TableColumnConfigurator_Error_NodeNotFound = decode(toChars(""));
  public static final String PView_Tabular_ViewNotFound = decode(toChars(""));
  public static final String PView_UnableToApplyOnSchema = decode(toChars(""));
  /**
   * Initialized last among the public strings but still before messages, since field initializers
   * and the static block run in source order. It goes through the same toChars and decode path as
   * the other public strings.
   */
  public static final String BASE_NAME = decode(toChars(""));
  /**
   * Assigned exactly once, at the end of the static block, and read only by the getters through
   * fixed indexes. Being private, it cannot be replaced from outside, though its elements are
   * plain array slots.
   */
  private static final String[] messages;

  static {
    // The size 286 fixes the valid index range at 0 to 285. Slots 0 through 285 are each assigned
    // below, so no getter can read a null slot left unfilled by this block.
    String[] strings = new String[286];
    // Slot 0 is read first by get_PredicateEditor_LogicalBloc_Creation_Failed_ParentIsAtomic,
    // which then reads slot 1.
    strings[0] = decode(toChars(""));
    strings[1] = decode(toChars(""));
    // Slot 2 is read first by get__refreshSchemas_Done_1, paired with slot 3.
    strings[2] = decode(toChars(""));
    strings[3] = decode(toChars(""));
    strings[4] = decode(toChars(""));
    strings[5] = decode(toChars(""));
    strings[6] = decode(toChars(""));
    strings[7] = decode(toChars(""));
    strings[8] = decode(toChars(""));
    strings[9] = decode(toChars(""));
    strings[10] = decode(toChars(""));
    strings[11] = decode(toChars(""));
    strings[12] = decode(toChars(""));
    strings[13] = decode(toChars(""));
    strings[14] = decode(toChars(""));
    strings[15] = decode(toChars(""));
    strings[16] = decode(toChars(""));
    strings[17] = decode(toChars(""));
    strings[18] = decode(toChars(""));
    strings[19] = decode(toChars(""));
    strings[20] = decode(toChars(""));
    strings[21] = decode(toChars(""));
    // Slot 22 is the first string of the only three-value getter,
    // get__selectTModuleServiceSpecification_ServiceNotDefined, paired with slot 23.
    strings[22] = decode(toChars(""));
    strings[23] = decode(toChars(""));
    strings[24] = decode(toChars(""));
    strings[25] = decode(toChars(""));
    strings[26] = decode(toChars(""));
    strings[27] = decode(toChars(""));
    strings[28] = decode(toChars(""));
    strings[29] = decode(toChars(""));
    strings[30] = decode(toChars(""));
    strings[31] = decode(toChars(""));
    strings[32] = decode(toChars(""));
    strings[33] = decode(toChars(""));
    strings[34] = decode(toChars(""));
    strings[35] = decode(toChars(""));
    strings[36] = decode(toChars(""));
    strings[37] = decode(toChars(""));
    strings[38] = decode(toChars(""));
    strings[39] = decode(toChars(""));
    strings[40] = decode(toChars(""));
    strings[41] = decode(toChars(""));
    strings[42] = decode(toChars(""));
    strings[43] = decode(toChars(""));
    strings[44] = decode(toChars(""));
    strings[45] = decode(toChars(""));
    strings[46] = decode(toChars(""));
    strings[47] = decode(toChars(""));
    strings[48] = decode(toChars(""));
    strings[49] = decode(toChars(""));
    strings[50] = decode(toChars(""));
    strings[51] = decode(toChars(""));
    strings[52] = decode(toChars(""));
    strings[53] = decode(toChars(""));
    strings[54] = decode(toChars(""));
    strings[55] = decode(toChars(""));
    strings[56] = decode(toChars(""));
    strings[57] = decode(toChars(""));
    strings[58] = decode(toChars(""));
    strings[59] = decode(toChars(""));
    strings[60] = decode(toChars(""));
    strings[61] = decode(toChars(""));
    strings[62] = decode(toChars(""));
    strings[63] = decode(toChars(""));
    strings[64] = decode(toChars(""));
    strings[65] = decode(toChars(""));
    // Slot 66 is read second by get_UIViews_Error_TableColumsToDisplayAtLeastOne, after slot 67.
    strings[66] = decode(toChars(""));
    strings[67] = decode(toChars(""));
    strings[68] = decode(toChars(""));
    strings[69] = decode(toChars(""));
    strings[70] = decode(toChars(""));
    strings[71] = decode(toChars(""));
    strings[72] = decode(toChars(""));
    strings[73] = decode(toChars(""));
    strings[74] = decode(toChars(""));
    strings[75] = decode(toChars(""));
    strings[76] = decode(toChars(""));
    strings[77] = decode(toChars(""));
    strings[78] = decode(toChars(""));
    strings[79] = decode(toChars(""));
    strings[80] = decode(toChars(""));
    strings[81] = decode(toChars(""));
    strings[82] = decode(toChars(""));
    strings[83] = decode(toChars(""));
    strings[84] = decode(toChars(""));
    strings[85] = decode(toChars(""));
    strings[86] = decode(toChars(""));
    strings[87] = decode(toChars(""));
    strings[88] = decode(toChars(""));
    strings[89] = decode(toChars(""));
    strings[90] = decode(toChars(""));
    strings[91] = decode(toChars(""));
    strings[92] = decode(toChars(""));
    strings[93] = decode(toChars(""));
    strings[94] = decode(toChars(""));
    strings[95] = decode(toChars(""));
    strings[96] = decode(toChars(""));
    strings[97] = decode(toChars(""));
    strings[98] = decode(toChars(""));
    strings[99] = decode(toChars(""));
    strings[100] = decode(toChars(""));
    strings[101] = decode(toChars(""));
    strings[102] = decode(toChars(""));
    strings[103] = decode(toChars(""));
    strings[104] = decode(toChars(""));
    strings[105] = decode(toChars(""));
    strings[106] = decode(toChars(""));
    strings[107] = decode(toChars(""));
    strings[108] = decode(toChars(""));
    strings[109] = decode(toChars(""));
    strings[110] = decode(toChars(""));
    strings[111] = decode(toChars(""));
    strings[112] = decode(toChars(""));
    strings[113] = decode(toChars(""));
    strings[114] = decode(toChars(""));
    strings[115] = decode(toChars(""));
    strings[116] = decode(toChars(""));
    strings[117] = decode(toChars(""));
    strings[118] = decode(toChars(""));
    strings[119] = decode(toChars(""));
    strings[120] = decode(toChars(""));
    strings[121] = decode(toChars(""));
    strings[122] = decode(toChars(""));
    strings[123] = decode(toChars(""));
    strings[124] = decode(toChars(""));
    strings[125] = decode(toChars(""));
    strings[126] = decode(toChars(""));
    strings[127] = decode(toChars(""));
    strings[128] = decode(toChars(""));
    strings[129] = decode(toChars(""));
    strings[130] = decode(toChars(""));
    strings[131] = decode(toChars(""));
    strings[132] = decode(toChars(""));
    strings[133] = decode(toChars(""));
    strings[134] = decode(toChars(""));
    strings[135] = decode(toChars(""));
    strings[136] = decode(toChars(""));
    strings[137] = decode(toChars(""));
    strings[138] = decode(toChars(""));
    strings[139] = decode(toChars(""));
    strings[140] = decode(toChars(""));
    strings[141] = decode(toChars(""));
    strings[142] = decode(toChars(""));
    strings[143] = decode(toChars(""));
    strings[144] = decode(toChars(""));
    strings[145] = decode(toChars(""));
    strings[146] = decode(toChars(""));
    strings[147] = decode(toChars(""));
    strings[148] = decode(toChars(""));
    strings[149] = decode(toChars(""));
    strings[150] = decode(toChars(""));
    strings[151] = decode(toChars(""));
    strings[152] = decode(toChars(""));
    strings[153] = decode(toChars(""));
    // Slot 154 is read first by get__refreshSchemas_Done_N, paired with slot 155.
    strings[154] = decode(toChars(""));
    strings[155] = decode(toChars(""));
    strings[156] = decode(toChars(""));
    strings[157] = decode(toChars(""));
    strings[158] = decode(toChars(""));
    strings[159] = decode(toChars(""));
    strings[160] = decode(toChars(""));
    strings[161] = decode(toChars(""));
    strings[162] = decode(toChars(""));
    strings[163] = decode(toChars(""));
    strings[164] = decode(toChars(""));
    strings[165] = decode(toChars(""));
    strings[166] = decode(toChars(""));
    strings[167] = decode(toChars(""));
    strings[168] = decode(toChars(""));
    strings[169] = decode(toChars(""));
    strings[170] = decode(toChars(""));
    strings[171] = decode(toChars(""));
    strings[172] = decode(toChars(""));
    strings[173] = decode(toChars(""));
    strings[174] = decode(toChars(""));
    strings[175] = decode(toChars(""));
    strings[176] = decode(toChars(""));
    strings[177] = decode(toChars(""));
    strings[178] = decode(toChars(""));
    strings[179] = decode(toChars(""));
    strings[180] = decode(toChars(""));
    strings[181] = decode(toChars(""));
    strings[182] = decode(toChars(""));
    strings[183] = decode(toChars(""));
    strings[184] = decode(toChars(""));
    strings[185] = decode(toChars(""));
    strings[186] = decode(toChars(""));
    strings[187] = decode(toChars(""));
    strings[188] = decode(toChars(""));
    strings[189] = decode(toChars(""));
    strings[190] = decode(toChars(""));
    strings[191] = decode(toChars(""));
    strings[192] = decode(toChars(""));
    strings[193] = decode(toChars(""));
    strings[194] = decode(toChars(""));
    strings[195] = decode(toChars(""));
    strings[196] = decode(toChars(""));
    strings[197] = decode(toChars(""));
    strings[198] = decode(toChars(""));
    strings[199] = decode(toChars(""));
    strings[200] = decode(toChars(""));
    strings[201] = decode(toChars(""));
    strings[202] = decode(toChars(""));
    strings[203] = decode(toChars(""));
    strings[204] = decode(toChars(""));
    strings[205] = decode(toChars(""));
    strings[206] = decode(toChars(""));
    strings[207] = decode(toChars(""));
    strings[208] = decode(toChars(""));
    strings[209] = decode(toChars(""));
    strings[210] = decode(toChars(""));
    strings[211] = decode(toChars(""));
    strings[212] = decode(toChars(""));
    strings[213] = decode(toChars(""));
    strings[214] = decode(toChars(""));
    strings[215] = decode(toChars(""));
    strings[216] = decode(toChars(""));
    strings[217] = decode(toChars(""));
    strings[218] = decode(toChars(""));
    strings[219] = decode(toChars(""));
    strings[220] = decode(toChars(""));
    strings[221] = decode(toChars(""));
    strings[222] = decode(toChars(""));
    strings[223] = decode(toChars(""));
    strings[224] = decode(toChars(""));
    strings[225] = decode(toChars(""));
    strings[226] = decode(toChars(""));
    strings[227] = decode(toChars(""));
    strings[228] = decode(toChars(""));
    strings[229] = decode(toChars(""));
    strings[230] = decode(toChars(""));
    strings[231] = decode(toChars(""));
    strings[232] = decode(toChars(""));
    strings[233] = decode(toChars(""));
    strings[234] = decode(toChars(""));
    strings[235] = decode(toChars(""));
    strings[236] = decode(toChars(""));
    strings[237] = decode(toChars(""));
    strings[238] = decode(toChars(""));
    strings[239] = decode(toChars(""));
    strings[240] = decode(toChars(""));
    strings[241] = decode(toChars(""));
    strings[242] = decode(toChars(""));
    strings[243] = decode(toChars(""));
    strings[244] = decode(toChars(""));
    strings[245] = decode(toChars(""));
    strings[246] = decode(toChars(""));
    strings[247] = decode(toChars(""));
    // Slot 248 is the first string of get__checkLogAs_Failure, which places the cause between it
    // and slot 249.
    strings[248] = decode(toChars(""));
    strings[249] = decode(toChars(""));
    strings[250] = decode(toChars(""));
    strings[251] = decode(toChars(""));
    // Slot 252 is the second string of get__checkLogin_LoginPasswordFailure, which reads slot 253
    // first.
    strings[252] = decode(toChars(""));
    strings[253] = decode(toChars(""));
    strings[254] = decode(toChars(""));
    strings[255] = decode(toChars(""));
    strings[256] = decode(toChars(""));
    strings[257] = decode(toChars(""));
    strings[258] = decode(toChars(""));
    strings[259] = decode(toChars(""));
    strings[260] = decode(toChars(""));
    strings[261] = decode(toChars(""));
    strings[262] = decode(toChars(""));
    strings[263] = decode(toChars(""));
    strings[264] = decode(toChars(""));
    strings[265] = decode(toChars(""));
    strings[266] = decode(toChars(""));
    strings[267] = decode(toChars(""));
    strings[268] = decode(toChars(""));
    strings[269] = decode(toChars(""));
    strings[270] = decode(toChars(""));
    strings[271] = decode(toChars(""));
    strings[272] = decode(toChars(""));
    strings[273] = decode(toChars(""));
    strings[274] = decode(toChars(""));
    strings[275] = decode(toChars(""));
    strings[276] = decode(toChars(""));
    strings[277] = decode(toChars(""));
    strings[278] = decode(toChars(""));
    strings[279] = decode(toChars(""));
    strings[280] = decode(toChars(""));
    strings[281] = decode(toChars(""));
    // Slot 282 is read second by get__adaptationTableManager_Error_NoFocusedRecord, after slot
    // 283.
    strings[282] = decode(toChars(""));
    strings[283] = decode(toChars(""));
    strings[284] = decode(toChars(""));
    // Slot 285 is the last valid index. get_PredicateEditor_Criterion_Modify_Failed_LogicalFilter
    // reads 284 then 285, so growing the table means raising the array size above as well.
    strings[285] = decode(toChars(""));
    // The field is set only after every slot is filled. Class initialization is guarded by the
    // JVM, so any thread calling a getter sees the complete table, never a partly filled one.
    messages = strings;
  }

  /**
   * Returns a new char array holding the literal's characters, so decode can overwrite it without
   * touching the String itself. A one-character input gets an extra XOR with 0x36 on its only
   * character before decode runs, while inputs of two or more characters pass through unchanged.
   */
  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    // This branch runs only for short inputs. For one character, decode later XORs index 0 with
    // 0x30, so the net change is 0x36 ^ 0x30 = 0x06, whereas a longer input's index 0 changes by
    // 0x30 alone.
    if (chars.length < 2) {
      // The XOR is done on int operands and cast back to char. Both values fit in 16 bits, so the
      // cast loses nothing.
      chars[0] = (char)(0x36 ^ chars[0]);
    }
    return chars;
  }

  // XOR-decodes the characters in place with a five-value rolling key.
  private static String decode(char[] chars)
  {
    // The length is read once. Every index from 0 to length minus 1 is visited, and each result is
    // written back into the same array the caller passed.
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      // There is no initializer, but every switch branch, including default, assigns key, so it is
      // definitely assigned before the XOR below.
      int key;
      // i is never negative, so i % 5 is always 0 to 4 and the key cycles with period five. For
      // example, index 12 gives 12 % 5 = 2 and uses 0x35, and index 9 gives 4 and falls to the
      // default key 0x36.
      switch (i % 5) {
        case 0:
          key = 0x30;
          break;
        case 1:
          key = 0x7F;
          break;
        case 2:
          key = 0x35;
          break;
        case 3:
          key = 0x2D;
          break;
        // Only remainder 4 reaches this branch, since remainders 0 to 3 each have their own case.
        default:
          key = 0x36;
          break;
      }
      // The same key at the same index undoes itself, because XOR twice with one value restores
      // the original. Running decode on its own output therefore returns the input, and the order
      // of positions within the array is what ties each character to its key.
      chars[i] = (char)(chars[i] ^ key);
    }
    // intern returns the pooled canonical instance. Equal results from different literals become
    // one shared object, and no extra copies are kept for the public constants or the table slots.
    return new String(chars).intern();
  }
}
