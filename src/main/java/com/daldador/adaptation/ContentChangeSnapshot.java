/*
 * Decides staleness of request snapshot from table content changes, regardless of structure
 * changes.
 */
package com.daldador.adaptation;

final class ContentChangeSnapshot extends RequestSnapshot {

  protected ContentChangeSnapshot(Request request) {
    super(request);
  }

  @Override
  protected final boolean hasChangedSinceSnapshot() {
    return hasContentChanged();
  }

}
