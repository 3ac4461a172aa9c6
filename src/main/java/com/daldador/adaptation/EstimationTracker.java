package com.daldador.adaptation;

/**
 * Measures the time taken to load the pages of a view, to estimate the cost of reading more rows.
 */
final class EstimationTracker
{
  private long totalMillis;
  private long totalRows;

  protected EstimationTracker()
  {
  }

  /** Records the loading of a page that started at the given time. */
  protected synchronized void track(long startTime, PageData page)
  {
    // A clock that went back counts as zero, never as negative time.
    long elapsed = Math.max(0L, System.currentTimeMillis() - startTime);
    this.totalMillis += elapsed;
    // An empty page counts as one row, so every tracked page adds to the divisor.
    this.totalRows += Math.max(1, page.getSize());
  }

  /**
   * The estimated time, in milliseconds, to read the given number of rows: one millisecond a row
   * until pages have been measured.
   */
  protected synchronized long estimateCost(long rowCount)
  {
    if (this.totalRows == 0L)
      return rowCount;
    // Computed in double so the product cannot overflow a long; for example, 300 ms over 150 rows
    // puts 40 rows at 80 ms.
    return (long) ((double) rowCount * this.totalMillis / this.totalRows);
  }
}
