package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.ExtraAdaptationOnLeft;

/**
 * Intermediate <i>remove/modify</i> {@code DcsReconciliationStatement}
 * <br>
 * A source removal that meets a modification on target.
 * This is a conflict.
**/
public final class DcsReconciliation_Remove_Modify extends DcsReconciliationSourceRemoval
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Remove_Modify(ExtraAdaptationOnLeft ref,
                                            DifferenceBetweenContents newB)
  {
    super(ref);
    this.target=newB;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public DifferenceBetweenContents getTargetModification()
  {
    return this.target;
  }

  private final DifferenceBetweenContents target;
}
