/*
 * Supplies ready-made user message references: each public getter builds a new UserMessageRefXML
 * with Severity.INFO, two strings from a shared table, its parameters packed into an Object array
 * in declaration order, and this class's class loader. The table, BASE_NAME and every P_ constant
 * are stored as character sequences that decode turns back into interned strings by XOR with a
 * repeating five-value key, after toCharArray supplies a mutable copy. Static initialization runs
 * in textual order: the P_ field initializers decode first, then the static block fills BASE_NAME
 * and the table. Getters only read the table when called, so they depend on class initialization
 * having finished and hold no state of their own.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class CommonMessages
{
  /**
   * Blank final assigned exactly once, in the static block near the end of the class, so its value
   * is set only after every P_ initializer above has already run; it goes through the same decode
   * path as the table entries but is not read from the table.
   */
  public static final String BASE_NAME;

  /**
   * Returns a new object on every call, built from table slots 210 then 211; customerID becomes
   * element 0 of the argument array and customerName element 1, and neither is checked for null
   * before being stored.
   */
  public static UserMessageRef get__general_ColonSeparator(Object customerID, Object customerName)
  {
    // All getters pass their constructor arguments in one fixed order (severity, first table
    // string, second table string, argument array, class loader); only the slot numbers and the
    // array contents differ from getter to getter.
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[210],
                                 encodedStrings[211],
                                 new Object[]{ customerID, customerName },
                                 CommonMessages.class.getClassLoader());
  }

  /**
   * The initializer calls a method, so this is not a compile-time constant: other classes read it
   * at run time instead of inlining it, a read triggers initialization of this class, and it
   * cannot be used as a switch label or annotation value.
   */
  public static final String P_general_ColonSeparator = decode(toCharArray(""));

  /**
   * Has no parameters, so it passes an empty Object array rather than null; it reads slots 58 then
   * 59 in ascending order.
   */
  public static UserMessageRef get__general_CreationDate()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[58],
                                 encodedStrings[59],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  /**
   * Decoded on its own from its own literal; nothing in the code ties this value to the two table
   * slots that the getter above reads.
   */
  public static final String P_general_CreationDate = decode(toCharArray(""));

  /**
   * Reads slots 214 then 215; dateAndTime is argument 0 and usesTheLocalTimezone argument 1, and
   * this method does no formatting or type conversion of either value before storing it.
   */
  public static UserMessageRef get__general_DateTime(Object dateAndTime, Object usesTheLocalTimezone)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[214],
                                 encodedStrings[215],
                                 new Object[]{ dateAndTime, usesTheLocalTimezone },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_DateTime = decode(toCharArray(""));

  /**
   * Takes three arguments, stored as dateTime, userId, userLabel in that order, with slots 180 and
   * 181 read in ascending order.
   */
  public static UserMessageRef get__general_DateTimeAuthor(Object dateTime, Object userId, Object userLabel)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[180],
                                 encodedStrings[181],
                                 new Object[]{ dateTime, userId, userLabel },
                                 CommonMessages.class.getClassLoader());
  }

  /**
   * Like every P_ field, it is decoded once during class initialization and afterwards refers to
   * an interned string, so repeated reads return the same instance.
   */
  public static final String P_general_DateTimeAuthor = decode(toCharArray(""));

  /**
   * Reads the odd slot 155 before the even slot 154, the reverse of its neighbour getters that
   * read ascending, so swapping the two indexes would change which string reaches each constructor
   * position; severity is INFO here as it is in every getter.
   */
  public static UserMessageRef get__general_Error_BeyondThreshold(Object numberOfErrors)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[155],
                                 encodedStrings[154],
                                 new Object[]{ numberOfErrors },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Error_BeyondThreshold = decode(toCharArray(""));

  /**
   * No arguments; slots 132 and 133 in ascending order, with an empty array for the argument list.
   */
  public static UserMessageRef get__general_Error_One()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[132],
                                 encodedStrings[133],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Error_One = decode(toCharArray(""));

  /**
   * Slots 179 then 178, descending; numberOfErrors is the only argument and is passed exactly as
   * given, so zero, negative or null counts reach the message unchanged.
   */
  public static UserMessageRef get__general_Error_Several(Object numberOfErrors)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[179],
                                 encodedStrings[178],
                                 new Object[]{ numberOfErrors },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Error_Several = decode(toCharArray(""));

  /**
   * Reads slots 219 then 218; the single numberOfFatals value fills element 0 of the array.
   */
  public static UserMessageRef get__general_Fatal_BeyondThreshold(Object numberOfFatals)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[219],
                                 encodedStrings[218],
                                 new Object[]{ numberOfFatals },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Fatal_BeyondThreshold = decode(toCharArray(""));

  /**
   * Parameterless; slots 200 and 201, ascending, with an empty argument array.
   */
  public static UserMessageRef get__general_Fatal_One()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[200],
                                 encodedStrings[201],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Fatal_One = decode(toCharArray(""));

  /**
   * Slots 21 then 20, descending; numberOfFatals is stored unchanged as the sole argument.
   */
  public static UserMessageRef get__general_Fatal_Several(Object numberOfFatals)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[21],
                                 encodedStrings[20],
                                 new Object[]{ numberOfFatals },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Fatal_Several = decode(toCharArray(""));

  /**
   * Reads slots 124 then 125 in ascending order, unlike the descending order used by the error and
   * fatal threshold getters; numberOfInfos is the single argument.
   */
  public static UserMessageRef get__general_Info_BeyondThreshold(Object numberOfInfos)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[124],
                                 encodedStrings[125],
                                 new Object[]{ numberOfInfos },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Info_BeyondThreshold = decode(toCharArray(""));

  /**
   * No arguments; reads slots 146 and 147 in ascending order.
   */
  public static UserMessageRef get__general_Info_One()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[146],
                                 encodedStrings[147],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Info_One = decode(toCharArray(""));

  /**
   * Slots 137 then 136; numberOfInfos is passed unchanged as element 0.
   */
  public static UserMessageRef get__general_Info_Several(Object numberOfInfos)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[137],
                                 encodedStrings[136],
                                 new Object[]{ numberOfInfos },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Info_Several = decode(toCharArray(""));

  /**
   * Parameterless; reads the odd slot 81 before the even slot 80.
   */
  public static UserMessageRef get__general_LastChange()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[81],
                                 encodedStrings[80],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_LastChange = decode(toCharArray(""));

  /**
   * No arguments; slots 139 then 138, descending.
   */
  public static UserMessageRef get__general_None()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[139],
                                 encodedStrings[138],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_None = decode(toCharArray(""));

  /**
   * Empty argument array; slots 31 then 30.
   */
  public static UserMessageRef get__general_Page_First()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[31],
                                 encodedStrings[30],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Page_First = decode(toCharArray(""));

  /**
   * Empty argument array; slots 144 then 145, ascending.
   */
  public static UserMessageRef get__general_Page_Last()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[144],
                                 encodedStrings[145],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Page_Last = decode(toCharArray(""));

  /**
   * No parameters; reads slots 12 and 13 in ascending order.
   */
  public static UserMessageRef get__general_Page_Next()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[12],
                                 encodedStrings[13],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Page_Next = decode(toCharArray(""));

  /**
   * No parameters; slots 4 and 5 in ascending order, among the lowest slots any getter reads.
   */
  public static UserMessageRef get__general_Page_Previous()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[4],
                                 encodedStrings[5],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Page_Previous = decode(toCharArray(""));

  /**
   * Parameterless; slots 51 then 50.
   */
  public static UserMessageRef get__general_Preview()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[51],
                                 encodedStrings[50],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Preview = decode(toCharArray(""));

  /**
   * Parameterless; slots 212 then 213, ascending.
   */
  public static UserMessageRef get__general_Search()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[212],
                                 encodedStrings[213],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Search = decode(toCharArray(""));

  /**
   * Empty argument array; slots 63 then 62, descending.
   */
  public static UserMessageRef get__general_SeeMore()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[63],
                                 encodedStrings[62],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_SeeMore = decode(toCharArray(""));

  /**
   * Empty argument array; slots 176 then 177, ascending; severity is still INFO, as in every other
   * getter.
   */
  public static UserMessageRef get__general_Unauthorized()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[176],
                                 encodedStrings[177],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Unauthorized = decode(toCharArray(""));

  /**
   * No arguments; slots 69 then 68.
   */
  public static UserMessageRef get__general_Unknown()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[69],
                                 encodedStrings[68],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Unknown = decode(toCharArray(""));

  /**
   * No arguments; slots 141 then 140, descending.
   */
  public static UserMessageRef get__general_ValidationStatus()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[141],
                                 encodedStrings[140],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_ValidationStatus = decode(toCharArray(""));

  /**
   * Reads slots 122 then 123 ascending; numberOfWarnings is stored unchanged as the only argument.
   */
  public static UserMessageRef get__general_Warning_BeyondThreshold(Object numberOfWarnings)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[122],
                                 encodedStrings[123],
                                 new Object[]{ numberOfWarnings },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Warning_BeyondThreshold = decode(toCharArray(""));

  /**
   * Parameterless; slots 158 and 159 in ascending order.
   */
  public static UserMessageRef get__general_Warning_One()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[158],
                                 encodedStrings[159],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Warning_One = decode(toCharArray(""));

  /**
   * Slots 128 then 129; numberOfWarnings fills element 0 with no range check, so any object,
   * including null, is accepted.
   */
  public static UserMessageRef get__general_Warning_Several(Object numberOfWarnings)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[128],
                                 encodedStrings[129],
                                 new Object[]{ numberOfWarnings },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Warning_Several = decode(toCharArray(""));

  /**
   * No arguments; slots 164 then 165.
   */
  public static UserMessageRef get__general_Yes()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[164],
                                 encodedStrings[165],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String P_general_Yes = decode(toCharArray(""));

  /**
   * Reads slots 193 then 192; dataspaceName is the single argument and is stored as given.
   */
  public static UserMessageRef get_Adaptation_CreationSuccess(Object dataspaceName)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[193],
                                 encodedStrings[192],
                                 new Object[]{ dataspaceName },
                                 CommonMessages.class.getClassLoader());
  }

  /**
   * The prefix here is P without the underscore that the general entries above use; the name is
   * used exactly as declared, so any caller must spell it that way.
   */
  public static final String PAdaptation_CreationSuccess = decode(toCharArray(""));

  /**
   * Two arguments in the order minOccurs then maxOccurs; slots 119 then 118. This method does not
   * compare the two bounds, so a minimum larger than the maximum is passed through as is.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Bounded(Object minOccurs,
                                                                                   Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[119],
                                 encodedStrings[118],
                                 new Object[]{ minOccurs, maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Association_Bounded = decode(toCharArray(""));

  /**
   * Only the upper bound is passed, as element 0; slots 183 then 182.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Max_Bounded(Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[183],
                                 encodedStrings[182],
                                 new Object[]{ maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Association_Max_Bounded = decode(toCharArray(""));

  /**
   * Only the lower bound is passed, as element 0; slots 197 then 196.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Min_Bounded(Object minOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[197],
                                 encodedStrings[196],
                                 new Object[]{ minOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Association_Min_Bounded = decode(toCharArray(""));

  /**
   * No bounds are passed, leaving an empty array; slots 203 then 202.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Association_Notbounded()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[203],
                                 encodedStrings[202],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Association_Notbounded = decode(toCharArray(""));

  /**
   * minOccurs is element 0 and maxOccurs element 1, matching the association variant's order;
   * slots 79 then 78.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_List_Bounded(Object minOccurs, Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[79],
                                 encodedStrings[78],
                                 new Object[]{ minOccurs, maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_List_Bounded = decode(toCharArray(""));

  /**
   * maxOccurs alone; slots 7 then 6, descending.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_List_Max_Bounded(Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[7],
                                 encodedStrings[6],
                                 new Object[]{ maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_List_Max_Bounded = decode(toCharArray(""));

  /**
   * minOccurs alone; slots 73 then 72.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_List_Min_Bounded(Object minOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[73],
                                 encodedStrings[72],
                                 new Object[]{ minOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_List_Min_Bounded = decode(toCharArray(""));

  /**
   * Empty argument array; slots 227 then 226.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_List_Notbounded()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[227],
                                 encodedStrings[226],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_List_Notbounded = decode(toCharArray(""));

  /**
   * Parameterless; slots 97 then 96.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Mandatory()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[97],
                                 encodedStrings[96],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Mandatory = decode(toCharArray(""));

  /**
   * Parameterless; slots 170 then 171, ascending, the opposite order to the getter just above.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Optional()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[170],
                                 encodedStrings[171],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Optional = decode(toCharArray(""));

  /**
   * minOccurs then maxOccurs; slots 126 and 127 ascending, unlike the list and association bounded
   * variants, which read their pair descending.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Bounded(Object minOccurs, Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[126],
                                 encodedStrings[127],
                                 new Object[]{ minOccurs, maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Select_Bounded = decode(toCharArray(""));

  /**
   * maxOccurs alone as element 0; slots 38 then 39.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Max_Bounded(Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[38],
                                 encodedStrings[39],
                                 new Object[]{ maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Select_Max_Bounded = decode(toCharArray(""));

  /**
   * minOccurs alone; slots 191 then 190, descending.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Min_Bounded(Object minOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[191],
                                 encodedStrings[190],
                                 new Object[]{ minOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Select_Min_Bounded = decode(toCharArray(""));

  /**
   * No arguments; slots 92 then 93.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Select_Notbounded()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[92],
                                 encodedStrings[93],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Select_Notbounded = decode(toCharArray(""));

  /**
   * minOccurs then maxOccurs, unchecked against each other; slots 110 then 111.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Bounded(Object minOccurs, Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[110],
                                 encodedStrings[111],
                                 new Object[]{ minOccurs, maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Table_Bounded = decode(toCharArray(""));

  /**
   * maxOccurs alone; reads slot 1 before slot 0, the lowest pair in the table.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Max_Bounded(Object maxOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[1],
                                 encodedStrings[0],
                                 new Object[]{ maxOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Table_Max_Bounded = decode(toCharArray(""));

  /**
   * minOccurs alone; slots 71 then 70.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Min_Bounded(Object minOccurs)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[71],
                                 encodedStrings[70],
                                 new Object[]{ minOccurs },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Table_Min_Bounded = decode(toCharArray(""));

  /**
   * Empty argument array; slots 34 then 35.
   */
  public static UserMessageRef get_Adaptation_Node_Cardinality_Table_Notbounded()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[34],
                                 encodedStrings[35],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Cardinality_Table_Notbounded = decode(toCharArray(""));

  /**
   * Parameterless; slots 102 and 103 in ascending order.
   */
  public static UserMessageRef get_Adaptation_Node_Constraints()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[102],
                                 encodedStrings[103],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Constraints = decode(toCharArray(""));

  /**
   * Parameterless; slots 175 then 174.
   */
  public static UserMessageRef get_Adaptation_Node_DataPath()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[175],
                                 encodedStrings[174],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_DataPath = decode(toCharArray(""));

  /**
   * No arguments; slots 87 then 86; severity is INFO despite the error wording in the name.
   */
  public static UserMessageRef get_Adaptation_Node_Editor_Html_Error()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[87],
                                 encodedStrings[86],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Editor_Html_Error = decode(toCharArray(""));

  /**
   * No arguments; slots 204 then 205.
   */
  public static UserMessageRef get_Adaptation_Node_Format()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[204],
                                 encodedStrings[205],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Format = decode(toCharArray(""));

  /**
   * Empty argument array; slots 11 then 10.
   */
  public static UserMessageRef get_Adaptation_Node_GetPermalink()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[11],
                                 encodedStrings[10],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_GetPermalink = decode(toCharArray(""));

  /**
   * Empty argument array; slots 52 then 53.
   */
  public static UserMessageRef get_Adaptation_Node_History_List()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[52],
                                 encodedStrings[53],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_History_List = decode(toCharArray(""));

  /**
   * Parameterless; slots 37 then 36, descending.
   */
  public static UserMessageRef get_Adaptation_Node_History_Table()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[37],
                                 encodedStrings[36],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_History_Table = decode(toCharArray(""));

  /**
   * Parameterless; slots 89 then 88.
   */
  public static UserMessageRef get_Adaptation_Node_History_Table_NotActivated()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[89],
                                 encodedStrings[88],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_History_Table_NotActivated = decode(toCharArray(""));

  /**
   * Reads slot 239, the highest index any getter uses, so the table built in the static block must
   * hold at least 240 entries; it reads 239 before 238.
   */
  public static UserMessageRef get_Adaptation_Node_HistoryProfile()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[239],
                                 encodedStrings[238],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_HistoryProfile = decode(toCharArray(""));

  /**
   * progFunction is the single argument; slots 232 then 233.
   */
  public static UserMessageRef get_Adaptation_Node_Ina_Description(Object progFunction)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[232],
                                 encodedStrings[233],
                                 new Object[]{ progFunction },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Ina_Description = decode(toCharArray(""));

  /**
   * taxonomyClass is the single argument, stored unchanged; slots 85 then 84.
   */
  public static UserMessageRef get_Adaptation_Node_Ina_Description_Dimension(Object taxonomyClass)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[85],
                                 encodedStrings[84],
                                 new Object[]{ taxonomyClass },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Ina_Description_Dimension = decode(toCharArray(""));

  /**
   * No arguments; slots 117 then 116.
   */
  public static UserMessageRef get_Adaptation_Node_Ina_Error_Cycle()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[117],
                                 encodedStrings[116],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Ina_Error_Cycle = decode(toCharArray(""));

  /**
   * No arguments; slots 56 then 57.
   */
  public static UserMessageRef get_Adaptation_Node_Ina_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[56],
                                 encodedStrings[57],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Ina_Label = decode(toCharArray(""));

  /**
   * Parameterless; slots 46 then 47, ascending.
   */
  public static UserMessageRef get_Adaptation_Node_Information()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[46],
                                 encodedStrings[47],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Information = decode(toCharArray(""));

  /**
   * Parameterless; slots 28 then 29.
   */
  public static UserMessageRef get_Adaptation_Node_ParentOfTerminal()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[28],
                                 encodedStrings[29],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_ParentOfTerminal = decode(toCharArray(""));

  /**
   * The method name is used exactly as declared; no arguments, slots 235 then 234.
   */
  public static UserMessageRef get_Adaptation_Node_ReferredIntance()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[235],
                                 encodedStrings[234],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_ReferredIntance = decode(toCharArray(""));

  /**
   * Empty argument array; slots 74 then 75.
   */
  public static UserMessageRef get_Adaptation_Node_RelationalMode()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[74],
                                 encodedStrings[75],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_RelationalMode = decode(toCharArray(""));

  /**
   * Three arguments in the order instance, tablePath, owningNode; reordering the parameters or the
   * array would shift which value sits in each position. Slots 99 then 98.
   */
  public static UserMessageRef get_Adaptation_Node_ReplicaTable(Object instance, Object tablePath, Object owningNode)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[99],
                                 encodedStrings[98],
                                 new Object[]{ instance, tablePath, owningNode },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_ReplicaTable = decode(toCharArray(""));

  /**
   * No arguments; slots 33 then 32.
   */
  public static UserMessageRef get_Adaptation_Node_Replication()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[33],
                                 encodedStrings[32],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Replication = decode(toCharArray(""));

  /**
   * No arguments; slots 173 then 172.
   */
  public static UserMessageRef get_Adaptation_Node_SetFieldEmpty()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[173],
                                 encodedStrings[172],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetFieldEmpty = decode(toCharArray(""));

  /**
   * Parameterless; slots 43 then 42.
   */
  public static UserMessageRef get_Adaptation_Node_SetInherited_ToInherit()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[43],
                                 encodedStrings[42],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetInherited_ToInherit = decode(toCharArray(""));

  /**
   * Parameterless; slots 91 then 90, descending like its sibling above.
   */
  public static UserMessageRef get_Adaptation_Node_SetInherited_ToOverwrite()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[91],
                                 encodedStrings[90],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetInherited_ToOverwrite = decode(toCharArray(""));

  /**
   * Empty argument array; slots 17 then 16.
   */
  public static UserMessageRef get_Adaptation_Node_SetInheritedField_ToInherit()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[17],
                                 encodedStrings[16],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetInheritedField_ToInherit = decode(toCharArray(""));

  /**
   * Empty argument array; slots 15 then 14.
   */
  public static UserMessageRef get_Adaptation_Node_SetInheritedField_ToOverwrite()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[15],
                                 encodedStrings[14],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetInheritedField_ToOverwrite = decode(toCharArray(""));

  /**
   * No arguments; slots 169 then 168.
   */
  public static UserMessageRef get_Adaptation_Node_SetNull()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[169],
                                 encodedStrings[168],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetNull = decode(toCharArray(""));

  /**
   * No arguments; slots 2 and 3 in ascending order.
   */
  public static UserMessageRef get_Adaptation_Node_SetValue()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[2],
                                 encodedStrings[3],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_SetValue = decode(toCharArray(""));

  /**
   * number is the only argument and is not range-checked, so any value, including null, reaches
   * the message; slots 221 then 220.
   */
  public static UserMessageRef get_Adaptation_Node_Table_Columns_Limitation(Object number)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[221],
                                 encodedStrings[220],
                                 new Object[]{ number },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Table_Columns_Limitation = decode(toCharArray(""));

  /**
   * Parameterless; slots 108 then 109.
   */
  public static UserMessageRef get_Adaptation_Node_TableNameInDatabase()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[108],
                                 encodedStrings[109],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_TableNameInDatabase = decode(toCharArray(""));

  /**
   * Parameterless; slots 231 then 230.
   */
  public static UserMessageRef get_Adaptation_Node_Type()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[231],
                                 encodedStrings[230],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Type = decode(toCharArray(""));

  /**
   * Empty argument array; slots 48 then 49, ascending.
   */
  public static UserMessageRef get_Adaptation_Node_Type_Complex()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[48],
                                 encodedStrings[49],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Type_Complex = decode(toCharArray(""));

  /**
   * Empty argument array; slots 186 then 187.
   */
  public static UserMessageRef get_Adaptation_Node_Type_PrimaryKey()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[186],
                                 encodedStrings[187],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Type_PrimaryKey = decode(toCharArray(""));

  /**
   * No arguments; slots 163 then 162.
   */
  public static UserMessageRef get_Adaptation_Node_Type_TableRef()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[163],
                                 encodedStrings[162],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_Type_TableRef = decode(toCharArray(""));

  /**
   * No arguments; slots 152 then 153.
   */
  public static UserMessageRef get_Adaptation_Node_ValueCalculated()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[152],
                                 encodedStrings[153],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_ValueCalculated = decode(toCharArray(""));

  /**
   * Parameterless; slots 223 then 222.
   */
  public static UserMessageRef get_Adaptation_Node_ValueInherited()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[223],
                                 encodedStrings[222],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_ValueInherited = decode(toCharArray(""));

  /**
   * Parameterless; slots 199 then 198.
   */
  public static UserMessageRef get_Adaptation_Node_ValueNull()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[199],
                                 encodedStrings[198],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Node_ValueNull = decode(toCharArray(""));

  /**
   * currentDate is stored as given, with no conversion to a date type here; slots 149 then 148.
   */
  public static UserMessageRef get_Adaptation_Removed(Object currentDate)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[149],
                                 encodedStrings[148],
                                 new Object[]{ currentDate },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Removed = decode(toCharArray(""));

  /**
   * No arguments; slots 114 then 115.
   */
  public static UserMessageRef get_Adaptation_Select()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[114],
                                 encodedStrings[115],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_Select = decode(toCharArray(""));

  /**
   * No arguments; slots 61 then 60; severity stays INFO like every other getter.
   */
  public static UserMessageRef get_Adaptation_SevereError()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[61],
                                 encodedStrings[60],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptation_SevereError = decode(toCharArray(""));

  /**
   * Empty argument array; slots 8 then 9.
   */
  public static UserMessageRef get_AdaptationTree_Actions_DeleteAdaptation_Hover()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[8],
                                 encodedStrings[9],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Actions_DeleteAdaptation_Hover = decode(toCharArray(""));

  /**
   * displayPath is the single argument; slots 107 then 106, descending.
   */
  public static UserMessageRef get_AdaptationTree_Actions_DeleteAdaptation_Question(Object displayPath)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[107],
                                 encodedStrings[106],
                                 new Object[]{ displayPath },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Actions_DeleteAdaptation_Question = decode(toCharArray(""));

  /**
   * Empty argument array; slots 26 then 27.
   */
  public static UserMessageRef get_AdaptationTree_Actions_Duplicate_Hover()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[26],
                                 encodedStrings[27],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Actions_Duplicate_Hover = decode(toCharArray(""));

  /**
   * displayPath alone, as in the delete variant, but with slots 101 then 100.
   */
  public static UserMessageRef get_AdaptationTree_Actions_Duplicate_Question(Object displayPath)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[101],
                                 encodedStrings[100],
                                 new Object[]{ displayPath },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Actions_Duplicate_Question = decode(toCharArray(""));

  /**
   * selectedDataSpace is the only argument; slots 66 then 67, ascending.
   */
  public static UserMessageRef get_AdaptationTree_Create_Error_DataSpaceInvalid(Object selectedDataSpace)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[66],
                                 encodedStrings[67],
                                 new Object[]{ selectedDataSpace },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Create_Error_DataSpaceInvalid = decode(toCharArray(""));

  /**
   * invalidFileName is passed unchanged as element 0; slots 54 then 55.
   */
  public static UserMessageRef get_AdaptationTree_Create_Error_FileName(Object invalidFileName)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[54],
                                 encodedStrings[55],
                                 new Object[]{ invalidFileName },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Create_Error_FileName = decode(toCharArray(""));

  /**
   * invalidURI is stored as an Object, so no URI parsing or validation happens in this method;
   * slots 134 then 135.
   */
  public static UserMessageRef get_AdaptationTree_Create_Error_MalformedURI(Object invalidURI)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[134],
                                 encodedStrings[135],
                                 new Object[]{ invalidURI },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Create_Error_MalformedURI = decode(toCharArray(""));

  /**
   * invalidPubName alone; slots 95 then 94.
   */
  public static UserMessageRef get_AdaptationTree_Create_Error_PublicationName(Object invalidPubName)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[95],
                                 encodedStrings[94],
                                 new Object[]{ invalidPubName },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Create_Error_PublicationName = decode(toCharArray(""));

  /**
   * selectedReference alone; slots 112 then 113.
   */
  public static UserMessageRef get_AdaptationTree_Create_Error_ReferenceInvalid(Object selectedReference)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[112],
                                 encodedStrings[113],
                                 new Object[]{ selectedReference },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTree_Create_Error_ReferenceInvalid = decode(toCharArray(""));

  /**
   * Two arguments in the order selectedSchema then module; slots 45 then 44.
   */
  public static UserMessageRef get_AdaptationTreeCreationSchemaPathInModule_Error_CantGetSchema(Object selectedSchema,
                                                                                                Object module)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[45],
                                 encodedStrings[44],
                                 new Object[]{ selectedSchema, module },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAdaptationTreeCreationSchemaPathInModule_Error_CantGetSchema = decode(toCharArray(""));

  /**
   * Parameterless; slots 206 then 207.
   */
  public static UserMessageRef get_Autoincrement_Label()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[206],
                                 encodedStrings[207],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PAutoincrement_Label = decode(toCharArray(""));

  /**
   * Parameterless; slots 143 then 142.
   */
  public static UserMessageRef get_DataSpace_Type()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[143],
                                 encodedStrings[142],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PDataSpace_Type = decode(toCharArray(""));

  /**
   * No arguments; slots 237 then 236.
   */
  public static UserMessageRef get_DataSpace_TypeDataspace()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[237],
                                 encodedStrings[236],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PDataSpace_TypeDataspace = decode(toCharArray(""));

  /**
   * No arguments; slots 24 then 25, ascending, the opposite order to the dataspace variant just
   * above.
   */
  public static UserMessageRef get_DataSpace_TypeSnapshot()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[24],
                                 encodedStrings[25],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PDataSpace_TypeSnapshot = decode(toCharArray(""));

  /**
   * id is the single argument and may be any object; slots 83 then 82.
   */
  public static UserMessageRef get_DataSpace_Unknown(Object id)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[83],
                                 encodedStrings[82],
                                 new Object[]{ id },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PDataSpace_Unknown = decode(toCharArray(""));

  /**
   * Empty argument array; slots 41 then 40.
   */
  public static UserMessageRef get_Image_ClickToView()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[41],
                                 encodedStrings[40],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PImage_ClickToView = decode(toCharArray(""));

  /**
   * Empty argument array; slots 104 then 105.
   */
  public static UserMessageRef get_Nomenclature_Separator_Line()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[104],
                                 encodedStrings[105],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PNomenclature_Separator_Line = decode(toCharArray(""));

  /**
   * No arguments; this method compares nothing itself and only builds the reference from slots 184
   * and 185.
   */
  public static UserMessageRef get_Password_FieldsUnmatched()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[184],
                                 encodedStrings[185],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPassword_FieldsUnmatched = decode(toCharArray(""));

  /**
   * userID is element 0 and createdTimestamp element 1; slots 195 then 194.
   */
  public static UserMessageRef get_PersistenceInfo_DataModel_Creation(Object userID, Object createdTimestamp)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[195],
                                 encodedStrings[194],
                                 new Object[]{ userID, createdTimestamp },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_DataModel_Creation = decode(toCharArray(""));

  /**
   * Four arguments in the order creator, creation time, modifier, modification time; a caller that
   * swaps the two user values would silently misplace them, since all four are plain Objects.
   * Slots 208 then 209.
   */
  public static UserMessageRef get_PersistenceInfo_DataModel_CreationAndUpdate(Object userID,
                                                                               Object createdTimestamp,
                                                                               Object modifUserID,
                                                                               Object modifTimestamp)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[208],
                                 encodedStrings[209],
                                 new Object[]{ userID, createdTimestamp, modifUserID, modifTimestamp },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_DataModel_CreationAndUpdate = decode(toCharArray(""));

  /**
   * The user comes before the date here; slots 120 then 121.
   */
  public static UserMessageRef get_PersistenceInfo_DataSet_Creation(Object user, Object date)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[120],
                                 encodedStrings[121],
                                 new Object[]{ user, date },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_DataSet_Creation = decode(toCharArray(""));

  /**
   * Four arguments in the order user, createdDate, refreshedUser, refreshedDate; slots 160 then
   * 161, ascending.
   */
  public static UserMessageRef get_PersistenceInfo_DataSet_CreationAndUpdate(Object user,
                                                                             Object createdDate,
                                                                             Object refreshedUser,
                                                                             Object refreshedDate)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[160],
                                 encodedStrings[161],
                                 new Object[]{ user, createdDate, refreshedUser, refreshedDate },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_DataSet_CreationAndUpdate = decode(toCharArray(""));

  /**
   * The date comes first and the user second, the reverse of the dataset and workflow creation
   * getters, so callers cannot reuse their argument order; slots 65 then 64.
   */
  public static UserMessageRef get_PersistenceInfo_DataSpace_PurgeDate(Object date, Object user)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[65],
                                 encodedStrings[64],
                                 new Object[]{ date, user },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_DataSpace_PurgeDate = decode(toCharArray(""));

  /**
   * purgeDimension is element 0, followed by date then user; slots 189 then 188.
   */
  public static UserMessageRef get_PersistenceInfo_DataSpace_PurgeDateAndProfile(Object purgeDimension,
                                                                                 Object date,
                                                                                 Object user)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[189],
                                 encodedStrings[188],
                                 new Object[]{ purgeDimension, date, user },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_DataSpace_PurgeDateAndProfile = decode(toCharArray(""));

  /**
   * date then user, matching the dataspace purge getter; slots 167 then 166.
   */
  public static UserMessageRef get_PersistenceInfo_Snapshot_PurgeDate(Object date, Object user)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[167],
                                 encodedStrings[166],
                                 new Object[]{ date, user },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_Snapshot_PurgeDate = decode(toCharArray(""));

  /**
   * Same three-argument order as the dataspace variant, purgeDimension, date, user; slots 217 then
   * 216.
   */
  public static UserMessageRef get_PersistenceInfo_Snapshot_PurgeDateAndProfile(Object purgeDimension,
                                                                                Object date,
                                                                                Object user)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[217],
                                 encodedStrings[216],
                                 new Object[]{ purgeDimension, date, user },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_Snapshot_PurgeDateAndProfile = decode(toCharArray(""));

  /**
   * user then date; slots 151 then 150.
   */
  public static UserMessageRef get_PersistenceInfo_WorkflowModel_Creation(Object user, Object date)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[151],
                                 encodedStrings[150],
                                 new Object[]{ user, date },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_WorkflowModel_Creation = decode(toCharArray(""));

  /**
   * Same four-argument order as the dataset variant, but it reads slots 23 then 22, descending.
   */
  public static UserMessageRef get_PersistenceInfo_WorkflowModel_CreationAndUpdate(Object user,
                                                                                   Object createdDate,
                                                                                   Object refreshedUser,
                                                                                   Object refreshedDate)
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[23],
                                 encodedStrings[22],
                                 new Object[]{ user, createdDate, refreshedUser, refreshedDate },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PPersistenceInfo_WorkflowModel_CreationAndUpdate = decode(toCharArray(""));

  /**
   * Parameterless; slots 76 then 77.
   */
  public static UserMessageRef get_Request_Invalid()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[76],
                                 encodedStrings[77],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PRequest_Invalid = decode(toCharArray(""));

  /**
   * Parameterless; slots 157 then 156.
   */
  public static UserMessageRef get_Request_Rejected()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[157],
                                 encodedStrings[156],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PRequest_Rejected = decode(toCharArray(""));

  /**
   * No arguments; slots 130 then 131.
   */
  public static UserMessageRef get_SearchInDocumentation_Request_OtherError_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[130],
                                 encodedStrings[131],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PSearchInDocumentation_Request_OtherError_Title = decode(toCharArray(""));

  /**
   * No arguments; slots 225 then 224.
   */
  public static UserMessageRef get_SearchInDocumentation_Request_SyntaxError_Detail()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[225],
                                 encodedStrings[224],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PSearchInDocumentation_Request_SyntaxError_Detail = decode(toCharArray(""));

  /**
   * Empty argument array; slots 229 then 228.
   */
  public static UserMessageRef get_SearchInDocumentation_Request_SyntaxError_Title()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[229],
                                 encodedStrings[228],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PSearchInDocumentation_Request_SyntaxError_Title = decode(toCharArray(""));

  /**
   * Empty argument array; slots 19 then 18, the last getter before the decoding helpers.
   */
  public static UserMessageRef get_Services_Common_Messages_Close()
  {
    return new UserMessageRefXML(Severity.INFO,
                                 encodedStrings[19],
                                 encodedStrings[18],
                                 new Object[]{ },
                                 CommonMessages.class.getClassLoader());
  }

  public static final String PServices_Common_Messages_Close = decode(toCharArray(""));

  /**
   * Prepares the mutable array that decode works on; every call site in the class feeds its result
   * straight into decode.
   */
  private static char[] toCharArray(String s)
  {
    // String.toCharArray returns a new array, so the in-place XOR in decode never alters the
    // literal itself.
    char[] chars = s.toCharArray();
    // Only inputs shorter than two characters get an extra step; any longer input is returned as
    // copied, untouched.
    if (chars.length < 2)
    {
      // Combined with decode's index-0 key of 90, a one-character input is XORed twice, giving a
      // net of c ^ 120 because 34 ^ 90 = 120; for example, 'A' (65) becomes 65 ^ 120 = 57.
      chars[0] = (char) (chars[0] ^ 34);
    } 
    return chars;
  }

  // Undoes the XOR with a repeating five-value key used on the string table.
  private static String decode(char[] chars)
  {
    // The loop writes back into the same array it reads, so the caller's array holds the decoded
    // characters once the loop ends.
    int len = chars.length;
    for (int i = 0;i < len;i++)
    {
      char c = chars[i];
      // s is declared without an initial value; the compiler accepts this because the switch
      // covers every path, with default taking remainder 4, the only value left since i is never
      // negative.
      int s;switch (i % 5)
      {
      // The key repeats every five characters, so index 5 reuses index 0's value 90 and index 7
      // reuses index 2's value 29.
      case 0: 
        s = 90;
        break;
      case 1: 
        s = 122;
        break;
      case 2: 
        s = 29;
        break;
      case 3: 
        s = 12;
        break;
      default: 
        s = 34;
      } 
      // XOR is its own inverse, so applying decode twice to the same array restores the original
      // characters; for example, 'A' (65) at index 0 gives 65 ^ 90 = 27, and 27 ^ 90 = 65 again.
      chars[i] = (char) (c ^ s);
    } 
    // intern returns the JVM's canonical instance, so every decoded value equal to another decoded
    // value or to a literal elsewhere shares one String object.
    return new String(chars).intern();
  }

  /**
   * Filled only in the static block below; every getter indexes it at call time, using each slot
   * pair 2k and 2k+1 in either order, with 239 as the highest index read.
   */
  private static final String[] encodedStrings;

  /**
   * Runs after every static field initializer declared above it, because Java runs static
   * initializers in textual order; the P_ constants are therefore already decoded when this block
   * runs, and the table is complete before any getter can run on another thread.
   */
  static
  {
    // Assigned here rather than at its declaration, which satisfies the rule that a blank static
    // final must be assigned exactly once during class initialization.
    BASE_NAME = decode(toCharArray(""));
    
    // Each element is decoded independently as the array literal is evaluated left to right, so
    // the position of an entry in this list is exactly the index that getters pass; inserting or
    // removing an entry would shift every later index and pair getters with the wrong strings.
    encodedStrings = new String[] { 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), 
    	decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")) };
  }
}
