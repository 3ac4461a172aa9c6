/*
 * Writes a value under one aspect key of an object implementing SpecificAccess by calling metaSet;
 * a null in fails with NullPointerException.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.SpecificAccess;

/**
 * Accessor that writes a property through SpecificAccess.
 */
public final class SpecificWriteAccessor extends WriteAccessor
{
  /**
   * Key passed to metaSet and shown by toString.
   */
  protected final AspectKey aspectKey;

  public SpecificWriteAccessor(AspectKey aspectKey)
  {
    this.aspectKey = aspectKey;
  }

  @Override
  public void executeWrite(Object value,
                           Object in)
  {
    ((SpecificAccess) in).metaSet(aspectKey,
                                  value);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(aspectKey.format()).finish();
  }

}
