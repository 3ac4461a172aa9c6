package com.daldador.base.repository;

import java.util.Locale;

/** Internal processing. */
public abstract class L10n
{
  /** The locale for this localization. */
  protected Locale locale;

  public L10n(Locale l)
  {
    this.locale=l;
  }

  /** Retrieves the configured locale for the resource.
    */
  protected Locale getLocale()
  {
    return locale;
  }
}
