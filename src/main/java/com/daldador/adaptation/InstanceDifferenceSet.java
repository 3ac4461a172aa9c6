package com.daldador.adaptation;

/**
 * The differences found between the datasets of two homes, by dataset name.
 */
public final class InstanceDifferenceSet
{
  public InstanceDifferenceSet()
  {
  }
}
