/*
 * Base for String codecs in which keepEmpty decides whether an empty string survives conversion
 * out: when false, "" comes back as null. Strings cross streams through writeUTF and readUTF, and
 * on read the subclass's fromString picks the String object to keep.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/* namespace private */ 
abstract class AbstractStringCodec extends AbstractIccCodec {

  protected final boolean keepEmpty;
  
  protected AbstractStringCodec(boolean keepEmpty)
  { super();
    this.keepEmpty=keepEmpty;
  }
  
  
  
  protected abstract Object fromString(String strValue);
  
  
  
  @Override
  public final Object convertToExternalValue(Object internalIccValue)
  { if (!keepEmpty && "".equals(internalIccValue))
      return null;
    return internalIccValue;
  }
  
  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createStringComparator();
  }

  
  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { return false;
  }

  
  
  @Override
  public boolean isAcceptingPartialStringRepresentation()
  { return true;
  }

  
  
  @Override
  public final Object performReadValue(ObjectInput in) throws IOException,ClassNotFoundException
  { return fromString(in.readUTF());
  }
  
  

  /**
   * writeUTF throws UTFDataFormatException once the modified UTF-8 form of the string exceeds
   * 65535 bytes.
   */
  @Override
  public final void performWriteValue(ObjectOutput out,Object value) throws IOException
  { out.writeUTF((String)value);
  }
  


}
