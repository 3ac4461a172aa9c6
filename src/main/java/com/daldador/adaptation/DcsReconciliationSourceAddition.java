/*
 * Base for reconciliation statements whose source change is an addition. It keeps the
 * ExtraAdaptationOnRight given at construction for subclasses to pair with the target's change.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnRight;

public abstract class DcsReconciliationSourceAddition
  extends DcsReconciliationStatement
{
  /**
   * Set once in the constructor and never replaced; a null argument is stored as given.
   */
  private final ExtraAdaptationOnRight sourceAddition;
  
  protected DcsReconciliationSourceAddition(final ExtraAdaptationOnRight addOnRight)
  {
    this.sourceAddition = addOnRight;
  }
  
  public final ExtraAdaptationOnRight getSourceAddition()
  {
    return this.sourceAddition;
  }
}
