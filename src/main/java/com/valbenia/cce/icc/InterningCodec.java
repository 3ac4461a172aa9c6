/*
 * Interns values in its own HashMap so that equal values, whether converted in or read from a
 * stream, resolve to the first instance seen. Entries are added but never removed here, and the
 * single static instance keeps one map for all its callers. Values are compared through the
 * generic object comparator.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

final class InterningCodec extends AbstractIccCodec {

  private final Map cache=new HashMap(64);

  protected static final ValueAdapter instance=new InterningCodec();
  
  private InterningCodec()
  { super();
  }

  

  private Object intern2(Object value)
  { Object valueInPool=cache.get(value);
    // A null value is passed through and stored under the null key.
    if (valueInPool!=null)
      return valueInPool;
    cache.put(value,value);
    return value;
  }
  
  
  
  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { return intern2(externalValue);
  }
  
  
  
  @Override
  public Object convertToExternalValue(Object internalIccValue)
  { return internalIccValue;
  }
  
  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createObjectComparator();
  }

  
  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { return true;
  }

  
  
  @Override
  public Object performReadValue(ObjectInput in) throws IOException, ClassNotFoundException
  { return intern2(in.readObject());
  }

  
  
  @Override
  public void performWriteValue(ObjectOutput out, Object internalIccValue) throws IOException
  { out.writeObject(internalIccValue);
  }
  
}
