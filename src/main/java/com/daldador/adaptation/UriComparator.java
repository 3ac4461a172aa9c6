/*
 * Matches and orders URI values by their exact string form. URIs that differ only in the letter
 * case of the scheme are therefore different here, although URI.equals ignores that case.
 */
package com.daldador.adaptation;

import java.net.URI;

final class UriComparator extends ValueComparator {
   protected UriComparator(SortNodeSpec spec) {
      super(spec);
   }

   @Override
   public final boolean sameValue(Object value1, Object value2) {
      URI uri1 = (URI)value1;
      URI uri2 = (URI)value2;
      return uri1.toString().equals(uri2.toString());
   }

   @Override
   protected final int compareRawValues(Object value1, Object value2) {
      URI uri1 = (URI)value1;
      URI uri2 = (URI)value2;
      // Ordering goes through the base class string comparison of the same string forms.
      return this.compareStrings(uri1.toString(), uri2.toString());
   }
}
