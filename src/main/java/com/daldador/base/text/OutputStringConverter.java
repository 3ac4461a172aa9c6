/*
 * Base for converters that only fit string formats. During setup it reports an error to the
 * compiler when the current format is not a string format. Its toString shows the next link of the
 * chain.
 */
package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.valbenia.i18n.CompilationMessages;

public abstract class OutputStringConverter extends OutputObjectConverter {
  private static final String[] labels = new String[] { unscrambleString(scrambleChars("")),
      unscrambleString(scrambleChars("")) };

  /**
   * Only adds an error message and does not stop setup, so later links are still checked.
   */
  public void setupCheckNodeType(FormatCompiler compiler) {
    if (!compiler.getCurrentFormat().isStringFormat()) {
      compiler.addMessage(CompilationMessages.get_Type_OutputConverter_FormatInvalid(Severity.ERROR,
          getConverterName(), labels[1], compiler.getCurrentFormat()));
    }
  }

  public String toString() {
    return (new OToString(this)).appendKeyValue(labels[0], this.converterAfter).finish();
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
      chars[i] = (char) (chars[i] ^ "4\003B/\f".charAt(i % 5));
    return (new String(chars)).intern();
  }
}
