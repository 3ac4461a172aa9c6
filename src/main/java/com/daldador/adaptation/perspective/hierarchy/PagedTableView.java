/*
 * Presents a table query as a paged hierarchy level. Navigation, sizes and containment are
 * delegated to a TablePagedView built from the request and the level's page size. When the link to
 * the level goes through a join table, that table's view count is recorded at construction. A
 * later change to that count forces a refresh even when the main view reports none. Page members
 * are built from the current page's rows, while getAllMembers reruns the view's request without
 * paging and reads every row.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.TablePagedView;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.base.misc.OToString;

import java.util.ArrayList;
import java.util.List;

class PagedTableView extends HriPagedView {
   protected final TablePagedView pagedView;
   protected final AdaptationTable joinTable;
   /**
    * The join table's view count, captured in the constructor and compared in isRefreshNeeded to
    * detect changes to the join table.
    */
   private int viewCount;

   public PagedTableView(Request request, HriNode node, HriDimensionLevel level, HierarchyTreeState treeState) {
      super(node, level, treeState);
      this.pagedView = TablePagedView.create(request, this.pageSize);
      HrsDimensionLink link = node.getLinkForTargetLevel(level);
      if (link != null && link.isJoinTableLink()) {
         // The join table is resolved for the level's instance.
         AdaptationTable table = ((HrsDimensionLinkByJoinTable)link).getJoinTable(level.getInstance());
         this.viewCount = AdaptationTableBridge.getViewCount(table);
         if (HrsDimensionLink.unrollFlag == 0) {
            this.joinTable = table;
            return;
         }
      }

      this.joinTable = null;
   }

   @Override
   public final boolean isRefreshNeeded() {
      // A changed join-table view count forces a refresh; otherwise the wrapped view decides. With
      // no join table, only the wrapped view is consulted.
      return this.joinTable != null && AdaptationTableBridge.getViewCount(this.joinTable) != this.viewCount ? true : this.pagedView.isRefreshNeeded();
   }

   @Override
   public boolean isLongTimeForFirstNext() {
      return this.pagedView.getCostEstimation().isLongTimeForFirstNext();
   }

   @Override
   public boolean containsValue(Object value) {
      // The value must be an Adaptation; anything else throws ClassCastException.
      Adaptation adaptation = (Adaptation)value;
      return this.pagedView.containsRow(false, false, adaptation);
   }

   @Override
   public long getPositionOfFirstRowOrUnknown() {
      return this.pagedView.getPositionOfFirstRowOrUnknown();
   }

   @Override
   public int getRowsSize() {
      return this.pagedView.getRowsSize();
   }

   @Override
   public boolean isEmpty() {
      return this.pagedView.isEmptyPage();
   }

   @Override
   public boolean hasPreviousPage() {
      return this.pagedView.hasPreviousPage();
   }

   @Override
   public boolean hasNextPage() {
      return this.pagedView.hasNextPage();
   }

   @Override
   public Object getStartRow() {
      // An empty page returns null rather than asking the view for its first row.
      return this.isEmpty() ? null : this.pagedView.getRow_firstInPage();
   }

   @Override
   public void positionPageOnRow(Object row) {
      this.pagedView.positionPageOnRow((CfOccurrence)row);
   }

   @Override
   public void positionPageOnRowAtFirstPosition(Object row) {
      this.pagedView.positionPageOnRowAtFirstPosition((CfOccurrence)row);
   }

   @Override
   public void positionToFirstPage() {
      this.pagedView.positionToFirstPage();
   }

   @Override
   public void positionToLastPage() {
      this.pagedView.positionToLastPage();
   }

   @Override
   public void positionToPreviousPage() {
      this.pagedView.positionToPreviousPage();
   }

   @Override
   public void positionToNextPage() {
      this.pagedView.positionToNextPage();
   }

   @Override
   public TableSizeEstimation getFullSizeEstimation() {
      return this.pagedView.getFullSizeEstimation();
   }

   @Override
   public List<HriNode> getPageMembers() {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      // A page size of zero returns no members without refreshing or reading the view.
      if (this.pageSize == 0) {
         return new ArrayList();
      } else {
         // Refresh before reading the rows so the page is current.
         this.pagedView.refreshIfNeeded();
         CfOccurrence[] rows = this.pagedView.getRowsPage();
         int rowCount = rows.length;
         ArrayList members = new ArrayList();
         int rowIndex = 0;

         while(rowIndex < rowCount) {
            CfOccurrence row = rows[rowIndex];
            // Members are indexed by row position within the page, starting at 0 on each page.
            HriNode member = this.buildMember(row, rowIndex);
            if (member != null) {
               members.add(member);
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
      Adaptation startRow = (Adaptation)this.getStartRow();
      // Null when the page is empty.
      return startRow == null ? null : this.buildMember(startRow, 0);
   }

   @Override
   public List<HriNode> getAllMembers(int startIndex) {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      ArrayList members = new ArrayList();
      Request request = this.pagedView.getRequest();
      // The default fetch size is set because every row of the request is read, not just one page.
      request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
      RequestResult result = request.execute();

      try {
         do {
            Adaptation adaptation = result.nextAdaptation();
            // A null row marks the end of the result.
            if (adaptation == null && unrollFlag == 0) {
               return members;
            }

            HriNode member = this.buildMember(adaptation, startIndex++);
            if (member != null) {
               members.add(member);
            }
         } while(unrollFlag == 0);
      } finally {
         // Closes the result on every exit, including the return at the end of the rows and any
         // exception thrown while building members.
         result.close();
      }

      return members;
   }

   @Override
   public String toString() {
      // Describes the view by the wrapped paged view's text plus this object's hash code.
      OToString string = new OToString(this);
      string.appendItem(this.pagedView.toString());
      return string.finishWithHashCode();
   }
}
