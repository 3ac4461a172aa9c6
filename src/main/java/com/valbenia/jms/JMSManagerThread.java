/*
 * Keeps a set of JMS listener threads running from one background daemon loop. The run loop joins
 * listeners that have finished, gets the listener connection, and starts new listeners until their
 * number reaches the configured JMS listener count plus one per D3 queue; it then sleeps two
 * seconds and repeats. Each listener thread reports its own end through removeListener, which
 * moves it from listenerThreads to threadsToJoin so the loop can join it. The state field moves
 * between STOP, START and SHUTDOWN under lock, and reaching SHUTDOWN ends the loop, closes the
 * connection and waits for every listener to finish.
 */
package com.valbenia.jms;

import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.d3.D3PropertiesFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Connection;
import javax.naming.NamingException;

/**
 * This class is a singleton that manages the JMS listener threads.
 */
public final class JMSManagerThread implements Runnable
{

  /**
   * Created eagerly, and the constructor is private, so getInstance always returns this one
   * object.
   */
  private static JMSManagerThread instance =
    new JMSManagerThread();

  private final Object lock = new Object();
  private Thread thread;
  /**
   * Starts as SHUTDOWN, so isShutdown reports true until startThreadsIfActivatedJMS sets STOP.
   */
  private ThreadState state = ThreadState.SHUTDOWN;

  //SYNCHRONIZE ON lock
  private int threadCounter = 0;

  /**
   * Listener threads started and not yet removed; their count is compared with the target count in
   * connectAndStartListeners.
   */
  private final List listenerThreads = new ArrayList();

  /**
   * Filled by removeListener and drained only by waitForThreadsToJoin.
   */
  private final List threadsToJoin = new ArrayList();

  /** The listener thread of each D3 queue. */
  private final Map d3Listeners = new HashMap();

  private static final String threadName = decodeStrings(encodeChars(""));

  private JMSManagerThread()
  {
  }

  /**
   * Any Throwable from one pass is logged so the loop survives and retries after the sleep.
   */
  public void run()
  {
    while (!isShutdown())
    {
      try
      {
        connectAndStartListeners();
      }
      catch (Throwable t)
      {
        VM.log.dataServicesError(strings[0], t);
      }
      try
      {
        Thread.sleep(2000);
      }
      catch (InterruptedException e)
      {
        VM.log.dataServicesWarn(strings[1]);
        // An interrupt ends the loop only when JMSFacade.exitLoops is set; otherwise the loop goes
        // on.
        if (JMSFacade.exitLoops)
        {
          break;
        }
      }
    }
    // Clearing thread under lock lets a later startThreadsIfActivatedJMS create a fresh manager
    // thread.
    synchronized (lock)
    {
      stopListeners();
      thread = null;
      VM.log.dataServicesInfo(strings[2]);
    }
  }

  /**
   * Joins threads oldest first and drops each one only after its join returns; exitLoops stops
   * early and leaves the rest queued.
   */
  private void waitForThreadsToJoin()
  {
    while (threadsToJoin.size() > 0)
    {
      Thread t = (Thread) threadsToJoin.get(0);
      try
      {
        t.join();
      }
      catch (InterruptedException ie)
      {
      }
      threadsToJoin.remove(t);
      if (JMSFacade.exitLoops)
      {
        break;
      }
    }
  }

