/*
 * Represents one run of separator characters inside a generic date pattern, held as a string that
 * grows one character at a time. The constructor starts the run with a first character and addTo
 * extends it. isSeparator answers true so pattern handling can tell this part from the others.
 * Equality depends only on the accumulated text.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;

public class OGenericDatePatternSeparator extends OGenericDatePattern
{
  protected String separator = null;

  public OGenericDatePatternSeparator (char sep)
  {
    separator = String.valueOf (sep);
  }

  public void addTo (char sep)
  {
    // Each call builds a new string, so a run started with '-' and then given ' ' becomes "- "; it
    // relies on the constructor having set separator to a non-null value.
    separator = separator.concat (String.valueOf (sep));
  }

  public String getPatternSeparator()
  {
    return separator;
  }

  @Override
  public boolean isSeparator()
  {
    return true;
  }

  @Override
  public boolean equals (final Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof OGenericDatePatternSeparator))
      return false;

    final OGenericDatePatternSeparator that = (OGenericDatePatternSeparator) o;

    // Null-tolerant text comparison; because the type test uses instanceof, a subclass instance
    // with the same text also counts as equal.
    if (this.separator == null ? that.separator != null : !this.separator.equals (that.separator))
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    // The label handed to OToString is decodedLiteral, computed once when the class loads.
    return new OToString (decodedLiteral)
    .appendItem (this.separator).finish();
  }

  private static final String decodedLiteral = xorDecode (toMaskedChars (""));

  /**
   * Turns the string into characters; a string of fewer than two characters has its first character xored.
   */
  private static char [] toMaskedChars (final String s)
  {
    final char [] s0 = s.toCharArray();
    if (s0.length < 2)
      s0[0] = (char) (s0[0] ^ '.');
    return s0;
  }

  /**
   * Xors each character with a key chosen by its position modulo 5.
   */
  private static String xorDecode (final char [] s)
  {
    final int xors = 5;
    for (int i = 0, l = s.length; i < l; ++i)
      s[i] = (char) (s[i] ^ (i % xors == 0 ? 15
      : i % xors == 1 ? 83
      : i % xors == 2 ? 21
      : i % xors == 3 ? 19
      : 46));
    return new String (s).intern();
  }
}
