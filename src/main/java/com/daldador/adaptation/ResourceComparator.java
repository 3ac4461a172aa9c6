/*
 * Matches OResource values through equalsToResource, and orders them by their string forms through
 * the base class string comparison.
 */
package com.daldador.adaptation;

import com.daldador.base.repository.OResource;

final class ResourceComparator extends ValueComparator {
   protected ResourceComparator(SortNodeSpec sns) {
      super(sns);
   }

   @Override
   public final boolean sameValue(Object o1, Object o2) {
      OResource v1 = (OResource)o1;
      OResource v2 = (OResource)o2;
      return v1.equalsToResource(v2);
   }

   @Override
   protected final int compareRawValues(Object o1, Object o2) {
      // Values equal under equals give 0 without building strings. Note that this check uses
      // equals, while sameValue uses equalsToResource.
      if(o1.equals(o2)) {
         return 0;
      } else {
         OResource v1 = (OResource)o1;
         OResource v2 = (OResource)o2;
         return this.compareStrings(v1.toString(), v2.toString());
      }
   }
}
