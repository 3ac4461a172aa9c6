/*
 * Formats and parses java.net.URI values for TypeAnyURI. Formatting is the URI's toString. Parsing
 * replaces spaces before building the URI and turns a syntax failure into a ConversionException.
 * accept routes visitors, and getFormatFromPolicy selects the policy's URI format.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.TypeAnyURI;
import com.daldador.base.schema.instance.RofContext;

import java.net.URI;
import java.net.URISyntaxException;

public final class OURIFormat extends OFormat
{
  @Override
  public void accept (final FormatWriter w)
  {
    w.visitOURIFormat (this);
  }

  @Override
  public boolean equals (final Object o)
  {
    if (o == this)
      return true;
    if (!super.equals (o))
      return false;
    if (!(o instanceof OURIFormat))
      return false;

    return true;
  }

  @Override
  protected String formatValue (final Object value, final ValueContextInternal vci)
  {
    return value.toString();
  }

  @Override
  public Class getAssociatedTypeClass()
  {
    return TypeAnyURI.class;
  }

  @Override
  public Class getAssociatedJavaClass ()
  {
    return URI.class;
  }

  @Override
  public OFormat getFormatFromPolicy (final FormattingPolicy fp)
  {
    return fp.getURIFormat();
  }

  @Override
  protected Object parseConvertedNotNull (final RofContext context, final String s)
  {
   
    try
    {
      // java.net.URI rejects raw spaces, so every single space is replaced with spaceReplacement
      // first; replaceAll treats the space as a regular expression matching one character, so "a b
      // c" has three spaces replaced.
      return new URI (s.replaceAll (" ", spaceReplacement));
    }
    catch (final URISyntaxException e)
    {
      // The exception carries this format and the input as received, before any space replacement.
      throw new ConversionException (this, s);
    }
  }

  private static final String spaceReplacement = xorDecode (toMaskedChars (""));

  /**
   * Turns the string into characters; a string of fewer than two characters has its first character xored.
   */
  private static char [] toMaskedChars (final String s)
  {
    final char [] s0 = s.toCharArray();
    if (s0.length < 2)
      s0[0] = (char) (s0[0] ^ 'p');
    return s0;
  }

  /**
   * Xors each character with a key chosen by its position modulo 5.
   */
  private static String xorDecode (final char [] s)
  {
    final int xors = 5;
    // The key depends on the position modulo 5; for example, index 9 uses the fifth key because 9
    // % 5 == 4.
    for (int i = 0, l = s.length; i < l; ++i)
      s[i] = (char) (s[i] ^ (i % xors == 0 ? 'N'
      : i % xors == 1 ? ']'
      : i % xors == 2 ? '`'
      : i % xors == 3 ? 'Q'
      : 'p'));
    return new String (s).intern();
  }
}
