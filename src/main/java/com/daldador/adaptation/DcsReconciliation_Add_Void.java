/*
 * Source addition with no matching target change; never a conflict.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.ExtraAdaptationOnRight;

public final class DcsReconciliation_Add_Void
  extends DcsReconciliationSourceAddition
{
  protected DcsReconciliation_Add_Void(final ExtraAdaptationOnRight sourceAdd)
  {
    super(sourceAdd);
  }
  
  @Override
  public boolean isConflict()
  {
    return false;
  }
}
