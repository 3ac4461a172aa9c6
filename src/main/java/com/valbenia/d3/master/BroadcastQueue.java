/*
 * Schedules broadcast and initialization handlers from a single daemon worker thread that picks
 * handlers from a shared pending list. Each broadcast handler is started in its own daemon thread
 * for its branch, with at most three such threads and never two on a branch already registered. A
 * broadcast handler stays in the pending list until onHandlerFinished removes it. An
 * initialization handler first waits until no branch thread remains, then is removed and started
 * on the worker thread itself. The pending list is the lock and wait/notify monitor for this
 * state, and on shutdown its broadcasts are written to a file that restorePendingQueue later
 * replays.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.d3.D3Utils;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class handles the broadcast operations in a separate thread.<br>
 * A broadcast is started in a new thread and if a version is broadcast twice, the second one will wait for the first
 * one to finish. Operations on subsequent versions can start before the first version completes.
 *
 */
public final class BroadcastQueue implements Runnable
{
  /**
   * Queue file location built from a system property value followed by a fixed suffix, both taken
   * from the string table.
   */
  private final String                  queueFilePath          = System.getProperty(BroadcastQueue.strings[5])+BroadcastQueue.strings[4];
  /**
   * Handlers enqueued and not yet finished. It is also the monitor that guards running,
   * workerThread and branchThreads, and the object waitForThreads waits on.
   */
  private final List                    pendingHandlers        = new ArrayList();
  private final MasterRepository        repository;
  private final AckQueue                ackQueue;
  /**
   * True while the worker loop should keep going; nextHandler clears it when the list is empty and
   * persistPendingQueue clears it on shutdown.
   */
  private boolean                       running                = false;
  private Thread                        workerThread;
  /**
   * Maps each branch key to the BroadcastQueueThread delivering to it; its size is the current
   * number of concurrent broadcasts.
   */
  private Map                           branchThreads          = new HashMap();
  private int                           defaultMaxConcurrency  = 3;
  /**
   * Never changed after construction in this class, so at most three branch threads are started at
   * once.
   */
  private int                           maxConcurrency         = defaultMaxConcurrency;
  private static String[]               strings                = {decode(toChars("")),
                                                                   decode(toChars("")),
                                                                   decode(toChars("")),
                                                                   decode(toChars("")),
                                                                   decode(toChars("")),
                                                                   decode(toChars(""))};

  /**
   * Constructor
   * @param repository
   * @param ackQueue
   */
  BroadcastQueue(MasterRepository repository, AckQueue ackQueue)
  {
    this.repository = repository;
    this.ackQueue = ackQueue;
  }

  /**
   * Reads the pending broadcast from the queue file and replays the correspondent broadcast entries history
   */
  protected void restorePendingQueue()
  {
    // If reading fails, the error is logged and the list stays empty, so replayHistory still runs
    // and reports zero restored entries.
    final List list = new ArrayList();
    try
    {
      list.addAll(BroadcastQueueSerializationHelper.readQueue(new File(queueFilePath)));
    }
    catch (Exception e)
    {
      VM.log.d3Error(strings[1],e);
    }
    BroadcastQueueSerializationHelper.replayHistory(list,repository);
  }

  /**
   * Stops the queue and writes the pending broadcast to a file
   */
  protected void persistPendingQueue()
  {
    synchronized (pendingHandlers)
    {
      // Clearing running under the lock makes the worker leave its loop at its next check, so no
      // new handler starts while the file is written.
      running = false;
      if(pendingHandlers.isEmpty())
      {
        VM.log.d3Info(strings[3]);
        return;
      }
      BroadcastQueueSerializationHelper.writeQueue(new File(queueFilePath),pendingHandlers);
    } 
  }
  
