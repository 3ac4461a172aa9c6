/*
 * Pairs a record with an arbitrary value; both fields are package-visible and not final, so code
 * in this package can change them after construction.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

final class AdaptationValuePair
{
  public AdaptationValuePair(Adaptation adaptationX, Object valueX)
  {
    adaptation = adaptationX;
    value = valueX;
  }
  
  public Adaptation getAdaptation() {
    return adaptation;
  }
  
  public Object getValue() {
    return value;
  }
  
  Adaptation adaptation;
  Object value;
}
