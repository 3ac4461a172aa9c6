/*
 * Counts a request's records by executing it and subtracting the keys held in a PrimaryKeyFilter
 * created with isToPortal true. The filter holds the records to leave out, so adding an occurrence
 * removes its key and removing one adds it.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;

/**
 * Keeps the keys of the records to leave out of the request's count.
 * 
 */
final class InverseRecordCount extends RecordCountStrategy {
  
  protected InverseRecordCount(final AdaptationTable table) {
    super(true, table);
  }
  
  @Override
  protected boolean addRecord(final CfOccurrence occurrence) {
    return this.getFilter().removeRecord(occurrence);
  }
  
  @Override
  protected boolean removeRecord(final CfOccurrence occurrence) {
    return this.getFilter().addRecord(occurrence);
  }
  
  @Override
  protected int countRecords(final Request request) {
    // Example: 10 results and 3 held keys give 7.
    int _size = request.execute().getSize();
    PrimaryKeyFilter _filter = this.getFilter();
    int _iccRecordKeysSize = _filter.getIccRecordKeysSize();
    return (_size - _iccRecordKeysSize);
  }
  
  @Override
  protected boolean isSingleResult(final Request request) {
    PrimaryKeyFilter _filter = this.getFilter();
    int _iccRecordKeysSize = _filter.getIccRecordKeysSize();
    // With 3 held keys, the request must return exactly 4 results.
    int _plus = (_iccRecordKeysSize + 1);
    return request.execute().isSizeEqual(_plus);
  }
}
