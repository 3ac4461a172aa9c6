/*
 * Lets module setup code register services by name in the services library of the module's state
 * machine, where OperationContext later looks them up.
 */
package com.daldador.base.service;

import com.daldador.base.repository.Module;
import com.daldador.core.service.AbstractConfigurationFacade;

public class ServicesDefinitionFacade extends AbstractConfigurationFacade
{
  protected ServicesDefinitionFacade(Module module)
  {
    super(module);
  }

  public void addService(ServiceName name, Service service)
  {
    getModule().getFiniteStateMachine().getServicesLibrary().addService(name, service);
  }
}
