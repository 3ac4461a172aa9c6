/*
 * Chains output converters as a singly linked list through converterAfter. Each converter changes
 * a value in convert and then hands the result to the next link, so a chain applies its steps from
 * head to tail. Setup, cloning and equality all walk the same chain recursively: setup checks the
 * node type and parameters of every link against a FormatCompiler, clone copies each link, and
 * equals compares classes link by link. Subclasses supply the visitor hook, the name, the
 * parameter names and the two setup steps.
 */
package com.daldador.base.text;

import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.path.OParameter;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;

import java.util.List;

public abstract class OutputObjectConverter implements Cloneable {
  protected static String labelText = unscrambleString(scrambleChars(""));

  protected static String descriptionText = unscrambleString(scrambleChars(""));

  /**
   * Next converter in the chain; null marks the tail.
   */
  protected OutputObjectConverter converterAfter = null;

  public abstract void accept(FormatWriter formatWriter);

  /**
   * Adds the converter at the end of the chain. An empty next slot takes it directly; otherwise
   * the call moves on to the next link, so a chain A, B given C ends as A, B, C.
   */
  public void appendConverter(OutputObjectConverter converter) {

    if (this.converterAfter == null) {

      this.converterAfter = converter;
      if (!UserMessage.controlFlag) {
        return;
      }
    }

    this.converterAfter.appendConverter(converter);
  }

  /**
   * super.clone makes a shallow copy, so the next link is cloned as well; without this the copy
   * and the original would share one tail.
   */
  public Object clone() {

    OutputObjectConverter wrapper;

    try {

      wrapper = (OutputObjectConverter) super.clone();
    } catch (CloneNotSupportedException cloneNotSupportedException) {

      throw new ShouldNotBeThrownException(cloneNotSupportedException);
    }

    if (this.converterAfter != null) {
      wrapper.converterAfter = (OutputObjectConverter) this.converterAfter.clone();

    }

    return wrapper;
  }

  /**
   * The base behaviour only forwards to the next link, and with no next link the value comes back
   * unchanged. Subclasses transform the value first and then call this.
   */
  public Object convert(ValueContext context, Object object) {
    if (this.converterAfter != null) {
      return this.converterAfter.convert(context, object);
    }
    return object;
  }

  /**
   * Two chains are equal only when each pair of links has the same runtime class and both chains
   * end at the same depth; subclasses add checks for their own fields.
   */
  public boolean equals(Object object) {

    boolean compareEtended;

    if (object == this) {
      return true;
    }

    if (!(object instanceof OutputObjectConverter)) {
      return false;
    }
    OutputObjectConverter converter = (OutputObjectConverter) object;

    if (!getClass().equals(converter.getClass()))
      return false;

    if (this.converterAfter == null) {
      return converter.converterAfter == null;
    }
    compareEtended = this.converterAfter.equals(converter.converterAfter);

    return compareEtended;
  }

  public OutputObjectConverter getConverterAfter() {
    return this.converterAfter;
  }

  public abstract String getConverterName();

  /**
   * Recurses to the tail and returns this when there is no next link.
   */
  public OutputObjectConverter getLastConverter() {

    if (this.converterAfter == null)
      return this;
    return this.converterAfter.getLastConverter();
  }

  protected abstract List getParameterNamesList();

  public void setConverterAfter(OutputObjectConverter converter) {
    this.converterAfter = converter;
  }

  /**
   * Runs the node type check, then the parameters, then the rest of the chain, so messages for the
   * head are added before those of later links.
   */
  public void setup(FormatCompiler compiler) {

    setupCheckNodeType(compiler);

    setupParameters(compiler);

    if (this.converterAfter != null)
      this.converterAfter.setup(compiler);
  }

  public abstract void setupCheckNodeType(FormatCompiler paramFormatCompiler);

  /**
   * Any failure while compiling the parameter expression, including errors, becomes a compilation
   * message instead of propagating, so setup goes on with the rest of the chain.
   */
  public void setupParameter(FormatCompiler compiler, OParameter parameter) {

    try {

      compiler.setupExpression(parameter);
    } catch (Throwable throwable) {

      compiler.addMessage(CompilationMessages.get_Parameter_Failure(throwable, parameter));
    }
  }

  public abstract void setupParameters(FormatCompiler paramFormatCompiler);

  private static char[] scrambleChars(String message) {
    char[] chars = message.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ 0xA);
    return chars;
  }

  // XORs each character with a repeating five-character key.
  private static String unscrambleString(char[] scrambledChars) {
    char[] chars = scrambledChars;
    for (int i = 0, m = chars.length; i < m; i++)
      chars[i] = (char) (chars[i] ^ "\bkX\013\n".charAt(i % 5));
    return (new String(chars)).intern();
  }
}
