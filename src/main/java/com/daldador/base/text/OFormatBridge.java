package com.daldador.base.text;

/**
 * Public access to decimal helpers of this package.
 */
public class OFormatBridge
{
  /**
   * Delegates to {@link DecimalFormatHolder#hasNonZeroDecimals(String)}.
   */
  public static boolean hasNonZeroDecimals(final String decimalString)
  {
    return DecimalFormatHolder.hasNonZeroDecimals(decimalString);
  }
}
