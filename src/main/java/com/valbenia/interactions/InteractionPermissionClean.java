package com.valbenia.interactions;

import com.daldador.adaptation.Adaptation;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;

/**
 * Restricts the service to the {@linkplain Profile#ADMINISTRATOR administrators}, on table nodes only.
 * <p>
 * The service is always hidden on hierarchies.
 * </p>
 */
public final class InteractionPermissionClean implements ServicePermissionForHierarchy
{

  /**
   * Hides the service on hierarchy nodes.
   */
  @Override
  public ActionPermission getPermissionForHierarchy(
    HierarchyNode hierarchyNode,
    Session session)
  {
    return ActionPermission.getHidden();
  }

  /**
   * @return Enabled permission on table nodes for administrators ; otherwise hidden.
   */
  @Override
  public ActionPermission getPermission(
    SchemaNode schemaNode,
    Adaptation record,
    Session session)
  {
    if(!schemaNode.isTableNode())
    {
      return ActionPermission.getHidden();
    }
    if(!session.isUserInRole(Profile.ADMINISTRATOR))
    {
      return ActionPermission.getHidden();
    }
    return ActionPermission.getEnabled();
  }

}
