/*
 * Serves where a property has no indexed read, and fails every call with propertyNotIndexed.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

/**
 * Accessor used when there is no indexed read available; every read throws.
 */
public final class NoReadWithIndexAccessor extends ReadWithIndexAccessor
{
  @Override
  public Object executeReadWithIndex(Object in,
                                     int index)
  {
    throw BasicAccessException.propertyNotIndexed();
  }

  @Override
  public Object executeTolerantReadWithIndex(Object in,
                                             int index)
  {
    // The tolerant variant also throws instead of returning null, whatever in and index are.
    throw BasicAccessException.propertyNotIndexed();
  }

  @Override
  public String toString()
  {
    return new OToString(this).finish();
  }

}
