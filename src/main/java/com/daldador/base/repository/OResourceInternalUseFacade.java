package com.daldador.base.repository;

import com.daldador.base.validation.CompilationContext;

/**
 * Handed to a rule or a service so that it declares the internal resources (panes) that it uses;
 * each one is set up in the compilation context.
 */
public class OResourceInternalUseFacade extends OResourceUseFacadeAbstract implements OResourceInternalUseInterface
{
  /** The rule or the service that declares its resources, if known. */
  private final Object declaringObject;

  public OResourceInternalUseFacade(CompilationContext compilationContext)
  {
    // With no declaring object, getDeclaringObject returns null.
    this(compilationContext, null);
  }

  public OResourceInternalUseFacade(CompilationContext compilationContext, Object declaringObject)
  {
    super(compilationContext);
    // May be null; nothing else here reads it.
    this.declaringObject = declaringObject;
  }

  public Object getDeclaringObject()
  {
    return this.declaringObject;
  }
}
