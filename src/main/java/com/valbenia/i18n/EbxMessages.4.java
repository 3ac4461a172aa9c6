package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Factory of localized message references: each accessor builds a new UserMessageRefXML at
 * Severity.INFO from two entries of encodedStrings, an argument array and this class's class
 * loader. Nothing is cached, so every call returns a distinct instance.
 */
public class EbxMessages {
  // Assigned in the class's static initializer
  private static final String[] encodedStrings;

  /**
   * The two indices in each accessor are always adjacent (n and n+1), but their order varies from
   * method to method. Keep each pair exactly as written, since swapping them passes the strings to
   * the other constructor slot.
   */
  public static UserMessageRef get_Facet_DateTime_Second() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[376], encodedStrings[377], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_DateTime_Year() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[368], encodedStrings[369], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The three arguments are stored in the order given, so the message text sees paramValue0 as its
   * first placeholder. Null arguments are placed in the array unchanged.
   */
  public static UserMessageRef get_Facet_Duration_HourMinuteSecond(
      Object paramValue0, Object paramValue1, Object paramValue2) {
    // The higher index comes first here (391 before 390), unlike the Second and Year accessors
    // above.
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[391],
        encodedStrings[390],
        new Object[] {paramValue0, paramValue1, paramValue2},
        EbxMessages.class.getClassLoader());
  }

  /**
   * This accessor follows the same pattern as HourMinuteSecond, with the pair reversed again (93,
   * then 92).
   */
  public static UserMessageRef get_Facet_Duration_YearMonthDay(
      Object paramValue0, Object paramValue1, Object paramValue2) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[93],
        encodedStrings[92],
        new Object[] {paramValue0, paramValue1, paramValue2},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Duration_Now() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[356], encodedStrings[357], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The single argument becomes element 0 of the message arguments. Enum_Path below uses the same
   * shape with its own pair of indices.
   */
  public static UserMessageRef get_Facet_Enum_Constant(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[492],
        encodedStrings[493],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Enum_Path(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[482],
        encodedStrings[483],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * The two arguments keep their positional order in the message argument array.
   */
  public static UserMessageRef get_Facet_ExcludeSegment(Object paramValue0, Object paramValue1) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[260],
        encodedStrings[261],
        new Object[] {paramValue0, paramValue1},
        EbxMessages.class.getClassLoader());
  }

  /**
   * The pair is in descending order (403, then 402).
   */
  public static UserMessageRef get_Facet_ExcludeValue(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[403],
        encodedStrings[402],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * The pair is in descending order (641, then 640).
   */
  public static UserMessageRef get_Facet_FractionDigits(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[641],
        encodedStrings[640],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Length() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[374], encodedStrings[375], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Nomenclature_Constant(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[299],
        encodedStrings[298],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Nomenclature_Path(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[180],
        encodedStrings[181],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  /**
   * new Object[] {} is an empty argument array, equivalent to the new Object[0] used by the other
   * parameterless accessors.
   */
  public static UserMessageRef get_Facet_Nomenclature_Void() {

    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[137],
        encodedStrings[136],
        new Object[] {},
        EbxMessages.class.getClassLoader());
  }

  /**
   * The Facet_Operator_* messages are separate from the Filter_Operator_* ones further down, and
   * each family reads its own indices. For example, Facet Equal uses 336/337 while Filter Equal
   * uses 140/141.
   */
  public static UserMessageRef get_Facet_Operator_Equal() {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[336],
        encodedStrings[337],
        new Object[0],
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_GreaterOrEqualThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[245], encodedStrings[244], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_GreaterThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[508], encodedStrings[509], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_LessOrEqualThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[102], encodedStrings[103], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Operator_LessThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[165], encodedStrings[164], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The caller's value is wrapped as the only message argument.
   */
  public static UserMessageRef get_Facet_Pattern(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[197], encodedStrings[196], new Object[] {paramValue0}, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_PatternEmail() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[491], encodedStrings[490], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Resource(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[69], encodedStrings[68], new Object[] {paramValue0}, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Script() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[217], encodedStrings[216], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Table_Path(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[523], encodedStrings[522], new Object[]{paramValue0}, EbxMessages.class.getClassLoader());
  }

  /**
   * Container accessors take one more argument than Table_Path. Callers must pass the arguments in
   * the positional order the message expects.
   */
  public static UserMessageRef get_Facet_Table_Path_Container(Object paramValue0, Object paramValue1) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[592],
        encodedStrings[593],
        new Object[] {paramValue0, paramValue1},
        EbxMessages.class.getClassLoader());
  }

  /**
   * This accessor extends Table_Path_Container with a third positional argument.
   */
  public static UserMessageRef get_Facet_Table_Path_Container_Home(
      Object paramValue0, Object paramValue1, Object paramValue2) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[472],
        encodedStrings[473],
        new Object[] {paramValue0, paramValue1, paramValue2},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Table_Void() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[81], encodedStrings[80], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_TableRef_Filter_Predicate(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO,
        encodedStrings[270],
        encodedStrings[271],
        new Object[] {paramValue0},
        EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_TotalDigits(Object paramValue0) {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[248], encodedStrings[249], new Object[] {paramValue0}, EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Undefined() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[661], encodedStrings[660], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_Value() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[362], encodedStrings[363], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_And() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[242], encodedStrings[243], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The case-sensitive and case-insensitive variants of each filter operator are distinct entries
   * with their own index pairs. They share no strings.
   */
  public static UserMessageRef get_Filter_Operator_Contains_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[418], encodedStrings[419], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Contains_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[571], encodedStrings[570], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_ContainsWholeWord_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[596], encodedStrings[597], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_ContainsWholeWord_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[430], encodedStrings[431], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_EndsWith_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[60], encodedStrings[61], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_EndsWith_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[176], encodedStrings[177], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * Filter_Operator_Equal and Filter_Operator_IsEqual are separate messages (140/141 versus
   * 607/606).
   */
  public static UserMessageRef get_Filter_Operator_Equal() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[140], encodedStrings[141], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Equals_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[619], encodedStrings[618], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Equals_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[587], encodedStrings[586], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_GreaterOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[104], encodedStrings[105], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_GreaterThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[203], encodedStrings[202], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsAfter() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[671], encodedStrings[670], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsAfterOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[28], encodedStrings[29], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsBefore() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[424], encodedStrings[425], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsBeforeOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[634], encodedStrings[635], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsDifferent_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[101], encodedStrings[100], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsDifferent_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[476], encodedStrings[477], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsEmpty() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[147], encodedStrings[146], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[607], encodedStrings[606], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsNotEmpty() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[667], encodedStrings[666], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsNotNull() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[489], encodedStrings[488], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_IsNull() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[63], encodedStrings[62], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_LessOrEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[568], encodedStrings[569], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_LessThan() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[115], encodedStrings[114], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Matches_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[151], encodedStrings[150], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Matches_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[168], encodedStrings[169], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Not() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[622], encodedStrings[623], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_NotEqual() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[46], encodedStrings[47], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_Or() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[353], encodedStrings[352], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_StartsWith_CaseInsensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[329], encodedStrings[328], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Operator_StartsWith_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[633], encodedStrings[632], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Parameter_CaseSensitive() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[189], encodedStrings[188], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Parameter_CodeOnly() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[367], encodedStrings[366], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Parameter_WholeWord() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[106], encodedStrings[107], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The Ssf boolean labels (False, HasValue, True, Undefined) each read their own pair of entries.
   */
  public static UserMessageRef get_Filter_Ssf_Boolean_Label_False() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[466], encodedStrings[467], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_Label_HasValue() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[10], encodedStrings[11], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_Label_True() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[405], encodedStrings[404], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_Label_Undefined() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[132], encodedStrings[133], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Boolean_TypedCriterionName() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[497], encodedStrings[496], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Datetime_Label_IncorrectDate() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[563], encodedStrings[562], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Datetime_Label_IncorrectTime() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[67], encodedStrings[66], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Enum_Label_AdvancedInput() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[87], encodedStrings[86], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Enum_Label_SimpleInput() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[227], encodedStrings[226], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Generic_Label_CannotBeEmpty() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[289], encodedStrings[288], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_Numeric_Label_IncorrectNumeric() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[463], encodedStrings[462], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Filter_Ssf_String_Label_IncorrectPattern() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[417], encodedStrings[416], new Object[0], EbxMessages.class.getClassLoader());
  }

  /**
   * The FunctionalCategory_* label accessors follow the same parameterless INFO pattern as the
   * operator labels.
   */
  public static UserMessageRef get_FunctionalCategory_Admin_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[166], encodedStrings[167], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Data_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[589], encodedStrings[588], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_DataServices_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[460], encodedStrings[461], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_DataSet_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[321], encodedStrings[320], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_DataSpaces_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[228], encodedStrings[229], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Modeling_DataModel_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[576], encodedStrings[577], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Modeling_WorkflowModel_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[281], encodedStrings[280], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Table_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[175], encodedStrings[174], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Wizard_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[255], encodedStrings[254], new Object[0], EbxMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FunctionalCategory_Workflow_Label() {
    return new UserMessageRefXML(
        Severity.INFO, encodedStrings[201], encodedStrings[200], new Object[0], EbxMessages.class.getClassLoader());
  }

}
