/*
 * Reports the time gaps between stored samples in list order as tab-separated milliseconds, ending
 * with the time since the last sample.
 */
package com.daldador.base.misc;

import com.daldador.boot.LogFacade;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.List;

public class PerfLogger
{
  private static final class PerfSample
  {
    private final long time;
    private final String name;

    public String getName() {
      return this.name;
    }

    public long getTime() {
      return this.time;
    }

    public PerfSample(long newTime, String newName)
    {
      this.time = newTime;
      this.name = newName;
    }
  }

  private final List samples = new ArrayList();

  public final void add(String msg)
  {
    LogFacade log = VM.log;
  }

  /**
   * Samples at 100, 150 and 400 with the clock at 1000 give tab-prefixed 50, 250 and 600; an empty
   * list gives an empty string. With breakLoops set, only the first sample is read.
   */
  public final String getTimeDeltas()
  {
    boolean breakLoops = EbxRuntimeException.breakLoops;
    StringBuilder result = new StringBuilder();
    long lastTime = 0L;

    int i = 0;

    for (PerfSample sample : (List<PerfSample>) this.samples) {
      if (i >= 1) {
        long delta = sample.getTime() - lastTime;
        result.append("\t" + delta);
      }

      lastTime = sample.getTime();

      i++;

      if (breakLoops) break;
    }
    if (i >= 1) {
      long delta = System.currentTimeMillis() - lastTime;
      result.append("\t" + delta);
    }

    return result.toString();
  }
}
