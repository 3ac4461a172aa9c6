package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;

/**
 * Accessor used when there is no write method available; every write throws.
 */
public final class NoWriteAccessor extends WriteAccessor
{
  @Override
  public void executeWrite(Object value,
                           Object in)
  {
    throw BasicAccessException.propertyNotWritable();
  }

  @Override
  public boolean isWriteAllowed()
  {
    return false;
  }

  @Override
  public String toString()
  {
    return new OToString(this).finish();
  }

}
