/*
 * Pairs a source addition with a target removal, stored as an ExtraAdaptationOnLeft despite the
 * constructor parameter name. The pairing is always reported as a conflict.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnLeft;
import com.valbenia.service.comparison.ExtraAdaptationOnRight;

public final class DcsReconciliation_Add_Remove
  extends DcsReconciliationSourceAddition
{
  private final ExtraAdaptationOnLeft targetRemoval;
  
  protected DcsReconciliation_Add_Remove(final ExtraAdaptationOnRight sourceAdd, final ExtraAdaptationOnLeft targetAdd)
  {
    super(sourceAdd);
    this.targetRemoval = targetAdd;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public ExtraAdaptationOnLeft getTargetRemoval()
  {
    return this.targetRemoval;
  }
}
