/*
 * Compares Object arrays only at the positions listed in indexes, pairing indexes[i] with
 * comparators[i] and checking the positions in list order.
 */
package com.daldador.adaptation;

final class IndexedArrayComparator extends ComparatorBase {
   private final IccComparator[] comparators;
   /**
    * Must be no longer than comparators, and each entry must be a valid position in both arrays.
    */
   private final int[] indexes;

   protected IndexedArrayComparator(OrderingSpec orderingSpec, IccComparator[] comparators, int[] indexes) {
      super(orderingSpec);
      this.comparators = comparators;
      this.indexes = indexes;
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      Object[] array1 = (Object[])value1;
      Object[] array2 = (Object[])value2;

      for(int i = 0; i < this.indexes.length; ++i) {
         IccComparator comparator = this.comparators[i];
         int index = this.indexes[i];
         Object obj1 = array1[index];
         Object obj2 = array2[index];
         if(!comparator.areEqual(obj1, obj2)) {
            return false;
         }

         // While this static flag is set, only the position in indexes[0] is checked.
         if(ValueContextInternal.refreshDisabled) {
            break;
         }
      }

      return true;
   }

   @Override
   protected int compareRawValues(Object value1, Object value2) {
      Object[] array1 = (Object[])value1;
      Object[] array2 = (Object[])value2;

      for(int i = 0; i < this.indexes.length; ++i) {
         IccComparator comp = this.comparators[i];
         int index = this.indexes[i];
         Object obj1 = array1[index];
         Object obj2 = array2[index];
         int compareValue = comp.compareValues(obj1, obj2);
         if(0 != compareValue) {
            // Direction is applied once, to the first non-zero result. With indexes {2, 0},
            // element 2 decides, and element 0 is consulted only when element 2 is equal.
            return compareValue * this.getDirection();
         }

         if(ValueContextInternal.refreshDisabled) {
            break;
         }
      }

      return 0;
   }
}
