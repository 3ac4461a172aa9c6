/*
 * Accumulates per-operation call counts and elapsed milliseconds in one shared instance and
 * reports them periodically. A caller takes System.currentTimeMillis before an operation, then
 * passes that start time and a name to registerOperation when it finishes. Creating the instance
 * starts a daemon thread that calls logResults every ten seconds. The report covers total uptime
 * and, for each operation, its share of uptime, its call count and its time. Writer and reader
 * both lock on the class object, so the operation map is never changed mid-report.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ProfilingService
{
  private final long startTime;
  private final Map operations = new HashMap();
  /**
   * Message fragments for logResults, built once at class load by decodeString.
   */
  private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  /**
   * Declared after strings, so the fragments exist before the constructor starts the worker
   * thread.
   */
  private static final ProfilingService instance = new ProfilingService();

  /**
   * Creates the stats entry on the first call for a name; elapsed time is measured now, so call
   * this only after the operation ends.
   */
  public static synchronized void registerOperation(long startOperationTime, String operationName)
  {
    ProfilingService.OperationStats stats = (ProfilingService.OperationStats)instance.operations.get(operationName);

    if (stats == null) {
      stats = new ProfilingService.OperationStats(operationName);
      instance.operations.put(operationName, stats);
    }

    stats.registerCall(startOperationTime);
  }

  private ProfilingService()
  {
    ProfilingService.LogWorker.startThread(this);
    this.startTime = System.currentTimeMillis();
  }

  /**
   * Share is computed in integer percent: 2500 ms of operation time over 10000 ms uptime prints
   * 25.
   */
  public void logResults()
  {
    boolean breakLoops = EbxRuntimeException.breakLoops;
    Logger logger = new Logger(strings[2]);

    long totalTime = System.currentTimeMillis() - this.startTime;

    logger.addLogMessage(strings[3] + totalTime);

    // Same lock as the static synchronized registerOperation, so no entry is added while the
    // values are iterated.
    synchronized (ProfilingService.class) {
      for (ProfilingService.OperationStats stats : (Collection<ProfilingService.OperationStats>) this.operations.values()) {
        logger.addLogMessage(stats.name + strings[4] + stats.totalTime * 100 / totalTime + strings[0] + stats.callCount + strings[1] + stats.totalTime + "");

        if (breakLoops) {
          break;
        }
      }
    }
    logger.log();
  }

  public void log(String msg) {
    VM.log.kernelInfo(TextUtils.LINE_SEPARATOR + msg);
  }

  /**
   * XORs each char in place with one of five constants chosen by index modulo 5, then interns the
   * resulting string.
   */
  private static String decodeString(char[] strArray)
  {
    int i = 0; for (int n = strArray.length; i < n; i++) {
      switch (i % 5) {
      case 0:
        strArray[i] = ((char)(strArray[i] ^ 83));
        break;
      case 1:
        strArray[i] = ((char)(strArray[i] ^ 49));
        break;
      case 2:
        strArray[i] = ((char)(strArray[i] ^ 21));
        break;
      case 3:
        strArray[i] = ((char)(strArray[i] ^ 105));
        break;
      default:
        strArray[i] = ((char)(strArray[i] ^ 97));
      }
    }return new String(strArray).intern();
  }

  /**
   * A one-character input gets an extra XOR with 0x61 before decodeString applies its own key.
   */
  private static char[] toXorChars(String orig) {
    char[] str = orig.toCharArray();
    if (str.length < 2) str[0] = ((char)(str[0] ^ 0x61));
    return str;
  }

  /**
   * Holds no lock of its own; updates rely on registerOperation's class lock.
   */
  private static final class OperationStats
  {
    private final String name;
    private long totalTime = 0;
    private int callCount = 0;

    public OperationStats(String newName) {
      this.name = newName;
    }

    /**
     * A start of 1000 with the clock at 1250 adds 250 to totalTime and 1 to callCount.
     */
    public void registerCall(long startOperationTime) {
      this.callCount += 1;
      this.totalTime = this.totalTime + (System.currentTimeMillis() - startOperationTime);
    }
  }

  private static final class LogWorker
    implements Runnable
  {
    private final ProfilingService owner;
    private static final String threadName = decodeString(toXorChars(""));
    private static final String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")) };

    /**
     * Priority 1 is Thread.MIN_PRIORITY, and daemon status lets the JVM exit while the thread
     * sleeps.
     */
    public static void startThread(ProfilingService owner)
    {
      Thread t = new Thread(new ProfilingService.LogWorker(owner), strings[0]);
      t.setPriority(1);
      t.setDaemon(true);
      t.start();
    }
    private LogWorker(ProfilingService newOwner) {
      this.owner = newOwner;
    }

    /**
     * An interrupt is logged and the loop resumes, so reporting stops only when the JVM exits.
     */
    public void run()
    {
      while (true)
        try {
          Thread.currentThread(); Thread.sleep(10000L);
          this.owner.logResults();
        } catch (InterruptedException e) {
          this.owner.log(strings[1] + e);
        }
    }

    /**
     * Same index-modulo-5 XOR as the outer class, but with its own five constants.
     */
    private static String decodeString(char[] strArray)
    {
      int i = 0; for (int n = strArray.length; i < n; i++) {
        switch (i % 5) {
        case 0:
          strArray[i] = ((char)(strArray[i] ^ '2'));
          break;
        case 1:
          strArray[i] = ((char)(strArray[i] ^ '\t'));
          break;
        case 2:
          strArray[i] = ((char)(strArray[i] ^ 'Z'));
          break;
        case 3:
          strArray[i] = ((char)(strArray[i] ^ 0x7F));
          break;
        default:
          strArray[i] = ((char)(strArray[i] ^ 0x5));
        }
      }return new String(strArray).intern();
    }

    private static char[] toXorChars(String orig) {
      char[] str = orig.toCharArray();
      if (str.length < 2) str[0] = ((char)(str[0] ^ 0x5));
      return str;
    }
  }
}
