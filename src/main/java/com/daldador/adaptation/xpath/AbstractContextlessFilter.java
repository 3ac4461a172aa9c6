/*
 * Fixes the kind flags shared by contextless filters: isLogical, isAtomic and
 * hasCriterionToResolve are final and return false, isContextless defaults to true, and
 * setDisplayPolicy ignores its argument. Subclasses may still override the non-final flags.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicy;

abstract class AbstractContextlessFilter
extends XPathPredicateFilter
{
  protected AbstractContextlessFilter()
  {
  }

  @Override
  public final boolean isLogical()
  {
    return false;
  }

  @Override
  public final boolean isAtomic()
  {
    return false;
  }

  @Override
  public boolean isContextless()
  {
    return true;
  }

  public final boolean hasCriterionToResolve()
  {
    return false;
  }

  @Override
  public boolean isConditionComponent()
  {
    return false;
  }

  @Override
  public boolean isOnLabel()
  {
    return false;
  }

  @Override
  public void setDisplayPolicy(DisplayPolicy policy)
  {
  }
}
