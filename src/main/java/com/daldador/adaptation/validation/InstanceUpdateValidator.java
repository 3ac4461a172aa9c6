package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UowCfUpdate;
import com.valbenia.schema.ConstraintViolationException;

/**
 * Checks the blocking constraints of a dataset update before it is applied.
 */
public final class InstanceUpdateValidator
{
  private InstanceUpdateValidator()
  {
  }

  /**
   * Static entry point: a blocking constraint that fails throws before the dataset update is
   * applied.
   */
  public static void validate(final CfInstance instance, final UowCfUpdate update) throws ConstraintViolationException
  {
    WriteValidationResult.validateUpdate(instance, update);
  }
}
