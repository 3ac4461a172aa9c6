/*
 * Times one operation in a category, from its creation to the call of endMeasureAndLog. It
 * collects up to two free-text details and an error message, then hands itself and the current
 * time to PerformanceLogWriter, which works out the duration and writes one line.
 */
package com.daldador.base.misc.perf;

final class ActivePerformanceEntry extends PerformanceEntry
{

  private final long startTime;
  private final String category;
  /**
   * Optional details stay null until set; the writer writes an empty field for each null.
   */
  private String info1;
  private String info2;
  private String errorMessage;

  protected ActivePerformanceEntry(final String category)
  {
    // Taken at construction, so the measured interval starts when the start method creates this
    // entry.
    this.startTime = System.currentTimeMillis();
    this.category = category;
  }

  @Override
  public boolean isActivated()
  {
    return true;
  }

  public void endMeasureAndLog()
  {
    PerformanceLogWriter.writeEntry(System.currentTimeMillis(), this);
  }

  public void setInfo1(final String info1)
  {
    this.info1 = info1;
  }

  public void setInfo2(final String info2)
  {
    this.info2 = info2;
  }

  public void setErrorMessage(final String errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public long getStartTime()
  {
    return startTime;
  }

  protected String getCategory()
  {
    return category;
  }

  protected String getInfo1()
  {
    return info1;
  }

  protected String getInfo2()
  {
    return info2;
  }

  protected String getErrorMessage()
  {
    return errorMessage;
  }

}
