/*
 * Runs a repository purge on a background daemon thread. startPurge names and starts the thread,
 * then returns at once the PurgeLogWriter the purge writes to, so the caller has the purge id
 * before the work ends. run fetches the repository's purge delegate and lets it purge with the
 * session and that log. It then logs the elapsed milliseconds, or logs the failure instead.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

final class PurgeThread
  implements Runnable
{
  private static final String THREAD_NAME_PREFIX;
  /**
   * Counts the purges started, to number the thread names.
   */
  private static volatile int threadCounter;
  private final Repository repository;
  private final Session session;
  /**
   * Built together with the task, so the log file is opened and named as soon as startPurge
   * constructs the PurgeThread.
   */
  private final PurgeLogWriter purgeLog = new PurgeLogWriter();
  private static final String[] decodedStrings;
  
  static { THREAD_NAME_PREFIX = 
      decodeString(toXorChars(""));
    decodedStrings = new String[] {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")) };
  }
  
  public static PurgeLogWriter startPurge(Repository repository, Session session) {
    PurgeThread.threadCounter += 1;
    String threadName = decodedStrings[0] + StringUtils.toBase10String(threadCounter, 3);
    PurgeThread purge = new PurgeThread(repository, session);
    Thread thread = new Thread(purge, threadName);
    // Normal priority; as a daemon, a running purge does not keep the JVM alive.
    thread.setPriority(5);
    thread.setDaemon(true);
    thread.start();
    return purge.purgeLog;
  }
  
  private PurgeThread(Repository repository, Session session) {
    this.repository = repository;
    this.session = session;
  }
  
  /**
   * Any Throwable, including a failed cast when the delegate is not a PurgeDelegate, is logged as
   * a persistence error and ends the thread without the timing message. The purge log is not
   * closed here.
   */
  public void run()
  {
    VM.log.persistenceInfo(decodedStrings[3]);
    long startTime = System.currentTimeMillis();
    try {
      PurgeDelegate purgeDelegate = (PurgeDelegate)this.repository.getPurgeDelegate();
      purgeDelegate.purge(this.session, this.purgeLog);
    } catch (Throwable e) {
      VM.log.persistenceError(decodedStrings[1], e);
      return;
    }
    long endTime = System.currentTimeMillis();
    VM.log.persistenceInfo(decodedStrings[2] + (
      endTime - startTime) + decodedStrings[4]);
  }
  
  private static char[] toXorChars(String s) { char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] = ((char)(cs[0] ^ 0xA));
    }
    return cs;
  }
  
  private static String decodeString(char[] cs) {
    int i = -1;
    char[] chars;
    int length = (chars = cs).length;
    while (length > ++i) {
      char current = chars[i];
      char key = '\n';
      switch (i % 5) {
      default:
        break;
      case 0: 
        key = '1'; break;
      case 1: 
        key = 'D'; break;
      case 2: 
        key = '2'; break;
      case 3: 
        key = 'W'; }
      chars[i] = ((char)(current ^ key));
    }return 
      new String(chars).intern();
  }
}
