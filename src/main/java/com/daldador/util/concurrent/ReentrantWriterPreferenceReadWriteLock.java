package com.daldador.util.concurrent;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A reentrant read-write lock in which a waiting writer goes before the readers that come after it:
 * the locks are granted in arrival order, so that writers are not starved by a stream of readers.
 */
public class ReentrantWriterPreferenceReadWriteLock implements ReadWriteLock
{
  private final Lock lock = new Lock();

  private final Sync readSync = new Sync()
  {
    public void acquire() throws InterruptedException
    {
      // An interrupt while waiting ends the wait with InterruptedException, and the lock is not
      // taken.
      ReentrantWriterPreferenceReadWriteLock.this.lock.readLock().lockInterruptibly();
    }

    public void release()
    {
      // A thread that does not hold the read lock gets IllegalMonitorStateException here.
      ReentrantWriterPreferenceReadWriteLock.this.lock.readLock().unlock();
    }
  };

  private final Sync writeSync = new Sync()
  {
    public void acquire() throws InterruptedException
    {
      // A thread holding only the read lock never gets the write lock here: it waits on itself.
      ReentrantWriterPreferenceReadWriteLock.this.lock.writeLock().lockInterruptibly();
    }

    public void release()
    {
      ReentrantWriterPreferenceReadWriteLock.this.lock.writeLock().unlock();
    }
  };

  public Sync readLock()
  {
    return this.readSync;
  }

  public Sync writeLock()
  {
    return this.writeSync;
  }

  public boolean isCurrentThreadWriterLock()
  {
    return this.lock.isWriteLockedByCurrentThread();
  }

  /**
   * Tells whether the given thread holds the write lock.
   */
  public boolean isThreadHoldingWriterLock(Thread thread)
  {
    // The owner is null while nobody writes, so a null thread must not be compared with it.
    return thread != null && thread == this.lock.owner();
  }

  /**
   * Returns the number of threads waiting for the read lock.
   */
  public int countWaitingReaders()
  {
    // An estimate: threads may join or leave the queue while it is counted.
    return this.lock.waitingReaders();
  }

  /** Fair mode: threads get the lock in arrival order, a waiting writer before later readers. */
  private static final class Lock extends ReentrantReadWriteLock
  {
    private static final long serialVersionUID = 1L;

    Lock()
    {
      super(true);
    }

    Thread owner()
    {
      return getOwner();
    }

    int waitingReaders()
    {
      return getQueuedReaderThreads().size();
    }
  }
}
