/*
 * Runs one daemon polling thread that calls checkForChanges on every registered ResourceProxy,
 * then sleeps for checksInterval milliseconds, 5000 by default. addResourceToWatch,
 * removeResourceToWatch and the check pass all synchronize on this object, so a pass never sees
 * the list change while it iterates. The loop ends after stopThread, an interrupt during sleep, or
 * a non-positive interval.
 */
package com.daldador.base.resource;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResourcesWatchdog
  implements Runnable
{

  /**
   * The flag is set before the interrupt, so the loop exits whether the thread is sleeping or in
   * the middle of a check.
   */
  public void stopThread()
  {
    this.stopRequested = true;
    this.thread.interrupt();
  }

  private static final String THREAD_NAME = decryptString(toXorKey(""));

  /**
   * THREAD_NAME is declared above this field, so it is initialized before the constructor reads
   * it. Because the constructor starts the thread, polling begins as soon as the class is
   * initialized.
   */
  public static final ResourcesWatchdog SINGLETON = new ResourcesWatchdog();

  private final List proxies = new ArrayList();

  private final Thread thread;

  private long checksInterval = 5000L;

  /**
   * Marked volatile so the polling loop sees a stop requested from another thread.
   */
  private volatile boolean stopRequested = false;

  private ResourcesWatchdog()
  {
    this.thread = ThreadUtils.newDaemonThread(THREAD_NAME, this);
    this.thread.start();
  }

  /**
   * The new proxy records the file's current time, so the first check reports no creation for a
   * file that already exists.
   */
  public synchronized ResourceProxy addResourceToWatch(File resource)
  {
    ResourceProxy rp = new ResourceProxy(resource);
    this.proxies.add(rp);
    return rp;
  }

  public void run()
  {
    boolean debug = ResourceChangeEvent.debugFlag;
    while (!this.stopRequested)
    {
      checkAllResources();
      try
      {
        Thread.sleep(this.checksInterval);
      } catch (InterruptedException ex) {
        this.stopRequested = true;
        if (debug)
          break;
      }

    }
  }

  private synchronized void checkAllResources()
  {
    boolean debug = ResourceChangeEvent.debugFlag;
    Iterator i = this.proxies.iterator();
    while (i.hasNext())
    {
      ResourceProxy proxy = (ResourceProxy)i.next();
      proxy.checkForChanges();
      if (debug)
        break;
    }
  }

  public long getChecksInterval()
  {
    return this.checksInterval;
  }

  /**
   * Converts seconds to milliseconds, so 5 gives 5000. Zero or negative seconds set the stop flag,
   * and the loop ends the next time it tests that flag.
   */
  public void setChecksInterval(int seconds)
  {
    this.checksInterval = (1000 * seconds);
    if (this.checksInterval <= 0L)
      this.stopRequested = true;
  }

  public String toString()
  {
    return new OToString(this).appendItem(this.thread.getName()).finishWithHashCode();
  }

  public synchronized void removeResourceToWatch(ResourceProxy proxy)
  {
    this.proxies.remove(proxy);
  }

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ '=');
    return chars;
  }

  /**
   * XORs each character in place with a constant chosen by its index modulo 5 and interns the
   * result.
   */
  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ '\n');
        break;
      case 1:
        c = (char)(c ^ '\013');
        break;
      case 2:
        c = (char)(c ^ 'l');
        break;
      case 3:
        c = (char)(c ^ '[');
        break;
      default:
        c = (char)(c ^ '=');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
