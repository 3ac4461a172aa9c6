/*
 * Runs a background loop that asks the repository's user preferences service to update each user's
 * last working branch, then sleeps and repeats until an exception ends it.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.RepositoryAccess;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;

public final class UserPreferencesThread implements Runnable
{
  private final static int pollIntervalMillis = 5000;
  // Log messages and thread name, decoded when the class is loaded
  private static final String[] messages = {decodeString(scrambleToChars("")),
    decodeString(scrambleToChars("")),
    decodeString(scrambleToChars("")),
    decodeString(scrambleToChars(""))};

  /**
   * The constructor is private, so this is the only way to get a runner; the thread is started
   * before it is returned.
   */
  public static Thread startNewThread(final RepositoryAccess repository)
  {
    UserPreferencesThread runnable = new UserPreferencesThread(repository);
    Thread t = ThreadUtils.newDaemonThread(messages[3], runnable);
    t.start();
    return t;
  }

  private final RepositoryAccess repository;

  private UserPreferencesThread(final RepositoryAccess repository)
  {
    super();
    this.repository = repository;
  }

  public void run()
  {
    VM.log.kernelInfo(messages[1]);
    try 
    {
      // The loop has no normal exit; an interrupt or any failure leaves it and ends the thread for
      // good.
      while (true)
      {
        this.getUserPreferencesFactory().updateUsersLastWorkingBranch();
        // With a 5000 ms pause after each update, passes start at least five seconds apart, plus
        // however long the update takes.
        ThreadUtils.sleepNoCatchingInterrupt(pollIntervalMillis);
      }
    } 
    catch (InterruptedException e) 
    {
      VM.log.kernelError(messages[2], e);
    }
    catch (Throwable e) 
    {
      VM.log.kernelError(messages[0], e);
    }
  }

  private UserPreferencesFactory getUserPreferencesFactory() 
  {
    // Looked up on every pass rather than cached.
    return this.repository.getServices().getUserPreferences();
  }

  private static char[] scrambleToChars(final String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 3;
    return chars;
  }

  /**
   * XORs each char with one of five keys chosen by index modulo 5, so the keys repeat every five
   * chars, then interns the result.
   */
  private static String decodeString(char[] chars)
  {
    int len = chars.length;
    for (int i = 0; i < len; i ++)
    { char c = chars[i];
      switch (i % 5)
      {      case 0: c ^= 30; break;      case 1: c ^= 44; break;
      case 2: c ^= 119; break;      case 3: c ^= 106; break;
      default: c ^= 3; break;      }
      chars[i] = c; }
    return new String(chars).intern();
  }
}
