package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.SessionPermissions;

import java.util.Iterator;
import java.util.List;

/**
 * The permissions of the actions on the nodes of a hierarchy: an action that changes a link needs
 * the write access to the link field, an action on a record the permission of the session on that
 * record or on its table.
 */
final class NodeActionPermissions
{
  private NodeActionPermissions()
  {
  }

  /** Attaching the node to a parent writes its link field. */
  static ActionPermission getPermissionToAttach(HriNode node, CfContent content, SessionImpl session)
  {
    // The root and the orphans' parent cannot be attached, so the action is hidden for them.
    if (node == null || node.isRoot() || node.isOrphansParent())
      return ActionPermission.getHidden();
    return getLinkPermission(node.getLink(), content, session);
  }

  /** Attaching the node under the given parent: the parent may not be the node or one of its descendants. */
  static ActionPermission getPermissionToAttachTo(HriNode node, HriNode newParent, SessionImpl session)
  {
    // Disabled rather than hidden: the action exists, but this target would put the node under
    // itself or under one of its descendants.
    if (node == null || newParent == null || node == newParent || node.isAncestorOf(newParent))
      return ActionPermission.getDisabled();
    // The link checked is the one toward the new parent, in the instance of the new parent's level
    // rather than in the caller's content.
    return getLinkPermission(node.getParentLink(newParent), newParent.getLevel().getInstance(), session);
  }

  /** Creating a node creates a record in the table of the levels below the node. */
  static ActionPermission getPermissionToCreate(HriNode node, CfContent content, SessionImpl session)
  {
    if (node == null || node.getTargetLevel() == null)
      return ActionPermission.getHidden();
    return getLevelPermissionToCreate(node.getTargetLevel(), node, content, session);
  }

  static ActionPermission getLevelPermissionToCreate(HriDimensionLevel level, HriNode parent, CfContent content, SessionImpl session)
  {
    AdaptationTable table = level == null ? null : level.getTable();
    if (table == null)
      return ActionPermission.getHidden();
    // The parent and the content are not used: only the right to create a record in the level's
    // table counts.
    return permissions(session).getTableActionPermissionToCreateRootOccurrence(table);
  }

  static ActionPermission getPermissionToDelete(HriNode node, CfContent content, SessionImpl session)
  {
    Adaptation record = getRecord(node);
    if (record == null)
      return ActionPermission.getHidden();
    return permissions(session).getOccurrenceActionPermissionToDelete(record, record.getContainerTable());
  }

  /** Detaching the node from its parent clears its link field. */
  static ActionPermission getPermissionToDetach(HriNode node, CfContent content, SessionImpl session)
  {
    // Only an occurrence node can be detached, and only from a parent that is neither the root nor
    // the orphans' parent.
    if (getRecord(node) == null || node.getParent() == null || node.getParent().isRoot() || node.getParent().isOrphansParent())
      return ActionPermission.getHidden();
    return getLinkPermission(node.getParentLink(), content, session);
  }

  /** Duplicating the record of the node creates a record in its table. */
  static ActionPermission getPermissionToDuplicate(HriNode node, CfContent content, SessionImpl session)
  {
    Adaptation record = getRecord(node);
    if (record == null)
      return ActionPermission.getHidden();
    return permissions(session).getTableActionPermissionToCreateRootOccurrence(record.getContainerTable());
  }

  static ActionPermission getPermissionToExport(HriNode node, TNode tableNode, CfContent content, SessionImpl session)
  {
    if (node == null || tableNode == null)
      return ActionPermission.getHidden();
    // Export only needs the table node not to be hidden; read-only access is enough.
    if (permissions(session).getNodeAccessPermission(tableNode, content).isHidden())
      return ActionPermission.getHidden();
    return ActionPermission.getEnabled();
  }

  /** Moving the leaves of the hierarchy writes the link field of its target level. */
  static ActionPermission getPermissionToMoveLeaves(HriHierarchy hierarchy, SessionImpl session)
  {
    HriDimensionLevel level = (HriDimensionLevel) hierarchy.getTargetLevel();
    if (level == null || level.getLink() == null)
      return ActionPermission.getHidden();
    return getLinkPermission(level.getLink(), level.getInstance(), session);
  }

  static ActionPermission getPermissionToMove(HriNode node, CfContent content, SessionImpl session)
  {
    if (getRecord(node) == null || node.getParent() == null)
      return ActionPermission.getHidden();
    return getLinkPermission(node.getParentLink(), content, session);
  }

  static ActionPermission getPermissionToMoveUp(HriNode node, CfContent content, SessionImpl session)
  {
    ActionPermission permission = getPermissionToMoveToPosition(node, content, session);
    // The first member of the first page cannot move up; the first member of a page that has a
    // previous page still can.
    if (permission.isEnabled() && node.getMemberIndex() == 0 && !node.getPage().hasPreviousPage())
      return ActionPermission.getDisabled();
    return permission;
  }

  static ActionPermission getPermissionToMoveDown(HriNode node, CfContent content, SessionImpl session)
  {
    ActionPermission permission = getPermissionToMoveToPosition(node, content, session);
    // Likewise, the last member of the last page cannot move down.
    if (permission.isEnabled() && node.getMemberIndex() == node.getPage().getPageMembers().size() - 1
      && !node.getPage().hasNextPage())
      return ActionPermission.getDisabled();
    return permission;
  }

  /** Changing the position of the node in its level needs the ordering of the level. */
  static ActionPermission getPermissionToMoveToPosition(HriNode node, CfContent content, SessionImpl session)
  {
    if (node == null || !node.isOrderingActionEnabled(content, session))
      return ActionPermission.getHidden();
    return ActionPermission.getEnabled();
  }

  /** Moving the node under the given parent: another parent that is not the node or below it. */
  static ActionPermission getPermissionToMoveTo(HriNode node, HriNode newParent, SessionImpl session)
  {
    // Moving under the current parent would change nothing, so it is disabled; the cycle check is
    // left to getPermissionToAttachTo.
    if (getRecord(node) == null || newParent == null || newParent == node.getParent())
      return ActionPermission.getDisabled();
    return getPermissionToAttachTo(node, newParent, session);
  }

  static ActionPermission getPermissionToMoveAll(List nodes, HriNode newParent, SessionImpl session)
  {
    if (nodes == null || nodes.isEmpty())
      return ActionPermission.getDisabled();
    // The first node that may not move gives the result for all of them; an empty or null list is
    // disabled.
    for (Iterator it = nodes.iterator(); it.hasNext();)
    {
      ActionPermission permission = getPermissionToMoveTo((HriNode) it.next(), newParent, session);
      if (!permission.isEnabled())
        return permission;
    }
    return ActionPermission.getEnabled();
  }

  private static ActionPermission getLinkPermission(HrsDimensionLink link, Adaptation content, SessionImpl session)
  {
    if (link == null || link.getLinkNode() == null)
      return ActionPermission.getHidden();
    // The link field must be writable in the given content; read-only access hides the action,
    // just as no access does.
    if (!permissions(session).getNodeAccessPermission(link.getLinkNode(), content).isReadWrite())
      return ActionPermission.getHidden();
    return ActionPermission.getEnabled();
  }

  private static Adaptation getRecord(HriNode node)
  {
    if (node == null || !node.isOccurrenceNode())
      return null;
    return node.getOccurrence();
  }

  private static SessionPermissions permissions(SessionImpl session)
  {
    // A null session throws a NullPointerException.
    return session.getPermissions();
  }
}
