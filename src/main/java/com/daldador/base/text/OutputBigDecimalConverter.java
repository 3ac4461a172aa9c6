/*
 * Rounds a BigDecimal to a set number of fraction digits with a named rounding mode, then passes
 * the result to the parent converter's convert. Both settings are OParameter values resolved
 * against the value context on every call, so they can vary per call. During compilation,
 * setupCheckNodeType reports an error unless the current format is a BigDecimal format, and
 * setupParameters registers both parameters. The static initializer builds the parameter-name list
 * that getParameterNamesList returns.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TypeBigDecimal;
import com.daldador.base.schema.path.OParameter;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the number of digits in the fraction part at the end of the conversion to a (String) format.
 *
 */
public class OutputBigDecimalConverter extends OutputObjectConverter
{

  /** the number of digits in the fraction part */
  protected OParameter fractionDigitsParameter;

  /** the rounding mode */
  protected OParameter roundingModeParameter;

  /**
   * Filled once by the static block below: the first entry is the fraction-digits parameter name,
   * and the second is text listing every rounding-mode name.
   */
  protected static List parameterNames = new ArrayList();

  static
  {
    parameterNames.add (unscrambleString (scrambleChars ("")));

    final StringBuilder roundingModesList = new StringBuilder ();
    roundingModesList.append (unscrambleString (scrambleChars ("")));

    // The separator goes only before the second and later names, so three modes give prefix, m1,
    // sep, m2, sep, m3.
    for (int i = 0; i < TypeBigDecimal.RoundingModesList.size(); i++)
    {
      if (i > 0)
        roundingModesList.append (unscrambleString (scrambleChars ("")));
      // Each RoundingModesList entry is an Object array whose first element is the mode's name.
      roundingModesList.append ((String) ((Object[]) TypeBigDecimal.RoundingModesList.get (i))[0]);
    }
    roundingModesList.append ("");

    parameterNames.add (roundingModesList.toString());
  }

  public OutputBigDecimalConverter (final int fractionDigits, final String roundingMode)
  {
    // The digit count is stored as text so both parameters resolve the same way through getString;
    // for example, 2 is stored as "2".
    fractionDigitsParameter = new OParameter (String.valueOf (fractionDigits));
    roundingModeParameter = new OParameter (roundingMode);
  }

  @Override
  public void accept (final FormatWriter w)
  {
    w.visitOutputBigDecimalConverter (this);
  }

  @Override
  public Object convert (final ValueContext aValueContext, final Object aValue)
  {

    final Object theValue;

    // A null value is not rounded; it goes on to super.convert as null.
    if (aValue == null)
    {
      theValue = null;
    }
    else
    {
      BigDecimal theBigDecimalValue;
      final String theFractionDigitsString = 
          this.fractionDigitsParameter.getString (aValueContext);
      final String theRoundingModeString = 
          this.roundingModeParameter.getString (aValueContext);
      final int theFractionDigits;
      try
      {
        // Any text that is not an integer, such as "two" or "", ends up in the catch below.
        theFractionDigits = new Integer (theFractionDigitsString).intValue();
      }
      catch (final NumberFormatException ex)
      {
        // The message is the offending text followed by messages[0].
        throw new ConversionException (theFractionDigitsString + messages[0]);
      }
      theBigDecimalValue = (BigDecimal) aValue;
      // For example, with 2 digits and a mode resolving to HALF_UP, 3.14159 becomes 3.14; a
      // negative count rounds left of the point, so -1 turns 123 into 1.2E+2, and UNNECESSARY
      // throws ArithmeticException if digits would be lost.
      theBigDecimalValue = theBigDecimalValue.setScale (theFractionDigits, 
          TypeBigDecimal.getRoundingMode (theRoundingModeString));
      theValue = theBigDecimalValue;
    }
    return super.convert (aValueContext, theValue);

  }

  @Override
  public boolean equals (final Object o)
  {
    if (o == this)
      return true;
    if (!super.equals (o))
      return false;
    if (!(o instanceof OutputBigDecimalConverter))
      return false;

    final OutputBigDecimalConverter that = (OutputBigDecimalConverter) o;

    // Both parameters are compared null-tolerantly, after base-class equality has already passed.
    if (this.fractionDigitsParameter == null ? that.fractionDigitsParameter != null : !this.fractionDigitsParameter.equals (that.fractionDigitsParameter))
      return false;

    if (this.roundingModeParameter == null ? that.roundingModeParameter != null : !this.roundingModeParameter.equals (that.roundingModeParameter))
      return false;

    return true;
  }

  @Override
  public String getConverterName()
  {
    return FormatParser.numberFormatName;
  }

  public OParameter getFractionDigitsParameter()
  {
    return this.fractionDigitsParameter;
  }

  @Override
  public List getParameterNamesList()
  {
    return parameterNames;
  }

  public OParameter getRoundingModeParameter()
  {
    return this.roundingModeParameter;
  }

  @Override
  public void setupCheckNodeType (final FormatCompiler aCompiler)
  {
    final OFormat theFormat = aCompiler.getCurrentFormat();
    if (!theFormat.isBigDecimalFormat())
    {
      // The message passes messages[4] as the expected kind of format, along with the offending
      // current format.
      aCompiler.addMessage (CompilationMessages.get_Type_OutputConverter_FormatInvalid (Severity.ERROR, 
          getConverterName(), messages[4], aCompiler.getCurrentFormat()));
    }
  }

  @Override
  public void setupParameters (final FormatCompiler aCompiler)
  {
    // Both parameters are resolved at compile time in a fixed order: fraction digits first, then
    // rounding mode.
    setupParameter (aCompiler, this.fractionDigitsParameter);
    setupParameter (aCompiler, this.roundingModeParameter);
  }

  @Override
  public String toString()
  {

    // The labels come from messages[1], [3] and [2], which name fraction digits, rounding mode and
    // the next converter.
    return new OToString (this)
    .appendKeyValue (messages[1], this.fractionDigitsParameter)
    .appendKeyValue (messages[3], this.roundingModeParameter)
    .appendKeyValue (messages[2], this.converterAfter).finish();
  }

  /**
   * Computed once at class load: index 0 is the number-error suffix, 1 to 3 are toString labels
   * and 4 is used in the format-invalid message.
   */
  private static final String[] messages = { unscrambleString (scrambleChars ("")),
    unscrambleString (scrambleChars ("")), unscrambleString (scrambleChars ("")),
    unscrambleString (scrambleChars ("")), unscrambleString (scrambleChars ("")) };

  /**
   * Turns the string into characters; a string of fewer than two characters has its first character xored.
   */
  private static char[] scrambleChars (final String s)
  {
    char[] s0 = s.toCharArray();
    if (s0.length < 2)
      s0[0] = (char) (s0[0] ^ '\r');
    return s0;
  }

  /**
   * Xors each character with a key chosen by its position modulo 5.
   */
  private static String unscrambleString (final char[] s)
  {
    int xors = 5;
    for (int i = 0, l = s.length; i < l; i++)
      s[i] = (char) (s[i] ^ (i % xors == 0 ? '/' : i % xors == 1 ? '.'
          : i % xors == 2 ? 'm' : i % xors == 3 ? '\024' : '\r'));
    return new String (s).intern();
  }

}
