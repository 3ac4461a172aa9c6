/*
 * Converters that rewrite the value with a Perl5 substitution expression held in pattern and
 * applied through Perl5Util. The result then goes down the chain. Subclasses set pattern and then
 * call validatePattern, so a bad expression fails when the converter is built rather than during
 * conversion.
 */
package com.daldador.base.text;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.RofContext;
import com.daldador.core.ui.InvalidStringConverterException;
import com.daldador.org.apache.oro.text.perl.MalformedPerl5PatternException;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

public abstract class InputStringConverterAbstractPatterns extends InputStringConverter
{
  protected String pattern;
  /**
   * Each converter owns its own Perl5Util instance.
   */
  protected Perl5Util perl = new Perl5Util();
  private static final String[] encodedStrings;

  /**
   * A null pattern raises InvalidStringConverterException. Otherwise a trial substitution is run
   * against a fixed input only to trigger parsing, and its result is discarded. A
   * MalformedPerl5PatternException is wrapped in EbxRuntimeException.
   */
  protected void validatePattern()
  {
    if (this.pattern == null)
      throw new InvalidStringConverterException(encodedStrings[0], this);
    try
    {
      this.perl.substitute(this.pattern, encodedStrings[1]);
    }
    catch (MalformedPerl5PatternException e)
    {
      throw new EbxRuntimeException(e);
    }
  }

  /**
   * A null value skips the substitution but still goes down the chain, so later steps may receive
   * null.
   */
  public String convertString(RofContext context, String value) {
    if (value != null) {
      value = this.perl.substitute(this.pattern, value);
    }
    return super.convertString(context, value);
  }

  public String getPatternString() {
    return this.pattern;
  }

  /**
   * Adds the pattern to the standard description so converters can be told apart in logs.
   */
  public String toString()
  {
    return new OToString(this).appendBasic(getPatternString()).finish();
  }

  // Strings are stored in obfuscated form and decoded once at class load.
  private static char[] toDecodeChars(String str)
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x45;
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 125;
        break;
      case 1:
        key = 72;
        break;
      case 2:
        key = 91;
        break;
      case 3:
        key = 37;
        break;
      default:
        key = 69;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  static
  {
    encodedStrings = new String[] { decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")) };
  }
}
