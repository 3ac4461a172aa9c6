package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnLeft;

/**
 * Intermediate <i>remove/remove</i> {@code DcsReconciliationStatement}
 * <br>
 * A source removal that meets a removal on target.
 * This is a conflict.
**/
public final class DcsReconciliation_Remove_Remove extends DcsReconciliationSourceRemoval
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Remove_Remove(ExtraAdaptationOnLeft ref,
                                            ExtraAdaptationOnLeft newB)
  {
    super(ref);
    this.target=newB;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public ExtraAdaptationOnLeft getTargetRemoval()
  {
    return this.target;
  }

  private final ExtraAdaptationOnLeft target;
}
