package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class XPathEqualOperator
  extends XPathNumericOperator
{
  protected XPathEqualOperator(String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression paramNodeValueExpression, XPxExpression paramXPxExpression)
  {
    if (paramXPxExpression == null)
    {
      return new XPpAtomicIsNull(paramNodeValueExpression);
    }
    
    return new XPpAtomicEqual(paramNodeValueExpression, this, paramXPxExpression);
  }
  
  @Override
  public boolean isXPathMethod()
  {
    return false;
  }
  
  @Override
  public boolean isEqualOperator()
  {
    return true;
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
  public String toLabel(Locale paramLocale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(
      paramLocale).formatUserMessage(
      EbxMessages.get_Filter_Operator_Equal());
  }
}
