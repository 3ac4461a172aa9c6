/*
 * Turns a module's Subscriber object into an EvbSubscriberContext wired to the publisher of each
 * topic type it implements. A fixed map links three topic interfaces to their publisher
 * singletons, which are obtained when this builder's own singleton is created. build derives the
 * id, collects the publishers and any matchers from the subscriber's type and, once the manager
 * factory exists, applies a persisted status and saves the subscriber. build itself does not
 * register the context with its publishers or with the registry.
 */
package com.valbenia.eventbroker.registry;

import com.daldador.adaptation.EvbHomePublisher;
import com.daldador.adaptation.EvbRepositoryPublisher;
import com.daldador.adaptation.EvbSessionPublisher;
import com.daldador.base.repository.Module;
import com.valbenia.eventbroker.MatcherOnHome;
import com.valbenia.eventbroker.MatcherOnSession;
import com.valbenia.eventbroker.Subscriber;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.TopicForHome;
import com.valbenia.eventbroker.TopicForRepository;
import com.valbenia.eventbroker.TopicForSession;
import com.valbenia.eventbroker.manager.EvbManagerFactory;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EvbSubscriberBuilder
  {
    private static final EvbSubscriberBuilder   INSTANCE = new EvbSubscriberBuilder();

    /**
     * Keys are topic interfaces; a subscriber receives the publisher of each key it is an instance
     * of.
     */
    private final Map<Class<? extends Topic>, EvbPublisher> publisherByTopicType;

    private EvbSubscriberBuilder()
      {
        final Map<Class<? extends Topic>, EvbPublisher> map = new HashMap<Class<? extends Topic>, EvbPublisher>();
        // These getInstance calls run during class initialization, because INSTANCE is created in
        // a static initializer.
        map.put(TopicForHome.class, EvbHomePublisher.getInstance());
        map.put(TopicForRepository.class, EvbRepositoryPublisher.getInstance());
        map.put(TopicForSession.class, EvbSessionPublisher.getInstance());
        publisherByTopicType = Collections.unmodifiableMap(map);
      }

    public static final EvbSubscriberBuilder getInstance()
      {
        return INSTANCE;
      }

    public EvbSubscriberContext build(Subscriber subscriber, Module module) throws IllegalArgumentException

      {
        int flag = EvbPublisher.counter;

        StringBuilder builder = new StringBuilder();
        builder.append(module.getModuleName().getStringName());
        builder.append('_');
        builder.append(subscriber.getClass().getName());
        // The id joins the module name and the subscriber class name with an underscore. For
        // example, module sales with subscriber class com.example.OrderListener gives
        // sales_com.example.OrderListener, so two instances of one class in one module share an
        // id.
        String subscriberId = builder.toString();
        List<EvbPublisher> publishers = new ArrayList<EvbPublisher>();
        // HashMap key order is not defined, so the order of the resulting publishers list is not
        // fixed either.
        for (Class<? extends Topic> clazz : publisherByTopicType.keySet())
          {
            try
              {
                if (clazz.isInstance(subscriber))
                  {
                    publishers.add(publisherByTopicType.get(clazz));
                  }
              }
            catch (IllegalArgumentException e)
              {
                throw e;
              }
            if (flag != 0)
              {
                ++MdpEntityOnOccurrence.counter;
                break;
              }
          }

        Class<?> csc = subscriber.getClass();
        MatcherOnHome matcherOnHome = null;
        // A subscriber that also implements a matcher interface serves as its own matcher.
        // Otherwise the matcher stays null, and EvbUtils then accepts every value for that check.
        if (MatcherOnHome.class.isAssignableFrom(csc))
          {
            matcherOnHome = ((MatcherOnHome)subscriber);
            if (flag != 0)
              {
                matcherOnHome = null;
              }
          }

        MatcherOnSession matcherOnSession = null;
        if (MatcherOnSession.class.isAssignableFrom(csc))
          {
            matcherOnSession = ((MatcherOnSession)subscriber);
            if (flag != 0)
              {
                matcherOnSession = null;
              }
          }
        try
          {
            // A context is built only when the subscriber is a Topic and implements at least one
            // mapped topic type; any other subscriber gets an IllegalArgumentException.
            if (Topic.class.isInstance(subscriber) && !publishers.isEmpty())
              {
                final EvbSubscriberContext subscriberContext = new EvbSubscriberContext(subscriber,
                    (Topic)subscriber,
                    subscriberId,
                    module,
                    publishers,
                    matcherOnHome,
                    matcherOnSession);

                try
                  {
                    // Before the manager factory exists nothing is persisted, and the context
                    // keeps the default ACTIVATED status.
                    if (!EvbManagerFactory.isInstanceCreated())
                      {
                        return subscriberContext;
                      }
                  }
                catch (IllegalArgumentException e)
                  {
                    throw e;
                  }

                final EvbManagerFactory factory = EvbManagerFactory.getInstance();
                try
                  {
                    // An existing subscriber record overrides the default status, so a subscriber
                    // stored as deactivated comes back deactivated. The save below then writes the
                    // status the context now holds.
                    if (factory.isSubscriberRecordExists(subscriberId))
                      {
                        subscriberContext.setStatus(factory.getPersistedSubscriberStatus(subscriberContext));
                      }
                  }
                catch (IllegalArgumentException e)
                  {
                    throw e;
                  }
                factory.saveSubscriber(subscriberContext, true);
                return subscriberContext;
              }
            else
              {
                throw new IllegalArgumentException(encodedName);
              }
          }
        catch (IllegalArgumentException e)
          {
            throw e;
          }
      }

    private static final String encodedName = toString(prepareChars(""));

    private static char[] prepareChars(String str)
      {
        char[] chars = str.toCharArray();
        if (chars.length < 2)
          {
            chars[0] ^= 5;
          }
        return chars;
      }

    private static String toString(char[] chars)
      {
        int len = chars.length;
        for (int i = 0; i < len; i++)
          {
            char c = chars[i];
            int h;
            switch (i % 5)
            {
              case 0:
                h = 84;
                break;
              case 1:
                h = 43;
                break;
              case 2:
                h = 108;
                break;
              case 3:
                h = 113;
                break;
              default:
                h = 5;
                break;
            }
            chars[i] = (char)(c ^ h);
          }

        return new String(chars).intern();
      }
  }
