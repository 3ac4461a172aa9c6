/*
 * Renders a logical predicate spec as XPath text by appending each child's rendering and putting a
 * separator between children. Atomic children and negated logical children are appended as they
 * are; all other children pass through wrapOperand. Once all children are joined, a negated
 * predicate has the whole text passed through negate. The static
 * XPathPredicateFilter.alternateMode flag changes this path: blank children are kept, the appended
 * flag is never set, both separators are emitted for and-predicates, and only the first child is
 * processed.
 */
package com.daldador.adaptation.xpath;

import java.util.Iterator;

final class LogicalPredicateFormatter
{
  private final XPsLogicalPredicateSpec predicate;
  /**
   * Three texts computed once at class initialisation: index 0 is the negation prefix, index 1 the
   * separator for non-and predicates, and index 2 the separator for and-predicates.
   */
  private static final String[] encodedStrings = { decodeToString(decodeToChars("")), decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };

  public LogicalPredicateFormatter(XPsLogicalPredicateSpec predicate)
  {
    this.predicate = predicate;
  }

  public String buildExpression()
  {
    // The flag is read once, so the whole rendering follows one mode even if the static field
    // changes during the loop.
    boolean alternateMode = XPathPredicateFilter.alternateMode;
    String result = "";
    // With no children the result is empty, and negation is not applied even for a not-predicate.
    if (this.predicate.getChildren().size() == 0) {
      return result;
    }

    for (Iterator it = this.predicate.getChildrenIterator(); it.hasNext(); ){
      XPsPredicateSpec child = (XPsPredicateSpec)it.next();

      String childStr = child.toXPathExpression();
      // In normal mode, a child that renders to blank text is skipped together with the separator
      // that would follow it.
      if ((childStr.trim().length() != 0) || (alternateMode))
      {
        boolean appended = false;
        if (child.isAtomic()) {
          result = result + childStr;
          // In normal mode an atomic child is appended once, unwrapped. In alternate mode appended
          // stays false, so the following steps run for it as well.
          appended = !alternateMode;
        }
        // The cast requires every non-atomic child to be a logical predicate spec.
        if (!appended && ((XPsLogicalPredicateSpec)child).isNotOperator()) {
          result = result + childStr;
          appended = !alternateMode;
        }
        if (!appended) {
          result = result + wrapOperand(childStr);
        }
        if (it.hasNext()) {
          // For example, three non-blank children under an and-predicate in normal mode yield
          // child1, separator 2, child2, separator 2, child3.
          boolean andOperator = this.predicate.isAndOperator();
          if (andOperator) {
            result = result + encodedStrings[2];
          }
          if (!andOperator || alternateMode) {
            result = result + encodedStrings[1];
          }
        }
      }
      // Alternate mode stops after the first child, whether or not that child was appended.
      if (alternateMode)
      {
        break;
      }
    }

    // Negation wraps the joined text of all children, not each child separately.
    if (this.predicate.isNotOperator()) {
      result = negate(result);
    }

    return result;
  }

  private String negate(String predicate)
  {
    return encodedStrings[0] + predicate + "";
  }

  private String wrapOperand(String predicate)
  {
    return "" + predicate + "";
  }

  // XOR decoding of the string constants
  private static char[] decodeToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x55);
    return chars;
  }

  private static String decodeToString(char[] chars)
  {
    // Each char is XORed in place with a key picked by its index modulo 5, and the decoded string
    // is interned.
    for (int pos = 0; pos < chars.length; pos++)
    {
      char[] buffer = chars;
      int index = pos;
      char current = buffer[index];
      int key;
      switch (pos % 5)
      {
      case 0:
        key = 47;
        break;
      case 1:
        key = 124;
        break;
      case 2:
        key = 21;
        break;
      case 3:
        key = 96;
        break;
      default:
        key = 85;
      }
      buffer[index] = (char)(current ^ key);
    }
    return new String(chars).intern();
  }
}
