/*
 * Base for reconciliation statements whose source change is a removal. It keeps the
 * ExtraAdaptationOnLeft given at construction for subclasses to compare against a target change.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnLeft;

public abstract class DcsReconciliationSourceRemoval
  extends DcsReconciliationStatement
{
  private final ExtraAdaptationOnLeft sourceRemoval;
  
  protected DcsReconciliationSourceRemoval(final ExtraAdaptationOnLeft removeOnLeft)
  {
    this.sourceRemoval = removeOnLeft;
  }
  
  public final ExtraAdaptationOnLeft getSourceRemoval()
  {
    return this.sourceRemoval;
  }
}
