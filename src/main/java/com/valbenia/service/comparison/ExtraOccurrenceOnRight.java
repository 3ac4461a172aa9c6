/*
 * Joins ExtraOccurrence with ExtraAdaptationOnRight and adds isOnRight, which ExtraOccurrence
 * itself lacks.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface ExtraOccurrenceOnRight extends ExtraOccurrence, ExtraAdaptationOnRight
{
  public abstract boolean isOnRight();

  public abstract Adaptation getExtraAdaptationOnRight();
}
