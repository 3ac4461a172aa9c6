package com.daldador.base.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Holds the decimal format of a numeric format (built for its locale, with its pattern if any)
 * and cleans the numbers typed by a user before they are parsed.
 */
final class DecimalFormatHolder
{
  /**
   * The default format of the default locale is used until setFormatCache replaces it.
   */
  private DecimalFormat formatCache = new DecimalFormat();
  private String patternToApply;

  public DecimalFormat getFormatCache()
  {
    return this.formatCache;
  }

  public void setFormatCache(DecimalFormat formatCache)
  {
    this.formatCache = formatCache;
  }

  public String getPatternToApply()
  {
    return this.patternToApply;
  }

  public void setPatternToApply(String patternToApply)
  {
    this.patternToApply = patternToApply;
  }

  /**
   * Returns the number typed as a plain decimal string: without spaces nor grouping separators,
   * with '.' as decimal separator.
   */
  public String cleanInputString(String s)
  {
    DecimalFormatSymbols symbols = this.formatCache.getDecimalFormatSymbols();
    char grouping = symbols.getGroupingSeparator();
    char decimal = symbols.getDecimalSeparator();
    // Spaces are removed first, so a space or no-break space used as grouping separator is dropped
    // whatever the symbols say.
    String spaceless = removeAllSpaces(s);
    StringBuilder result = new StringBuilder(spaceless.length());
    for (int i = 0; i < spaceless.length(); i++)
    {
      char c = spaceless.charAt(i);
      // When grouping and decimal separators are the same character, it is read as the decimal
      // point. For example, "1.234,5" with grouping '.' and decimal ',' gives "1234.5".
      if (c == grouping && grouping != decimal)
      {
        continue;
      }
      result.append(c == decimal ? '.' : c);
    }
    return result.toString();
  }

  /**
   * Tells whether a plain decimal string has a non-zero digit after its decimal point.
   */
  public static boolean hasNonZeroDecimals(String s)
  {
    // Only the first '.' counts. For example, "12.50" gives true, while "12.00" and "12" give
    // false.
    int point = s.indexOf('.');
    if (point < 0)
    {
      return false;
    }
    for (int i = point + 1; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c >= '1' && c <= '9')
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Tells whether the string holds a character that no number may hold.
   */
  public static boolean containsForbiddenCharacters(String s)
  {
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Digits, spaces, signs, '.', ',' and apostrophe are allowed. Character.isDigit also accepts
      // non-ASCII digits. An empty string gives false.
      if (!Character.isDigit(c) && !Character.isSpaceChar(c) && !Character.isWhitespace(c)
          && "+-.,'".indexOf(c) < 0)
      {
        return true;
      }
    }
    return false;
  }

  public static String removeAllSpaces(String s)
  {
    StringBuilder result = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (!Character.isSpaceChar(c) && !Character.isWhitespace(c))
      {
        result.append(c);
      }
    }
    return result.toString();
  }

  /**
   * Returns the number of significant fraction digits of a parsed number.
   */
  public static int getFractionDigitQuantity(Number number)
  {
    // For example, 1.50 gives 1. For 1200, stripping gives 1.2E+3 with scale -3, which is counted
    // as 0.
    int scale = new BigDecimal(number.toString()).stripTrailingZeros().scale();
    return scale < 0 ? 0 : scale;
  }

  @Override
  public boolean equals(Object o)
  {
    // Equality and hash use only the pattern, so holders with different formats but the same
    // pattern are equal.
    if (!(o instanceof DecimalFormatHolder))
    {
      return false;
    }
    DecimalFormatHolder other = (DecimalFormatHolder) o;
    return this.patternToApply == null ? other.patternToApply == null : this.patternToApply.equals(other.patternToApply);
  }

  @Override
  public int hashCode()
  {
    return this.patternToApply == null ? 0 : this.patternToApply.hashCode();
  }
}
