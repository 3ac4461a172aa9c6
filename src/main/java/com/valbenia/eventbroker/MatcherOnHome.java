package com.valbenia.eventbroker;

import com.daldador.adaptation.AdaptationHome;

/**
 * This interface must be implemented in order to filter the events that should be taken into account by 
 * an event broker plugin.
 *
 */
public interface MatcherOnHome 
{
  /**
   * Called by the underlying plugin.
   *
   * @param home  - instance of home from which the event is triggered.
   *
   * @return return a boolean value depending on the business rules implemented into this method.
   */
  boolean accept(final AdaptationHome home);
}
