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
  
  public SearchFilterContext(Adaptation paramAdaptation, DisplayPolicy paramDisplayPolicy, Locale paramLocale, boolean paramBoolean)
  {
    this.adaptation = paramAdaptation;
    this.displayPolicy = paramDisplayPolicy;
    this.locale = paramLocale;
    this.caseSensitive = paramBoolean;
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
