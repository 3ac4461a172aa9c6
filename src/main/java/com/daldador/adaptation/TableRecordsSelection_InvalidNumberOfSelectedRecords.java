/*
 * Checked exception carrying only a message, thrown when a record selection holds an unexpected
 * number of records.
 */
package com.daldador.adaptation;

public final class TableRecordsSelection_InvalidNumberOfSelectedRecords extends Exception {
  public TableRecordsSelection_InvalidNumberOfSelectedRecords(final String msg) {
    super(msg);
  }
}
