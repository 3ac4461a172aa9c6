package com.daldador.base.misc.perf;

final class NoopPerformanceEntry extends PerformanceEntry
{

  public static final PerformanceEntry SINGLETON = new NoopPerformanceEntry();

  private NoopPerformanceEntry()
  {
    // Nothing
  }

  @Override
  public boolean isActivated()
  {
    return false;
  }

  public void endMeasureAndLog()
  {
    // nothing to do
  }

  public void setInfo1(final String info1)
  {
    // nothing to do
  }

  public void setInfo2(final String info2)
  {
    // nothing to do
  }

  public void setErrorMessage(final String errorMessage)
  {
    // nothing to do
  }

  public long getStartTime()
  {
    return -1L;
  }

}
