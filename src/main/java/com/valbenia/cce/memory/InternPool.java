package com.valbenia.cce.memory;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A pool of shared immutable values: equal values are replaced by one
 * instance. The pool holds its values weakly, so that the values no longer
 * used elsewhere can be collected.
 */
final class InternPool
{
  private final Map values;

  protected InternPool(int initialCapacity)
  {
    this.values = new WeakHashMap(initialCapacity);
  }

  /** @return the instance of the pool equal to the value, the value itself the first time. */
  protected synchronized Object intern(Object value)
  {
    // Null is not pooled and comes back as null.
    if (value == null)
    {
      return null;
    }
    // The entry's value is a WeakReference to its key: a strong value would keep its own key
    // reachable, and the weak map would never drop it.
    WeakReference reference = (WeakReference) this.values.get(value);
    // A cleared reference means the shared instance was collected; the value then takes its place.
    Object shared = reference == null ? null : reference.get();
    if (shared != null)
    {
      return shared;
    }
    this.values.put(value, new WeakReference(value));
    return value;
  }

  protected synchronized int size()
  {
    return this.values.size();
  }

  /**
   * Removes the entries of the values that were collected: the weak map
   * drops them each time it is accessed.
   */
  protected synchronized void purge()
  {
    // The result is discarded; the call is made only for its purge.
    this.values.size();
  }
}
