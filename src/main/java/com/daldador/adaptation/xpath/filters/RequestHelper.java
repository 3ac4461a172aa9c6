/*
 * Static helpers that ask a table's implementation for the distinct record keys or field values of
 * the records matching a filter, and wrap the resulting set in a key, reference or value filter.
 * Each helper runs that query when it is called. The sets returned by the table implementation are
 * handed to the new filters without copying.
 */
package com.daldador.adaptation.xpath.filters;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.base.schema.definition.TNode;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class RequestHelper
{
  public static Set<Object> getIccRecordKeys(AdaptationTable table, AdaptationFilter filter)
  {
    return AdaptationTableBridge.getTableImpl(table).getDistinctIccRecordKeys(filter);
  }
  
  private static Set getDistinctValues(AdaptationTable table, TNode node, AdaptationFilter filter)
  {
    return AdaptationTableBridge.getTableImpl(table).getDistinctValues(node, filter);
  }
  
  /**
   * Non-inverse shortcut for the four-argument variant.
   */
  public static PrimaryKeyFilter buildPrimaryKeyFilterFromJoinTable(AdaptationTable table, TNode node, AdaptationFilter filter)
  {
    return buildPrimaryKeyFilterFromJoinTable(table, node, filter, false);
  }
  
  /**
   * Uses the distinct values held in node by matching records, not those records' own keys, as the
   * key set.
   */
  public static PrimaryKeyFilter buildPrimaryKeyFilterFromJoinTable(AdaptationTable table, TNode node, AdaptationFilter filter, boolean inverse)
  {
    Set keys = AdaptationTableBridge.getTableImpl(table).getDistinctValues(node, filter);
    return PrimaryKeyFilter.createOnIccRecordKeys(keys, inverse);
  }
  
  public static TableReferenceFilter buildTableReferenceFilter(TNode node, AdaptationTable table, AdaptationFilter filter)
  {
    Set keys = getIccRecordKeys(table, filter);
    return buildTableReferenceFilter(keys, node);
  }
  
  public static TableReferenceFilter buildTableReferenceFilter(Set keys, TNode node)
  {
    return TableReferenceFilter.createOnInternalIccValues(keys, node, false);
  }
  
  /**
   * The cast needs getDistinctValues to return a TreeSet, otherwise it throws ClassCastException;
   * consistent selects ConsistentValueFilter, which also receives valueNode, instead of
   * ExcludedValuesFilter.
   */
  public static AdaptationFilter buildNotInSetFilter(AdaptationTable table, TNode node, TNode valueNode, AdaptationFilter filter, boolean consistent)
  {
    TreeSet excludedValues = (TreeSet)getDistinctValues(table, valueNode, filter);
    if (consistent) {
      return new ConsistentValueFilter(excludedValues, node, valueNode);
    }
    return new ExcludedValuesFilter(excludedValues, node);
  }
  
  public static PrimaryKeyFilter buildPrimaryKeyFilter(AdaptationTable table, TNode node, AdaptationFilter filter)
  {
    Set keys = AdaptationTableBridge.getTableImpl(table).getDistinctValues(node, filter);
    return PrimaryKeyFilter.createOnIccRecordKeys(keys, false);
  }
  
  public static PrimaryKeyFilter buildInversePrimaryKeyFilter(AdaptationTable table, TNode node, AdaptationFilter filter, Set excludedKeys)
  {
    Set keys = AdaptationTableBridge.getTableImpl(table).getDistinctValues(node, filter);
    return buildInversePrimaryKeyFilter(keys, excludedKeys);
  }
  
  /**
   * Removes excludedKeys from keys in place, so the caller's set is changed; null excludedKeys
   * removes nothing. For keys {a, b, c} minus {b}, the result is an inverse filter on {a, c} that
   * accepts every record whose key is neither a nor c. While flowGuard is zero every excluded key
   * is removed.
   */
  public static PrimaryKeyFilter buildInversePrimaryKeyFilter(Set keys, Set excludedKeys)
  {
    int i = PipeFilter.flowGuard;
    if (excludedKeys != null)
    {
      Iterator iterator = excludedKeys.iterator();
      while (iterator.hasNext())
      {
        Object key = iterator.next();
        keys.remove(key);
        if (i != 0) {
          break;
        }
      }
    }
    return PrimaryKeyFilter.createOnIccRecordKeys(keys, true);
  }
}
