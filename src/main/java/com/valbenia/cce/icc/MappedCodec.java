/*
 * Pooled codec that swaps a value for the entry a caller-supplied Map holds under it, or keeps the
 * value when the map has none or holds null.
 */
package com.valbenia.cce.icc;

import com.daldador.base.schema.definition.TNode;

import java.util.Map;

final class MappedCodec extends AbstractPooledCodec {

  private final Map pool;

  protected MappedCodec(Map userDefinedPool, TNode node)
  { super(node);
    pool=userDefinedPool;
  }

  
  
  @Override
  public Object getValueFromPool(Object value)
  { Object valueInPool=pool.get(value);
    if (valueInPool!=null)
      return valueInPool;
    return value;
  }

}
