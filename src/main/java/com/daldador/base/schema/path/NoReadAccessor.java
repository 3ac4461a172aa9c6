package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

/**
 * Accessor used when there is no read method available; every read throws.
 */
public final class NoReadAccessor extends ReadAccessor
{
  @Override
  public Object executeRead(Object in)
  {
    throw BasicAccessException.propertyNotReadable();
  }

  @Override
  public Object executeTolerantRead(Object in)
  {
    throw BasicAccessException.propertyNotReadable();
  }

  @Override
  public String toString()
  {
    return new OToString(this).finish();
  }

}
