/*
 * Root contract shared by the comparison result types, exposing isEmpty and isResolvedMode.
 */
package com.valbenia.service.comparison;

public abstract interface Difference
{
  public abstract boolean isEmpty();

  public abstract boolean isResolvedMode();
}
