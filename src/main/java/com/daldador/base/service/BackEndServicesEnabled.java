package com.daldador.base.service;

/**
 * Implemented by objects that define back-end services.
 */
public interface BackEndServicesEnabled
{
  public void defineServices(ServicesDefinitionFacade facade);
}
