/*
 * Merge-joins the values table with lookupTable1's records sorted by valueNode. Each matching
 * lookupTable1 record is itself handed to the listener as the found side, with no second lookup.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;

final class DirectJoin extends SortedOccurrenceJoin {
  protected DirectJoin(JoinListener listener, TableImpl valuesTable,
      TNode valueNode,
      TableImpl v2) {
    super(listener, valuesTable, valueNode, v2);
  }

  @Override
  protected CfOccurrence rightOccurrence() {
    return getCurrentOccurrence();
  }
}
