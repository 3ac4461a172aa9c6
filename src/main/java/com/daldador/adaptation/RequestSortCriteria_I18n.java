/*
 * Holds one default sort criteria plus per-locale overrides and serves both through the
 * I18nResource methods.
 */
package com.daldador.adaptation;

import com.daldador.base.text.I18nResource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A placeholder for default and particular {@link com.daldador.adaptation.RequestSortCriteria} per locale.
 *
 */

public final class RequestSortCriteria_I18n implements I18nResource
{
  public RequestSortCriteria getDefaultCriteria()
  {
    return defaultCriteria;
  }

  public void setDefaultCriteria(RequestSortCriteria defaultCriteria)
  {
    this.defaultCriteria = defaultCriteria;
  }

  public RequestSortCriteria getCriteriaForLocale(Locale locale)
  {
    // Only an exact locale key matches; a locale with no entry returns null rather than the
    // default criteria.
    return (RequestSortCriteria)criteriaByLocale.get(locale);
  }

  public void setSortCriteria(RequestSortCriteria criteria, Locale locale)
  {
    // Setting criteria for a locale again replaces the earlier entry; HashMap also accepts a null
    // locale as a key.
    criteriaByLocale.put(locale, criteria);
  }

  // -------------------------------------------------------------------------
  // --- interface I18nResource
  // -------------------------------------------------------------------------

  public Object i18n_getDefaultResource()
  {
    return getDefaultCriteria();
  }

  public Object i18n_getResourceForLocale(Locale locale)
  {
    return getCriteriaForLocale(locale);
  }

  /**
   * Stays null until setDefaultCriteria is called.
   */
  private RequestSortCriteria defaultCriteria;

  private final Map criteriaByLocale=new HashMap();
}
