/*
 * Renders one atomic predicate spec as XPath text. It converts the left and right expression specs
 * to strings and passes both, with the spec's operator, to XPaExpressionHelper.format.
 */
package com.daldador.adaptation.xpath;

final class AtomicPredicateFormatter
{
  private final XPsAtomicPredicateSpec predicate;

  public AtomicPredicateFormatter(XPsAtomicPredicateSpec predicate)
  {
    this.predicate = predicate;
  }

  public String buildExpression()
  {
    String left = formatLeftPart();
    String right = formatRightPart();

    return XPaExpressionHelper.format(left, this.predicate.getOperator(), right);
  }

  private String formatLeftPart()
  {
    return this.predicate.getLeftPart().toXPathExpression();
  }

  private String formatRightPart()
  {
    XPsExpressionSpec rightPart = this.predicate.getRightPart();
    // A missing right part reaches the helper as a null right operand, not as text.
    return rightPart == null ? null : rightPart.toXPathExpression();
  }
}
