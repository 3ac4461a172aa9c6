package com.valbenia.schema.trigger;

import com.valbenia.service.Session;

/**
 * This interface is used as the root of trigger context objects.
 */
public interface TriggerExecutionContext
{
  /**
   * Gets the <code>Session</code> object that performed the modification
   * 
   * @see com.valbenia.service.Session
   * 
   * @return the <code>Session</code> object used to invoke the trigger method
   */
  Session getSession();
}
