package com.daldador.adaptation;

/** A size is probably obsolete once records have been added to or removed from the table. */
final class SizeChecker extends ObsolescenceChecker
{
  protected SizeChecker(Request request)
  {
    super(request);
  }

  @Override
  protected long computeState()
  {
    return this.combine(this.getTable().getDeltaCount());
  }
}
