/*
 * Pairs a source addition with a content modification on the target, held as a
 * DifferenceBetweenContents. The pairing is always reported as a conflict.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.ExtraAdaptationOnRight;

public final class DcsReconciliation_Add_Modify
  extends DcsReconciliationSourceAddition
{
  private final DifferenceBetweenContents targetModification;
  
  protected DcsReconciliation_Add_Modify(final ExtraAdaptationOnRight sourceAdd, final DifferenceBetweenContents targetModOnright)
  {
    super(sourceAdd);
    this.targetModification = targetModOnright;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public DifferenceBetweenContents getTargetModification()
  {
    return this.targetModification;
  }
}
