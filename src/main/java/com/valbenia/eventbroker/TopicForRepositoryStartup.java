package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for repository startup events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForRepository}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following repository events occur:
 * 
 * <ul>
 *    <li>Startup.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForRepository} for details
 * about other repository events.</b>
 *
 */
public interface TopicForRepositoryStartup extends TopicForRepository 
{

  /**
   * Called by the underlying publisher.
   *
   * @param repositoryStartupEvent - The repository startup event.
   */
  void onStartup(final RepositoryStartupEvent repositoryStartupEvent);

  /**
   * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForRepositoryStartup}.
   * 
   */
  public static final class RepositoryStartupEvent extends Event
  {

    /**
     * The wrapped caught exception.
     * 
     */
    private final UnmodifiableThrowable exception;


    /**
     * Creates a {@link RepositoryStartupEvent}.
     * 
     * @param ex - The caught exception.
     *          <br>May be <code>null</code> if no exception occurs.
     */
    RepositoryStartupEvent(final Throwable ex, final CommonInformation commonInformation)
    {
      super(commonInformation, null, null);

      this.exception = new UnmodifiableThrowable(ex);
    }


    /**
     * Gets an unmodifiable wrapper of the exception that may have occurred during the startup.
     * 
     * @return the unmodifiable wrapper of the caught exception.
     */
    public UnmodifiableThrowable getException()
    {
      return exception;
    }

  }

}
