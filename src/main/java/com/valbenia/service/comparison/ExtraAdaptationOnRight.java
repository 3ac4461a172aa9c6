/*
 * Exposes the right-side adaptation of a comparison entry.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface ExtraAdaptationOnRight
{
  public abstract Adaptation getExtraAdaptationOnRight();
}
