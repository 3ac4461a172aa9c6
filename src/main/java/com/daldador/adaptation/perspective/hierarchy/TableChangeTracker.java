/*
 * Detects whether the tables behind a dimension level have changed since they were last seen,
 * keeping one view-count snapshot for each tracked table. The tracked tables are the level's own
 * table and, when it is a different one, the table that holds the link node. hasChanges asks every
 * snapshot. A relational table always reports a change, and any other table reports one when its
 * view count differs from the stored count, after which the stored count is captured again so the
 * same change is reported once.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class TableChangeTracker {
   private final List tables = new ArrayList();

   /**
    * Tables are compared by reference. With neither table present the tracker holds no snapshots,
    * and hasChanges returns false.
    */
   protected TableChangeTracker(HriDimensionLevel dimensionLevel) {
      AdaptationTable tbl = dimensionLevel.getTable();
      if (tbl != null) {
         this.addTable(tbl);
      }

      AdaptationTable linkTable = LinkNodeTableLocator.getTableContainingTheLinkNode(dimensionLevel);
      if (linkTable != null && linkTable != tbl) {
         this.addTable(linkTable);
      }

      this.refreshSnapshots();
   }

   protected boolean hasChanges() {
      int controlFlag = HrsDimensionLink.controlFlag;
      boolean hasChanges = false;
      Iterator it = this.tables.iterator();

      while(it.hasNext()) {
         TableViewSnapshot snapshot = (TableViewSnapshot)it.next();
         // The loop goes on after the first change so that every changed snapshot captures its new
         // count during this call.
         if (!snapshot.checkChanged()) {
            continue;
         }

         hasChanges = true;
         if (controlFlag != 0) {
            break;
         }
      }

      return hasChanges;
   }

   private void refreshSnapshots() {
      int controlFlag = HrsDimensionLink.controlFlag;
      Iterator it = this.tables.iterator();

      while(it.hasNext()) {
         TableViewSnapshot snapshot = (TableViewSnapshot)it.next();
         snapshot.captureViewCount();
         if (controlFlag != 0) {
            break;
         }
      }

   }

   private void addTable(AdaptationTable table) {
      this.tables.add(new TableViewSnapshot(table));
   }

   private static final class TableViewSnapshot {
      private final AdaptationTable table;
      private int viewCount;

      private TableViewSnapshot(AdaptationTable table) {
         this.table = table;
         this.captureViewCount();
      }

      private void captureViewCount() {
         this.viewCount = AdaptationTableBridge.getViewCount(this.table);
      }

      private boolean checkChanged() {
         if (AdaptationTableBridge.isRelationalTable(this.table)) {
            return true;
         } else if (this.viewCount != AdaptationTableBridge.getViewCount(this.table)) {
            this.captureViewCount();
            return true;
         } else {
            return false;
         }
      }
   }
}
