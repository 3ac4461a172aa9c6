package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.UowCfUpdate;
import com.valbenia.schema.ConstraintViolationException;

/**
 * Checks the blocking constraints of a record update before it is applied.
 */
public final class ContentUpdateValidator
{
  private ContentUpdateValidator()
  {
  }

  /**
   * Static entry point: a blocking constraint that fails throws before the record update is
   * applied.
   */
  public static void validate(final CfContent content, final UowCfUpdate update) throws ConstraintViolationException
  {
    WriteValidationResult.validateUpdate(content, update);
  }
}
