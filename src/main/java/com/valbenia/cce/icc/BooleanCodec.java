/*
 * Codec for Boolean values that keeps only the two Boolean constants as internal values and writes
 * each value to a stream as a single boolean.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * ValueAdapterCodec for boolean.
 */
final class BooleanCodec extends AbstractIccCodec {

  protected static final ValueAdapter instance=new BooleanCodec();
  
  private BooleanCodec()
  { super();
  }



  /**
   * Folding every Boolean onto Boolean.TRUE or Boolean.FALSE means equal values share one of two
   * objects; a null input fails with a NullPointerException on booleanValue.
   */
  @Override
  public final Object convertToInternalIccValue(Object externalValue)
  { if (((Boolean)externalValue).booleanValue())
      return Boolean.TRUE; // Avoids duplicates
    return Boolean.FALSE;
  }
  
  
  
  @Override
  public final Object convertToExternalValue(Object internalIccValue)
  { return internalIccValue;
  }
  
  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createBooleanComparator();
  }

  
  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { return true;
  }

  
  
  /**
   * Reads map onto the same two constants, so deserialized values are shared too.
   */
  @Override
  public final Object performReadValue(ObjectInput in) throws IOException,ClassNotFoundException
  { return in.readBoolean()?Boolean.TRUE:Boolean.FALSE;
  }

  
  
  @Override
  public final void performWriteValue(ObjectOutput out,Object value) throws IOException
  { out.writeBoolean(((Boolean)value).booleanValue());
  }
  
}
