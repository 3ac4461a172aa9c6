package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnLeft;

/**
 * Intermediate <i>remove/void</i> {@code DcsReconciliationStatement}
 * <br>
 * A source removal with no matching change on target.
 * This is not a conflict.
**/
public final class DcsReconciliation_Remove_Void extends DcsReconciliationSourceRemoval
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Remove_Void(ExtraAdaptationOnLeft ref)
  {
    super(ref);
  }
  
  @Override
  public boolean isConflict()
  {
    return false;
  }
}
