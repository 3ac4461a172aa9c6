package com.valbenia.instance;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.validation.HomeValidator;
import com.daldador.adaptation.validation.ValidationScope;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.test.TestExecutionMode;
import com.valbenia.service.Profile;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * The specification of a data space (home) to be created.
 * <p>
 * A valid home specification has :
 * <ul>
 * <li>a valid {@link HomeKey} (primary key)
 * <li>a {@link #getParent() parent} home, that must be a branch home.
 * <li>an {@link #getOwner() owner} profile
 * </ul>
 */
public class HomeCreationSpec
{
  private HomeKey key;
  private AdaptationHome parent;
  private Profile owner;
  private UserMessage label;
  private UserMessage description;
  private AdaptationHome homeToCopyPermissionsFrom;
  private boolean forcePermissionCopy;

  private HomeValidator validator;
  private BranchKey branch;

  private boolean relationalModeDataSpace;
  private boolean startWithEmptyContent;
  private ValidationScope validationMode;
  private BranchKey branchToBeMergedSafely;

  public HomeCreationSpec()
  {
  }

  /**
   * @return The key of this home.
   */
  public HomeKey getKey()
  {
    return key;
  }

  /**
   * Sets the key of the home.
   * 
   * @param key A valid name for this home, at most 32 characters long.
   */
  public void setKey(HomeKey key)
  {
    if (key == null)
    {
      throw new IllegalArgumentException(strings[12]);
    }
    String myName = key.getName();
    if (myName.length() > HomeKey.MAX_KEY_LENGTH)
    {
      throw new IllegalArgumentException(strings[11] + myName + strings[10] + HomeKey.MAX_KEY_LENGTH + strings[8]);
    }
    if (!myName.matches(strings[6]))
    {
      throw new IllegalArgumentException(
        strings[13] + myName + strings[7] + strings[6] + strings[9]);
    }
    this.key = key;
  }

  /**
   * @return The parent of this home.
   */
  public AdaptationHome getParent()
  {
    return this.parent;
  }

  /**
   * Sets the parent branch home for this new home.
   * 
   * @param parent A branch home.
   */
  public void setParent(AdaptationHome parent)
  {
    if (parent == null)
    {
      throw new IllegalArgumentException(strings[2]);
    }
    if (parent.isVersion())
    {
      throw new IllegalArgumentException(strings[1]);
    }
    this.parent = parent;
  }

  /**
   * The profile of the owner of this new data space.
   * 
   * @return The owner of this home.
   */
  public Profile getOwner()
  {
    return owner;
  }

  /**
   * Sets the owner of this new home.
   * 
   * @param owner The owner of this home.
   */
  public void setOwner(Profile owner)
  {
    if (owner == null)
    {
      throw new IllegalArgumentException(strings[0]);
    }
    this.owner = owner;
  }

  /**
   * Gets the label of this home.
   * 
   * @return The label, if defined.
   */
  public UserMessage getLabel()
  {
    return label;
  }

  /**
   * Sets the label of this home.
   * 
   * @param label The label for this home.
   */
  public void setLabel(UserMessage label)
  {
    this.label = label;
  }

  /**
   * Gets the documentation of this data space.
   * 
   * @return the documentation of this data space.
   */
  public UserMessage getDescription()
  {
    return description;
  }

  /**
   * Sets the documentation of this new home.
   * 
   * @param description The longer description for this home.
   */
  public void setDescription(UserMessage description)
  {
    this.description = description;
  }

  /**
   * @return The home to copy permissions from.
   */
  public AdaptationHome getHomeToCopyPermissionsFrom()
  {
    return this.homeToCopyPermissionsFrom;
  }

  /**
   * Copies the permissions of the given home to the home described by this specification during
   * creation.
   *
   * @param homeToCopyPermissionsFrom A branch, or <code>null</code>. Versions are rejected.
   */
  public void setHomeToCopyPermissionsFrom(AdaptationHome homeToCopyPermissionsFrom)
  {
    if (homeToCopyPermissionsFrom != null && homeToCopyPermissionsFrom.isVersion())
    {
      throw new IllegalArgumentException(strings[5]);
    }
    this.homeToCopyPermissionsFrom = homeToCopyPermissionsFrom;
  }

  protected HomeValidator getValidator()
  {
    return validator;
  }

  protected void setValidator(HomeValidator validator)
  {
    this.validator = validator;
  }

  protected BranchKey getBranch()
  {
    return branch;
  }

  protected void setBranch(BranchKey branch)
  {
    this.branch = branch;
  }

  /**
   * Indicates if the data space is created in relational mode. In RMS test mode, this is derived
   * from the functional categories of the key and of the parent.
   * 
   * @return <code>true</code> if the data space is for the relational mode.
   */
  public boolean isRelationalModeDataSpace()
  {
    if (TestExecutionMode.isRMS())
    {
      FunctionalCategory fc = HomeSpecs.SINGLETON.getFunctionalCategoryOrNull(key);
      if (key.isBranch() && fc != null)
      {
        return false;
      }
      fc = HomeSpecs.SINGLETON.getFunctionalCategoryOrNull(parent.getKey());
      if (key.isVersion() && fc != null)
      {
        return false;
      }
      return true;
    }
    return relationalModeDataSpace;
  }

  /**
   * Sets whether the data space is created in relational mode.
   *
   * @param relationalModeDataSpace <code>true</code> for a relational mode data space.
   */
  public void setRelationalModeDataSpace(boolean relationalModeDataSpace)
  {
    this.relationalModeDataSpace = relationalModeDataSpace;
  }

  protected boolean isStartWithEmptyContent()
  {
    return startWithEmptyContent;
  }

  protected void setStartWithEmptyContent(boolean startWithEmptyContent)
  {
    this.startWithEmptyContent = startWithEmptyContent;
  }

  protected ValidationScope getValidationMode()
  {
    return validationMode;
  }

  protected void setValidationMode(ValidationScope validationMode)
  {
    this.validationMode = validationMode;
  }

  protected BranchKey getBranchToBeMergedSafely()
  {
    return branchToBeMergedSafely;
  }

  protected void setBranchToBeMergedSafely(BranchKey branchToBeMergedSafely)
  {
    this.branchToBeMergedSafely = branchToBeMergedSafely;
  }

  protected boolean isPermissionCopyRequired()
  {
    if (isRelationalModeDataSpace())
    {
      return true;
    }
    return forcePermissionCopy;
  }

  protected void setForcePermissionCopy(boolean forcePermissionCopy)
  {
    this.forcePermissionCopy = forcePermissionCopy;
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendKeyValue(strings[4], key)
      .appendKeyValue(strings[3], parent).finishWithHashCode();
  }

  private static char[] encodeChars(String str)
  {
    char chars[] = str.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x6d);
    }
    return chars;
  }

  // Removes the rotating XOR mask from an encoded string constant.
  private static String decodeStrings(char[] chars)
  {
    //CHECKSTYLE:OFF
    for (int l = chars.length, c = 0; l > c; c++)
    {
      int maskPos = c % 5;
      int mask;
      //CHECKSTYLE:ON
      switch (maskPos)
      {
        case 0:
          mask = 0x40;
          break;
        case 1:
          mask = 0x18;
          break;
        case 2:
          mask = 0x76;
          break;
        case 3:
          mask = 0x01;
          break;
        default:
          mask = 0x6d;
      }
      chars[c] ^= mask;
    }
    return new String(chars).intern();
  }

  private static String[] strings =
  {
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")) ,
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")) ,
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars("")),
    decodeStrings(encodeChars(""))
  };
}