  private void connectAndStartListeners()
    throws NamingException,
      JMSException
  {
    // Ended listeners are joined first, so they are fully gone before the remaining ones are
    // counted.
    waitForThreadsToJoin();
    Connection conn =
      JMSConnector.getConnector().getConnectionForListener();
    long ts =
      JMSConnector.getConnector().getConnectionTS();
    // Checked again after getting the connection, so a shutdown during that call starts no
    // listeners.
    if (isShutdown())
    {
      return;
    }
    List d3Queues = getD3Queues();
    // For example, with JMS active, three listener threads configured, and D3 acting as both
    // master and slave, nb is 3 + 2 = 5; with JMS inactive only the D3 queues count.
    int nb = (VM.getJMSEnvironment().isActivatedJMS() ? VM.getJMSEnvironment().getListenerThreadsJMSCount() : 0) + d3Queues.size();
    if (listenerThreads.size() >= nb)
    {
      // The state is not set to START on this path.
      return;
    }
    try
    {
      // the D3 requests that this repository receives, filtered on its identifier
      for (int i = 0; i < d3Queues.size(); i++)
      {
        // A D3 queue gets a new listener only when its recorded thread is no longer in
        // listenerThreads; the map may hold null when startListenerThread started nothing.
        if (!listenerThreads.contains(d3Listeners.get(d3Queues.get(i))))
          d3Listeners.put(d3Queues.get(i), startListenerThread(conn, ts, (Queue) d3Queues.get(i), true));
      }
      // Slots left after the D3 queues go to listeners on the inbound queue, with a 500 ms pause
      // between starts.
      while ((!isShutdown()) && listenerThreads.size() < nb)
      {
        startListenerThread(conn, ts, VM.getJMSEnvironment().getQueueIn(), false);
        try
        {
          Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
          if (JMSFacade.exitLoops)
          {
            break;
          }
        }
      }
    }
    catch (javax.jms.IllegalStateException ise)
    {
      // Treated as a broken connection, which is reset using the timestamp taken when the
      // connection was obtained.
      if (!isShutdown())
      {
        VM.log.dataServicesError(strings[8], ise);
        resetConnection(ts);
      }
      return;
    }
    catch (JMSException je)
    {
      if (!isShutdown())
      {
        VM.log.dataServicesError(strings[6], je);
      }
      return;
    }
    // transitionState returns false if a shutdown happened meanwhile, so START is neither set nor
    // logged.
    synchronized (lock)
    {
      // pass in the start state after all listeners were started,
      // allow for shutdown to perturb this.
      boolean b = transitionState(ThreadState.START);
      if (b)
      {
        VM.log.dataServicesInfo(strings[7]);
      }
    }
  }

  /** The D3 queues on which this repository receives requests: as a master, as a slave. */
  private List getD3Queues()
  {
    // The master queue comes before the slave queue; the list is empty unless both D3 JMS and D3
    // are active.
    List queues = new ArrayList();
    D3PropertiesFacade d3 = VM.properties.getD3Properties();
    if (VM.getJMSEnvironment().isActivatedD3JMS() && d3.isD3Activated())
    {
      if (d3.getMode().isMaster())
      {
        queues.add(VM.getJMSEnvironment().getD3MasterQueue());
      }
      if (d3.getMode().isSlave())
      {
        queues.add(VM.getJMSEnvironment().getD3CommunicationQueue());
      }
    }
    return queues;
  }

  /**
   * Returns null when shutting down or when conn is null. Under lock, threadCounter gives each
   * thread its own name suffix, and the thread is registered before it starts.
   */
  private Thread startListenerThread(
    Connection conn,
    long ts,
    Queue q,
    boolean requiresReceiverFiltering)
    throws NamingException,
      JMSException
  {
    if ((!isShutdown()) && conn != null)
    {
      Thread thr = null;
      Runnable r = new SOAPMessageListenerThread(this, q, conn, ts, requiresReceiverFiltering);
      synchronized (lock)
      {
        thr = ThreadUtils.newDaemonThread(strings[5] + threadCounter, r);
        threadCounter++;
        listenerThreads.add(thr);
      }
      thr.setPriority(Thread.NORM_PRIORITY);
      thr.start();
      return thr;
    }
    return null;
  }

  /**
   * Closes the shared connection first, then polls every 500 ms until removeListener has emptied
   * listenerThreads, then joins them.
   */
  private void stopListeners()
  {
    try
    {
      Connection conn =
        JMSConnector.getConnector().getConnectionForListener();
      if (conn != null)
      {
        conn.close();
      }
    }
    catch (Exception je)
    {
      VM.log.dataServicesError(strings[4], je);
    }
    while (listenerThreads.size() != 0)
    {
      try
      {
        try
        {
          Thread.sleep(500);
        }
        catch (InterruptedException ie)
        {
        }
      }
      catch (Throwable t)
      {
        throw t;
      }
    }
    waitForThreadsToJoin();
    // once threads have responded, drop into stop state.
    transitionState(ThreadState.STOP);
  }

  /**
   * Never leaves SHUTDOWN; returns whether the state changed.
   */
  private boolean transitionState(ThreadState targetState)
  {
    if (this.state == ThreadState.SHUTDOWN)
    {
      return false;
    }
    this.state = targetState;
    return true;
  }

