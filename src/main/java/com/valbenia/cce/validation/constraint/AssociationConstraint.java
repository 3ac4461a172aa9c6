/*
 * Validates an association on a whole table by passing its association function and the table
 * context to SncValidator. The function is stored by LogicalLinkConstraint and cast back on each
 * check.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.validation.ValidationCounter;
import com.valbenia.cce.association.SncCfAssociationFunction;
import com.valbenia.cce.association.SncValidator;
import com.valbenia.instance.ValueContextForValidationOnTable;

final class AssociationConstraint extends LogicalLinkConstraint
{
  public AssociationConstraint(SncCfAssociationFunction associationFunction)
  {
    super(associationFunction);
  }

  @Override
  public void checkTable(ValueContextForValidationOnTable context)
  {
    SncCfAssociationFunction sacf = getAssociationFunction();
    // Skipped only when min-occurs, max-occurs and constraint validation are all switched off; if
    // any one of them is on, validation runs.
    if (shouldSkip(sacf))
    {
      return;
    }
    // Counted after the skip test, so skipped associations add nothing to the counter.
    ValidationCounter.incrementCountTwo();
    SncValidator.validate(sacf, context);
  }

  private SncCfAssociationFunction getAssociationFunction()
  {
    return (SncCfAssociationFunction) getLogicalLink();
  }

  private static boolean shouldSkip(SncCfAssociationFunction sacf)
  {
    return !sacf.shallValidateMinOccurs() &&
        !sacf.shallValidateMaxOccurs() &&
        !sacf.shallValidateConstraint();
  }
}
