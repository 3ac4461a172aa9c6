package com.daldador.base.rule;

import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.validation.OCompilationError;

/**
 * This is the interface implemented by all rules.
 */
public interface Rule
{
  public RuleName getRuleName();

  /**
   * Declare the resources used by this object.
   */
  void declareResourcesUsed(OResourceInternalUseFacade cc) throws OCompilationError;
}
