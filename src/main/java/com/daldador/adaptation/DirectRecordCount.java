/*
 * Counts a request's records from the record keys held in a PrimaryKeyFilter created with
 * isToPortal false; adding or removing an occurrence adds or removes its key directly. When the
 * request carries a specific filter or an access rule, each held key is tested against the
 * request; otherwise the held keys are counted as they are.
 */
package com.daldador.adaptation;

import java.util.Iterator;

/**
 * Keeps the keys of the records to count.
 * 
 */
final class DirectRecordCount extends RecordCountStrategy {
  
  protected DirectRecordCount(final AdaptationTable table) {
    super(false, table);
  }
  
  @Override
  protected boolean addRecord(final CfOccurrence occurrence) {
    return this.getFilter().addRecord(occurrence);
  }
  
  @Override
  protected boolean removeRecord(final CfOccurrence occurrence) {
    return this.getFilter().removeRecord(occurrence);
  }
  
  /**
   * Example: with four held keys and no filter or access rule the result is 4; with a filter, only
   * the keys the request matches are counted.
   */
  @Override
  protected int countRecords(final Request request) {
    int _xifexpression = 0;
    boolean _hasFilter = this.hasFilter(request);
    if (_hasFilter) {
      int _countMatches = this.countMatches(request);
      _xifexpression = _countMatches;
    } else {
      int _iccRecordKeysSize = this.getFilter().getIccRecordKeysSize();
      _xifexpression = _iccRecordKeysSize;
    }
    return _xifexpression;
  }
  
  @Override
  protected boolean isSingleResult(final Request request) {
    boolean _xifexpression = false;
    boolean _hasFilter = this.hasFilter(request);
    if (_hasFilter) {
      boolean _isSingleMatch = this.isSingleMatch(request);
      _xifexpression = _isSingleMatch;
    } else {
      int _iccRecordKeysSize = this.getFilter().getIccRecordKeysSize();
      boolean _equals = (_iccRecordKeysSize == 1);
      _xifexpression = _equals;
    }
    return _xifexpression;
  }
  
  private int countMatches(final Request request) {
    // When ValueContextInternal.refreshDisabled is set, the loop ends after testing the first key.
    boolean moreLoopIterations = ValueContextInternal.refreshDisabled;
    int count = 0;
    Iterator iccRecordKeysIterator = this.getFilter().getIccRecordKeysIterator();
    while (iccRecordKeysIterator.hasNext()) {
      {
        boolean _matches = this.matches(iccRecordKeysIterator.next(), request);
        if (_matches) {
          count = (count + 1);
        }
        if (moreLoopIterations) {
          break;
        }
      }
    }
    return count;
  }
  
  /**
   * Stops scanning and returns false as soon as a second match appears, so with many keys it need
   * not test them all; zero matches also give false.
   */
  private boolean isSingleMatch(final Request request) {
    boolean moreLoopIterations = ValueContextInternal.refreshDisabled;
    int count = 0;
    Iterator iccRecordKeysIterator = this.getFilter().getIccRecordKeysIterator();
    while (iccRecordKeysIterator.hasNext()) {
      {
        boolean _matches = this.matches(iccRecordKeysIterator.next(), request);
        if (_matches) {
          count = (count + 1);
        }
        if ((count > 1)) {
          return false;
        }
        if (moreLoopIterations) {
          break;
        }
      }
    }
    return (count == 1);
  }
}
