package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

/**
 * Accessor used when there is no indexed write available; every write throws.
 */
public final class NoWriteWithIndexAccessor extends WriteWithIndexAccessor
{
  @Override
  public void executeWriteWithIndex(Object value,
                                    Object in,
                                    int index)
  {
    throw BasicAccessException.propertyNotIndexed();
  }

  @Override
  public String toString()
  {
    return new OToString(this).finish();
  }

}