  public static JMSManagerThread getInstance()
  {
    return instance;
  }

  /**
   * Sets STOP directly rather than through transitionState, which is how a SHUTDOWN state is
   * cleared. If a manager thread already exists, it logs a warning and keeps that thread.
   */
  public synchronized void startThreadsIfActivatedJMS()
  {
    if (!VM.getJMSEnvironment().isActivatedJMS() && !VM.getJMSEnvironment().isActivatedD3JMS())
    {
      return;
    }

    synchronized (lock)
    {
      state = ThreadState.STOP;
      if (thread != null)
      {
        VM.log.dataServicesWarn(strings[3]);
        return;
      }
      thread = ThreadUtils.newDaemonThread(threadName, this);
    }
    thread.setPriority(Thread.NORM_PRIORITY);
    thread.start();
  }

  /**
   * Called as a listener thread ends; it is queued so the manager thread joins it.
   */
  public void removeListener(Thread t)
  {

    synchronized (lock)
    {
      listenerThreads.remove(t);
    }
    threadsToJoin.add(t);
  }

  /**
   * Does nothing unless the connector reports that it reset the connection for this timestamp,
   * then falls back to STOP unless shutting down.
   */
  public void resetConnection(long ts)
  {
    if (!JMSConnector.getConnector().resetConnection(ts))
    {
      return;
    }
    if (isShutdown())
    {
      return;
    }
    synchronized (lock)
    {
      transitionState(ThreadState.STOP);
    }
  }

  /**
   * Not a pure query: an environment shutdown is turned into the SHUTDOWN state here.
   */
  public boolean isShutdown()
  {
    if (ThreadState.SHUTDOWN == state)
    {
      return true;
    }
    else
    {
      if (VM.getJMSEnvironment().isShutdown())
      {
        shutdown();
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  public void shutdown()
  {
    transitionState(ThreadState.SHUTDOWN);
  }

  /**
   * Fixed set of named state constants compared by identity; toString gives their text.
   */
  static class ThreadState
  {

    public static final ThreadState STOP =
      new ThreadState(decodeStrings(encodeChars("")));
    public static final ThreadState START =
      new ThreadState(decodeStrings(encodeChars("")));
    public static final ThreadState SHUTDOWN =
      new ThreadState(decodeStrings(encodeChars("")));

    private final String text;

    private ThreadState(String text)
    {
      this.text = text;
    }

    public String toString()
    {
      return text;
    }

    private static char[] encodeChars(String str)
    {
      char chars[] = str.toCharArray();
      if (chars.length < 2)
      {
        chars[0] = (char) (chars[0] ^ 0x3f);
      }
      return chars;
    }

    // Removes the rotating XOR mask from an encoded string constant.
    private static String decodeStrings(char[] chars)
    {
      //CHECKSTYLE:OFF
      for (int l = chars.length, c = 0; l > c; c++)
      {
        int maskPos = c % 5;
        int mask;
        //CHECKSTYLE:ON
        switch (maskPos)
        {
          case 0:
            mask = 0x6f;
            break;
          case 1:
            mask = 0x3a;
            break;
          case 2:
            mask = 0x7b;
            break;
          case 3:
            mask = 0x2e;
            break;
          default:
            mask = 0x3f;
        }
        chars[c] ^= mask;
      }
      return new String(chars).intern();
    }
  }

  private static char[] encodeChars(String str)
  {
    char chars[] = str.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x37);
    }
    return chars;
  }

  // Removes the rotating XOR mask from an encoded string constant.
  private static String decodeStrings(char[] chars)
  {
    //CHECKSTYLE:OFF
    for (int l = chars.length, c = 0; l > c; c++)
    {
      // The mask depends on the position modulo 5, so it repeats every five characters; the result
      // is interned.
      int maskPos = c % 5;
      int mask;
      //CHECKSTYLE:ON
      switch (maskPos)
      {
        case 0:
          mask = 0x25;
          break;
        case 1:
          mask = 0x77;
          break;
        case 2:
          mask = 0x30;
          break;
        case 3:
          mask = 0x1b;
          break;
        default:
          mask = 0x37;
      }
      chars[c] ^= mask;
    }
    return new String(chars).intern();
  }

  private static String[] strings =
  {
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars(""))
  };

}
