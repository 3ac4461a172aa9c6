/*
 * Holds what the broker knows about one subscriber: its id, its owning module, the subscriber
 * object as its topic, the publishers it listens to and up to two optional matchers. All of these
 * are final and set once; only the status changes after construction, through a volatile field
 * that starts as ACTIVATED. The class does not override equals or hashCode, so sets of contexts
 * compare by instance, not by id.
 */
package com.valbenia.eventbroker.registry;

import com.daldador.base.repository.Module;
import com.valbenia.eventbroker.MatcherOnHome;
import com.valbenia.eventbroker.MatcherOnSession;
import com.valbenia.eventbroker.Subscriber;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.manager.EvbStatus;

import java.util.List;

public final class EvbSubscriberContext<T extends Topic>
  {
    private final String             id;

    private static final EvbStatus            DEFAULT_STATUS = EvbStatus.ACTIVATED;

    private final Subscriber         subscriber;

    private final Module             module;

    private final T                topic;

    /**
     * Stored as passed, not copied, so it is the same list object the caller built.
     */
    private final List<EvbPublisher> publishers;

    private final MatcherOnHome      matcherOnHome;

    private final MatcherOnSession   matcherOnSession;

    /**
     * Volatile so that a status applied after construction, such as one read from a persisted
     * record, is seen by threads that filter events.
     */
    private volatile EvbStatus                status         = DEFAULT_STATUS;

    protected EvbSubscriberContext(Subscriber subscriber,
        T topic,
        String id,
        Module module,
        List<EvbPublisher> publishers,
        MatcherOnHome matcherOnHome,
        MatcherOnSession matcherOnSession)
      {
        super();
        this.subscriber = subscriber;
        this.topic = topic;
        this.id = id;
        this.module = module;
        this.publishers = publishers;
        this.matcherOnHome = matcherOnHome;
        this.matcherOnSession = matcherOnSession;
      }

    public final String getId()
      {
        return id;
      }

    public final Subscriber getSubscriber()
      {
        return subscriber;
      }

    public final T getTopic()
      {
        return topic;
      }

    public final List<EvbPublisher> getPublishers()
      {
        return publishers;
      }

    public final Module getModule()
      {
        return module;
      }

    public final boolean hasMatcher()
      {
        // True when either matcher is present; with neither, EvbUtils accepts every home and
        // session for this context.
        return (matcherOnHome != null) || (matcherOnSession != null);
      }

    public final MatcherOnHome getMatcherOnHome()
      {
        return matcherOnHome;
      }

    public final MatcherOnSession getMatcherOnSession()
      {
        return matcherOnSession;
      }

    public final EvbStatus getStatus()
      {
        return status;
      }

    public final void setStatus(EvbStatus status)
      {
        this.status = status;
      }
  }
