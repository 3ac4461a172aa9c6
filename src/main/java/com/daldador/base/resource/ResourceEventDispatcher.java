/*
 * Delivers one change event to every listener of its proxy on a new daemon thread, so the polling
 * thread does not wait on listener work. dispatch stores the event, names and logs the thread, and
 * starts it. run then notifies a snapshot of the proxy's listeners. ResourceProxy creates a new
 * instance for each event.
 */
package com.daldador.base.resource;

import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Iterator;

class ResourceEventDispatcher
  implements Runnable
{
  protected void dispatch(ResourceChangeEvent event)
  {
    boolean debug = ResourceChangeEvent.debugFlag;

    // The event must be set before start, because run reads this field on the new thread.
    // Thread.start makes this earlier write visible to that thread.
    this.event = event;
    // The static counter added to the name gives successive dispatch threads different names.
    Thread thread = ThreadUtils.newDaemonThread(MESSAGES[4] + threadCounter++, this);

    VM.log.kernelInfo(MESSAGES[1] + event.toShortName() + MESSAGES[3] + thread.getName() + MESSAGES[2] + event.getResourceFile().getAbsolutePath() + "");

    thread.start();
    if (debug)
    {
      MdpEntityOnOccurrence.debugFlag++;
    }
  }

  protected ResourceChangeEvent event = null;

  protected static int threadCounter = 0;
  private static final String[] MESSAGES = { decryptString(toXorKey("")), decryptString(toXorKey("")), decryptString(toXorKey("")), decryptString(toXorKey("")), decryptString(toXorKey("")) };

  public void run()
  {
    boolean debug = ResourceChangeEvent.debugFlag;
    try
    {
      // Iterating over a copy lets listeners be added while delivery runs without disturbing this
      // loop.
      ArrayList listenersCopy = new ArrayList(this.event.getResourceProxy().listeners);
      Iterator i = listenersCopy.iterator();

      while (i.hasNext())
      {
        ResourceChangeListener listener = (ResourceChangeListener)i.next();
        this.event.notifyListener(listener);
        if (debug)
          break;
      }
    }
    catch (Throwable ex) {
      // Any failure, including one thrown by a listener, stops delivery to the remaining listeners
      // and is logged instead of propagated.
      VM.log.kernelError(this + MESSAGES[0], ex);
    }
  }

  private static char[] toXorKey(String raw)
  {
    char[] chars = raw.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 'F');
    return chars;
  }

  private static String decryptString(char[] key)
  {
    int keySize = key.length;
    for (int i = 0; i < keySize; ++i)
    {
      char c = key[i];
      switch (i % 5)
      {
      case 0:
        c = (char)(c ^ 'J');
        break;
      case 1:
        c = (char)(c ^ '\033');
        break;
      case 2:
        c = (char)(c ^ '#');
        break;
      case 3:
        c = (char)(c ^ 'y');
        break;
      default:
        c = (char)(c ^ 'F');
      }

      key[i] = c;
    }
    return new String(key).intern();
  }
}
