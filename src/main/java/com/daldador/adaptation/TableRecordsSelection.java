/*
 * Tracks which records of a request are selected, through a selection strategy that is replaced on
 * select-all and unselect-all and updated as single records are added or removed. The count of
 * selected records is cached: zero after unselect-all, null after select-all until the next read
 * recounts it, and shifted by one on each effective single change. A revision number taken from
 * the request lets refreshSelectedRecords recount only after the request has changed. Selection
 * changes and count reads lock on the instance itself.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;

public final class TableRecordsSelection {
  private static final String[] errorMsg = new String[] {
      decodeToString(decodeToChars("")),
      decodeToString(decodeToChars("")),
      decodeToString(decodeToChars("")),
      decodeToString(decodeToChars("")) };
  private Request request;
  private RecordCountStrategy selectionState;
  private int knownRevision;
  private Integer selectedCount;

  /**
   * request must be set before unselectAllRecords, which reads the table and the version number
   * from it.
   */
  public TableRecordsSelection(final Request requestWithSpecificLoading) {
    this.request = requestWithSpecificLoading;
    this.unselectAllRecords();
  }

  private Object getMonitor() {
    return this;
  }

  private Request getUnderlyingRequest() {
    return this.request;
  }

  /**
   * Replaces the request without resetting the selection or the stored revision; a later
   * refreshSelectedRecords compares that revision with the new request's version number.
   */
  public void setUnderlyingRequest(final Request requestWithSpecificLoading) {
    this.request = requestWithSpecificLoading;
  }

  private AdaptationTable getAdaptationTable() {
    return getUnderlyingRequest().getTable();
  }

  /**
   * After select-all the count is computed through the strategy on the first call, then served
   * from the cache until a reset or refresh clears it.
   */
  public int getNumberOfSelectedRecords() {
    synchronized (getMonitor()) {
      if (selectedCount == null) {
        final int count = selectionState.countRecords(getUnderlyingRequest());
        selectedCount = new Integer(count);
      }
      // the result of the count is cached until reset
      return selectedCount.intValue();
    }
  }

  public boolean isOneRecordSelected() {
    synchronized (getMonitor()) {
      return selectionState.isSingleResult(getUnderlyingRequest());
    }
  }

  /**
   * A null cache stays null, since the next read recounts anyway; e.g. a cached 3 becomes 4 after
   * one effective selectRecord.
   */
  private void adjustSelectedCount(final int deltaSize) {
    if (selectedCount == null) {
      return;
    }
    final int deltaSize1 = selectedCount.intValue() + deltaSize;
    selectedCount = new Integer(deltaSize1);
  }

  public void selectRecord(final CfOccurrence recordOccurrence) {
    if (recordOccurrence == null) {
      return;
    }
    synchronized (getMonitor()) {
      // The count is shifted only when addRecord returns true.
      if (this.selectionState.addRecord(recordOccurrence)) {
        adjustSelectedCount(+1);
      }
    }
  }

  public void unselectRecord(final CfOccurrence recordOccurrence) {
    if (recordOccurrence == null) {
      return;
    }
    synchronized (getMonitor()) {
      if (this.selectionState.removeRecord(recordOccurrence)) {
        adjustSelectedCount(-1);
      }
    }
  }

  public void selectAllRecords() {
    resetSelectionState(true);
  }

  public void unselectAllRecords() {
    resetSelectionState(false);
  }

  private void resetSelectionState(final boolean selectAll) {
    synchronized (getMonitor()) {
      if (selectAll) {
        this.selectionState = new InverseRecordCount(getAdaptationTable());
      } else {
        this.selectionState = new DirectRecordCount(getAdaptationTable());
      }
      // The revision is recorded at each reset, so refreshSelectedRecords does nothing until the
      // request's version number moves on.
      this.knownRevision = this.request.getVersionNumber();
      if (selectAll) {
        // lazy computation
        this.selectedCount = null;
      } else {
        this.selectedCount = new Integer(0);
      }
    }
  }

  private PrimaryKeyFilter getPrimaryKeyFilter() {
    synchronized (getMonitor()) {
      return this.selectionState.getFilter();
    }
  }

  public Request getRequestOnSelectedRecords() {
    final Request request = RequestBridge.cloneRequest(this.request);
    // The request's existing filter is kept and combined with the primary key filter of the
    // current selection.
    request.setSpecificFilter(PipeFilter.createFilter(getPrimaryKeyFilter(), request.getSpecificFilter()));
    // An inverse filter gets the default fetch size; otherwise the fetch size equals the number of
    // record keys the filter holds.
    request.setFetchSize(
        this.selectionState.getFilter().isInverse() ? RequestResultImpl.DEFAULT_FETCH_SIZE : this.selectionState.getFilter().getIccRecordKeysSize());
    return request;
  }

  /**
   * Returns 0 without work while the request's version number equals the stored revision;
   * otherwise stores the new revision, clears the cached count and returns what countAndRemove
   * reports.
   */
  public int refreshSelectedRecords() {
    synchronized (getMonitor()) {
      if (this.knownRevision == this.request.getVersionNumber()) {
        return 0;
      }
      this.knownRevision = this.request.getVersionNumber();
      this.selectedCount = null;
      return this.selectionState.countAndRemove(getUnderlyingRequest());
    }
  }

  public void resetSelectedRecordCountCache() {
    this.selectedCount = null;
  }

  public boolean isSelectedRecord(final CfOccurrence recordOccurrence) {
    if (recordOccurrence == null) {
      return false;
    }
    // Rows the underlying request would not accept are never reported as selected, whatever the
    // selection filter accepts.
    if (!getUnderlyingRequest().isAccepted(false, false, recordOccurrence)) {
      // ignore records which are not in the underlying request
      return false;
    }
    synchronized (getMonitor()) {
      return this.selectionState.getFilter().accept(recordOccurrence);
    }
  }

  /**
   * Copies the selected records into an array of exactly expectedSize entries. It throws as soon
   * as a record beyond expectedSize arrives (e.g. expectedSize 2 with three records fails on the
   * third), or after the loop when fewer arrived; in both cases the result is closed before the
   * exception leaves.
   */
  public CfOccurrence[] getSelectedRecordsArrayForExpectedSize(final int expectedSize) throws TableRecordsSelection_InvalidNumberOfSelectedRecords {
    final CfOccurrence[] occurrences = new CfOccurrence[expectedSize];
    int commitCount = 0; // to check against expectedSize
    final RequestResult selectedRecords = getRequestOnSelectedRecords().execute();
    try {
      Adaptation nextRecord;
      while ((nextRecord = selectedRecords.nextAdaptation()) != null) {
        try {
          if (commitCount >= expectedSize) {
            throw new TableRecordsSelection_InvalidNumberOfSelectedRecords(errorMsg[3] + expectedSize + errorMsg[1]);
          }
        } catch (final TableRecordsSelection_InvalidNumberOfSelectedRecords e) {
          // more records than expectedSize
          throw e;
        }
        occurrences[commitCount] = AdaptationBridge.toCfOccurrence(nextRecord);
        ++commitCount;
      }
    } finally {
      selectedRecords.close();
    }
    try {
      if (commitCount < expectedSize) {
        throw new TableRecordsSelection_InvalidNumberOfSelectedRecords(errorMsg[0] + expectedSize + errorMsg[2]);
      }
    } catch (final TableRecordsSelection_InvalidNumberOfSelectedRecords e) {
      // too few records
      throw e;
    }
    return occurrences;
  }

  private static char[] decodeToChars(final String s) {
    final char[] c = s.toCharArray();
    if (c.length < 2) {
      c[0] = (char) (c[0] ^ '\021');
    }
    return c;
  }

  private static String decodeToString(final char[] a) {
    for (int i = 0, s = a.length; i < s; ++i) {
      final char[] cArr = a;
      final int i2 = i;
      final char c = cArr[i2];
      final char c2;
      switch (i % 5) {
      case 0:
        c2 = 'q';
        break;
      case 1:
        c2 = '5';
        break;
      case 2:
        c2 = 'k';
        break;
      case 3:
        c2 = '#';
        break;
      default:
        c2 = '\021';
        break;
      }
      cArr[i2] = (char) (c ^ c2);
    }
    return new String(a).intern();
  }
}
