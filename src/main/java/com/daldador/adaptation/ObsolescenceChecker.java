package com.daldador.adaptation;

/**
 * Tells whether what a view computed from its request may no longer hold, by comparing a state
 * of the table and of the request with the state recorded when it was computed.
 */
abstract class ObsolescenceChecker
{
  private final Request request;
  private long recordedState = Long.MIN_VALUE;

  protected ObsolescenceChecker(Request request)
  {
    this.request = request;
  }

  protected final Request getRequest()
  {
    return this.request;
  }

  protected final TableImpl getTable()
  {
    return this.request.getTable().getTableImpl();
  }

  /** The current state: a change of it makes the recorded result probably obsolete. */
  protected abstract long computeState();

  protected final void updateState()
  {
    this.recordedState = this.computeState();
  }

  protected final boolean isProbablyObsolete()
  {
    return this.recordedState != this.computeState();
  }

  /** Combines the version of the request (its criteria and session) with a counter of the table. */
  protected final long combine(int tableCounter)
  {
    return ((long) this.request.getVersionNumber() << 32) | (tableCounter & 0xFFFFFFFFL);
  }
}
