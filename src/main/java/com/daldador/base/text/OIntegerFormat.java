/*
 * Formats and parses Integer values, using a locale-aware DecimalFormat unless useDefaultFormat is
 * set, in which case Integer.toString and the Integer constructor are used. initFormat, called
 * through setupFormat, takes the module's default locale when none is set, builds the
 * DecimalFormat, applies an optional pattern, and otherwise takes fraction digits from an
 * OutputBigDecimalConverter in the output chain or allows up to 20. Formatting honours the node's
 * fraction-digits facet through a cloned format. Parsing first tries a plain cleaned integer and
 * falls back to the DecimalFormat with an int range check.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.RofContext;
import com.daldador.boot.VM;
import com.valbenia.cce.memory.IntegerCache;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.info.SchemaFacetFractionDigits;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Format for <code>Integer</code> values.
 * 
 */
public class OIntegerFormat extends OFormat
{
  /**
   * Holds the pattern to apply and the DecimalFormat that initFormat creates; it is shared by
   * formatValue and parseConvertedNotNull.
   */
  protected DecimalFormatHolder numberFormat;
  /**
   * Null until setLocaleToUse is called or initFormat fills in the module default.
   */
  protected Locale locale;
  protected boolean useDefaultFormat;
  private static final BigInteger blankValue = new BigInteger("");

/**
 * Visitor dispatch to the writer's integer-specific method.
 */
public void accept(FormatWriter writer)
  {
    writer.visitOIntegerFormat(this);
  }

  public OIntegerFormat()
  {
    this.numberFormat = new DecimalFormatHolder();
    this.useDefaultFormat = false;
  }

