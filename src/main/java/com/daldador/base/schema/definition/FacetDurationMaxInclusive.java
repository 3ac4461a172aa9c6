/*
 * Makes every subclass a maximum bound by answering false to isMinimumBound.
 */
package com.daldador.base.schema.definition;

public abstract class FacetDurationMaxInclusive extends FacetDuration
{
  @Override
  public boolean isMinimumBound()
  {
    return false;
  }
}
