package com.daldador.adaptation.xpath;

import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Atomic XPath predicate checking that a string matches the regular expression of the predicate,
 * ignoring case.
 */
public final class XPpAtomicStringMatchesCaseInsensitive extends XPpAtomicStringPredicate {

  /**
   * Prefix of the error message logged when a regular expression is invalid.
   */
  private static String ERR8 = decryptString(stringToChars(""));

  protected XPpAtomicStringMatchesCaseInsensitive(XPpPredicateContext pc_x, XPoAtomic a_x, XPxExpression e_x) {
    super(pc_x, a_x, e_x);
  }

  /**
   * Verifies if the parameter <code>s_x</code> matches the regular expression represented
   * by this predicate. Note differences in case are ignored.
   *
   * @param s_x   The actual string evaluated.
   * @param vc_x  The actual value context evaluated. May be used to evaluate this predicate context-dependent value
   * @return <em>true</em> if and only if the actual string value matches the value associated
   * with the predicate.
   * @throws NullPointerException if the actual string is <em>null</em>.
   */
  public boolean checkString(String s_x, ValueContext vc_x) {

    String regex = getComparisonValue(vc_x);
    if (regex == null) return false;

    // The pattern is compiled on every evaluation.

    try {
      return Pattern.compile(regex.toLowerCase()).matcher(s_x.toLowerCase()).matches();
    } catch (PatternSyntaxException pse_x) {
      VM.log.kernelError(ERR8 + regex, pse_x);
    }
    return false;

  }

  public void acceptVisitor(XPathPredicateVisitor pv_x) {
    pv_x.handleAtomicStringMatchesCaseInsensitive(this);
  }

  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();

    int len = chars.length;
    if (len < 2) {
      chars[0] ^= 0x4c;
    }
    return chars;
  }

  private static String decryptString(char[] word) {
    int len = word.length;
    char key = 0b10000000;
    for (int i = 0; i < len; i++) {
      switch (i % 5) {
        case 0x0:
          key = 0b1000111;
          break;
        case 0x1:
          key = 0b1100011;
          break;
        case 0x2:
          key = 0b10110;
          break;
        case 0b11:
          key = 0b1011011;
          break;
        default:
          key = 0b1001100;
          break;
      }
      word[i] ^= key;
    }
    return new String(word).intern();
  }

}
