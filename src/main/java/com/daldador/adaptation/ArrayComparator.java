package com.daldador.adaptation;

import com.valbenia.cce.icc.ObjectArrays2;

final class ArrayComparator extends ValueComparator {
   private final ValueComparator[] comps;

   protected ArrayComparator(ValueComparator[] comps, SortNodeSpec spec) {
      super(spec);
      this.comps = comps;
   }

   @Override
   public final boolean sameValue(Object v1, Object v2) {
      Object[] vs1 = ObjectArrays2.castToExpectedType(v1);
      Object[] vs2 = ObjectArrays2.castToExpectedType(v2);
      if(vs1.length != vs2.length) {
         return false;
      } else {
         for(int i = 0; i < this.comps.length; ++i) {
            ValueComparator cmp = this.comps[i];
            if(!cmp.valuesEqual(vs1[i], vs2[i])) {
               return false;
            }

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
         ValueComparator cmp = this.comps[i];
         int comp = cmp.compareValues(vs1[i], vs2[i]);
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
