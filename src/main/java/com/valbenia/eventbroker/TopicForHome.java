package com.valbenia.eventbroker;

/**
 * <br/>This interface represents the topic for home events.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when a home event occurs:
 * <ul>
 *    <li>Creation.</li>
 *    <li>Closure.</li>
 *    <li>Reopening.</li>
 *    <li>Deletion.</li>
 *    <li>Merge.</li>
 *    <li>Import.</li>
 *    <li>Export.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHomeArchive} for details
 * about home import and export events.</b>
 *
 */
public interface TopicForHome extends Topic
{

}
