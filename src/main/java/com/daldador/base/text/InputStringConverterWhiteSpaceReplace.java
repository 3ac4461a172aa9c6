/*
 * Chain step that replaces each tab, carriage return and line feed with one space, character for
 * character, so the length never changes. For example, "a\r\nb" becomes "a" followed by two spaces
 * and "b". The result is then passed down the chain.
 */
package com.daldador.base.text;

import com.daldador.base.schema.instance.RofContext;

public class InputStringConverterWhiteSpaceReplace extends InputStringConverter
{
  /**
   * A shared instance created at class load. The constructor is protected so that subclasses and
   * package code can also build chains.
   */
  protected static final InputStringConverter instance = new InputStringConverterWhiteSpaceReplace();

  protected InputStringConverterWhiteSpaceReplace()
  {
  }

  public void accept(FormatWriter formatWriter) {
    formatWriter.visitInputStringConverterWhiteSpaceReplace(this);
  }

  /**
   * Three single-character replacements run one after another. A null value throws
   * NullPointerException at the first replace.
   */
  public String convertString(RofContext context, String value)
  {
    value = value.replace('\t', ' ');
    value = value.replace('\r', ' ');
    value = value.replace('\n', ' ');
    return super.convertString(context, value);
  }

  public static InputStringConverterWhiteSpaceReplace getNewInstance() {
    return new InputStringConverterWhiteSpaceReplace();
  }
}
