/*
 * Reconciles a source content modification against a target that added a whole instance, and is
 * always a conflict at this level. Each of the three methods casts the target addition to
 * ExtraInstanceOnRight and finds the table with the same path in the added instance. It then looks
 * up the record with the source occurrence's primary key. A found record is wrapped in
 * ExtraOccurrenceOnRightImpl and paired into a conflicting statement; a missing table or record
 * yields the matching Void statement.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.ExtraAdaptationOnRight;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

public final class DcsReconciliation_Modify_Add
  extends DcsReconciliationSourceModification
{
  private final ExtraAdaptationOnRight targetAddition;
  
  protected DcsReconciliation_Modify_Add(final DifferenceBetweenContents sourceModOnRight, final ExtraAdaptationOnRight targetAdd)
  {
    super(sourceModOnRight);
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
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceCreation(final ExtraOccurrenceOnRight occrCreation)
  {
    // The target addition must be an ExtraInstanceOnRight here; any other kind makes this cast
    // throw ClassCastException.
    final ExtraInstanceOnRight addInstance = (ExtraInstanceOnRight)this.targetAddition;
    final Adaptation targetOccurrence = occrCreation.getExtraOccurrence();
    final Path tablePath = targetOccurrence.getContainerTable().getTablePath();
    final AdaptationTable table;
    try
    {
      table = addInstance.getExtraInstance().getTable(tablePath);
    }
    catch (final PathAccessException e)
    {
      // The added instance has no table at this path, so the created record has no counterpart and
      // the result does not conflict.
      return new DcsReconciliation_Add_Void(occrCreation);
    }
    final Adaptation occurrence = table.lookupAdaptationByPrimaryKey(targetOccurrence.getOccurrencePrimaryKey());
    // Example: if the source created key 42 in table /root/T and the added instance's /root/T also
    // holds key 42, the result is Add_Add with that record; otherwise it is Add_Void.
    if (occurrence != null)
      return new DcsReconciliation_Add_Add(occrCreation, new ExtraOccurrenceOnRightImpl(null, occurrence));
    
    return new DcsReconciliation_Add_Void(occrCreation);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceDeletion(final ExtraOccurrenceOnLeft occrDeletion)
  {
    final ExtraInstanceOnRight addInstance = (ExtraInstanceOnRight)this.targetAddition;
    // For a deletion, the deleted record supplies both the table path and the primary key to look
    // up.
    final Adaptation targetOccurrence = occrDeletion.getExtraOccurrence();
    final Path tablePath = targetOccurrence.getContainerTable().getTablePath();
    final AdaptationTable table;
    try
    {
      table = addInstance.getExtraInstance().getTable(tablePath);
    }
    catch (final PathAccessException e)
    {
      return new DcsReconciliation_Remove_Void(occrDeletion);
    }
    final Adaptation occurrence = table.lookupAdaptationByPrimaryKey(targetOccurrence.getOccurrencePrimaryKey());
    if (occurrence != null)
      return new DcsReconciliation_Remove_Add(occrDeletion, new ExtraOccurrenceOnRightImpl(null, occurrence));
    
    return new DcsReconciliation_Remove_Void(occrDeletion);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceModification(final DifferenceBetweenOccurrences occrModification)
  {
    final ExtraInstanceOnRight addInstance = (ExtraInstanceOnRight)this.targetAddition;
    // For a modification, the right-side occurrence supplies the path and key, so the target is
    // searched for the record as it now stands in the source.
    final Adaptation targetOccurrence = occrModification.getOccurrenceOnRight();
    final Path tablePath = targetOccurrence.getContainerTable().getTablePath();
    final AdaptationTable table;
    try
    {
      table = addInstance.getExtraInstance().getTable(tablePath);
    }
    catch (final PathAccessException e)
    {
      return new DcsReconciliation_Modify_Void(occrModification);
    }
    final Adaptation occurrence = table.lookupAdaptationByPrimaryKey(targetOccurrence.getOccurrencePrimaryKey());
    // The returned Modify_Add holds an occurrence wrapper rather than an instance, so its own
    // three methods would fail the cast above.
    if (occurrence != null)
      return new DcsReconciliation_Modify_Add(occrModification, new ExtraOccurrenceOnRightImpl(null, occurrence));
    
    return new DcsReconciliation_Modify_Void(occrModification);
  }
}
