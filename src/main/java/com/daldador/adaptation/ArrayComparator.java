/*
 * Compares two array values position by position, using the comparator at the same index in comps
 * for each element. sameValue gives equality and compareRawValues gives ordering.
 */
package com.daldador.adaptation;

import com.valbenia.cce.icc.ObjectArrays2;

final class ArrayComparator extends ValueComparator {
   private final IccComparator[] comps;

   protected ArrayComparator(IccComparator[] comps, SortNodeSpec spec) {
      super(spec);
      this.comps = comps;
   }

   @Override
   public final boolean sameValue(Object v1, Object v2) {
      Object[] vs1 = ObjectArrays2.castToExpectedType(v1);
      Object[] vs2 = ObjectArrays2.castToExpectedType(v2);
      // Arrays of different lengths are never the same value. The loop then walks comps, so each
      // array needs at least comps.length elements.
      if(vs1.length != vs2.length) {
         return false;
      } else {
         for(int i = 0; i < this.comps.length; ++i) {
            IccComparator cmp = this.comps[i];
            if(!cmp.isEqualValue(vs1[i], vs2[i])) {
               return false;
            }

            // While this static flag is set, only the first component is checked, so [1, 2] and
            // [1, 9] count as the same.
            if(ValueContextInternal.refreshDisabled) {
               break;
            }
         }

         return true;
      }
   }

   @Override
   protected int compareRawValues(Object v1, Object v2) {
      Object[] vs1 = ObjectArrays2.castToExpectedType(v1);
      Object[] vs2 = ObjectArrays2.castToExpectedType(v2);

      for(int i = 0; i < this.comps.length; ++i) {
         IccComparator cmp = this.comps[i];
         int comp = cmp.compare(vs1[i], vs2[i]);
         // The first non-zero component result is returned as it is; no direction is applied here.
         if(0 != comp) {
            return comp;
         }

         if(ValueContextInternal.refreshDisabled) {
            break;
         }
      }

      return 0;
   }
}
