/*
 * Pooled codec whose pool step hands back the value it is given, so no instance is ever replaced.
 */
package com.valbenia.cce.icc;

import com.daldador.base.schema.definition.TNode;

final class IdentityCodec extends AbstractPooledCodec {


  protected IdentityCodec(TNode node)
  { super(node);
  }

  
  
  @Override
  protected Object getValueFromPool(Object value)
  { return value; // Identity

  }
}
