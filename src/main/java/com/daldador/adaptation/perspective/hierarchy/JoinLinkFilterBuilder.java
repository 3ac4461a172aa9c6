/*
 * Builds record filters for a hierarchy node whose level is linked through a join table. The join
 * table is resolved once in the constructor from the instance of the node's target level.
 * buildJoinLinkFilter selects the join rows for the node. It either excludes rows matched by the
 * target level's own join link on the same table, or narrows the selection by the parent's link on
 * the same join table schema. The remaining methods turn join rows into direct or inverse
 * primary-key filters on the linked records.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.adaptation.xpath.filters.RequestHelper;
import com.daldador.base.schema.definition.TNode;

import java.util.Set;

class JoinLinkFilterBuilder {
   private final HrsDimensionLinkByJoinTable joinLink;
   private final HriNode node;
   private final AdaptationTable joinTable;

   public JoinLinkFilterBuilder(HrsDimensionLinkByJoinTable join, HriNode node) {
      this.joinLink = join;
      this.node = node;
      this.joinTable = this.joinLink.getJoinTable(this.joinLink.getJoinTableInstance(this.node.getTargetLevel().getInstance()));
   }

   /**
    * The not-in path is taken only when useNotIn is set and the target level's link is a
    * join-table link over this same join table, with table nodes compared by reference. That
    * link's link node and target link node feed a not-in-set filter over the join table,
    * restricted by the node's selection, and the selection is piped into it. Otherwise the
    * selection is ANDed with the parent link filter when one exists. ic is used only on the not-in
    * path.
    */
   public AdaptationFilter buildJoinLinkFilter(boolean useNotIn, boolean ic) {
      XPathPredicateFilter selectOnJoin = this.joinLink.createNodeFilter(this.node, this.joinLink.linkNode);
      HrsDimensionLink targetLink = this.node.getTargetLevel().getLink();
      if (useNotIn && targetLink.isJoinTableLink() && targetLink.getLinkNode().getTableNode() == this.joinTable.getTableNode()) {
         HrsDimensionLinkByJoinTable targetJoinTableLink = (HrsDimensionLinkByJoinTable)targetLink;
         TNode key = targetJoinTableLink.linkNode;
         TNode select = targetJoinTableLink.getTargetLinkNode();
         AdaptationFilter notInFilter = RequestHelper.buildNotInSetFilter(this.joinTable, key, select, selectOnJoin, ic);
         return PipeFilter.createFilter(selectOnJoin, notInFilter);
      } else {
         XPathPredicateFilter parentLinkFilter = this.buildParentLinkFilter();
         if (parentLinkFilter != null) {
            selectOnJoin = XPathPredicateFactory.createAnd(selectOnJoin, parentLinkFilter);
         }

         return selectOnJoin;
      }
   }

   /**
    * Reads the parent value from the node's record through the target link node, or uses null when
    * the node has no record. It then selects the join rows whose link node equals that value and
    * that also pass the target level's specific filter. The result is a primary-key filter on the
    * keys of those rows.
    */
   public PrimaryKeyFilter buildParentValueFilterForRecursiveByForeignTable() {
      if (this.node == null) {
         return null;
      } else {
         Adaptation record = this.node.getOccurrence();
         Object parentValue = record == null ? null : AdaptationBridge.getInternalIccValueForNode(this.joinLink.getTargetLinkNode(), record);
         XPathPredicateFilter predicate = XPathPredicateFactory.createEqualForInternalValue(this.joinLink.linkNode, parentValue);
         AdaptationFilter xPathFilter = PipeFilter.createFilter(predicate, this.node.getTargetLevel().getLevelTableRequest().getSpecificFilter());
         Set<Object> ids = RequestHelper.getIccRecordKeys(this.joinTable, xPathFilter);
         return PrimaryKeyFilter.createOnIccRecordKeys(ids, false);
      }
   }

   public PrimaryKeyFilter buildPrimaryKeyFilter(AdaptationFilter joinTableFilter) {
      return RequestHelper.buildPrimaryKeyFilter(this.joinTable, this.joinLink.getTargetLinkNode(), joinTableFilter);
   }

   /**
    * For an orphans-parent node whose level has a join-table link pair, the inverse filter is
    * built from the orphan record keys of a JoinTableLinkContext. In every other case, including a
    * null node, it is built over the join table's target link node with no join-table filter.
    */
   public PrimaryKeyFilter buildInversePrimaryKeyFilter(Set<Object> dimensionIds) {
      if (this.node != null && this.node.isOrphansParent()) {
         HriDimensionLevel level = this.node.getLevel();
         if (JoinTableLinkContext.hasJoinTableLinkPair(level)) {
            JoinTableLinkContext context = new JoinTableLinkContext(level);
            return RequestHelper.buildInversePrimaryKeyFilter(context.getOrphanIccRecordKeys(), dimensionIds);
         }
      }

      return RequestHelper.buildInversePrimaryKeyFilter(this.joinTable, this.joinLink.getTargetLinkNode(), (AdaptationFilter)null, dimensionIds);
   }

   /**
    * Returns a filter only when the node's other-level parent is linked by a join-table link that
    * uses a different link node over an equal join table schema node. Link nodes are compared by
    * reference and schema nodes with equals. The filter then selects the parent's join rows
    * through the parent's link node.
    */
   private XPathPredicateFilter buildParentLinkFilter() {
      HriNode parent = this.node.getOtherLevelParent();
      HrsDimensionLink parentLink = this.node.getParentLink(parent);
      TNode otherRightLink = null;
      if (parent != null && parentLink != null && parentLink.isJoinTableLink()) {
         HrsDimensionLinkByJoinTable join = this.joinLink;
         HrsDimensionLinkByJoinTable otherJoin = (HrsDimensionLinkByJoinTable)parentLink;
         if (join.linkNode != otherJoin.linkNode && join.getJoinTableSchemaNode().equals(otherJoin.getJoinTableSchemaNode())) {
            otherRightLink = otherJoin.linkNode;
         }
      }

      return otherRightLink == null ? null : this.joinLink.createNodeFilter(parent, otherRightLink);
   }
}
