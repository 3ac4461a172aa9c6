/*
 * Orders values by the Integer rank a map assigns to each value. A value missing from the map
 * ranks before every ranked value when getDirection() is positive and after them when it is
 * negative.
 */
package com.daldador.adaptation;

import java.util.Map;

final class MapOrderComparator extends ComparatorBase
{
  private final Map valueMap;

  protected MapOrderComparator(OrderingSpec orderingSpec, Map valueMap)
  {
    super(orderingSpec);
    this.valueMap = valueMap;
  }

  @Override
  public final boolean sameValue(Object first, Object second)
  {
    // The mapped Integer instances are compared by identity.
    return (Integer)this.valueMap.get(first) == (Integer)this.valueMap.get(second);
  }

  @Override
  protected final int compareRawValues(Object first, Object second)
  {
    Integer firstRank = (Integer)this.valueMap.get(first);
    Integer secondRank = (Integer)this.valueMap.get(second);
    // Two missing ranks, or the same Integer instance, compare equal; for example, ranks 2 and 5
    // with direction 1 reach the numeric test and give -1.
    if (firstRank == secondRank)
      return 0;
    if (firstRank == null)
      return -this.getDirection();
    else if (secondRank == null)
      return this.getDirection();
    else if (firstRank.intValue() < secondRank.intValue())
      return -this.getDirection();
    return this.getDirection();
  }
}
