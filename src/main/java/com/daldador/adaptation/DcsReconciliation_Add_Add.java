/*
 * Pairs an addition on the source with an addition on the target and always reports a conflict.
 * DcsReconciliation_Modify_Add builds one when a source-created record already exists in the
 * target.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnRight;

public final class DcsReconciliation_Add_Add
  extends DcsReconciliationSourceAddition
{
  private final ExtraAdaptationOnRight targetAddition;
  
  protected DcsReconciliation_Add_Add(final ExtraAdaptationOnRight sourceAdd, final ExtraAdaptationOnRight targetAdd)
  {
    super(sourceAdd);
    this.targetAddition = targetAdd;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public ExtraAdaptationOnRight getTargetAddition()
  {
    return this.targetAddition;
  }
}