  /**
   * Adds only useDefaultFormat to the base comparison; locale and pattern are not compared.
   */
  public boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!super.equals(o))
      return false;
    if (!(o instanceof OIntegerFormat))
      return false;
    OIntegerFormat format = (OIntegerFormat) o;
    if (this.useDefaultFormat != format.useDefaultFormat)
      return false;
    return true;
  }

  /**
   * With a fraction-digits facet, the cached format is cloned so that setting its minimum does not
   * change the shared instance; for example, with a facet of 2 and an English-locale default
   * format, 5 is written as "5.00". Without a facet, the value is formatted as a double.
   */
  protected String formatValue(Object o, ValueContextInternal internal)
  {
    Integer integer = (Integer) o;
    if (this.useDefaultFormat)
    {
      return integer.toString();
    }
    SchemaFacetFractionDigits facetFractionDigits = ((TNode) internal
        .getNode()).getFacetFractionDigits();
    if (facetFractionDigits == null)
    {
      if (numberFormat.getFormatCache().getMinimumFractionDigits() == 0
          && integer.equals(blankValue))
        return "";
      return numberFormat.getFormatCache().format(integer.doubleValue());
    } else
    {
      NumberFormat formatCache = (NumberFormat) numberFormat.getFormatCache()
          .clone();
      formatCache.setMinimumFractionDigits(facetFractionDigits
          .getFractionDigits());
      return formatCache.format(integer.intValue());
    }
  }

  /**
   * Loaded once from the class name in messages[0] and cached.
   */
  public Class getAssociatedTypeClass()
  {
    return integerTypeClass == null ? (integerTypeClass = loadIntegerClass(messages[0]))
        : integerTypeClass;
  }
  
  /**
   * Loaded once from the class name in messages[4] and cached.
   */
  public Class getAssociatedJavaClass()
  {
    return integerJavaClass == null ? (integerJavaClass = loadIntegerClass(messages[4]))
        : integerJavaClass;
  }

  public OFormat getFormatFromPolicy(FormattingPolicy policy)
  {
    return policy.getIntegerFormat();
  }

  /**
   * The plain path rejects non-zero decimals with a ConversionException, which is rethrown
   * unchanged. Any other failure falls back to the DecimalFormat: input with forbidden characters
   * is rejected, otherwise the space-stripped text is parsed and range-checked. For example, a
   * value of 3000000000 exceeds 2147483647 and raises the not-in-range error.
   * NumberFormatException and ParseException both become ConversionException.
   */
  public Object parseConvertedNotNull(RofContext context, String s)
  {
    try
    {
      if (this.useDefaultFormat)
      {
        if (s.indexOf("") != -1
            && !DecimalFormatHolder.hasNonZeroDecimals (s))
          return new Integer(s.substring(0, s.indexOf("")));
        else
          return new Integer(s);
      }
      try
      {
        String s1 = this.numberFormat.cleanInputString(s);
        if (DecimalFormatHolder.hasNonZeroDecimals (s1))
        {
          throw new ConversionException(messages[3]);
        }
        return new Integer(s1);
      }
      catch (ConversionException e)
      {
        throw e;
      }
      catch (Throwable e)
      {
        if (DecimalFormatHolder.containsForbiddenCharacters (s))
          throw new ConversionException(this, s);
        Number number = numberFormat.getFormatCache ().parse (DecimalFormatHolder.removeAllSpaces(s));
        if (number.longValue() > 2147483647L || number.longValue() < -2147483648L)
        {
          UserMessageRef messageref = com.valbenia.i18n.UserMessages.get_Type_Integer_NotInRange(s, new Integer(Integer.MIN_VALUE), new Integer(Integer.MAX_VALUE));
          throw new ConversionException(messageref,new StringBuffer().append(messages[1]).append(s).append(messages[2]).append(Integer.MIN_VALUE).append("").append(Integer.MAX_VALUE).append("").toString() );
        }
        // Returns an Integer that the cache may share with other callers.
        return IntegerCache.getIntegerPossiblyShared(number.intValue(), false);
      }
    }
    catch (NumberFormatException e)
    {
      throw new ConversionException(this, s);
    }
    catch (java.text.ParseException e)
    {
      throw new ConversionException(this, s);
    }
  }

  /**
   * The pattern is only applied inside initFormat, so it has to be set before setupFormat runs.
   */
  public void setPatternToApply(String s)
  {
    this.numberFormat.setPatternToApply(s);
  }

  protected void initFormat(FormatCompiler compiler)
  {
	boolean userMessageFlag = UserMessage.controlFlag;
    super.initFormat(compiler);
    if (this.locale == null)
    {
      // Falls back to the compiler module's default locale, which itself may be null.
      this.locale = compiler.getModule().getLocaleDefault();
    }
    // The default format needs no DecimalFormat, so no locale-specific setup is done.
    if (this.useDefaultFormat)
      return;
    if (this.locale != null)
    {
      this.numberFormat.setFormatCache((DecimalFormat) DecimalFormat
          .getInstance(this.locale));
      if(userMessageFlag){
      	this.numberFormat.setFormatCache((DecimalFormat) DecimalFormat
          .getInstance(VM.getLocalization().getDefaultLocale()));
      }	
    }
    else
    {
      this.numberFormat
          .setFormatCache((DecimalFormat) DecimalFormat
              .getInstance(VM.getLocalization()
                  .getDefaultLocale()));
    }
    // An explicit pattern returns early here, so converter-derived fraction digits are not applied
    // on this path.
    if (this.numberFormat.getPatternToApply() != null)
    {
      this.numberFormat.getFormatCache()
          .applyPattern(this.numberFormat.getPatternToApply());
      if(!userMessageFlag)
    	return;
    }
    if (this.outputConverter != null)
    {
      boolean isFractionDigitsParam = false;
      int fractionDigits = 0;
      // Walks the output converter chain; if several OutputBigDecimalConverters are present, the
      // last one's parameter wins. Integer.decode also accepts hex and octal forms.
      for (OutputObjectConverter converter = this.outputConverter; converter != null; converter = converter.getConverterAfter())
      {
        if (converter instanceof OutputBigDecimalConverter)
        {
          fractionDigits = Integer.decode(((OutputBigDecimalConverter) converter)
              .getFractionDigitsParameter().getString()).intValue();
          isFractionDigitsParam = true;
        }
        if(userMessageFlag)
        	break;
      }
      if (isFractionDigitsParam)
      {
        // Setting both the minimum and the maximum fixes the number of digits, so 2 digits always
        // prints two decimals.
        this.numberFormat.getFormatCache().setMaximumFractionDigits(
            fractionDigits);
        this.numberFormat.getFormatCache().setMinimumFractionDigits(
            fractionDigits);
      }
      if(!userMessageFlag)
      	return;
    }
    // Reached when neither the pattern branch nor the converter branch returned, allowing up to 20
    // fraction digits.
    this.numberFormat.getFormatCache().setMaximumFractionDigits(20);
  }

  /**
   * Only takes effect if called before setupFormat, because initFormat runs once.
   */
  public void setLocaleToUse(Locale locale)
  {
    this.locale = locale;
  }

  /**
   * Forces to use a default format on format operations: Default
   * <code>Integer.toString()</code>. It ignore the fraction digits facet
   * of the node.
   */
  public void setFormatToDefault()
  {
    this.useDefaultFormat = true;
  }

  /**
   * Returns the display string of this format.
   * It is the pattern to apply with the <code>DecimalFormat</code> class.
   * 
   * @return The pattern to apply, or an empty string if no pattern was set
   *         on the format.
   */
  public String toDisplayString()
  {
    return numberFormat.getPatternToApply () != null ? numberFormat.getPatternToApply()
        : "";
  }

  /**
   * Same as OFormat.loadClass: a missing class becomes a NoClassDefFoundError with the original as
   * its cause.
   */
  static Class loadIntegerClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
    	throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }


  /**
   * For arrays shorter than two characters, XORs the first character with this class's fixed key.
   */
  private static char[] xorChars(String in_str)
  {
    char[] chars = in_str.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x7B);
    }
    return chars;
  }

  /**
   * XORs each character with one of five keys chosen by index modulo 5, then interns the result.
   */
  private static String xorToString(char[] chars)
  {
    int i = 0;
    for (int len = chars.length; i < len; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 54 : i % 5 == 1 ? 50 : i % 5 == 2 ? 95 : i % 5 == 3 ? 26 : 123)),i++){}
    return new String(chars).intern();
  }
  /**
   * Lazily filled caches for getAssociatedTypeClass and getAssociatedJavaClass.
   */
  static Class integerTypeClass;
  static Class integerJavaClass;
  /**
   * Five entries used as class names and message fragments, built when the class is initialized.
   */
  private static String messages[] =
  { xorToString(xorChars("")), xorToString(xorChars("")),
      xorToString(xorChars("")), xorToString(xorChars("")), xorToString(xorChars("")) };
}
