/*
 * Base for comparators whose sort node comes from an OrderingSpec and that always report
 * themselves as unordered.
 */
package com.daldador.adaptation;

abstract class ComparatorBase extends ValueComparator
{
  protected ComparatorBase(OrderingSpec orderingSpec)
  {
    super(orderingSpec.createNodeSpec());
  }

  @Override
  protected final boolean isUnordered()
  {
    return true;
  }
}
