/*
 * Pairs the start time of the first period with a map of measures; the map is kept and returned as
 * the same reference passed in.
 */
package com.daldador.base.misc.perf;

import java.util.Map;

public class PerformancePeriodicDetails
{
  private long firstPeriodStart;
  private Map measuresMap;

  public PerformancePeriodicDetails(long firstPeriodStart, Map measuresMap)
  {
    this.firstPeriodStart = firstPeriodStart;
    this.measuresMap = measuresMap;
  }

  public long getFirstPeriodStart()
  {
    return firstPeriodStart;
  }


  public Map getMeasuresMap()
  {
    return measuresMap;
  }
}
