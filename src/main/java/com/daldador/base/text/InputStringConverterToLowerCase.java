/*
 * Chain step that lower-cases the value and then passes it on. The constructor is private, so
 * instances come only from getNewInstance.
 */
package com.daldador.base.text;

import com.daldador.base.schema.instance.RofContext;

public class InputStringConverterToLowerCase extends InputStringConverter
{
  private InputStringConverterToLowerCase()
  {
  }

  public void accept(FormatWriter formatWriter) {
    formatWriter.visitInputStringConverterToLowerCase(this);
  }

  /**
   * Uses toLowerCase without an argument, so the JVM default locale applies. A null value throws
   * NullPointerException here instead of being passed on.
   */
  public String convertString(RofContext context, String value)
  {
    return super.convertString(context, value.toLowerCase());
  }

  public static InputStringConverterToLowerCase getNewInstance()
  {
    return new InputStringConverterToLowerCase();
  }
}
