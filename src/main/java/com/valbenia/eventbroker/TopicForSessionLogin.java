package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for session login events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForSession}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following session events occurs:
 * <ul>
 *    <li>Create (login).</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForSession} for details
 * about other session events.</b>
 *
 */
public interface TopicForSessionLogin extends TopicForSession 
{

  /**
   * Called by the underlying publisher.
   *
   * @param sessionLoginEvent - The session login event.
   */
  void onLogin(final SessionLoginEvent sessionLoginEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForSessionLogin}.
   * 
   */
  public static final class SessionLoginEvent extends Event
  {

    /**
     * Creates an {@link SessionLoginEvent}.
     * 
     */
    protected SessionLoginEvent(final CommonInformation commonInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, null, sessionInformation);
    }

  }

}
