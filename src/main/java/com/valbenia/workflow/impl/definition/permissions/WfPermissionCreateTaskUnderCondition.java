/*
 * Enables the create-task action only on a condition node of an editable record outside a version
 * home, and only while that condition has fewer than two sub nodes. Unlike the plain create-task
 * check, it does not require the record to be in the root dataset.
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

public final class WfPermissionCreateTaskUnderCondition implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    // Built after the version and access checks, so hidden nodes never reach the repository.
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(node.getOccurrence());
    if (pNode.isCondition()) {
      RequestResult rr = pNode.getSubNodes();
      try {
        // Zero or one sub node gives enabled and two or more give hidden; the finally still closes
        // the result when either return runs.
        if (rr.isSizeGreaterOrEqual(2))
          return ActionPermission.getHidden();
        else {
          return ActionPermission.getEnabled();
        }
      } finally {
        rr.close();
      }
    }
    // Reached only when the node is not a condition.
    return ActionPermission.getHidden();
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
