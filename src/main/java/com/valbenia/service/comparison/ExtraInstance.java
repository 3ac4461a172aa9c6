/*
 * Common contract for an instance entry: its Adaptation, its AdaptationName and a flag telling
 * which side it is on.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;

public abstract interface ExtraInstance
{
  public abstract Adaptation getExtraInstance();

  public abstract AdaptationName getExtraInstanceName();

  public abstract boolean isOnRight();
}
