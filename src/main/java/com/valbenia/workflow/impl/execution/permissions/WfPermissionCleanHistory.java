/*
 * Grants access to a workflow service only to administrators, and only on table nodes. On
 * hierarchy nodes the service is always hidden. On schema nodes, a node that is not a table is
 * rejected first, and then the session user's role is checked against the directory of the
 * dataset's home.
 */
package com.valbenia.workflow.impl.execution.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

public final class WfPermissionCleanHistory implements ServicePermissionForHierarchy
{




  /**
   * This returns hidden for every hierarchy node and session, so the service never appears in
   * hierarchy views.
   */
  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session)
  {
    return ActionPermission.getHidden();
  }




  @Override
  public ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session)
  {

    // Compute data of interest
    UserReference userReference = session.getUserReference();
    // The directory is resolved from the adaptation's home before the node check, so the
    // adaptation and its home must be non-null even for non-table nodes.
    DirectoryHandler directory = AdaptationHomeBridge.basicGetHome(adaptation.getHome()).getDirectory();
    // Non-table nodes are hidden before the role lookup, so the directory is only queried for
    // tables.
    if (!node.isTableNode())
      return ActionPermission.getHidden();
    
    // Only administrators may use this service
    if (!directory.isUserInRole(userReference, Profile.ADMINISTRATOR))
    {
      return ActionPermission.getHidden();
    }

    // Action permission
    return ActionPermission.getEnabled();
  }




}
