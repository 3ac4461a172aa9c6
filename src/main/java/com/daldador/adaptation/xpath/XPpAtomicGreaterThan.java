package com.daldador.adaptation.xpath;

/**
 * Atomic predicate testing whether its left expression is strictly greater than its right expression.
 */
public final class XPpAtomicGreaterThan extends XPpAtomicUsualComparison
implements XPpAtomicCandidateToSliceBoundary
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
  protected XPpAtomicGreaterThan(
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
        return false;
    return this.getIccComparator().isGreaterThan(value, constant);
  }



  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicGreaterThan(this);
  }
}
