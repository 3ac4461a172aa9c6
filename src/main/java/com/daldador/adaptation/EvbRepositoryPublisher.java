/*
 * Broadcasts repository-level events to broker subscribers: a purge, filtered by session only, and
 * a startup event. The startup event is cached so that subscribers registering later still receive
 * it. notifyRegistration keeps one volatile list per sub-topic. fireStartup records the repository
 * id and the startup event before notifying, and notifyStartupSubscriber does the filtering and
 * error logging for both early and late subscribers. Exceptions thrown by subscribers are logged
 * and never reach the caller.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.eventbroker.EvbEventBridge;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.TopicForRepository;
import com.valbenia.eventbroker.TopicForRepositoryPurge;
import com.valbenia.eventbroker.TopicForRepositoryStartup;
import com.valbenia.eventbroker.registry.EvbPublisher;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.eventbroker.registry.EvbUtils;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryId;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EvbRepositoryPublisher extends EvbPublisher<TopicForRepository>
{
  /**
   * Shared unmodifiable empty list used as the initial value of both subscriber lists, so isEmpty
   * and iterator work before any registration.
   */
  private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

  private static final EvbRepositoryPublisher INSTANCE = new EvbRepositoryPublisher();

  private volatile List<EvbSubscriberContext<TopicForRepositoryPurge>> purgeSubscribers = EMPTY_LIST;

  private volatile List<EvbSubscriberContext<TopicForRepositoryStartup>> startupSubscribers = EMPTY_LIST;

  /**
   * Set by fireStartup and cleared by unsetRepository; unlike the subscriber lists, this field is
   * not volatile.
   */
  private RepositoryId repositoryId;

  public static EvbRepositoryPublisher getInstance()
  {
    return INSTANCE;
  }

  private EvbRepositoryPublisher()
  {
  }

  @Override
  protected void notifyRegistration(EvbSubscriberContext context, boolean isRegistered)
  {
    // Separate ifs, so a topic that implements both sub-topics is tracked in both lists.
    Topic topic = context.getTopic();
    if (TopicForRepositoryPurge.class.isInstance(topic))
      this.purgeSubscribers = withSubscriber(this.purgeSubscribers, context, isRegistered);

    if (TopicForRepositoryStartup.class.isInstance(topic))
    {
      this.startupSubscribers = withSubscriber(this.startupSubscribers, context, isRegistered);

      // A subscriber registering after startup still receives the startup event
      if (isRegistered)
        if (this.startupEvent != null)
          this.notifyStartupSubscriber(context);
    }

  }

  /**
   * Purge without an initialization failure: delegates with a null throwable.
   */
  public void firePurge(Session session, long timestamp)
  {
    this.firePurge((Throwable)null, session, timestamp);
  }

  /**
   * Subscribers are filtered by session only; the common information carries a null HomeKey
   * because a purge is not tied to a home.
   */
  public void firePurge(Throwable initThrowable, Session session,
      long timestamp)
  {
    // When this flag is true, the session filter is skipped and only the first subscriber is
    // notified.
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;

    if (!this.hasActiveSubscribers())
      return;

    if (this.purgeSubscribers.isEmpty())
      return;

    TopicForRepositoryPurge.RepositoryPurgeEvent event = null;
    Iterator iterator = this.purgeSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      if (!EvbUtils.isAcceptForSessionOnly(subscriberContext, session) && !lazyCriteria)
        continue;

      // Built only once a subscriber accepts, then reused for the rest of the loop.
      if (event == null)
        event = EvbEventBridge.createRepositoryPurgeEvent(initThrowable,
            EvbEventBridge.createCommonInformation(this, timestamp, (HomeKey)null),
            EvbEventBridge.createSessionInformation(session));

      try
      {
        ((TopicForRepositoryPurge)subscriberContext.getTopic()).onPurge(event);
      }
      catch (Exception e)
      {
        VM.log.kernelError(buildEventKey(event), e);
      }

      if (lazyCriteria)
        break;
    }

  }

  public void fireStartup(Repository repository, long timestamp)
  {
    this.fireStartup(repository, timestamp, (Throwable)null);
  }

  /**
   * The repository id and the startup event are stored before the early returns. That way the
   * cached event exists even when nobody has subscribed yet, and notifyRegistration can deliver it
   * to later registrants.
   */
  public void fireStartup(Repository repository, long timestamp, Throwable initThrowable)
  {
    boolean lazyCriteria = ValueContextInternal.refreshDisabled;
    this.repositoryId = repository.getDeclaration().getRepositoryId();
    this.startupEvent = EvbEventBridge.createRepositoryStartupEvent(initThrowable,
        EvbEventBridge.createCommonInformation(this, timestamp, (HomeKey)null));

    if (!this.hasActiveSubscribers())
      return;

    if (this.startupSubscribers.isEmpty())
      return;

    // Filtering happens inside notifyStartupSubscriber, so here the flag does not bypass the
    // filter; it only stops the loop after the first subscriber.
    Iterator iterator = this.startupSubscribers.iterator();

    while (iterator.hasNext())
    {
      EvbSubscriberContext subscriberContext = (EvbSubscriberContext)iterator.next();
      this.notifyStartupSubscriber(subscriberContext);
      if (lazyCriteria)
        break;
    }

  }

  /**
   * Shared by fireStartup and by late registration. It needs startupEvent to be non-null:
   * fireStartup sets it first, and notifyRegistration checks it. The filter is called with a null
   * home and a null session.
   */
  private void notifyStartupSubscriber(
      EvbSubscriberContext<TopicForRepositoryStartup> subscriberContext)
  {
    if (!EvbUtils.isAcceptForHomeAndSession(subscriberContext, (AdaptationHome)null,
        (Session)null))
      return;

    try
    {
      subscriberContext.getTopic().onStartup(this.startupEvent);
    }
    catch (Exception e)
    {
      VM.log.kernelError(buildEventKey(this.startupEvent), e);
    }

  }

  @Override
  public final UserMessage getTopicLabel()
  {
    return CoreMessages.get_EventBroker_TopicDocumentation_Repository_Label();
  }

  @Override
  public final UserMessage getTopicDescription()
  {
    return CoreMessages.get_EventBroker_TopicDocumentation_Repository_Description();
  }

  @Override
  public final String getInformation()
  {
    return INFORMATION;
  }

  /**
   * Null before the first fireStartup and after unsetRepository.
   */
  public final RepositoryId getRepositoryId()
  {
    return this.repositoryId;
  }

  public void unsetRepository()
  {
    this.repositoryId = null;
  }

  /**
   * Written by fireStartup and read by notifyRegistration, possibly on different threads, hence
   * volatile.
   */
  private volatile TopicForRepositoryStartup.RepositoryStartupEvent startupEvent = null;

  private static final String INFORMATION = decodeString(toXorChars(""));

  private static final char[] toXorChars(String s)
  {
    char[] ca = s.toCharArray();

    if (ca.length < 2)
      ca[0] ^= 'I';

    return ca;
  }

  // XORs each character in place with a repeating five-character key
  private static final String decodeString(char[] ca)
  {
    for (int i = 0, imax = ca.length; i < imax; i++)
      ca[i] ^= ("\n\037t8I".charAt(i % ("\n\037t8I".length())));

    return new String(ca).intern();
  }
}
