/*
 * Decides the reference action for a node. Unlike the create checks, it applies in any dataset and
 * needs only a non-version home and write access. It then limits the action by how many sub nodes
 * the WfsPNode already has: a condition is hidden at two or more, and any other node at one or
 * more.
 */
package com.valbenia.workflow.impl.definition.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RequestResult;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPNode;

/** Hide reference action when target node is not free */
public final class WfPermissionLinkNode implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(node.getOccurrence());
    // The sub nodes are fetched before the condition test, so a single finally closes them on
    // every path.
    RequestResult cNodes = pNode.getSubNodes();
    try {
      // For example, a condition with one sub node stays enabled, while a plain node with one sub
      // node is hidden.
      if (pNode.isCondition()) {
        if (cNodes.isSizeGreaterOrEqual(2))
          return ActionPermission.getHidden();
      } else if (cNodes.isSizeGreaterOrEqual(1))
        return ActionPermission.getHidden();
    } finally {
      cNodes.close();
    }
    return ActionPermission.getEnabled();
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
