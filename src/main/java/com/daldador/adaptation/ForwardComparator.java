package com.daldador.adaptation;

final class ForwardComparator extends ComparatorBase {
   private final ValueComparator comparator;

   protected ForwardComparator(OrderingSpec orderingSpec, ValueComparator comparator) {
      super(orderingSpec);
      this.comparator = comparator;
   }

   @Override
   public final boolean valuesEqual(Object value1, Object value2) {
      return this.comparator.valuesMatch(value1, value2);
   }

   @Override
   protected int compareValues(Object value1, Object value2) {
      return this.comparator.compareValues(value1, value2) * this.getSign();
   }
}
