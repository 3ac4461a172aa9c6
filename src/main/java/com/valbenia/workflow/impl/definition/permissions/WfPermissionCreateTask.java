/*
 * Decides whether the create-task action shows on a hierarchy node. It is enabled only for an
 * editable record in the root dataset, outside a version home, whose WfsPNode is not a condition
 * and has no sub nodes yet. The checks run from the data space down to the node built from the
 * occurrence, and the first failing check returns hidden.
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

public class WfPermissionCreateTask implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (!node.getOccurrence().getContainer().isRootAdaptation())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();

    // The node is built only after the dataset and access checks pass, so a rejected node never
    // reaches the repository.
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(node.getOccurrence());
    if (pNode.isCondition())
      return ActionPermission.getHidden();
    RequestResult cNodes = pNode.getSubNodes();
    try {
      // Any existing sub node hides the action: zero children gives enabled, one or more gives
      // hidden. The finally closes the result on either path.
      if (cNodes.isSizeGreaterOrEqual(1))
        return ActionPermission.getHidden();
    } finally {
      cNodes.close();
    }
    return ActionPermission.getEnabled();
  }

  @Override
  public final ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
