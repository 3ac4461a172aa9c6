/*
 * Runs the same version and write-access checks as the other permission classes but with the
 * root-dataset test inverted, then decides from the WfsPNode and the occurrence's definition mode.
 * It mirrors WfPermissionOverwriteNode, which enables on inherit mode, whereas this class enables
 * on overwriting mode.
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

/**
 * Visible action only when the record is not in the root dataset, is not an initial transition and
 * its definition mode is overwriting
 * 
 */
public final class WfPermissionInheritNode implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    // This is the opposite of the create and delete checks: a record in the root dataset hides the
    // action.
    if (node.getOccurrence().getContainer().isRootAdaptation())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    // The node is needed only for the initial-transition test; the mode test reads the occurrence
    // directly.
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(node.getOccurrence());
    if (pNode.isInitialTransition())
      return ActionPermission.getHidden();
    // Any mode other than overwriting falls through to hidden.
    if (node.getOccurrence().getOccurrenceDefinitionMode().isOverwriting())
      return ActionPermission.getEnabled();
    return ActionPermission.getHidden();
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
