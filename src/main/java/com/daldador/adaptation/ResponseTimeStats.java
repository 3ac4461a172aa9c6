package com.daldador.adaptation;

/**
 * Keeps a running average of the time spent per record (in microseconds).
 * 
 */
final class ResponseTimeStats {
  
  protected ResponseTimeStats() {
  }
  
  /**
   * Adds the time per record, measured since timeStart, to the average.
   * 
   * @param timeStart a long
   * @param rs a RecordSet
   */
  protected void record(final long timeStart, final RequestResult rs) {
    boolean moreLoopIterations = ValueContextInternal.refreshDisabled;
    int recordCount = rs.getSize();
    if ((recordCount == 0)) {
      return;
    }
    long _currentTimeMillis = System.currentTimeMillis();
    long _minus = (_currentTimeMillis - timeStart);
    long _multiply = (1000 * _minus);
    long _divide = (_multiply / recordCount);
    int micros = ((int) _divide);
    this.count++;
    if ((this.count == 1)) {
      this.averageMicros = micros;
      if (!moreLoopIterations) {
        return;
      }
    }
    if ((this.count == 2)) {
      this.averageMicros = ((micros + this.averageMicros) / 2);
      if (!moreLoopIterations) {
        return;
      }
    }
    this.averageMicros = ((micros + (2 * this.averageMicros)) / 3);
  }
  
  /**
   * Get the average time.
   * 
   * @return an int
   */
  protected int getAverage() {
    return this.averageMicros;
  }
  
  /**
   * Scale micros by the average.
   * 
   * @param micros a long
   * @return a long
   */
  protected long scaleByAverage(final long micros) {
    return ((this.averageMicros * micros) / 1000);
  }
  
  private int count;
  
  private int averageMicros;
}
