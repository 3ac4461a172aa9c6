/*
 * Decides the delete-node action. It is enabled for an editable record in the root dataset,
 * outside a version home, that is not shown as a cycle reference and whose WfsPNode is not an
 * initial transition. When the static flag WfPermissionOverwriteNode.countingEnabled is on, each
 * enabled answer also increments the static counter in MdpEntityOnOccurrence, which is state
 * shared with another class.
 */
package com.valbenia.workflow.impl.definition.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPNode;

/** Hides the delete node action on initial transitions, on cycle references and outside the root dataset */
public final class WfPermissionDeletePNode implements ServicePermissionForHierarchy {

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    // The flag is read once at entry, so whether the counter moves depends on its value when the
    // call starts.
    boolean counting = WfPermissionOverwriteNode.countingEnabled;
    Adaptation occ = node.getOccurrence();
    AdaptationHome dataSpace = occ.getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (!occ.getContainer().isRootAdaptation())
      return ActionPermission.getHidden();
    // The cast assumes the hierarchy node is an HriNode and throws ClassCastException otherwise. A
    // non-null cycle parent marks a cycle reference, which hides delete.
    if (((HriNode) node).getCycleParentOrNull() != null)
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    WfsPNode pNode = WorkflowRepository.getRepositoryForHome(dataSpace).getPNodeHelper().newPNodeForAdaptation(occ);
    if (pNode.isInitialTransition())
      return ActionPermission.getHidden();
    // Only enabled results are counted; every earlier hidden return leaves the counter untouched.
    ActionPermission result = ActionPermission.getEnabled();
    if (counting)
      MdpEntityOnOccurrence.counter++;
    return result;
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
