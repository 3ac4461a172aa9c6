package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class OrOperator
extends XPoLogical
{
  protected OrOperator(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  public String getLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_Or());
  }
}
