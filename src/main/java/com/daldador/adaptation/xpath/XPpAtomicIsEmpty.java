package com.daldador.adaptation.xpath;

import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.instance.ValueContext;

/**
 * Atomic predicate testing whether a value is null or an empty string.
 */
public final class XPpAtomicIsEmpty extends XPpAtomicContextless
{
  /**
   * Constructor.
   *
   * @param argument
   * the left argument expression
   */
  protected XPpAtomicIsEmpty(final NodeValueExpression argument)
  {
    super(argument, XPoAtomic.STRING_IS_EMPTY, null);
  }

  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPathAtomicPredicate#evaluateValue(java.lang.Object, com.valbenia.instance.ValueContext)
   */
  @Override
  protected TernaryBoolean evaluateValue(
    Object value,
    ValueContext context)
  {
    if (value == null)
      return TernaryBoolean.TRUE;
    else if (value instanceof String)
      return TernaryBoolean.forBoolean(
        ((String) value).length() == 0);
    else
      return TernaryBoolean.FALSE;
  }

  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicIsEmpty(this);
  }
  
}
