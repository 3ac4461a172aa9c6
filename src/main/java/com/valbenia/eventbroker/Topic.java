package com.valbenia.eventbroker;

/**
 * Topics form a core part of the Event Broker.
 * <br/>The Event Broker provides several topics:
 * <ul>
 *    <li>{@link com.valbenia.eventbroker.TopicForHomeCreate} triggered after the creation of a home.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForHomeClose} triggered after the closure of a home.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForHomeReopen} triggered after the reopening of a home.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForHomeDelete} triggered after the deletion of a home.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForHomeMerge} triggered after the merge of two homes.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForHomeArchive} triggered after the export or the import of a home.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForSession} triggered after the login or the logout of a user.</li>
 *    <li>{@link com.valbenia.eventbroker.TopicForRepository} triggered after the purge or the startup of the repository.</li>
 * </ul>
 * 
 */
public interface Topic 
{

}
