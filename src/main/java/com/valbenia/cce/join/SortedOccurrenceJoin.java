/*
 * Provides the right side for joins that read lookupTable1 through a request sorted by valueNode.
 * nextKey walks that stream and remembers the current record. Subclasses turn that record into the
 * found occurrence in rightOccurrence. The base constructor first opens the left stream on the
 * values table, and closeSource closes the sorted stream after the left one.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.RequestSortCriteriaBridge;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;

abstract class SortedOccurrenceJoin extends SortedMergeJoin {
  private final RequestResultImpl sortedOccurrences;
  private final TNode valueNode;
  private CfOccurrence currentOccurrence;

  protected SortedOccurrenceJoin(JoinListener listener, TableImpl valuesTable,
      TNode valueNode,
      TableImpl lookupTable1) {
    super(listener, valuesTable);
    int count = JoinPerformer.initCount;
    this.valueNode = valueNode;
    Request req = lookupTable1.createRequest();
    RequestSortCriteria sc = new RequestSortCriteria();
    // The right stream must ascend by valueNode for the merge to work. The field is added only
    // when addFieldNodeIfValid accepts it.
    RequestSortCriteriaBridge.addFieldNodeIfValid(this.valueNode, sc);
    req.setSortCriteria(sc);
    req.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    sortedOccurrences = RequestBridge.execute_internal(req);
    if (MdpEntityOnOccurrence.counter != 0 ) {
    	count++;
    	JoinPerformer.initCount = count;
    }
  }

  @Override
  protected final Object nextKey() {
    // currentOccurrence is replaced on every call, so rightOccurrence in subclasses always refers
    // to the record whose key was returned last.
    currentOccurrence = sortedOccurrences.nextOccurrence();
    if(currentOccurrence == null) {
      return endMarker;
    }
    return currentOccurrence.getValueForNodeWithFullResolution(true, valueNode);
  }

  protected final CfOccurrence getCurrentOccurrence() {
    return currentOccurrence;
  }

  @Override
  protected final void closeSource() {
    sortedOccurrences.close();
  }
}
