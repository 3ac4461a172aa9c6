package com.daldador.adaptation;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;

/**
 * Compares the internal (ICC) values of a node, in the direction given by its sort specification.
 */
public abstract class IccComparator
{
  private final TNode node;
  private final int direction;

  protected IccComparator()
  {
    this(SortNodeSpec.defaultSpec);
  }

  protected IccComparator(SortNodeSpec nodeSpec)
  {
    this.node = nodeSpec.getNode();
    // 1 for ascending, -1 for descending. Every comparison result is multiplied by this sign, so a
    // descending comparator reverses the order.
    this.direction = nodeSpec.isAscending() ? 1 : -1;
  }

  protected TNode getNode()
  {
    return this.node;
  }

  protected int getDirection()
  {
    return this.direction;
  }

  protected boolean isAscending()
  {
    return this.direction > 0;
  }

  protected int applyDirection(int i)
  {
    // For example, a raw comparison of 3 stays 3 when ascending and becomes -3 when descending.
    return this.isAscending() ? i : -i;
  }

  /** Whether this comparator cannot compare values (their type has no order). */
  protected boolean isUnsupported()
  {
    return false;
  }

  /** Compares two non-special values, in the direction of this comparator. */
  protected abstract int compareValues(Object value1, Object value2);

  /**
   * True when the compared keys may be kept in their own natural order; the keys of the records
   * (LongKey, arrays, strings sorted with a direction) are not, so a comparator is always needed.
   */
  public boolean isNaturalOrder()
  {
    return false;
  }

  /**
   * Not null-safe: both values go straight to compareValues. Use isEqualValue when either value
   * may be null.
   */
  public boolean isEqualTo(Object value1, Object value2)
  {
    return this.compareValues(value1, value2) == 0;
  }

  /** Null-safe equality of two values. */
  public final boolean isEqualValue(Object value1, Object value2)
  {
    // The same reference, two nulls included, is equal without calling compareValues.
    if (value1 == value2)
      return true;
    if (value1 == null || value2 == null)
      return false;
    return this.isEqualTo(value1, value2);
  }

  public boolean isLessThan(Object first, Object second)
  {
    return this.compareValues(first, second) < 0;
  }

  public boolean isLessOrEqual(Object first, Object second)
  {
    return this.compareValues(first, second) <= 0;
  }

  public boolean isGreaterThan(Object first, Object second)
  {
    return this.compareValues(first, second) > 0;
  }

  public boolean isGreaterOrEqual(Object first, Object second)
  {
    return this.compareValues(first, second) >= 0;
  }

  public final boolean areEqual(Object value1, Object value2)
  {
    return this.isEqualValue(value1, value2);
  }

  protected int compareStrings(String first, String second)
  {
    // Strings are compared ignoring case first, with case breaking ties, and then the direction is
    // applied.
    return this.applyDirection(StringUtils.compareStringsFirstCaseInsensitiveThenCaseSensitive(first, second));
  }

  private int compareNullSafeValues(Object firstValue, Object secondValue)
  {
    // Null comes first when ascending and last when descending. With direction -1, comparing null
    // to "a" gives 1. Two nulls give 0.
    if (firstValue == null)
      return secondValue == null ? 0 : -this.getDirection();
    if (secondValue == null)
      return this.getDirection();
    // compareValues only ever receives two non-null values here and applies the direction itself.
    return this.compareValues(firstValue, secondValue);
  }

  /** Compares two values, null ones included, in the direction of this comparator. */
  public int compare(Object value1, Object value2)
  {
    return this.compareNullSafeValues(value1, value2);
  }

  protected int compareOccurrences(CfOccurrence firstOccurrence, CfOccurrence secondOccurrence)
  {
    return this.compareNullSafeValues(firstOccurrence.getValueForTerminalNode(true, this.getNode()),
      secondOccurrence.getValueForTerminalNode(true, this.getNode()));
  }

  protected int compareRecords(TerminalValueSource firstRecord, TerminalValueSource secondRecord)
  {
    return this.compareNullSafeValues(firstRecord.getValueForTerminalNode(true, this.getNode()),
      secondRecord.getValueForTerminalNode(true, this.getNode()));
  }

  public int compareRecordToKey(TerminalValueSource record, Object key)
  {
    return this.compareNullSafeValues(record.getValueForTerminalNode(true, this.getNode()), key);
  }

  public String getName()
  {
    TNode node = this.getNode();
    // For a descending comparator " desc" is appended to the node path, so a path "/a" gives "/a
    // desc". Without a node only the suffix remains.
    return (node == null ? "" : node.getPathInAdaptation().format()) + (this.isAscending() ? "" : " desc");
  }

  protected int compareIndexEntries(RecordSource firstSource, ContentOccurrence firstOccurrence, RecordSource secondSource, ContentOccurrence secondOccurrence, CfTableCache tableCache)
  {
    TNode tNode = this.getNode();
    Object firstValue = firstSource.getNodeContent(true, tNode, firstOccurrence, tableCache);
    Object secondValue = secondSource.getNodeContent(true, tNode, secondOccurrence, tableCache);
    return this.compareNullSafeValues(firstValue, secondValue);
  }
}
