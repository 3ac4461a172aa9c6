/*
 * Upper-cases the first character of the value's string form and passes the result down the chain,
 * so "hello" becomes "Hello". Null is forwarded unchanged, and the converter takes no parameters.
 */
package com.daldador.base.text;

import com.valbenia.instance.ValueContext;

import java.util.ArrayList;
import java.util.List;

public class OutputStringConverterFirstLetterUpperCase extends OutputStringConverter {
  /**
   * Empty list, since this converter takes no parameters.
   */
  protected static List parameterNames = new ArrayList();

  public void accept(FormatWriter writer) {
    writer.visitOutputStringConverterFirstLetterUpperCase(this);
  }

  public Object convert(ValueContext context, Object object) {
    if (object == null) {
      return super.convert(context, null);
    }

    // Uses toString, so non-string values such as numbers are converted to text first.
    String rawText = object.toString();
    String firstLetter = rawText.substring(0, 1).toUpperCase();
    String remainingText = rawText.substring(1, rawText.length());

    return super.convert(context, firstLetter + remainingText);
  }

  public String getConverterName() {
    return FormatParser.firstLetterUpperCaseName;
  }

  public List getParameterNamesList() {
    return parameterNames;
  }

  public void setupParameters(FormatCompiler compiler) {
  }
}
