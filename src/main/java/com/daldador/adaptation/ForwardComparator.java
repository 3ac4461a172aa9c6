package com.daldador.adaptation;

final class ForwardComparator extends ComparatorBase {
   private final ValueComparator comparator;

   protected ForwardComparator(OrderingSpec orderingSpec, ValueComparator comparator) {
      super(orderingSpec);
      this.comparator = comparator;
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      return this.comparator.valuesEqual(value1, value2);
   }

   @Override
   protected int compareRawValues(Object value1, Object value2) {
      return this.comparator.compareValues(value1, value2) * this.getDirection();
   }
}
