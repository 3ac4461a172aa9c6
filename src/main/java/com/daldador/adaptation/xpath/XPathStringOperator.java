package com.daldador.adaptation.xpath;

abstract class XPathStringOperator
  extends XPoAtomic
{
  protected XPathStringOperator(String xpathToken, String xmlToken)
  {
    super(xpathToken, xmlToken, XPathDataType.STRING);
  }
  
  @Override
  public boolean isNumeric()
  {
    return false;
  }
  
  @Override
  public boolean isString()
  {
    return true;
  }
  
  @Override
  public boolean isDate()
  {
    return false;
  }
  
  @Override
  public boolean isBoolean()
  {
    return false;
  }
  
  public boolean isComposite()
  {
    return false;
  }
  
  // true when the literal's upper and lower case forms are the same
  protected boolean isCaseless(XPxExpression expression) {
    if (!expression.isLiteral())
    {
      return false;
    }
    
    String str = ((LiteralValueExpression)expression).toXPathExpression();
    return (str != null) && (str.toUpperCase().equals(str.toLowerCase()));
  }
  
  protected abstract XPoAtomic getAlternateOperator();

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart)
  {
    return createPredicate(leftPart, rightPart);
  }

  /**
   * Creates the predicate on the stored value; an operator overrides either this method or
   * {@link #createAtomicPredicate(NodeValueExpression, XPxExpression)}.
   */
  protected XPathAtomicPredicate createPredicate(NodeValueExpression leftPart, XPxExpression rightPart)
  {
    throw new IllegalStateException(toString());
  }

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart, boolean flag)
  {
    return createEnhancedPredicate(leftPart, rightPart, flag);
  }

  /**
   * Creates the predicate on the value as displayed, as used by the text search.
   */
  protected abstract XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression leftPart, XPxExpression rightPart, boolean flag);
  
  public XPoAtomic getBackwardCompatibilityXPoString(boolean caseSensitive) {
    if (isCaseSensitive() == caseSensitive) {
      return this;
    }
    XPoAtomic alternateOperator = getAlternateOperator();
    if (alternateOperator == null) {
      return this;
    }
    return alternateOperator;
  }
}
