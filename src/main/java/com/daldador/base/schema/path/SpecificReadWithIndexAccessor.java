/*
 * Reads an element from the list stored under one aspect key: metaGet fetches the list, and the
 * inherited direct-parent helpers index into it.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.SpecificAccess;

/**
 * Accessor that reads an element of a list property through SpecificAccess.
 */
public final class SpecificReadWithIndexAccessor extends ReadWithIndexAccessor
{
  private final AspectKey aspectKey;

  public SpecificReadWithIndexAccessor(AspectKey aspectKey)
  {
    this.aspectKey = aspectKey;
  }

  @Override
  public Object executeReadWithIndex(Object in,
                                     int index)
  {
    return executeReadOnDirectParent(((SpecificAccess) in).metaGet(aspectKey),
                                     index);
  }

  @Override
  public Object executeTolerantReadWithIndex(Object in,
                                             int index)
  {
    // Tolerates a null or short list, so index 5 on a two-element list gives null, but in itself
    // must still be non-null.
    return executeTolerantReadOnDirectParent(((SpecificAccess) in).metaGet(aspectKey),
                                             index);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(aspectKey.format()).finish();
  }

}
