/*
 * Enables the overwrite action after the version-home, dataset and write-access checks, deciding
 * only from the occurrence's definition mode. Unlike the other permission classes, it never builds
 * a WfsPNode. It also holds the static countingEnabled flag that WfPermissionDeletePNode reads.
 */
package com.valbenia.workflow.impl.definition.permissions;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermissionForHierarchy;
import com.valbenia.service.Session;

/** Shows overwrite action on a record that inherits its definition and whose dataset is not the root one */
public final class WfPermissionOverwriteNode implements ServicePermissionForHierarchy {

  /**
   * This public mutable static defaults to false. When it is true, WfPermissionDeletePNode
   * increments MdpEntityOnOccurrence.counter on each enabled result.
   */
  public static boolean countingEnabled;

  @Override
  public ActionPermission getPermissionForHierarchy(HierarchyNode node, Session session) {
    AdaptationHome dataSpace = node.getOccurrence().getHome();
    if (dataSpace.isVersion())
      return ActionPermission.getHidden();
    if (node.getOccurrence().getContainer().isRootAdaptation())
      return ActionPermission.getHidden();
    if (session.getPermissions().getNodeAccessPermission(node.getOccurrence().getContainerTable().getTableNode(), node.getOccurrence().getContainer()).isReadOnly())
      return ActionPermission.getHidden();
    // Only inherit mode enables. An overwriting record hides this action and is instead the case
    // WfPermissionInheritNode enables.
    if (node.getOccurrence().getOccurrenceDefinitionMode().isInherit())
      return ActionPermission.getEnabled();
    return ActionPermission.getHidden();
  }

  @Override
  public ActionPermission getPermission(SchemaNode rootNode, Adaptation record, Session session) {
    return ActionPermission.getHidden();
  }

}
