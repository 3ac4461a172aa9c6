/*
 * Strict greater-than operator for date values. It builds an XPpAtomicGreaterThan predicate,
 * answers true only to isGreaterThanOperator, and labels itself with the catalogue's is-after
 * message.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class DateGreaterThanOperator extends DateAtomicOperator
{
  protected DateGreaterThanOperator(String operator, String xPathMethodName)
  {
    super(operator, xPathMethodName);
  }

  @Override
protected XPathAtomicPredicate createAtomicPredicate(NodeValueExpression leftPart, XPxExpression rightPart)
  {
    // No null check is made on the right part; it goes straight into the predicate.
    return new XPpAtomicGreaterThan(leftPart, this, rightPart);
  }

  @Override
public boolean isXPathMethod()
  {
    // True for every date operator shown, false for every boolean one.
    return true;
  }

  @Override
public String toLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_IsAfter());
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
    return true;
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
}
