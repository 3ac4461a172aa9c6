package com.valbenia.eventbroker;

import com.daldador.base.text.UserMessage;

/**
 * Specifies the identity of an event broker subscriber.
 *
 */
public interface Subscriber 
{
  /**
   * <br/>Specifies the subscriber label.
   *
   * @return the subscriber label.
   */
  UserMessage getLabel();

  /**
   * <br/>Specifies the subscriber description.
   *
   * @return the subscriber description.
   */
  UserMessage getDescription();
}
