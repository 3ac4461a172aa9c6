package com.valbenia.service;

import java.util.Iterator;
import java.util.List;

/**
 * Utility class which computes the maximum or minimum combination of a list of 
 * access rights.
 *
 */

public class AccessPermissionUtils
{

  /**
   * Returns the maximum of a list of access permissions.
   *
   * @param results a list of access permissions
   * @return the maximum access permission; hidden if the list is empty
   */
  public static AccessPermission getMaxOfAccessRights(List results)
  {
    Iterator iter = results.iterator();
    AccessPermission result = AccessPermission.getHidden();
    AccessPermission current = null;
    while (iter.hasNext())
    {
      current = (AccessPermission)iter.next();
      result = result.max(current);
    }
    return result;
  }


  /**
   * Returns the minimum of a list of access permissions.
   *
   * @param results a list of access permissions
   * @return the minimum access permission; read-write if the list is empty
   */
  public static AccessPermission getMinOfAccessRights(List results)
  {
    Iterator iter = results.iterator();
    AccessPermission result = AccessPermission.getReadWrite();
    AccessPermission current = null;
    while (iter.hasNext())
    {
      current = (AccessPermission)iter.next();
      result = result.min(current);
    }
    return result;
  }

}
