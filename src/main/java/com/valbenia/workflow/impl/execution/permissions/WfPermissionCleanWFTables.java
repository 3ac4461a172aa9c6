/*
 * Decides whether a service is offered. On every hierarchy node it is hidden. Elsewhere it is
 * enabled only when the context node is not a table node and the session user holds the
 * administrator role; otherwise it is hidden.
 */
package com.valbenia.workflow.impl.execution.permissions;

import com.daldador.adaptation.Adaptation;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;

/**
 * Enables the service on non-table nodes for administrators only.<br>
 * The service is always hidden on hierarchy nodes.
 */
public final class WfPermissionCleanWFTables implements ServicePermissionForHierarchy
{

  public ActionPermission getPermissionForHierarchy(HierarchyNode hierarchy, Session session)
  {
    return ActionPermission.getHidden();
  }

  public ActionPermission getPermission(SchemaNode context, Adaptation dataSet, Session session)
  {
    // This is the reverse of the table-level permission: table nodes are hidden here before any
    // role is checked.
    if (context.isTableNode())
    return ActionPermission.getHidden();
    final boolean isAdmin=session.isUserInRole(Profile.ADMINISTRATOR);
    if(!isAdmin)
      return ActionPermission.getHidden();
    return ActionPermission.getEnabled();
  }

}
