package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;

/** Specific exception thrown when the module name cannot be resolved.
  */
public class CannotResolveModuleNameException extends EbxRuntimeException
{
  public CannotResolveModuleNameException(String message)
  {
    super(message);
  }
}
