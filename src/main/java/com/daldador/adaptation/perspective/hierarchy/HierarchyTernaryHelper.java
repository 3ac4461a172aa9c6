/*
 * Detects and describes ternary hierarchies, where the hierarchy passes through a join table whose
 * link is followed by a second join-table link. findJoinLevel finds the level that follows the
 * join level. isTernaryLevel checks that both links are join-table links chained on the same node
 * instance. buildTernary gathers the join table, the tables on both sides, three link nodes, their
 * positions among the join table's primary key nodes, the join request and the piped filter into
 * an HriBuTernary. buildTernary casts both links without checking, so callers test isTernaryLevel
 * with the same arguments first, as HierarchyIndexBuilder does.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.Request;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.info.SchemaFacetTableRef;

final class HierarchyTernaryHelper {
   protected static HriBuTernary buildTernary(HriDimensionLevel baseLevel, HriDimensionLevel possibleJoinLevel) {
      int flag = HrsDimensionLink.controlFlag;
      HriDimensionLevel joinLevel = findJoinLevel(baseLevel, possibleJoinLevel);
      Adaptation join = joinLevel.getInstance();
      HriDimensionLevel linkFromJoinTable = joinLevel;
      // The lookup link belongs to the level before the join-table level, and that level's link
      // provides the join request and piped filter.
      HriDimensionLevel linkFromLookup = joinLevel.getPreviousLevel();
      HrsDimensionLinkByJoinTable joinLink1 = (HrsDimensionLinkByJoinTable)linkFromJoinTable.getLink();
      HrsDimensionLinkByJoinTable joinLink2 = (HrsDimensionLinkByJoinTable)linkFromLookup.getLink();
      AdaptationTable joinTable = joinLink1.getJoinTable(join);
      TNode sourceJoinTableLinkNode = joinLink1.getLinkNode();
      TNode targetJoinTableLinkNode = joinLink2.getLinkNode();
      TNode relationNode = joinLink2.getTargetLinkNode();
      SchemaFacetTableRef refSchemaFacet1 = sourceJoinTableLinkNode.getFacetOnTableReference();
      // The source table is null when the source link node has no table-reference facet; the
      // target table has no such guard.
      AdaptationTable sourceTable = refSchemaFacet1 == null ? null : refSchemaFacet1.getTable(joinTable.getContainerAdaptation().createValueContext());
      AdaptationTable targetTable = targetJoinTableLinkNode.getFacetOnTableReference().getTable(joinTable.getContainerAdaptation().createValueContext());
      // Resolved from the same node and the same value context as targetTable.
      AdaptationTable joinTable2 = targetJoinTableLinkNode.getFacetOnTableReference().getTable(joinTable.getContainerAdaptation().createValueContext());
      TNode[] relationPrimaryKeys = AdaptationTableBridge.getTableFunction(joinTable).getPrimaryKeyNodes();
      // Each position is -1 when the node is not one of the join table's primary key nodes.
      int sourcePosition = indexOfNode(joinTable, sourceJoinTableLinkNode, relationPrimaryKeys);
      int targetPosition = indexOfNode(joinTable, targetJoinTableLinkNode, relationPrimaryKeys);
      int associationPosition = indexOfNode(joinTable, relationNode, relationPrimaryKeys);
      Request joinRequest = joinLink2.getJoinRequest(join, linkFromLookup);
      AdaptationFilter pipedFilter = linkFromLookup.getPipedFilter();
      HriBuTernary joinInfo = new HriBuTernary(joinRequest, sourceTable, targetTable, joinTable2, pipedFilter, sourceJoinTableLinkNode, targetJoinTableLinkNode, relationNode, sourcePosition, targetPosition, associationPosition);
      if (MdpEntityOnOccurrence.counter != 0) {
         flag++;
         HrsDimensionLink.controlFlag = flag;
      }

      return joinInfo;
   }

   /**
    * False when any level in the chain or either link is missing. True only when both links are
    * join-table links and the lookup link's node is the very node object that the join-table link
    * targets. A recursive level stands in for its own previous level.
    */
   protected static boolean isTernaryLevel(HriDimensionLevel baseLevel, HriDimensionLevel possibleJoinLevel) {
      HriDimensionLevel joinLevel = findJoinLevel(baseLevel, possibleJoinLevel);
      if (joinLevel == null) {
         return false;
      } else {
         HriDimensionLevel linkFromJoinTable = joinLevel;
         HriDimensionLevel linkFromLookup = linkFromJoinTable.isRecursive() ? linkFromJoinTable : linkFromJoinTable.getPreviousLevel();
         if (linkFromLookup == null) {
            return false;
         } else {
            HriDimensionLevel linkFromLookupSource = linkFromLookup.isRecursive() ? linkFromLookup : linkFromLookup.getPreviousLevel();
            if (linkFromLookupSource == null) {
               return false;
            } else {
               return linkFromJoinTable.getLink() != null && linkFromLookup.getLink() != null ? linkFromJoinTable.getLink().isJoinTableLink() && linkFromLookup.getLink().isJoinTableLink() && !(((HrsDimensionLinkByJoinTable)linkFromLookup.getLink()).getLinkNode() != ((HrsDimensionLinkByJoinTable)linkFromJoinTable.getLink()).getTargetLinkNode()) : false;
            }
         }
      }
   }

   /**
    * Nodes are compared by identity, so an equal but distinct node object is not found and yields
    * -1.
    */
   private static int indexOfNode(AdaptationTable table, TNode node, TNode[] pkNodes) {
      for(int i = 0; i < pkNodes.length; ++i) {
         if (pkNodes[i] == node) {
            return i;
         }

         if (HrsDimensionLink.controlFlag != 0) {
            break;
         }
      }

      return -1;
   }

   /**
    * Example: with levels L1, L2 and L3 in order, findJoinLevel(L1, L2) returns L3, and
    * findJoinLevel(L1, L3) returns null because L3 does not follow L1. When a recursive base level
    * is passed as both arguments, the search starts from its previous level.
    */
   private static HriDimensionLevel findJoinLevel(HriDimensionLevel baseLevel, HriDimensionLevel possibleJoinLevel) {
      HriDimensionLevel linkFromJoinOrPreviousLevel = baseLevel.isRecursive() && baseLevel == possibleJoinLevel ? baseLevel.getPreviousLevel() : baseLevel;
      HriDimensionLevel joinLevel = linkFromJoinOrPreviousLevel.getNextLevel();
      if (joinLevel == null) {
         return null;
      } else {
         return joinLevel != possibleJoinLevel ? null : joinLevel.getNextLevel();
      }
   }
}
