/*
 * Compares Boolean values by their primitive state; with a direction of 1, false sorts before
 * true.
 */
package com.daldador.adaptation;

final class BooleanComparator extends ValueComparator {
   protected BooleanComparator(SortNodeSpec spec) {
      super(spec);
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      Boolean b1 = (Boolean)value1;
      Boolean b2 = (Boolean)value2;
      return b1.booleanValue() == b2.booleanValue();
   }

   @Override
   protected final int compareRawValues(Object value1, Object value2) {
      Boolean b1 = (Boolean)value1;
      Boolean b2 = (Boolean)value2;
      return this.compareBooleans(b1.booleanValue(), b2.booleanValue());
   }

   private int compareBooleans(boolean b1, boolean b2) {
      if(b1 == b2) {
         return 0;
      } else {
         // Reached only when the values differ. If b1 is false and b2 is true the result is
         // -direction: -1 for direction 1, and 1 for direction -1.
         return !b1?-this.getDirection():this.getDirection();
      }
   }
}
