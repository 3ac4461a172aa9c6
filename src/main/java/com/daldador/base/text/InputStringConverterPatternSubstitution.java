/*
 * Chain step applying a caller-given substitution expression, validated in the constructor so an
 * invalid pattern throws right away.
 */
package com.daldador.base.text;

public class InputStringConverterPatternSubstitution extends InputStringConverterAbstractPatterns
{
  public InputStringConverterPatternSubstitution(String pattern)
  {
    this.pattern = pattern;
    validatePattern();
  }

  public void accept(FormatWriter formatWriter) {
    formatWriter.visitInputStringConverterPatternSubstitution(this);
  }
}
