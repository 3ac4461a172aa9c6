/*
 * Keyed wrapper around a fixed value given at construction, which may be a node holder or any
 * other object. A holder for a root node exposes its content as the current value, or null while
 * it is for creation. Values cannot be written through this wrapper, and applying delegates the
 * stored value to the handler. Its parent may be redirected to another wrapper looked up by path
 * from the root.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.adaptation.uifacade.CfNodeHolderForUpdate;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path._PathServices;
import com.valbenia.schema.Path;

final class NodeValueWrapper
  extends KeyedWrapper
{
  protected NodeValueWrapper(TNode paramTNode, ValueWrapper paramValueWrapper, AspectKey paramAspectKey, Object value)
  {
    // The enforce flag is inherited from the enclosing wrapper rather than passed in.
    super(paramTNode, paramValueWrapper, paramAspectKey, paramValueWrapper.isEnforceValue());
    
    this.value = value;
  }
  
  @Override
  protected Object getCurrentValue()
    throws BasicAccessException, Throwable
  {
    if (!(this.value instanceof CfNodeHolder)) {
      return this.value;
    }
    CfNodeHolder localCfNodeHolder = (CfNodeHolder)this.value;
    // Only holders for a root node, in the schema or in the canonical schema, expose content. A
    // holder for creation has none yet, so the result is null; any other such holder is cast to
    // the update form and its content returned. Holders for non-root nodes give null.
    if ((localCfNodeHolder.getTNode().isRoot()) || (localCfNodeHolder.getTNode().isRootInCanonicalSchema()))
    {
      if (localCfNodeHolder.isForCreate()) {
        return null;
      }
      return ((CfNodeHolderForUpdate)localCfNodeHolder).getContent();
    }
    return null;
  }
  
  @Override
  protected Object getInitialValue()
    throws BasicAccessException, Throwable
  {
    return getCurrentValue();
  }
  
  @Override
  protected void setValue(Object parentValue, boolean validate)
  {
    // The parent value is ignored; the stored value goes to the handler with false as the enforce
    // argument.
    getHandler().applyValue(this.value, false, validate);
  }
  
  @Override
  protected void writeValue(Object newValue)
  {
    throw BasicAccessException.propertyNotWritable();
  }
  
  /**
   * The parent is redirected only when the key has a parent key and the value is a holder. The
   * path is then built from that parent key and the schema path of the holder node's parent, and
   * resolved from the root. Otherwise the wrapper given at construction is returned.
   */
  @Override
  protected ValueWrapper getParentWrapper()
  {
    AspectKey localAspectKey = _PathServices.getCfKeyParent(getKey());
    if (localAspectKey == null) {
      return super.getParentWrapper();
    }
    CfNodeHolder localCfNodeHolder = getHolder();
    if (localCfNodeHolder == null) {
      return super.getParentWrapper();
    }
    Path localPath = localAspectKey.addPath(localCfNodeHolder.getTNode().getParent().getPathInSchema());
    return getRootWrapper().getWrapperAtPath(localPath);
  }
  
  protected Object getValue()
  {
    return this.value;
  }
  
  protected CfNodeHolder getHolder()
  {
    if (!(this.value instanceof CfNodeHolder)) {
      return null;
    }
    return (CfNodeHolder)this.value;
  }
  
  private final Object value;
}
