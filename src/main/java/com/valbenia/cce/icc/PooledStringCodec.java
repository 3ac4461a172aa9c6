/*
 * String codec that draws values from StringCache.getValueFromPool, in two singletons that keep or
 * nullify empty strings.
 */
package com.valbenia.cce.icc;

import com.valbenia.cce.memory.StringCache;

final class PooledStringCodec extends AbstractStringCodec
{

  protected static final PooledStringCodec keepEmpty3=new PooledStringCodec(true);
  protected static final PooledStringCodec nullifyEmpty=new PooledStringCodec(false);
  
  private PooledStringCodec(boolean keepEmpty)
  { super(keepEmpty);
  }
  

  /**
   * Only conversion in turns "" into null; a string read from a stream goes to the pool as is, and
   * conversion out nullifies it later.
   */
  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { if (!keepEmpty && "".equals(externalValue))
      return null;
    return StringCache.getValueFromPool(externalValue);
  }

  
  
  @Override
  protected Object fromString(String strValue)
  { return StringCache.getValueFromPool(strValue);
  }

}
