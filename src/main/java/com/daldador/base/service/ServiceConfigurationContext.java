/*
 * Configuration facade given to a service during configure, bound to the module of the FSMCompiler
 * it wraps. Error, warning and info messages that a service adds become compilation messages on
 * that compiler.
 */
package com.daldador.base.service;

import com.daldador.base.validation.CompilationContext;
import com.daldador.core.fsm.FSMCompiler;
import com.daldador.core.service.AbstractConfigurationFacade;

public class ServiceConfigurationContext extends AbstractConfigurationFacade
{
  protected final FSMCompiler compiler;

  protected ServiceConfigurationContext(FSMCompiler anFSMCompiler)
  {
    super(anFSMCompiler.getModule());
    this.compiler = anFSMCompiler;
  }

  public void addErrorMessage(String message)
  {
    this.compiler.addSpecificCompilationError(message);
  }

  public void addInfoMessage(String message)
  {
    this.compiler.addSpecificCompilationInfo(message);
  }

  public void addWarningMessage(String message)
  {
    this.compiler.addSpecificCompilationWarning(message);
  }

  /**
   * Exposes the wrapped compiler only through its CompilationContext type.
   */
  protected CompilationContext basicGetCompiler()
  {
    return this.compiler;
  }
}
