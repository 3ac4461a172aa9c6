/*
 * Contract for objects that give a resource for a locale, plus a default one.
 */
package com.daldador.base.text;

import java.util.Locale;

public abstract interface I18nResource
{
  public abstract Object i18n_getResourceForLocale(Locale paramLocale);

  public abstract Object i18n_getDefaultResource();
}
