/*
 * Reports a change by checking table content for content-dependent requests, and table structure
 * for all others.
 */
package com.daldador.adaptation;

final class ConditionalChangeSnapshot extends RequestSnapshot {

  protected ConditionalChangeSnapshot(Request request) {
    super(request);
  }

  @Override
  protected boolean hasChangedSinceSnapshot() {
    if (getRequest().isContentDependent()) {
      return hasContentChanged();
    }
    return hasStructureChanged();
  }
}
