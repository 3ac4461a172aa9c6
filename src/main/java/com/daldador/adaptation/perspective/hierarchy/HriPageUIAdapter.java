/*
 * Presents one page of a node's children to the UI. The first or only page comes from the node's
 * target paged view. When the node's container is multi-level, a second page comes from its
 * non-recursive target paged view. Each factory opens the node first so its paged view container
 * is populated. The adapter forwards navigation to the wrapped view and caches the position of the
 * page's first row after each move.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.List;

public final class HriPageUIAdapter {
   private final HriPagedView pagedView;
   private final boolean firstPage;
   private final boolean multiLevel;
   private long pageStartPosition;
   private static final String shouldNotBeCalledMessage = decodeChars(toXorChars(""));

   /**
    * Opens the node so that its paged view container exists before it is queried.
    */
   public static boolean isMultiLevelPaginated(HriNode node) {
      node.open();
      HriPagedViewContainer container = node.getPagedViewContainer();
      return container.isMultiLevel();
   }

   public static HriPageUIAdapter getFirstOrOnlyPage(HriNode node) {
      return getPageAdapter(node, true);
   }

   public static HriPageUIAdapter getSecondPageIfAny(HriNode node) {
      return getPageAdapter(node, false);
   }

   /**
    * Unlike the page factories, this does not open the node, so its container must already have
    * been built.
    */
   public static HriNode getOrphanParent(HriNode node, int index) {
      HriPagedViewContainer container = node.getPagedViewContainer();
      return container.getOrphanParentOrNull(index);
   }

   /**
    * The first page always uses the target paged view. A second page uses the non-recursive target
    * view, and is refused with ShouldNotBeCalledException unless the container is multi-level.
    */
   private static HriPageUIAdapter getPageAdapter(HriNode node, boolean firstPage) {
      node.open();
      HriPagedViewContainer container = node.getPagedViewContainer();
      HriPagedView targetPagedView = container.getTargetPagedView();
      HriPagedView nonRecursiveTargetPagedView = container.getNonRecursiveTargetPagedView();
      boolean multiLevel = container.isMultiLevel();

      HriPagedView pagedView;
      try {
         pagedView = multiLevel ? nonRecursiveTargetPagedView : null;
      } catch (ShouldNotBeCalledException e) {
         throw e;
      }

      try {
         if (firstPage) {
            pagedView = targetPagedView;
         }
      } catch (ShouldNotBeCalledException e) {
         throw e;
      }

      try {
         if (!firstPage && !multiLevel) {
            throw new ShouldNotBeCalledException(shouldNotBeCalledMessage);
         } else {
            return new HriPageUIAdapter(pagedView, firstPage, multiLevel);
         }
      } catch (ShouldNotBeCalledException e) {
         throw e;
      }
   }

   private HriPageUIAdapter(HriPagedView pagedView, boolean firstPage, boolean multiLevel) {
      this.pagedView = pagedView;
      this.firstPage = firstPage;
      this.multiLevel = multiLevel;
      // Captures the start position at once, so getPageStartPosition is valid before any
      // navigation.
      this.updatePageStart();
   }

   public void positionToFirstPage() {
      this.pagedView.positionToFirstPage();
      this.updatePageStart();
   }

   public void positionToNextPage() {
      this.pagedView.positionToNextPage();
      this.updatePageStart();
   }

   public void positionToPreviousPage() {
      this.pagedView.positionToPreviousPage();
      this.updatePageStart();
   }

   public void positionToLastPage() {
      this.pagedView.positionToLastPage();
      this.updatePageStart();
   }

   /**
    * Every positioning method calls this after moving, keeping the cached value in step with the
    * view.
    */
   private void updatePageStart() {
      this.pageStartPosition = this.pagedView.getPositionOfFirstRowOrUnknown();
   }

   public boolean isFirstPage() {
      return this.firstPage;
   }

   public boolean isMultiLevel() {
      return this.multiLevel;
   }

   public long getPageStartPosition() {
      return this.pageStartPosition;
   }

   public TableSizeEstimation getFullSizeEstimation() {
      return this.pagedView.getFullSizeEstimation();
   }

   /**
    * Page information is shown only when at least one neighbouring page exists. A single page
    * hides it.
    */
   public boolean mustDisplayPageInfo() {
      try {
         try {
            if (!this.pagedView.hasPreviousPage() && !this.pagedView.hasNextPage()) {
               return false;
            } else {
               return true;
            }
         } catch (ShouldNotBeCalledException e) {
            throw e;
         }
      } catch (ShouldNotBeCalledException e) {
         throw e;
      }
   }

   public boolean hasPreviousPage() {
      return this.pagedView.hasPreviousPage();
   }

   public boolean hasNextPage() {
      return this.pagedView.hasNextPage();
   }

   public List getPageMembers() {
      return this.pagedView.getPageMembers();
   }

   public int getRowsSize() {
      return this.pagedView.getRowsSize();
   }

   public String toString() {
      return this.getPageMembers().toString();
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ '8');
      }

      return chars;
   }

   private static String decodeChars(char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         char c = chars[index];
         switch(index % 5) {
         case 0:
            c = (char)(c ^ 'D');
            break;
         case 1:
            c = (char)(c ^ 15);
            break;
         case 2:
            c = (char)(c ^ 17);
            break;
         case 3:
            c = (char)(c ^ 'J');
            break;
         default:
            c = (char)(c ^ '8');
         }

         chars[index] = c;
      }

      return (new String(chars)).intern();
   }
}
