/*
 * Non-root node of a schema tree that remembers its position among its parent's children and
 * registers itself with the compiler while it is being built. Reads of internal values are
 * delegated to ObjectArrays2, which receives this node.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AspectKey;
import com.valbenia.cce.icc.ObjectArrays2;

public final class TNodeChild
  extends TNode
{
  private final int indexInParent;
  
  protected TNodeChild(TNode parent, AspectKey key, int indexInParent, SchemaCompiler compiler)
  {
    super(parent, key, compiler);
    this.indexInParent = indexInParent;
    // Runs after indexInParent is assigned, so the node is registered with its index already set.
    registerNode(compiler, this);
  }
  
  @Override
  public boolean isRoot()
  {
    return false;
  }
  
  public int getIndexInParent()
  {
    return this.indexInParent;
  }
  
  public Object executeReadOnInternalIccValue(Object[] values)
  {
    return ObjectArrays2.executeReadOnInternalIccValue(values, this);
  }
}
