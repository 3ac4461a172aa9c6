package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for home reopen events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForHome}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following home events occurs:
 * <ul>
 *    <li>Reopen.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHome} for details
 * about other home events.</b>
 *
 */
public interface TopicForHomeReopen extends TopicForHome 
{

  /**
   * Called by the underlying publisher.
   *
   * @param homeReopenEvent - The home reopen event.
   */
  void onReopen(final HomeReopenEvent homeReopenEvent);
  
  
/**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForHomeReopen}.
   * 
   */
  public static final class HomeReopenEvent extends Event
  {

    /**
     * Creates an {@link HomeReopenEvent}.
     * 
     */
    HomeReopenEvent(final CommonInformation commonInformation,
        final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);
    }

  }

}
