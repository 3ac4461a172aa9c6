/*
 * Static entry points for comparing homes, instances, tables and occurrences. Each method forwards
 * its arguments to the matching DcsHelper method and returns that result unchanged, so all
 * comparison logic lies in DcsHelper.
 */
package com.valbenia.service.comparison;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.DcsHelper;

public class DifferenceHelper
{
  /**
   * The listFullLeft flag is passed through as is; what it changes is decided inside DcsHelper.
   */
  public static DifferenceBetweenHomes compareHomes(AdaptationHome homeOnLeft, AdaptationHome homeOnRight, boolean listFullLeft)
  {
    return DcsHelper.compareHomes(homeOnLeft, homeOnRight, listFullLeft);
  }

  public static DifferenceBetweenInstances compareInstances(Adaptation instanceOnLeft, Adaptation instanceOnRight, boolean listFullCopiesLeft)
  {
    // DcsHelper.compareInstances takes an extra leading argument, which is filled with null here.
    return DcsHelper.compareInstances(null, instanceOnLeft, instanceOnRight, listFullCopiesLeft);
  }

  public static DifferenceBetweenTables compareAdaptationTables(AdaptationTable tableOnLeft, AdaptationTable tableOnRight, boolean listFullCopiesLeft)
  {
    return DcsHelper.compareTables(tableOnLeft, tableOnRight, listFullCopiesLeft);
  }

  /**
   * The three-argument form delegates to the four-argument one with doCompareWithNulls set to
   * false.
   */
  public static DifferenceBetweenOccurrences compareOccurrences(Adaptation occurrenceOnLeft, Adaptation occurrenceOnRight, boolean listFullLeftCopy)
  {
    return compareOccurrences(occurrenceOnLeft, occurrenceOnRight, listFullLeftCopy, false);
  }

  public static DifferenceBetweenOccurrences compareOccurrences(Adaptation occurrenceOnLeft, Adaptation occurrenceOnRight, boolean listFullLeftCopy, boolean doCompareWithNulls)
  {
    return DcsHelper.compareOccurrences(occurrenceOnLeft, occurrenceOnRight, listFullLeftCopy, doCompareWithNulls);
  }

  public static boolean mirrorFlag;
}
