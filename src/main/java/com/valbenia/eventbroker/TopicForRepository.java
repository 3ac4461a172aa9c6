package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for repository events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.Topic}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following repository events occur:
 * <ul>
 *    <li>Purge.</li>
 *    <li>Startup.</li>
 * </ul>
 *
 */
public interface TopicForRepository extends Topic
{

}
