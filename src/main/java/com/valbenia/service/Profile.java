package com.valbenia.service;

import com.daldador.base.misc.OToString;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Represents a user profile:
 * <ul>
 * <li>a built-in role,
 * <li>a user-defined (specific) role,
 * <li>a user reference. </ul>
 * <p>
 * To test if a profile is a given built-in role, there is one dedicated method for
 * each public built-in role:
 * <ul>
 * <li><tt>isBuiltInAdministrator()</tt>;
 * <li><tt>isBuiltInReadOnly()</tt>;
 * <li><tt>isBuiltInEveryone()</tt>;
 * <li><tt>isBuiltInOwner()</tt>.
 * </ul>
 * To test if a profile is a user-defined role, use <tt>isSpecificRole()</tt> then
 * <tt>getLabel()</tt>.
 * <p>
 * To test if a profile is a user reference, use <tt>isUserReference()</tt> then
 * <tt>getLabel()</tt>.
 */
public abstract class Profile
{

  public static final Role ADMINISTRATOR = new Role(Profile.BUILT_IN_CODE, fromSeedChars(toSeedChars("")));

  private static final Role CREATOR = new Role(Profile.BUILT_IN_CODE, fromSeedChars(toSeedChars("")));

  public static final Role READ_ONLY = new Role(Profile.BUILT_IN_CODE, fromSeedChars(toSeedChars("")));

  public static final Role OWNER = new Role(Profile.BUILT_IN_CODE, fromSeedChars(toSeedChars("")));

  public static final Role EVERYONE = new Role(Profile.BUILT_IN_CODE, fromSeedChars(toSeedChars("")));

  /** @see #format() */
  private final String formatted;

  /** Returns the instance of the specified built-in role. */
  public static Role forBuiltInRole(String builtInRoleLabel) throws IllegalArgumentException
  {
    if (builtInRoleLabel.equals(ADMINISTRATOR.getLabel()))
      return ADMINISTRATOR;
    if (builtInRoleLabel.equals(CREATOR.getLabel()))
      return CREATOR;
    if (builtInRoleLabel.equals(READ_ONLY.getLabel()))
      return READ_ONLY;
    if (builtInRoleLabel.equals(EVERYONE.getLabel()))
      return EVERYONE;
    if (builtInRoleLabel.equals(OWNER.getLabel()))
      return OWNER;
    throw new IllegalArgumentException(messages[0]+builtInRoleLabel+"");
  }

  public static Role forSpecificRole(String specificRoleLabel) throws IllegalArgumentException
  {
    Role result = specificRoleCache.get(specificRoleLabel);
    if (result == null)
    {
      result = new Role(SPECIFIC_CODE, specificRoleLabel);
      Role previous = specificRoleCache.putIfAbsent(specificRoleLabel, result);
      if (null != previous)
        result = previous;
    }
    return result;
  }

  public static UserReference forUser(String login)
  {
    UserReference result = userReferenceCache.get(login);
    if (result == null)
    {
      result = new UserReference(USER_CODE, login, null);
      UserReference previous = userReferenceCache.putIfAbsent(login, result);
      if (null != previous)
        result = previous;
    }
    return result;
  }

  public static UserReference forUserWithSpecificPrivilege(String login, ServiceKey privilege)
  {
    // no cache here!
    Set<ServiceKey> privileges = new HashSet<ServiceKey>();
    privileges.add(privilege);
    return new UserReference(USER_CODE, login, privileges);
  }

  public static UserReference forUserWithSpecificPrivileges(String login, Set privileges)
  {
    // no cache here!
    return new UserReference(USER_CODE, login, privileges);
  }

