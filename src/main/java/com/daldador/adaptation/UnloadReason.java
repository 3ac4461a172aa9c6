package com.daldador.adaptation;

/**
 * Why the content of a home is released from the repository cache.
 */
final class UnloadReason
{
  /** All the homes are released, when the repository cache shuts down. */
  protected static final UnloadReason UNLOAD_ALL = new UnloadReason("unload all");

  private final String label;

  private UnloadReason(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    return this.label;
  }
}
