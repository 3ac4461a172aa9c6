package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Each getter builds a new UserMessageRefXML from two entries of messageStrings plus its own
 * arguments. No instance is cached, so every call returns a fresh object.
 */
public class CoreMessages {

  /**
   * Getters index this array up to entry 697, so it must hold at least 698 entries or those
   * getters throw ArrayIndexOutOfBoundsException when called.
   */
  private static final String[] messageStrings;

  /**
   * The three arguments go into the message array in declaration order. Callers must keep that
   * order to match the placeholders the text expects.
   */
  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_AmbiguousHeaderLabel(
          final Object param0,
          final Object param1,
          final Object param2) {
    // This pair is read in ascending order, while some getters read theirs descending, such as 387
    // then 386. Swapping an index order changes which entry lands in each constructor slot.
    return new UserMessageRefXML(Severity.INFO, messageStrings[78],
        messageStrings[79], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_AtPosition(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[387],
        messageStrings[386], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_CreateRecordNotAllowed(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[672],
        messageStrings[673], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_DeleteRecordNotAllowed(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[270],
        messageStrings[271], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidDefinitionModeField(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[621],
        messageStrings[620], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidFieldNumber(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[59],
        messageStrings[58], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidHeaderLabel(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[151],
        messageStrings[150], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidHeaderPath(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[229],
        messageStrings[228], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_InvalidTechnicalHeaderNumber(
          final Object param0,
          final Object param1,
          final Object param2) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[464],
        messageStrings[465], new Object[] { param0, param1, param2 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_RecordDoesNotExist(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[633],
        messageStrings[632], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_TechnicalHeaderLabel_InheritanceMode(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[697],
        messageStrings[696], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_TechnicalHeaderPath(
          final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[484],
        messageStrings[485], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Service_ImportTable_Csv_Error_UpdateRecordNotAllowed(
          final Object param0,
          final Object param1) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[542],
        messageStrings[543], new Object[] { param0, param1 });
  }

  public static UserMessageRef
      get_Service_Property_ServiceKey_DefaultLabel() {
    // Getters without arguments pass an empty array rather than null, so every message is built
    // the same way.
    return new UserMessageRefXML(Severity.INFO, messageStrings[399],
        messageStrings[398], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Error() {
    // Every getter here passes Severity.INFO, including those named Error or Fatal. The method
    // name does not set the severity.
    return new UserMessageRefXML(Severity.INFO, messageStrings[185],
        messageStrings[184], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Fatal() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[538],
        messageStrings[539], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Info() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[381],
        messageStrings[380], new Object[0]);
  }

  public static UserMessageRef get_Severity_Type_Warning() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[333],
        messageStrings[332], new Object[0]);
  }

  public static UserMessageRef get_Store_Format() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[495],
        messageStrings[494], new Object[0]);
  }

  public static UserMessageRef get_Store_Location() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[65],
        messageStrings[64], new Object[0]);
  }

  public static UserMessageRef get_Temporary_Location() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[483],
        messageStrings[482], new Object[0]);
  }

  public static UserMessageRef get_Throwable_CausedBy() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[445],
        messageStrings[444], new Object[0]);
  }

  public static UserMessageRef get_Uilabelrenderers_MultiOccurrenced_Path(
      final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[676],
        messageStrings[677], new Object[] { param0 });
  }

  public static UserMessageRef get_Uilabelrenderers_Unknown_Path(
      final Object param0) {
    return new UserMessageRefXML(Severity.INFO, messageStrings[546],
        messageStrings[547], new Object[] { param0 });
  }

  public static UserMessageRef
      get_Validation_No_Messages() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[389],
        messageStrings[388], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Archive_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[112],
        messageStrings[113], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Boolean_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[279],
        messageStrings[278], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataContext_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[451],
        messageStrings[450], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataSet_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[567],
        messageStrings[566], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataSets_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[416],
        messageStrings[417], new Object[0]);
  }

  public static UserMessageRef get_Wizard_DataSpace_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[126],
        messageStrings[127], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Mode_InsertAfter() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[273],
        messageStrings[272], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Mode_Replace() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[253],
        messageStrings[252], new Object[0]);
  }

  public static UserMessageRef get_Wizard_NoValue() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[166],
        messageStrings[167], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Profile_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[215],
        messageStrings[214], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Scope_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[350],
        messageStrings[351], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Severity_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[641],
        messageStrings[640], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Snapshot_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[626],
        messageStrings[627], new Object[0]);
  }

  public static UserMessageRef get_Wizard_View_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[15],
        messageStrings[14], new Object[0]);
  }

  public static UserMessageRef get_Wizard_Workflow_EmailTemplates_Label() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[653],
        messageStrings[652], new Object[0]);
  }

  public static UserMessageRef get_Workflow_Builtin_Key() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[345],
        messageStrings[344], new Object[0]);
  }

  public static UserMessageRef get_Workflow_Service_Label_Error() {
    return new UserMessageRefXML(Severity.INFO, messageStrings[77],
        messageStrings[76], new Object[0]);
  }

  // First step of decoding an encoded literal: single-character literals get an extra XOR with 7.
  private static char[] literalToChars(final String s) {
    final char[] cs = s.toCharArray();
    // An empty string also enters this branch and fails on cs[0] with
    // ArrayIndexOutOfBoundsException. Only strings of length 1 or more are valid input.
    if (cs.length < 2) {
      cs[0] = (char) (cs[0] ^ 7);
    }

    return cs;
  }

  // Second step: XOR each character with a five-value rolling key and intern the result.
  private static String decodeString(final char[] param1) {

    // The caller's array is changed in place, so the char[] passed in holds decoded characters
    // afterwards.
    for (int i = 0, length = param1.length; i < length; i++) {
      final char[] array2 = param1;
      final int index2 = i;
      final char c = array2[index2];
      // Positions where i % 5 == 4 match no case and keep this initial value. For example, i = 9
      // gives 9 % 5 = 4 and uses it, while i = 7 gives 2 and uses the case 2 value.
      char c2 = 7;
      // The key depends only on the position, not on earlier characters. So any character can be
      // decoded without the ones before it.
      switch (i % 5) {
        case 0: {
          c2 = '\u004b';
          break;
        }
        case 1: {
          c2 = '\1';
          break;
        }
        case 2: {
          c2 = '\u0044';
          break;
        }
        case 3: {
          c2 = '\u005f';
          break;
        }
      }

      // XOR is its own inverse. Running the same position key over the output again restores the
      // input, so both directions use this one loop.
      array2[index2] = (char) (c ^ c2);
    }

    // Interning makes equal decoded strings share one instance, so repeated decodes of the same
    // literal do not add copies.
    return new String(param1).intern();
  }
}
