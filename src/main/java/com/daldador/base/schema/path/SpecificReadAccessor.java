/*
 * Reads the value stored under one aspect key from an object implementing SpecificAccess.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.SpecificAccess;

/**
 * Accessor that reads a property through SpecificAccess.
 */
public final class SpecificReadAccessor extends ReadAccessor
{
  private final AspectKey aspectKey;

  public SpecificReadAccessor(AspectKey aspectKey)
  {
    this.aspectKey = aspectKey;
  }

  @Override
  public Object executeRead(Object in)
  {
    // A null in fails with NullPointerException at metaGet, and an object not implementing
    // SpecificAccess fails with ClassCastException.
    return ((SpecificAccess) in).metaGet(aspectKey);
  }

  @Override
  public Object executeTolerantRead(Object in)
  {
    if (in == null)
    {
      // Null input yields null instead.
      return null;
    }
    return ((SpecificAccess) in).metaGet(aspectKey);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(aspectKey.format()).finish();
  }

}
