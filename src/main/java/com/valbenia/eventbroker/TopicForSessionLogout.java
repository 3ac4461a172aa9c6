package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for session logout events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForSession}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following session events occurs:
 * <ul>
 *    <li>Close (logout).</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForSession} for details
 * about other session events.</b>
 *
 */
public interface TopicForSessionLogout extends TopicForSession 
{

  /**
   * Called by the underlying publisher.
   *
   * @param sessionLogoutEvent - The session logout event.
   */
  void onLogout(final SessionLogoutEvent sessionLogoutEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForSessionLogout}.
   * 
   */
  public static final class SessionLogoutEvent extends Event
  {

    /**
     * Creates an {@link SessionLogoutEvent}.
     * 
     */
    SessionLogoutEvent(final CommonInformation commonInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, null, sessionInformation);
    }

  }

}
