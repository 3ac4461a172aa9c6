/*
 * A numeric operator that builds a not-equal predicate from a node value and a right-hand operand,
 * passing itself along to that predicate. All five of its comparison flags answer false, and it is
 * not an XPath method. Its label is a localized message formatted by the locale's display policy.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class XPathNotEqualOperator
  extends XPathNumericOperator
{
  protected XPathNotEqualOperator(String xpathToken, String xmlToken)
  {
    super(xpathToken, xmlToken);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart)
  {
    return new XPpAtomicNotEqual(leftPart, this, rightPart);
  }
  
  @Override
  public boolean isXPathMethod() {
    return false;
  }
  
  @Override
  public boolean isEqualOperator()
  {
    return false;
  }
  
  @Override
  public boolean isGreaterOrEqualOperator()
  {
    return false;
  }
  
  @Override
  public boolean isGreaterThanOperator()
  {
    return false;
  }
  
  @Override
  public boolean isLessOrEqualOperator()
  {
    return false;
  }
  
  @Override
  public boolean isLessThanOperator() {
    return false;
  }
  
  @Override
  public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(
      locale).formatUserMessage(
      EbxMessages.get_Filter_Operator_NotEqual());
  }
}
