/*
 * Chooses how an atomic predicate is built from its right-hand side. Literals and formulas each go
 * to the matching XPoAtomic.createAtomicPredicate overload. Any other kind of expression is
 * rejected with ShouldNotBeCalledException. Literals that use a label take the overload with an
 * extra false argument.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.ShouldNotBeCalledException;

public final class XPathAtomicPredicateFactory
{
  /**
   * Message carried by the exception for an unsupported right side.
   */
  private static final String encodedMessage = decodeToString(decodeToChars("")); public XPathAtomicPredicateFactory() {}
  
  public static XPathAtomicPredicate build(NodeValueExpression nodeExpression, XPoAtomic operator, XPxExpression rightExpression)
  {
    XPathAtomicPredicate out = null;
    // The literal check comes first, so an expression that reports being both a literal and a
    // formula is built as a literal.
    if (rightExpression.isLiteral()) {
      out = buildFromLiteral(nodeExpression, operator, (LiteralValueExpression)rightExpression);
    } else if (rightExpression.isFormula()) {
      out = buildFromFormula(nodeExpression, operator, (Bloc)rightExpression);
    } else {
      throw new ShouldNotBeCalledException(encodedMessage);
    }
    return out;
  }
  
  private static XPathAtomicPredicate buildFromFormula(NodeValueExpression nodeExpression, XPoAtomic operator, Bloc rightExpr)
  {
    return operator.createAtomicPredicate(nodeExpression, rightExpr);
  }
  
  private static XPathAtomicPredicate buildFromLiteral(NodeValueExpression nodeExpression, XPoAtomic operator, LiteralValueExpression rightExpr)
  {
    // The extra false argument is passed only for literals that use a label.
    if (rightExpr.useLabel()) {
      XPathAtomicPredicate out = operator.createAtomicPredicate(nodeExpression, rightExpr, false);
      if (!XPathPredicateFilter.controlFlag) {
        return out;
      }
    }
    
    return operator.createAtomicPredicate(nodeExpression, rightExpr);
  }
  
  private static char[] decodeToChars(String s)
  {
    char[] b = s.toCharArray();
    if (b.length < 2) {
      b[0] ^= ',';
    }
    return b;
  }
  
  private static String decodeToString(char[] chars)
  {
    char[] b = chars;
    for (int i = 0; b.length > i; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 62; break;
      case 1: 
        key = 2; break;
      case 2: 
        key = 125; break;
      case 3: 
        key = 79; break;
      default: 
        key = 44; break;
      }
      b[i] = ((char)(b[i] ^ key));
    }
    return new String(b).intern();
  }
}
