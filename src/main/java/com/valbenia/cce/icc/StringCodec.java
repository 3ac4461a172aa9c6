/*
 * String codec whose values come from StringCache.getStringPossiblyShared, with one singleton
 * keeping empty strings and one turning them into null on conversion in and out.
 */
package com.valbenia.cce.icc;

import com.valbenia.cce.memory.StringCache;

final class StringCodec extends AbstractStringCodec {

  protected static final StringCodec keepEmpty2=new StringCodec(true);
  protected static final StringCodec nullifyEmpty=new StringCodec(false);
  
  private StringCodec(boolean keepEmpty)
  { super(keepEmpty);
  }

  
  
  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { if (!keepEmpty && "".equals(externalValue))
      return null;
    // Non-String input fails the cast.
    return fromString((String)externalValue);
  }
  

  
  @Override
  protected Object fromString(String strValue)
  { return StringCache.getStringPossiblyShared(strValue);
  }
  
}
