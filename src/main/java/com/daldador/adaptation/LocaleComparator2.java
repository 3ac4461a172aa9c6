/*
 * Matches Locale values with equals and orders them by their string forms, such as en_US, through
 * the base class string comparison.
 */
package com.daldador.adaptation;

import java.util.Locale;

final class LocaleComparator2 extends ValueComparator {
   protected LocaleComparator2(SortNodeSpec spec) {
      super(spec);
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      return value1.equals(value2);
   }

   @Override
   protected final int compareRawValues(Object value1, Object value2) {
      // Equal locales return 0 without building any strings.
      if(value1.equals(value2)) {
         return 0;
      } else {
         Locale locale1 = (Locale)value1;
         Locale locale2 = (Locale)value2;
         return this.compareStrings(locale1.toString(), locale2.toString());
      }
   }
}
