/*
 * An operator that tests a node value for presence. Both predicate-building overloads return an
 * is-not-null predicate on the left part, ignoring the right operand and the flag. It gives no
 * data type to its superclass and answers false to every type query and every comparison flag. It
 * reports itself as an XPath method and has a localized label.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class XPathIsNotNullOperator
  extends XPoAtomic
{
  protected XPathIsNotNullOperator(String xpathToken, String xmlToken)
  {
    // No data type is given here, which fits the type queries below: all of them answer false.
    super(xpathToken, xmlToken, null);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart)
  {
    return new XPpAtomicIsNotNull(leftPart);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart, boolean flag)
  {
    return new XPpAtomicIsNotNull(leftPart);
  }
  
  @Override
  public boolean isNumeric()
  {
    return false;
  }
  
  @Override
  public boolean isString()
  {
    return false;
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
  
  @Override
  public boolean isXPathMethod()
  {
    return true;
  }
  
  @Override
  public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(
      locale).formatUserMessage(
      EbxMessages.get_Filter_Operator_IsNotNull());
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
}
