/*
 * Builds the user-facing message references for facet violations, request and front-end failures,
 * the labels of the Osd options and value-conversion errors, one static factory method per
 * message. Every method packs its arguments, in order, into an array and hands it to a new
 * UserMessageRefXML together with two slots of the shared messages table and the class loader of
 * this class. The facet, Osd and type methods pass Severity.ERROR first. The failure and front-end
 * methods pass the given cause between the two slots instead. The table is filled once by the
 * static initializer before any method can run, and is only read afterwards.
 */
package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Messages shown to the user on request failures, facet violations and value conversions.
 * The failure and exception messages carry their cause.
 */
public class UserMessages
{
  /**
   * Assigned exactly once, in the static initializer below, which is why the final field has no
   * initializer of its own.
   */
  public static final String BASE_NAME;

  // Message keys and bundle base names, two slots per message, left blank.
  private static final String[] messages;

  /**
   * Runs once when the class is initialized, so the table is complete before any factory method
   * reads from it.
   */
  static
  {
    BASE_NAME = "";
    // The size must stay at twice the number of factory methods: 59 methods times 2 gives 118, and
    // the last method reads slots 116 and 117. A new message needs two more slots here, or its
    // method throws ArrayIndexOutOfBoundsException when called.
    messages = new String[118];
    // Gives every slot a non-null String, so no factory method ever passes null taken from the
    // table to the constructor.
    for (int i = 0; i < messages.length; i++)
      messages[i] = "";
  }

