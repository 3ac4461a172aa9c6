/*
 * Evaluates a case-insensitive "contains" test: the string value passes when, with both sides
 * lowercased, it holds the right-part string taken from the value context.
 */
package com.daldador.adaptation.xpath;

import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringContainsCaseInsensitive
extends AbstractAtomicPredicate
{
  protected XPpAtomicStringContainsCaseInsensitive(
    XPathBuildContext buildContext,
    XPoAtomic op,
    XPxExpression rightPArt)
  {
    super(buildContext, op, rightPArt);
  }


  public boolean checkString(String left, ValueContext valueContext)
  {
    String right = getRightPartString(valueContext);
    // A missing right part makes the test fail instead of matching everything; for example, "Hello
    // World" against "WORLD" finds "world" at index 6, so it passes.
    if (right == null)
    {
      return false;
    }
    return left.toLowerCase().indexOf(right.toLowerCase()) != -1;
  }


  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicStringContainsCaseInsensitive(this);
  }
}
