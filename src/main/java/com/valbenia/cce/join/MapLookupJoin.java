/*
 * Merge join whose found side is resolved through a map built in the constructor from every
 * lookupTable2 record, keyed by record key. For each lookupTable1 record, the value at lookupNode
 * is used as a key into that map. A missing key yields null, which is then passed to the listener
 * as the found occurrence.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.SortedCollections;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;

import java.util.Map;

final class MapLookupJoin extends SortedOccurrenceJoin {
  private final Map m;
  private final TNode lookupNode;

  protected MapLookupJoin(JoinListener listener, TableImpl valuesTable,
      TNode valueNode,
      TableImpl lookupTable1, TNode lookupNode,
      TableImpl lookupTable2) {
    super(listener, valuesTable, valueNode, lookupTable1);
    this.lookupNode = lookupNode;
    // The map is filled before any merging starts, so all of lookupTable2 is read up front.
    this.m = buildLookupMap(lookupTable2);
  }

  @Override
  protected CfOccurrence rightOccurrence() {
    Object ro2 = getCurrentOccurrence().getValueForNodeWithFullResolution(true, lookupNode);
    return (CfOccurrence) m.get(ro2);
  }

  private Map buildLookupMap(TableImpl lookupTable2) {
    int count = JoinPerformer.initCount;
    // The map is ordered by lookupTable2's own key comparator, which is why lookupNode values must
    // be that table's record keys to be found.
    Map m = SortedCollections.createSortedMap(lookupTable2.getTableFunction());
    Request req2 = lookupTable2.createRequest();
    req2.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    RequestResultImpl occ2 = RequestBridge.execute_internal(req2);
    try {
      do {
        CfOccurrence oc2 = occ2.nextOccurrence();
        // While count is zero, records are read until nextOccurrence returns null; the result
        // stream is closed by the finally block even on that early return.
        if(null == oc2 && count == 0) {
          return m;
        }
        m.put(oc2.getIccRecordKey(), oc2);
      } while(count == 0);
    }
    finally {
      occ2.close();
    }
    return m;
  }
}
