package com.daldador.base.schema.path;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.SpecificAccess;

import java.util.List;

/**
 * Accessor that writes an element of a list property through SpecificAccess,
 * padding the list with nulls when the index is beyond its size.
 */
public final class SpecificWriteWithIndexAccessor extends WriteWithIndexAccessor
{
  private final AspectKey aspectKey;

  public SpecificWriteWithIndexAccessor(AspectKey aspectKey)
  {
    this.aspectKey = aspectKey;
  }

  @Override
  public void executeWriteWithIndex(Object value,
                                    Object in,
                                    int index)
  {
    List list = (List) ((SpecificAccess) in).metaGet(aspectKey);
    if (index >= list.size())
    {
      int i = index - list.size();
      do
      {
        if (i < 0)
        {
          break;
        }
        list.add(null);

        i--;
      }
      while (! AbstractPropertyKey.breakLoop);
    }
    list.set(index,
             value);
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(aspectKey.format()).finish();
  }

}
