/*
 * Integer codec identical to IntegerCodec except that every internal Integer comes from
 * IntegerCache with sharing turned on.
 */
package com.valbenia.cce.icc;

import com.valbenia.cce.memory.IntegerCache;

final class SharedIntegerCodec extends AbstractIntCodec {


protected static final ValueAdapter INSTANCE=new SharedIntegerCodec();
  
  
  private SharedIntegerCodec()
  { super();
  }
  
  

  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { return fromInt(((Integer)externalValue).intValue());
  }
  
  
  
  @Override
  protected Object fromInt(int value)
  { return IntegerCache.getIntegerPossiblyShared(value,true);
  }
  
}
