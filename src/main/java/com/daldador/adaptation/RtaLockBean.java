/*
 * Holds the lock part of a home's status: who set it and when (inherited), a localized
 * description, and a lock id string. A new bean's id is the second fixed string in encodedStrings,
 * and hasLockId compares the id against the first. matches and matchesLockSpec both compare the id
 * with the one carried by a LockSpec. Public LOCKED_ constants provide fixed id strings for
 * callers to assign.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

public final class RtaLockBean extends RtaProfileAndTimestampBean
{

  // attributes ...
  private LabelDescription description = new LabelDescription();

  // attributes ...
  private String lockId = RtaLockBean.encodedStrings[1];

  // serializable bean pattern ...
  public RtaLockBean()
  {
  }

  // accessors ...
  public LabelDescription getDescription()
  {
    return description;
  }

  public void setDescription(final LabelDescription description)
  {
    this.description = description;
  }

  protected void setDescriptionLabels(final UserMessage name, final UserMessage documentation)
  {
    // A fresh object replaces the description, so an instance a caller obtained earlier from
    // getDescription is not mutated.
    description = new LabelDescription();
    description.setLocalizedDocumentationsForEBXLocales(name, documentation);
  }

  public String getLockId()
  {
    return lockId;
  }

  public void setLockId(final String lockId)
  {
    this.lockId = lockId;
  }

  /** Whether the lock was set for the same reason as the given one. */
  public boolean matches(final LockSpec lockSpec)
  {
    // A null id never matches. Otherwise the ids are compared with equals, so a null id from the
    // LockSpec also gives false.
    return this.lockId != null && this.lockId.equals(LockSpecBridge.getLockId(lockSpec));
  }

  public boolean hasLockId()
  {
    // A null id also gives true, since String.equals returns false for null.
    return !encodedStrings[0].equals(lockId);
  }

  // control methods ...
  /**
   * Returns true if the lock id is equal the given lock ref.
   */
  protected boolean matchesLockSpec(final LockSpec l)
  {
    // Same result as matches: false for a null id, and true only when the id equals the LockSpec's
    // id.
    String lockId = getLockId();
    final String lockId2 = LockSpecBridge.getLockId(l);
    
    if (lockId == null)
    {
      return false;
    }


    if (lockId.equals(lockId2))
    {
      return true;
    }

    return false;
  }

  public String toString()
  {
    // Only the lock id is printed; the profile, timestamp and description are left out.
    return new OToString(this).appendItem(lockId).finish();
  }
  
  // constants ...
  private static final String sentinelString = unscrambleString(scrambleChars(""));

  public static final String LOCKED_FOR_MERGE = unscrambleString(scrambleChars(""));

  public static final String LOCKED_FOR_MERGE_PARENT = unscrambleString(scrambleChars(""));
  
  public static final String LOCKED_FOR_SAFE_MERGE = unscrambleString(scrambleChars(""));

  public static final String LOCKED_FOR_SAFE_MERGE_PARENT = unscrambleString(scrambleChars(""));

  public static final String LOCKED_FOR_IMPORT_ARCHIVE = unscrambleString(scrambleChars(""));

  public static final String LOCKED_FOR_PROCESS = unscrambleString(scrambleChars(""));

  public static final String LOCKED_MERGED = unscrambleString(scrambleChars(""));
  
  private static final String[] encodedStrings = new String[]
  { unscrambleString(scrambleChars("")), unscrambleString(scrambleChars("")) };

  private static char[] scrambleChars(String s)
  {
    char ac[] = s.toCharArray();
    if (ac.length < 2)
      ac[0] ^= (char) 101;
    return ac;
  }

  private static String unscrambleString(char ac[])
  {
    // XORs each character in place with a key that repeats every five positions, then interns the
    // result so that equal strings share one instance.
    for (int i = 0; i < ac.length; i++)
      ac[i] ^= i % 5 == 0 ? 'r' : (i % 5 == 1 ? 'i' : (i % 5 == 2 ? 'z' : (i % 5 == 3 ? '2' : 'e'))); 
    return (new String(ac)).intern();
  }

}
