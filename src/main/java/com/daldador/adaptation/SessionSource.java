package com.daldador.adaptation;

/**
 * Where the requests of a session come from.
 */
public final class SessionSource
{
  /** Sessions opened by the data services. */
  public static final SessionSource dataServices = new SessionSource("data services");

  private final String label;

  /**
   * Private, so the instances are the constants alone and can be compared by identity.
   */
  private SessionSource(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    return this.label;
  }
}
