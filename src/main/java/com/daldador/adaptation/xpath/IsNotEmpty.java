package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

final class IsNotEmpty
extends XPathStringOperator
{
  protected IsNotEmpty(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression lExpr, XPxExpression rExpr)
  {
    return new XPpAtomicIsNotEmpty(lExpr);
  }

  @Override
  protected XPathAtomicPredicate createEnhancedPredicate(NodeValueExpression lExpr, XPxExpression rExpr, boolean skipUnlabelledElements)
  {
    // The caller's rExpr is discarded in favour of the empty literal, so any right operand has no
    // effect on the result.
    return new XPpAtomicStringEnhancedIsDifferent(lExpr, this, new LiteralValueExpression("", false, SchemaTypeName.XS_STRING), skipUnlabelledElements, isCaseSensitive(), false);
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
  
  @Override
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
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_IsNotEmpty());
  }
  
  @Override
  public boolean isEqualOperator()
  {
    // False, unlike IsEmpty, because the enhanced form here is an is-different predicate.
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
  protected XPoAtomic getAlternateOperator()
  {
    return this;
  }
}
