/*
 * Enables insert-task on an editable record in the root dataset, outside a version home, whose
 * WfsPNode is not a condition. It also requires that the hierarchy node has children and is not a
 * cycle reference. Each failed check returns hidden at once.
 */
package com.valbenia.workflow.impl.definition.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPNode;

public final class WfPermissionInsertTask implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (!node.getOccurrence().getContainer().isRootAdaptation())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence()
        .getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(node.getOccurrence());
    if (pNode.isCondition())
      return ActionPermission.getHidden();
    // Both casts assume the hierarchy node is an HriNode. A leaf skips the block, and a non-leaf
    // enables only when its cycle parent is null. So a leaf node and a cycle reference both reach
    // the final hidden.
    if (!((HriNode) node).isLeaf()){
    	HriNode parent = ((HriNode)node).getCycleParentOrNull();
    	if(parent==null)
    		return ActionPermission.getEnabled();
    }
    // Shared exit for leaves and for cycle references.
    return ActionPermission.getHidden();
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
