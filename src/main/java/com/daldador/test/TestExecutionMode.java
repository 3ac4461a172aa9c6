package com.daldador.test;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.instance.RepositoryConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public final class TestExecutionMode
{
  public static boolean flag;
  private final static String[] s_messages = new String[]
  {
  // 0
      xorDecode(toXorChars("")),
      // 1
      xorDecode(toXorChars("")),
      // 2
      xorDecode(toXorChars("")),

  };

  private static TestExecutionMode s_currentMode;

  public static void setCurrent(TestExecutionMode mode)
  {
    s_currentMode = mode;
  }

  private static TestExecutionMode getCurrentMode()
  {
    return s_currentMode;
  }

  public static TestExecutionMode parse(String executionModeKey)
  {
    if (NM.key.equals(executionModeKey))
      return NM;
    else if (RMX.key.equals(executionModeKey))
      return RMX;
    else if (RMS.key.equals(executionModeKey))
      return RMS;
    else if (HV.key.equals(executionModeKey))
      return HV;
    else if (NMFM.key.equals(executionModeKey))
      return NMFM;
    else
      throw new IllegalArgumentException(s_messages[1]
          + executionModeKey);
  }

  // ////////////////////////////////////////////////////////////////////////
  // Instance Methods
  // ////////////////////////////////////////////////////////////////////////

  private final String key;
  private final String description;

  private TestExecutionMode(String key, String description)
  {
    this.description = description;
    this.key = key;
  }

  // ////////////////////////////////////////////////////////////////////////
  // NM mode methods
  // ////////////////////////////////////////////////////////////////////////

  public static TestExecutionMode NM =
      new TestExecutionMode(
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")));

  /**
   * @return True if the current execution mode is {@link #NM} or by
   *         transparence is {@link #NMFM}.
   */
  public static boolean isNM()
  {
    return getCurrentMode() == NM || getCurrentMode() == NMFM;
  }

  // ////////////////////////////////////////////////////////////////////////
  // RMX mode methods
  // ////////////////////////////////////////////////////////////////////////

  public static TestExecutionMode RMX =
      new TestExecutionMode(
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")));

  /**
   * @return True if the current execution mode is {@link #RMX}.
   */
  public static boolean isRMX()
  {
    return getCurrentMode() == RMX;
  }

  /**
   * For a given schema reference, returns true if the current execution mode is
   * {@link #RMX} and the considered schema is normal, that is to say : not a
   * transient one and not one of its real extension.
   * 
   * @param schemaToCheck
   *          The schema to check
   * @return A boolean whose value is true if {@link #RMX} is current execution
   *         mode and false otherwise
   */
  public static boolean isRMX_ForSchema(Schema schemaToCheck)
  {
    if (isSchemaExempt(schemaToCheck))
      return false;
    else
      return isRMX();
  }

  // ////////////////////////////////////////////////////////////////////////
  // RMS mode methods
  // ////////////////////////////////////////////////////////////////////////

  public static TestExecutionMode RMS =
      new TestExecutionMode(
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")));

  public static boolean isRMS()
  {
    return getCurrentMode() == RMS;
  }

  /**
   * @return True if the current execution mode is {@link #RMX} or {@link #RMS}.
   */
  public static boolean isRM()
  {
    return getCurrentMode() == RMS || getCurrentMode() == RMX;
  }

  /**
   * For a given schema reference, returns true if the current execution mode is
   * {@link #RMS} and the given schema is normal, that is to say : not a
   * transient one and not one of its real extension.
   * 
   * @param schemaToCheck
   *          The schema to check
   * @return A boolean whose value is true if {@link #RMS} is current execution
   *         mode and false otherwise
   */
  public static boolean isRMS_ForSchema(Schema schemaToCheck)
  {
    if (isSchemaExempt(schemaToCheck))
      return false;
    else
      return getCurrentMode() == RMS;
  }

  // ////////////////////////////////////////////////////////////////////////
  // HV mode methods
  // ////////////////////////////////////////////////////////////////////////

  public static TestExecutionMode HV =
      new TestExecutionMode(
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")));

  /**
   * @return True if the current execution mode is {@link #HV}.
   */
  public static boolean isHV()
  {
    return getCurrentMode() == HV;
  }

  /**
   * For a given schema reference, returns true if the current execution mode is
   * {@link #HV} and the considered schema is normal, that is to say : not a
   * transient one and not one of its real extension.
   * 
   * @param schemaToCheck
   *          The schema to check
   * @return A boolean whose value is true if {@link #HV} is current execution
   *         mode an false otherwise
   */
  public static boolean isHV_ForSchema(Schema schemaToCheck)
  {
    if (isSchemaExempt(schemaToCheck))
      return false;
    else
      return getCurrentMode() == HV;
  }

  // ////////////////////////////////////////////////////////////////////////
  // Schema exemption
  //
  // For some schemas, the schema-specific mode checks do not apply.
  // ////////////////////////////////////////////////////////////////////////

  private static boolean isSchemaExempt(Schema s)
  {
    if (RepositoryConstants.isSchemaToCompileInOneShot(s))
      return true;

    SchemaName name = s.getSchemaName();
    return HvmHomeSpec.SCHEMA_NAME.equals(name) || name.isTransientSchema();
  }

  // ////////////////////////////////////////////////////////////////////////
  // NMFM mode
  // ////////////////////////////////////////////////////////////////////////

  public static TestExecutionMode NMFM =
      new TestExecutionMode(
          xorDecode(toXorChars("")),
          xorDecode(toXorChars("")));

  // ////////////////////////////////////////////////////////////////////////
  // System property
  // ////////////////////////////////////////////////////////////////////////

  // When non-zero, the loops stop after their first item.
  public static int stopAfterFirst = 0;

  public static List getCodesAndLabelsFromSystemProperties()
  {
    String codes = System.getProperty(s_messages[0]);

    if (codes == null || codes.length() == 0)
      return Collections.singletonList(NM.getFullName());

    List result = new ArrayList();

    StringTokenizer st = new StringTokenizer(codes, "");
    while (st.hasMoreTokens())
    {
      String code = st.nextToken().trim();
      TestExecutionMode currentMode = parse(code);
      result.add(currentMode.getFullName());

      if (stopAfterFirst != 0)
        break;
    }

    return result;
  }

  /**
   * Tells whether this execution mode is listed in the execution mode system
   * property; when that property is not set, only {@link #NM} is activated.
   * 
   * @return <i>true</i> if this test execution mode is activated;
   *         <i>false</i> otherwise.
   */
  public boolean isActivatedThroughSystemProperties()
  {
    String codes = System.getProperty(s_messages[0]);

    if (codes == null || codes.length() == 0)
      return this == NM;

    boolean result = false;
    StringTokenizer st = new StringTokenizer(codes, "");
    while (st.hasMoreTokens())
    {
      String code = st.nextToken().trim();
      TestExecutionMode currentMode = parse(code);

      if (this == currentMode)
        result = true;

      if (stopAfterFirst != 0)
        break;
    }

    return result;
  }

  public String format()
  {
    return key;
  }

  private String getFullName()
  {
    return key + s_messages[2] + description;
  }

  public String toString()
  {
    return new OToString(this).appendItem(getFullName()).finish();
  }

  private static char[] toXorChars(String str)
  {
    char[] chars= str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x41;
    return chars;
  }

  private static String xorDecode(char[] crypted)
  {
    for (int i = 0; i < crypted.length; i++)
    {
      int m;
      switch (i % 5)
      {
      case 0: m = 0x3D; break;
      case 1: m = 0x15; break;
      case 2: m = 0x38; break;
      case 3: m = 0x3F; break;
      default: m = 0x41; break;
      }
      crypted[i] = (char) (crypted[i] ^ m);
    }
    return new String(crypted).intern();
  }

}
