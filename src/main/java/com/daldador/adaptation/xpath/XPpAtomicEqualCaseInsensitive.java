package com.daldador.adaptation.xpath;

import com.daldador.adaptation.StringOrderComparator;

/**
 * Atomic predicate testing the case-insensitive equality of its left and right expressions.
 */
public final class XPpAtomicEqualCaseInsensitive extends XPpAtomicUsualComparison
{
  /**
   * Constructor.
   *
   * @param argument
   * the left argument expression
   * @param operator
   * the operator
   * @param rightExpressionOrNull
   * the optional right argument expression
   */
  protected XPpAtomicEqualCaseInsensitive(
    final NodeValueExpression argument, final XPoAtomic operator, final XPxExpression rightExpressionOrNull)
  {
    super(argument, operator, rightExpressionOrNull);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.daldador.adaptation.xpath.XPathAtomicPredicate#compareValues(java.lang.Object, java.lang.Object)
   */
  @Override
  protected boolean compareValues(Object value, final Object constant)
  {
    if (value == constant)
        return true;

    if (this.getIccComparator() instanceof StringOrderComparator)
    {
      return ((StringOrderComparator) this.getIccComparator())
          .equalsOptionalIgnoreCase(constant, value, true);
    }
    return this.getIccComparator().isEqualTo(constant, value);
  }

  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicStringEqualCaseInsensitive(this);
  }

}
