package com.daldador.adaptation.xpath;

import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.instance.ValueContext;

/**
 * Atomic predicate testing whether a value is not null.
 */
public final class XPpAtomicIsNotNull extends XPpAtomicContextless
{
  /**
   * Constructor.
   *
   * @param argument
   * the left argument expression
   */
  protected XPpAtomicIsNotNull(final NodeValueExpression argument)
  {
    super(argument, XPoAtomic.IS_NOT_NULL, null);
  }

  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPathAtomicPredicate#evaluateValue(java.lang.Object, com.valbenia.instance.ValueContext)
   */
  @Override
  protected TernaryBoolean evaluateValue(
    final Object value,
    final ValueContext context)
  {
    return TernaryBoolean.forBoolean(value != null);
  }

  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicIsNotNull(this);
  }

}
