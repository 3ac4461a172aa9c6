/*
 * Adds no behaviour to PathValidationResult and only passes the owning result to the parent
 * constructor.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.validation.AbstractValidationResult;

final class FatalValidationResult extends PathValidationResult
{
  protected FatalValidationResult(AbstractValidationResult validationResult)
  {
    super(validationResult);
  }
}
