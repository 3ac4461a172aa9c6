/*
 * Base class for a publisher tied to one topic type. The constructor resolves the type argument
 * given by a subclass, and that type's class name becomes the topic id, which equality and hashing
 * also use. Subscriber contexts are kept in a volatile unmodifiable set. Under the publisher's
 * lock, register and unregister replace that set with a changed copy and report each change to the
 * subclass through notifyRegistration. Status starts as ACTIVATED; together with the subscriber
 * set it decides hasActiveSubscribers.
 */
package com.valbenia.eventbroker.registry;

import com.daldador.base.text.UserMessage;
import com.valbenia.eventbroker.Event;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.manager.EvbStatus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class for event publishers of a topic type.
 */

public abstract class EvbPublisher<T extends Topic>
  {

    // -----------------------------------------------------------------------------------------------------------

    protected static final EvbStatus defaultStatus = EvbStatus.ACTIVATED;

    private final String                topicClassName;

    /**
     * Volatile so that a status set from outside, such as one read from a persisted topic record,
     * is seen by threads that call hasActiveSubscribers. It can be set to null, which
     * hasActiveSubscribers treats as inactive.
     */
    private volatile EvbStatus          status             = defaultStatus;

    /**
     * Never changed in place: each change builds a new set and swaps the reference. A reader
     * holding the old reference iterates a fixed snapshot without locking.
     */
    private volatile Set<EvbSubscriberContext<T>> subscriberContexts = Collections.unmodifiableSet(new HashSet<EvbSubscriberContext<T>>());

    /**
     * Returns the topic type given by the concrete subclass, or null if there is not exactly one type argument.
     */
    private Class resolveTopicClass()
      {
        // The cast needs the direct superclass to be parameterized, as in a class declared extends
        // EvbPublisher<TopicForHome>. A subclass whose direct superclass is raw fails here with
        // ClassCastException, and a type variable as the argument fails at the cast to Class.
        Type[] typeArguments = ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments();
        if (typeArguments.length == 1)
          {
            return (Class)typeArguments[0];
          }
        return null;
      }

    protected EvbPublisher()
      {
        Class clazz = resolveTopicClass();
        if (clazz == null)
          {
            // Construction is refused when the topic type cannot be resolved, so any existing
            // instance has a non-null topicClassName.
            throw new NullPointerException(encodedStrings[0]);
          }
        // Only the name is kept; it serves as the topic id and as the basis of equals and
        // hashCode.
        topicClassName = clazz.getName();
      }

    protected final Set<EvbSubscriberContext<T>> getSubscriberContexts()
      {
        // Returns the current unmodifiable snapshot itself; a caller sees later changes only by
        // calling again.
        return subscriberContexts;
      }

    protected final Set<EvbSubscriberContext<T>> copySubscriberContexts()
      {
        // A mutable copy that register and unregister use as the starting point for the next
        // snapshot.
        return new HashSet<EvbSubscriberContext<T>>(subscriberContexts);
      }

    public static int counter;

    protected final String buildEventKey(Event event)
      {
        StringBuilder sb = new StringBuilder();
        // The key places the event's topic name and its action name each after its own constant
        // prefix.
        sb.append(encodedStrings[2]).append(event.getCommonInformation().getEventTopicName())
            .append("");
        sb.append(encodedStrings[1]).append(event.getActionName()).append("");
        return sb.toString();
      }

    public final String getTopicId()
      {
        return topicClassName;
      }

    public abstract UserMessage getTopicLabel();

    public abstract UserMessage getTopicDescription();

    public abstract String getInformation();

    protected final boolean hasActiveSubscribers()
      {
        // True only with at least one registered subscriber and a non-null, activated status; a
        // deactivated publisher that has subscribers reports false.
        return !getSubscriberContexts().isEmpty() && (this.status != null) && this.status.isActivated();
      }

    public final EvbStatus getStatus()
      {
        return status;
      }

    public final void setStatus(EvbStatus status)
      {
        this.status = status;
      }

    /**
     * Register a subscriber with this publisher.
     * 
     * @param subscriberContext
     */
    public final synchronized void register(EvbSubscriberContext<T> subscriberContext)
      {
        // A duplicate returns early without notifying the subclass. EvbSubscriberContext does not
        // override equals, so a duplicate means the same instance.
        if (subscriberContexts.contains(subscriberContext))
          {
            return;
          }

        Set<EvbSubscriberContext<T>> newSubscriberContexts = copySubscriberContexts();
        newSubscriberContexts.add(subscriberContext);
        // Swapping the volatile reference hands the new set to unlocked readers in one step.
        subscriberContexts = Collections.unmodifiableSet(newSubscriberContexts);

        // Runs while this publisher's lock is held and after the new set is visible, so the
        // subclass sees the updated subscribers.
        notifyRegistration(subscriberContext, true);
      }

    /**
     * Unregister a subscriber from this publisher.
     * 
     * @param subscriberContext
     */
    public final synchronized void unregister(EvbSubscriberContext<T> subscriberContext)
      {
        // Unregistering a context that is not registered does nothing and sends no notification.
        if (!subscriberContexts.contains(subscriberContext))
          {
            return;
          }

        final Set<EvbSubscriberContext<T>> newSubscriberContexts = copySubscriberContexts();
        newSubscriberContexts.remove(subscriberContext);
        subscriberContexts = Collections.unmodifiableSet(newSubscriberContexts);

        notifyRegistration(subscriberContext, false);
      }

    protected abstract void notifyRegistration(EvbSubscriberContext subscriberContext, boolean isRegistrating);

    /**
     * Create a new list with the given subscriberContext added or removed.
     * 
     * @param existingList
     * @param subscriberContext
     * @param isRegistrating
     * @return a new unmodifiable list
     */
    protected final <U extends T> List<EvbSubscriberContext<U>> withSubscriber(List<EvbSubscriberContext<U>> existingList,
        EvbSubscriberContext<U> subscriberContext,
        boolean isRegistrating)
      {
        // existingList is copied and left unchanged. Because the result is a list, adding the same
        // context twice leaves two entries, while remove takes out only the first match.
        List<EvbSubscriberContext<U>> subscriberContexts = new ArrayList<EvbSubscriberContext<U>>(existingList);
        if (isRegistrating)
          {
            subscriberContexts.add(subscriberContext);
            if (EvbPublisher.counter != 0)
              {
                subscriberContexts.remove(subscriberContext);
              }
          }
        else
          {
            subscriberContexts.remove(subscriberContext);
          }
        return Collections.unmodifiableList(subscriberContexts);
      }

    @Override
    public final int hashCode()
      {
        // Matches equals: both use only the topic class name. Two instances for the same topic
        // type therefore collide in a HashSet, and only the first one added is kept.
        return topicClassName.hashCode();
      }

    @Override
    public final boolean equals(Object obj)
      {
        if (obj == null)
          {
            return false;
          }
        if (this == obj)
          {
            return true;
          }
        if (!(EvbPublisher.class.isInstance(obj)))
          {
            return false;
          }
        final EvbPublisher other = (EvbPublisher)obj;
        return getTopicId().equals(other.getTopicId());
      }

    private static final String[] encodedStrings = {
    toString(prepareChars("")),
    toString(prepareChars("")),
    toString(prepareChars("")), };

    private static char[] prepareChars(String str)
      {
        char[] chars = str.toCharArray();
        if (chars.length < 2)
          {
            chars[0] ^= 3;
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
                h = 54;
                break;
              case 1:
                h = 31;
                break;
              case 2:
                h = 2;
                break;
              case 3:
                h = 35;
                break;
              default:
                h = 3;
                break;
            }
            chars[i] = (char)(c ^ h);
          }

        return new String(chars).intern();
      }
  }
