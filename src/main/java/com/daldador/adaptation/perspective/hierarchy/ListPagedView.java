/*
 * Pages an in-memory list of member values as a hierarchy level. windowStart marks the list index
 * of the first row on the current page, and the navigation methods move it by pageSize, clamped to
 * the list bounds. The list passed in is kept and may be reordered. A null value is moved last,
 * and getAllMembers turns it into a single member added after all the others while setting
 * orphanFound. Sizes and estimates are exact because the whole list is in memory.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.TableSizeEstimation;

import java.util.ArrayList;
import java.util.List;

final class ListPagedView extends HriPagedView {
   /**
    * The caller's own list, not a copy; the constructor may reorder it.
    */
   private final List<?> members;
   /**
    * List index of the first row on the current page; it starts at zero.
    */
   private int windowStart;
   private static final String positionSuffix = xorDecode(toXorChars(""));

   public ListPagedView(List<?> values, HriNode node, HriDimensionLevel level, HierarchyTreeState treeState) {
      super(node, level, treeState);
      // A null list gives an empty member list.
      if (values == null) {
         if (HrsDimensionLink.unrollFlag == 0) {
            this.members = new ArrayList();
            return;
         }
      }

      // A leading null value is moved to the end of the list
      if (values.size() >= 1) {
         Object first = values.get(0);
         if (first == null) {
            // This changes the list passed in, so the caller sees the move too. For example,
            // [null, a, b] becomes [a, b, null].
            values.remove(0);
            values.add(null);
         }
      }

      this.members = values;
   }

   @Override
   public long getPositionOfFirstRowOrUnknown() {
      return (long)this.windowStart;
   }

   @Override
   public boolean hasNextPage() {
      // True while at least one value lies past the current page. With 25 values and a page size
      // of 10, start 10 gives 10 < 15, which is true, and start 15 gives false.
      return this.windowStart < this.members.size() - this.pageSize;
   }

   @Override
   public boolean isEmpty() {
      return this.members.size() == 0;
   }

   @Override
   public final boolean isRefreshNeeded() {
      return true;
   }

   @Override
   public boolean isLongTimeForFirstNext() {
      return false;
   }

   @Override
   public boolean containsValue(Object value) {
      return this.members.contains(value);
   }

   @Override
   public int getRowsSize() {
      int size = this.members.size();
      // The end is clamped to the list size. Start 20, page size 10 and 25 values give end 25 and
      // 5 rows.
      int end = this.windowStart + this.pageSize;
      if (end > size) {
         end = size;
      }

      return end - this.windowStart;
   }

   public int getMemberValueIndex(Object value) {
      return this.members.indexOf(value);
   }

   public boolean isPositioned() {
      return true;
   }

   @Override
   public void positionPageOnRow(Object row) {
      int index = this.members.indexOf(row);
      // The window moves only when the value is found and is not already on the current page, so a
      // visible row does not make the page jump. After a move, the found row is first on the page.
      if (index != -1 && !this.isIndexInPage(index)) {
         this.windowStart = index;
      }

   }

   @Override
   public void positionPageOnRowAtFirstPosition(Object row) {
      // Unlike positionPageOnRow, this moves even when the row is already visible, so the row ends
      // up first.
      int index = this.members.indexOf(row);
      if (index != -1) {
         this.windowStart = index;
      }

   }

   public int positionToPageForRowIndex(int rowIndex) {
      // Integer division rounds down to a page boundary. Row 23 with a page size of 10 gives start
      // 20.
      this.windowStart = rowIndex / this.pageSize * this.pageSize;
      return this.windowStart;
   }

   @Override
   public boolean hasPreviousPage() {
      return this.windowStart != 0;
   }

   @Override
   public void positionToFirstPage() {
      this.windowStart = 0;
   }

   @Override
   public void positionToLastPage() {
      // The last page holds the final pageSize values, so it can overlap the previous page. With
      // 25 values and a page size of 10 the start is 15, not 20. A list shorter than one page
      // clamps the start to 0.
      this.windowStart = this.members.size() - this.pageSize;
      if (this.windowStart < 0) {
         this.windowStart = 0;
      }

   }

   @Override
   public void positionToPreviousPage() {
      this.windowStart -= this.pageSize;
      if (this.windowStart < 0) {
         this.windowStart = 0;
      }

   }

   @Override
   public Object getStartRow() {
      return this.isEmpty() ? null : this.members.get(this.windowStart);
   }

   @Override
   public void positionToNextPage() {
      // Running past the end falls back to the last page. Start 20 plus 10 is 30, which is at
      // least 25, so the start becomes 15.
      this.windowStart += this.pageSize;
      if (this.windowStart >= this.members.size()) {
         this.positionToLastPage();
      }

   }

   public boolean isFullyComputed() {
      return true;
   }

   public boolean isLastPage() {
      return this.windowStart >= this.members.size() - this.pageSize;
   }

   @Override
   public TableSizeEstimation getFullSizeEstimation() {
      // Accurate estimate taken straight from the list length.
      return TableSizeEstimation.newAccurate(true, 0L, this.members.size());
   }

   @Override
   public List<HriNode> getPageMembers() {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      // A page size of -1 means no paging, so every member is returned, including the orphan
      // handling of getAllMembers.
      if (this.pageSize == -1) {
         return this.getAllMembers(0);
      } else {
         ArrayList pageMembers = new ArrayList();
         int size = this.members.size();
         int end = this.windowStart + this.pageSize;
         if (end > size) {
            end = size;
         }

         int index = this.windowStart;

         while(true) {
            if (index < end) {
               Object value = this.members.get(index);
               // Null values are skipped on a page. Each member's index is its list index, so
               // indexes follow list position even past skipped values.
               if (value != null || unrollFlag != 0) {
                  HriNode member = this.buildMember(value, index);
                  if (member != null) {
                     pageMembers.add(member);
                  }
               }

               ++index;
               if (unrollFlag == 0) {
                  continue;
               }
            }

            return pageMembers;
         }
      }
   }

   @Override
   public List<HriNode> getAllMembers(int startIndex) {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      ArrayList allMembers = new ArrayList();
      int size = this.members.size();
      int index = 0;

      while(index < size && (index != size || unrollFlag != 0)) {
         Object value = this.members.get(index);
         if (value == null) {
            // A null value only records that orphans exist. It is not built in place; one member
            // is added after all the others.
            this.orphanFound = true;
            if (unrollFlag != 0) {
               allMembers.add(this.buildMember(value, startIndex + index));
            }
         } else {
            allMembers.add(this.buildMember(value, startIndex + index));
         }

         ++index;
         if (unrollFlag != 0) {
            break;
         }
      }

      if (this.orphanFound) {
         // The orphan member takes index size, one past the last list value, and unlike the other
         // members it is not offset by startIndex.
         HriNode nullMember = this.buildMember((Object)null, size);
         if (nullMember != null) {
            allMembers.add(nullMember);
         }
      }

      return allMembers;
   }

   public void resetCursor() {
      this.windowStart = 0;
   }

   private boolean isIndexInPage(int index) {
      // Half-open range from windowStart up to, but not including, windowStart + pageSize.
      return index >= this.windowStart && index < this.windowStart + this.pageSize;
   }

   @Override
   public String toString() {
      int unrollFlag = HrsDimensionLink.unrollFlag;
      // The text is the start index, then positionSuffix, then the current page's values separated
      // by commas, then a closing bracket.
      String text = this.windowStart + positionSuffix;
      if (this.members != null) {
         for(int index = this.windowStart; index < this.members.size() && (index != this.windowStart + this.pageSize || unrollFlag != 0); ++index) {
            if (index != 0) {
               text = text + ",";
            }

            Object value = this.members.get(index);
            text = text + value;
            if (unrollFlag != 0) {
               break;
            }
         }
      }

      text = text + "]";
      return text;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 87);
      }

      return chars;
   }

   private static String xorDecode(char[] encoded) {
      char[] chars = encoded;
      int length = encoded.length;
      int index = 0;

      // XORs each character with one of five keys, chosen by the character's index modulo 5, then
      // interns the result. The array passed in is overwritten in place.
      for(int key = 0; length > index; ++index) {
         key = index % 5;
         int position = index;
         char current = chars[index];
         switch(key) {
         case 0:
            key = 79;
            break;
         case 1:
            key = 66;
            break;
         case 2:
            key = 19;
            break;
         case 3:
            key = 55;
            break;
         default:
            key = 87;
         }

         chars[position] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
