/*
 * Merge join whose found side is resolved by looking up, in lookupTable2, the record whose key
 * equals the current lookupTable1 record's lookupNode value. This performs one table lookup per
 * right record instead of building a map up front.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;

final class TableLookupJoin extends SortedOccurrenceJoin {
  private final TableImpl lookupTable2;
  private final TNode lookupNode;

  protected TableLookupJoin(JoinListener listener, TableImpl valuesTable,
      TNode valueNode,
      TableImpl lookupTable1, TNode lookupNode,
      TableImpl lookupTable2) {
    super(listener, valuesTable, valueNode, lookupTable1);
    this.lookupTable2 = lookupTable2;
    this.lookupNode = lookupNode;
  }

  @Override
  protected CfOccurrence rightOccurrence() {
    Object ro2 = getCurrentOccurrence().getValueForNodeWithFullResolution(true, lookupNode);
    // Each call performs a fresh lookup, both for a match and for an orphan report.
    return lookupTable2.lookupRecordByIccRecordKey(ro2, false);
  }
}
