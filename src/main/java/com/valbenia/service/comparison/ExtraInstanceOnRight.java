/*
 * Joins ExtraInstance with ExtraAdaptationOnRight, redeclaring isOnRight and the right-side
 * adaptation getter.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;

public abstract interface ExtraInstanceOnRight extends ExtraInstance, ExtraAdaptationOnRight
{
  public abstract boolean isOnRight();

  public abstract Adaptation getExtraAdaptationOnRight();
}
