package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class MatchesCaseSensitive
extends XPathStringOperator
{
  protected MatchesCaseSensitive(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression lExpr, XPxExpression rExpr)
  {
    return new XPpAtomicStringMatches(lExpr, this, rExpr, false);
  }

  @Override
  protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression lExpr, XPxExpression rExpr, boolean skipUnlabelledElements)
  {
    // isCaseSensitive is overridden below to return true, so the enhanced predicate always
    // receives true.
    return new XPpAtomicStringEnhancedMatches(lExpr, this, rExpr, skipUnlabelledElements, isCaseSensitive(), false);
  }

  @Override
  public boolean isXPathMethod()
  {
    return true;
  }

  @Override
  public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_Matches_CaseSensitive());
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
  public boolean isCaseSensitive()
  {
    return true;
  }
  
  @Override
  protected XPoAtomic getAlternateOperator()
  {
    // Mirrors MatchesCaseInsensitive, whose alternate is STRING_MATCHES.
    return XPoAtomic.STRING_MATCHES_CASE_INSENSITIVE;
  }
}
