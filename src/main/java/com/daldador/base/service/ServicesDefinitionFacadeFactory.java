/*
 * Public way to create a ServicesDefinitionFacade for a module, since the facade's constructor is
 * protected.
 */
package com.daldador.base.service;

import com.daldador.base.repository.Module;

public class ServicesDefinitionFacadeFactory
{
  public static final ServicesDefinitionFacade createServicesDefinitionFacade(Module module)
  {
    return new ServicesDefinitionFacade(module);
  }
}
