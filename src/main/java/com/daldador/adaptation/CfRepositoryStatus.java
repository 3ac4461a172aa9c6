/*
 * Reports repository runtime status and handles waking the repository from standby. The three
 * status getters read the home's current ownership mode on every call and pass its values through,
 * so they never cache anything. wakeFromStandby checks the given key against the activation key
 * held by the home's repository mode. Only when the keys match does it mark the home active.
 */
package com.daldador.adaptation;

import com.daldador.boot.BootException;
import com.valbenia.cce.rdb.ownership.OwnershipMode;
import com.valbenia.instance.RepositoryStatus;

public final class CfRepositoryStatus
  implements RepositoryStatus
{
  /**
   * Source of both the ownership mode used by the getters and the repository mode used for
   * activation.
   */
  private final AdaptationStore home;
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};
  
  protected CfRepositoryStatus(AdaptationStore home)
  {
    this.home = home;
  }
  
  /**
   * Each getter fetches the ownership mode again, so two calls can see different modes if the home
   * changes between them.
   */
  public RepositoryStatus.State getState()
  {
    return getRuntimeStatus().getState();
  }
  
  public int getHeartBeatCount()
  {
    return getRuntimeStatus().getHeartBeatCount();
  }
  
  public String getUserInformation()
  {
    return getRuntimeStatus().getUserInformation();
  }
  
  /**
   * Rejects a null key with IllegalArgumentException and a mismatched key with BootException, both
   * before the home is touched. Any exception thrown while activating is rethrown as a
   * BootException that keeps the cause.
   */
  public void wakeFromStandby(String activationKey)
  {
    if (activationKey == null) {
      throw new IllegalArgumentException(strings[1]);
    }
    String key = this.home.getRepositoryMode().getActivationKey();
    // String.equals returns false for a null argument, so a repository mode without a key rejects
    // every non-null key.
    if (!activationKey.equals(key)) {
      throw new BootException(strings[0]);
    }
    try {
      this.home.setActive(true);
    } catch (Exception e) {
      throw new BootException(strings[2], e);
    }
  }
  
  private OwnershipMode getRuntimeStatus()
  {
    return this.home.getOwnershipMode();
  }

  private static char[] stringToChars(String realString) {
    char[] charArray = realString.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 61;
    }
    return charArray;
  }
  /**
   * XORs each char with one of five constants chosen by its index mod 5, then interns the
   * resulting string.
   */
  private static String decodeString(char[] xorCharArray) {
    for (int i = 0; i < xorCharArray.length; i++) {
      switch (i % 5) {
        case 4:
            xorCharArray[i] ^= 61;
            break;
        case 3:
            xorCharArray[i] ^= 115;
            break;
        case 2:
            xorCharArray[i] ^= 13;
            break;
        case 0:
            xorCharArray[i] ^= 23;
            break;
        case 1:
            xorCharArray[i] ^= 30;
            break;
      }
    }
    return (new String(xorCharArray)).intern();
  }
}
