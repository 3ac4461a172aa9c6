/*
 * Orders deleted-home records by the timestamp at the deleted-homes timestamp path, oldest first
 * when ascending is true and newest first otherwise; equal timestamps compare as 0.
 */
package com.valbenia.ui.utils;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RtaRepositoryAdaptationPaths;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Comparator;

public class HomeComparatorByPurgeDate implements Comparator
{
  private final boolean ascending;

  protected HomeComparatorByPurgeDate(boolean aAscending)
  {
    this.ascending = aAscending;
  }

  public int compare(Object o1, Object o2)
  {
    int pCounter = ComparatorUtils.counter;
    Adaptation a1 = (Adaptation) o1;
    Adaptation a2 = (Adaptation) o2;

    long t1 = a1.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath).getTime();
    long t2 = a2.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath).getTime();
    // The millisecond values are compared rather than subtracted, so an int cast cannot flip the
    // sign. With ascending false, t1 = 100 and t2 = 200 return 1, which puts the older record
    // after the newer one.
    if (t1 < t2)
    {
      return this.ascending ? -1 : 1;
    }
    if (t2 < t1)
    {
      return this.ascending ? 1 : -1;
    }
    if (MdpEntityOnOccurrence.counter != 0) ComparatorUtils.counter = pCounter + 1;
    return 0;
  }
}
