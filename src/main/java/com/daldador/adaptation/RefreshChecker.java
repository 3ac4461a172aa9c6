package com.daldador.adaptation;

/** A page is probably obsolete once a record of the table has changed. */
final class RefreshChecker extends ObsolescenceChecker
{
  protected RefreshChecker(Request request)
  {
    super(request);
  }

  @Override
  protected long computeState()
  {
    return this.combine(this.getTable().getUpdateCount());
  }
}
