package com.valbenia.service.extensions;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RtaLockBean;
import com.daldador.adaptation.RtaStatusBean;
import com.daldador.adaptation.RtaStatusHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.valbenia.service.Profile;

/**
 * 
 * This class offers specialized methods for internal needs. <br>
 * It is not recommended to use this class directly.
 *
 */
public class LockSpecBridge
{
  /**
   * Tag the merged data space with a lockspec for merge. 
   */
  public static LockSpec createLockMerged(UserMessage description)
  {
    return new LockSpec(messages[2], description);
  }

  /**
   * Creates a new lock specification for import.
   * @param description a user message description
   * @return the lock specification
   */
  public static LockSpec createLockForImport(UserMessage description)
  {
    return new LockSpec(messages[3], description);
  }

  /**
   * Will create a LockSpec for merge.
   */
  public static LockSpec createLockForMerge(UserMessage description)
  {
    return new LockSpec(messages[6], description);
  }

  /**
   * Cree un lockSpec pour le merge qui autorise la creation de branches.
   */
  static public LockSpec createLockForMergeParent(UserMessage description)
  {
    LockSpec ls = new LockSpec(messages[8], description);
    ls.setChildBranchCreationAllowed(true);
    return ls;
  }

  /**
   * Cree un lockSpec sp&eacute;cial afin d'identifier les adaptations qui ont &eacute;t&eacute;
   * verrouill&eacute;es par un merge diff&eacute;r&eacute;.
   */
  static public LockSpec createLockForSafeMerge(UserMessageString description)
  {
    return new LockSpec(messages[9], description);
  }

  /**
   * Cree un lockSpec sp&eacute;cial pour le merge diff&eacute;r&eacute; qui autorise la
   * creation de branches.
   */
  static public LockSpec createLockForSafeMergeParent(UserMessage description)
  {
    LockSpec ls = new LockSpec(messages[7], description);
    ls.setChildBranchCreationAllowed(true);
    return ls;
  }

  /**
   * Recupere la branche enfant.
   */
  static public AdaptationHome getChildForMerge(LockSpec ls)
  {
    return ls.getChildHome();
  }

  static public void setChildForMerge(LockSpec ls, AdaptationHome child)
  {
    ls.setChildHome(child);
  }

  /**
   * Avec cette methode il est possible de forcer un verrouillage avec un
   * identifiant pre-defini.
   */  
  public static LockSpec createLockWithAnyId(String lockId, UserMessage description)
  {
    return new LockSpec(lockId, description);
  }
  
  
  public static Profile getProfileHasLockedDataSpace(AdaptationHome ds){
    if(ds == null)
      return null;
    boolean isLockedBranch = ds.isLockedBranch();
    if(!isLockedBranch)
      return null;
    
    RtaStatusBean rtaSB = RtaStatusHelper.getStatusBean(ds);
    if(rtaSB == null) return null;
    RtaLockBean rtaLB = rtaSB.getLock();
    
    if(rtaLB == null)
      return null;
    
    return rtaLB.getStatusProfile();
  }
  
  /**
   * Return the locId associated with the provided lock
   */
  public static String getLockId(LockSpec ls){
    return ls.getLockId2();
  }
  
  /**
   * Returns true if the branch is locked by the provided lock
   */
  public static boolean isBranchLockedByThisLock(LockSpec ls, AdaptationHome branch){
    return ls.isBranchLocked(branch);
  }
  
  public static boolean isLockedForMerge(String lockId){
    return messages[5].equals(lockId) || messages[4].equals(lockId);
  }
  
  public static boolean isLockedForSafeMerge(String lockId){
    return messages[0].equals(lockId) || messages[1].equals(lockId);
  }
  
  private static String decodeToString(final char[] aValues0)
  {
    final int aSize0 = aValues0.length;
    final char[] result = aValues0;
    for (int i = 0; i < aSize0; i++)
    {
      switch (i % 5)
      {
      case 0:
        result[i] = (char) (aValues0[i] ^ 0x26);
        break;
      case 1:
        result[i] = (char) (aValues0[i] ^ 0x33);
        break;
      case 2:
        result[i] = (char) (aValues0[i] ^ 0x41);
        break;
      case 3:
        result[i] = (char) (aValues0[i] ^ 0x70);
        break;
      case 4:
        result[i] = (char) (aValues0[i] ^ 0x52);
        break;
      }
    }
    return new String(result).intern();
  }

  private static char[] toKeyedChars(String anInput)
  {
    char[] aResult = anInput.toCharArray();
    if (aResult.length < 2)
      aResult[0] ^= 0x52;
    return aResult;
  }
  private final static String[] messages = {
    /* 0 */ decodeToString(toKeyedChars("")),
    /* 1 */ decodeToString(toKeyedChars("")),
    /* 2 */ decodeToString(toKeyedChars("")),
    /* 3 */ decodeToString(toKeyedChars("")),
    /* 4 */ decodeToString(toKeyedChars("")),
    /* 5 */ decodeToString(toKeyedChars("")),
    /* 6 */ decodeToString(toKeyedChars("")),
    /* 7 */ decodeToString(toKeyedChars("")),
    /* 8 */ decodeToString(toKeyedChars("")),
    /* 9 */ decodeToString(toKeyedChars("")),
    };
}
