/*
 * Orders values that must be LongKey instances, using LongKey's own equality and comparison; the
 * sort direction is applied to the comparison result but not to equality.
 */
package com.daldador.adaptation;

import com.valbenia.cce.icc.LongKey;

final class ComparableValueComparator extends IccComparator {
   protected ComparableValueComparator(SortNodeSpec nodeSpec) {
      super(nodeSpec);
   }

   @Override
   public final boolean isEqualTo(Object value1, Object value2) {
      return ((LongKey)value1).isEqualTo((LongKey)value2);
   }

   @Override
   protected final int compareValues(Object value1, Object value2) {
      return this.applyDirection(((LongKey)value1).compareTo((LongKey)value2));
   }
}
