package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

/**
 * The validation mode defines for a given facet constraint when it should be applied.
 * <p>The following modes are supported :
 * <ul>
 * <li>Blocking.</li>
 * <li>Only on user submit with verification of modified values.</li>
 * <li>Never.</li>
 * </ul>
 * </p>
 */
public final class FacetValidationMode
{
  // Variables
  /** Validation mode token */
  public final static String TOKEN_ON_INSERT_UPDATE_DELETE = decode(toXorChars(""));//$NON-NLS$
  /** Validation mode token */
  public final static String TOKEN_NEVER = decode(toXorChars(""));
  /** Validation mode token */
  public final static String TOKEN_ON_USER_SUBMIT_CHECK_MODIFIED_VALUES = decode(toXorChars(""));//$NON-NLS$

  /** Name of the mode */
  private final String name;

  private static final FacetValidationMode BLOCKING;
  private static final FacetValidationMode USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE;
  private static final FacetValidationMode NEVER_MODE;
  private static final String[] strings = new String[]
  {
    decode(toXorChars("")),//$NON-NLS$
    decode(toXorChars(""))
  };

  static
  {
    BLOCKING = new FacetValidationMode(decode(toXorChars("")));//$NON-NLS$
    USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE = new FacetValidationMode(decode(toXorChars("")));//$NON-NLS$
    NEVER_MODE = new FacetValidationMode(decode(toXorChars("")));//$NON-NLS$
  }

  // Constructors
  private FacetValidationMode(String name)
  {
    super();
    this.name = name;
  }

  // Methods
  /**
   * Parses the specified argument as a validation mode.
   * @param name the name of the mode
   * @return the validation mode object
   * @throws IllegalArgumentException if the name is not a valid value
   */
  public static FacetValidationMode parse(String name)
  {
      if (BLOCKING.getName().equals(name))
          return BLOCKING;
      else if (USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE.getName().equalsIgnoreCase(name))
          return USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE;
      else if (NEVER_MODE.getName().equalsIgnoreCase(name))
          return NEVER_MODE;
      else
          throw new IllegalArgumentException(
                  strings[0] + name + strings[1]);
  }

  /**
   * Simple getter
   * @return BLOCKING.
   */
  public static FacetValidationMode getBlocking()
  {
      return BLOCKING;
  }

  /**
   * Simple getter
   * @return USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE.
   */
  public static FacetValidationMode getUserSubmitCheckModifiedValues()
  {
      return USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE;
  }

  /**
   * Simple getter
   * @return NEVER_MODE.
   */
  public static FacetValidationMode getNever()
  {
      return NEVER_MODE;
  }

  /**
   * Indicates whether the mode is the blocking one.
   * @return <code>true</code> if the blocking mode is on, <code>false</code> otherwise.
   */
  public boolean isBlocksCommit()
  {
      return (this == BLOCKING);
  }

  /**
   * Indicates whether the mode is "only on user submit with verification of modified values".
   * @return <code>true</code> if the "only on user submit with verification of modified values" mode is on, <code>false</code> otherwise.
   */
  public boolean isUserSubmitCheckModifiedValues()
  {
      return (this == USER_SUBMIT_CHECK_MODIFIED_VALUES_MODE);
  }

  /**
   * Indicates whether the mode is never.
   * @return <code>true</code> if the never mode is on, <code>false</code> otherwise.
   */
  public boolean isNever()
  {
      return (this == NEVER_MODE);
  }

  /**
   * Simple getter
   * @return the name of the mode
   */
  public String getName()
  {
      return name;
  }

  /**
   * Indicates whether the specified facet can be checked by BLOCKING.
   * @param facet the facet to check
   * @return <code>true</code> if correct, <code>false</code> otherwise
   */
  public static boolean isBlocksCommitAllowed(Facet facet)
  {
    if ((!(facet.isOSDExtension()))
      || (facet.isEnumerationTableRef())
      || (facet.isFacetUnique())
      || (facet.isFacetExcludeSegment()) || (facet.isFacetExcludeValue()))
      return true;
    if (facet.isFacetBoundary())
    {
      // Only boundaries without a value path are allowed
      final Object path = ((FacetBoundary) facet).getValuePathOriginal();
      if (path == null)
        return true;
    }
    return false;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(getName()).finish();
  }




  private static char[] toXorChars(String str)
  {
    char[] xorChars = str.toCharArray();
    if (xorChars.length < 2)
      xorChars[0] ^= 49;
    return xorChars;
  }

  private static String decode(char[] message)
  {
    for (int i = 0; i < message.length; i++)
    {
      switch (i % 5)
      {
        case 0:
          message[i] = (char)(message[i] ^ 106);
          break;
        case 1:
          message[i] = (char)(message[i] ^ 28);
          break;
        case 2:
          message[i] = (char)(message[i] ^ 17);
          break;
        case 3:
          message[i] = (char)(message[i] ^ 77);
          break;
        default:
          message[i] = (char)(message[i] ^ 49);
      }
    }
    return new String(message).intern();
  }

}
