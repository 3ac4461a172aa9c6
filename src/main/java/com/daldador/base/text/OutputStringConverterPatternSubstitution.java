/*
 * Applies a Perl5-style substitution expression to a string value and passes the result on. The
 * expression comes from an OParameter built from the constructor source. setupParameters compiles
 * that parameter through the compiler, and convert evaluates it against the value context on each
 * call. equals extends the chain comparison with the parameter, and toString shows both the
 * parameter and the next link.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.OParameter;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.valbenia.instance.ValueContext;

import java.util.ArrayList;
import java.util.List;

public class OutputStringConverterPatternSubstitution extends OutputStringConverter {
  protected OParameter patternParameter;

  /**
   * The inherited clone copies fields shallowly and replaces only converterAfter, so a clone
   * shares this helper and patternParameter with the original.
   */
  protected Perl5Util perlUtil = new Perl5Util();

  /**
   * Holds one parameter name, added once by the static initializer.
   */
  protected static List parameterNames;
  static {
    parameterNames = new ArrayList();
    parameterNames.add(unscrambleString(scrambleChars("")));
  }

  private static final String[] labels = new String[] { unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")) };

  public OutputStringConverterPatternSubstitution(String expressionSource) {

    this.patternParameter = new OParameter(expressionSource);
  }

  public void accept(FormatWriter writer) {
    writer.visitOutputStringConverterPatternSubstitution(this);
  }

  public Object convert(ValueContext context, Object object) {

    if (object == null) {
      return super.convert(context, null);
    }

    // The pattern is read from the context on every call, so it can differ per context. The cast
    // requires the incoming value to be a String, whereas the case converters call toString.
    String substitutedText = this.perlUtil.substitute(this.patternParameter.getString(context), (String) object);

    return super.convert(context, substitutedText);
  }

  public boolean equals(Object object) {

    if (object == this) {
      return true;
    }

    // super.equals already checks the class and the rest of the chain. Only the pattern parameter
    // is left to compare, and two nulls count as equal.
    if (!super.equals(object)) {
      return false;
    }

    if (!(object instanceof OutputStringConverterPatternSubstitution)) {
      return false;
    }

    OutputStringConverterPatternSubstitution converter = (OutputStringConverterPatternSubstitution) object;

    if (this.patternParameter == null) {
      if (converter.patternParameter != null) {
        return false;
      }
    } else if (!this.patternParameter.equals(converter.patternParameter)) {
      return false;
    }
    return true;
  }

  public String getConverterName() {
    return FormatParser.substitutionName;
  }

  public List getParameterNamesList() {
    return parameterNames;
  }

  public OParameter getPatternParameter() {
    return this.patternParameter;
  }

  /**
   * Errors while compiling the expression become compiler messages through setupParameter.
   */
  public void setupParameters(FormatCompiler compiler) {
    setupParameter(compiler, this.patternParameter);
  }

  public String toString() {
    return (new OToString(this)).appendKeyValue(labels[1], this.patternParameter)
        .appendKeyValue(labels[0], this.converterAfter).finish();
  }

  private static char[] scrambleChars(String message) {

    char[] chars = message.toCharArray();

    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ '\f');

    return chars;
  }

  // XORs each character with a repeating five-character key.
  private static String unscrambleString(char[] scrambledChars) {

    char[] chars = scrambledChars;

    for (int i = 0, m = chars.length; i < m; i++)
      chars[i] = (char) (chars[i] ^ "&\004j \f".charAt(i % 5));

    return (new String(chars)).intern();
  }
}
