/*
 * Base for wrappers that sit below another wrapper. It keeps the wrapper it was created under and
 * the root reached through it. Context, validating state, dirty flag and validation context are
 * answered by that root, so wrappers under one root share its state. Subclasses may override
 * getParentWrapper and isDirty; the other accessors are final.
 */
package com.daldador.base.validation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.SimpleContext;
import com.valbenia.schema.Path;

abstract class DelegatingWrapper
  extends ValueWrapper
{
  protected DelegatingWrapper(TNode paramTNode, ValueWrapper paramValueWrapper, Path paramPath, boolean enforceValue)
  {
    super(paramTNode, paramPath, enforceValue);
    
    this.parent = paramValueWrapper;
    // The root is resolved once here from the given wrapper, so nested wrappers reach it directly
    // instead of walking upward on each call.
    this.root = paramValueWrapper.getRootWrapper();
  }
  
  @Override
  protected ValueWrapper getParentWrapper()
  {
    return this.parent;
  }
  
  @Override
  protected final ValueWrapper getEnclosingWrapper()
  {
    return this.parent;
  }
  
  @Override
  protected final SimpleContext getSimpleContext()
  {
    return this.root.getSimpleContext();
  }
  
  @Override
  protected final boolean isValidating()
  {
    return this.root.isValidating();
  }
  
  @Override
  protected boolean isDirty()
  {
    return this.root.isDirty();
  }
  
  @Override
  protected final RootWrapper getRootWrapper()
  {
    return this.root;
  }
  
  @Override
  public final ValidationContext getValidationContext()
  {
    return this.root.getValidationContext();
  }
  
  private final ValueWrapper parent;
  private final RootWrapper root;
}
