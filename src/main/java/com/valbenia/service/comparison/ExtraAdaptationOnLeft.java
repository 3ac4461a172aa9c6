/*
 * Exposes the left-side adaptation of a comparison entry.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface ExtraAdaptationOnLeft
{
  public abstract Adaptation getExtraAdaptationOnLeft();
}
