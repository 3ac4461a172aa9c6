/*
 * Base for codecs tied to one schema node whose internal value is the external object itself or an
 * equal instance picked by getValueFromPool. Both conversion in and deserialization pass through
 * getValueFromPool, so values built by either path are swapped for the subclass's chosen instance,
 * while conversion out and serialization return or write the object as stored.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.schema.definition.SimpleType;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeBigDecimal;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

abstract class AbstractPooledCodec extends AbstractIccCodec {

  private final TNode node;

  protected AbstractPooledCodec(TNode node)
  { this.node=node;
  }

  

  /**
   * The node's type must be a SimpleType, or createComparator fails with a ClassCastException.
   */
  private SimpleType getSimpleType()
  { return (SimpleType)node.getType();
  }

  
  
  @Override
  public final Object convertToInternalIccValue(Object externalValue)
  { return getValueFromPool(externalValue); 
  }
  
  
  
  /**
   * Returns the shared value to use for this convectedValue.
   * @param convectedValue the value to lookup in the cache.
   * @return the shared value, if any, the provided value otherwise.
   */
  protected abstract Object getValueFromPool(Object convectedValue);


  
  @Override
  public final Object convertToExternalValue(Object internalIccValue)
  { return internalIccValue;
  }
  
  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { getSimpleType().accept(comparatorFactory);
  }

  
  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { if (node.getType() instanceof TypeBigDecimal)
      return true;
    return false;
  }

  
  
  @Override
  public final Object performReadValue(ObjectInput in) throws IOException,ClassNotFoundException
  { return getValueFromPool(in.readObject());
  }

  
  
  @Override
  public final void performWriteValue(ObjectOutput out,Object internalIccValue) throws IOException
  { out.writeObject(internalIccValue);
  }
  
}
