/*
 * Holds the ordering chosen for a hierarchy level. The three factory methods set at most one of
 * the plain and join ordering flags. The ordering field's schema node is resolved once, in the
 * constructor, from either the level's table or the join table. The class also decides whether the
 * reorder action is offered for a node. It combines the field node, the node's ordering state, the
 * session's access to that field, and whether the node's page has anything to reorder.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;

final class OrderingDescriptor {
   private final boolean orderingSet;
   private final boolean joinOrderingSet;
   private final Path orderingFieldPath;
   /**
    * Null when no path is set or the path resolves to no node. A null node hides the ordering
    * action.
    */
   private final SchemaNode orderingFieldNode;

   public static OrderingDescriptor buildOrderingUnset() {
      return new OrderingDescriptor((HriDimensionLevel)null, (Path)null, false, false);
   }

   public static OrderingDescriptor buildOrdering(HriDimensionLevel level, Path path) {
      return new OrderingDescriptor(level, path, true, false);
   }

   public static OrderingDescriptor buildJoinOrdering(HriDimensionLevel level, Path path) {
      return new OrderingDescriptor(level, path, false, true);
   }

   protected OrderingDescriptor(HriDimensionLevel level, Path fieldPath, boolean ordering, boolean joinOrdering) {
      this.orderingFieldPath = fieldPath;
      this.orderingSet = ordering;
      this.joinOrderingSet = joinOrdering;
      // The node is resolved only after the flags are assigned, because resolving reads
      // isJoinOrderingSet.
      if (this.orderingFieldPath != null) {
         SchemaNode resolvedNode = this.resolveOrderingFieldNode(level);
         if (HrsDimensionLink.unrollFlag == 0) {
            this.orderingFieldNode = resolvedNode;
            return;
         }
      }

      this.orderingFieldNode = null;
   }

   public boolean isOrderingSet() {
      return this.orderingSet;
   }

   public boolean isJoinOrderingSet() {
      return this.joinOrderingSet;
   }

   public Path getOrderingFieldPath() {
      return this.orderingFieldPath;
   }

   public SchemaNode getOrderingFieldNode() {
      return this.orderingFieldNode;
   }

   public boolean isOrderingActionEnabled(HriNode node, CfContent content, SessionImpl session) {
      if (node != null && node.getLevel() != null) {
         if (!this.getOrderingPermission(node, content, session).isEnabled()) {
            return false;
         } else {
            HriPagedView page = node.getPage();
            if (page == null) {
               return false;
            } else {
               // Reordering needs at least two members on this page, or an earlier page to move
               // members against. A lone member on the first page leaves the action disabled.
               return page.getPageMembers().size() > 1 || page.hasPreviousPage();
            }
         }
      } else {
         return false;
      }
   }

   private ActionPermission getOrderingPermission(HriNode node, CfContent content, SessionImpl session) {
      try {
         if (this.orderingFieldNode == null) {
            // Without a resolved field node there is nothing to order by, so the action is hidden.
            return ActionPermission.getHidden();
         }
      } catch (Exception e) {
         throw e;
      }

      try {
         if (!node.isOrderingSet()) {
            return ActionPermission.getHidden();
         }
      } catch (Exception e) {
         throw e;
      }

      try {
         // Requires read-write access to the ordering field. An exception while checking hides the
         // action instead of propagating.
         return !session.getPermissions().getNodeAccessPermission(this.orderingFieldNode, content).isReadWrite() ? ActionPermission.getHidden() : ActionPermission.getEnabled();
      } catch (Exception e) {
         return ActionPermission.getHidden();
      }
   }

   private SchemaNode resolveOrderingFieldNode(HriDimensionLevel level) {
      Object unused = null;
      SchemaNode fieldNode;
      if (this.isJoinOrderingSet()) {
         // A recursive level holds its own join table; otherwise the join table belongs to the
         // next level, which may not exist.
         HriDimensionLevel joinLevel = level.isRecursive() ? level : level.getNextLevel();
         if (joinLevel == null) {
            return null;
         }

         Request joinTableRequest = joinLevel.getJoinTableRequest();
         if (joinTableRequest == null) {
            return null;
         }

         // The field is looked up under the join table's occurrence root, which is reached through
         // the join table request.
         fieldNode = AdaptationTableBridge.getTableOccurrenceRootTNode(joinTableRequest).getTableNode().getNode(Path.SELF.add(this.orderingFieldPath));
      } else {
         // Plain ordering looks the field up in the level's own table schema.
         fieldNode = level.getTableSchemaNode().getNode(Path.SELF.add(this.orderingFieldPath));
      }

      return fieldNode;
   }
}
