/*
 * Declares how a level gets its enumeration values for a locale, and the request that lists the
 * members under a node and level.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Request;

import java.util.List;
import java.util.Locale;

interface EnumerationRequestSource
{
  public abstract List getEnumerationValues(HriDimensionLevel paramHriDimensionLevel, Locale paramLocale);
  
  public abstract Request getRequest(HriNode paramHriNode, HriDimensionLevel paramHriDimensionLevel, Locale paramLocale);
}
