package com.valbenia.service;

import com.daldador.base.schema.path.AspectKey;
import com.valbenia.schema.Path;

/**
 * This class holds an access right and the profile it relates to.
 *
 */
public class AccessRightForRole
{
  /**
   * The key of the access right entry.
   */
  public static final AspectKey ACCESS_RIGHT_KEY =
     AspectKey.forName(unscramble(toScrambledChars("")));

  /**
   * The key of the accessor entry.
   */
  public static final AspectKey ACCESSOR_KEY =
     AspectKey.forName(unscramble(toScrambledChars("")));

  /**
   * The {@link Path} of the entry in {@link #ACCESS_RIGHT_KEY}.
   */
  public static final Path ACCESS_RIGHT_PATH = ACCESS_RIGHT_KEY.toSelfPath();

  /**
   * The {@link Path} of the accessor entry.
   */
  public static final Path ACCESSOR_PATH = ACCESSOR_KEY.toSelfPath();

  public AccessPermission accessPermission = AccessPermission.getReadWrite();
  public String profile;

  /**
   * Returns the character matching the access right.
   *
   * @return A character. For example, <code>'R'</code>
   */
  public char getAccessFlag()
  {
    return accessPermission.getFlag();
  }


  /**
   * Updates the value of the character for the access permission.
   *
   * @param flag A character. For example, <code>'R'</code>
   *
   * @throws IllegalArgumentException if the given character does not correspond to an access flag
   */
  public void setAccessFlag(char flag)
  {
    accessPermission = AccessPermission.parseFlag(flag);
  }



  /**
   * Returns the <code>String</code> of the access flag which corresponds to the access right.
   *
   * @return the <code>String</code> corresponding to the access right (or <code>null</code> if none exists).
   *
   * @see AccessPermission
   */
  public String getAccessRight()
  {
    if (accessPermission == null)
      return null;
    return String.valueOf(accessPermission.getFlag());
  }


  /**
   * Sets the access right from its flag.
   *
   * @param flag String whose first character is the access flag
   *
   * @throws IllegalArgumentException if the flag is invalid
   *
   * @see AccessPermission#parseFlag
   */
  public void setAccessRight(String flag)
  {
    accessPermission = AccessPermission.parseFlag(flag);
  }



  /**
   * Modifies the access right.
   *
   * @param accessRight the new access right
   */
  public void setAccessRight(AccessPermission accessRight)
  {
    accessPermission = accessRight;
  }

  /**
   * Returns the profile to which the rights relate.
   *
   * @return Profile
   */
  public String getProfile()
  {
    return profile;
  }

  /**
   * Updates the profile name to which the access rights relate.
   *
   * @param profile                        The profile to which the access rights relate.
   */
  public void setProfile(String profile)
  {
    this.profile = profile;
  }

  private static final int[] unscrambleMask = {55, 119, 15, 106, 68};

  private static char[] toScrambledChars(String value)
  {
    char[] scrambledChars = value.toCharArray();
    if (scrambledChars.length < 2)
      scrambledChars[0] ^= 0x44;
    return scrambledChars;
  }

  private static String unscramble(char[] scrambledChars)
  {
    int nbChars = scrambledChars.length;
    for (int i = 0; i < nbChars; i++)
    {
      scrambledChars[i] ^= unscrambleMask[i % 5 ];
    }
    return new String(scrambledChars).intern();
  }
}