  /**
   * The k-th factory method, counting from 0 in file order, reads slots 2k and 2k+1. This one is k
   * = 0 and reads slots 0 and 1. Adding or removing a method in the middle means shifting every
   * index after it.
   */
  public static UserMessageRef get_Facet_Default()
  {
    // Messages without parameters pass an empty array rather than null, so every reference is
    // built with a non-null argument array.
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[0], messages[1], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetAgeMax()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[2], messages[3], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetAgeMin()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[4], messages[5], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetDelayMax()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[6], messages[7], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetDelayMin()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[8], messages[9], args, UserMessages.class.getClassLoader());
  }

  /**
   * Both values go into the array in parameter order, so swapping arg0 and arg1 at a call site
   * swaps their positions in the message.
   */
  public static UserMessageRef get_Facet_FacetExcludeSegment(Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(Severity.ERROR, messages[10], messages[11], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetExcludeValue(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[12], messages[13], args, UserMessages.class.getClassLoader());
  }

  /**
   * Takes no arguments, unlike get_Facet_FacetExcludeValue just above, and has its own slot pair,
   * 14 and 15.
   */
  public static UserMessageRef get_Facet_FacetExcludeValue_EmptyString_Ignored()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[14], messages[15], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetFractionDigits(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[16], messages[17], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetLength(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[18], messages[19], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetMaxExclusive(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[20], messages[21], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetMaxInclusive(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[22], messages[23], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetMaxLength(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[24], messages[25], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetMinExclusive(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[26], messages[27], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetMinInclusive(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[28], messages[29], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetMinLength(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[30], messages[31], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetPatternEmail_InvalidDomain()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[32], messages[33], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetPatternEmail_InvalidUser()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[34], messages[35], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetPatternEmail_Uncomplete()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[36], messages[37], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetPattern_WithPattern(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[38], messages[39], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetTotalDigits(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[40], messages[41], args, UserMessages.class.getClassLoader());
  }

  /**
   * get_Facet_FacetUnique and the MultipleFields variant below take the same two arguments but
   * read different slot pairs, 42/43 and 44/45. Callers choose one or the other; the two do not
   * share a message.
   */
  public static UserMessageRef get_Facet_FacetUnique(Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(Severity.ERROR, messages[42], messages[43], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Facet_FacetUnique_MultipleFields(Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(Severity.ERROR, messages[44], messages[45], args, UserMessages.class.getClassLoader());
  }

  /**
   * From here to get_FrontEnd_Exception_Message, the constructor used takes the cause in second
   * position and no Severity. The even slot comes first and the odd slot third. Callers must
   * supply the Throwable; arguments after it still fill the args array in order.
   */
  public static UserMessageRef get_Failure_001_MainParameterNotFound(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[46], cause, messages[47], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_002_InvalidControllerId(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[48], cause, messages[49], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_003_ConnectionException(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[50], cause, messages[51], args, UserMessages.class.getClassLoader());
  }

  /**
   * Takes only the cause and an empty argument array. Any detail to be shown has to come from the
   * cause itself.
   */
  public static UserMessageRef get_Failure_00X_CaughtThrowableInTopLevel(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[52], cause, messages[53], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_011_Activation_NotFound(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[54], cause, messages[55], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_012_Activation_CompilationProblem(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[56], cause, messages[57], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_022_Request_Unknown(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[58], cause, messages[59], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_023_Request_Rejected(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[60], cause, messages[61], args, UserMessages.class.getClassLoader());
  }

  /**
   * Two message arguments plus the cause. The cause is not part of args, so args holds exactly
   * arg0 and arg1.
   */
  public static UserMessageRef get_Failure_024_Request_ParameterBadValue(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[62], cause, messages[63], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_025_Request_ParameterMandatory(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[64], cause, messages[65], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_02X_CaughtThrowableFromRequestDispatcher(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[66], cause, messages[67], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_030_File_Unknown(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[68], cause, messages[69], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_031_Message_Unknown(Throwable cause, Object arg0, Object arg1)
  {
    Object[] args = { arg0, arg1 };
    return new UserMessageRefXML(messages[70], cause, messages[71], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_090_License_Missing(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[72], cause, messages[73], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_091_License_Invalid(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[74], cause, messages[75], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Failure_092_License_Expired(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[76], cause, messages[77], args, UserMessages.class.getClassLoader());
  }

  /**
   * Last of the numbered failure messages, reading slots 78 and 79. Like the others, it needs the
   * cause as its first parameter.
   */
  public static UserMessageRef get_Failure_XXX_Default(Throwable cause, Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(messages[78], cause, messages[79], args, UserMessages.class.getClassLoader());
  }

  /**
   * The two FrontEnd methods, at slots 80/81 and 82/83, use the cause-carrying constructor like
   * the failures, although their names carry no failure number.
   */
  public static UserMessageRef get_FrontEnd_Exception_Error(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[80], cause, messages[81], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_FrontEnd_Exception_Message(Throwable cause)
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(messages[82], cause, messages[83], args, UserMessages.class.getClassLoader());
  }

  /**
   * The six Osd label methods, slots 84 to 95, take no arguments and use the Severity form with
   * Severity.ERROR, like the facet messages.
   */
  public static UserMessageRef get_OsdApplyLastModification_Default_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[84], messages[85], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_OsdApplyLastModification_Ignored_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[86], messages[87], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_OsdAssociation_ByForeignKey_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[88], messages[89], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_OsdAssociation_ByLinkTable_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[90], messages[91], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_OsdComparison_Default_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[92], messages[93], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_OsdComparison_Ignored_Label()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[94], messages[95], args, UserMessages.class.getClassLoader());
  }

  /**
   * The type-conversion methods, slots 96 to 117, use the Severity form. Some take the value that
   * failed as arg0 and some take nothing, so callers must match each signature.
   */
  public static UserMessageRef get_Type_BigDecimal_Conversion(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[96], messages[97], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_Boolean_Conversion(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[98], messages[99], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_DateTime_Conversion()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[100], messages[101], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_Date_Conversion()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[102], messages[103], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_Html_Conversion()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[104], messages[105], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_Integer_Conversion(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[106], messages[107], args, UserMessages.class.getClassLoader());
  }

  /**
   * The only method with three arguments. They fill positions 0, 1 and 2 of args in the order
   * given.
   */
  public static UserMessageRef get_Type_Integer_NotInRange(Object arg0, Object arg1, Object arg2)
  {
    Object[] args = { arg0, arg1, arg2 };
    return new UserMessageRefXML(Severity.ERROR, messages[108], messages[109], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_Locale_Conversion(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[110], messages[111], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_TaggedFile_Conversion(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[112], messages[113], args, UserMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Type_Time_Conversion()
  {
    Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, messages[114], messages[115], args, UserMessages.class.getClassLoader());
  }

  /**
   * Reads slots 116 and 117, the last pair of the 118-slot table, so any new method goes after
   * this one with indexes 118 and 119.
   */
  public static UserMessageRef get_Type_URI_Conversion(Object arg0)
  {
    Object[] args = { arg0 };
    return new UserMessageRefXML(Severity.ERROR, messages[116], messages[117], args, UserMessages.class.getClassLoader());
  }
}
