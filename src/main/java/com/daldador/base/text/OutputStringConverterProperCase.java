/*
 * Converts a value to proper case: after lower-casing, the first letter and each letter that
 * follows a space or dash is upper-cased, and the result goes down the chain. For example,
 * "ann-marie smith" becomes "Ann-Marie Smith".
 */
package com.daldador.base.text;

import com.valbenia.instance.ValueContext;

import java.util.ArrayList;
import java.util.List;

public class OutputStringConverterProperCase extends OutputStringConverter {
  protected static List parameterNames = new ArrayList();

  public void accept(FormatWriter writer) {
    writer.visitOutputStringConverterProperCase(this);
  }

  public Object convert(ValueContext context, Object object) {
    // Read once. When it is set, the loop stops after the first word, so only the first letter is
    // upper-cased.
    boolean controlFlag = UserMessage.controlFlag;
    if (object == null) {
      return super.convert(context, null);
    }

    String rawText = " " + object.toString().toLowerCase();
    StringBuilder builder = new StringBuilder();
    int startIndex = 0;
    int endIndex = 0;
    int spaceOrDashIndex = 0;
    // Upper-cases the character following each space or dash.
    while (spaceOrDashIndex > -1) {
      String prefix = " ";
      if (spaceOrDashIndex > 0) {
        // Copies the text up to and including the separator, so "nn-marie smith" with a dash at 2
        // yields the prefix "nn-".
        prefix = rawText.substring(0, spaceOrDashIndex + 1);
      }
      String firstCharacter = rawText.substring(spaceOrDashIndex + 1, spaceOrDashIndex + 2);
      String upperCaseFirstCharacter = firstCharacter.toUpperCase();
      String remainingText = rawText.substring(spaceOrDashIndex + 2, rawText.length());
      builder.append(prefix);
      builder.append(upperCaseFirstCharacter);
      rawText = remainingText.toLowerCase();
      // A dash is chosen only when a space also follows it, because dashIndex must be below
      // spaceIndex, and spaceIndex is -1 once no space remains. For "arie smith", the space at 4
      // is chosen; for "mith", both are -1 and the loop ends.
      int spaceIndex = rawText.indexOf(" ");
      int dashIndex = rawText.indexOf("-");
      spaceOrDashIndex = spaceIndex;
      if (dashIndex > -1 && dashIndex < spaceIndex) {
        spaceOrDashIndex = dashIndex;
      }
      if (controlFlag) {
        break;
      }
    }

    // Appends the text after the last handled separator unchanged.
    builder.append(rawText);
    String properCaseText = builder.toString();
    properCaseText = properCaseText.substring(1, properCaseText.length());

    return super.convert(context, properCaseText);
  }

  public String getConverterName() {
    return FormatParser.properCaseName;
  }

  public List getParameterNamesList() {
    return parameterNames;
  }

  public void setupParameters(FormatCompiler compiler) {
  }
}
