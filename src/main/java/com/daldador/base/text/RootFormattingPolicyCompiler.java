/*
 * Compiles a FormattingPolicy in the context of a module under RootThreadSafeCompiler.
 * basicCompile passes this compiler to the policy's setup. The policy is the root object, and the
 * policy and module together make up the log text. The module is otherwise only returned by
 * getModule.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootThreadSafeCompiler;

public class RootFormattingPolicyCompiler extends RootThreadSafeCompiler {
  protected final Module module;
  protected final FormattingPolicy formattingPolicy;
  private static final String separator = unscramble(scramble(""));

  public RootFormattingPolicyCompiler(FormattingPolicy formattingPolicy, Module module) {

    this.formattingPolicy = formattingPolicy;
    this.module = module;
  }

  /**
   * Any Throwable from the policy's setup passes to the caller.
   */
  protected void basicCompile() throws Throwable {
    this.formattingPolicy.setup(this);
  }

  public CompilableObject getRootObject() {
    return this.formattingPolicy;
  }

  protected String getCompiledObjectStringForLog() {
    // Log text is the policy's log text, the separator, then the module's log text.
    return this.formattingPolicy.toStringForLog() + separator + this.module.toStringForLog();
  }

  public Module getModule() {
    return this.module;
  }

  public boolean isValidationResultDebugLogLevel() {
    // Returns true unconditionally.
    return true;
  }

  public void toStringDetail(OToString representation) {

    // Appends the module before the policy.
    representation.appendItem(this.module);

    representation.appendItem(this.formattingPolicy);
  }

  private static char[] scramble(String message) {
    char[] chars = message.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ '\035');
    return chars;
  }

  // XORs each character with a repeating five-character key.
  private static String unscramble(char[] scrambledChars) {
    char[] chars = scrambledChars;
    for (int i = 0, m = chars.length; i < m; i++)
      chars[i] = (char) (chars[i] ^ "\002Bj'\035".charAt(i % 5));
    return (new String(chars)).intern();
  }
}
