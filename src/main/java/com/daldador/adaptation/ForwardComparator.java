/*
 * Hands equality and ordering of a single value to the wrapped IccComparator, and flips the
 * ordering by multiplying it with the direction from the ordering spec.
 */
package com.daldador.adaptation;

final class ForwardComparator extends ComparatorBase {
   private final IccComparator comparator;

   protected ForwardComparator(OrderingSpec orderingSpec, IccComparator comparator) {
      super(orderingSpec);
      this.comparator = comparator;
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      return this.comparator.areEqual(value1, value2);
   }

   @Override
   protected int compareRawValues(Object value1, Object value2) {
      // For example, a delegate result of 3 with direction -1 becomes -3.
      return this.comparator.compareValues(value1, value2) * this.getDirection();
   }
}
