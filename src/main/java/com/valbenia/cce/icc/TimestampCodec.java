/*
 * Codec for Date values kept internally as a LongKey of epoch milliseconds and written to streams
 * as one long, so full millisecond precision survives; each conversion out builds a new Date.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

final class TimestampCodec extends AbstractIccCodec {

  protected static final TimestampCodec INSTANCE=new TimestampCodec();
  
  private TimestampCodec()
  { super();
  }
  
  

  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { Date date=(Date)externalValue;
    return new LongKey(date.getTime());
  }

  
  
  @Override
  public Object convertToExternalValue(Object internalIccValue)
  { LongKey longKey=(LongKey)internalIccValue;
    return new Date(longKey.getValue());
  }

  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createTimestampComparator();
  }

  
  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { return true;
  }

  
  
  @Override
  public Object performReadValue(ObjectInput in) throws IOException, ClassNotFoundException
  { long l=in.readLong();
    return new LongKey(l);
  }



  /**
   * The method declares no checked exception, so an IOException from writeLong is rethrown wrapped
   * in a RuntimeException.
   */
  @Override
  public void performWriteValue(ObjectOutput out, Object internalIccValue)
  { try
    { out.writeLong(((LongKey)internalIccValue).getValue());
    } catch (IOException e)
    { throw new RuntimeException(e);
    }
  }

}
