/*
 * Compares DmvPublication objects for sortPublications in DmvDataModels, using the creation and
 * last-modification dates read from each publication. Both dates must be non-null, because
 * Date.compareTo throws NullPointerException on null.
 */
package com.valbenia.models.publication;

import java.util.Comparator;
import java.util.Date;

// Orders publications newest first, then by latest modification
class DmvPublicationComparator implements Comparator {
  final DmvDataModels models;

  DmvPublicationComparator(DmvDataModels models) {
    this.models = models;
  }

  public int compare(Object a, Object b) {
    DmvPublication pubA = (DmvPublication)a;
    DmvPublication pubB = (DmvPublication)b;
    Date dateA = pubA.getTimeOfCreation();
    Date dateB = pubB.getTimeOfCreation();
    // Putting dateB first reverses the order: if B was created later than A, the result is
    // positive, so A sorts after B.
    int result = dateB.compareTo(dateA);
    if (result == 0) {
      Date dateA2 = pubA.getTimeOfLastModification();
      Date dateB2 = pubB.getTimeOfLastModification();
      // This tie-break runs only when the two creation dates are equal.
      result = dateB2.compareTo(dateA2);
    }
    return result;
  }
}
