package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class StartsWithCaseInsensitive
extends XPathStringOperator
{
  protected StartsWithCaseInsensitive(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression lExpr, XPxExpression rExpr)
  {
    // The trailing flag is true here and false in StartsWithCaseSensitive, the only difference
    // between their plain predicates.
    return new XPpAtomicStringStartsWith(lExpr, this, rExpr, true);
  }
  
  @Override
  protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression lExpr, XPxExpression rExpr, boolean skipUnlabelledElements)
  {
    // isCaseSensitive is not overridden here, so the base class decides the value passed on.
    return new XPpAtomicStringEnhancedStartsWith(lExpr, this, rExpr, skipUnlabelledElements, isCaseSensitive(), false);
  }

  @Override
  public boolean isXPathMethod()
  {
    return true;
  }

  @Override
  public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_StartsWith_CaseInsensitive());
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
  public boolean isLessThanOperator()
  {
    return false;
  }
  
  @Override
  public boolean isStringStartsWithOperator()
  {
    return true;
  }
  
  @Override
  protected XPoAtomic getAlternateOperator()
  {
    return XPoAtomic.STRING_STARTS_WITH;
  }
}
