package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for session events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.Topic}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following session events occurs:
 * <ul>
 *    <li>Create (login).</li>
 *    <li>Close (logout).</li>
 * </ul>
 *
 */
public interface TopicForSession extends Topic
{

}
