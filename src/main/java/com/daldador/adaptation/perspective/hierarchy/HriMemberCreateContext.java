/*
 * Works out where a new member created under a hierarchy node belongs: the level it is created in,
 * the link that ties it to its parent, that level's table, and an XPath equality predicate that
 * presets the link field. Both constructors settle level and createLevel before resolving the
 * link, because getCreateLink reads both. getCreatePredicate then combines the link with the
 * node's own value.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public final class HriMemberCreateContext {
   private final HriNode node;
   private final HriDimensionLevel level;
   private final HriDimensionLevel createLevel;
   private final HrsDimensionLink createLink;

   public HriMemberCreateContext(HriNode node) {
      this.node = node;
      // A node on a recursive-terminal level is treated as belonging to the next level.
      this.level = this.node.getLevel().isRecursiveTerminal() ? node.getLevel().getNextLevel() : node.getLevel();
      // A non-root node on a recursive level creates siblings in its own level. Otherwise creation
      // goes to the previous level.
      this.createLevel = this.level.isRecursive() && !node.isRoot() ? this.level : this.level.getPreviousLevel();
      this.createLink = this.getCreateLink();
   }

   /**
    * Takes the node's level exactly as it is, with no recursive-terminal adjustment, and uses the
    * caller's creation level.
    */
   public HriMemberCreateContext(HriNode node, HriDimensionLevel createLevel) {
      this.node = node;
      this.level = node.getLevel();
      this.createLevel = createLevel;
      this.createLink = this.getCreateLink();
   }

   public HriDimensionLevel getCreateLevel() {
      return this.createLevel;
   }

   public HrsDimensionLink getCreateLink() {
      // The level's own link applies when the level is not the all-level and is either
      // non-recursive or the creation level is itself, compared by path. Every other case uses the
      // previous level's link.
      return !this.level.isAllLevel() && (!this.level.isRecursive() || this.createLevel.getPath().equals(this.level.getPath())) ? this.level.getLink() : this.level.getPreviousLevel().getLink();
   }

   public AdaptationTable getCreationTable() {
      return this.createLevel.getTable();
   }

   public Path getCreationTablePath() {
      return this.getCreationTable().getTablePath();
   }

   /**
    * Returns null when no predicate applies: for join-table links, or for a root whose creation
    * level is not recursive.
    */
   public String getCreatePredicate() {
      if (this.createLink.isJoinTableLink()) {
         return null;
      } else if (this.node.isRoot() && !this.createLevel.isRecursive()) {
         return null;
      } else {
         TNode linkNode = this.createLink.getLinkNode();
         Object value = null;
         HrsDimensionLink link = this.node.getLevel().getLink();
         if (link != null && link.isRecursiveByForeignTableLink()) {
            RecursiveForeignTableLink recursiveLink = (RecursiveForeignTableLink)link;
            // Under a recursive foreign-table link, the value is the node's field at the link's
            // target path. A root has no such value.
            value = this.node.isRoot() ? null : this.node.getOccurrence().getString(recursiveLink.getTargetLinkNode().getPathInAdaptation());
         } else {
            // For a root or an orphans parent the value is null. An enumeration node supplies its
            // enumeration value; any other node supplies its formatted primary key.
            value = !this.node.isRoot() && !this.node.isOrphansParent() ? (this.node.isEnumerationNode() ? this.node.getEnumerationValue() : this.node.getOccurrence().getOccurrencePrimaryKey().format()) : null;
         }

         return XPaExpressionHelper.buildEqualPredicate(linkNode, value);
      }
   }
}
