package com.valbenia.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;

/**
 * This class defines an access permission: read-write, read-only or hidden.
 * <pre>
 *   AccessPermission accessRight
 *     = AccessPermission.getReadWrite();
 * </pre>
 * or
 * <pre>
 *   AccessPermission accessRight
 *     = AccessPermission.getReadOnly();
 * </pre>
 * <p>
 * <code>AccessPermission.getReadWrite()</code> provides full rights to the user.
 * <code>AccessPermission.getReadOnly()</code> gives read-only access.
 * <code>AccessPermission.getHidden()</code> masks an element from the user.
 *
 */

public final class AccessPermission
{
  private final char flag;
  private final String label;
  private final UserMessage readOnlyReason;
  private static final char READ_WRITE_FLAG = 'W';
  private static final char READ_ONLY_FLAG = 'R';
  private static final char HIDDEN_FLAG = 'H';
  private static final int[] unscrambleMask = {71, 56, 20, 11, 102};
  private static final AccessPermission READ_WRITE =
    new AccessPermission(READ_WRITE_FLAG,unscramble(toScrambledChars("")));
  private static final AccessPermission READ_ONLY =
    new AccessPermission(READ_ONLY_FLAG,unscramble(toScrambledChars("")));
  private static final AccessPermission HIDDEN =
    new AccessPermission(HIDDEN_FLAG,unscramble(toScrambledChars("")));
  private static final String[] messages =
    {unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), unscramble(toScrambledChars("")),
     unscramble(toScrambledChars("")), unscramble(toScrambledChars(""))};

  /**
   * Gets the <code>AccessPermission</code> for a given character.
   * <br>The character can only be
   * <code>'W'</code> in the case of a read-write permission,
   * <code>'R'</code> in the case of a read-only permission,
   * <code>'H'</code> in the case of a hidden element.
   *
   * @param flag   A letter for identifying the access permission.
   *
   * @return the access permission
   *
   * @throws IllegalArgumentException if the given character does not correspond to an access flag
   */
  public static AccessPermission parseFlag(char flag)
    throws IllegalArgumentException
  {
    switch (flag)
    {
      case 'W' :
        return READ_WRITE;
      case 'R' :
        return READ_ONLY;
      case 'H' :
        return HIDDEN;
      default :
        throw new IllegalArgumentException(messages[1] + flag + "");
    }
  }


  /**
   * Returns the <code>AccessPermission</code> for a given <code>String</code>.
   * <br>Only the first character is used; it can only be
   * <code>'W'</code> in the case of a read-write permission,
   * <code>'R'</code> in the case of a read-only permission,
   * <code>'H'</code> in the case of a hidden element.
   *
   * @param string A <code>String</code> for defining the access permission.
   *
   * @throws IllegalArgumentException if the given <code>String</code> is null, empty or does not correspond to an access flag
   *
   * @return the access permission
   *
   */
  public static AccessPermission parseFlag(String string)
    throws IllegalArgumentException
  {
    if (string == null)
      throw new IllegalArgumentException(messages[5]);
    if (string.length() < 1)
      throw new IllegalArgumentException(messages[4] + string + messages[3]);
    return parseFlag(string.charAt(0));
  }



  /**
   * Returns a <code>READ_WRITE</code> AccessPermission.
   *
   * @return the read/write access permission
   */
  public static AccessPermission getReadWrite()
  {
    return READ_WRITE;
  }



  /**
   * Returns a <code>READ_ONLY</code> AccessPermission.
   *
   * @return the read only access permission
   */
  public static AccessPermission getReadOnly()
  {
    return READ_ONLY;
  }



  /**
   * Returns a <code>READ_ONLY</code> AccessPermission with a reason.
   *
   * @param message The reason why the element is read-only.
   *
   * @return the read only access permission
   */
  public static AccessPermission getReadOnly(UserMessage message)
  {
    return new AccessPermission(READ_ONLY_FLAG, messages[2], message);
  }



  /**
   * Returns a <code>HIDDEN</code> AccessPermission.
   *
   * @return the completely hidden access permission
   */
  public static AccessPermission getHidden()
  {
    return HIDDEN;
  }



  /**
   * Returns a <code>HIDDEN</code> AccessPermission with a message.
   *
   * @param message The message associated with the hidden element.
   *
   * @return the hidden access permission
   */
  public static AccessPermission getHidden(UserMessage message)
  {
    return new AccessPermission(HIDDEN_FLAG, messages[0], message);
  }


  private AccessPermission(char aflag, String label)
  {
    this(aflag, label, null);
  }



  private AccessPermission(char aflag, String label, UserMessage message)
  {
    this.flag = aflag;
    this.label = label;
    this.readOnlyReason = message;
  }


  /**
   * Returns the string representation of the object.
   *
   * @return the string representation of the object.
   */
   @Override
  public String toString()
  {
    return new OToString(this).appendBasic(label).finish();
  }


  /**
   * Returns <code>true</code> if this access permission is <code>"READ_WRITE"</code>;
   *
   * @return Returns <code>true</code> if this access permission is <code>"READ_WRITE"</code>
   */
  public boolean isReadWrite()
  {
    return flag == READ_WRITE_FLAG;
  }

  
  /**
   * Returns <code>true</code> if this access permission is <code>"READ_ONLY"</code>.
   *
   * @return Returns <code>true</code> if this access permission is <code>"READ_ONLY"</code>
   */
  public boolean isReadOnly()
  {
    return flag == READ_ONLY_FLAG;
  }



  /**
   * Returns <code>true</code> if this access permission is <code>"HIDDEN"</code>.
   *
   * @return Returns <code>true</code> if this access permission is <code>"HIDDEN"</code>
   */
  public boolean isHidden()
  {
    return flag == HIDDEN_FLAG;
  }



  /**
   * Gets the message associated with this access permission.
   *
   * @return the message associated with this access permission or <code>null</code>
   *         if none has been defined
   */
  public UserMessage getReadOnlyReason()
  {
    return readOnlyReason;
  }



  /**
   * Returns the AccessPermission whose value is the minimum of this <code>AccessPermission</code> and the one
   * specified.
   * <br> The following rule applies :
   * <pre>
   *                      HIDDEN is the minimum value.
   *                      READ_ONLY is less than READ_WRITE.
   *   A READ_ONLY right with a message is kept as is.
   * </pre>
   *
   *
   * @param other                          other access permission to compare with.
   *
   * @return the minimum access permission; this one if <code>other</code> is <code>null</code>.
   */
  public AccessPermission min(AccessPermission other)
  {
    if (other == null)
      return this;
    if (this.isHidden() || other.isHidden())
      return HIDDEN;
    if (this.isReadOnly() && this.getReadOnlyReason() != null)
      return this;
    if (other.isReadOnly() && other.getReadOnlyReason() != null)
      return other;
    if (this.isReadOnly() || other.isReadOnly())
      return READ_ONLY;
    return READ_WRITE;
  }



  /**
   * Returns the <code>AccessPermission</code> whose value is the maximum value
   * of the <code>AccessPermission</code> and the one specified.
   * <br> The following rule applies :
   * <pre>
   *                      READ_WRITE is greater than READ_ONLY
   *                      READ_ONLY is greater than HIDDEN
   *   A READ_ONLY right with a message is kept as is.
   * </pre>
   *
   *
   * @param other                          other access permission to compare with.
   *
   * @return the maximum access permission; this one if <code>other</code> is <code>null</code>.
   *
   */
  public AccessPermission max(AccessPermission other)
  {
    if (other == null)
      return this;
    if (this.isReadWrite() || other.isReadWrite())
      return READ_WRITE;
    if ((this.isReadOnly()) && (this.getReadOnlyReason() != null))
      return this;
    if ((other.isReadOnly()) && (other.getReadOnlyReason() != null))
      return other;
    if (this.isReadOnly() || other.isReadOnly())
      return READ_ONLY;
    return HIDDEN;
  }



  /**
   * Returns the character corresponding to the access permission.
   * @return the character corresponding to the access permission
   */
  public char getFlag()
  {
    return flag;
  }




  /**
   * Returns the <code>String</code> representing the flag.
   * <ul>
   * <li><code>"W"</code> corresponds to a <code>READ_WRITE</code> flag.</li>
   * <li><code>"R"</code> corresponds to a <code>READ_ONLY</code> flag.</li>
   * <li><code>"H"</code> corresponds to a <code>HIDDEN</code> flag.</li>
   * </ul>
   * @return the <code>String</code> representing the access permission.
   */
  public String getFlagString()
  {
    return String.valueOf(flag);
  }



  /**
   * Returns the label corresponding to an <code>AccessPermission</code>.
   *
   * @return the label of the access permission
   */
  public String getLabel()
  {
    return label;
  }

  private static char[] toScrambledChars(String value)
  {
    char[] scrambledChars = value.toCharArray();
    if (scrambledChars.length < 2)
      scrambledChars[0] ^= 0x66;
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
