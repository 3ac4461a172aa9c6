package com.daldador.base.misc;

/**
 * Ternary values, including <code>UNKNOWN</code> for a third value.
 */
public final class TernaryBoolean
{
  private final String name;

  /** True value. */
  public static final TernaryBoolean TRUE = new TernaryBoolean(decodeString(prepareChars("")));

  /** False value. */
  public static final TernaryBoolean FALSE = new TernaryBoolean(decodeString(prepareChars("")));

  /** Unknown value. */
  public static final TernaryBoolean UNKNOWN = new TernaryBoolean(decodeString(prepareChars("")));

  private TernaryBoolean(String s)
  {
    name = s;
  }

  /**
   * Conversion from Java boolean. Returns <code>TernaryBoolean.TRUE</code> or <code>TernaryBoolean.FALSE</code> depending on the value.
   * 
   * @param b
   *          a Java boolean
   * @return a <code>TernaryBoolean</code> specified by the boolean value <code>b</code>
   */
  public static TernaryBoolean forBoolean(boolean b)
  {
    return b ? TernaryBoolean.TRUE : TernaryBoolean.FALSE;
  }

  /**
   * Test for <code>TernaryBoolean.TRUE</code>.
   * 
   * @return <code>true</code> if the value of the object is <code>TernaryBoolean.TRUE</code>.
   */
  public boolean isTrue()
  {
    return this == TernaryBoolean.TRUE;
  }

  /**
   * Test for <code>TernaryBoolean.FALSE</code>.
   * 
   * @return <code>true</code> if the value of the object is <code>TernaryBoolean.FALSE</code>.
   */
  public boolean isFalse()
  {
    return this == TernaryBoolean.FALSE;
  }

  /**
   * Test for <code>TernaryBoolean.UNKNOWN</code>.
   * 
   * @return <code>true</code> if the value of the object is <code>TernaryBoolean.UNKNOWN</code>.
   */
  public boolean isUnknown()
  {
    return this == TernaryBoolean.UNKNOWN;
  }

  /**
   * Internal name.
   * 
   * @return the internal String name
   */
  public String getName()
  {
    return name;
  }

  /**
   * Conversion to Java boolean.
   * 
   * @return the value of the object as a Java primitive <code>boolean</code>.
   */
  public boolean toBoolean()
  {
    return this == TernaryBoolean.TRUE;
  }

  /** Full name. */
  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(name).finish();
  }

  private static char[] prepareChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x44;
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, l = chars.length; i < l; i++)
    {
      char c = chars[i];
      int r = i % 5;
      int key = (r == 0) ? 0x33 : (r == 1) ? 0xb : (r == 2) ? 0x50 : (r == 3) ? 0x5 : 0x44;
      chars[i] = (char) (c ^ key);
    }
    return new String(chars).intern();
  }
}
