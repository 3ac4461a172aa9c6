/*
 * Represents a source modification with no matching change on target. It is never a conflict, and
 * its three transitions ignore the target entirely. Each one wraps only the next source change in
 * the matching void statement, so once the target has no change here, later source changes stay
 * void as well.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

/**
 * Intermediate <i>modify/void</i> {@code DcsReconciliationStatement}
 * <br>
 * A source modification with no matching change on target.
 * This is not a conflict.
 *
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceCreation
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceDeletion
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceModification
**/
public final class DcsReconciliation_Modify_Void extends DcsReconciliationSourceModification
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Modify_Void(DifferenceBetweenContents ref)
  {
    super(ref);
  }
  
  @Override
  public boolean isConflict()
  {
    // No target change is kept, so there is nothing for the source change to clash with.
    return false;
  }

  /**
   * For example, a later source creation becomes an add/void statement holding just that creation.
   */
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceCreation
  (ExtraOccurrenceOnRight newA)
  {
    return new DcsReconciliation_Add_Void(newA);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceDeletion
  (ExtraOccurrenceOnLeft oldA)
  {
    return new DcsReconciliation_Remove_Void(oldA);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceModification
  (DifferenceBetweenOccurrences newA)
  {
    // A further source modification keeps this same void state, wrapping the new modification
    // instead of the old one.
    return new DcsReconciliation_Modify_Void(newA);
  }
}
