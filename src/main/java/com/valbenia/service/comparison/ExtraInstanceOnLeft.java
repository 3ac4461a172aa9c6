/*
 * Joins ExtraInstance with ExtraAdaptationOnLeft, redeclaring isOnRight and the left-side
 * adaptation getter.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface ExtraInstanceOnLeft extends ExtraInstance, ExtraAdaptationOnLeft
{
  public abstract boolean isOnRight();

  public abstract Adaptation getExtraAdaptationOnLeft();
}
