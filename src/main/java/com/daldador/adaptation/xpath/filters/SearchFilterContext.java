/*
 * Immutable holder for what a search filter is given about one search: a record, a display policy,
 * a locale and whether matching is case sensitive. All four values are fixed at construction and
 * are only read through the getters.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.DisplayPolicy;

import java.util.Locale;

public final class SearchFilterContext
{
  private final Adaptation adaptation;
  private final DisplayPolicy displayPolicy;
  private final Locale locale;
  private final boolean caseSensitive;
  
  public SearchFilterContext(Adaptation adaptation, DisplayPolicy displayPolicy, Locale locale, boolean caseSensitive)
  {
    this.adaptation = adaptation;
    this.displayPolicy = displayPolicy;
    this.locale = locale;
    this.caseSensitive = caseSensitive;
  }
  
  public Adaptation getAdaptation()
  {
    return this.adaptation;
  }
  
  public DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
  }
  
  public Locale getLocale()
  {
    return this.locale;
  }
  
  public boolean isCaseSensitive()
  {
    return this.caseSensitive;
  }
}
