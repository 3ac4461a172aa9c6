package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for repository purge events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForRepository}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following repository events occurs:
 * 
 * <ul>
 *    <li>Purge.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForRepository} for details
 * about other repository events.</b>
 *
 */
public interface TopicForRepositoryPurge extends TopicForRepository 
{

  /**
   * Called by the underlying publisher.
   *
   * @param repositoryPurgeEvent - The repository purge event.
   */
  void onPurge(final RepositoryPurgeEvent repositoryPurgeEvent);
    
   /**
    * {@link com.valbenia.eventbroker.registry.EvbPublisher} event class related to {@link TopicForRepositoryPurge}.
    * 
    */
   public static final class RepositoryPurgeEvent extends Event
   {

     /**
      * The wrapped caught exception.
      * 
      */
     private final UnmodifiableThrowable exception;


     /**
      * Creates a {@link RepositoryPurgeEvent}.
      * 
      * @param ex - The caught exception.
      *          <br>May be <code>null</code> if no exception occurs.
      */
     RepositoryPurgeEvent(final Throwable ex, final CommonInformation commonInformation,
         final SessionInformation sessionInformation)
     {
       super(commonInformation, null, sessionInformation);
       this.exception = new UnmodifiableThrowable(ex);
     }


     /**
      * Gets an unmodifiable wrapper of the exception that may have occurred during the purge.
      * 
      * @return the unmodifiable wrapper of the caught exception.
      */
     public final UnmodifiableThrowable getException()
     {
       return exception;
     }
   }
}
