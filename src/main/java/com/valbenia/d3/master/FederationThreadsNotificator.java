package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This class has a thread that wake-up the sending process sending archive to the clients on a regular basis.
 * 
 */
public final class FederationThreadsNotificator
  implements Runnable
{
  
  /**
   * Default delay when failing to find an appropriate time in the configuration
   */
  public static final int DEFAULT_DELAY = 60;
  
  /**
   * Lock to be able to use wait/notify pattern
   */
  private Object lock;
  
  /**
   * Master repository
   */
  private MasterRepository repository;

  /**
   * Thread
   */
  private Thread thread;
  
  /**
   * Toggle to get out nicely
   */
  private boolean stopRequested = false;

  /**
   * Internal attribute to organize listener internally
   */
  private Set<ReplayDateUpdater> replayListeners;

  private static FederationThreadsNotificator instance;
  
  static{
    // Static constructor
    instance = new FederationThreadsNotificator();
  }
  
  /**
   * Normal accessor
   * 
   * @return the singleton
   */
  public static FederationThreadsNotificator getInstance()
  {
    return instance;
  }

  /**
   * Private constructor
   */
  private FederationThreadsNotificator()
  {
    replayListeners = new HashSet<ReplayDateUpdater>();
  }
  
  /**
   * Starts internal thread
   * 
   * @param pRepository
   */
  protected void start(MasterRepository pRepository)
  {
    if(this.thread != null)
      throw new IllegalArgumentException(lookupStrings[1]);
    
    this.repository = pRepository;
    this.lock = new Object();
    this.stopRequested = false;
    this.thread = ThreadUtils.newDaemonThread(lookupStrings[0], this);
    this.thread.start();
  }
  
  /**
   * Stops internal thread if available
   */
  protected void stop()
  {
    this.stopRequested = true;
    synchronized(lock)
    {
      lock.notify();
    }
  }

  /** 
   * Basic sleep/wake up pattern to regularly ask to replay available data after a defined delay  
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    while (!stopRequested)
    {
      // Get the sleep delay for MDP 
      final int delay = getReplayDelay();
      
      // Next wake-up time to send to listeners
      final Calendar c = Calendar.getInstance();
      c.add(Calendar.SECOND, delay);
      updateReplayDates(c.getTime());

      try
      {
        // Wait for the delay
        synchronized (lock)
        {
          lock.wait(delay*1000);
        }

        if (stopRequested)
          break;

        FederationDispatcher coordinator = this.repository.getBroadcastCoordinator();

        if(coordinator.isRunning()) {
          // Wake up the worker
          coordinator.wakeWorkers();
  
          VM.log.d3Debug(lookupStrings[2]);
        }
        
      }
      // Catch an InterruptedException while wating
      catch(InterruptedException e)
      {
        // Nothing
      }
      if(stopAfterFirst)
        break;
    }
  }

  /**
   * To force notification to all open threads.
   * 
   */
  public void forceNotification()
  {
    synchronized(lock)
    {
      lock.notify();
    }
  }
  
  /**
   * Allow to safely catch problems either with repository or schema access
   */
  private int getReplayDelay()
  {
    int delay = 0;
    
    try
    {
      // Access delay
      final Adaptation masterAdaptation = this.repository.getMasterAdaptation();
      delay = masterAdaptation.get_int(MasterPaths._GlobalConfiguration_ReplayDelay);

      if(delay <= 0)
        delay = DEFAULT_DELAY;
    }
    // Catch an exception while accessing it
    catch(IllegalStateException ise)
    {
      delay = DEFAULT_DELAY;
    }
    return delay;
  }
  
  /**
   * Add a listener to this instance
   * 
   * @param listener
   */
  protected void addReplayListener(ReplayDateUpdater listener)
  {
    replayListeners.add(listener);
  }
  private void updateReplayDates(Date nextReplayDate)
  {
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    for(ReplayDateUpdater listener : replayListeners)
    {
      listener.updateNextReplayDate(nextReplayDate);
      if(stopAfterFirst)
        break;
    }
  }
  private final static String[] lookupStrings = {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars(""))
  };
  private static char[] encodeChars(String value)
  {
    char[] chars = value.toCharArray();
    if(chars.length < 2 ) {
      chars[0] = (char)(chars[0] ^ 75);
    }
    return chars;
  }
  private static String decodeString(char[] chars)
  {
    int j = 0;
    for(int i = chars.length ; j < i ; ++j)
    {
      int key = 0;
      switch(j % 5)
      {
        case 0:
        {
          key = 16;
          break;
        }
        case 1:
        {
          key = 61;
          break;
        }
        case 2:
        {
          key = 56;
          break;
        }
        case 3:
        {
          key = 42;
          break;
        }
        default:
        {
          key = 75;
          break;
        }
      }
      chars[j] = ((char)(chars[j] ^ key));
    }
    return new String(chars).intern();
  }
}
