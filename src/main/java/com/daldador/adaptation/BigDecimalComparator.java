/*
 * Matches and orders BigDecimal values by numeric value only, so 2.0 and 2.00 compare as equal
 * because compareTo ignores scale.
 */
package com.daldador.adaptation;

import java.math.BigDecimal;

final class BigDecimalComparator extends ValueComparator {
   protected BigDecimalComparator(SortNodeSpec sns) {
      super(sns);
   }

   @Override
   public final boolean sameValue(Object o1, Object o2) {
      // Equality reuses the base class ordering and treats a zero result as the same value.
      return 0 == this.compareValues(o1, o2);
   }

   @Override
   protected final int compareRawValues(Object o1, Object o2) {
      BigDecimal v1 = (BigDecimal)o1;
      BigDecimal v2 = (BigDecimal)o2;
      return this.applyDirection(v1.compareTo(v2));
   }
}