  public static Profile parse(String profileCode) throws IllegalArgumentException
  {
    if (profileCode == null)
      throw new IllegalArgumentException(messages[2]);
    if (profileCode.length() < 2)
      throw new IllegalArgumentException(messages[3]+profileCode+"");

    char type = profileCode.charAt(0);
    String payload = profileCode.substring(1);

    switch (type)
    {
      case BUILT_IN_CODE:
        return forBuiltInRole(payload);

      case SPECIFIC_CODE:
        return new Role(type, payload, profileCode);

      case USER_CODE:
        return forUser(payload);

      default:
        throw new IllegalArgumentException(messages[1]+profileCode+"");
    }
  }

  protected Profile(char type, String label)
  {
    this(type, label, type + label);
  }

  protected Profile(char type, String label, String formatted) throws IllegalArgumentException
  {
    {
      if (label == null)
        throw new IllegalArgumentException(messages[5]);
      if (label.length() < 1)
        throw new IllegalArgumentException(messages[4]+label+"");
    }

    this.type = type;
    this.label = label;
    this.formatted = formatted;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (obj == null)
      return false;

    if (obj instanceof Profile)
    {
      Profile p = (Profile) obj;
      if (this.type != p.type)
        return false;
      if (this.label.equals(p.label))
        return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    return formatted.hashCode();
  }

  /**
   * Tells if this <tt>Profile</tt> is a built-in role.
   */
  public boolean isBuiltIn()
  {
    return type == BUILT_IN_CODE;
  }

  /**
   * Tells if this <tt>Profile</tt> is the 'Administrator' built-in role.
   */
  public boolean isBuiltInAdministrator()
  {
    return this.equals(ADMINISTRATOR);
  }

  /**
   * Tells if this <tt>Profile</tt> is the 'Read-only' built-in role.
   */
  public boolean isBuiltInReadOnly()
  {
    return this.equals(READ_ONLY);
  }

  /**
   * Tells if this <tt>Profile</tt> is the 'Everyone' built-in role.
   */
  public boolean isBuiltInEveryone()
  {
    return this.equals(EVERYONE);
  }

  /**
   * Tells if this <tt>Profile</tt> is the 'Owner' built-in role.
   */
  public boolean isBuiltInOwner()
  {
    return this.equals(OWNER);
  }

  /**
   * Tells if this <tt>Profile</tt> is a user-defined role.
   */
  public boolean isSpecificRole()
  {
    return type == SPECIFIC_CODE;
  }

  /**
   * Returns the label of this <tt>Profile</tt>: the role name for roles, the user
   * login for user references.
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * Tells if this <tt>Profile</tt> is a user reference.
   */
  public boolean isUserReference()
  {
    return type == USER_CODE;
  }


  // / Misc. ///

  @Override
  public String toString()
  {
    return new OToString(this)
      .appendBasic(formatted)
      .finish();
  }

  /**
   * Returns the formatted code of this <tt>Profile</tt>, as accepted by
   * {@link #parse(String)}.
   */
  public String format()
  {
    return formatted;
  }

  // / Attributes ///

  /** @see #getLabel() */
  private final String label;

  /** B:Built-in, R:user-defined Role, U:user Reference. */
  private final char type;
  private static final char BUILT_IN_CODE = 'B';
  private static final char SPECIFIC_CODE = 'R';
  private static final char USER_CODE = 'U';

  // / Statics ///

  private static final ConcurrentHashMap<String, UserReference> userReferenceCache = new ConcurrentHashMap<String, UserReference>();
  private static final ConcurrentHashMap<String, Role> specificRoleCache = new ConcurrentHashMap<String, Role>();

  // Decodes the obfuscated string constants of this class.
  private static char[] toSeedChars(String seedText)
  {
    char[] seedChars=seedText.toCharArray();
    if(seedChars.length<2) {seedChars[0]^='@';}
    return seedChars;
  }
  private static String fromSeedChars(char[] seedChars)
  {
    for (int i=0,l=seedChars.length;i<l;i++)
      seedChars[i]^=(i%5==0?'j':(i%5==1?'5':(i%5==2?'*':(i%5==3?'4':'@'))));
    return new String(seedChars).intern();
  }

  private static final String[] messages = {fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars("")), fromSeedChars(toSeedChars(""))};
}
