/*
 * Supplies the time variant of OGenericDateFormat. The constructor sets the pattern to a string
 * computed once at class load. normalizeInput appends the default suffix to input before parsing,
 * and getDateType hands out one static TypeTime. accept and getFormatFromPolicy route visitors and
 * policies to their time-specific entry points.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.TypeGenericDate;
import com.daldador.base.schema.definition.TypeTime;

public final class OTimeFormat extends OGenericDateFormat
{
  public OTimeFormat()
  {
    this.pattern = decodedLiteral;
  }

  @Override
  public void accept (final FormatWriter w)
  {
    w.visitOTimeFormat (this);
  }

  @Override
  public Class getAssociatedTypeClass()
  {
    return TypeTime.class;
  }

  @Override
  protected String normalizeInput (final String s)
  {
    return appendDefaultSuffix (s);
  }

  @Override
  public OFormat getFormatFromPolicy (final FormattingPolicy fp)
  {
    return fp.getTimeFormat();
  }

  @Override
  protected TypeGenericDate getDateType()
  {
    return timeType;
  }

  /**
   * Because timeType is static, this changes the millisecond reset for every OTimeFormat instance,
   * not just this one.
   */
  public void setMillisecondFieldReset (final boolean b)
  {
    timeType.setMillisecondFieldReset (b);
  }

  private static final String decodedLiteral = xorDecode (toMaskedChars (""));

  private static final String decodedName = xorDecode (toMaskedChars (""));

  /**
   * Shared by all instances, so setMillisecondFieldReset on any instance affects all of them.
   */
  private final static TypeTime timeType = new TypeTime();

  /**
   * Turns the string into characters; a string of fewer than two characters has its first character xored.
   */
  private static char [] toMaskedChars (final String s)
  {
    final char [] s0 = s.toCharArray();
    if (s0.length < 2)
      s0[0] = (char) (s0[0] ^ '\u0011');
    return s0;
  }

  /**
   * Xors each character with a key chosen by its position modulo 5.
   */
  private static String xorDecode (final char [] s)
  {
    final int xors = 5;
    // The key cycles with the position: indexes 0, 5 and 10 get the first key, and index 7 gets
    // the third because 7 % 5 == 2.
    for (int i = 0, l = s.length; i < l; ++i)
      s[i] = (char) (s[i] ^ (i % xors == 0 ? 'z'
      : i % xors == 1 ? 'o'
      : i % xors == 2 ? '|'
      : i % xors == 3 ? ','
      : '\u0011'));
    return new String (s).intern();
  }
}
