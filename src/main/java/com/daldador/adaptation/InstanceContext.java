package com.daldador.adaptation;

/**
 * Identifies an instance (dataset) within its node.
 */
public final class InstanceContext
{
  private final int instanceId;

  public InstanceContext(int instanceId)
  {
    this.instanceId = instanceId;
  }
}
