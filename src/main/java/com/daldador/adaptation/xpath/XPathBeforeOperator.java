/*
 * A date comparison operator whose predicates test that a node's value lies strictly before the
 * right-hand value. It builds the same less-than predicate as the numeric less-than operator, but
 * it reports itself as an XPath method. Its label is a localized message, and of the five
 * comparison flags only isLessThanOperator answers true.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class XPathBeforeOperator
  extends DateAtomicOperator
{
  protected XPathBeforeOperator(String xpathToken, String xmlToken)
  {
    super(xpathToken, xmlToken);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart) {
    return new XPpAtomicLessThan(leftPart, this, rightPart);
  }
  
  @Override
  public boolean isXPathMethod() {
    return true;
  }
  
  @Override
  public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(
      locale).formatUserMessage(
      EbxMessages.get_Filter_Operator_IsBefore());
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
    return true;
  }
}
