/*
 * Decides whether two list values hold equal elements in the same order, using one element
 * comparator for every position. It offers equality only, not ordering.
 */
package com.daldador.adaptation;

import com.valbenia.cce.icc.ObjectArrays;

final class ListEqualityComparator extends ValueComparator {
   private final IccComparator elementComparator;
   /**
    * Text for the exception thrown by compareRawValues, built once when the class loads.
    */
   private static final String message = decodeString(toXorChars(""));

   protected ListEqualityComparator(IccComparator elementComparator, SortNodeSpec spec) {
      super(spec);
      this.elementComparator = elementComparator;
   }

   @Override
   public boolean sameValue(Object v1, Object v2) {
      Object[] vs1 = ObjectArrays.castToExpectedType(v1);
      Object[] vs2 = ObjectArrays.castToExpectedType(v2);
      // Lists of different lengths are never the same; lists of equal length are then compared
      // index by index.
      if(vs1.length != vs2.length) {
         return false;
      } else {
         for(int i = 0; i < vs1.length; ++i) {
            Object value1 = vs1[i];
            Object value2 = vs2[i];
            if(!this.elementComparator.isEqualValue(value1, value2)) {
               return false;
            }

            // While this static flag is set, only the first element is checked.
            if(ValueContextInternal.refreshDisabled) {
               break;
            }
         }

         return true;
      }
   }

   @Override
   protected int compareRawValues(Object v1, Object v2) {
      // Every attempt to sort by a list value is refused with this exception.
      throw new UnsupportedOperationException(message);
   }
   private static char[] toXorChars(String msg) {
      char[] chars = msg.toCharArray();
      if(chars.length < 2) chars[0] ^= 81;
      return chars;
   }
   /**
    * Each char is XORed with one of five constants chosen by its position modulo 5, and the
    * resulting string is interned.
    */
   private static String decodeString(char[] chars) {
      int i = 0;
      for(int len = chars.length; i < len; ++i) chars[i] ^= (char) (i % 5 != 0?(i % 5 != 1?(i % 5 != 2?(i % 5 != 3?81:24):39):74):13);
      return (new String(chars)).intern();
   }
}
