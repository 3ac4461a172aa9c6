/*
 * Decides staleness of request snapshot from table structure changes, regardless of content
 * changes.
 */
package com.daldador.adaptation;

final class StructureChangeSnapshot extends RequestSnapshot {

  protected StructureChangeSnapshot(Request request) {
    super(request);
  }

  @Override
  protected boolean hasChangedSinceSnapshot() {
    return hasStructureChanged();
  }

}
