/*
 * Pooled codec that resolves every value, converted in or read, through
 * ValuePool.getValueFromPool.
 */
package com.valbenia.cce.icc;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.memory.ValuePool;

final class MemoryPoolCodec extends AbstractPooledCodec {


  protected MemoryPoolCodec(TNode node)
  { super(node);
  }

  
  
  @Override
  public Object getValueFromPool(Object value)
  { return ValuePool.getValueFromPool(value);

  }

}
