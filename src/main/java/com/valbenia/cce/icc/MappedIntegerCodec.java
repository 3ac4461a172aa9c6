/*
 * Integer codec that replaces each value, converted in or read, with the entry a caller-supplied
 * Map holds under it, keeping the value itself when no non-null entry exists.
 */
package com.valbenia.cce.icc;

import java.util.Map;

final class MappedIntegerCodec extends AbstractIntCodec {

  private final Map pool;

  protected MappedIntegerCodec(Map pool)
  { super();
    this.pool=pool;
  }

  
  
  @Override
  public final Object convertToInternalIccValue(Object externalValue)
  { Object valueInPool=pool.get(externalValue);
    if (valueInPool!=null)
      return valueInPool;
    return externalValue;
  }

  
  
  @Override
  protected Object fromInt(int value)
  { return convertToInternalIccValue(new Integer(value));
  }

  
}
