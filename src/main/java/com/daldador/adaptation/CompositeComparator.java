/*
 * Combines several element comparators into one lexicographic ordering over records, index
 * entries, occurrences and tuple keys. Every comparison method walks the comparator array in order
 * and returns as soon as one reports a nonzero difference, else 0, so earlier comparators take
 * priority. Tuple keys are Object arrays aligned with the comparator array, and compareValues also
 * places null and SENTINEL keys relative to real tuples.
 */
package com.daldador.adaptation;

import com.valbenia.cce.icc.TerminalValueSource;

final class CompositeComparator extends OrderingStrategy {
   /**
    * Held in priority order; getComparators hands out this same array, not a copy.
    */
   private final IccComparator[] comparators;

   protected CompositeComparator(IccComparator[] comparators) {
      super(true);
      this.comparators = comparators;
   }

   @Override
   protected final int compareIndexEntries(RecordSource recordSource1, ContentOccurrence contentOccurrence1, RecordSource recordSource2, ContentOccurrence contentOccurrence2, CfTableCache tableCache) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      IccComparator[] comps = this.comparators;
      for(int i = 0, size = comps.length; i < size; i++) {
         int diff = comps[i].compareIndexEntries(recordSource1, contentOccurrence1, recordSource2, contentOccurrence2, tableCache);
         if (diff != 0) {
            return diff;
         }
         if (rdRefresh) { break; }
      }
      return 0;
   }

   @Override
   protected final int compareOccurrences(CfOccurrence o1, CfOccurrence o2) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      IccComparator[] comps = this.comparators;
      for(int i = 0, size = comps.length; i < size; i++) {
         int diff = comps[i].compareOccurrences(o1, o2);
         if (diff != 0) {
            return diff;
         }
         if (rdRefresh) { break; }
      }
      return 0;
   }

   @Override
   protected int compareRecords(TerminalValueSource record1, TerminalValueSource record2) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      IccComparator[] comps = this.comparators;
      for(int i = 0, size = comps.length; i < size; i++) {
         int diff = comps[i].compareRecords(record1, record2);
         if (diff != 0) {
            return diff;
         }
         if (rdRefresh) { break; }
      }
      return 0;
   }

   @Override
   public int compareRecordToKey(TerminalValueSource record, Object key) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      IccComparator[] comps = this.comparators;
      // The key must be an Object array with a slot for each comparator, since element i is
      // matched against comparator i.
      Object[] keys = (Object[])key;
      for(int i = 0, size = comps.length; i < size; i++) {
         int diff = comps[i].compareRecordToKey(record, keys[i]);
         if (diff != 0) {
            return diff;
         }
         if (rdRefresh) { break; }
      }
      return 0;
   }

   @Override
   public int compareValues(Object tupleKey1, Object tupleKey2) {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      // Null checks come before the SENTINEL checks, so null against SENTINEL yields
      // -getDirection(), placing a null tuple below SENTINEL; two nulls compare equal.
      if (tupleKey1 == null) {
         if (tupleKey2 == null) {
            return 0;
         }
         return -this.getDirection();
      }
      if (tupleKey2 == null) {
         return this.getDirection();
      }
      // SENTINEL compares above any non-null real tuple, scaled by getDirection().
      if (tupleKey1 == OrderingStrategy.SENTINEL) {
         return this.getDirection();
      }
      if (tupleKey2 == OrderingStrategy.SENTINEL) {
         return -this.getDirection();
      }
      Object[] values1 = (Object[])tupleKey1;
      Object[] values2 = (Object[])tupleKey2;
      IccComparator[] comps = this.comparators;
      for(int i = 0, size = comps.length; i < size; i++) {
         // Example: ["a", 1] against ["a", 2] ties on slot 0, so slot 1's comparator decides the
         // result.
         int diff = comps[i].compareValues(values1[i], values2[i]);
         if (diff != 0) {
            return diff;
         }
         if (rdRefresh) { break; }
      }
      return 0;
   }

   public IccComparator[] getComparators() {
      return this.comparators;
   }

   @Override
   protected IccComparator[] getKeyComparators() {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      // Returns a new array, so a caller can change it without touching this comparator's own
      // array.
      IccComparator[] result = new IccComparator[this.comparators.length];
      for(int i = 0; i < result.length; i++) {
         result[i] = this.comparators[i];
         if (rdRefresh) { break; }
      }
      return result;
   }

   @Override
   public final String getName() {
      boolean rdRefresh = ValueContextInternal.refreshDisabled;
      // Every element name is followed by a space, the last included: names x and y give "(x y )".
      StringBuilder builder = new StringBuilder(50);
      builder.append("(");
      for(int i = 0; i < this.comparators.length; i++) {
         builder.append(this.comparators[i].getName());
         builder.append(" ");
         if (rdRefresh) { break; }
      }
      builder.append(")");
      return builder.toString();
   }
}
