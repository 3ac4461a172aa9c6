/*
 * String codec that always keeps empty strings and replaces each string, converted in or read,
 * with a caller-supplied Map's non-null entry for it, else keeps the string.
 */
package com.valbenia.cce.icc;

import java.util.Map;

final class MappedStringCodec extends AbstractStringCodec {

  private final Map pool;

  protected MappedStringCodec(Map userDefinedPool)
  { super(true);
    pool=userDefinedPool;
  }
  
  

  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { Object valueInPool=pool.get(externalValue);
    if (valueInPool!=null)
      return valueInPool;
    return externalValue;
  }
  

  
  @Override
  protected Object fromString(String strValue)
  { return convertToInternalIccValue(strValue);
  }
  
}
