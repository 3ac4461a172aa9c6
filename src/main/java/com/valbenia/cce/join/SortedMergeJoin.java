/*
 * Merges two streams that both ascend under the left table's record-key comparator: left records
 * from the values table, and right keys produced by nextKey. Subclasses choose how right keys are
 * read, what occurrence a match reports, and what closeSource releases. execute runs mergeLoop
 * once and always closes both sides afterwards, turning SQLException into an unchecked exception.
 * All results leave only through the listener.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.TableImpl;

import java.sql.SQLException;

abstract class SortedMergeJoin {

  private final JoinListener listener;
  private final RequestResultImpl occurrences;
  private final IccComparator comparator;
  // Returned by nextKey() once the right side is exhausted.
  protected static final Object endMarker = new Object();


  protected SortedMergeJoin(JoinListener listener, TableImpl leftTable) {
    this.listener = listener;
    Request req = leftTable.createRequest();
    req.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    occurrences = RequestBridge.execute_internal(req);
    comparator = leftTable.getTableFunction().getIccRecordKeyComparator();
  }

  protected abstract Object nextKey() throws SQLException;

  protected abstract CfOccurrence rightOccurrence();

  protected final void execute() {
    try {
      mergeLoop();
    }
    catch(SQLException e) {
      throw new RuntimeException(e);
    }
    finally {
      close();
    }
  }
  private void mergeLoop() throws SQLException {
    int count = JoinPerformer.initCount;
    // Both cursors are primed before the loop. Each iteration compares the current left record key
    // with the current right key.
    CfOccurrence lo = occurrences.nextOccurrence();
    Object ro = nextKey();
    while(true) {
      // With count zero, once the right side ends, each remaining left record gets onNextLeft and
      // the loop returns. Once the left side ends, each remaining right record is reported as an
      // orphan.
      if(ro == endMarker) {
        while(true) {
          if(lo == null) {
            return;
          }
          lo = advanceLeft(lo);
          if (count != 0) {
            break;
          }
        }
      }
      if(lo == null) {
        while(true) {
          if(ro == endMarker) {
            return;
          }
          ro = advanceRight();
          if (count != 0) {
            break;
          }
        }
      }
      int cmp = compareKeys(lo, ro);
      // On a match only the right side advances, so several right records in a row can match one
      // left record. For example, left keys 1 and 2 with right keys 1, 1, 3 give two matches for
      // 1, then onNextLeft for 1 and 2, then an orphan for 3.
      if(cmp == 0) {
        CfOccurrence ocRo = rightOccurrence();
        listener.onMatch(lo, ocRo);
        ro = nextKey();
        if (count == 0) {
          continue;
        }
      }
      // The left key is smaller, so no later right key can match it. The left record is finished
      // and the loop moves to the next one.
      if(cmp < 0) {
        lo = advanceLeft(lo);
        if (count == 0) {
          continue;
        }
      }
      // The right key is smaller than every remaining left key, so it can never match and is
      // reported as an orphan.
      ro = advanceRight();
    }
  }

  private CfOccurrence advanceLeft(CfOccurrence lo) {
    listener.onNextLeft(lo);
    return occurrences.nextOccurrence();
  }

  private Object advanceRight() throws SQLException {
    CfOccurrence ocRo = rightOccurrence();
    listener.onOrphanRight(ocRo);
    Object ro = nextKey();
    return ro;
  }

  private final int compareKeys(CfOccurrence lo, Object ro) {
    Object lro = lo.getIccRecordKey();
    // A null right key compares as greater, so a right record with an empty value is reported as
    // an orphan instead of reaching the comparator.
    if(ro == null) {
      return +1;
    }
    return comparator.compare(lro, ro);
  }

  protected final void close() {
    occurrences.close();
    closeSource();
  }

  protected abstract void closeSource();
}
