/*
 * Orders String values, placing nulls first when ascending and last when descending, and hands
 * non-null pairs to compareStrings.
 */
package com.daldador.adaptation;

public final class StringOrderComparator extends IccComparator {
   protected StringOrderComparator(SortNodeSpec nodeSpec) {
      super(nodeSpec);
   }

   @Override
   public final boolean isEqualTo(Object value1, Object value2) {
      return equalsOptionalIgnoreCase(value1, value2, false);
   }

   public final boolean equalsOptionalIgnoreCase(Object v1, Object v2, boolean ignoreCase) {
      // Two nulls are equal and a null never equals a string; non-null values must be Strings or
      // the cast throws ClassCastException.
      if (v1 != null && v2 != null) {
         String iv1 = (String)v1;
         String iv2 = (String)v2;
         return ignoreCase ? iv1.equalsIgnoreCase(iv2) : iv1.equals(v2);
      } else {
         return v1 == v2;
      }
   }

   @Override
   protected final int compareValues(Object value1, Object value2) {
      if (value1 != null && value2 != null) {
         return this.compareStrings((String)value1, (String)value2);
      } else if (value1 == value2) {
         return 0;
      } else if (value1 == null) {
         // Direction is applied here only to the null cases; the non-null branch relies on
         // compareStrings.
         return this.isAscending() ? -1 : 1;
      } else {
         return this.isAscending() ? 1 : -1;
      }
   }
}
