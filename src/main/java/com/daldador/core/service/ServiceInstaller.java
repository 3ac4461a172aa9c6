/*
 * Declares one hook that receives a Module and may throw any exception.
 */
package com.daldador.core.service;

import com.daldador.base.repository.Module;

public abstract interface ServiceInstaller
{
  public abstract void specificPostSetup(Module module)
    throws Exception;
}
