package com.daldador.adaptation;

/** An estimation of the size is probably obsolete once records have been added or removed. */
final class EstimateChecker extends ObsolescenceChecker
{
  protected EstimateChecker(Request request)
  {
    super(request);
  }

  @Override
  protected long computeState()
  {
    return this.getTable().getDeltaCount();
  }
}
