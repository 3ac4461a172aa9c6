/*
 * Contract for a service that the framework calls by reflection: configure receives its
 * configuration context, and declareResourcesUsed reports the resources it needs or fails with
 * OCompilationError.
 */
package com.daldador.base.service;

import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.validation.OCompilationError;

public abstract interface Service
{
  public static final String INVOKABLE_METHOD_PREFIX = "call_";

  public abstract void configure(ServiceConfigurationContext context);

  public abstract void declareResourcesUsed(OResourceInternalUseFacade facade)
    throws OCompilationError;
}
