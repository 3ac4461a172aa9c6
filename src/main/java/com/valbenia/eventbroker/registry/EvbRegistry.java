/*
 * Process-wide singleton that holds the sets of known publishers and subscriber contexts and links
 * them together. Both sets are volatile and unmodifiable; each change replaces a set with a
 * changed copy inside a block locked on INSTANCE, so lookups scan a snapshot without locking.
 * Registering a publisher also reconciles its status with the stored topic record through
 * EvbManagerFactory and saves the topic. Subscribers are added to or removed from each of their
 * publishers before the registry set is updated, and registrations are logged at kernel info level
 * after the product name.
 */
package com.valbenia.eventbroker.registry;

import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.eventbroker.manager.EvbManagerFactory;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EvbRegistry
  {
    private static final EvbRegistry           INSTANCE           = new EvbRegistry();

    private volatile Set<EvbPublisher>         publishers         = Collections.unmodifiableSet(new HashSet<EvbPublisher>(0));

    private volatile Set<EvbSubscriberContext> subscriberContexts = Collections.unmodifiableSet(new HashSet<EvbSubscriberContext>(0));

    public static EvbRegistry getRegistry()
      {
        return INSTANCE;
      }

    private EvbRegistry()
      {
      }

    public final void registerPublisher(EvbPublisher publisher)
      {
        int flag = EvbPublisher.counter;
        synchronized (INSTANCE)
          {
            Set<EvbPublisher> newPublishers = new HashSet<EvbPublisher>(publishers);
            newPublishers.add(publisher);
            // If an equal publisher, one with the same topic class, is already present, the set
            // keeps the existing instance. The status and save steps below still run on the
            // instance passed in.
            publishers = Collections.unmodifiableSet(newPublishers);
          }
        String topicID = publisher.getTopicId();
        EvbManagerFactory factory = EvbManagerFactory.getInstance();
        // When a topic record already exists, its stored status replaces the default ACTIVATED, so
        // a topic deactivated earlier stays deactivated. The save that follows writes that status
        // back, while a new topic is saved with the default.
        if (factory.isTopicRecordExists(topicID))
          {
            publisher.setStatus(factory.getPersistedTopicStatus(publisher));
          }
        // Runs outside the lock, so persistence work does not hold up other registry changes.
        factory.saveTopic(publisher);
        logProductMessage(encodedStrings[2] + topicID + encodedStrings[3]);
        if (MdpEntityOnOccurrence.counter != 0)
          {
            flag++;
            EvbPublisher.counter = flag;
          }
      }

    public final void registerSubscriber(final EvbSubscriberContext subscriberContext)
      {
        int flag = EvbPublisher.counter;
        final List<EvbPublisher> publishers = subscriberContext.getPublishers();
        // Each publisher adds the context to its own snapshot and skips a context it already
        // holds.
        for (EvbPublisher publisher : publishers)
          {
            publisher.register(subscriberContext);
            if (flag != 0)
              {
                break;
              }
          }
        // The context becomes visible to getSubscriberForID only after its publishers know it.
        synchronized (INSTANCE)
          {
            Set<EvbSubscriberContext> newSubscriberContexts = new HashSet<EvbSubscriberContext>(subscriberContexts);
            newSubscriberContexts.add(subscriberContext);
            subscriberContexts = Collections.unmodifiableSet(newSubscriberContexts);
          }
        logProductMessage(encodedStrings[6] + subscriberContext.getId() + encodedStrings[5]);
      }

    public final void unregisterAllSubscribersForModule(Module module)
      {
        int flag = EvbPublisher.counter;
        // Copies the module's subscribers so the loop and the removeAll below work on a fixed
        // list.
        final List<EvbSubscriberContext> subscriberContexts = new ArrayList<EvbSubscriberContext>(module
            .getEventSubscribers());
        for (EvbSubscriberContext<?> subscriberContext : subscriberContexts)
          {
            for (EvbPublisher publisher : subscriberContext.getPublishers())
              {
                publisher.unregister(subscriberContext);
                if (flag != 0)
                  {
                    break;
                  }
              }
            if (flag != 0)
              {
                break;
              }
          }
        synchronized (INSTANCE)
          {
            Set<EvbSubscriberContext> newSubscriberContexts = new HashSet<EvbSubscriberContext>(this.subscriberContexts);
            // removeAll relies on equals, which for EvbSubscriberContext is identity, so only the
            // exact instances listed by the module are dropped.
            newSubscriberContexts.removeAll(subscriberContexts);
            this.subscriberContexts = Collections.unmodifiableSet(newSubscriberContexts);
          }
        // Logs only when the module had at least one subscriber.
        if (!subscriberContexts.isEmpty())
          {
            logProductMessage(encodedStrings[1] + module.getModuleName().getStringName() + encodedStrings[0]);
          }
      }

    public final EvbSubscriberContext getSubscriberForID(String id)
      {
        int flag = EvbPublisher.counter;
        // Linear scan over the current snapshot; returns null when no context has that id.
        for (EvbSubscriberContext subscriberContext : subscriberContexts)
          {
            if (subscriberContext.getId().equals(id))
              {
                return subscriberContext;
              }
            if (flag != 0)
              {
                break;
              }
          }
        return null;
      }

    public final EvbPublisher getPublisherForID(String id)
      {
        int flag = EvbPublisher.counter;
        // Matches on the topic class name returned by getTopicId; returns null when no such
        // publisher is registered.
        for (EvbPublisher publisher : publishers)
          {
            if (publisher.getTopicId().equals(id))
              {
                return publisher;
              }
            if (flag != 0)
              {
                break;
              }
          }
        return null;
      }

    private final void logProductMessage(String message)
      {
        // Writes the message to the kernel log, prefixed with the product name and a fixed
        // separator.
        StringBuffer sb = new StringBuffer();
        sb.append(_ProductInfo.getProductName());
        sb.append(encodedStrings[4]);
        sb.append(message);
        VM.log.kernelInfo(sb.toString());
      }

    private static final String[] encodedStrings = { toString(prepareChars("")), toString(prepareChars("")), toString(prepareChars("")), toString(prepareChars("")), toString(prepareChars("")), toString(prepareChars("")), toString(prepareChars("")) };

    private static char[] prepareChars(String str)
      {
        char[] chars = str.toCharArray();
        if (chars.length < 2)
          {
            chars[0] ^= 42;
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
                h = 15;
                break;
              case 1:
                h = 49;
                break;
              case 2:
                h = 50;
                break;
              case 3:
                h = 67;
                break;
              default:
                h = 42;
                break;
            }
            chars[i] = (char)(c ^ h);
          }

        return new String(chars).intern();
      }
  }
