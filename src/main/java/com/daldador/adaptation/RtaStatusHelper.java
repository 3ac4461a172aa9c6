package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.LockSpec;

import java.util.Date;

/**
 * Helper class for manipulating the Status column associated with a home.
 */
public final class RtaStatusHelper
{
  private static final String[] encodedStrings = {xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))};
  private RtaStatusHelper()
  {
    throw new ShouldNotBeCalledException(encodedStrings[3]);
  }
  
  /**
   * Unlock the home.
   * 
   * @param lockSpec
   *          The lock specification.
   * @param home
   *          Can't be null and must be a branch.
   * @param session
   *          Current session.
   * @throws OperationException
   *           if an error occurs during modification.
   */
  public static void unlock(LockSpec lockSpec, AdaptationHome home,
      Session session) throws OperationException
  {
    applyLockState(lockSpec, home, session, false);
  }

  /**
   * Lock the home.
   * 
   * @param lockSpec
   *          The lock specification.
   * @param home
   *          Can't be null and must be a branch.
   * @param session
   *          Current session.
   * @throws OperationException
   *           if an error occurs during modification.
   */
  public static void lock(LockSpec lockSpec, AdaptationHome home,
      Session session) throws OperationException
  {
    applyLockState(lockSpec, home, session, true);
  }

  private static void applyLockState(LockSpec lockSpec, AdaptationHome home,
      Session session, boolean lockState) throws OperationException
  {
    if (home == null)
      throw new IllegalArgumentException(encodedStrings[2]);

    if (!home.isBranch())
    {
      String message =
          encodedStrings[0]
              + home.getKey().format() + encodedStrings[1];
      throw new IllegalArgumentException(message);
    }

    HomeLock homeLock = new HomeLock(lockSpec, lockState, home);
    homeLock.executeInSession(home.getRepository(), session);
  }

  /**
   * Select the {@link RtaStatusBean} from the {@link RtaHomeAdapter}.
   * 
   * @param home
   *          Can't be null and should be a branch.
   * @return Can't be null.
   */
  public static RtaStatusBean getStatusBean(AdaptationHome home)
  {
    RtaStatusBean status = null;
    RtaHomeAdapter homeHistoryPolicy =
      home.getCfHome().getHistoryPolicy();
    
    if (null == homeHistoryPolicy)
      return new RtaStatusBean();
    
    status = homeHistoryPolicy.getStatus(home);
    
    return status;
  }

  /**
   * Add new lock to the status.
   * 
   * @param status
   *          Can be null, if it is, it will be created.
   * @param lock
   *          Can be null, if it is, the lock is removed.
   * @return Can't be null.
   */
  protected static RtaStatusBean withLock(RtaStatusBean status, RtaLockBean lock)
  {
    if (status == null)
      status = new RtaStatusBean();
    status.setLock(lock);
    return status;
  }

  /**
   * Clear the active lock.
   * 
   * @param status
   *          Can be null.
   * @param unlockProfile
   *          not used.
   * @return the updated status or null if it was null.
   */
  protected static RtaStatusBean clearLock(RtaStatusBean status,
      Profile unlockProfile)
  {
    if (status == null)
      return status;

    status.setLock(null);
    return status;
  }
  
  protected static RtaStatusBean recordHistoryPurge(RtaStatusBean status, Profile historyPurgeProfile)
  {
    if (status == null)
    {
      status = new RtaStatusBean();
    }
    RtaPurgeHistoryBean historyPurge = status.getHistoryPurge();
    if (historyPurge == null)
    {
      historyPurge = new RtaPurgeHistoryBean();
      status.setHistoryPurge(historyPurge);
    }
    historyPurge.setTimestamp(new Date());
    historyPurge.setProfile(historyPurgeProfile.format());
    historyPurge.setHistoryPurgeRequest(true);
    return status;
  }
  
  protected static RtaStatusBean clearHistoryPurge(RtaStatusBean status)
  {
    if (status == null)
    {
      return status;
    }
    RtaPurgeHistoryBean historyPurge = status.getHistoryPurge();
    if (historyPurge == null)
    {
      return status;
    }
    status.setHistoryPurge(null);
    return status;
  }

  private static char[] toXorChars(String str)
  {
    final char[] ret = str.toCharArray();
    
    // Strings shorter than two chars get an extra XOR on their first char.
    if (ret.length < 2)
    {
      final char key = (char) 0x6b;
      ret[0] ^= key;
    }
    
    return ret;
  }

  private static String xorDecode(char[] encodedChars)
  {
    final char[] encodedChars_mod_5 = {(char) 32, (char) 23, (char) 65, //
                                              (char) 42, (char) 107};
    final int len = encodedChars.length;

    // each char is XORed with the key char selected by its index modulo the key length
    for (int i = 0; i < len; i++)
    {
      int key = encodedChars_mod_5 [i % 5];
      encodedChars [i] ^= key;
    }
    
    String ret = new String(encodedChars).intern();

    return ret;
  }
}
