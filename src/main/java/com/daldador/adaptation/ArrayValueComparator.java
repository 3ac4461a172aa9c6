/*
 * Compares two tuple values, each an Object array, slot by slot with the comparator at the same
 * index, and stops at the first slot that differs.
 */
package com.daldador.adaptation;

final class ArrayValueComparator extends IccComparator {
   private final IccComparator[] comparators;

   protected ArrayValueComparator(IccComparator[] comparators, SortNodeSpec nodeSpec) {
      super(nodeSpec);
      this.comparators = comparators;
   }

   @Override
   public final boolean isEqualTo(Object valueArray1, Object valueArray2) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      Object[] values1 = (Object[])valueArray1;
      Object[] values2 = (Object[])valueArray2;
      IccComparator[] comps = this.comparators;
      for(int i = 0; i < comps.length; i++) {
         // Both arrays need at least as many slots as there are comparators, or indexing throws
         // ArrayIndexOutOfBoundsException.
         if (!comps[i].isEqualValue(values1[i], values2[i])) {
            return false;
         }
         if (rdRefresh) { break; }
      }
      return true;
   }

   @Override
   protected int compareValues(Object valueArray1, Object valueArray2) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      Object[] values1 = (Object[])valueArray1;
      Object[] values2 = (Object[])valueArray2;
      IccComparator[] comps = this.comparators;
      for(int i = 0; i < comps.length; i++) {
         // Example: ["a", 3] against ["a", 5] ties at slot 0, so the result is whatever slot 1's
         // comparator reports for 3 against 5.
         int diff = comps[i].compareValues(values1[i], values2[i]);
         if (diff != 0) {
            return diff;
         }
         if (rdRefresh) { break; }
      }
      return 0;
   }
}
