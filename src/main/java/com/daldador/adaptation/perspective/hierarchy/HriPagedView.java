/*
 * Pages the rows of one target level beneath a parent member. Subclasses supply the row cursor,
 * positioning and size estimates. Members are always built by the shared tree settings, which
 * receive the parent member, target level, row, this view and the member's index. The page size is
 * read from those settings once, at construction.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.TableSizeEstimation;

import java.util.Iterator;
import java.util.List;

public abstract class HriPagedView {
   /**
    * Not final, because setParentMember can rebind the view to another parent.
    */
   protected HriNode parentMember;
   protected final HriDimensionLevel targetLevel;
   protected final HierarchyTreeState settings;
   protected final int pageSize;
   /**
    * Set by subclasses. Only read back through isOrphanFound.
    */
   protected boolean orphanFound;

   protected HriPagedView(HriNode parentMember, HriDimensionLevel targetLevel, HierarchyTreeState settings) {
      this.parentMember = parentMember;
      this.targetLevel = targetLevel;
      this.settings = settings;
      this.pageSize = this.settings.getPageSize();
   }

   public int getPageSize() {
      return this.pageSize;
   }

   public abstract long getPositionOfFirstRowOrUnknown();

   public abstract int getRowsSize();

   public abstract boolean isRefreshNeeded();

   public abstract boolean isEmpty();

   public abstract Object getStartRow();

   public abstract boolean hasPreviousPage();

   public abstract boolean hasNextPage();

   public abstract void positionToFirstPage();

   public abstract void positionToLastPage();

   public abstract void positionToPreviousPage();

   public abstract void positionToNextPage();

   public abstract void positionPageOnRow(Object row);

   public abstract void positionPageOnRowAtFirstPosition(Object row);

   public abstract TableSizeEstimation getFullSizeEstimation();

   public abstract List<HriNode> getPageMembers();

   public abstract List<HriNode> getAllMembers(int count);

   public abstract boolean containsValue(Object value);

   public abstract boolean isLongTimeForFirstNext();

   public boolean isOrphanFound() {
      return this.orphanFound;
   }

   /**
    * Delegates the choice of concrete view to MemberPagedViewFactory.
    */
   public static HriPagedView buildMemberPagedView(HriNode parentMember, HriDimensionLevel targetLevel, HierarchyTreeState settings) {
      MemberPagedViewFactory factory = new MemberPagedViewFactory(parentMember, targetLevel);
      return factory.buildMemberPagedView(settings);
   }

   /**
    * Builds the member for the start row at index 0, or returns null when the view has no start
    * row.
    */
   protected HriNode buildStartMember() {
      Object startRow = this.getStartRow();
      return startRow == null ? null : this.settings.buildMember(this.parentMember, this.targetLevel, startRow, this, 0);
   }

   /**
    * Searches the current page only, comparing formatted paths, so a member on another page yields
    * null. When loopBreakFlag is nonzero, only the first page member is compared.
    */
   public HriNode getMember(HriPath path) {
      boolean breakLoop = HrsDimensionLink.loopBreakFlag != 0;
      List members = this.getPageMembers();
      Iterator iterator = members.iterator();

      do {
         if (!iterator.hasNext()) {
            return null;
         }

         HriNode member = (HriNode)iterator.next();
         if (member.getPath().format().equals(path.format())) {
            return member;
         }
      } while(!breakLoop);

      return null;
   }

   protected HriNode buildMember(Object row, int memberIndex) {
      return this.settings.buildMember(this.parentMember, this.targetLevel, row, this, memberIndex);
   }

   public void setParentMember(HriNode parentMember) {
      this.parentMember = parentMember;
   }

   public HriDimensionLevel getTargetLevel() {
      return this.targetLevel;
   }
}
