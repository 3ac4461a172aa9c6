package com.valbenia.eventbroker;

import com.valbenia.instance.HomeCloseSpec;

/**
 * <br/>This interface represents the topic for home close events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForHome}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following home events occurs:
 * <ul>
 *    <li>Close.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHome} for details
 * about other home events.</b>
 *
 */
public interface TopicForHomeClose extends TopicForHome
{
  /**
   * Called by the underlying publisher.
   *
   * @param homeCloseEvent - The home close event.
   */
  void onClose(final HomeCloseEvent homeCloseEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForHomeClose}.
   * 
   */
  public static final class HomeCloseEvent extends Event
  {

    /**
     * Creates an {@link HomeCloseEvent}.
     * 
     * @param homeCloseSpec - The home close specification of the underlying procedure.
     */
    HomeCloseEvent(final HomeCloseSpec homeCloseSpec,
        final CommonInformation commonInformation, final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);
    }

  }

}
