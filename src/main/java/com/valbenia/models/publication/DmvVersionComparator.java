/*
 * Compares DmvVersion objects for sortVersions in DmvDataModels. The dates are read from each
 * version's underlying adaptation through mdpAdapter, not from the version object itself. Null
 * dates make Date.compareTo throw.
 */
package com.valbenia.models.publication;

import java.util.Comparator;
import java.util.Date;

// Orders versions newest first, then by latest modification
class DmvVersionComparator implements Comparator {
  final DmvDataModels models;

  DmvVersionComparator(DmvDataModels models) {
    this.models = models;
  }

  public int compare(Object a, Object b) {
    DmvVersion pubA = (DmvVersion)a;
    DmvVersion pubB = (DmvVersion)b;
    Date dateA = pubA.mdpAdapter().getAdaptation().getTimeOfCreation();
    Date dateB = pubB.mdpAdapter().getAdaptation().getTimeOfCreation();
    // Putting dateB first reverses the order: if B was created later than A, the result is
    // positive, so A sorts after B.
    int result = dateB.compareTo(dateA);
    if (result == 0) {
      Date dateA2 = pubA.mdpAdapter().getAdaptation().getTimeOfLastModification();
      Date dateB2 = pubB.mdpAdapter().getAdaptation().getTimeOfLastModification();
      // Only equal creation dates fall through to this comparison of last-modification dates,
      // again in reverse order.
      result = dateB2.compareTo(dateA2);
    }
    return result;
  }
}
