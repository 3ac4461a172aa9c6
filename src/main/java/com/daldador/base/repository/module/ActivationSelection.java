/*
 * Bundles an all flag, the included and excluded maps and an ActivationScope, and returns each
 * exactly as passed to the constructor. The maps are kept by reference, so a caller that changes a
 * map later also changes what this object returns.
 */
package com.daldador.base.repository.module;

import java.util.Map;

final class ActivationSelection
{
  protected ActivationSelection(boolean all, Map included, Map excluded, ActivationScope scope)
  {
    this.all = all;
    this.included = included;
    this.excluded = excluded;
    this.scope = scope;
  }

  public final boolean isAll()
  {
    return this.all;
  }

  private final boolean all;

  public final Map getIncluded()
  {
    return this.included;
  }

  private final Map included;

  public final Map getExcluded()
  {
    return this.excluded;
  }

  private final Map excluded;

  public final ActivationScope getScope()
  {
    return this.scope;
  }

  private final ActivationScope scope;
}
