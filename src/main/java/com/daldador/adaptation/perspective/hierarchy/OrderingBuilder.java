/*
 * Chooses the field that orders the members of a hierarchy level and builds the matching
 * OrderingDescriptor. A field path is set first. build then checks that path against the candidate
 * fields of the level's table and, failing that, against those of the join table behind the
 * level's link. The outcome is plain ordering, join ordering or unset. Candidates are int or
 * integer fields that are not primary keys, have no multi-occurrence ancestor, and are either
 * hidden in the default view or in the excludedCategory category.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class OrderingBuilder {
   private final HriDimensionLevel level;
   private final TNode tableNode;
   /**
    * Null until setOrderingFieldPath is called; while it is null, build returns unset.
    */
   private Path orderingFieldPath;
   /**
    * Fields in this category count as candidates even when they are visible in the default view.
    */
   private static final String excludedCategory = xorDecode(toXorChars(""));

   public OrderingBuilder(TNode tableNode, HriDimensionLevel level) {
      this.tableNode = tableNode;
      this.level = level;
   }

   public OrderingDescriptor build() {
      if (this.tableNode != null && this.orderingFieldPath != null) {
         // The level's own table is checked first, so a path that is valid in both tables gives
         // plain ordering.
         if (this.isOrderingFieldPathValid(this.orderingFieldPath)) {
            return OrderingDescriptor.buildOrdering(this.level, this.orderingFieldPath);
         } else {
            return this.isJoinOrderingFieldPathValid(this.orderingFieldPath) ? OrderingDescriptor.buildJoinOrdering(this.level, this.orderingFieldPath) : OrderingDescriptor.buildOrderingUnset();
         }
      } else {
         return OrderingDescriptor.buildOrderingUnset();
      }
   }

   public void setOrderingFieldPath(Path path) {
      this.orderingFieldPath = path;
   }

   public List<TNode> getOrderingFieldCandidates() {
      ArrayList candidates = new ArrayList();
      if (this.tableNode == null) {
         return candidates;
      } else {
         // Candidates come from the field nodes under the table's occurrence root.
         this.collectCandidates(candidates, HierarchyUtils.getFieldSchemaNodes(this.tableNode.getOccurrenceRootNode()));
         return candidates;
      }
   }

   public List<TNode> getJoinOrderingFieldCandidates() {
      ArrayList candidates = new ArrayList();
      // Join candidates come from the join table linked to this level, if there is one.
      TNode joinTableNode = this.resolveJoinTableNode(this.level);
      if (joinTableNode == null) {
         return candidates;
      } else {
         this.collectCandidates(candidates, HierarchyUtils.getFieldSchemaNodes(joinTableNode.getOccurrenceRootNode()));
         return candidates;
      }
   }

   public boolean isOrderingFieldPathValid(Path path) {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      Iterator iterator = this.getOrderingFieldCandidates().iterator();

      TNode candidate;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         candidate = (TNode)iterator.next();
         // Both paths are put relative to Path.SELF before comparing, so the candidate's path in
         // the adaptation and the given path are compared in the same form.
         if (Path.SELF.add(candidate.getPathInAdaptation()).equals(Path.SELF.add(path))) {
            return true;
         }
      } while (unrollFlag == 0);

      return false;
   }

   public boolean isJoinOrderingFieldPathValid(Path path) {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      if (path == null) {
         return false;
      } else {
         Iterator iterator = this.getJoinOrderingFieldCandidates().iterator();

         TNode candidate;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            candidate = (TNode)iterator.next();
            if (Path.SELF.add(candidate.getPathInAdaptation()).equals(Path.SELF.add(path))) {
               return true;
            }
         } while (unrollFlag == 0);

         return false;
      }
   }

   private void collectCandidates(List<TNode> candidates, List<TNode> fieldNodes) {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      Iterator iterator = fieldNodes.iterator();

      while(iterator.hasNext()) {
         TNode fieldNode = (TNode)iterator.next();
         // A visible field outside the category is skipped even if it is an integer.
         if ((!fieldNode.isAncestorOrSelfMultiOccurrenced() || unrollFlag != 0) && (fieldNode.isHiddenInDefaultView() || fieldNode.getCategory() != null && fieldNode.getCategory().equals(excludedCategory) || unrollFlag != 0)) {
            // Only the xs:integer and xs:int type names qualify, compared by reference against the
            // constants.
            if (fieldNode.getType().getXsTypeName() == SchemaTypeName.XS_INTEGER || fieldNode.getType().getXsTypeName() == SchemaTypeName.XS_INT) {
               // Primary-key fields are never offered as ordering fields.
               if (!fieldNode.isPrimaryKey()) {
                  candidates.add(fieldNode);
               }
            }

            if (unrollFlag != 0) {
               return;
            }
         }
      }

   }

   private TNode resolveJoinTableNode(HriDimensionLevel level) {
      HrsDimensionLink link = null;
      // A recursive level uses its own link. Otherwise the join table sits on the link to the next
      // level, and a level with no next level has none.
      if (level.isRecursive()) {
         link = level.getLink();
      } else if (level.getNextLevel() != null) {
         link = level.getNextLevel().getLink();
      }

      // Only a join-table link yields a node. Any other kind of link, or no link, gives null and
      // so no join candidates.
      return link != null && link.isJoinTableLink() ? (TNode)((HrsDimensionLinkByJoinTable)link).getJoinTableSchemaNode() : null;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 119);
      }

      return chars;
   }

   private static String xorDecode(char[] encoded) {
      char[] chars = encoded;
      int length = encoded.length;
      int index = 0;

      for(int key = 0; length > index; ++index) {
         key = index % 5;
         int position = index;
         char current = chars[index];
         switch(key) {
         case 0:
            key = 105;
            break;
         case 1:
            key = 51;
            break;
         case 2:
            key = 69;
            break;
         case 3:
            key = 15;
            break;
         default:
            key = 119;
         }

         chars[position] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
