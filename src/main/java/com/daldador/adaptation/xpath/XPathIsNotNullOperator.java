package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class XPathIsNotNullOperator
  extends XPoAtomic
{
  protected XPathIsNotNullOperator(String paramString1, String paramString2)
  {
    super(paramString1, paramString2, null);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression paramNodeValueExpression, XPxExpression paramXPxExpression)
  {
    return new XPpAtomicIsNotNull(paramNodeValueExpression);
  }
  
  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression paramNodeValueExpression, XPxExpression paramXPxExpression, boolean paramBoolean)
  {
    return new XPpAtomicIsNotNull(paramNodeValueExpression);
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
  public String toLabel(Locale paramLocale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(
      paramLocale).formatUserMessage(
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
