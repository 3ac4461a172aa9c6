package com.valbenia.eventbroker;

import com.valbenia.service.Session;

/**
 * This interface must be implemented in order to filter the events that should be taken into account by 
 * an event broker plugin.
 *
 */
public interface MatcherOnSession 
{
  /**
   * Called by the underlying plugin.
   *
   * @param session  - the session triggering the event.
   *
   * @return return a boolean value depending on the business rules implemented into this method.
   */
  boolean accept(final Session session);
}
