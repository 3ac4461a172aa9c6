/*
 * Pairs a branch key with a flag that tells ActivationFilter whether branches below that key also
 * match, not only the key itself.
 */
package com.daldador.base.repository.module;

import com.valbenia.instance.HomeKey;

final class ActivationTarget
{

  protected ActivationTarget(HomeKey key, boolean withChildren)
  {
    this.key = key;
    this.withChildren = withChildren;
  }

  public final HomeKey getKey()
  {
    return this.key;
  }

  private final HomeKey key;

  public final boolean isWithChildren()
  {
    return this.withChildren;
  }

  private final boolean withChildren;
}
