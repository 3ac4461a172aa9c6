/*
 * Chain step that upper-cases the value and then passes it on. The constructor is private, so
 * instances come only from getNewInstance.
 */
package com.daldador.base.text;

import com.daldador.base.schema.instance.RofContext;

public class InputStringConverterToUpperCase extends InputStringConverter
{
  private InputStringConverterToUpperCase()
  {
  }

  public void accept(FormatWriter formatWriter) {
    formatWriter.visitInputStringConverterToUpperCase(this);
  }

  /**
   * Uses toUpperCase without an argument, so the JVM default locale applies. A null value throws
   * NullPointerException here instead of being passed on.
   */
  public String convertString(RofContext context, String value)
  {
    return super.convertString(context, value.toUpperCase());
  }

  public static InputStringConverterToUpperCase getNewInstance()
  {
    return new InputStringConverterToUpperCase();
  }
}
