package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for home delete events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForHome}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following home events occurs:
 * <ul>
 *    <li>Delete.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHome} for details
 * about other home events.</b>
 *
 */
public interface TopicForHomeDelete extends TopicForHome 
{

  /**
   * Called by the underlying publisher.
   *
   * @param homeDeleteEvent - The home delete event.
   */
  void onDelete(final HomeDeleteEvent homeDeleteEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForHomeDelete}.
   * 
   */
  public static final class HomeDeleteEvent extends Event
  {

    /**
     * Creates an {@link HomeDeleteEvent}.
     * 
     */
    HomeDeleteEvent(final CommonInformation commonInformation,
        final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);
    }

  }

}
