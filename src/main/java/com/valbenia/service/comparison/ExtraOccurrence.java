/*
 * Common contract for an occurrence entry: its Adaptation, its AdaptationName, an XPath predicate
 * string and an isOcculted flag.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;

public abstract interface ExtraOccurrence
{
  public abstract Adaptation getExtraOccurrence();

  public abstract AdaptationName getExtraOccurrenceName();

  public abstract String getXPathPredicate();

  public abstract boolean isOcculted();
}
