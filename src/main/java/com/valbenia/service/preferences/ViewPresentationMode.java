/*
 * Defines the two view presentation modes, tabular and hierarchy, each with a stored format value
 * and a display label. The private constructor means the two constants are the only instances.
 * parse maps a stored format value back to its constant, and format gives that value for storage.
 * The enumeration constraint uses this class to build its allowed values and their display labels.
 */
package com.valbenia.service.preferences;

import com.daldador.base.misc.OToString;

public final class ViewPresentationMode
{
  /**
   * Both constants and the unknown-mode prefix are built while the class initializes, through the
   * two private helpers below.
   */
  public static final ViewPresentationMode TABULAR = new ViewPresentationMode(xorToString(toXorChars("")), xorToString(toXorChars("")));
  public static final ViewPresentationMode HIERARCHY = new ViewPresentationMode(xorToString(toXorChars("")), xorToString(toXorChars("")));
  private static final String unknownModePrefix = xorToString(toXorChars(""));

  private final String formatValue;
  private final String label;

  private ViewPresentationMode(String formatValue, String label)
  {
    this.formatValue = formatValue;
    this.label = label;
  }

  public String format()
  {
    return formatValue;
  }

  public String getLabel()
  {
    return label;
  }

  /**
   * Matching is exact and case-sensitive, tabular first and then hierarchy. A null or unmatched
   * input, including one that differs only in case, ends in the final throw.
   */
  public static ViewPresentationMode parse(String mode) throws IllegalArgumentException
  {
    try
    {
      if (TABULAR.format().equals(mode))
      {
        return TABULAR;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    try
    {
      if (HIERARCHY.format().equals(mode))
      {
        return HIERARCHY;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    // The message is the prefix followed by the rejected input, so a null input adds the text
    // "null".
    throw new IllegalArgumentException(unknownModePrefix+mode);
  }

  public boolean isTabular()
  {
    // Unlike parse, this check ignores case, although an instance can only hold one of the two
    // constants' own format values.
    return TABULAR.format().equalsIgnoreCase(formatValue);
  }

  public boolean isHierarchy()
  {
    return HIERARCHY.format().equalsIgnoreCase(formatValue);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(format()).finish();
  }

  private static char[] toXorChars(String aValue)
  {
    char[] cs = aValue.toCharArray();
    if (cs.length < 2) cs[0] ^= 32;
    return cs;
  }
  private static String xorToString(char[] cs)
  {
     // Each character is XORed with a key picked by its index modulo five, so every five
     // characters the keys repeat. The result is interned.
     for (int i = 0, l = cs.length; i < l; i++) cs[i] ^= (((i % 5) == 0) ? 35 : (((i % 5) == 1) ? 94 : (((i % 5) == 2) ? 44 : (((i % 5) == 3) ? 11 : 32))));
     return new String(cs).intern(); // NOSONAR
  }
}
