/*
 * Base for codecs whose internal and external values are both Integer objects. Values cross
 * streams as a plain four-byte int, and on read each subclass's fromInt picks the Integer object
 * to return, so the choice of instance lives only in fromInt and convertToInternalIccValue.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

abstract class AbstractIntCodec extends AbstractIccCodec {

  protected AbstractIntCodec()
  { super();
  }



  /**
   * Creates internal Integer representation for the provided primitive int.
   * @param value the int internal value.
   * @return the matching internal value.
   */
  protected abstract Object fromInt(int value);
  
  
  
  @Override
  public final Object convertToExternalValue(Object internalIccValue)
  { return internalIccValue;
  }
  
  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createIntegerComparator();
  }

  
  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { return true;
  }

  
  
  @Override
  public final Object performReadValue(ObjectInput in) throws IOException,ClassNotFoundException
  { return fromInt(in.readInt());
  }

  
  
  /**
   * The value must be a non-null Integer; any other type fails the cast.
   */
  @Override
  public final void performWriteValue(ObjectOutput out,Object value) throws IOException
  { out.writeInt(((Integer)value).intValue());
  }
  
}
