/*
 * Records, for each open hierarchy node, the first row of the page shown in its target paged view.
 * For multi-level containers it also records the first row of the non-recursive target view, so
 * the paging position can be restored later. pushState captures a node's position, keyed by its
 * path. pullState opens the node, moves its views back to the saved rows and passes the page
 * members to a MemberIndex. Members that have a saved entry of their own are opened as they are
 * collected, so restoring can continue down the tree. Mode and dimension reference are stored so a
 * caller can check whether the snapshot still fits the hierarchy before reusing it.
 */
package com.daldador.adaptation.perspective.hierarchy;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class HriSavedState {
   /**
    * Insertion order is kept, so getSaveStateIterator returns paths in the order they were first
    * pushed. Pushing the same path again replaces its rows but does not move the path in that
    * order.
    */
   private final LinkedHashMap<HriPath, SavedRows> pageStates = new LinkedHashMap<>();
   private final HriBuildMode mode;
   private final String dimensionReference;

   public HriSavedState(HriBuildMode mode, String dimensionReference) {
      this.mode = mode;
      this.dimensionReference = dimensionReference;
   }

   public HriBuildMode getMode() {
      return this.mode;
   }

   public String getDimensionReference() {
      return this.dimensionReference;
   }

   /**
    * Only open nodes are recorded. Null or closed nodes leave no entry, so a later pull opens them
    * but restores no paging for them.
    */
   public void pushState(HriNode node) {
      if (node != null && node.isOpen()) {
         HriPagedViewContainer container = node.getPagedViewContainer();
         boolean isMultiLevel = container.isMultiLevel();
         HriPagedView targetPagedView = container.getTargetPagedView();
         // The second view is read only for multi-level containers; otherwise row2 is stored as
         // null.
         HriPagedView targetPagedView2 = isMultiLevel ? container.getNonRecursiveTargetPagedView() : null;
         Object row1 = targetPagedView != null ? targetPagedView.getStartRow() : null;
         Object row2 = targetPagedView2 != null ? targetPagedView2.getStartRow() : null;
         this.pageStates.put(node.getPath(), new SavedRows(row1, row2));
      }
   }

   /**
    * The node is opened before the lookup, so it is left open even when nothing was saved for its
    * path. In that case the method returns without collecting any members.
    */
   public void pullState(HriNode node, MemberIndex memberCollector) {
      if (node != null) {
         if (!node.isOpen()) {
            node.open();
         }

         HriPagedViewContainer container = node.getPagedViewContainer();
         boolean isMultiLevel = container.isMultiLevel();
         HriPagedView targetPagedView = container.getTargetPagedView();
         HriPagedView targetPagedView2 = isMultiLevel ? container.getNonRecursiveTargetPagedView() : null;
         SavedRows rows = this.pageStates.get(node.getPath());
         if (rows == null) {
            return;
         }

         Object row1 = rows.getRow1();
         Object row2 = rows.getRow2();
         // A null row1 means the view is shown from its first page. While
         // HrsDimensionLink.flowFlag is 0, the labelled block is left right after
         // positionToFirstPage; otherwise positioning on row1 is also attempted.
         firstView: {
            if (targetPagedView != null) {
               if (row1 == null) {
                  targetPagedView.positionToFirstPage();
                  if (HrsDimensionLink.flowFlag == 0) {
                     break firstView;
                  }
               }

               // Repositioning is done only when the view has more than one page, since a single
               // page already shows every row.
               if (targetPagedView.hasPreviousPage() || targetPagedView.hasNextPage()) {
                  targetPagedView.positionPageOnRowAtFirstPosition(row1);
               }
            }
         }

         if (targetPagedView2 != null) {
            if (row2 == null) {
               targetPagedView2.positionToFirstPage();
               // With flowFlag 0 this early exit collects exactly what the fall-through path
               // would, first view then second.
               if (HrsDimensionLink.flowFlag == 0) {
                  this.collectPageMembers(targetPagedView, memberCollector);
                  this.collectPageMembers(targetPagedView2, memberCollector);
                  return;
               }
            }

            if (targetPagedView2.hasPreviousPage() || targetPagedView2.hasNextPage()) {
               targetPagedView2.positionPageOnRowAtFirstPosition(row2);
            }
         }

         // Members are collected only after both views are positioned, so the collector sees the
         // restored pages, first view's members before the second's.
         this.collectPageMembers(targetPagedView, memberCollector);
         this.collectPageMembers(targetPagedView2, memberCollector);
      }
   }

   /**
    * Walks the current page of a view; a null view adds nothing. A member whose path was saved is
    * opened before it is added, so a later pullState on it finds its container ready. The loop
    * goes on only while flowFlag is 0; otherwise it stops after the first member.
    */
   private void collectPageMembers(HriPagedView pagedView, MemberIndex memberCollector) {
      if (pagedView != null) {
         Iterator memberIterator = pagedView.getPageMembers().iterator();

         HriNode member;
         HriPath path;
         do {
            if (!memberIterator.hasNext()) {
               return;
            }

            member = (HriNode)memberIterator.next();
            path = member.getPath();
            if (this.pageStates.get(path) != null) {
               member.open();
            }

            memberCollector.addMember(path, member);
         } while(HrsDimensionLink.flowFlag == 0);
      }

   }

   /**
    * Drops every saved path; mode and dimension reference stay as built.
    */
   public void clear() {
      this.pageStates.clear();
   }

   public Iterator<HriPath> getSaveStateIterator() {
      return this.pageStates.keySet().iterator();
   }

   /**
    * Pair of saved start rows. Either may be null, meaning the view was absent or is restored to
    * its first page.
    */
   private static final class SavedRows {
      private final Object row1;
      private final Object row2;

      public SavedRows(Object row1, Object row2) {
         this.row1 = row1;
         this.row2 = row2;
      }

      public Object getRow1() {
         return this.row1;
      }

      public Object getRow2() {
         return this.row2;
      }
   }
}
