/*
 * Pages the members of a hierarchy level that is reached through a join table. Each row of the
 * wrapped paged view is a join-table occurrence. The parent member's join-table link maps it to
 * its target occurrence, and the target level's piped filter then checks it before a member node
 * is built. Reading a page, checking emptiness and building the start member look only at the rows
 * of the current page. getAllMembers instead runs the link's own request for the parent member and
 * walks the join occurrences in order. Rows with no target, or whose target the filter rejects,
 * produce no member.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;

import java.util.ArrayList;
import java.util.List;

final class JoinPagedTableView extends PagedTableView {
   /**
    * Field initializers run after the superclass constructor returns, so targetLevel is already
    * set here. A null filter means every resolved target is accepted.
    */
   private final AdaptationFilter pipedFilter = this.targetLevel.getPipedFilter();

   public JoinPagedTableView(Request request, HriNode node, HriDimensionLevel level, HierarchyTreeState treeState) {
      super(request, node, level, treeState);
   }

   @Override
   public boolean isEmpty() {
      // Empty means no row of the current page resolves to an accepted target, even when the page
      // itself holds join rows.
      return this.findFirstAcceptedRow() == null;
   }

   @Override
   public List<HriNode> getPageMembers() {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      // A page size of zero returns no members without refreshing or reading the view.
      if (this.pageSize == 0) {
         return new ArrayList();
      } else {
         // Refresh before reading the rows so the page reflects changes to the underlying tables.
         this.pagedView.refreshIfNeeded();
         CfOccurrence[] rows = this.pagedView.getRowsPage();
         int rowCount = rows.length;
         int memberIndex = 0;
         int rowIndex = 0;
         ArrayList members = new ArrayList();

         while(rowIndex < rowCount) {
            CfOccurrence row = rows[rowIndex];
            Adaptation target = this.getTargetOccurrence(row);
            if (target != null || unrollFlag != 0) {
               if (this.pipedFilter == null || this.pipedFilter.accept(target) || unrollFlag != 0) {
                  // memberIndex advances only for accepted rows, so indexes stay contiguous. With
                  // rows A (rejected), B and C, the members get indexes 0 and 1.
                  HriNode member = this.buildMember(target, memberIndex++);
                  if (member != null) {
                     members.add(member);
                  }
               }
            }

            ++rowIndex;
            if (unrollFlag != 0) {
               break;
            }
         }

         return members;
      }
   }

   @Override
   protected HriNode buildStartMember() {
      // Uses the first accepted target on the current page, which is null when none is accepted.
      Adaptation firstRow = this.findFirstAcceptedRow();
      return this.buildMember(firstRow, 0);
   }

   private Adaptation findFirstAcceptedRow() {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      // Reads the current page without refreshing, so it sees whatever rows the view last loaded.
      CfOccurrence[] rows = this.pagedView.getRowsPage();
      int rowCount = rows.length;
      Adaptation target = null;
      int rowIndex = 0;

      while(rowIndex < rowCount) {
         CfOccurrence row = rows[rowIndex];
         target = this.getTargetOccurrence(row);
         if (target != null || unrollFlag != 0) {
            if (this.pipedFilter == null || this.pipedFilter.accept(target)) {
               return target;
            }
         }

         ++rowIndex;
         if (unrollFlag != 0) {
            break;
         }
      }

      return null;
   }

   private Adaptation getTargetOccurrence(Adaptation joinOccurrence) {
      // The link is looked up from the parent member on every call. The cast throws
      // ClassCastException if that link is not a join-table link.
      return ((HrsDimensionLinkByJoinTable)this.parentMember.getLinkForTargetLevel(this.targetLevel)).getTargetOccurrenceForJoinOccurrence(joinOccurrence);
   }

   @Override
   public List<HriNode> getAllMembers(int startIndex) {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      ArrayList members = new ArrayList();
      HrsDimensionLinkByJoinTable link = (HrsDimensionLinkByJoinTable)this.parentMember.getLinkForTargetLevel(this.targetLevel);
      // The request is built for the parent member and is not paged, so this reads all join
      // occurrences, not just the current page.
      Request request = link.getRequest(this.parentMember, this.targetLevel, null);
      request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
      RequestResult result = request.execute();

      try {
         do {
            Adaptation joinOccurrence = result.nextAdaptation();
            if (joinOccurrence == null && unrollFlag == 0) {
               return members;
            }

            Adaptation target = this.getTargetOccurrence(joinOccurrence);
            // A join occurrence without a target ends the listing here instead of being skipped,
            // so later rows are not read.
            if (target == null && unrollFlag == 0) {
               return members;
            }

            if (this.pipedFilter != null && !this.pipedFilter.accept(target) && unrollFlag == 0) {
               // Inside a do-while, continue jumps to the loop condition, so a rejected target is
               // skipped without using up an index.
               continue;
            }

            HriNode member = this.buildMember(target, startIndex++);
            if (member != null) {
               members.add(member);
            }

            if (unrollFlag != 0) {
               return members;
            }
         } while(unrollFlag == 0);
      } finally {
         // Closes the result on every exit, including the early returns above.
         result.close();
      }

      return members;
   }
}
