/*
 * Entry for a disabled category: it keeps a real creation time but discards details and never
 * writes, so callers can treat it like an active entry.
 */
package com.daldador.base.misc.perf;

final class InactivePerformanceEntry extends PerformanceEntry
{

  private final long startTime;

  protected InactivePerformanceEntry()
  {
    this.startTime = System.currentTimeMillis();
  }

  @Override
  public boolean isActivated()
  {
    return false;
  }

  public void endMeasureAndLog()
  {
  }

  public void setInfo1(final String info1)
  {
  }

  public void setInfo2(final String info2)
  {
  }

  public void setErrorMessage(final String errorMessage)
  {
  }

  public long getStartTime()
  {
    return startTime;
  }

}
