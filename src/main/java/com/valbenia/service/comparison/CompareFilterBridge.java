/*
 * Exposes the list of selectable compare filters, filled with its one member at class load, and
 * decides resolved mode: true unless the filter is PERSISTED_VALUES_ONLY, so null also counts as
 * resolved.
 */
package com.valbenia.service.comparison;

import java.util.ArrayList;
import java.util.List;

public final class CompareFilterBridge
{
  public static List COMPARE_FILTERS_LIST;

  public static boolean isResolvedMode(CompareFilter compareFilter)
  {
    return compareFilter == null ? true : compareFilter.isPersistedValuesOnly() ? false : true;
  }

  static
  {
    COMPARE_FILTERS_LIST = new ArrayList();

    COMPARE_FILTERS_LIST.add(CompareFilter.PERSISTED_VALUES_ONLY);
  }
}
