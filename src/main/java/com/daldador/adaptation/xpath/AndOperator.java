package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

final class AndOperator
extends XPoLogical
{
  protected AndOperator(String operatorName, String symbol)
  {
    super(operatorName, symbol);
  }

  @Override
  public String getLabel(Locale locale)
  {
    return DisplayPolicyFactory.getPolicyForLocale(locale).formatUserMessage(EbxMessages.get_Filter_Operator_And());
  }
}
