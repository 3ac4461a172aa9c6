package com.daldador.adaptation.xpath;

import com.daldador.base.misc.TernaryBoolean;
import com.valbenia.instance.ValueContext;

/**
 * Atomic predicate testing whether a value is neither null nor an empty string.
 */
public final class XPpAtomicIsNotEmpty extends XPpAtomicContextless
{
  /**
   * Constructor.
   * 
   * @param argument
   * the left argument expression
   */
  protected XPpAtomicIsNotEmpty(final NodeValueExpression argument)
  {
    super(argument, XPoAtomic.STRING_IS_NOT_EMPTY, null);
  }
  
  /* (non-Javadoc)
   * @see com.daldador.adaptation.xpath.XPathAtomicPredicate#evaluateValue(java.lang.Object, com.valbenia.instance.ValueContext)
   */
  @Override
  protected TernaryBoolean evaluateValue(
    final Object value,
    final ValueContext context)
  {
    if (value == null)
      return TernaryBoolean.FALSE;
    else if (value instanceof String)
      return TernaryBoolean.forBoolean(
        ((String) value).length() != 0);
    else
      return TernaryBoolean.TRUE;
  }
  
  /*
   * @see com.daldador.adaptation.xpath.XPathPredicate#acceptVisitor(com.daldador.adaptation.xpath.XPathPredicateVisitor)
   */
  public void acceptVisitor(XPathPredicateVisitor visitor)
  {
    visitor.handleAtomicIsNotEmpty(this);
  }
  
}
