/*
 * Evaluates a case-insensitive whole-word test by passing the string value and the right-part
 * string from the value context to StringUtils.findWholeWordIgnoreCase, whose answer is the
 * result.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.StringUtils;
import com.valbenia.instance.ValueContext;

public final class XPpAtomicStringContainsWholeWordCaseInsensitive
extends AbstractAtomicPredicate
{
  protected XPpAtomicStringContainsWholeWordCaseInsensitive(
    XPathBuildContext buildContext,
    XPoAtomic op,
    XPxExpression rightPArt)
  {
    super(buildContext, op, rightPArt);
  }


  public boolean checkString(String left, ValueContext valueContext)
  {
    boolean match= StringUtils.findWholeWordIgnoreCase(left,getRightPartString(valueContext));
    return match;
  }


  /**
   * Calls the visitor's whole-word case-insensitive handler, so visitors can tell this predicate
   * apart from the plain contains predicate.
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicStringContainsWholeWordCaseInsensitive(this);
  }
}
