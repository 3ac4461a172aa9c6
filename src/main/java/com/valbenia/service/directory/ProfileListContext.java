/*
 * Type-safe set of four fixed contexts in which a profile list is requested. Callers test a
 * context with the isFor methods, which compare identity against the shared constants. Other
 * classes obtain the constants through ProfileListContextBridge.
 */
package com.valbenia.service.directory;

import com.daldador.base.misc.OToString;

public class ProfileListContext
{
  private final String name;
  
  /**
   * The constructor is protected, so new contexts are expected only as the static constants below.
   * Identity checks depend on that.
   */
  protected ProfileListContext(String s)
  {
    this.name = s;
  }
  
  public boolean isForSelectingBranchOwner()
  {
    // Uses reference equality, so only the branchOwnerContext instance itself matches, not another
    // context with the same name.
    return this == branchOwnerContext;
  }
  
  public boolean isForSelectingInstanceOwner()
  {
    return this == instanceOwnerContext;
  }
  
  public boolean isForDefiningPermission()
  {
    return this == definingPermissionContext;
  }
  
  public boolean isForWorkflow()
  {
    return this == workflowContext;
  }
  
  public String toString()
  {
    // Puts the name and the identity hash code into the string, so two contexts built with equal
    // names still print differently.
    return new OToString(this).appendItem(this.name).finishWithHashCode();
  }
  
  protected static final ProfileListContext branchOwnerContext = new ProfileListContext(
    decodeString(toXorChars("")));
  protected static final ProfileListContext instanceOwnerContext = new ProfileListContext(
    decodeString(toXorChars("")));
  protected static final ProfileListContext definingPermissionContext = new ProfileListContext(
    decodeString(toXorChars("")));
  protected static final ProfileListContext workflowContext = new ProfileListContext(
    decodeString(toXorChars("")));
  
  private static char[] toXorChars(String raw)
  {
    char[] result = raw.toCharArray();
    if (result.length < 2) {
      result[0] = ((char)(result[0] ^ 0x44));
    }
    return result;
  }
  
  // Reverses the XOR masking of the string constants.
  private static String decodeString(char[] str)
  {
    for (int i = 0; i < str.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 0x57;
        break;
      case 1: 
        key = 0x2A;
        break;
      case 2: 
        key = 0x33;
        break;
      case 3: 
        key = 0xB;
        break;
      default: 
        key = 0x44;
      }
      str[i] = ((char)(str[i] ^ key));
    }
    return new String(str).intern();
  }
}
