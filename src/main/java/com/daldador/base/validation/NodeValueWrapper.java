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
  protected NodeValueWrapper(TNode paramTNode, ValueWrapper paramValueWrapper, AspectKey paramAspectKey, Object paramObject)
  {
    super(paramTNode, paramValueWrapper, paramAspectKey, paramValueWrapper.isEnforceValue());
    
    this.value = paramObject;
  }
  
  @Override
  protected Object getCurrentValue()
    throws BasicAccessException, Throwable
  {
    if (!(this.value instanceof CfNodeHolder)) {
      return this.value;
    }
    CfNodeHolder localCfNodeHolder = (CfNodeHolder)this.value;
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
  protected void setValue(Object paramObject, boolean paramBoolean)
  {
    getHandler().applyValue(this.value, false, paramBoolean);
  }
  
  @Override
  protected void writeValue(Object paramObject)
  {
    throw BasicAccessException.propertyNotWritable();
  }
  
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
    CfNodeHolder localCfNodeHolder = (CfNodeHolder)this.value;
    return localCfNodeHolder;
  }
  
  private final Object value;
}
