/*
 * Normalizes whitespace by delegating to a private chain of its own. That chain starts with a
 * WhiteSpaceReplace step, which turns tab, CR and LF into spaces, followed by three pattern
 * substitutions. convertString returns that chain's output without calling super, so this object's
 * own nextConverter and the inherited pattern field are not consulted.
 */
package com.daldador.base.text;

import com.daldador.base.schema.instance.RofContext;

public class InputStringConverterWhiteSpaceCollapse extends InputStringConverterAbstractPatterns
{
  /**
   * Head of the private chain; the constructor appends every further step here.
   */
  private final InputStringConverter replaceConverter = new InputStringConverterWhiteSpaceReplace();

  /**
   * A shared instance, created in the static initializer once the patterns exist.
   */
  protected static final InputStringConverter instance;

  private static final String[] encodedStrings;

  /**
   * Steps run in append order, so the substitution from index 2 sees the output of index 0, and
   * index 1 runs last. The inherited pattern stays null, and validatePattern is never called for
   * this object; each substitution validates its own pattern.
   */
  private InputStringConverterWhiteSpaceCollapse()
  {
    this.replaceConverter.appendConverter(new InputStringConverterPatternSubstitution(encodedStrings[0]));

    this.replaceConverter.appendConverter(new InputStringConverterPatternSubstitution(encodedStrings[2]));

    this.replaceConverter.appendConverter(new InputStringConverterPatternSubstitution(encodedStrings[1]));
  }

  public void accept(FormatWriter formatWriter) {
    formatWriter.visitInputStringConverterWhiteSpaceCollapse(this);
  }

  /**
   * A null value throws NullPointerException in the replace step at the head of the chain.
   */
  public String convertString(RofContext context, String value)
  {
    return this.replaceConverter.convertString(context, value);
  }

  public static InputStringConverter getNewInstance() {
    return new InputStringConverterWhiteSpaceCollapse();
  }

  // Strings are stored in obfuscated form and decoded once at class load.
  private static char[] toDecodeChars(String str)
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x7b;
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    // Same positional XOR scheme as the other converters, with this class's own five keys.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 46;
        break;
      case 1:
        key = 37;
        break;
      case 2:
        key = 47;
        break;
      case 3:
        key = 56;
        break;
      default:
        key = 123;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  static
  {
    encodedStrings = new String[] { decodeString(toDecodeChars("")), decodeString(toDecodeChars("")),
        decodeString(toDecodeChars("")) };
    // The shared instance needs the decoded patterns, so it is built afterwards.
    instance = new InputStringConverterWhiteSpaceCollapse();
  }
}
