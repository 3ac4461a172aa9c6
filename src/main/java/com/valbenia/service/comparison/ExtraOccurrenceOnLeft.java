/*
 * Joins ExtraOccurrence with ExtraAdaptationOnLeft and adds isOnRight, which ExtraOccurrence
 * itself lacks.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface ExtraOccurrenceOnLeft extends ExtraOccurrence, ExtraAdaptationOnLeft
{
  public abstract boolean isOnRight();

  public abstract Adaptation getExtraAdaptationOnLeft();
}
