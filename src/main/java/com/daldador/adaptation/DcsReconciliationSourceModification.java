/*
 * Base for statements whose source change is a content modification. It holds that
 * DifferenceBetweenContents and requires subclasses to turn each occurrence-level change inside it
 * into a finer statement. There is one method each for deletion, creation and modification.
 * DcsReconciliation_Modify_Add does this by looking up the matching record in the target's added
 * instance.
 */
package com.daldador.adaptation;

import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

public abstract class DcsReconciliationSourceModification
  extends DcsReconciliationStatement
{
  private final DifferenceBetweenContents sourceModification;
  
  protected DcsReconciliationSourceModification(final DifferenceBetweenContents modOnRight)
  {
    this.sourceModification = modOnRight;
  }
  
  public final DifferenceBetweenContents getSourceModification()
  {
    return this.sourceModification;
  }
  
  /**
   * Each of these three methods is given one occurrence change from the source side and returns
   * the statement that pairs it with the target.
   */
  public abstract DcsReconciliationStatement getStatementForSourceOccurrenceDeletion(ExtraOccurrenceOnLeft paramExtraOccurrenceOnLeft);
  
  public abstract DcsReconciliationStatement getStatementForSourceOccurrenceCreation(ExtraOccurrenceOnRight paramExtraOccurrenceOnRight);
  
  public abstract DcsReconciliationStatement getStatementForSourceOccurrenceModification(DifferenceBetweenOccurrences paramDifferenceBetweenOccurrences);
}
