/*
 * Matches and orders Integer values by their int value, with the direction giving the sign of the
 * ordering.
 */
package com.daldador.adaptation;

final class IntegerComparator extends ValueComparator {
   protected IntegerComparator(SortNodeSpec spec) {
      super(spec);
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      Integer integer1 = (Integer)value1;
      Integer integer2 = (Integer)value2;
      return integer1.intValue() == integer2.intValue();
   }

   @Override
   protected final int compareRawValues(Object value1, Object value2) {
      Integer integer1 = (Integer)value1;
      Integer integer2 = (Integer)value2;
      // Explicit comparisons avoid the overflow a subtraction could cause. For 3 and 5 the result
      // is -direction; for 5 and 3 it is +direction.
      return integer1.intValue() == integer2.intValue()?0:(integer1.intValue() < integer2.intValue()?-this.getDirection():this.getDirection());
   }
}
