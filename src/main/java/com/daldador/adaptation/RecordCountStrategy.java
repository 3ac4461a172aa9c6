package com.daldador.adaptation;

import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;

import java.util.Iterator;

/**
 * Counts the records of a <code>Request</code> with the help of the record keys kept in a
 * <code>PrimaryKeyFilter</code>.
 * 
 */
abstract class RecordCountStrategy {
  
  /**
   * Creates an instance, ready to store records by <code>PrimaryKey</code> for a
   * <code>PrimaryKeyFilter</code>.
   * 
   * @param isToPortal a boolean
   * @param table a AdaptationTable
   */
  protected RecordCountStrategy(final boolean isToPortal, final AdaptationTable table) {
    PrimaryKeyFilter _create = PrimaryKeyFilter.create(isToPortal, table);
    this.filter = _create;
  }
  
  protected final PrimaryKeyFilter getFilter() {
    return this.filter;
  }
  
  /**
   * Adds the specified occurrence.
   * 
   * @param occurrence a CfOccurrence
   * @return the result of the filter update
   */
  protected abstract boolean addRecord(final CfOccurrence occurrence);
  
  /**
   * Removes the specified occurrence.
   * 
   * @param occurrence a CfOccurrence
   * @return the result of the filter update
   */
  protected abstract boolean removeRecord(final CfOccurrence occurrence);
  
  /**
   * Counts the number of records for the specified <code>Request</code>.
   * 
   * @param request a Request
   * @return an int
   */
  protected abstract int countRecords(final Request request);
  
  /**
   * Checks if the specified <code>Request</code> has only one record.
   * 
   * @param request a Request
   * @return boolean
   */
  protected abstract boolean isSingleResult(final Request request);
  
  protected final boolean hasFilter(final Request request) {
    return ((request.getSpecificFilter() != null) || (request.getAccessRule() != null));
  }
  
  /**
   * Removes the record keys that do not match the specified <code>Request</code>.
   * 
   * @param request a Request
   * @return int the number of removed keys
   */
  protected final int countAndRemove(final Request request) {
    boolean moreLoopIterations = ValueContextInternal.refreshDisabled;
    int count = 0;
    Iterator iccRecordKeysIterator = this.filter.getIccRecordKeysIterator();
    while (iccRecordKeysIterator.hasNext()) {
      boolean _matches = this.matches(iccRecordKeysIterator.next(), request);
      if (_matches && !moreLoopIterations) {
        continue;
      }
      iccRecordKeysIterator.remove();
      count++;
      if (moreLoopIterations) {
        break;
      }
    }
    return count;
  }
  
  protected final boolean matches(final Object rec, final Request request) {
    return RequestBridge.containsRecordWithIccRecordKey(false, false, rec, true, request);
  }
  
  protected final PrimaryKeyFilter filter;
}