  /**
   * Adds a handler to the queue
   */
  protected void enqueue(final BroadcastHandlerAbstract handler)
  {
    boolean workerCreated = false;
    synchronized (pendingHandlers)
    {
      pendingHandlers.add(handler);
      // A new worker is created when none is running or the previous one has ended, for instance
      // after nextHandler found the list empty and cleared running.
      if (!running || workerThread == null || !workerThread.isAlive())
      {
        running = true;
        workerThread = new Thread(this, strings[0]);
        workerThread.setDaemon(true);
        workerCreated = true;
      }
    }
    // The thread is started after the lock is released, so its first nextHandler call does not
    // wait on this method.
    if (workerCreated)
    {
      workerThread.start();
    }
  }

  private void startBroadcast(final BroadcastHandlerForBroadcast handler)
  {
    // Only the first branch key of the handler identifies its branch.
    final BranchKey branchKey = (BranchKey) handler.getBranchKeys().iterator().next();
    // A handler whose branch is busy, or that would exceed the concurrency limit, is left pending
    // and retried on a later pass of run.
    if (isBranchRunning(branchKey)) return;
    if (branchThreads.size() >= getMaxConcurrency()) return;
    final BroadcastQueueThread thread = new BroadcastQueueThread(branchKey, this, ackQueue, handler);
    // The ack handler is registered and the handler marked started before the thread exists, and
    // the thread is registered before it starts, so these entries are in place before the branch
    // thread runs.
    ackQueue.addAckHandlerForBroadcast(handler);
    handler.markStarted();
    registerThread(branchKey, thread);
    final Thread t = new Thread(thread, strings[2] + branchKey.getName());
    t.setDaemon(true);
    t.start();
  }

  private int getMaxConcurrency()
  {
    return this.maxConcurrency;
  }

  protected void onHandlerFinished(BranchKey branchKey, final BroadcastHandlerAbstract handler)
  {
    synchronized (this.pendingHandlers)
    {
      this.pendingHandlers.remove(handler);
      this.branchThreads.remove(branchKey);
      // Notifies only when the last branch thread ends, which is the condition waitForThreads
      // waits for before an initialization starts.
      if (this.branchThreads.isEmpty())
      {
        this.pendingHandlers.notify();
      }
    }
  }

  /**
   * whether the queue has no pending operations
   */
  protected boolean isEmpty()
  {
    // Reads the list without taking its lock.
    return this.pendingHandlers.isEmpty();
  }

  /**
   * Records the thread working on a branch
   */
  private void registerThread( BranchKey branchKey, BroadcastQueueThread thread)
  {
    synchronized (this.pendingHandlers)
    {
      this.branchThreads.put(branchKey, thread);
    }
  }
  
