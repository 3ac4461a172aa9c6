/*
 * ConversionException subtype built from a message alone, with no cause.
 */
package com.daldador.base.text;

public class LocaleConversionException extends ConversionException
{
  public LocaleConversionException(String message)
  {
    super(message);
  }
}
