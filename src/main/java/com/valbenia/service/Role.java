package com.valbenia.service;

/**
 * User role: a built-in role or a user-defined (specific) role.
 */
public class Role extends Profile
{
  protected Role(char type, String label)
  {
    super(type, label);
  }

  protected Role(char type, String label, String formatted)
  {
    super(type, label, formatted);
  }

  public String getRoleName()
  {
    return getLabel();
  }
}
