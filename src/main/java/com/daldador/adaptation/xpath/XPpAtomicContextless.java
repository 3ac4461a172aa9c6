package com.daldador.adaptation.xpath;

/**
 * Abstract class denoting a <b>selection</b> / <b>dataset</b> XPath <b>contextless</b> atomic predicates.
 */
public abstract class XPpAtomicContextless extends XPathAtomicPredicate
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
  protected XPpAtomicContextless(
    final NodeValueExpression argument, final XPoAtomic operator, final XPxExpression rightExpressionOrNull)
  {
    super(argument, operator, rightExpressionOrNull);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.daldador.adaptation.xpath.XPathPredicate#isContextless()
   */
  @Override
  public final boolean isContextless()
  {
    if (this.getRightExpressionIfAny() != null)
        return false;
    return true;
  }

  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#isXPathStandard ()
   */
  @Override
  public final boolean isXPathStandard()
  {
    return true;
  }

}
