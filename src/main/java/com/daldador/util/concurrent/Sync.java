package com.daldador.util.concurrent;

/**
 * One side of a {@link ReadWriteLock}: acquired and released by the same thread.
 */
public interface Sync
{
  /**
   * May wait; an interrupt during the wait ends it with InterruptedException.
   */
  void acquire() throws InterruptedException;

  void release();
}
