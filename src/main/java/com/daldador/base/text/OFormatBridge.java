package com.daldador.base.text;

/**
 * Public access to decimal helpers of this package.
 */
public class OFormatBridge
{
  /**
   * Delegates to {@link DecimalUtils#hasNonZeroDecimals(String)}.
   */
  public static boolean hasNonZeroDecimals(final String decimalString)
  {
    return DecimalUtils.hasNonZeroDecimals(decimalString);
  }
}
