/*
 * Makes every subclass a minimum bound by answering true to isMinimumBound.
 */
package com.daldador.base.schema.definition;

public abstract class FacetDurationMinInclusive extends FacetDuration
{
  @Override
  public boolean isMinimumBound()
  {
    return true;
  }
}
