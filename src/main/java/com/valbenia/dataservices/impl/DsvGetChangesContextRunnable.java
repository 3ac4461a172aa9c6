package com.valbenia.dataservices.impl;

import com.daldador.boot.VM;

import java.util.Date;

/**
 * Deletes, every few minutes, the persistent stores of the paginated "get changes" requests that
 * have not been read to their last page within an hour.
 */
public final class DsvGetChangesContextRunnable implements Runnable
{
  /**
   * Five minutes, that is 300000 ms. A store is checked at this interval, so it may outlive its
   * lifetime by up to one period.
   */
  private static final long PERIOD_MILLIS = 5L * 60L * 1000L;
  /**
   * One hour, that is 3600000 ms, counted from the store's identifier, which is its creation time.
   */
  private static final long STORE_LIFETIME_MILLIS = 60L * 60L * 1000L;

  private static Thread thread = null;

  private DsvGetChangesContextRunnable()
  {
  }

  /** Starts the cleaning thread, once. */
  static synchronized void startIfNeeded()
  {
    if (thread != null)
      return;
    thread = new Thread(new DsvGetChangesContextRunnable(), "Data services changes cleaner");
    // A daemon thread does not keep the JVM running.
    thread.setDaemon(true);
    thread.start();
  }

  /** Stops the cleaning thread and deletes all the persistent stores. */
  public static synchronized void doShutdown()
  {
    if (thread != null)
    {
      thread.interrupt();
      // Cleared so that a later startIfNeeded can start a new thread.
      thread = null;
    }
    DsvGetChangesContext.releasePersistentStoresCreatedBefore(null);
  }

  public void run()
  {
    try
    {
      while (!Thread.currentThread().isInterrupted())
      {
        // Sleeps first, so the first cleaning comes one period after start. An interrupt during
        // the sleep ends the loop through the exception.
        Thread.sleep(PERIOD_MILLIS);
        int count = DsvGetChangesContext.releasePersistentStoresCreatedBefore(new Date(System.currentTimeMillis() - STORE_LIFETIME_MILLIS));
        if (count > 0)
          VM.log.dataServicesInfo(count + " expired paginated changes deleted");
      }
    }
    catch (InterruptedException e)
    {
      // stopped by doShutdown
    }
  }
}
