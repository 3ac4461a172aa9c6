package com.daldador.util.concurrent;

/**
 * A pair of locks: many readers or one writer.
 */
public interface ReadWriteLock
{
  /**
   * The side that readers share; release it from the thread that acquired it.
   */
  Sync readLock();

  Sync writeLock();

  /**
   * Tells whether the current thread holds the write lock.
   */
  boolean isCurrentThreadWriterLock();
}
