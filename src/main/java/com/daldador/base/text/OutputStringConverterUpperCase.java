/*
 * Upper-cases the string form of any non-null value with the default locale and passes it down the
 * chain. It takes no parameters, so setupParameters does nothing.
 */
package com.daldador.base.text;

import com.valbenia.instance.ValueContext;

import java.util.ArrayList;
import java.util.List;

public class OutputStringConverterUpperCase extends OutputStringConverter {
  protected static List parameterNames = new ArrayList();

  public void accept(FormatWriter writer) {
    writer.visitOutputStringConverterUpperCase(this);
  }

  public Object convert(ValueContext context, Object object) {
    // Null skips the conversion but still runs the later links.
    if (object == null) {
      return super.convert(context, null);
    }

    String upperCaseText = object.toString().toUpperCase();

    return super.convert(context, upperCaseText);
  }

  public String getConverterName() {
    return FormatParser.upperCaseName;
  }

  public List getParameterNamesList() {
    return parameterNames;
  }

  public void setupParameters(FormatCompiler compiler) {
  }
}
