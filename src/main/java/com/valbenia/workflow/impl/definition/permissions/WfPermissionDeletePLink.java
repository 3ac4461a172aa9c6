/*
 * Decides the delete action for a link shown in the hierarchy. It is enabled for an editable
 * record in the root dataset of a non-version home, unless its WfsPNode is an initial transition
 * or the parent hierarchy node carries no occurrence. The checks run in a fixed order and stop at
 * the first one that hides.
 */
package com.valbenia.workflow.impl.definition.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPNode;

/** Hides the delete action on initial transitions, on links without a parent occurrence and outside the root dataset */
public final class WfPermissionDeletePLink implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (!node.getOccurrence().getContainer().isRootAdaptation())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    // The node is built only after the dataset and access checks pass.
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(node.getOccurrence());
    if (pNode.isInitialTransition())
      return ActionPermission.getHidden();
    // The link can be deleted only when the node above it stands for a record; a null occurrence
    // on the parent hides the action.
    if (node.getParentHierarchyNode().getOccurrence() == null)
      return ActionPermission.getHidden();
    return ActionPermission.getEnabled();
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
