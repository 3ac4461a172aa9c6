/*
 * Publishes the validation layer's inherit state as a shared constant.
 */
package com.daldador.adaptation;

import com.daldador.base.validation.VlnValueState;

public abstract interface AdaptationValue
{
  public static final Object INHERIT_VALUE = VlnValueState.INHERIT;
}
