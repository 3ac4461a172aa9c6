/*
 * Describes a lock on a branched dataspace: an identifier fixed at construction, an optional
 * description, and three flags (owner privileges, ignore lock reason, child branch creation). lock
 * and unlock hand this whole spec, with the branch and session, to RtaStatusHelper. isBranchLocked
 * decides ownership by comparing the lock id recorded in the branch status with this spec's id.
 * The public constructor uses one class-level id, so all specs built with it share it; the
 * protected constructor lets the bridge choose the id.
 */
package com.valbenia.service.extensions;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RtaStatusBean;
import com.daldador.adaptation.RtaStatusHelper;
import com.daldador.base.text.UserMessage;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

/**
 * Use instances of this class to lock branched dataspaces.
 * 
 */
public class LockSpec
{
  /**
   * Identity that isBranchLocked compares against; final, so it cannot change after construction.
   */
  private final String lockId;
  private AdaptationHome childHome;
  private UserMessage description;
  /**
   * The three flags start false until a setter or the bridge changes them.
   */
  private boolean ownerPrivileges = false;
  private boolean ignoreLockReason = false;
  private boolean childBranchCreationAllowed = false;

  public LockSpec()
  {
    // Every instance built here gets the same static identifier and a null description, so
    // isBranchLocked cannot tell such instances apart.
    this.lockId = messages;
  }

  protected LockSpec(String lockId, UserMessage message)
  {
    this.lockId = lockId;
    this.description = message;
  }

  protected String getLockId2()
  {
    return this.lockId;
  }

  public void lock(AdaptationHome branch, Session session)
      throws OperationException
  {
    RtaStatusHelper.lock(this, branch, session);
  }

  public void unlock(AdaptationHome branch, Session session)
      throws OperationException
  {
    RtaStatusHelper.unlock(this, branch, session);
  }

  protected boolean isBranchLocked(AdaptationHome home)
  {
    RtaStatusBean lockStatusBean = RtaStatusHelper.getStatusBean(home);
    // True only when the branch is locked, its lock carries an id, and that id equals this spec's
    // id; a lock with no id or another id yields false, and a null lockId here also compares
    // false.
    return lockStatusBean.isLocked() && lockStatusBean.getLock().hasLockId()
        && lockStatusBean.getLock().getLockId().equals(this.lockId);
  }

  public UserMessage getDescription()
  {
    return this.description;
  }

  public void setDescription(UserMessage description)
  {
    this.description = description;
  }

  /**
   * Autorise la creation de branches pour les donnees verrouillees.
   */
  public void setChildBranchCreationAllowed(boolean allowed)
  {
    this.childBranchCreationAllowed = allowed;
  }

  public boolean isChildBranchCreationAllowed()
  {
    return this.childBranchCreationAllowed;
  }

  /**
   * Only the merge bridge stores and reads the child branch through these protected accessors;
   * nothing in this class reads it.
   */
  protected void setChildHome(AdaptationHome home)
  {
    this.childHome = home;
  }

  protected AdaptationHome getChildHome()
  {
    return this.childHome;
  }

  public boolean isOwnerPrivileges()
  {
    return ownerPrivileges;
  }

  public void setOwnerPrivileges(boolean owner)
  {
    this.ownerPrivileges = owner;
  }

  public boolean isIgnoreLockReason()
  {
    return ignoreLockReason;
  }

  public void setIgnoreLockReason(boolean ignore)
  {
    this.ignoreLockReason = ignore;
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
        result[i] = (char) (aValues0[i] ^ 0x14);
        break;
      case 1:
        result[i] = (char) (aValues0[i] ^ 0x35);
        break;
      case 2:
        result[i] = (char) (aValues0[i] ^ 0x4B);
        break;
      case 3:
        result[i] = (char) (aValues0[i] ^ 0x61);
        break;
      case 4:
        result[i] = (char) (aValues0[i] ^ 0x0F);
        break;
      }
    }
    return new String(result).intern();
  }

  private static char[] toKeyedChars(String anInput)
  {
    char[] aResult = anInput.toCharArray();
    if (aResult.length < 2)
      aResult[0] ^= 0x0F;
    return aResult;
  }
  private final static String messages = decodeToString(toKeyedChars(""));
}
