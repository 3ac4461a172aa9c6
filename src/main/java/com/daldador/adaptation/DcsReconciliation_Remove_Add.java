package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnLeft;
import com.valbenia.service.comparison.ExtraAdaptationOnRight;

/**
 * Intermediate <i>remove/add</i> {@code DcsReconciliationStatement}
 * <br>
 * A source removal that meets an addition on target.
 * This is a conflict.
**/
public final class DcsReconciliation_Remove_Add extends DcsReconciliationSourceRemoval
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Remove_Add(ExtraAdaptationOnLeft ref,
                                         ExtraAdaptationOnRight newB)
  {
    super(ref);
    this.target=newB;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public ExtraAdaptationOnRight getTargetAddition()
  {
    return this.target;
  }

  private final ExtraAdaptationOnRight target;
}
