/*
 * Picks a locale for a value context: a validation context's own locale, else a content holder's
 * session locale, else the VM's default localization locale.
 */
package com.daldador.base.schema.instance;

import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;

import java.util.Locale;

public class ValueContextBridge
{
  public static Locale deprecated_getLocaleHint(ValueContext ctxt)
  {
    if ((ctxt instanceof ValidationContext))
      return ((ValidationContext)ctxt).getLocale();
    if ((ctxt instanceof CfContentHolder)) {
      return ((CfContentHolder)ctxt).getSession().getLocale();
    }
    return VM.getLocalization().getDefaultLocale();
  }
}
