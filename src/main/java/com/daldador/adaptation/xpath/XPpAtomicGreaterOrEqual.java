package com.daldador.adaptation.xpath;

/**
 * Atomic predicate testing whether its left expression is greater than or equal to its right expression.
 */
public final class XPpAtomicGreaterOrEqual extends XPpAtomicUsualComparison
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
  protected XPpAtomicGreaterOrEqual(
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
    return this.getIccComparator().isGreaterOrEqual(value, constant);
  }



  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicGreaterOrEqual(this);
  }

}
