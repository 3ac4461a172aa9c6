/*
 * Ordering strategy that compares records by the value of one terminal schema node. Each record,
 * occurrence and index-entry comparison reads that node's value and goes through compareNullSafe,
 * which handles nulls using the sign of getDirection() and otherwise calls the subclass's
 * compareRawValues. Equality goes separately through valuesEqual, which requires identical classes
 * before calling the subclass's sameValue. The name combines the node path with a suffix chosen by
 * direction.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;

public abstract class ValueComparator extends OrderingStrategy
{
  private final TNode node;
  
  /**
   * Two suffixes for getName: index 1 is used when getDirection() is 1, and index 0 otherwise.
   */
  private static final String[] pathSuffixes =
  { xorDecode(toXorChars("")),
    xorDecode(toXorChars("")) };

  protected ValueComparator(SortNodeSpec nodeSpec)
  {
    // The spec's ascending flag is handed to OrderingStrategy, which determines the value
    // getDirection() returns.
    super(nodeSpec.isAscending());
    this.node = nodeSpec.getNode();
  }

  protected final TNode getNode()
  {
    return this.node;
  }

  protected boolean isDescending()
  {
    return false;
  }

  protected boolean isUnordered()
  {
    return false;
  }

  /**
   * Identity first, then null, then strict class equality: an Integer 3 and a Long 3 are unequal
   * without sameValue ever being called.
   */
  public final boolean valuesEqual(Object first, Object second)
  {
    if (first == second)
      return true;
    else if ((first == null) || (second == null))
      return false;
    if (!first.getClass().equals(second.getClass()))
      return false;
    if (this.sameValue(first, second))
      return true;
    return false;
  }

  public abstract boolean sameValue(Object first, Object second);

  @Override
  public boolean isEqualTo(Object first, Object second)
  {
    return this.valuesEqual(first, second);
  }
  
  /**
   * The plain comparisons pass nulls to compareRawValues unchanged, while the NullSafe variants
   * below always treat null as the smallest value, whatever the direction.
   */
  public final boolean isLessThan(Object first, Object second)
  {
    int result = this.compareRawValues(first, second);
    return result < 0;
  }

  public final boolean isLessThanNullSafe(Object first, Object second)
  {
    if ((first == null) && (second == null))
      return false;
    else if (first == null)
      return true;
    else if (second == null)
      return false;
    int result = this.compareRawValues(first, second);
    return result < 0;
  }

  public final boolean isLessOrEqual(Object first, Object second)
  {
    int result = this.compareRawValues(first, second);
    return result <= 0;
  }

  public final boolean isLessOrEqualNullSafe(Object first, Object second)
  {
    if ((first == null) && (second == null))
      return true;
    else if (first == null)
      return true;
    else if (second == null)
      return false;
    int result = this.compareRawValues(first, second);
    return result <= 0;
  }

  public final boolean isGreaterThan(Object first, Object second)
  {
    int result = this.compareRawValues(first, second);
    return result > 0;
  }

  public final boolean isGreaterThanNullSafe(Object first, Object second)
  {
    if ((first == null) && (second == null))
      return false;
    else if (first == null)
      return false;
    else if (second == null)
      return true;
    int result = this.compareRawValues(first, second);
    return result > 0;
  }

  public final boolean isGreaterOrEqual(Object first, Object second)
  {
    int result = this.compareRawValues(first, second);
    return result >= 0;
  }

  public final boolean isGreaterOrEqualNullSafe(Object first, Object second)
  {
    if ((first == null) && (second == null))
      return true;
    else if (first == null)
      return false;
    else if (second == null)
      return true;
    int result = this.compareRawValues(first, second);
    return result >= 0;
  }

  /**
   * Unlike the NullSafe predicates, this follows direction: with getDirection() of -1, comparing
   * null with x gives 1, so nulls sort after values.
   */
  protected final int compareNullSafe(Object first, Object second)
  {
    if (first == null)
      if (second == null)
        return 0;
      else
        return -this.getDirection();
    else if (second == null)
      return this.getDirection();
    return this.compareRawValues(first, second);
  }

  protected abstract int compareRawValues(Object first, Object second);
  
  /**
   * Strings are compared case-insensitively first, with case-sensitive order breaking ties, and
   * applyDirection then adjusts the sign.
   */
  protected final int compareStrings(String first, String second)
  {
    int result = StringUtils.compareStringsFirstCaseInsensitiveThenCaseSensitive(first, second);
    return this.applyDirection(result);
  }
  
  @Override
  protected final int compareIndexEntries(RecordSource firstSource, ContentOccurrence firstOccurrence, RecordSource secondSource, ContentOccurrence secondOccurrence, CfTableCache tableCache)
  {
    TNode tNode = this.getNode();
    Object firstValue = firstSource.getNodeContent(true, tNode, firstOccurrence, tableCache);
    Object secondValue = secondSource.getNodeContent(true, tNode, secondOccurrence, tableCache);
    return this.compareNullSafe(firstValue, secondValue);
  }

  @Override
  protected final int compareOccurrences(CfOccurrence firstOccurrence, CfOccurrence secondOccurrence)
  {
    Object firstValue = firstOccurrence.getValueForTerminalNode(true, this.getNode());
    Object secondValue = secondOccurrence.getValueForTerminalNode(true, this.getNode());
    return this.compareNullSafe(firstValue, secondValue);
  }

  @Override
  protected final int compareRecords(TerminalValueSource firstRecord, TerminalValueSource secondRecord)
  {
    Object firstValue = firstRecord.getValueForTerminalNode(true, this.getNode());
    Object secondValue = secondRecord.getValueForTerminalNode(true, this.getNode());
    return this.compareNullSafe(firstValue, secondValue);
  }

  @Override
  public final int compareRecordToKey(TerminalValueSource record, Object key)
  {
    Object value = record.getValueForTerminalNode(true, this.getNode());
    return this.compareNullSafe(value, key);
  }

  /**
   * INHERIT_VALUE ranks after any non-null value in the sign of getDirection(); for example, with
   * direction 1, comparing the marker with "a" gives 1. Two markers are equal, and a marker
   * compared with null falls through to compareNullSafe, which treats the marker as a non-null
   * value.
   */
  @Override
  public final int compareValues(Object first, Object second)
  {
    if (first == AdaptationValue.INHERIT_VALUE)
    {
      if (second == AdaptationValue.INHERIT_VALUE)
        return 0;
      else if (second != null)
        return this.getDirection();
    }
    if ((second == AdaptationValue.INHERIT_VALUE) && (first != null))
      return -this.getDirection();
    return this.compareNullSafe(first, second);
  }

  /**
   * A comparator over a single node is its own and only key comparator.
   */
  @Override
  protected final ValueComparator[] getKeyComparators()
  {
    return new ValueComparator[] { this };
  }

  @Override
  public final String getName()
  {
    String suffix = (this.getDirection() == 1) ? pathSuffixes[1] : pathSuffixes[0];
    return this.node.getPathInAdaptation().format() + suffix;
  }

  // Literals are stored XOR-encoded with a five-character repeating key.
  private static char[] toXorChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x3b;
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 85;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 102;
          break;
        case 3:
          key = 40;
          break;
        default:
          key = 59;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
