/*
 * Default hierarchy permission: inherits the enabled result for schema nodes from
 * ServicePermissionDefault and also returns enabled for every hierarchy node, without reading the
 * session.
 */
package com.valbenia.service;

import com.valbenia.hierarchy.HierarchyNode;

public final class ServicePermissionForHierarchyDefault
    extends ServicePermissionDefault
    implements ServicePermissionForHierarchy
{

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session)
  {
    return ActionPermission.getEnabled();
  }

}
