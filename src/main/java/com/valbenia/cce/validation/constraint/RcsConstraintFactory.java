/*
 * Wraps an association function in an AssociationConstraint so callers see only the
 * FacetOnSetConstraint contract.
 */
package com.valbenia.cce.validation.constraint;

import com.valbenia.cce.association.SncCfAssociationFunction;

public final class RcsConstraintFactory
{
  public static FacetOnSetConstraint createRcsConstraint(SncCfAssociationFunction function)
  {
    return new AssociationConstraint(function);
  }
}