  private List getReadyHandlers()
  {
    synchronized (this.pendingHandlers)
    {
      // Handlers whose isReady returns true, in list order; stopAfterFirst limits the scan to the
      // first handler.
      final List ready = new ArrayList();
      final Iterator iterator = this.pendingHandlers.iterator();
      while (iterator.hasNext() )
      {
        final BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract) iterator.next();
        if (handler.isReady()) ready.add(handler);
        if (MasterRepository.stopAfterFirst) {break;}
      }
      return ready;
    }
  }
  
  private List getBlockedHandlers()
  {
    synchronized (this.pendingHandlers)
    {
      final List waiting = new ArrayList();
      final Iterator iterator = this.pendingHandlers.iterator();
      while (iterator.hasNext() )
      {
        final BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract) iterator.next();
        if (!handler.isReady()) waiting.add(handler);
        if (MasterRepository.stopAfterFirst) {break;}
      }
      return waiting;
    }
  }

  private BroadcastHandlerAbstract nextHandler()
  {
    synchronized (this.pendingHandlers)
    {
      final BroadcastHandlerAbstract result = null;
      // An empty list ends the worker: running is cleared and null is returned, so run leaves its
      // loop.
      if (this.pendingHandlers.isEmpty())
      {
        this.running = false;
        return null;
      }
      final List readyHandlers = getReadyHandlers();
      final List handlers = getBlockedHandlers();
      // Candidates are the handlers that are not ready. The first one canProceed allows against
      // the ready set is returned; otherwise the result is null, and run sleeps a second before
      // trying again.
      final Iterator it = handlers.iterator();
      while (it.hasNext())
      {
        final BroadcastHandlerAbstract handler = (BroadcastHandlerAbstract) it.next();
        if (canProceed(handler, readyHandlers)) return handler;
        if (MasterRepository.stopAfterFirst) {break;}
      }
      return result;
    }
  }

  /**
   * @param current
   * @param readyHandlers
   * @return
   */
  private boolean canProceed(BroadcastHandlerAbstract current, final List readyHandlers)
  {
    // With no ready handlers, any candidate may proceed. Otherwise the scan returns false at the
    // first ready handler the candidate does not conflict with, and returns true only if it
    // conflicts with every ready handler, or with the first one under stopAfterFirst.
    final Iterator it = readyHandlers.iterator();
    if (!it.hasNext())
    {
      return true;
    }
    while (it.hasNext())
    {
      final BroadcastHandlerAbstract active = (BroadcastHandlerAbstract) it.next();
      if (!current.conflictsWith(active)) return false;
      if (MasterRepository.stopAfterFirst) {break;}
    }
    return true;
  }

  /**
   * Is a thread dealing already with this branch
   * @param key
   * @return true or false
   */
  public boolean isBranchRunning(final HomeKey key)
  {
    // The home key is first reduced to its branch key; a null result or no registered thread means
    // the branch is free. branchThreads is read without taking the lock.
    final BranchKey informationBranchKey = D3Utils.getBranchKeyFromHomeKey(key);
    if(informationBranchKey==null) return false;
    final Object thread = this.branchThreads.get(informationBranchKey);
    if (null == thread) return false;
    return true;
  }
  
  public void run()
  {
    final boolean oneDamnedLoop = MasterRepository.stopAfterFirst;
    
    while (this.running)
    {
      // take off the queue the correct handler
      final BroadcastHandlerAbstract handler = nextHandler();
      // With no handler to start, the loop waits one second before polling again; the loop
      // condition ends it once nextHandler has cleared running.
      if (handler==null)
      {
        try
        {
          Thread.sleep(1000);
        }
        catch (final InterruptedException e)
        {
          if (oneDamnedLoop) break;
        }
        continue;
      }
      synchronized (pendingHandlers)
      {
        // Rechecked under the lock because persistPendingQueue may have stopped the queue since
        // nextHandler returned.
        if (!this.running) break;
        if (handler.isInitialization())
        {
          // All branch threads must end before an initialization starts. The handler is then
          // removed and registered for acknowledgments before startInitialization, which runs
          // while the lock is held, so enqueue and onHandlerFinished block until it returns.
          waitForThreads();
          this.pendingHandlers.remove(handler);
          ackQueue.addAckHandlerForInitialization((BroadcastHandlerForInitialization) handler);
          handler.startInitialization();
          if (!oneDamnedLoop) continue;
        }
        if (handler.isBroadcast())
        {
          // Broadcast handlers are not removed here; they leave the list through
          // onHandlerFinished.
          startBroadcast((BroadcastHandlerForBroadcast) handler);
        }
      }
    }
  }

  private void waitForThreads()
  {
    // Called with the lock already held, so wait releases it and lets onHandlerFinished run. A
    // single wait returns on the notify sent when the last branch thread ends, and an interrupt
    // just ends the wait.
    if (this.branchThreads.isEmpty()) return;
    synchronized (pendingHandlers)
    {
      try
      {
        pendingHandlers.wait();
      }
      catch (final InterruptedException e)
      {
      }
    }
  }

  /**
   * Prepares an entry of the string table for decoding
   */
  private static char[] toChars(String value)
  {
    // Entries shorter than two characters get their first character XORed with 0x72 before decode
    // applies the positional keys.
    final char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x72;
    }
    return chars;
  }

  /**
   * Reverses the XOR encoding of an entry of the string table
   */
  private static String decode(char[] chars)
  {
    // Positional XOR with keys cycling every five characters; index 3 uses key 123, and index 8,
    // since 8 % 5 is 3, uses 123 again.
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 45;
          break;
        case 1:
          key = 4;
          break;
        case 2:
          key = 29;
          break;
        case 3:
          key = 123;
          break;
        default:
          key = 114;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

}
