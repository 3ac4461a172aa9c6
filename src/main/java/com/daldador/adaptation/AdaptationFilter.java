package com.daldador.adaptation;

/**
 * Filters {@link Adaptation} instances.
 */
public interface AdaptationFilter
{

  /**
   * Checks if the adaptation is accepted.
   * @param adaptation {@link Adaptation} subject to verification.
   * @return true if the adaptation is accepted else false
   */
  public boolean accept(Adaptation adaptation);

}
